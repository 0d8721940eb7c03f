package com.qf.mobilebutler.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 系统内存: the device's memory figures from ActivityManager.
 */
public class SystemMemory {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * The used share of the memory, from 0 to 1.
     */
    public static double getUsedMemoryDouble(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return 1 - (double) info.availMem / info.totalMem;
    }

    /**
     * The available memory in GB, to two decimals.
     */
    public static double getAvailMemoryDouble(Context context) {
        return Math.round(memoryInfo(context).availMem * 100d / 1073741824) / 100d;
    }

    public static String getTotalMemory(Context context) {
        return FileSizeUtil.formatFileSize(memoryInfo(context).totalMem);
    }
}
