/*
 * Stand-in for the verification SDK's log (the SDK is not served).
 */
package com.alibaba.security.common.log;

import android.util.Log;

public class Logging {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
