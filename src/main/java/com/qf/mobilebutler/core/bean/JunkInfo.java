package com.qf.mobilebutler.core.bean;

public class JunkInfo {
}
