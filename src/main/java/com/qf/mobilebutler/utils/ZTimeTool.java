/*
 * Formats epoch milliseconds as text with a pattern, in the device's default locale and time zone.
 */
package com.qf.mobilebutler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class ZTimeTool {

    public static String milliseconds2String(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
