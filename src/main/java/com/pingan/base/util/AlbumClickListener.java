/*
 * Handles a tap on the picker dialog's album button by opening the system image picker over
 * external images. The result goes back to the picker under ALBUM_HEAD.
 */
package com.pingan.base.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.toast.ToastN;

class AlbumClickListener implements View.OnClickListener {
    final ImagePickerBase picker;

    AlbumClickListener(ImagePickerBase picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Any failure here shows the no-album toast, including no app to handle the intent and an
        // mContext that is not a BaseActivity.
        try {
            ((BaseActivity) picker.mContext).startFragmentForResult(intent, ImagePickerBase.ALBUM_HEAD, picker);
        } catch (Exception e) {
            ToastN.show(picker.mContext, picker.mContext.getString(R.string.zn_sdk_no_photo_album), Toast.LENGTH_SHORT);
        }
        // The dialog is closed whether or not the launch succeeded.
        picker.popUplodImageSelect.dismiss();
    }
}
