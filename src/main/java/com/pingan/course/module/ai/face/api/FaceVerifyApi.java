package com.pingan.course.module.ai.face.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.course.module.ai.config.ApiConfig;

/**
 * Live-face check of the logged-in user (URL-encoded Base64 image) for a verify type (0/1 login,
 * 2/3 live home, 4 test, 5 training sign-up, 6 live room) and its business id.
 */
public class FaceVerifyApi extends ZNApi<ResponseData<FaceVerifyApi.Entity>> {
    @ApiParam
    String img;
    @ApiParam
    String verifyType;
    @ApiParam
    String bizId;

    /**
     * The type is sent as decimal text, e.g. 6 becomes "6". img must already be URL-encoded
     * Base64, as BaseVerifySupport prepares it.
     */
    public FaceVerifyApi(String img, int verifyType, String bizId) {
        this.img = img;
        this.verifyType = String.valueOf(verifyType);
        this.bizId = bizId;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getServerUrl() + "/face/verify";
    }

    /**
     * Filled from the response; the ticket is kept by the caller only when verified is true.
     */
    public static class Entity {
        private boolean verified;
        private String ticket;

        public boolean isVerified() {
            return verified;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
