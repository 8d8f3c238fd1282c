/*
 * Answers the SDK's navigation requests with plain Android intents and records its face-check
 * results through SPUtils. Both web entry points go through openUrl, which hands the address to
 * whatever app handles ACTION_VIEW.
 */
package com.alririo.induction.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alririo.induction.utils.SPUtils;
import com.pingan.base.service.DefaultService;
import com.pingan.jar.utils.config.SdkConfig;

/**
 * The pages and flags the SDK's screens ask the app for. Search opens the app's entry (the
 * course lists once logged in); the second entry is the SDK's help page.
 */
public class MbaDefaultService implements DefaultService {

    static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void openSearch(Context context) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Override
    public void openSecondEntry(Context context, boolean flag) {
        openUrl(context, SdkConfig.getConfig("FACE_HELP"));
    }

    @Override
    public void setFaceVerifyStatus(int status) {
        SPUtils.putInt("faceVerifyStatus", status);
    }

    @Override
    public void setFaceUploaded(String umid, boolean uploaded) {
        // The flag is kept per user: the key is the prefix plus umid, so umid "u1" is stored under
        // faceUploaded_u1.
        SPUtils.putBoolean("faceUploaded_" + umid, uploaded);
    }

    @Override
    public void openWebView(Activity activity, String title, String url, String shareTitle, String shareDesc,
                            String shareImage, String shareUrl, String from, boolean share, int type,
                            boolean fullScreen, boolean showTitle, int requestCode, Object extra) {
        // Only url is used; the title, share fields, flags and requestCode are ignored, and no
        // result comes back to the activity.
        openUrl(activity, url);
    }
}
