package com.aliyun.utils;

import android.util.Log;

/**
 * Stand-in for the Aliyun player's log helper (not served).
 */
public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
