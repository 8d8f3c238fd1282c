package com.pingan.common.core.toast.custom;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A Toast the SDK shows and can cancel.
 */
public class CustomToast {

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, String msg, int duration) {
        return new CustomToast(Toast.makeText(context, msg, duration));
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
