/*
 * Shows a two-button alert on construction. Confirming finishes the given activity, and cancelling
 * only closes the alert.
 */
package com.alririo.induction.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 有视频正在下载时的退出确认框：创建即显示，确认后关闭页面。
 */
public class ExitDownLoadDialog {

    /**
     * Nothing is kept on the instance; the alert is built and shown here. The positive click casts
     * context to Activity, so any other Context type throws on click.
     */
    public ExitDownLoadDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("视频正在下载，退出后下载将暂停，确定退出吗？")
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
