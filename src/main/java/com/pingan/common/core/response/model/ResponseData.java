/*
 * Holds the code, message and data that Gson fills in. A missing code stays 0 and so counts as
 * success in isSuccess.
 */
package com.pingan.common.core.response.model;

/**
 * The server's answer: {"code":0,"message":"...","data":{...}}; code 0 is success.
 */
public class ResponseData<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
