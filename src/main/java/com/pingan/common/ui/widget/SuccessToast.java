/*
 * Shows a short, centred toast with a custom layout that holds the message, first cancelling the
 * toast from the previous call.
 */
package com.pingan.common.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.core.R;
import com.pingan.common.core.toast.custom.CustomToast;

public class SuccessToast {

    /**
     * Static, so one slot is shared by every caller; it holds the toast that CustomToast reports
     * for the latest call.
     */
    private static Toast OLD_TOAST;

    public static void show(Context context, String msg) {
        if(OLD_TOAST != null){
            OLD_TOAST.cancel();
        }
        //加载布局文件
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.zn_sdk_common_success_toast_layout, null);
        TextView tv = toastRoot.findViewById(R.id.zn_sdk_content_tv);
        tv.setText(msg);
        //使用自定义的布局文件
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        CustomToast customToast = CustomToast.create(context, toast);
        OLD_TOAST = customToast.getToast();
        customToast.show();
    }
}
