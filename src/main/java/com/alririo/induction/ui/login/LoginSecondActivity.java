/*
 * Second login step: it shows where the code was sent, counts down 60 seconds before a resend is
 * allowed, and submits the six entered digits to the login endpoint. A successful login writes the
 * user id, display name, uuid and the isloginok flag into both MbaDataInfo and SPUtils.
 * LoginActivity reads those keys on its next start. The screen then finishes LoginActivity and
 * opens MainActivity. The countdown timer and isCanSendMessage together gate the resend link.
 */
package com.alririo.induction.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.MainActivity;
import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.bean.LoginNew;
import com.alririo.induction.databinding.ActivityLoginsecondBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.phonecode.PhoneCode;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.CommonUtils;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginSecondActivity extends BaseActivity<ActivityLoginsecondBinding> implements View.OnClickListener {
    CountDownThread countDownThread;
    PhoneCode phoneCode;
    String phoneNumber="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsecond);
        // Set by LoginActivity under the same key; if the extra is absent, getStringExtra returns
        // null and replaces the empty-string initializer.
        phoneNumber=getIntent().getStringExtra("phoneNumber");
        setTitle("登录");
        setLeftArrowIsShow(false);
        showLoading();
        showContentView();
        bindingView.tvMessage1.setText("验证码已发送到："+"+86"+phoneNumber);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 60 seconds with one-second ticks; because the flag starts false, resending stays blocked
        // until this first timer finishes.
        countDownThread = new CountDownThread(60);
        countDownThread.start();
        phoneCode=bindingView.pc1;
        addKeyEvent();
    }
    @Override
    public void onDestroy() {
        // Stops pending ticks so they no longer update views of a destroyed screen; the field is
        // always set in onCreate.
        countDownThread.cancel();
        super.onDestroy();
    }

    public void addKeyEvent() {
        bindingView.btLogin.setOnClickListener(this);
        bindingView.tvPrivary.setOnClickListener(this);
    }
    class CountDownThread extends CountDownTimer {
        private int startSeconds;
        public CountDownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CountDownThread(int startSeconds) {
            // Converts seconds to milliseconds: 60 gives a 60000 ms timer ticking every 1000 ms.
            super(startSeconds * 1000, 1000);
            this.startSeconds = startSeconds;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the counter before decrementing it, so the label reads 60s, then 59s, and so
            // on, independent of millisUntilFinished; the count restarts only because each resend
            // builds a new timer.
            bindingView.tvPrivary.setText(startSeconds + "s后重新获取");
            bindingView.tvPrivary.setTextColor(CommonUtils.getColor(R.color.light_grey_color));
            isCanSendMessage = false;
            startSeconds--;
        }
        @Override
        public void onFinish() {
            // Re-enables resending and restores the link's label and highlight colour.
            isCanSendMessage = true;
            bindingView.tvPrivary.setText("重新发送");
            bindingView.tvPrivary.setTextColor(CommonUtils.getColor(R.color.tab_tv_selected));
        }
    }
    /**
     * Starts false and is set true by onFinish or a failed resend. Resending is blocked until the
     * first countdown ends and while a resend is in flight.
     */
    boolean isCanSendMessage=false;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_login:
                doBtLogin();
                break;
            case R.id.tv_privary:
                doTvPrivary();
                break;
        }
    }

    private void doBtLogin() {
        // PhoneCode must hold exactly six entries; with five, the toast is shown and nothing is
        // sent.
        if (phoneCode.getCodes().size()!=6){
            ToastUtil.showToast("短信验证码长度不为6");
            return;
        }
        StringBuffer sb=new StringBuffer();
        // Joins the entries in order, e.g. 1, 2, 3, 4, 5, 6 become the string 123456.
        for (int i=0 ;i<phoneCode.getCodes().size();i++){
            sb.append(phoneCode.getCodes().get(i));
        }
        String codeStr=sb.toString();
        // Only onSuccess is overridden, so failures and errors go to BaseObserverHttp's own
        // handling; the button is never disabled, so the user can tap again.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getLogin(phoneNumber,"",codeStr,false,"android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                BaseObserverHttp<LoginNew>(this,false) {

                    @Override
                    public void onSuccess(LoginNew loginNew) {
                        ToastUtil.showToast("登录成功");
                        MbaDataInfo.get_mbaDataInfo().setUserId(loginNew.getUser().getUserId());
                        MbaDataInfo.get_mbaDataInfo().setShowName(loginNew.getUser().getShowName());
                        MbaDataInfo.get_mbaDataInfo().setUuid( loginNew.getUuid());
                        // These keys match what LoginActivity.checkLoginState reads, so the next
                        // launch skips the phone-number step.
                        SPUtils.putInt("userId",loginNew.getUser().getUserId());
                        SPUtils.putString("showName",loginNew.getUser().getShowName());
                        SPUtils.putString("uuid",loginNew.getUuid());
                        SPUtils.putBoolean("isloginok",true);
                        SPUtils.putString("faceImgUrl",loginNew.getUser().getFaceImgUrl());
                        SPUtils.putString("picImg",loginNew.getUser().getPicImg());
                        SPUtils.putInt("college_index",0);
                        // LoginActivity was left open beneath this screen; instance is null if it
                        // has already been destroyed.
                        if(LoginActivity.instance!=null)
                            LoginActivity.instance.finish();
                        BarUtils.startActivityForFinish(LoginSecondActivity.this,MainActivity.class);
                    }
                }));
    }

    private void doTvPrivary() {
       // 倒计时结束前不允许重新发送
       if (!isCanSendMessage) {
           return;
       }
       isCanSendMessage = false;
       // Requests a fresh code for the same number the first screen used.
       addSubscription(AlriRioHttpClient.Builder.getMBAServer().getVerificationCode(phoneNumber).
               subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                BaseObserverHttp<Object>(LoginSecondActivity.this,false) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast("发送成功");
                        // A new timer is created only after a successful resend; the flag was
                        // cleared when the request went out, so a quick second tap sends nothing.
                        countDownThread = new CountDownThread(60);
                        countDownThread.start();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Re-allows resending after a server-reported failure, since no new
                        // countdown was started.
                        isCanSendMessage = true;
                    }
                }));
    }

}
