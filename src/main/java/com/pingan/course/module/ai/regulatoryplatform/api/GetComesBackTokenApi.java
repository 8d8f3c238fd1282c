/*
 * A request that fetches the come-back token for a training. The result is parsed as an
 * IndentityResponse, which also carries the attempts left and the maximum.
 */
package com.pingan.course.module.ai.regulatoryplatform.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.course.module.ai.config.ApiConfig;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

/**
 * The come-back token of the training's last passed check.
 */
public class GetComesBackTokenApi extends ZNApi<JGSdkGenericResp<IndentityResponse>> {
    @ApiParam
    String trainingId;
    /**
     * The card and signing values are captured from RegulatoryManager when the object is
     * constructed.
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

    public GetComesBackTokenApi(String trainingId) {
        this.trainingId = trainingId;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getBaseUrl() + "/regulatory/getComesBackToken";
    }
}
