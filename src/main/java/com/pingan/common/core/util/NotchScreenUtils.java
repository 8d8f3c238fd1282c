package com.pingan.common.core.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchScreenUtils {

    /**
     * True when the screen has a cutout (API 28 and up report it once the window is attached).
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        // getRootWindowInsets is null until the window is attached, so a call made too early
        // returns false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
