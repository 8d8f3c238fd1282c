package com.pingan.base.module.http.api.account;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.jar.utils.config.SdkConfig;

/**
 * Checks the picture code typed for an (email) account; on success the server mails the account
 * a login code.
 */
public class CheckAccountRequest extends ZNApi<CheckAccountRequest.Response> {
    @ApiParam
    String account;
    @ApiParam
    String sessionId;
    @ApiParam
    String imgCode;

    public CheckAccountRequest(String account, String sessionId, String imgCode) {
        this.account = account;
        this.sessionId = sessionId;
        this.imgCode = imgCode;
    }

    @Override
    protected String getUrl() {
        return SdkConfig.getConfig("SERVER_HOST_LOGIN") + "/learn-login/checkAccount.do";
    }

    /**
     * status 0 passed, 1 already registered, 2 not registered, 3 too frequent, other refused.
     */
    public static class Response {
        /**
         * Gson fills this from the JSON answer. A missing status stays 0, which isSuccess reads as
         * passed.
         */
        public int status;
        private String message;

        public boolean isSuccess() {
            return status == 0;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The status checks exclude each other. Any other nonzero status is a refusal with no
         * check of its own.
         */
        public boolean isRegistered() {
            return status == 1;
        }

        public boolean isNotRegistered() {
            return status == 2;
        }

        public boolean isTooFrequent() {
            return status == 3;
        }
    }
}
