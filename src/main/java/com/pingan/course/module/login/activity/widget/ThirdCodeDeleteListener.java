package com.pingan.course.module.login.activity.widget;

/**
 * Delete in an empty box goes back to the box before it and clears it.
 */
class ThirdCodeDeleteListener implements DetectDeleteEditText.DelKeyEventListener {
    final VerifyCodePopup owner;

    ThirdCodeDeleteListener(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteClick() {
        // Steps back only from an empty box; otherwise delete just removes this box's character.
        if (this.owner.codeInput3.getText().length() == 0) {
            this.owner.codeInput2.setText("");
            this.owner.codeInput2.requestFocus();
        }
    }
}
