/*
 * Looks up drawables and colors by resource id through ContextCompat, using the application
 * context from MBAHelperApplication so callers need no Context of their own.
 */
package com.alririo.induction.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.alririo.induction.app.MBAHelperApplication;

public class CommonUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MBAHelperApplication.getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MBAHelperApplication.getContext(), resId);
    }
}
