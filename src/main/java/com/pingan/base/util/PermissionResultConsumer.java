/*
 * Receives the combined permission result from selectImg. It opens the picker dialog when the
 * result is true and shows a denial toast otherwise.
 */
package com.pingan.base.util;

import android.widget.Toast;

import com.pingan.common.core.R;
import com.pingan.common.core.toast.ToastN;

import io.pareactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {
    final ImagePickerBase picker;

    PermissionResultConsumer(ImagePickerBase picker) {
        this.picker = picker;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // The null check on granted also stops the unboxing below from throwing.
        if (picker.mContext == null || granted == null) {
            return;
        }
        if (granted) {
            picker.showSelDialog();
        } else {
            ToastN.show(picker.mContext, R.string.zn_sdk_camera_storage_permission_denied, Toast.LENGTH_SHORT);
        }
    }
}
