package com.pingan.course.module.login.activity.widget;

import com.pablankj.utilcode.util.KeyboardUtils;

/**
 * Once the popup is on screen, the keyboard opens on the first box.
 */
class PopupShownRunnable implements Runnable {
    final VerifyCodePopup owner;

    PopupShownRunnable(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The popup may be dismissed before this runs; the keyboard then stays closed.
        if (this.owner.isShowing()) {
            KeyboardUtils.showSoftInput(this.owner.codeInput1);
        }
    }
}
