/*
 * Declares a single-method callback interface that receives a Toast marked NonNull.
 */
package com.pingan.common.core.toast.custom;

import android.support.annotation.NonNull;
import android.widget.Toast;

public interface ToastShowListener {
    void onToastShown(@NonNull Toast toast);
}
