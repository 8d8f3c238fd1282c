/*
 * Stand-in for the biometrics SDK's result callback (the SDK is not served).
 */
package com.alibaba.security.biometrics;

public interface ALBiometricsEventListener {
    /**
     * @param code   0 when the check was done, -1 when the dialog closed before
     * @param passed true when the person completed the check
     */
    void onFinish(int code, boolean passed);
}
