/*
 * Read-only envelope; callers compare getCode with 0 before reading the payload field their
 * endpoint fills.
 */
package com.example.http.rx;

/**
 * 接口返回的统一外层：code 为 0 表示成功，内容在 result、data 或 material 之一。
 */
public class HttpResponse<T> {
    private int code;
    private String message;
    private T result;
    private T data;
    private T material;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public T getMaterial() {
        return material;
    }
}
