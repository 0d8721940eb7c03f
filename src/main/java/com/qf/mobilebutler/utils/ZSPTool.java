/*
 * Reads and writes longs in the private preferences file named by NAME, opened again through the
 * application context on each call.
 */
package com.qf.mobilebutler.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qf.mobilebutler.app.MyApplication;

/**
 * The app's SharedPreferences.
 */
public class ZSPTool {
    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        // apply saves in the background, but a following getLong already sees the new value.
        sp().edit().putLong(key, value).apply();
    }
}
