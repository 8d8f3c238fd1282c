package com.pingan.common.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.pablankj.utilcode.util.SizeUtils;

/**
 * Builds a view background: a rounded rectangle with a stroke and no fill.
 * a() starts, a(int radiusDp) sets the corners, a(int widthPx, int color) the stroke, a(View)
 * puts it on the view.
 */
public class a_2 {

    private final GradientDrawable drawable = new GradientDrawable();

    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(int radiusDp) {
        drawable.setCornerRadius(SizeUtils.dp2px(radiusDp));
        return this;
    }

    public a_2 a(int widthPx, int color) {
        drawable.setStroke(widthPx, color);
        return this;
    }

    public void a(View view) {
        view.setBackgroundDrawable(drawable);
    }
}
