/*
 * Handles the answer to the check-in-class request. Code 200 opens RegulatoryActivity for the
 * video. Any other answer, including null, opens CheckInClassErrorActivity with the manager's card
 * id. A network error opens no screen; it only reports -1 with the network-error text to the host
 * listener, if one is set.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import android.content.Context;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.activity.CheckInClassErrorActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryActivity;

/**
 * An enrolled card holder goes on to the verification flow; anyone else sees the check-in error.
 */
class CheckInClassCallback extends ZNApiSubscriber<JGSdkGenericResp<Object>> {
    final RegulatoryManager manager;
    final Context context;
    final String videoId;

    CheckInClassCallback(RegulatoryManager manager, Context context, String videoId) {
        this.manager = manager;
        this.context = context;
        this.videoId = videoId;
    }

    @Override
    public void onNext(JGSdkGenericResp<Object> resp) {
        if (resp != null && resp.getCode() == 200) {
            RegulatoryActivity.start(context, videoId);
        } else {
            // The card id is read from the manager when the answer arrives, not when this callback
            // was created.
            CheckInClassErrorActivity.start(context, manager.mCardId, videoId);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (manager.getRegulatoryListener() != null) {
            // The token is empty because no check passed.
            manager.getRegulatoryListener().callBack(-1, StringUtils.getString(R.string.zn_sdk_network_error), "");
        }
    }
}
