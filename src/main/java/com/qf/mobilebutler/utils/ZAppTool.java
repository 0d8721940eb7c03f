package com.qf.mobilebutler.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZAppTool {

    public static List<AppInfo> getAllAppsInfo(Context context) {
        return new ArrayList<>();
    }

    public static boolean checkAppInstalled(Context context, String apkPath) {
        return false;
    }

    public static Drawable getApkIcon(Context context, String apkPath) {
        return null;
    }

    public static String getAppName(Context context, String apkPath) {
        return null;
    }

    public static String getUnInAppName(Context context, String apkPath) {
        return null;
    }

    public static String getVersionName(Context context, String apkPath) {
        return null;
    }

    public static String getUnPackageName(Context context, String apkPath) {
        return null;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        return null;
    }

    public static class AppInfo implements Serializable {
        private String name;
        private String packageName;
        private boolean select;
        private transient Drawable icon;

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
