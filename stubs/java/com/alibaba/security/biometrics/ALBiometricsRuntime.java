/*
 * Stand-in for the biometrics SDK's runtime holder (the SDK is not served): hands the manager
 * to the dialog activity.
 */
package com.alibaba.security.biometrics;

import com.alibaba.security.biometrics.build.Wa;

public class ALBiometricsRuntime {
    public static Wa mGlobalAlBiometricManager;
}
