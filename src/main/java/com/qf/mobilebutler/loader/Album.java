package com.qf.mobilebutler.loader;

import com.qf.mobilebutler.core.bean.EssFile;

/**
 * 相册: one folder of the pictures found, with its name, cover, count and total size.
 */
public class Album {
    public long size;
    private String displayName;
    private String coverPath;
    private long count;

    /**
     * The folder of the given picture, which also becomes the cover.
     */
    public Album(EssFile cover) {
        displayName = cover.getFile().getParentFile().getName();
        coverPath = cover.getFilePath();
    }

    public void addFile(EssFile file) {
        count++;
        size += file.fileSize;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
