/*
 * Builds a loading dialog, a spinner beside a message, and shows it at once; closeDialog hides it
 * later.
 */
package com.example.http.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求中的加载框。
 */
public class HttpDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding values are raw pixels, not dp.
        layout.setPadding(40, 30, 40, 30);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(24, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because a window feature can't be requested once
        // content is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The back key can dismiss it, so it may already be closed when the caller gets to it.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Skips a null dialog or one that is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
