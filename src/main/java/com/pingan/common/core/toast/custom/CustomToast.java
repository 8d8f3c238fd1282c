/*
 * Wraps a Toast. makeText builds the toast's view in code as a white 14sp TextView, carrying the
 * id android.R.id.message, inside a padded LinearLayout over the SDK toast background. create
 * wraps a Toast that is already made. The remaining methods pass straight through to the wrapped
 * toast.
 */
package com.pingan.common.core.toast.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.core.R;

/**
 * A Toast the SDK shows and can cancel. makeText builds the toast's own view: white text
 * (android.R.id.message) on a dark rounded background, so callers can restyle it on every system.
 */
public class CustomToast {

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, String msg, int duration) {
        // Padding is given in dp and scaled by density, and the int cast truncates: at density
        // 2.625, 16 by 10 dp becomes 42 by 26 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(R.drawable.zn_sdk_toast_bg);
        layout.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        layout.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        // Runs after setView, so Toast.setText finds this view's android.R.id.message TextView and
        // sets the same text again.
        toast.setText(msg);
        return new CustomToast(toast);
    }

    public static CustomToast create(Context context, Toast toast) {
        return new CustomToast(toast);
    }

    public View getView() {
        return toast.getView();
    }

    public Toast getToast() {
        return toast;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
