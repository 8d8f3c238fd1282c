/*
 * Handles a tap on the picker dialog's camera button. It stops with a toast when camera permission
 * is missing or storage is full. Otherwise it builds the output Uri for the photo, stores it in
 * picker.mUri and launches the capture intent under CAMERA_HEAD. The picker later reads that Uri
 * to crop the photo once the camera returns.
 */
package com.pingan.base.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.Toast;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.ZnFileProvider;
import com.pingan.common.core.toast.ToastN;
import com.pingan.component.data.account.LoginBusiness;
import com.pingan.jar.utils.StorageUtils;

import image.storage.ImageFileUtils;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final ImagePickerBase picker;

    CameraClickListener(ImagePickerBase picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // PermissionChecker also takes app-op denials into account, not only the manifest grant.
        int cameraPermission = PermissionChecker.checkSelfPermission(picker.mContext, Manifest.permission.CAMERA);
        if(cameraPermission  != PackageManager.PERMISSION_GRANTED){ // 没有权限
            ToastN.show(picker.mContext, "请检查是否打开了相机权限", Toast.LENGTH_SHORT);
            return;
        }

        // Stops early when storage reports full, since the camera would have nowhere to write the
        // photo.
        if (StorageUtils.isStorageFull()) {
            ToastN.show(picker.mContext, picker.mContext.getString(R.string.zn_sdk_MyInfoFragment_SDCardFull),
                    Toast.LENGTH_LONG);
            return;
        }
        String imgPath = ImageFileUtils.getCameraFile(picker.mContext).getAbsolutePath();
        LoginBusiness.getInstance().getLoginUmid();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            picker.mUri = Uri.fromFile(ImageFileUtils.getCameraFile(picker.mContext));
        } else {
            String man = Build.MANUFACTURER;
            // This one device model keeps a plain file Uri, built from the two-argument
            // getCameraFile overload.
            if ("Meizu".equalsIgnoreCase(man) && "PRO 7-S".equals(Build.MODEL)) {
                picker.mUri = Uri.fromFile(ImageFileUtils.getCameraFile(picker.mContext,""));
            } else {
                picker.mUri = ZnFileProvider.getUriForFile(picker.mContext, new File(imgPath));
            }
        }
  
        // The camera app writes the full-size photo to this Uri; the result Intent is not read for
        // the image.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, picker.mUri);
        // A missing camera app ends up in a toast, as on the album path.
        try {
            ((BaseActivity) picker.mContext).startFragmentForResult(camera, ImagePickerBase.CAMERA_HEAD,  picker);
        } catch (Exception e) {
            ToastN.show(picker.mContext, "未找到相机", Toast.LENGTH_SHORT);
        }
        // The dialog is closed after every launch attempt, even one that failed.
        picker.popUplodImageSelect.dismiss();
    }
}
