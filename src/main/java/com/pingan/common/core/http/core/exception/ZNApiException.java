package com.pingan.common.core.http.core.exception;

/**
 * A server answer that carries one of the SDK-wide error codes.
 */
public class ZNApiException extends RuntimeException {

    public static final int CODE_KICKED_OUT = -4;
    public static final int CODE_SERVER_MESSAGE = -100;

    private final int code;

    public ZNApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The codes the SDK's error handler acts on.
     */
    public static boolean isGlobalCode(int code) {
        // True for -4, -100, 41766 and 41767 only; every other code, including 0 (success), is not
        // global.
        return code == CODE_KICKED_OUT || code == CODE_SERVER_MESSAGE || code == 41766 || code == 41767;
    }
}
