package com.pingan.course.module.login.activity.widget;

import android.text.Editable;

import com.pingan.course.module.ai.utils.TextWatherAdapter;

/**
 * Once all four boxes hold one character, the code is sent.
 */
class FourthCodeWatcher extends TextWatherAdapter {
    final VerifyCodePopup owner;

    FourthCodeWatcher(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The last box has no box after it, so focus stays; the code is sent once all are full.
        if (s.length() == 1) {
            if (this.owner.isCodeComplete()) {
                this.owner.sendCode();
            }
        }
    }
}
