package com.qf.mobilebutler.loader;

import android.content.Context;

import java.io.File;

public class FileUtil {

    public static void openFile(Context context, File file) {
    }
}
