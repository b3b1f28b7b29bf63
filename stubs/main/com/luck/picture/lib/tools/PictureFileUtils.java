// Stand-in for com.luck.picture.lib:PictureSelector 2.2.x (not served by any registry).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** The picker's own cache folder (copies of picked content). */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
