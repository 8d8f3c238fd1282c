/*
 * Asks the learner to punch in before continuing. setData stores the two numbers, writes the
 * prompt text and resizes the window, and the punch button later hands back whatever was stored.
 * If the button is tapped before setData runs, confirm receives 0 and 0. cacel is not called
 * anywhere in this class.
 */
package com.alririo.induction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alririo.induction.R;

/**
 * 打卡框：setData 给出本次打卡的序号（ruleType）和规则下标，点“打卡”时原样回调 confirm。
 */
public class PunchCardDialog extends Dialog {
    private OnEventListener onEventListener;
    /**
     * Shown in the prompt as the punch count and passed back unchanged through confirm.
     */
    private int ruleType;
    /**
     * Not shown to the user; it is only passed back through confirm.
     */
    private int index;

    public interface OnEventListener {
        void confirm(int ruleType, int index);

        void cacel();
    }

    public PunchCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_punch_card);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_punch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    onEventListener.confirm(ruleType, index);
                }
            }
        });
    }

    /**
     * orientation 为当前屏幕方向，横屏时打卡框窄一些。
     */
    public void setData(int orientation, int ruleType, int index) {
        this.ruleType = ruleType;
        this.index = index;
        ((TextView) findViewById(R.id.tv_punch_message)).setText("第" + ruleType + "次打卡，请点击打卡继续学习");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is a share of the screen width, with integer math truncating the result. On a
        // 1080-pixel-wide screen this gives 540 in landscape and 1080*4/5 = 864 otherwise.
        lp.width = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getContext().getResources().getDisplayMetrics().widthPixels / 2
                : getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // The edited attributes only take effect once they are written back to the window.
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener. Passing null turns the punch button into a no-op.
     */
    public void setOnBuyEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
