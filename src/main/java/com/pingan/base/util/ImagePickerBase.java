/*
 * Base class for picking a head image. selectImg asks for camera and storage permissions, and
 * PermissionResultConsumer then calls showSelDialog, which builds a bottom sheet with album,
 * camera, optional default-head and cancel buttons. The album and camera listeners launch through
 * the BaseActivity in mContext, with this class as the result listener. onFragmentResult routes
 * results by request code: album results go through imageUpload, and camera results go through
 * photographUplod using mUri, both into cropPhoto. Crop results go to croppedImageUpload.
 * Default-head results go to whichever callback the constructor set. Subclasses supply cropping,
 * upload, the handler and the default-head button.
 */
package com.pingan.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.pablankj.utilcode.util.UriUtils;
import com.patbruyelle.rxpermissions2.RxPermissions;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.toast.ToastN;

import image.storage.ImageFileUtils;

import de.pagreenrobot.event.EventBus;

import java.io.File;

public abstract class ImagePickerBase implements BaseActivity.FragmentResultListener {

    /**
     * Same value as Activity.RESULT_OK, so onFragmentResult can compare against it directly.
     */
    public static final int RESULT_OK = -1;

    /**
     * Request codes passed to startFragmentForResult. They must stay distinct, because
     * onFragmentResult tells results apart only by these numbers.
     */
    protected static final int ALBUM_HEAD = 6;
    protected static final int CAMERA_HEAD = 7;
    /**
     * 从设置页面，返回到刷新头像图片页
     */
    protected static final int TO_DEFAULT_HEAD_REQUEST = 5;
    protected static final int IMAGE_CROP = 8;


    protected static final int UPLOAD_IMAGE_INITIAL = -1;
    protected static final int UPLOAD_IMAGE_CODE = 1;
    protected static final int UPLOAD_IMAGE_SUSSCESS = 0;
    protected static final int UPLOAD_IMAGE_FAILED = -200;

    /**
     * Assigned by the subclass's initHandler, which both constructors call.
     */
    protected Handler handler;
    protected Activity mContext;
    /**
     * Stays null until showSelDialog runs. The button listeners dismiss it, so they rely on the
     * dialog having been shown first.
     */
    protected Dialog popUplodImageSelect = null;
    private static final String TAG = "ImagePickerBase";
    protected String fromWhere = "";

    /**
     * Each constructor sets exactly one of these two callbacks and leaves the other null.
     */
    protected ResultCallback mCb;
    protected UrlCallback mCbUrl;

    public interface ResultCallback {
        void onResult(int imageFrom, int resultCode);
    }

    public interface UrlCallback {
        void onUrlResult(int requestCode, String result);
    }


    /**
     * initHandler runs inside this constructor, before the subclass's own field initializers, so
     * an override must not depend on them.
     */
    public ImagePickerBase(Activity activity, ResultCallback cb) {
        mContext = activity;
        mCb = cb;
        initHandler();
    }

    public ImagePickerBase(Activity activity, UrlCallback cb) {
        mContext = activity;
        mCbUrl = cb;
        initHandler();
    }

    /**
     * Builds a new dialog on every call and replaces any earlier one in popUplodImageSelect.
     */
    final void showSelDialog() {
        View uplodImageAlbum;
        uplodImageAlbum = LayoutInflater.from(mContext)
                .inflate(R.layout.zn_sdk_pop_upload_select_new, null);
        popUplodImageSelect = new Dialog(mContext, R.style.zn_sdk_FullHeightDialog);
        Window window = popUplodImageSelect.getWindow();
        window.setGravity(Gravity.BOTTOM);
        popUplodImageSelect.setCanceledOnTouchOutside(true);
        popUplodImageSelect.setContentView(uplodImageAlbum);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with wrap-content height, placed at the bottom, so the dialog looks like a
        // bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Button openAlbum = uplodImageAlbum.findViewById(R.id.zn_sdk_open_album);
        openAlbum.setOnClickListener(new AlbumClickListener(this));

        Button openCamera = uplodImageAlbum.findViewById(R.id.zn_sdk_open_camera);
        openCamera.setOnClickListener(new CameraClickListener(this));

        // Without the default-head option, both its button and the divider above it are hidden.
        if (hasDefaultHeadItem()) {
            Button openDefault = uplodImageAlbum.findViewById(R.id.zn_sdk_open_default);
            setDefaultHeadImg(openDefault);
        } else {
            uplodImageAlbum.findViewById(R.id.zn_sdk_open_default).setVisibility(View.GONE);
            uplodImageAlbum.findViewById(R.id.zn_sdk_bottom_line).setVisibility(View.GONE);
        }

        Button openCancel = uplodImageAlbum.findViewById(R.id.zn_sdk_cancel_album);
        openCancel.setOnClickListener(new CancelClickListener(this));

        if (mContext != null && !mContext.isFinishing()) {

            // isDestroyed exists only from API 17, hence the version guard. A finished or
            // destroyed activity cannot show a dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed()) {
                return;
            }
            popUplodImageSelect.show();
        }

    }

    protected abstract boolean hasDefaultHeadItem();

    public abstract void initHandler();


    /**
     * Display the default head portrait picture
     *
     * @param btnOpenDefault head control
     */
    public abstract void setDefaultHeadImg(Button btnOpenDefault);


    /**
     * Crop the photos selected from the album
     */
    public void imageUpload(Intent data) {
        // A null Intent is ignored silently, while an Intent without a data Uri shows the
        // picture-error toast.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Up to M, the picked Uri is resolved to a file path and re-wrapped as a file Uri.
                // A null or empty path means no crop starts.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    String path = ImageFileUtils.getPathFromIntent(data, mContext);
                    if (path != null && !path.equals("")) {
                        Uri cutUri = Uri.fromFile(new File(path));
                        cropPhoto(cutUri);
                    }
                } else {
                    cropPhoto(uri);
                }

            } else {
                ToastN.show(mContext, mContext.getString(R.string.zn_sdk_pic_error), Toast.LENGTH_SHORT);
            }
        }
    }

    public abstract void croppedImageUpload(Intent data);


    public abstract void cropPhoto(Uri uri);


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through, so nothing is cropped or uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == ALBUM_HEAD) {
                imageUpload(data);
            }
            if (requestCode == CAMERA_HEAD) {
                String man = Build.MANUFACTURER;
                // On these two device models, reading the photo is put off by 200 ms through a
                // Handler on the current thread's looper.
                if ("samsung".equalsIgnoreCase(man)
                        && ("SCH-I939".equals(Build.MODEL) || "SCH-I939D".equals(Build.MODEL))) {
                    new Handler().postDelayed(new DelayedPhotographUpload(this), 200);

                } else {
                    photographUplod();

                }
            }
            if (requestCode == IMAGE_CROP) {
                croppedImageUpload(data);

            }
            if (requestCode == TO_DEFAULT_HEAD_REQUEST) {

                // For ResultCallback users, 2 marks the default-head source. Listeners are then
                // told to refresh, through two broadcasts and an EventBus post.
                if (mCb != null) {
                    mCb.onResult(2, 0);
                    Intent intent = new Intent();
                    intent.setAction("com.pingan.mlplayer.updateView");
                    mContext.sendBroadcast(intent);
                    EventBus.getDefault().post(Class.class);
                    Intent brIntent = new Intent();
                    brIntent.setAction(mContext.getString(R.string.zn_sdk_info_broad_action));
                    mContext.sendBroadcast(brIntent);
                }

                // For UrlCallback users, the chosen image's URL is read from the imgUrl extra and
                // passed on with request code 2. A missing extra sends nothing.
                if (mCbUrl != null && data != null) {
                    String url = data.getStringExtra("imgUrl");
                    if (url != null) {
                        mCbUrl.onUrlResult(2, url);
                    }
                }

            }
        }
    }

    /**
     * Written by CameraClickListener before the camera launches, and read here once the camera
     * returns.
     */
    Uri mUri;

    public void photographUplod() {
        String man = Build.MANUFACTURER;
        // On vivo devices running M or later, the Uri is rebuilt from the camera file through
        // UriUtils instead of reusing mUri.
        if ("vivo".equalsIgnoreCase(man) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String imgPath = ImageFileUtils.getCameraFile(mContext).getAbsolutePath();
            Uri ur = UriUtils.file2Uri(new File(imgPath));
            cropPhoto(ur);
        } else {
            cropPhoto(mUri);
        }

    }

    public void selectImg() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // RxPermissions emits one Boolean for the whole request, true only if all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionResultConsumer(this));
    }
}
