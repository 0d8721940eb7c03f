package com.qf.mobilebutler.phone;

import android.content.Context;

import com.qf.mobilebutler.utils.FileDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the chat files that the file screens list.
 */
public class FileManager {
    private static FileManager instance;

    /**
     * One shared instance; the folders come from FileDirUtils, so the context is not kept.
     */
    public static FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /**
     * Bytes of the files QQFileActivity's tabs list: the same folders of every QQ account, with
     * the filters of WXFragment's types 5 (mp4), 6 (pictures), 7 (slk) and 8 (png).
     */
    public long getQQSize() {
        List<File> list = new ArrayList<>();
        for (String path : FileDirUtils.getQQDir("shortvideo")) {
            list.addAll(new FileDirUtils().getAllFile(path, "mp4"));
        }
        for (String path : FileDirUtils.getQQDir("photo")) {
            list.addAll(new FileDirUtils().getAllFile1(path, "png"));
        }
        for (String path : FileDirUtils.getQQDir("ptt")) {
            list.addAll(new FileDirUtils().getAllFile(path, "slk"));
        }
        for (String path : FileDirUtils.getQQDir("emoji")) {
            list.addAll(new FileDirUtils().getAllFile(path, "png"));
        }
        long size = 0;
        for (File file : list) {
            size += file.length();
        }
        return size;
    }
}
