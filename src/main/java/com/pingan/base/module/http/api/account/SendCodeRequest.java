package com.pingan.base.module.http.api.account;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.jar.utils.config.SdkConfig;

/**
 * Checks the picture code typed for a phone account; on success the server sends the phone an
 * SMS code.
 */
public class SendCodeRequest extends ZNApi<SendCodeRequest.Response> {
    @ApiParam
    String phone;
    @ApiParam
    String sessionId;
    @ApiParam
    String captchaSessionId;
    @ApiParam
    String imgCode;

    public SendCodeRequest(String phone, String sessionId, String captchaSessionId, String imgCode) {
        this.phone = phone;
        this.sessionId = sessionId;
        this.captchaSessionId = captchaSessionId;
        this.imgCode = imgCode;
    }

    @Override
    protected String getUrl() {
        return SdkConfig.getConfig("SERVER_HOST_LOGIN") + "/learn-login/sendCode.do";
    }

    /**
     * status 0 sent; otherwise refused, code "-13" for a wrong picture code.
     */
    public static class Response {
        /**
         * A missing status stays 0 after Gson parsing, which isSuccess treats as sent.
         */
        public int status;
        private String message;
        private String code;

        public boolean isSuccess() {
            return status == 0;
        }

        public String getMessage() {
            return message;
        }

        /**
         * This is a string, not a number: compare it with "-13", not with the int -13.
         */
        public String getCode() {
            return code;
        }
    }
}
