package com.qf.mobilebutler.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.qf.mobilebutler.utils.ZFileTool;

import java.io.File;

/**
 * 文件打开工具
 */
public class FileUtil {

    /**
     * Asks the system to view the file, typed by its extension, through the app's FileProvider.
     * If no app handles the type, the error is printed and nothing opens.
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, "com.qf.mobilebutler.provider", file);
        intent.setDataAndType(uri, Const.mimeTypeMap.get(ZFileTool.getExtension(file.getName()).toLowerCase()));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
