/*
 * A request to check a name against an ID card number of a given type. The signing fields are
 * filled from RegulatoryManager, and getUrl names the endpoint.
 */
package com.pingan.course.module.ai.regulatoryplatform.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.course.module.ai.config.ApiConfig;
import com.pingan.course.module.ai.http.JGSdkGenericResp;

import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

/**
 * Whether the name and the card of the given type belong together (code 200).
 */
public class CheckNameAndIdCardNumApi extends ZNApi<JGSdkGenericResp<Object>> {
    @ApiParam
    String name;
    @ApiParam
    String idType;
    /**
     * The field initializers run when the object is constructed, so the card, app id, timestamp,
     * nonce and sign are those current at that moment, not when the request is sent.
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

    public CheckNameAndIdCardNumApi(String name, String idType) {
        this.name = name;
        // Both values are stored as given. Null or empty input is not checked here.
        this.idType = idType;
    }

    @Override
    protected String getUrl() {
        // The base URL comes from ApiConfig each time getUrl is called.
        return ApiConfig.getBaseUrl() + "/regulatory/checkNameAndIdCard";
    }
}
