/*
 * Holds a final code and object, set once by RxBus.post and read back by its filter and map steps.
 * The object may be null.
 */
package com.alririo.induction.http.rx;

/**
 * 事件总线上传递的消息：一个整数代码和一个对象。
 */
public class RxBusBaseMessage {
    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
