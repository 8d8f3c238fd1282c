package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * This is the default negative listener. It does nothing, so the dialog stays open.
 */
public class M implements N.b_2 {
    public final N.a_2 a;

    public M(N.a_2 builder) {
        this.a = builder;
    }

    @Override
    public void a(Dialog dialog) {
        // no-op
    }
}
