package com.pingan.course.module.login.activity.widget;

/**
 * After a refused code the boxes are cleared for a new try; the error text stays.
 */
class SendCodeFailureRunnable implements Runnable {
    final VerifyCodePopup owner;

    SendCodeFailureRunnable(VerifyCodePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // All four are emptied, which makes no watcher send, then focus returns to the first box.
        this.owner.codeInput4.setText("");
        this.owner.codeInput3.setText("");
        this.owner.codeInput2.setText("");
        this.owner.codeInput1.setText("");
        this.owner.codeInput1.requestFocus();
    }
}
