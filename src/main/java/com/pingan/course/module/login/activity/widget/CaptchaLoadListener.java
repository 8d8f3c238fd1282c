/*
 * Glide listener for the captcha image in VerifyCodePopup. A failed load shows a toast asking the
 * user to fetch the code again. A loaded image stops the refresh icon's animation.
 */
package com.pingan.course.module.login.activity.widget;

import android.widget.Toast;

import com.pabumptech.glide.load.model.GlideUrl;
import com.pabumptech.glide.load.resource.drawable.GlideDrawable;
import com.pabumptech.glide.request.RequestListener;
import com.pabumptech.glide.request.target.Target;
import com.pingan.common.core.toast.ToastN;

class CaptchaLoadListener implements RequestListener<GlideUrl, GlideDrawable> {
    final VerifyCodePopup owner;

    CaptchaLoadListener(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
        ToastN.show(this.owner.context, "网络请求异常，请重新获取验证码", Toast.LENGTH_SHORT);
        // Returning false lets Glide go on with its usual error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Clearing the animation stops the endless rotation built by createRefreshAnimation.
        this.owner.refreshView.setAnimation(null);
        return false;
    }
}
