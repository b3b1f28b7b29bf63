package com.zentevia.man.motor.util;

import java.io.File;

/**
 * Folders for the photos the app takes and compresses. The root is the app's folder in external
 * storage, or in the app's own files when there is no external storage.
 */
public class PathUtils {

    //应用存储根目录
    public static String getAppPathDir() {
        File root = MyApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal files folder is used instead.
        if (root == null) {
            root = MyApplication.getInstance().getFilesDir();
        }
        // The result of mkdirs is ignored, so the path is returned even if creating the folder
        // fails.
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    //根目录下 dirName/subName 目录，不存在则创建
    public static String getPathDir(String dirName, String subName) {
        // Example: ("photo", "compress") gives <root>/photo/compress.
        File dir = new File(getAppPathDir() + File.separator + dirName + File.separator + subName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
