package com.pingan.course.module.ai.face.support;

import android.app.Activity;

/**
 * Face check of the live home (verify types 2 and 3). Giving up asks the caller to verify by
 * code instead.
 */
public class LiveHomeVerifySupport extends BaseVerifySupport {
    /**
     * RESULT_FIRST_USER keeps this code apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_VERIFY_BY_CODE = Activity.RESULT_FIRST_USER;

    public LiveHomeVerifySupport(FaceVerifyContract.View view, int type) {
        // The type, 2 or 3, is kept as given; no business id is sent.
        super(view, type, null);
    }

    @Override
    public void onGiveUp() {
        end(RESULT_VERIFY_BY_CODE);
    }
}
