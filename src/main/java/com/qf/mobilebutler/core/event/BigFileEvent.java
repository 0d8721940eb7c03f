package com.qf.mobilebutler.core.event;

public class BigFileEvent {
}
