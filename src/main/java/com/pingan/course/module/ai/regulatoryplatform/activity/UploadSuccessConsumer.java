/*
 * Receives the image string produced from a captured frame in handleCapture and passes it to the
 * activity's uploadImage on the main thread.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import io.pareactivex.functions.Consumer;

class UploadSuccessConsumer implements Consumer<String> {
    final RegulatoryFaceCaptureVerifyActivity activity;

    UploadSuccessConsumer(RegulatoryFaceCaptureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String s) throws Exception {
        activity.uploadImage(s);
    }
}
