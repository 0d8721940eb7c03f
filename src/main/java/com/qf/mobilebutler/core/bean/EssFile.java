package com.qf.mobilebutler.core.bean;

import java.io.File;

/**
 * A file found by the media loader: its path, size, type and the details the lists show.
 */
public class EssFile implements Comparable<EssFile> {
    public long id;
    public long fileSize;
    public String fileAuthor;
    /**
     * Duration in milliseconds, for audio and video.
     */
    public long fileTime;
    public String mFileName;
    /**
     * The look-alike fingerprint that SimilarPhoto gives the photo.
     */
    public long finger;
    public boolean isChecked;
    private String mFilePath;
    private String mMimeType;
    /**
     * Last modified time in milliseconds.
     */
    private long fileData;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public File getFile() {
        return new File(mFilePath);
    }

    public String getAbsolutePath() {
        return getFile().getAbsolutePath();
    }

    public String getName() {
        return getFile().getName();
    }

    public boolean isExits() {
        return getFile().exists();
    }

    public boolean isDirectory() {
        return getFile().isDirectory();
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public long getFileData() {
        return fileData;
    }

    /**
     * The time is read from the file at that path.
     */
    public void setFileData(String filePath) {
        fileData = new File(filePath).lastModified();
    }

    /**
     * Newer files first.
     */
    @Override
    public int compareTo(EssFile o) {
        return Long.compare(o.fileData, fileData);
    }
}
