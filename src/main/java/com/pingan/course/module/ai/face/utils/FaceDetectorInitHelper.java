/*
 * Creates a camera surface that fills the given frame and has the face activity receive its
 * preview frames; the caller keeps the returned view.
 */
package com.pingan.course.module.ai.face.utils;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.course.module.ai.face.activity.FaceDetectActivity;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraSurfaceView;

/**
 * Puts the camera preview into the face screen's frame and sends its frames to the screen.
 */
public class FaceDetectorInitHelper {

    public static CameraSurfaceView initFaceDetectPreview(FrameLayout root, FaceDetectActivity activity) {
        CameraSurfaceView surfaceView = new CameraSurfaceView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 4f / 3 is the width-to-height ratio, about 1.333, passed on with the full-size layout
        // params.
        surfaceView.initCornerPreview(root, params, 4f / 3);
        // The activity itself becomes the frame receiver.
        surfaceView.setPreviewCallback(activity);
        return surfaceView;
    }
}
