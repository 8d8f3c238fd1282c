/*
 * The receiver a face screen hands to FaceDetectFunction.setCallBack; each method matches one
 * detector event.
 */
package com.pingan.course.module.ai.face.wrap;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

/**
 * Detection results handed on by {@link FaceDetectFunction}.
 */
public abstract class FaceDetectListenerAdapter {
    public abstract void onDetectComplete(int code, PaFaceDetectFrame frame);

    public abstract void onDetectMotionType(int motionType);

    public abstract void onDetectTips(int tips);
}
