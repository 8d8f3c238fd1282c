package com.pingan.course.module.login.activity.widget;

/**
 * Delete in an empty box goes back to the box before it and clears it.
 */
class FourthCodeDeleteListener implements DetectDeleteEditText.DelKeyEventListener {
    final VerifyCodePopup owner;

    FourthCodeDeleteListener(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteClick() {
        // Only an empty box steps back; with a character in it, delete just removes that
        // character.
        if (this.owner.codeInput4.getText().length() == 0) {
            this.owner.codeInput3.setText("");
            this.owner.codeInput3.requestFocus();
        }
    }
}
