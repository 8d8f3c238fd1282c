/*
 * Handles the reply to the face-capture verify request for RegulatoryFaceCaptureVerifyActivity.
 * The waiting indicator is always cancelled first. On a network error the activity handles it and
 * then collects a log.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;

class VerifyResponseSubscriber extends ZNApiSubscriber<JGSdkGenericResp<IndentityResponse>> {
    final RegulatoryFaceCaptureVerifyActivity activity;

    VerifyResponseSubscriber(RegulatoryFaceCaptureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JGSdkGenericResp<IndentityResponse> response) {
        this.activity.cancelWaiting();
        // Passing needs code 200 and a non-null body. A null response goes to finishWithResponse
        // as null.
        if (response == null || response.getBody() == null || response.getCode() != 200) {
            this.activity.finishWithResponse(response);
        } else {
            this.activity.onFaceVerifyPassed(response);
        }
    }

    @Override
    public void onError(Throwable t) {
        this.activity.handleUploadError(t);
        this.activity.collectLog();
    }
}
