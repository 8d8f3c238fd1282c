/*
 * Stand-in for the biometrics SDK's window helper (the SDK is not served): no window flag is
 * needed without a camera preview.
 */
package com.alibaba.security.biometrics.build;

import android.view.Window;

public class WindowHelper {
    public static void setFlag(Window window, boolean on) {
    }
}
