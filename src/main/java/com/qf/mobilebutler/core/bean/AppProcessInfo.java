package com.qf.mobilebutler.core.bean;

import android.graphics.drawable.Drawable;

/**
 * A running app: its name, icon and whether its row is ticked (at first it is).
 */
public class AppProcessInfo {
    public String appName;
    public Drawable icon;
    public boolean isSelect = true;
}
