package com.pingan.course.module.login.activity.widget;

import android.text.Editable;

import com.pingan.course.module.ai.utils.TextWatherAdapter;

/**
 * A character typed here moves the focus to the next box; once all four boxes hold one, the code is sent.
 */
class FirstCodeWatcher extends TextWatherAdapter {
    final VerifyCodePopup owner;

    FirstCodeWatcher(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a single character moves on; clearing the box to length 0 leaves focus in place.
        if (s.length() == 1) {
            this.owner.codeInput2.requestFocus();
            // All four boxes are checked, so whichever box completes the code sends it.
            if (this.owner.isCodeComplete()) {
                this.owner.sendCode();
            }
        }
    }
}
