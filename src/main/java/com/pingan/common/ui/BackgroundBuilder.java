package com.pingan.common.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.pablankj.utilcode.util.SizeUtils;

/**
 * Builds a view background: a rounded rectangle with a stroke and no fill.
 * create() starts, cornerRadius(int radiusDp) sets the corners, stroke(int widthPx, int color) the
 * stroke, applyTo(View) puts it on the view.
 */
public class BackgroundBuilder {

    /**
     * One drawable per builder; every applyTo call passes this same instance.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    public static BackgroundBuilder create() {
        return new BackgroundBuilder();
    }

    public BackgroundBuilder cornerRadius(int radiusDp) {
        // Radius is given in dp and converted here; the stroke width below is used as pixels
        // unchanged.
        drawable.setCornerRadius(SizeUtils.dp2px(radiusDp));
        return this;
    }

    public BackgroundBuilder stroke(int widthPx, int color) {
        drawable.setStroke(widthPx, color);
        return this;
    }

    public void applyTo(View view) {
        view.setBackgroundDrawable(drawable);
    }
}
