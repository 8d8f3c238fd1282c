/*
 * Static helpers that start an activity by class, either with a new Intent or with a
 * caller-supplied Intent whose extras are kept.
 */
package com.alririo.induction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转。
 */
public class BarUtils {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * 带上 intent 里的参数打开 cls。
     */
    public static void startActivityByIntentData(Context context, Class<?> cls, Intent intent) {
        // setClass changes the caller's intent in place and replaces any earlier target component.
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * 打开 cls 并关闭当前页面。
     */
    public static void startActivityForFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // finish runs right after startActivity, so the new screen opens and the current one
        // leaves the back stack.
        activity.finish();
    }
}
