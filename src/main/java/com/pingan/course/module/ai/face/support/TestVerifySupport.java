package com.pingan.course.module.ai.face.support;

/**
 * Face check before a test.
 */
public class TestVerifySupport extends BaseVerifySupport {

    public TestVerifySupport(FaceVerifyContract.View view) {
        // Verify type 4; no business id is sent.
        super(view, 4, null);
    }
}
