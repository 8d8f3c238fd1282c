/*
 * Builds and shows a two-button alert as soon as it is constructed. The positive button finishes
 * the activity passed in, and the negative button, having no listener, just closes the alert.
 */
package com.alririo.induction.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 退出确认框：创建即显示，确认后关闭所在页面退出应用。
 */
public class ExitDialog {

    /**
     * context must be an Activity: the click handler casts it and would throw ClassCastException
     * otherwise.
     */
    public ExitDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要退出应用吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
