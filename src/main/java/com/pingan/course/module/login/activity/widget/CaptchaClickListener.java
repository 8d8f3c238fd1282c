package com.pingan.course.module.login.activity.widget;

import android.view.View;

/**
 * Fetches a new captcha, turning the refresh icon until it arrives.
 */
class CaptchaClickListener implements View.OnClickListener {
    final VerifyCodePopup owner;

    CaptchaClickListener(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The animation starts before the request, so the icon already turns while refreshCaptcha
        // runs.
        this.owner.refreshView.startAnimation(this.owner.refreshAnimation);
        this.owner.refreshCaptcha();
    }
}
