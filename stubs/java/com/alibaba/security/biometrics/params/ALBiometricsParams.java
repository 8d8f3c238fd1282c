/*
 * Stand-in for the biometrics SDK's params (the SDK is not served).
 */
package com.alibaba.security.biometrics.params;

import java.io.Serializable;

public class ALBiometricsParams implements Serializable {
    public boolean stepNav;
}
