/*
 * Stand-in for the biometrics SDK's runtime holder (the SDK is not served): hands the manager
 * to the dialog activity.
 */
package com.alibaba.security.biometrics;

import com.alibaba.security.biometrics.build.BiometricsManager;

public class ALBiometricsRuntime {
    public static BiometricsManager mGlobalAlBiometricManager;
}
