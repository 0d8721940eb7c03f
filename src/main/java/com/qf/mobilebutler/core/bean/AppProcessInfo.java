package com.qf.mobilebutler.core.bean;

import android.graphics.drawable.Drawable;

/**
 * A running app: its name and icon.
 */
public class AppProcessInfo {
    public String appName;
    public Drawable icon;
}
