package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for AndroidUtilCode's TimeUtils (not served): a time in milliseconds as
 * yyyy-MM-dd HH:mm:ss.
 */
public class TimeUtils {

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
