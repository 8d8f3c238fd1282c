/*
 * Supplies an outline covering the view's full bounds with rounded corners; Android uses it for
 * clipping once clip-to-outline is on.
 */
package com.pingan.course.module.ai.face.views.cameraview.surfaceview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline with a corner radius in pixels.
 */
public class CornerViewProvider extends ViewOutlineProvider {
    private final int mRadius;

    public CornerViewProvider(int radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Width and height are read from the view on each call, so the outline matches the view's
        // current size.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}
