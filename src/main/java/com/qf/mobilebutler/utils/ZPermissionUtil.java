package com.qf.mobilebutler.utils;

import android.app.Activity;
import android.content.Context;

public class ZPermissionUtil {
    private static final ZPermissionUtil INSTANCE = new ZPermissionUtil();

    public static ZPermissionUtil getInstance() {
        return INSTANCE;
    }

    public static boolean hasPermissionToReadNetworkHistory(Context context) {
        return false;
    }

    public boolean isPermissions(Activity activity, String permission) {
        return false;
    }
}
