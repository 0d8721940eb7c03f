/*
 * Helpers for copying, deleting, creating and listing files, and for building per-account folder
 * paths under a tencent folder on external storage. The static methods keep no state. The instance
 * methods getAllFile and getAllFile1 walk a folder tree through the private recursive getAllFiles
 * overloads, which all add into the one fileList field. That list is not cleared anywhere in this
 * class, so a second call on the same instance returns the first call's files as well; a new
 * instance starts with an empty list.
 */
package com.qf.mobilebutler.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件私有工具类
 */

public class FileDirUtils {
    /**
     * Ends with a separator so getQQDir and getWXDir can append folder names directly.
     */
    public final static String TENCENT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "tencent" + File.separator;
    private List<File> fileList = new ArrayList<>();

    /**
     * 文件拷贝
     *
     * @param dir  源文件地址
     * @param file 目标文件地址
     * @return boolean true拷贝成功
     */
    public static boolean copyFile(String dir, String file) {
        // Copies in 1 KB chunks. Any exception, including a missing source, returns false instead
        // of being thrown; both streams are closed either way.
        try (//读取文件
             FileInputStream is = new FileInputStream(dir);
             //写入文件
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除文件以及文件夹
     *
     * @param path
     */
    public static void deleteFile(String path) {
        // Works depth first: children are deleted before their folder, because File.delete fails
        // on a folder that is not empty. Failed deletes are ignored and nothing reports them.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else {
            // list() gives null for a folder that cannot be read; then only the folder is tried.
            String[] files = file.list();
            for (String son_path : files != null ? files : new String[0]) {
                deleteFile(path + File.separator + son_path);
            }
            // Runs after the loop so that the folder is already empty when its delete is tried.
            file.delete();
        }
    }

    /**
     * 获取文件下所有的图片
     *
     * @param dir
     * @return
     */
    private List<File> getAllFiles(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return fileList;
        }
        File[] files = dirFile.listFiles();
        if (files == null) {
            return fileList;
        }
        for (File file : files) {
            // Matching is by case-sensitive name ending only, so photo.PNG is skipped while a file
            // named xpng with no dot is kept.
            if (file.isFile() && (file.getName().endsWith("png") || file.getName().endsWith("jpg") || file.getName()
                    .endsWith("jpeg"))) {
                fileList.add(file);
            } else if (file.isDirectory()) {
                // The return value is ignored because the recursive call adds into the same
                // fileList.
                getAllFiles(file.getAbsolutePath());
            }
        }
        return fileList;
    }

    /**
     * 根据文件名获取XXX后缀的文件
     *
     * @param dir
     * @param s
     * @return
     */
    private List<File> getAllFiles(String dir, String s) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return fileList;
        }
        File[] files = dirFile.listFiles();
        if (files == null) {
            return fileList;
        }
        for (File file : files) {
            // Same walk as the image version, but it keeps names ending in s: with s set to txt,
            // both a.txt and notes_txt match.
            if (file.isFile() && file.getName().endsWith(s)) {
                fileList.add(file);
            } else if (file.isDirectory()) {
                getAllFiles(file.getAbsolutePath(), s);
            }
        }
        return fileList;
    }


    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean isExistsDir(String path) {
        // Returns true for plain files as well as folders.
        return new File(path).exists();
    }

    /**
     * 创建目录以及文件
     *
     * @param dir
     * @return
     * @throws IOException
     */
    public static File mkdirFiles(String dir) throws IOException {
        File file = new File(dir);
        // dir must include a parent folder, because getParentFile is null for a bare name such as
        // a.txt. Missing parents are created first.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // createNewFile leaves an existing file unchanged and returns false; that result is
        // ignored, so the method returns the File either way.
        file.createNewFile();
        return file;
    }

    /**
     * 获取目录下所有的文件
     *
     * @param dir
     * @return
     */
    public static List<File> getFile(String dir) {
        List<File> list = new ArrayList<>();
        // Only direct files are listed, not sub-folders or their contents. A missing path gives an
        // empty list.
        if (isExistsDir(dir)) {
            File[] files = new File(dir).listFiles();
            for (File file : files) {
                if (file.isFile() ) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * 获取所有的QQ相关文件
     *
     * @param dir
     * @return ArrayList<String>
     */
    public static ArrayList<String> getQQDir(String dir) {
        String baseDir = TENCENT + "MobileQQ";
        ArrayList<String> strings = new ArrayList<String>();
        if (isExistsDir(baseDir)) {
            File[] files = new File(baseDir).listFiles();
            for (File file : files) {
                // Adds one path for each sub-folder whose name passes ZDataTool.isInteger; for
                // example, a passing folder named 12345 with dir set to diskcache gives
                // .../MobileQQ/12345/diskcache. The resulting paths are not checked for existence.
                if (file.isDirectory() && ZDataTool.isInteger(file.getName())) {
                    String strDir = file.getAbsolutePath() + "/" + dir;
                    strings.add(strDir);
                }
            }
        }
        return strings;
    }

    /**
     * 获取所有的微信相关文件
     *
     * @param dir
     * @return ArrayList<String>
     */
    public static ArrayList<String> getWXDir(String dir) {
        String baseDir = TENCENT + "MicroMsg";
        ArrayList<String> strings = new ArrayList<String>();
        if (isExistsDir(baseDir)) {
            File[] files = new File(baseDir).listFiles();
            for (File file : files) {
                // Only sub-folders whose names are exactly 32 characters long are used. Other
                // folders and all files are skipped.
                if (file.isDirectory() && file.getName().length() == 32) {
                    strings.add(file.getAbsolutePath() + "/" + dir);
                }
            }
        }
        return strings;
    }

    /**
     * 根据文件名获取XXX后缀的文件
     *
     * @param dir
     * @param s
     * @return
     */
    public List<File> getAllFile(String dir, String s) {
        getAllFiles(dir, s);
        return fileList;
    }

    /**
     * 获取文件下所有的图片
     *
     * @param dir
     * @param s
     * @return
     */
    public List<File> getAllFile1(String dir, String s) {
        // Only png selects the image walk, which also gathers jpg and jpeg files. Any other s is
        // matched as a name ending. s must not be null.
        if (s.equals("png")) {
            getAllFiles(dir);
        } else {
            getAllFiles(dir, s);
        }
        return fileList;
    }

}
