/*
 * Handles the reply to the email account check sent from VerifyCodePopup.sendCode. Every reply
 * first dismisses the loading dialog, then sets the popup's verified flag. On success the error
 * text is hidden, the VerifyResultCallback (when set) gets the status and message, and the popup
 * closes. On failure the popup stays open.
 */
package com.pingan.course.module.login.activity.widget;

import android.view.View;
import android.widget.Toast;

import com.pingan.base.module.http.api.account.CheckAccountRequest;
import com.pingan.common.core.R;
import com.pingan.common.core.bean.VerifyResult;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.toast.ToastN;

class CheckAccountSubscriber extends ZNApiSubscriber<CheckAccountRequest.Response> {
    final VerifyCodePopup owner;

    CheckAccountSubscriber(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(CheckAccountRequest.Response response) {
        this.owner.loadingDialog.dismissLoading();
        if (response.isSuccess()) {
            this.owner.errorView.setVisibility(View.GONE);
            this.owner.verified = true;
            if (this.owner.resultCallback != null) {
                VerifyResult result = new VerifyResult();
                result.setStatus(response.status);
                result.setMessage(response.getMessage());
                this.owner.resultCallback.onResult(result);
            }
            this.owner.dismiss();
            return;
        }
        this.owner.verified = false;
        // Without a callback, the popup's own handleCheckFailure shows a toast. With one, the
        // failure status and message go to the caller instead.
        if (this.owner.resultCallback == null) {
            this.owner.handleCheckFailure(response);
            return;
        }
        VerifyResult result = new VerifyResult();
        result.setStatus(response.status);
        result.setMessage(response.getMessage());
        this.owner.resultCallback.onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        // A network error only shows a long toast with verified false. The popup stays open and
        // the callback is not called.
        this.owner.loadingDialog.dismissLoading();
        this.owner.verified = false;
        ToastN.show(this.owner.context, this.owner.context.getString(R.string.zn_sdk_network_error), Toast.LENGTH_LONG);
    }
}
