/*
 * Builds and shows a message dialog with up to two buttons from the rp_face_dialog layout. Builder
 * collects the context, message, button texts, listeners, colors and cancel flags, and sets
 * defaults in its constructor. Builder.show() creates a ConfirmDialog, whose constructor sizes the
 * window, applies the colors and texts, hides each element whose text is empty, wires the buttons
 * and shows the dialog. Click handlers keep a reference to the builder and read its listener at
 * click time, so a later setButton on the same builder changes which listener runs.
 */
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
    /**
     * Assigned in the constructor; dismiss() closes it from outside.
     */
    public Dialog dialog;

    /**
     * Constructing ConfirmDialog builds the dialog and shows it at once, so there is no separate show call.
     */
    public ConfirmDialog(final Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.rp_face_dialog, null);
        dialog.setContentView(view);


        //copyFrom After setContentView ,Before Create
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps every other setting, so only width, height
        // and gravity change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Width matches the parent so the dialog spans the screen; height wraps the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvDialogContentText = view.findViewById(R.id.abfl_dialog_content_text);
        Button btnDialogPositive = view.findViewById(R.id.abfl_dialog_positive_btn);
        Button btnDialogNegative = view.findViewById(R.id.abfl_dialog_negative_btn);

        // These are the resource colors from the Builder constructor unless setTextColors replaced
        // them.
        tvDialogContentText.setTextColor(builder.contentColor);
        btnDialogPositive.setTextColor(builder.positiveColor);
        btnDialogNegative.setTextColor(builder.negativeColor);

        // message has no default, so it is null and the text view is hidden unless setMessage
        // supplied non-empty text; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(builder.message)) {
            tvDialogContentText.setVisibility(View.GONE);
        } else {
            tvDialogContentText.setVisibility(View.VISIBLE);
            tvDialogContentText.setText(builder.message);
        }
        // positiveText defaults to "", so the positive button stays hidden until setButton is
        // called with a positive listener.
        if (TextUtils.isEmpty(builder.positiveText)) {
            btnDialogPositive.setVisibility(View.GONE);
        } else {
            btnDialogPositive.setVisibility(View.VISIBLE);
            btnDialogPositive.setText(builder.positiveText);
            btnDialogPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener decides whether the dialog closes. The default listeners
                    // NoOpPositiveListener and NoOpNegativeListener do nothing, so the dialog
                    // stays open.
                    builder.positiveListener.onClick(dialog);
                }
            });
        }
        if (TextUtils.isEmpty(builder.negativeText)) {
            btnDialogNegative.setVisibility(View.GONE);
        } else {
            btnDialogNegative.setVisibility(View.VISIBLE);
            btnDialogNegative.setText(builder.negativeText);
            btnDialogNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the positive button, the listener is read from the builder at click
                    // time and decides whether to dismiss; CancelExitListener, for example,
                    // dismisses.
                    builder.negativeListener.onClick(dialog);
                }
            });

        }

        // By default back cancels the dialog (cancelable is true), but touching outside does not
        // (canceledOnTouchOutside is false).
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // show() runs last, after the content, listeners and cancel flags are applied.
        dialog.show();
    }

    public void dismiss() {
        // The null guard lets callers dismiss without checking the field themselves.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Every setter returns this for chaining, and show() ends the chain by creating the visible
     * dialog.
     */
    public static class Builder {
        public Context context;

        public boolean cancelable;
        public boolean canceledOnTouchOutside;

        public int contentColor;
        public int positiveColor;
        public int negativeColor;

        public String message;

        public String positiveText;
        public OnPositiveClickListener positiveListener;

        public String negativeText;
        public OnNegativeClickListener negativeListener;

        public Builder(Context context) {
            // The defaults are: back cancels, outside taps do not, both buttons are hidden with
            // no-op listeners, and no message is set.
            cancelable = true;
            canceledOnTouchOutside = false;
            positiveText = "";
            positiveListener = new NoOpPositiveListener(this);
            negativeText = "";
            negativeListener = new NoOpNegativeListener(this);
            this.context = context;
            // Colors are resolved from resources here, so the context must be non-null when the
            // Builder is created.
            contentColor = ContextCompat.getColor(context, R.color.rpsdk_color_333333);
            positiveColor = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_positive);
            negativeColor = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_negative);
        }


        /**
         * The returned dialog is already showing; keep it to call dismiss() later.
         */
        public ConfirmDialog show() {
            return new ConfirmDialog(this);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Both flags are set together, for example (false, false) blocks back and outside taps
         * alike.
         */
        public Builder setCancelable(boolean cancelable, boolean canceledOnTouchOutside) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The overload is chosen by the listener's declared interface: an OnPositiveClickListener
         * fills the positive button.
         */
        public Builder setButton(String text, OnPositiveClickListener positiveActionListener) {
            this.positiveText = text;
            this.positiveListener = positiveActionListener;
            return this;
        }

        /**
         * An OnNegativeClickListener selects this overload and fills the negative button.
         */
        public Builder setButton(String text, OnNegativeClickListener negativeListener) {
            this.negativeText = text;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setTextColors(int contentColor, int positiveColor, int negativeColor) {
            this.contentColor = contentColor;
            this.positiveColor = positiveColor;
            this.negativeColor = negativeColor;
            return this;
        }


    }

    /**
     * Both interfaces have the same shape; separate types let setButton tell the two buttons
     * apart.
     */
    public interface OnPositiveClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(Dialog dialog);
    }
}
