package com.pingan.course.module.login.activity.widget;

import android.view.View;

/**
 * Dismisses the owning popup on click.
 */
class CloseClickListener implements View.OnClickListener {
    final VerifyCodePopup owner;

    CloseClickListener(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
