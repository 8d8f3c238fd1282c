/*
 * Passes any error from the frame-to-upload chain started in handleCapture to the activity's
 * handleUploadError, which ends the screen with a network-error result.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import io.pareactivex.functions.Consumer;

class UploadErrorConsumer implements Consumer<Throwable> {
    final RegulatoryFaceCaptureVerifyActivity activity;

    UploadErrorConsumer(RegulatoryFaceCaptureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.handleUploadError(throwable);
    }
}
