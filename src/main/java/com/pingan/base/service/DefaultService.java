/*
 * Declares a host-implemented ModuleService for opening search, a second entry and web pages, and
 * for recording face-verification status and upload state per umid.
 */
package com.pingan.base.service;

import android.app.Activity;
import android.content.Context;

/**
 * Host pages and flags the SDK screens reach through ServiceLocator.getDefaultService().
 */
public interface DefaultService extends ModuleService {

    void openSearch(Context context);

    void openSecondEntry(Context context, boolean flag);

    void setFaceVerifyStatus(int status);

    void setFaceUploaded(String umid, boolean uploaded);

    /**
     * Takes fourteen positional arguments, with several Strings and booleans side by side, so
     * callers must keep the declared order.
     */
    void openWebView(Activity activity, String title, String url, String shareTitle, String shareDesc,
                     String shareImage, String shareUrl, String from, boolean share, int type,
                     boolean fullScreen, boolean showTitle, int requestCode, Object extra);
}
