package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * This is the default positive listener. It does nothing, so the dialog stays open.
 */
public class L implements N.c_2 {
    public final N.a_2 a;

    public L(N.a_2 builder) {
        this.a = builder;
    }

    @Override
    public void a(Dialog dialog) {
        // no-op
    }
}
