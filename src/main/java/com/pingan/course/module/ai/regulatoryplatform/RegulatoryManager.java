/*
 * Process-wide singleton that holds SDK configuration and the current session's signing values,
 * and starts the pre-training check. initSdkWithEnvironment runs first to store the app id and set
 * up the context, logging and API executor. configUserInfo stores the user and card id.
 * checkBeforeTraining then stores the signing values and listener and takes one of three paths: it
 * shows a missing-id dialog, opens the error screen when no video id is given, or sends the
 * in-class check request. Other classes read the stored values back through the getters, and
 * release clears them and tears down the context, log and executor.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import android.content.Context;
import android.text.TextUtils;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.ai.face.control.FaceControl;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.base.ZNApplication;
import com.pingan.common.core.R;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.component.data.account.LoginBusiness;
import com.pingan.course.module.ai.config.ApiConfig;
import com.pingan.course.module.ai.http.OtherApiErrorHandler;
import com.pingan.course.module.ai.regulatoryplatform.activity.CheckInClassErrorActivity;
import com.pingan.course.module.ai.regulatoryplatform.api.CheckStudentInClassApi;

import java.lang.reflect.Field;

public class RegulatoryManager implements IRegulatory {
    private static final String TAG = "RegulatoryManager";
    String mCardId;
    private String mAppId;
    private String mUserName;
    private String mVersion;
    private String mNonce;
    private String mSign;
    private String mTimeStamp;
    private boolean mRestartFlag;
    /**
     * 0x2 is the value that getIDCardType maps to "010", which is the same code it returns for any
     * type it does not list.
     */
    private int mIdCardType = 0x2;
    private RegulatoryListener mRegulatoryListener;
    private int mInitStatus = -1;
    private int mEnv;

    private RegulatoryManager() {
    }

    /**
     * Sends the in-class check for this video on the global executor; CheckInClassCallback is
     * given this manager, the context and the video id so it can handle the reply.
     */
    private void checkInClass(Context context, String videoId) {
        ZNApiExecutor.globalExecute(new CheckStudentInClassApi(videoId).build(), new CheckInClassCallback(this, context, videoId));
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final RegulatoryManager instance = new RegulatoryManager();
    }


    public static RegulatoryManager getInstance() {
        return InstanceHolder.instance;
    }

    public static String getVersion() {
        return ApiConfig.sdkVersion;
    }


    /**
     * Uses reflection to read the detector manager's private mControl and set that control's
     * mContext field to null; any exception, such as a missing field or a null control, is
     * swallowed.
     */
    private void releasePaFaceDetector() {
        try {
            Field control = PaFaceDetectorManager.class.getDeclaredField("mControl");
            control.setAccessible(true);
            FaceControl faceControl = (FaceControl) control.get(PaFaceDetectorManager.getInstance());
            Field context = faceControl.getClass().getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(faceControl, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void checkBeforeTraining(Context context, String videoId, String timeStamp, String nonce, String sign,
                                     RegulatoryListener regulatoryListener) {
        mRegulatoryListener = regulatoryListener;
        mSign = sign;
        mTimeStamp = timeStamp;
        mNonce = nonce;
        // Each new check resets the flag that isRestartFlag reports.
        mRestartFlag = false;
        // A null or empty card id (before configUserInfo, or after release sets it to "") shows
        // only the dialog; its callback then reports -1 to the listener.
        if (TextUtils.isEmpty(mCardId)) {
            ZDialog.newOrangeStandardBuilder(context)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_cerification_id_num_is_null)
                    .positiveText(R.string.zn_sdk_app_ok)
                    .onPositive(new IdCardMissingCallback(RegulatoryManager.this)).build().show();
        } else {
            // An empty video id skips the request and opens the error screen with an empty
            // training id.
            if (StringUtils.isEmpty(videoId)) {
                CheckInClassErrorActivity.start(context, mCardId, "");
                return;
            }
            checkInClass(context, videoId);
        }
    }


    @Override
    public void configUserInfo(int idCardType, String userName, String cardId) {
        mIdCardType = idCardType;
        mUserName = userName;
        mCardId = cardId;
        // The card holder is the SDK's logged-in user; the card id identifies them in its requests.
        LoginBusiness.getInstance().getLoginItem().setUmId(cardId);
    }

    public String getAppId() {
        return mAppId;
    }

    public String getCardId() {
        return mCardId;
    }


    // 将配置的证件类型转换为平台使用的证件编码
    public String getIDCardType() {
        // Types not listed fall back to "010"; for example, mIdCardType 4 gives "090" and 3 gives
        // "010".
        String idcardType = "010";
        switch (mIdCardType) {
            case 2:
                idcardType = "010";
                break;
            case 4:
                idcardType = "090";
                break;
            case 8:
                idcardType = "030";
                break;
            case 32:
                idcardType = "035";
                break;
            case 16:
                idcardType = "100";
                break;
            case 64:
                idcardType = "000";
                break;
        }
        return idcardType;
    }

    public String getNonce() {
        return mNonce;
    }

    public RegulatoryListener getRegulatoryListener() {
        return mRegulatoryListener;
    }

    @Override
    public String getSDKVersion() {
        return ApiConfig.sdkVersion;
    }

    public String getSign() {
        return mSign;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public boolean initSdkWithEnvironment(Context context, int env, String appId) {
        // Only env 1 or 2 is accepted, with a non-empty app id and a non-null context; on failure
        // no state is changed.
        if (StringUtils.isEmpty(appId) || !(env == 1 || env == 2) || context == null) {
            ZNLog.e(TAG, "init error!");
            return false;
        }
        mEnv = env;
        mAppId = appId;
        mVersion = ApiConfig.sdkVersion;
        // Keeps the application context rather than the context the caller passed in.
        ZNApplication.setZNContext(context.getApplicationContext());
        // Env 1 uses the production server with debug logging off; env 2 uses the test server with
        // debug logging on.
        ApiConfig.setUseTestServer(env != 0x1);
        ZNLog.setIsDebug(env != 0x1);

        ZNLog.init();

        // The executor is set up last, after logging, and release later passes null to it.
        ZNApiExecutor.init(OtherApiErrorHandler.sErrorConsumer);
        return true;
    }

    public boolean isRestartFlag() {
        return mRestartFlag;
    }

    @Override
    public void release() {
        // Fields are reset to empty strings rather than null, so checkBeforeTraining's isEmpty
        // test still sees no card; mIdCardType, mEnv and the restart flag keep their values.
        mAppId = "";
        mUserName = "";
        mCardId = "";
        mRegulatoryListener = null;
        mNonce = "";
        mVersion = "";
        mSign = "";
        mTimeStamp = "";
        ZNApplication.setZNContext(null);
        ZNLog.closeLog();
        ZNApiExecutor.init(null);

    }


}
