/*
 * A request that posts a face image for the regulatory face check. TrainVerifySupport builds it
 * with the encoded image, fmt "jpg" and its trainId as classCode. The reply is an
 * IndentityResponse with a token and the attempt counts.
 */
package com.pingan.course.module.ai.regulatoryplatform.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.course.module.ai.config.ApiConfig;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

/**
 * Face check of the training (URL-encoded Base64 image).
 */
public class PostFaceApi extends ZNApi<JGSdkGenericResp<IndentityResponse>> {
    @ApiParam
    String img;
    @ApiParam
    String fmt;
    @ApiParam
    String classCode;
    /**
     * Like the other regulatory APIs, these values are read from RegulatoryManager at
     * construction, not at send time.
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
     * The image string is stored as given. Any encoding must be done by the caller, as
     * TrainVerifySupport does with FaceBitmapUtil.
     */
    public PostFaceApi(String img, String fmt, String classCode) {
        this.img = img;
        this.fmt = fmt;
        this.classCode = classCode;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getBaseUrl() + "/regulatory/postFace";
    }
}
