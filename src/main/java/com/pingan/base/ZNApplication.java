package com.pingan.base;

import android.content.Context;

/**
 * Holds the context the SDK works with; the host or the SDK's init sets it.
 */
public class ZNApplication {

    private static Context sContext;

    /**
     * Null until setZNContext is called.
     */
    public static Context getZNContext() {
        return sContext;
    }

    public static void setZNContext(Context context) {
        sContext = context;
    }
}
