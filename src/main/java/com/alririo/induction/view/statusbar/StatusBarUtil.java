/*
 * Static helpers that set the status bar's background colour and icon colour where the platform
 * version supports it; on older versions they do nothing.
 */
package com.alririo.induction.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色。
 */
public class StatusBarUtil {

    /**
     * 状态栏文字改为深色（适合浅色背景）。
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in, so other system UI flags that are already set remain.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏底色为 color，叠加 alpha（0-255）的黑色。
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The bar colour takes effect only while system bar backgrounds are drawn and
            // translucency is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Darkens each channel by alpha/255: alpha 0 keeps the colour and 255 gives black. The
            // result is opaque whatever the alpha of color itself.
            float a = 1 - alpha / 255f;
            window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }

    /**
     * 白色状态栏、黑色文字。
     */
    public static void setBarStatusBlack(Activity activity) {
        setColor(activity, Color.WHITE, 0);
        // On API 21 and 22 the bar turns white but the text colour does not change, because light
        // mode needs API 23.
        StatusBarLightMode(activity);
    }
}
