/*
 * Per-app byte sizes, icon, label and apk path, as AppSizeVM fills them, plus a selection flag.
 */
package com.qf.mobilebutler.core.bean;

import android.graphics.drawable.Drawable;

public class CacheListItem {
    public String mPackageName;
    public Drawable mIcon;
    public String appName;
    public long mCacheSize;
    public long apkSize;
    public long dataSize;
    public String apkPath;
    public boolean isSelect;
}
