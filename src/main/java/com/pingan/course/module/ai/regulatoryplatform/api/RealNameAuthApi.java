/*
 * A request that posts a face image together with the user's name for real-name authentication. It
 * has the same fmt, classCode and signing fields as PostFaceApi, plus userName, and it gets an
 * IndentityResponse back.
 */
package com.pingan.course.module.ai.regulatoryplatform.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.course.module.ai.config.ApiConfig;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

/**
 * Real-name check: the face image (URL-encoded Base64) against the holder's name and card.
 */
public class RealNameAuthApi extends ZNApi<JGSdkGenericResp<IndentityResponse>> {
    @ApiParam
    String img;
    @ApiParam
    String fmt;
    @ApiParam
    String classCode;
    @ApiParam
    String userName;
    /**
     * These values are taken from RegulatoryManager when the object is created.
     */
    @ApiParam
    String cardId = RegulatoryManager.getInstance().getCardId();
    @ApiParam
    String appId = RegulatoryManager.getInstance().getAppId();
    @ApiParam
    String timeStamp = RegulatoryManager.getInstance().getTimeStamp();
    @ApiParam
    String nonce = RegulatoryManager.getInstance().getNonce();
    @ApiParam
    String sign = RegulatoryManager.getInstance().getSign();

    /**
     * No argument is checked or changed here; each is sent as given.
     */
    public RealNameAuthApi(String img, String fmt, String classCode, String userName) {
        this.img = img;
        this.fmt = fmt;
        this.classCode = classCode;
        this.userName = userName;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getBaseUrl() + "/regulatory/realNameAuth";
    }
}
