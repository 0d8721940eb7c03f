/*
 * Holds mutable static state shared across the app: a process info list, two flags that start
 * true, a download folder path, and file and group lists that stay null until assigned.
 */
package com.qf.mobilebutler.utils;

import android.os.Environment;

import com.qf.mobilebutler.core.bean.AppProcessInfo;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Const {
    public static List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    public static boolean JumpCharge = true;
    public static boolean ischargeauto = true;
    /**
     * Computed once when the class loads, and ends with a separator so a file name can be appended
     * directly.
     */
    public static  String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "download" + File.separator;
    public static List<EssFile> essFiles;
    public static List<Group> groups;
}
