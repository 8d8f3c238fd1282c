/*
 * Handles the reply to the phone send-code request from VerifyCodePopup.sendCode. It follows the
 * same pattern as the account-check subscriber: the loading dialog is dismissed, then verified is
 * set. A success hides the error, notifies the callback and closes the popup. A failure keeps the
 * popup open and shows the error text in it.
 */
package com.pingan.course.module.login.activity.widget;

import android.view.View;
import android.widget.Toast;

import com.pingan.base.module.http.api.account.SendCodeRequest;
import com.pingan.common.core.R;
import com.pingan.common.core.bean.VerifyResult;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.toast.ToastN;

class SendCodeSubscriber extends ZNApiSubscriber<SendCodeRequest.Response> {
    final VerifyCodePopup owner;

    SendCodeSubscriber(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(SendCodeRequest.Response response) {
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
        this.owner.errorView.setVisibility(View.VISIBLE);
        // Code "-13" shows a fixed ask-to-enter-again text instead of the server message.
        if ("-13".equals(response.getCode())) {
            this.owner.errorView.setText(R.string.zn_sdk_error_code_input_again);
        } else {
            this.owner.errorView.setText(response.getMessage());
        }
        // With no callback set, the popup's handleSendCodeFailure takes over and the error text
        // set above stays.
        if (this.owner.resultCallback == null) {
            this.owner.handleSendCodeFailure(response);
            return;
        }
        // With a callback set, the server message replaces the text chosen above, so the "-13"
        // text only stays when there is no callback.
        this.owner.errorView.setText(response.getMessage());
        VerifyResult result = new VerifyResult();
        result.setStatus(response.status);
        result.setMessage(response.getMessage());
        this.owner.resultCallback.onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        // A network error shows only a long toast. The popup stays open and the callback is not
        // called.
        this.owner.loadingDialog.dismissLoading();
        this.owner.verified = false;
        ToastN.show(this.owner.context, this.owner.context.getString(R.string.zn_sdk_network_error), Toast.LENGTH_LONG);
    }
}
