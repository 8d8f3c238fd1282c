package com.pingan.course.module.ai.face.views.cameraview.impl;

/**
 * Receives each NV21 preview frame of the camera views.
 */
public interface PreviewCallback {
    /**
     * Called once per preview frame, with the whole NV21 frame in data.
     */
    void onPreviewFrame(byte[] data);
}
