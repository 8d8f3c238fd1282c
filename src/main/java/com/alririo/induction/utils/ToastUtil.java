/*
 * Shows a short toast through the application context, so no Activity is needed.
 */
package com.alririo.induction.utils;

import android.widget.Toast;

import com.alririo.induction.app.MBAHelperApplication;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(MBAHelperApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
