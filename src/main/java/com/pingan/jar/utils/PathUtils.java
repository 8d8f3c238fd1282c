package com.pingan.jar.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {

    public static String getImageDir(Context context) {
        return StorageUtils.getImageDir(context);
    }

    /**
     * Where a photo being taken is kept: "temp" under the app folder, or the cache dir when
     * external storage is not mounted.
     */
    public static String getTempDir(Context context) {
        File dir = StorageUtils.isExternalStorageMounted()
                ? new File(StorageUtils.getAppRootDir(), "temp") : context.getCacheDir();
        // The mkdirs result is unchecked; the path is returned even if it could not be created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
