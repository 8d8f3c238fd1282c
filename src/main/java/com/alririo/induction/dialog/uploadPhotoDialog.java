/*
 * Shows a dialog holding one image and two tap targets. Tapping the image only calls the
 * listener's upload(). Tapping the ll_cacel layout does the real work: it takes the bitmap the
 * image view currently draws, writes it as a JPEG in the cache directory and posts it as a
 * multipart file to courseAndLivePunch. After starting that request it calls cacel on the
 * listener. Callers must set the public classId, courseId, sectionId and punchOrderss fields and
 * the listener before the user taps, and call setData and setUrl to size the window and fill the
 * image.
 */
package com.alririo.induction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.http.rx.BaseObserverHttp;
import com.google.gson.Gson;
import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class uploadPhotoDialog extends Dialog {
    private int punchOrder = 0;
    private Context context;
    /**
     * Set by setData and handed back unchanged as the second argument of cacel.
     */
    private int index = 0;
    ImageView img_upload;

    /**
     * Callbacks to the host. upload runs on an image tap. cacel runs after a capture upload has
     * started, and only when punchOrderss is above zero.
     */
    public interface OnEventListener {
        void upload();
        void cacel(int punchOrder, int index);
    }

    private OnEventListener onEventListener;

    public uploadPhotoDialog(@NonNull Context context) {
        // requestFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is set.
        super(context, android.R.style.Theme_Dialog);
        Window mDialogWindow = getWindow();
        mDialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_upload_photo);
        mDialogWindow.getAttributes();
        // Touches outside the dialog do not close it, but the back key still does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.context = context;


        LinearLayout ll_cacel = findViewById(R.id.ll_cacel);
        ll_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache gives a bitmap of whatever the view shows at this moment: the
                // image loaded by setUrl, or the error drawable if that load failed.
                img_upload = findViewById(R.id.img_upload);
                img_upload.setDrawingCacheEnabled(true);
                Bitmap obmp = img_upload.getDrawingCache();
                File file = getFile(obmp);

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                // This reads the public punchOrderss field, not the value setData stored, so the
                // caller must assign punchOrderss before the tap.
                int punchOrder = punchOrderss;
                String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
                // sectionId is sent as the kpointId part and the stored uuid as web_user_login.
                // The fixed values 1, 4 and 0 fill status, type and live_or_record.
                AlriRioHttpClient.Builder.getMBAServer()
                        .courseAndLivePunch(classId, courseId, sectionId, body, 1, 4, punchOrder, 0, uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserverHttp<Object>(context, true) {
                            @Override
                            public void onSuccess(Object object) {
                                String json = new Gson().toJson(object);
                                // Gson turns an empty response object into "{}". Either that or
                                // null counts as a failure, and the dialog stays open so the user
                                // can retry.
                                if (object==null || json.equals("{}")) {
                                    ToastUtil.showToast("打卡认证失败，请重新认证！");
                                }else {
                                    ToastUtil.showToast("抓拍成功！");
                                    uploadPhotoDialog.this.dismiss();
                                }
                            }
                        });
                // This runs as soon as the request is subscribed, without waiting for the reply.
                // With punchOrderss at 0 the host is not told at all.
                if (onEventListener != null&&punchOrder>0) {
                    onEventListener.cacel(punchOrder, index);
                }
            }
        });

        img_upload = findViewById(R.id.img_upload);
        img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    onEventListener.upload();
                }
            }
        });
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies the bytes in 100 KB
     * chunks to temp.jpg in the cache directory. Each call reuses that name, and FileOutputStream
     * truncates the earlier content.
     */
    public File getFile(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(getContext().getCacheDir(), "temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            InputStream in = new ByteArrayInputStream(baos.toByteArray());
            byte buffer[] = new byte[102400];
            int count = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * A widthType of 1 makes the window full width, and any other value sets a width of 1350
     * pixels. The image view is then given the head-portrait error drawable.
     */
    public void setData(int punchOrder, int widthType, int index) {
        this.punchOrder = punchOrder;
        this.index = index;
        WindowManager.LayoutParams mDialogMarginsParam = getWindow().getAttributes();
        if (widthType == 1) {
            mDialogMarginsParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            mDialogMarginsParam.width = 1350;
        }
        Glide.with(context)
                .load("")
                .error(R.mipmap.icon_head_portrait)
                .into(img_upload);
    }

    public void setUrl(String url) {
        // img_upload is assigned in the constructor, so this guard only matters if the view lookup
        // returned null.
        if (context == null || img_upload == null) return;
        Glide.with(context)
                .load(url)
                .error(R.mipmap.icon_live_banner)
                .into(img_upload);
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    public void setOnBuyEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    //自定义参数
    public int classId;
    /**
     * These public fields are read directly by the capture click handler; none of them is set
     * inside this class.
     */
    public int courseId;
    public int sectionId;
    public int punchOrderss;
}
