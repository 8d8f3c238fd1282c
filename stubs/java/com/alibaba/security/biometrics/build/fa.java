/*
 * Stand-in for the biometrics SDK's exit action (the SDK is not served): closes the dialog.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

public class fa {
    private final Activity activity;

    public fa(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        activity.finish();
    }
}
