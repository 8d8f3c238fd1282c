package com.pingan.common.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * A white status bar with dark icons (API 23 and up, where icons can be dark).
     */
    public static void setWhiteBgBlackFlag(Activity activity) {
        // Below API 23 nothing changes, not even the bar colour.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in so system UI flags already set stay as they are.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
