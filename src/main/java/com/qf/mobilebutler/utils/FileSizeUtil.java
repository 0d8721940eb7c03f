package com.qf.mobilebutler.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小工具: sizes in bytes as text (B, KB, MB, GB), and durations.
 */
public class FileSizeUtil {

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }

    public static String getFileSize(long size) {
        return formatFileSize(size);
    }

    /**
     * The size of a file, or of everything under a folder.
     */
    public static String getAutoFileOrFilesSize(File file) {
        return formatFileSize(getSize(file));
    }

    /**
     * The bytes of a file, or of everything under a folder.
     */
    public static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    /**
     * A duration in milliseconds as mm:ss.
     */
    public static String getTime(long time) {
        long seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
