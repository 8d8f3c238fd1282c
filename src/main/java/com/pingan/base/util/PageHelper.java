package com.pingan.base.util;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The one hand-off slot between a page that pushes a fragment and the Detail/Transparent activity
 * that shows it.
 */
public class PageHelper {

    private static final PageHelper instance = new PageHelper();

    /**
     * This is a single slot, so a second push before the activity reads it replaces the first
     * fragment.
     */
    public Fragment pendingFragment;

    private PageHelper() {
    }

    public static PageHelper getInstance() {
        return instance;
    }

    /**
     * Drops the listeners and background of a view of a closing page, so it holds no page
     * object.
     */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
        // setBackgroundDrawable is the older name of setBackground.
        view.setBackgroundDrawable(null);
    }
}
