/*
 * Declares the sharing operations a component offers to the rest of the app. These cover sharing
 * to a chosen type, WeChat image and web sharing to friends or the timeline, mini-program and
 * email sharing, saving a poster Bitmap, and several share dialogs. It also exposes share event
 * reporting and a getter for a ShareParam.
 */
package com.pingan.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;

import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.bean.ShareEvent;
import com.pingan.common.core.share.listener.ShareDialogListener;
import com.pingan.common.core.share.listener.ShareEventListener;
import com.pingan.common.core.share.listener.ShareListener;

public interface ShareComponent extends IComponent {

    void reportShareEvent(ShareParam param, ShareEvent.EventType shareEvent, String shareType);

    void share(Context context, ShareParam.ShareType shareType, ShareParam param, ShareListener listener, String rechargeConfigJson);

    ShareParam getShareParam();

    boolean isWXInstalled(Context context);

    void shareMiniProgram(Context context, ShareParam param, ShareListener shareListener);

    void shareToEmail(Context context, ShareParam param);

    void showShareDlg(Context context, @LayoutRes int themeResId, ShareParam param,
                      String type, ShareEventListener shareEventListner,
                      ShareListener shareListener);

    void showCommonShareDialog(Context context, ShareParam param, String type, ShareListener listener);

    /**
     * Same as the four-argument form, plus a ShareDialogListener.
     */
    void showCommonShareDialog(Context context, ShareParam param, String type, ShareListener listener, ShareDialogListener dialogListener);

    void showLiveShareDialog(Context context, ShareParam param, String type, ShareListener listener);

    void showImShareDialog(Context context, ShareParam shareParam, ShareListener listener);

    /**
     * These four methods split by content (image or web page) and by target (timeline or friend).
     * Each takes a ShareListener.
     */
    void wxShareImgToTimeLine(Context context, ShareParam shareParam, ShareListener listener);
    void wxShareImgToFriend(Context context, ShareParam shareParam, ShareListener listener);
    void wxShareWebToTimeLine(final Context context, final ShareParam shareParam, ShareListener listener);
    void wxShareWebToFriend(final Context context, final ShareParam shareParam, ShareListener listener);

    /**
     * Both take an already rendered Bitmap instead of a ShareParam.
     */
    void savePosterToBlog(final Context context, final Bitmap bm);
    void savePosterToAlbum(final Context context, final Bitmap bm);

    void shareDialogCommonSetting(final Context context, final Dialog shareDialog, final ShareParam param, final ShareDialogListener dialogListener);

}
