/*
 * Handles a follow-up request for the come-back token. A 200 answer with a body overwrites the
 * activity's resultToken; any other answer leaves it unchanged.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;

/**
 * Keeps the come-back token of a pass that arrived without one.
 */
class ComesBackTokenCallback extends ZNApiSubscriber<JGSdkGenericResp<IndentityResponse>> {
    final RegulatoryActivity activity;

    ComesBackTokenCallback(RegulatoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JGSdkGenericResp<IndentityResponse> resp) {
        if (resp != null && resp.getCode() == 200 && resp.getBody() != null) {
            activity.resultToken = resp.getBody().getComesBackToken();
        }
    }

    @Override
    public void onError(Throwable t) {
        // The error is only logged; resultToken keeps whatever value it had before.
        ZNLog.e("ComesBackTokenCallback", String.valueOf(t));
    }
}
