/*
 * Builder gathers texts from string resources, plus a plain negative string, and two callbacks;
 * build() then makes the dialog and fills its four views from the standard layout. Each view whose
 * text was never set is hidden with GONE. Otherwise it shows the text. Both buttons get a click
 * listener that dismisses first and then calls the callback if one was given. The constructor sets
 * the content view, and it must run before text() and button() look up views by id.
 */
package com.pingan.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.R;

/**
 * The SDK's standard dialog: a title, a message and up to two buttons. A button closes the dialog
 * and then runs its callback.
 */
public class ZDialog extends Dialog {

    public interface Callback {
        void onClick();
    }

    /**
     * Package-private, so callers get a dialog through the Builder; setContentView here is what
     * lets findViewById in text() find the title, content and button views.
     */
    ZDialog(Context context) {
        super(context, R.style.zn_sdk_DialogCommonStyle);
        setContentView(R.layout.zn_sdk_dialog_standard);
    }

    /**
     * The standard dialog with an orange confirm button.
     */
    public static Builder newOrangeStandardBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Callback onPositive;
        private Callback onNegative;

        Builder(Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder content(@StringRes int resId) {
            content = context.getString(resId);
            return this;
        }

        public Builder positiveText(@StringRes int resId) {
            positiveText = context.getString(resId);
            return this;
        }

        public Builder negativeText(@StringRes int resId) {
            return negativeText(context.getString(resId));
        }

        public Builder negativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(Callback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(Callback callback) {
            onNegative = callback;
            return this;
        }

        /**
         * Any field left null hides its view; for example, setting title, content and positiveText
         * but no negativeText gives a dialog with one button.
         */
        public ZDialog build() {
            ZDialog dialog = new ZDialog(context);
            dialog.text(R.id.zn_sdk_dialog_title, title);
            dialog.text(R.id.zn_sdk_dialog_content, content);
            dialog.button(R.id.zn_sdk_dialog_positive, positiveText, onPositive);
            dialog.button(R.id.zn_sdk_dialog_negative, negativeText, onNegative);
            return dialog;
        }
    }

    /**
     * Returns the view even when it was hidden, so button() can still attach its listener to a
     * hidden button.
     */
    private TextView text(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
        return view;
    }

    private void button(int id, CharSequence text, final Callback callback) {
        text(id, text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is allowed; such a button only closes the dialog.
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }
}
