/*
 * Builds a modal, title-less dialog over a transparent window background from
 * R.layout.dialog_learn_time, then connects its single button to an optional listener. Touching
 * outside the dialog does not close it, and upload is not called anywhere in this class.
 */
package com.alririo.induction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.alririo.induction.R;

/**
 * 学习时长超限提示框，点“确定”回调 cacel。
 */
public class LearnTimeDialog extends Dialog {
    private OnEventListener onEventListener;

    public interface OnEventListener {
        void cacel(int mPosition);

        void upload();
    }

    public LearnTimeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_learn_time);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    // The position argument is always 0 because the dialog keeps no position of
                    // its own.
                    onEventListener.cacel(0);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null makes the button do nothing.
     */
    public void setOnBuyEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
