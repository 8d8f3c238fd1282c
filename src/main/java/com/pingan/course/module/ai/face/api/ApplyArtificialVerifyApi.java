/*
 * Request object whose four ApiParam fields are set once by the constructor. getUrl adds a fixed
 * path to the configured server URL. The reply parses as ResponseData of Entity.
 */
package com.pingan.course.module.ai.face.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.course.module.ai.config.ApiConfig;

/**
 * Hands the face image and the ID card to a manual check.
 */
public class ApplyArtificialVerifyApi extends ZNApi<ResponseData<ApplyArtificialVerifyApi.Entity>> {
    @ApiParam
    String img;
    @ApiParam
    String name;
    @ApiParam
    String id;
    @ApiParam
    String idCardPath;

    public ApplyArtificialVerifyApi(String img, String name, String id, String idCardPath) {
        this.img = img;
        this.name = name;
        this.id = id;
        this.idCardPath = idCardPath;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getServerUrl() + "/face/applyArtificialVerify";
    }

    /**
     * Declares no fields, so nothing from the reply's data is read into it.
     */
    public static class Entity {
    }
}
