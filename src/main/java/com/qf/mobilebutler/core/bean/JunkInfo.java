package com.qf.mobilebutler.core.bean;

/**
 * One piece of junk: a file or folder, and its size in bytes.
 */
public class JunkInfo {
    public String path;
    public long size;

    public JunkInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
