/*
 * Saves a list to the app's private files folder with Java serialization and reads it back as a
 * list of ZAppTool.AppInfo. A save and a load match up through the same fileName, and the loader
 * expects the file to hold what a save wrote there. Neither method throws: errors are only printed
 * as stack traces.
 */
package com.qf.mobilebutler.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListSaveUtils {
    /**
     * The list and every item in it must be Serializable, or writeObject fails and the error is
     * only printed. An existing file with the same name is overwritten.
     */
    public static void saveStorage2SDCard(Context context, List list, String fileName) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            File f = new File(context.getFilesDir().getAbsoluteFile(), fileName);
            fos = new FileOutputStream(f.toString());
            os = new ObjectOutputStream(fos);
            os.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed before the file stream because closing it first flushes
            // its buffered bytes into the file.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static ArrayList<ZAppTool.AppInfo> getStorageEntities(Context context,String fileName) {
        // Starts as an empty list so that a missing or unreadable file returns an empty result
        // rather than null.
        ArrayList<ZAppTool.AppInfo> list = new ArrayList<>();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File f = new File(context.getFilesDir().getAbsoluteFile(), fileName);
            fis = new FileInputStream(f.toString());
            ois = new ObjectInputStream(fis);
            // The element type is not checked by this cast, so a stored list of other objects only
            // fails later, when an element is used as an AppInfo.
            list = (ArrayList<ZAppTool.AppInfo>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
