package com.pingan.course.module.ai.face.support;

/**
 * Face login (verify types 0 and 1).
 */
public class LoginSupport extends BaseVerifySupport {

    public LoginSupport(FaceVerifyContract.View view) {
        // Always sends type 0; every type the factory does not map, 1 included, lands here.
        super(view, 0, null);
    }
}
