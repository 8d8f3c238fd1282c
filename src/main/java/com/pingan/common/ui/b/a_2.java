package com.pingan.common.ui.b;

import com.pablankj.utilcode.util.Utils;

/**
 * a(int dimenRes): the dimension resource in whole pixels.
 */
public class a_2 {

    public static int a(int dimenRes) {
        return Utils.getApp().getResources().getDimensionPixelSize(dimenRes);
    }
}
