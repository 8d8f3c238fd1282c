package com.aliyun.player.alivcplayerexpand.util;

/**
 * Stand-in for the Aliyun player's STS refresh helper (not served). The stand-in player's
 * credentials never expire and there is no STS service to ask, so a refresh reports failure.
 */
public class VidStsUtil {

    public static void getVidSts(String vid, OnStsResultListener listener) {
        listener.onFail();
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String akId, String akSecret, String token);

        void onFail();
    }
}
