package com.pingan.course.module.login.activity.widget;

/**
 * After a failed account check the used captcha is replaced and the boxes are cleared.
 */
class CheckFailureRunnable implements Runnable {
    final VerifyCodePopup owner;

    CheckFailureRunnable(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Same refresh as the refresh icon, without its turning animation.
        this.owner.refreshCaptcha();
    }
}
