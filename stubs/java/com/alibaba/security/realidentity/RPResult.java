/*
 * Stand-in for the real-person verification SDK's result (the SDK is not served).
 */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
