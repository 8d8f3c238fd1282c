/*
 * A title-less dialog with a transparent window that shows a download path and reports the confirm
 * click through a listener. setData fills the text view, and the confirm button passes that text
 * back to the listener if one is set.
 */
package com.alririo.induction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alririo.induction.R;

/**
 * 下载完成提示框：显示文件保存的位置，点“确定”回调 FeedbackOk。
 */
public class FeedDialog extends Dialog {
    /**
     * May be null, in which case clicks are ignored; it can be set or replaced at any time before
     * the click.
     */
    private OnEventListener onEventListener;
    private final TextView tvContent;

    public interface OnEventListener {
        void FeedbackOk(String explain);
    }

    public FeedDialog(Context context) {
        super(context);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the layout's own background show instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_feed);
        tvContent = findViewById(R.id.tv_feed_content);
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    // Passes the whole displayed text, prefix included: after setData("/a.mp4")
                    // the listener receives "文件已下载到：/a.mp4". The button does not dismiss the
                    // dialog itself.
                    onEventListener.FeedbackOk(tvContent.getText().toString());
                }
            }
        });
    }

    public void setData(String path) {
        // Until this is called, the text view shows whatever the layout sets.
        tvContent.setText("文件已下载到：" + path);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
