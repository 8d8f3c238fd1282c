package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class Z implements N.b_2 {
    public final fa a;

    public Z(fa target) {
        this.a = target;
    }

    /**
     * This only dismisses the dialog, with no null check, and never uses the target.
     */
    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
    }
}
