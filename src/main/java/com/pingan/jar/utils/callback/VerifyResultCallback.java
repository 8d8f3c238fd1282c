/*
 * Callback handing back one VerifyResult through onResult.
 */
package com.pingan.jar.utils.callback;

import com.pingan.common.core.bean.VerifyResult;

public interface VerifyResultCallback {
    void onResult(VerifyResult result);
}
