/*
 * Static table from file extension to MIME type, filled once when the class loads.
 * FileUtil.openFile looks up the lowercased extension of a file here to type its view intent.
 */
package com.qf.mobilebutler.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * The MIME type of each file extension that the loader queries by.
 */
public class Const {
    /**
     * Keys are lower case and carry no dot. An extension that is not listed gives null, so the
     * intent goes out with no MIME type. Several keys share a type, as jpg and jpeg do.
     */
    public static final Map<String, String> mimeTypeMap = new HashMap<>();

    static {
        mimeTypeMap.put("doc", "application/msword");
        mimeTypeMap.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypeMap.put("xls", "application/vnd.ms-excel");
        mimeTypeMap.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypeMap.put("ppt", "application/vnd.ms-powerpoint");
        mimeTypeMap.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypeMap.put("txt", "text/plain");
        mimeTypeMap.put("xml", "text/xml");
        mimeTypeMap.put("pdf", "application/pdf");
        mimeTypeMap.put("png", "image/png");
        mimeTypeMap.put("jpg", "image/jpeg");
        mimeTypeMap.put("jpeg", "image/jpeg");
        mimeTypeMap.put("m4u", "video/vnd.mpegurl");
        mimeTypeMap.put("avi", "video/x-msvideo");
        mimeTypeMap.put("m4v", "video/x-m4v");
        mimeTypeMap.put("mov", "video/quicktime");
        mimeTypeMap.put("mp4", "video/mp4");
        mimeTypeMap.put("mpe", "video/mpeg");
        mimeTypeMap.put("mpeg", "video/mpeg");
        mimeTypeMap.put("mpg", "video/mpeg");
        mimeTypeMap.put("mpg4", "video/mp4");
    }
}
