/*
 * TextView that scrolls its text sideways in an endless loop once startScroll is called.
 */
package com.alririo.induction.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 横向循环滚动的文字（播放区的水印）。
 */
public class MyMarqueeView extends TextView {

    public MyMarqueeView(Context context) {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a laid-out parent, which must be a View. Each pass moves from the parent's width to
     * minus the view's own width in 10 seconds at constant speed, then restarts. Before layout
     * both widths are 0, so nothing moves.
     */
    public void startScroll() {
        View parent = (View) getParent();
        TranslateAnimation animation = new TranslateAnimation(parent.getWidth(), -getWidth(), 0, 0);
        animation.setDuration(10000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }
}
