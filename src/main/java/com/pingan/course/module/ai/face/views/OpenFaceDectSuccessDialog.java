/*
 * A dialog showing a message and a single confirm button, both texts passed to the constructor,
 * and reporting the tap through CallBack.comfirm. It cannot be cancelled, and the click handler
 * does not dismiss it, so closing it is left to the callback's owner.
 */
package com.pingan.course.module.ai.face.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.R;

/**
 * 开启人脸识别成功Dialog
 */
public class OpenFaceDectSuccessDialog extends Dialog {
    private TextView mTvContent;
    private TextView mTvComfirm;
    private CallBack mCallBack;

    public OpenFaceDectSuccessDialog(@NonNull Context context, CallBack callBack,String content,String contComfirm) {
        super(context, R.style.zn_sdk_DialogCommonStyle);
        setContentView(R.layout.zn_sdk_ai_dialog_orange_success);
        mCallBack=callBack;
        // Back presses and outside taps cannot close it; the confirm button is the only exit
        // offered here.
        setCancelable(false);

        mTvComfirm=findViewById(R.id.zn_sdk_right_btn);
        mTvComfirm.setText(contComfirm);

        mTvContent=findViewById(R.id.zn_sdk_content_tv);
        mTvContent.setText(content);

        mTvComfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // A null callback is accepted; the tap then does nothing.
                if(mCallBack!=null){
                    mCallBack.comfirm();
                }
            }
        });
    }

    public interface CallBack{
        public void comfirm();
    }
}
