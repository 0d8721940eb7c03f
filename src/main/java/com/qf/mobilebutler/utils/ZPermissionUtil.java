/*
 * Checks two kinds of access: the usage-stats app op for this app's own uid and package, and a
 * runtime permission granted to an activity, the latter through one shared instance.
 */
package com.qf.mobilebutler.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.content.ContextCompat;

/**
 * 权限工具
 */
public class ZPermissionUtil {
    private static final ZPermissionUtil INSTANCE = new ZPermissionUtil();

    public static ZPermissionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user gave the app usage access, which the traffic and app-size figures need.
     */
    public static boolean hasPermissionToReadNetworkHistory(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, such as MODE_DEFAULT or MODE_IGNORED, counts as not
        // granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public boolean isPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
