/*
 * Reads resource values and display metrics through the application context, so callers need no
 * context of their own, and each call looks the value up again.
 */
package com.qf.mobilebutler.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.qf.mobilebutler.app.MyApplication;

/**
 * Colours, strings and sizes from the application's resources.
 */
public class ZUiUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApplication.getAppContext(), colorId);
    }

    /**
     * The string resource of that name.
     */
    public static String getString(String name) {
        Context context = MyApplication.getAppContext();
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static int getScreenHeight() {
        return MyApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp2px(float dp) {
        // Example: at density 2.0, 8 dp gives 16 px.
        return dp * MyApplication.getAppContext().getResources().getDisplayMetrics().density;
    }
}
