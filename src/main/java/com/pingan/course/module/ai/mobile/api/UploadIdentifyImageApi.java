/*
 * Describes the ID-card picture upload: the single img field is sent as the parameter to the path
 * below, and the answer is read into Entity inside an ApiResult.
 */
package com.pingan.course.module.ai.mobile.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.net.result.ApiResult;
import com.pingan.course.module.ai.config.ApiConfig;

/**
 * Uploads the ID card picture (URL-encoded Base64); the server keeps it and reads the number and
 * name off it.
 */
public class UploadIdentifyImageApi extends ZNApi<ApiResult<UploadIdentifyImageApi.Entity>> {
    @ApiParam
    String img;

    public UploadIdentifyImageApi(String img) {
        this.img = img;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getServerUrl() + "/face/uploadIdentifyImage";
    }

    /**
     * Answer body: whether the upload passed, plus the identifyImage value, the ID number and the
     * name the server returned.
     */
    public static class Entity {
        private boolean verifySuccess;
        private String identifyImage;
        private String nationalId;
        private String name;

        public boolean isVerifySuccess() {
            return verifySuccess;
        }

        public String getIdentifyImage() {
            return identifyImage;
        }

        public String getNationalId() {
            return nationalId;
        }

        public String getName() {
            return name;
        }
    }
}
