/*
 * Converts between dp, sp and pixels and reads screen size and on-screen view positions. Every
 * method that takes a Context swaps in the application context from ZNApplication when given null.
 * The dp-to-pixel path truncates, while the pixel-to-dp and pixel-to-sp paths round to the nearest
 * whole number.
 */
package com.pingan.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.pingan.base.ZNApplication;
import com.pingan.common.core.log.ZNLog;

/**
 * Component types: other
 * Function description: screen size tool class, provides conversion tools for long and wide, size
 */
@Deprecated
public class SizeUtils {

    /**
     * DP unit as pixels;
     *
     * @param dp
     * @return
     */
    public static int dp2pix(Context context, float dp) {
        // Zero returns before any context lookup, so it works even when no context is available.
        if (dp == 0) {
            return 0;
        }
        float density;
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        density = metrics.density;
        // The result is truncated, not rounded. For example, 10 dp at density 1.5 gives 15, while
        // 0.5 dp at 1.5 gives 0.75, which becomes 0.
        return (int) (dp * density);
    }

    public static int dp2pix(int dp) {
        // Any failure, such as a missing application context, is logged and turned into 0.
        try {
            return dp2pix(ZNApplication.getZNContext(), dp);
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }
        return 0;
    }

    public static int dp2pixFromDimens(Context context, int resId) {
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        Resources resource = context.getResources();
        // getDimensionPixelSize rounds the dimension and makes any non-zero size at least one
        // pixel.
        return resource.getDimensionPixelSize(resId);
    }

    public static int[] getLocationOnScream(View header) {
        // A null view yields {0, 0}, so the X and Y helpers below return 0 rather than failing.
        int[] loc = new int[2];
        if (header != null) {
            header.getLocationOnScreen(loc);
        }
        return loc;
    }

    public static int getLocationXOnScream(View header) {
        return getLocationOnScream(header)[0];
    }

    public static int getLocationYOnScream(View header) {
        return getLocationOnScream(header)[1];
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int pix2dp(Context context, float pixelValue) {
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest whole number. For
        // example, 46 px at density 3.0 gives 15.33 + 0.5, which becomes 15, while 47 px gives
        // 15.67 + 0.5, which becomes 16.
        return (int) (pixelValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pixelValue) {
        if (context == null) {
            context = ZNApplication.getZNContext();
        }
        // scaledDensity includes the user's font-size setting, so the same pixel value can map to
        // a different sp.
        final float fontSize = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pixelValue / fontSize + 0.5f);
    }
}
