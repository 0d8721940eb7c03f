package com.qf.mobilebutler.loader;

public class Album {
    public long size;

    public String getDisplayName() {
        return null;
    }

    public long getCount() {
        return 0;
    }

    public String getCoverPath() {
        return null;
    }
}
