package com.qf.mobilebutler.core.event;

public class SimilarPicEvent {
}
