/*
 * Stand-in for the biometrics SDK's native release (the SDK is not served): there is no
 * detector to release.
 */
package com.alibaba.security.biometrics.build;

public class NativeDetector {
    public static void release() {
    }
}
