/*
 * Click listener that passes a click on to onNoDoubleClick only when more than 1000 ms have gone
 * by since the last accepted click.
 */
package com.alririo.induction.utils;

import android.view.View;

/**
 * 防止连续点击：距上次生效的点击不足一秒的点击被忽略。
 */
public abstract class PerfectClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Kept per instance and starting at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks don't reset the time: with a click accepted at T and one ignored at
        // T+600, the next accepted click comes after T+1000.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
