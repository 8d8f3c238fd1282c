/*
 * Stand-in for the real-person verification SDK's callback (the SDK is not served).
 */
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult auditResult, String code, String msg);
}
