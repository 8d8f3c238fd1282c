/*
 * Stand-in for the verification SDK's broadcast helper (the SDK is not served): the dialog's
 * receiver is unregistered by its activity, so nothing is left to dismiss.
 */
package com.alibaba.security.common.utils;

public class LocalBroadcastManagerUtils {
    public static void dismiss() {
    }
}
