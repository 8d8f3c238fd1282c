/*
 * There are only getters, so instances come from deserialising the response; the callbacks here
 * check getCode() == 200 before reading the body.
 */
package com.pingan.course.module.ai.http;

/**
 * The regulatory platform's answer: {"code":200,"message":"...","body":{...}}; code 200 passes.
 */
public class JGSdkGenericResp<T> {
    private int code;
    private String message;
    private T body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
