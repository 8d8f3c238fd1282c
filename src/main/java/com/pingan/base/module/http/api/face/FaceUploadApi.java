/*
 * Posts the four annotated fields as a form to the login host's faceUpload.do address through
 * ZNApi.build(). Gson then parses the JSON answer into Response, which reports success only when
 * status is 0 and hands back its verified flag as sent.
 */
package com.pingan.base.module.http.api.face;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.jar.utils.config.SdkConfig;

/**
 * Enrols the account's face (Base64 image), the account proven by its password or SMS code.
 */
public class FaceUploadApi extends ZNApi<FaceUploadApi.Response> {
    @ApiParam
    String password;
    @ApiParam
    String phone;
    @ApiParam
    String verifyCode;
    @ApiParam
    String img;

    public FaceUploadApi(String password, String phone, String verifyCode, String img) {
        this.password = password;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.img = img;
    }

    @Override
    protected String getUrl() {
        // The path is joined to the configured host as plain text, so a host value that ends with
        // a slash yields a double slash in the address.
        return SdkConfig.getConfig("SERVER_HOST_LOGIN") + "/learn-login/faceUpload.do";
    }

    public static class Response {
        private int status;
        private String message;
        private boolean verified;

        public boolean isSuccess() {
            return status == 0;
        }

        public boolean isVerified() {
            return verified;
        }
    }
}
