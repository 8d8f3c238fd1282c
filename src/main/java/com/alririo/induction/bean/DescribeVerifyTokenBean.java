package com.alririo.induction.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Holds a verification token response: the request id, the URL of the verification page and the
 * token itself.
 */
public class DescribeVerifyTokenBean extends BaseObservable implements Serializable {

    private String requestId;
    private String verifyPageUrl;
    private String verifyToken;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVerifyPageUrl() {
        return verifyPageUrl;
    }

    /**
     * The setter is spelled setVerifyPageUr but writes verifyPageUrl; callers must use this exact
     * name.
     */
    public void setVerifyPageUr(String verifyPageUr) {
        this.verifyPageUrl = verifyPageUr;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
