/*
 * Shows short text toasts through CustomToast, with many overloads that resolve string resources
 * or fill in gravity, duration, background and spacing before reaching one of two full show
 * methods. Both full methods share static state: SHOW_TIME throttles calls, so any call within
 * 1000 ms of the last accepted one is dropped rather than queued, and OLD_TOAST keeps the last
 * toast so it is cancelled before the next appears. A null context or empty message returns
 * without touching that state. Bottom gravity is left as the toast default; any other gravity is
 * applied with zero offsets.
 */
package com.pingan.common.core.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pablankj.utilcode.util.SizeUtils;
import com.pingan.common.core.toast.custom.CustomToast;

public class ToastN {

    /**
     * Time in ms of the last accepted call; its initial 0 lets the first call through.
     */
    private static long SHOW_TIME = 0;
    private static Toast OLD_TOAST;

    /**
     * Resolves msgId from the caller's resources, so an unknown id throws from getString before
     * any toast logic; duration 0 is passed on.
     */
    public static void show(Context context, int msgId) {
        if (context == null) {
            return;
        }
        String msg = context.getResources().getString(msgId);
        show(context, msg, Gravity.BOTTOM, 0);
    }

    public static void show(Context context, int msgId, int longTime) {
        if (context == null) {
            return;
        }
        String msg = context.getResources().getString(msgId);
        show(context, msg, Gravity.BOTTOM, longTime);
    }

    public static void show(Context context, int msgId, int gravity, int longTime) {
        if (context == null) {
            return;
        }
        String msg = context.getResources().getString(msgId);
        show(context, msg, gravity, longTime);
    }


    /**
     * 带自定义背景
     *
     * @param context 上下文
     * @param msg     文本
     * @param gravity 显示方向
     * @param longTime Toast时长
     * @param backgroundId 自定义背景，若backgroundId = 0 则不设置背景
     */
    public static void show(Context context, String msg, int gravity,int longTime ,@DrawableRes int backgroundId) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // For example, after an accepted call at t=5000 any call up to t=6000 inclusive returns
        // here, while one at 6001 passes.
        long curTime = System.currentTimeMillis();
        //设置1s才能显示一次
        if (curTime - SHOW_TIME <= 1000) {
            return;
        }
        if (OLD_TOAST != null) {
            OLD_TOAST.cancel();
        }
        // The timestamp is taken only after every early return, so dropped calls never extend the
        // quiet period.
        SHOW_TIME = curTime;
        // Built on the application context, not the caller's; longTime goes to CustomToast
        // unchanged.
        CustomToast customToast = CustomToast.makeText(context.getApplicationContext(), msg, longTime);

        View view = customToast.getView();
        // With backgroundId 0 the view keeps its default background, padding and text colour.
        if (view != null && backgroundId != 0) {
            //设置background
            view.setBackgroundResource(backgroundId);
            //重新设置padding值
            view.setPadding(SizeUtils.dp2px(14), SizeUtils.dp2px(9), SizeUtils.dp2px(14), SizeUtils.dp2px(9));
            TextView messageTextView = view.findViewById(android.R.id.message);
            //设置字体颜色，必须，避免看不见字
            if (messageTextView != null)
                messageTextView.setTextColor(Color.WHITE);

        }
        // Stored before show so the next accepted call can cancel this toast.
        OLD_TOAST = customToast.getToast();
        if (gravity != Gravity.BOTTOM){
            customToast.setGravity(gravity, 0, 0);
        }
        customToast.show();
    }

    /**
     * 带自定义背景图片和文字左侧icon图片
     *
     * @param context          上下文
     * @param msg              文本
     * @param gravity          显示方向
     * @param longTime         时间
     * @param backgroundId     背景id
     * @param iconId           文字左边小icon
     * @param iconResLeftPx    文字左边小icon到弹窗左边的距离
     * @param textResTopPx     文字顶部和弹窗顶部的距离
     * @param iconResRightPx   文字右边和弹窗右边的距离
     * @param textResBottomPx  文字底部和弹窗底部的距离
     */
    public static void show(Context context, String msg, int gravity, int longTime, @DrawableRes int backgroundId, @DrawableRes int iconId, int iconResLeftPx, int textResTopPx, int iconResRightPx, int textResBottomPx) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        long curTime = System.currentTimeMillis();
        //设置1s才能显示一次
        if (curTime - SHOW_TIME <= 1000) {
            return;
        }
        if (OLD_TOAST != null) {
            OLD_TOAST.cancel();
        }
        SHOW_TIME = curTime;
        CustomToast customToast = CustomToast.makeText(context.getApplicationContext(), msg, longTime);

        View view = customToast.getView();
        // Icon, spacing and text style are applied only when a background is given.
        if (view != null && backgroundId != 0) {
            //设置background
            view.setBackgroundResource(backgroundId);
            TextView messageTextView = view.findViewById(android.R.id.message);
            //设置文本左侧icon
            if (iconId != 0) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first.
                Drawable loveDrawable = context.getDrawable(iconId);
                loveDrawable.setBounds(0, 0, loveDrawable.getMinimumWidth(), loveDrawable.getMinimumHeight());
                messageTextView.setCompoundDrawables(loveDrawable, null, null, null);
                messageTextView.setCompoundDrawablePadding(SizeUtils.dp2px(7));
            }
            // The four spacing arguments go through dp2px, so they act as dp despite the Px names;
            // the container padding is zeroed so only these margins set the gap.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) messageTextView.getLayoutParams();
            if (messageTextView != null && marginLayoutParams != null){
                view.setPadding(0, 0, 0, 0);
                //设置margin值，文字和弹窗之间的距离
                marginLayoutParams.setMargins(SizeUtils.dp2px(iconResLeftPx), SizeUtils.dp2px(textResTopPx), SizeUtils.dp2px(iconResRightPx), SizeUtils.dp2px(textResBottomPx));
                //设置字体颜色
                messageTextView.setTextColor(Color.WHITE);
                // Size is in the TextView default unit, sp.
                messageTextView.setTextSize(16);
            }

        }
        OLD_TOAST = customToast.getToast();
        if (gravity != Gravity.BOTTOM){
            customToast.setGravity(gravity, 0, 0);
        }
        customToast.show();
    }



    /**
     * Shows at the bottom with duration 0 and, through the four-argument overload, background 0,
     * so the toast keeps its default look.
     */
    public static void show(Context context, String msg) {
        show(context, msg, Gravity.BOTTOM, 0);
    }

    public static void show(Context context, String msg, int longTime) {
        show(context, msg, Gravity.BOTTOM, longTime);
    }

    public static void showCenter(Context context, String msg, int longTime ,@DrawableRes int backgroundId) {
        show(context, msg, Gravity.CENTER, longTime ,backgroundId) ;

    }

    /**
     * Centers with 20 dp left and right and 12 dp top and bottom; iconId 0 skips the icon.
     */
    public static void showCenterCommon(Context context, String msg, @DrawableRes int backgroundId) {
        show(context, msg, Gravity.CENTER, 0, backgroundId, 0, 20, 12, 20, 12);
    }
    public static void showCenterCommon(Context context, String msg, @DrawableRes int backgroundId, @DrawableRes int iconId) {
        show(context, msg, Gravity.CENTER, 0, backgroundId, iconId, 20, 12, 20, 12);
    }

    public static void show(Context context, String msg, int gravity, int longTime) {
        show(context, msg, gravity, longTime, 0);
    }

}
