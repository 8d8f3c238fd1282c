/*
 * The host-facing API of the regulatory SDK. The result of checkBeforeTraining arrives later
 * through the RegulatoryListener passed in, not as a return value.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import android.content.Context;

/**
 * What the host app calls on the regulatory SDK.
 */
public interface IRegulatory {
    boolean initSdkWithEnvironment(Context context, int env, String appId);

    void configUserInfo(int idCardType, String userName, String cardId);

    void checkBeforeTraining(Context context, String videoId, String timeStamp, String nonce, String sign,
                             RegulatoryListener regulatoryListener);

    String getSDKVersion();

    void release();
}
