package com.qf.mobilebutler.phone;

import android.content.Context;

public class FileManager {

    public static FileManager getInstance(Context context) {
        return new FileManager();
    }

    public long getQQSize() {
        return 0;
    }
}
