package com.pingan.course.module.ai.face.wrap;

/**
 * Result of {@link FaceDetectFunction#init}: detectorFailed is true when the detector itself failed,
 * false when the camera permission was refused.
 */
public interface FaceDetectInitCallBack {
    /**
     * Reached only when neither the detector nor the camera permission failed.
     */
    void success();

    /**
     * detectorFailed tells a detector failure from a refused permission; e carries the cause.
     */
    void fail(boolean detectorFailed, Throwable e);
}
