package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.widget.Toast;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

/**
 * Name and card that belong together lead to the first verification step.
 */
class CheckNameAndIdCardCallback extends ZNApiSubscriber<JGSdkGenericResp<Object>> {
    final RegulatoryActivity activity;

    CheckNameAndIdCardCallback(RegulatoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JGSdkGenericResp<Object> resp) {
        // Only a non-null response with code 200 moves on; on failure the server's message is
        // shown when present.
        if (resp != null && resp.getCode() == 200) {
            activity.showFirstStep();
        } else {
            stop(resp == null ? null : resp.getMessage());
        }
    }

    @Override
    public void onError(Throwable t) {
        // Transport errors fall back to the generic network error text.
        stop(null);
    }

    /**
     * The flow cannot go on: the message shows, the listener gets -1 with it and the screen
     * closes.
     */
    private void stop(String msg) {
        // A null message, from a failed request, a null response or the server, uses the network
        // error text.
        String text = msg != null ? msg : StringUtils.getString(R.string.zn_sdk_network_error);
        ToastN.show(activity, text, Toast.LENGTH_SHORT);
        if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
            RegulatoryManager.getInstance().getRegulatoryListener().callBack(-1, text, "");
        }
        activity.finish();
    }
}
