/*
 * Turns face-detection result codes into tip strings for the user and keeps the current user's
 * face settings in SharedPreferences. Tips come from string resources. getSuperviseDetectTip
 * serves supervision and falls back to a generic exception message, while getDescription serves
 * capture guidance and falls back to an empty string. The enabled, verified and uploaded flags are
 * stored in a preferences file named after the logged-in user's phone or email, so each account
 * has its own values and a login must exist before any accessor runs. Marking the face as verified
 * also sets the uploaded flag and passes it to the default service.
 */
package com.pingan.course.module.ai.face.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.base.ZNApplication;
import com.pingan.base.service.ServiceLocator;
import com.pingan.common.core.R;
import com.pingan.component.data.account.LoginBusiness;

public class FaceConstant {
    //人脸检测成功标志
    public static final int DETECT_STATUS_SUCCESS = -10001;
    //0无检测数据,-1失败,1通过,2人工
    public static final int SUPERVISE_STATUS_NULL = 0;
    public static final int SUPERVISE_STATUS_FAIL = -1;
    public static final int SUPERVISE_STATUS_PASS = 1;
    public static final int SUPERVISE_STATUS_ARTIFICIAL = 2;

    /**
     * These keys are looked up only in the per-user file named by getSPName.
     */
    public static final String KEY_FACE_IS_ENABLED = "key_is_enabled";
    //人脸验证状态
    public static final String KEY_FACE_IS_VERIFIED = "key_face_is_verified";
    //是否上传人脸
    public static final String KEY_FACE_IS_UPLOAD = "key_face_is_upload";

    public static String URL = "https://face-admin.example/";
    public static String LOG_APP_ID = "YOUR_LOG_APP_ID";

    /**
     * Reads strings through the application context, so no Activity is needed. Codes 1001, 1020
     * and DETECT_STATUS_SUCCESS give the detecting text, the same set that getSuperviseStatus
     * counts as passing. Lighting, distance and multi-face codes get their own tips.
     */
    public static String getSuperviseDetectTip(int status) {
        Context context = ZNApplication.getZNContext();
        String detectTip = "";
        switch (status) {
            case 1001:
            case DETECT_STATUS_SUCCESS:
            case 1020:
                detectTip = context.getString(R.string.zn_sdk_face_decetor_detecting_message);
                break;
            case 1010:
                detectTip = context.getString(R.string.zn_sdk_face_capture_tips_too_dark);
                break;
            case 1011:
                detectTip = context.getString(R.string.zn_sdk_face_capture_tips_too_light);
                break;
            // Pose, blur and no-face codes (1004, 1005, 1008, 1009, 1012, 1016) share the generic
            // exception text with unknown codes, so the text alone cannot tell them apart.
            case 1008:
            case 1009:
            case 1012:
                detectTip = context.getString(R.string.zn_sdk_face_decetor_exception_message);
                break;
            case 1013:
                detectTip = context.getString(R.string.zn_sdk_face_supervise_tips_too_close);
                break;
            case 1014:
                detectTip = context.getString(R.string.zn_sdk_face_supervise_tips_too_far);
                break;
            case 1004:
            case 1005:
            case 1016:
                detectTip = context.getString(R.string.zn_sdk_face_decetor_exception_message);
                break;
            case 1017:
                detectTip = context.getString(R.string.zn_sdk_face_supervise_tips_multi_face);
                break;
            default:
                detectTip = context.getString(R.string.zn_sdk_face_decetor_exception_message);
        }
        return detectTip;
    }

    /**
     * Returns true exactly for the codes whose tip is the detecting message; every other code,
     * including unknown ones, counts as not passing.
     */
    public static boolean getSuperviseStatus(int code) {
        switch (code) {
            case 1001:
            case DETECT_STATUS_SUCCESS:
            case 1020:
                return true;
            default:
                return false;
        }
    }

    /**
     * Unlike getSuperviseDetectTip, each pose direction, blur, occlusion (1023 to 1025) and
     * liveness prompt (2000 to 2040) has its own text, and unknown codes return an empty string
     * instead of a generic message.
     */
    public static String getDescription(Context mContext, int dataCode) {
        String detectTip = "";
        switch (dataCode) {
            case 1001:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_has_face);
                break;
            case 1016:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_no_face);
                break;
            case 1017:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_multi_face);
                break;
            case 1013:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_near);
                break;
            case 1014:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_far);
                break;
            case 1004:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_left);
                break;
            case 1005:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_right);
                break;
            case 1008:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_up);
                break;
            case 1009:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_down);
                break;
            case 1012:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_blur);
                break;
            case 1010:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_dark);
                break;
            case 1011:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_too_light);
                break;
            case 1023:
            case 1024:
            case 1025:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_cover_face);
                break;
            case 2030:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_detect_head_right);
                break;
            case 2040:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_detect_head_left);
                break;
            case 2000:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_detect_blink_eye);
                break;
            case 2010:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_detect_mouth_start);
                break;
            case 2020:
                detectTip = mContext.getString(R.string.zn_sdk_face_capture_tips_detect_head_start);
                break;
            default:
                detectTip = "";
                break;
        }
        return detectTip;
    }


    public static boolean isFaceEnabled(Context context) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        // Returns false when the key is missing, as for an account whose preferences file is still
        // empty.
        return shp.getBoolean(KEY_FACE_IS_ENABLED,
                false);
    }

    public static void setFaceEnabled(Context context, boolean enabled) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        // apply makes the new value visible to later reads at once, but writes to disk
        // asynchronously.
        shp.edit().putBoolean(KEY_FACE_IS_ENABLED, enabled).apply();
    }

    public static int getFaceVerified(Context context) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        // Returns 0 when never set; setFaceVerified treats only 1 as verified.
        return shp.getInt(KEY_FACE_IS_VERIFIED, 0);
    }

    public static void setFaceVerified(Context context, int isVerified) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        shp.edit().putInt(KEY_FACE_IS_VERIFIED, isVerified).apply();
        // Only a value of 1 sets the uploaded flag to true; any other value leaves it as it was,
        // so removing verification does not clear it.
        setFaceUploadByVerified(context, isVerified);
    }

    private static void setFaceUploadByVerified(Context context, int isVerified) {
        if (isVerified == 1) {
            setIsFaceUpload(context, true);
        }
    }

    public static void setIsFaceUpload(Context context, boolean isUpload) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        shp.edit().putBoolean(KEY_FACE_IS_UPLOAD, isUpload).apply();
        // Besides the local flag, the default service receives the upload state for the logged-in
        // user's umId, so a login item must be present when this runs.
        ServiceLocator.getInstance().getDefaultService().setFaceUploaded(LoginBusiness.getInstance().getLoginItem().getUmId(), isUpload);
    }

    public static boolean isFaceUpload(Context context) {
        SharedPreferences shp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
        return shp.getBoolean(KEY_FACE_IS_UPLOAD, false);
    }

    public static String getSPName() {
        // The name is "face_" plus the user's phone or email, so switching accounts switches files
        // and the flags do not carry over between users.
        return "face" + "_" + LoginBusiness.getInstance().getTelOrEmail();
    }
}
