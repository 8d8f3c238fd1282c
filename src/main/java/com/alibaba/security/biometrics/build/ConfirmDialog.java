package com.alibaba.security.biometrics.build;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;

public class ConfirmDialog {
    public Dialog a;

    /**
     * Constructing ConfirmDialog builds the dialog and shows it at once, so there is no separate show call.
     */
    public ConfirmDialog(final Builder builder) {
        a = new Dialog(builder.a);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.a).inflate(R.layout.rp_face_dialog, null);
        a.setContentView(view);


        //copyFrom After setContentView ,Before Create
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(a.getWindow().getAttributes());
        // The dialog is full width, as tall as its content, and centred.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        a.getWindow().setAttributes(layoutParams);

        TextView tvDialogContentText = (TextView) view.findViewById(R.id.abfl_dialog_content_text);
        Button btnDialogPositive = (Button) view.findViewById(R.id.abfl_dialog_positive_btn);
        Button btnDialogNegative = (Button) view.findViewById(R.id.abfl_dialog_negative_btn);

        tvDialogContentText.setTextColor(builder.c);
        btnDialogPositive.setTextColor(builder.g);
        btnDialogNegative.setTextColor(builder.j);

        // A null or empty message hides the text view.
        if (TextUtils.isEmpty(builder.b)) {
            tvDialogContentText.setVisibility(View.GONE);
        } else {
            tvDialogContentText.setVisibility(View.VISIBLE);
            tvDialogContentText.setText(builder.b);
        }
        // Each button is shown only when its text is non-empty. Builder texts default to "", so
        // buttons stay hidden until set.
        if (TextUtils.isEmpty(builder.f)) {
            btnDialogPositive.setVisibility(View.GONE);
        } else {
            btnDialogPositive.setVisibility(View.VISIBLE);
            btnDialogPositive.setText(builder.f);
            btnDialogPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener decides whether the dialog closes. The default listeners
                    // NoOpPositiveListener and NoOpNegativeListener do nothing, so the dialog stays open.
                    builder.h.a(a);
                }
            });
        }
        if (TextUtils.isEmpty(builder.i)) {
            btnDialogNegative.setVisibility(View.GONE);
        } else {
            btnDialogNegative.setVisibility(View.VISIBLE);
            btnDialogNegative.setText(builder.i);
            btnDialogNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.k.a(a);
                }
            });

        }

        // By default back cancels the dialog (d is true), but touching outside does not (e is
        // false).
        a.setCancelable(builder.d);
        a.setCanceledOnTouchOutside(builder.e);
        a.show();
    }

    public void dismiss() {
        if (a != null) {
            a.dismiss();
        }
    }

    public static class Builder {
        public Context a;

        public boolean d;
        public boolean e;

        public int c;
        public int g;
        public int j;

        public String b;

        public String f;
        public OnPositiveClickListener h;

        public String i;
        public OnNegativeClickListener k;

        /**
         * The defaults are an empty positive and negative text, no-op listeners and the SDK
         * colours from the context.
         */
        public Builder(Context context) {
            d = true;
            e = false;
            f = "";
            h = new NoOpPositiveListener(this);
            i = "";
            k = new NoOpNegativeListener(this);
            this.a = context;
            c = ContextCompat.getColor(context, R.color.rpsdk_color_333333);
            g = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_positive);
            j = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_negative);
        }


        public ConfirmDialog show() {
            return new ConfirmDialog(this);
        }

        public Builder setMessage(String message) {
            this.b = message;
            return this;
        }

        /**
         * These two overloads differ only by listener type, so passing a bare null listener will
         * not compile.
         */
        public Builder setCancelable(boolean cancelable, boolean canceledOnTouchOutside) {
            this.d = cancelable;
            this.e = canceledOnTouchOutside;
            return this;
        }

        public Builder setButton(String text, OnPositiveClickListener positiveActionListener) {
            this.f = text;
            this.h = positiveActionListener;
            return this;
        }

        public Builder setButton(String text, OnNegativeClickListener negativeListener) {
            this.i = text;
            this.k = negativeListener;
            return this;
        }

        public Builder setTextColors(int contentColor, int positiveColor, int negativeColor) {
            this.c = contentColor;
            this.g = positiveColor;
            this.j = negativeColor;
            return this;
        }


    }

    /**
     * This is the positive-button listener and receives the shown dialog.
     */
    public interface OnPositiveClickListener {
        void a(Dialog dialog);
    }

    /**
     * This is the negative-button listener and receives the shown dialog.
     */
    public interface OnNegativeClickListener {
        void a(Dialog dialog);
    }
}
