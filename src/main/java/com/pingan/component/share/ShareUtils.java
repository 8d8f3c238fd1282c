/*
 * Finds the ShareComponent registered in Components and forwards to its common share dialog; find
 * returns null when none is registered, so showCommon then throws NullPointerException.
 */
package com.pingan.component.share;

import android.content.Context;

import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.share.listener.ShareListener;
import com.pingan.component.Components;
import com.pingan.component.ShareComponent;

public class ShareUtils {

    /**
     * The common share dialog of the host's share component.
     */
    public static void showCommon(Context context, ShareParam param, String type, ShareListener listener) {
        Components.find(ShareComponent.class).showCommonShareDialog(context, param, type, listener);
    }
}
