/*
 * Checks a picked ID-card image's format and sends it to the system crop activity, which writes
 * the cropped image to a new JPEG path in the app's image directory. cropPhoto works out and
 * stores that path before it launches the crop. croppedImageUpload later hands the same stored
 * path to the ImageCropListener, so for one image the two must run in that order. The head-item
 * and handler hooks of ImagePickerBase do nothing here.
 */
package com.pingan.course.module.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.pablankj.utilcode.util.ImageUtils;
import com.pablankj.utilcode.util.UriUtils;
import com.pingan.base.util.ImagePickerBase;
import com.pingan.common.core.R;
import com.pingan.common.core.toast.ToastN;
import com.pingan.jar.utils.StorageUtils;

import java.io.File;

public class IDCardSelectHelper extends ImagePickerBase {

    /**
     * May be null; croppedImageUpload then does nothing.
     */
    private IDCardSelectHelper.ImageCropListener mImageCropListener;
    /**
     * Set by each cropPhoto call and read by croppedImageUpload. It is null before the first crop.
     */
    private String mOutPutPath;
    /**
     * Holds the Activity given to the constructor, which is why cropPhoto can cast it to start the
     * crop.
     */
    private Context mContext;

    public IDCardSelectHelper(Activity context,IDCardSelectHelper.ImageCropListener imageCropListener, ResultCallback resultCallback) {
        super(context, resultCallback);
        this.mImageCropListener = imageCropListener;
        mContext = context;
    }

    @Override
    protected boolean hasDefaultHeadItem() {
        return false;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setDefaultHeadImg(Button btnLocal) {

    }

    @Override
    public void cropPhoto(Uri sourcePhotoUri) {
        // The path is replaced before the type check, so a rejected image still overwrites the
        // previous mOutPutPath.
        mOutPutPath = getOutPutPath();
        Uri outPutUri = Uri.fromFile(new File(mOutPutPath));
        // The type is read from the picked image; an empty type or anything other than JPEG, PNG,
        // JPG or BMP shows an error and starts no crop.
        ImageUtils.ImageType imageType = ImageUtils.getImageType(UriUtils.uri2File(sourcePhotoUri));
        String imageTypeStr = imageType == null ? null : imageType.getValue();
        if (TextUtils.isEmpty(imageTypeStr)){
            ToastN.show(mContext,R.string.zn_sdk_ai_image_type_error,Toast.LENGTH_SHORT);
            return;
        }
        if(!"JPEG".equalsIgnoreCase(imageTypeStr) && !"PNG".equalsIgnoreCase(imageTypeStr)
                && !"JPG".equalsIgnoreCase(imageTypeStr) && !"BMP".equalsIgnoreCase(imageTypeStr)){
            ToastN.show(mContext,R.string.zn_sdk_ai_image_type_error,Toast.LENGTH_SHORT);
            return;
        }

        // The result comes back to the Activity's onActivityResult under the base class's
        // IMAGE_CROP request code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
        intent.setDataAndType(sourcePhotoUri, "image/*");
        intent.putExtra("crop", "circle");
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the cropper writes the image to outPutUri
        // instead of putting a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("noFaceDetection", true); // no face detection
        ((Activity)mContext).startActivityForResult(intent, IMAGE_CROP);
    }

    @Override
    public void croppedImageUpload(Intent data) {
        if (mImageCropListener != null) {
            mImageCropListener.onCropFinish(mOutPutPath);
        }
    }

    public String getOutPutPath() {
        // The file is named by the current time in milliseconds, so two crops made in the same
        // millisecond would get the same path.
        final String fileName = System.currentTimeMillis() + ".jpg";
        return StorageUtils.getImageDir(mContext) + File.separator + fileName;
    }

    public interface ImageCropListener {
        public void onCropFinish(String path);
    }
}
