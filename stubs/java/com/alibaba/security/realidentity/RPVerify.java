/*
 * Stand-in for the real-person verification SDK's entry point (the SDK is not served).
 * init keeps the application context; start comes with the vendor slice.
 */
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
