package com.pingan.base.activity;

import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * Sets up a page's legacy title bar (zn_sdk_titlebar): its height and white background.
 */
public class TitleBarHelper {

    public static void init(LinearLayout titleBar) {
        titleBar.setBackgroundColor(Color.WHITE);
        // This is a minimum, not a fixed height: taller content still makes the bar grow.
        titleBar.setMinimumHeight(titleBar.getResources().getDimensionPixelSize(
                com.pingan.common.core.R.dimen.zn_sdk_base_title_height));
    }
}
