/*
 * Reports whether external storage is mounted for both reading and writing.
 */
package com.alririo.induction.utils;

import android.os.Environment;

public class Utils {

    /**
     * 外部存储是否可用。
     */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
