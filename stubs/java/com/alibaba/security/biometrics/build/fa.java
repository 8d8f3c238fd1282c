/*
 * Stand-in for the biometrics SDK's exit action (the SDK is not served): closes the dialog.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

public class fa {
    private final Activity b;

    public fa(Activity activity) {
        this.b = activity;
    }

    public void a() {
        b.finish();
    }
}
