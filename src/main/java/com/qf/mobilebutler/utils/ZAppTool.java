package com.qf.mobilebutler.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.qf.mobilebutler.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用工具: the installed apps, and the details of an APK file read with the package manager's
 * archive info.
 */
public class ZAppTool {

    /**
     * The installed apps, each with its name, icon and package.
     */
    public static List<AppInfo> getAllAppsInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> appInfos = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            AppInfo appInfo = new AppInfo();
            appInfo.name = packageInfo.applicationInfo.loadLabel(pm).toString();
            appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
            appInfo.packageName = packageInfo.packageName;
            appInfos.add(appInfo);
        }
        return appInfos;
    }

    /**
     * Whether the package of the APK file is installed.
     */
    public static boolean checkAppInstalled(Context context, String apkPath) {
        try {
            context.getPackageManager().getPackageInfo(getUnPackageName(context, apkPath), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A file that is no valid package, such as a partial download, shows the default apk icon.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        if (archive(context, apkPath) == null) {
            return context.getResources().getDrawable(R.drawable.apk);
        }
        return archiveApplication(context, apkPath).loadIcon(context.getPackageManager());
    }

    /**
     * The installed app's name, for an APK whose package is installed.
     */
    public static String getAppName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(getUnPackageName(context, apkPath), 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return getUnInAppName(context, apkPath);
        }
    }

    /**
     * The name the APK file itself gives, or the file's name when it is no valid package.
     */
    public static String getUnInAppName(Context context, String apkPath) {
        if (archive(context, apkPath) == null) {
            return new File(apkPath).getName();
        }
        return archiveApplication(context, apkPath).loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context, String apkPath) {
        PackageInfo packageInfo = archive(context, apkPath);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static String getUnPackageName(Context context, String apkPath) {
        return archive(context, apkPath).packageName;
    }

    /**
     * The installed app's icon, or null when the package is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo archive(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * The APK's application, pointed at the file so that its label and icon load from it.
     */
    private static ApplicationInfo archiveApplication(Context context, String apkPath) {
        ApplicationInfo applicationInfo = archive(context, apkPath).applicationInfo;
        applicationInfo.sourceDir = apkPath;
        applicationInfo.publicSourceDir = apkPath;
        return applicationInfo;
    }

    /**
     * An app as the lists show it. It is saved with Java serialization, so the icon stays out.
     */
    public static class AppInfo implements Serializable {
        private String name;
        private transient Drawable icon;
        private String packageName;
        private boolean select;

        public String getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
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
