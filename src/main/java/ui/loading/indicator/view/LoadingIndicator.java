/*
 * A Dialog built from the zn_sdk_loading_indicator layout in the zn_sdk_DialogCommonStyle theme.
 * Its text view is exposed for a message, or can be hidden.
 */
package ui.loading.indicator.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.R;

/**
 * A spinner with a line of text under it, shown while a page waits.
 */
public class LoadingIndicator extends Dialog {

    private final TextView messageView;

    public LoadingIndicator(Context context) {
        super(context, R.style.zn_sdk_DialogCommonStyle);
        setContentView(R.layout.zn_sdk_loading_indicator);
        // findViewById finds the view only after setContentView, so this order matters.
        messageView = (TextView) findViewById(R.id.zn_sdk_loading_message);
        // A tap outside does not dismiss it; only touch-outside cancelling is turned off.
        setCanceledOnTouchOutside(false);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);
    }
}
