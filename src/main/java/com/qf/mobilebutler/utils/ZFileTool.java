package com.qf.mobilebutler.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 文件工具: the external storage's figures, file names and the media database.
 */
public class ZFileTool {

    private static StatFs statFs() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * The used share of the external storage, from 0 to 1.
     */
    public static double getUsedSizeDouble() {
        StatFs statFs = statFs();
        return 1 - (double) statFs.getAvailableBytes() / statFs.getTotalBytes();
    }

    /**
     * The external storage's total size in GB, to two decimals.
     */
    public static double getTotalSizeDouble() {
        return Math.round(statFs().getTotalBytes() * 100d / 1073741824) / 100d;
    }

    public static String getTotalSize() {
        return FileSizeUtil.formatFileSize(statFs().getTotalBytes());
    }

    /**
     * The part of the name after its last dot, or "" when there is none.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Tells the media database that the file changed or is gone.
     */
    public static void updateFileFromDatabase(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
