/*
 * Controls a result panel that shows an example image next to the user's captured face, with retry
 * and save buttons. show stores the frame, reveals the panel and sets the title; after layout it
 * turns the frame into a bitmap scaled to the image view. Both buttons only forward to the
 * IResultFunction the host passes in.
 */
package com.pingan.course.module.ai.face.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pablankj.utilcode.util.ImageUtils;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.common.core.R;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;

/**
 * 结果界面支持
 *
 */

public class FaceDetectResultSupport {
    /**
     * Implemented by the host screen: retry restarts detection and handleCapture receives the
     * stored frame.
     */
    interface IResultFunction{
        void onRetryDetect();
        void handleCapture(PaFaceDetectFrame frame);
    }

    private PaFaceDetectFrame mFrame;
    private View mRootView;
    private TextView mTitleText;
    private ImageView mExampleIv;
    private ImageView mUserIv;
    private TextView mRetryTv;
    private TextView mSaveTv;

    private IResultFunction mFunction;

    public FaceDetectResultSupport(View rootView,TextView titleText,IResultFunction function) {
        mRootView = rootView;
        mTitleText = titleText;
        this.mFunction = function;

        mExampleIv = mRootView.findViewById(R.id.zn_sdk_example_iv);
        mUserIv = mRootView.findViewById(R.id.zn_sdk_user_iv);
        mRetryTv = mRootView.findViewById(R.id.zn_sdk_retry_tv);
        mSaveTv = mRootView.findViewById(R.id.zn_sdk_save_tv);

        mRetryTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                mFunction.onRetryDetect();
            }
        });
        mSaveTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // Passes the frame from the latest show call; before any show it is null.
                mFunction.handleCapture(mFrame);
            }
        });

        mExampleIv.setImageResource(R.drawable.zn_sdk_ai_face_detect_example_img);
    }

    /**
     * Only hides the panel; the stored frame is kept.
     */
    public void dismiss(){
        mRootView.setVisibility(View.GONE);
    }

    public void show(PaFaceDetectFrame frame){
        this.mFrame = frame;

        mRootView.setVisibility(View.VISIBLE);
        mTitleText.setText(R.string.zn_sdk_ai_face_detect_result);

        //用于缩减像素的
        mUserIv.post(new Runnable() {
            @Override
            public void run() {
                // Reads mFrame when the runnable runs, so a later show call replaces the frame
                // used here.
                Bitmap bitmap = FaceBitmapUtil.getBitmap(mFrame.frmaeWidth, mFrame.frameHeight, mFrame.frame, mFrame.frmaeOri);
                Bitmap scale = ImageUtils.scale(bitmap, mUserIv.getWidth(), mUserIv.getHeight());
                mUserIv.setImageBitmap(scale);
            }
        });

    }

}
