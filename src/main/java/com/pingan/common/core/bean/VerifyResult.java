package com.pingan.common.core.bean;

/**
 * The outcome of an account check or code request, handed to a VerifyResultCallback.
 */
public class VerifyResult {

    /**
     * Defaults to 0 until setStatus is called.
     */
    private int status;
    /**
     * Null until setMessage is called.
     */
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
