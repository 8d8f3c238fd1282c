package com.pingan.course.module.ai.face.support;

/**
 * Face check when signing up for a training class.
 */
public class TrainingClassSignUpVerifySupport extends BaseVerifySupport {

    public TrainingClassSignUpVerifySupport(FaceVerifyContract.View view) {
        // Verify type 5; no business id is sent.
        super(view, 5, null);
    }
}
