/*
 * A surface view that clips its drawing to a rounded rectangle with a 6 dp corner radius.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.view.SurfaceView;

import com.pablankj.utilcode.util.SizeUtils;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CornerViewProvider;

/**
 * Camera preview surface clipped to rounded corners.
 */
public class CornerSurfaceView extends SurfaceView {

    public CornerSurfaceView(Context context) {
        super(context);
        // dp2px turns 6 dp into pixels, because CornerViewProvider expects its radius in pixels.
        setOutlineProvider(new CornerViewProvider(SizeUtils.dp2px(6)));
        setClipToOutline(true);
    }
}
