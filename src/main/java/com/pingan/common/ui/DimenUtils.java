package com.pingan.common.ui;

import com.pablankj.utilcode.util.Utils;

/**
 * getPixelSize(int dimenRes): the dimension resource in whole pixels.
 */
public class DimenUtils {

    public static int getPixelSize(int dimenRes) {
        // Rounded to whole pixels; any nonzero size becomes at least 1 px.
        return Utils.getApp().getResources().getDimensionPixelSize(dimenRes);
    }
}
