package com.pingan.course.module.ai.regulatoryplatform;

/**
 * Outcome of a check: code 0 passes with the come-back token, -1 fails, -2 is a cancel; other
 * codes are the server's.
 */
public interface RegulatoryListener {
    /**
     * Failures raised in this module always pass an empty token.
     */
    void callBack(int code, String msg, String token);
}
