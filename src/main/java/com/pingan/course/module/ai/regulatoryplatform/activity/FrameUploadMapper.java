/*
 * A flatMap step for the identity screen that wraps the detected frame's Base64 text in a one-item
 * Observable.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;

import io.pareactivex.Observable;
import io.pareactivex.ObservableSource;
import io.pareactivex.functions.Function;

/**
 * Turns the detected frame into Base64 JPEG text of at most 30 KB.
 */
class FrameUploadMapper implements Function<PaFaceDetectFrame, ObservableSource<String>> {
    final RegulatoryFaceIdentityActivity activity;

    FrameUploadMapper(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
        // 30 * 1024L is 30720 bytes, the size limit handed to frameToBase64.
        return Observable.just(FaceBitmapUtil.frameToBase64(frame, 30 * 1024L));
    }
}
