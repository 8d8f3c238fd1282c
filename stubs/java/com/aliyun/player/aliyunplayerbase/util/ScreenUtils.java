package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

/**
 * Stand-in for the Aliyun player's screen helper (not served).
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
