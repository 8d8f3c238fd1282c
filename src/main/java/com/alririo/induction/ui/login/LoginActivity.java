/*
 * First login screen. If a previous session was saved, it restores the user into MbaDataInfo and
 * opens MainActivity; otherwise it collects an 11-digit phone number and requests a verification
 * code. The request is sent only once the agreement box is ticked and the network is up. On
 * success the number goes to LoginSecondActivity under the extra key "phoneNumber". This screen
 * stays open beneath it and is finished through the static instance field once login succeeds.
 */
package com.alririo.induction.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.MainActivity;
import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.databinding.ActivityLoginBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.CheckNetwork;
import com.alririo.induction.utils.CommonUtils;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.view.ProtectionActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * The success callback reads this field rather than the text box, so it forwards the number
     * that passed validation; it is reset to empty when validation fails.
     */
    private String _phoneNumber;
    /**
     * Set in onCreate so LoginSecondActivity can finish this screen after a successful login;
     * cleared when this screen is destroyed.
     */
    public static  LoginActivity instance;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points at this object, so a newer LoginActivity
        // that already registered itself is not lost when an older one is destroyed.
        if (instance == this) instance = null;
    }
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested as one group whenever the write-storage check in checkPermission fails.
     */
    private static String[] PERMISSIONS_WRITE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Any exception from the check or the request is printed and swallowed, so screen setup
     * continues regardless.
     */
    private void checkPermission() {
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_WRITE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkLoginState(){
        // LoginSecondActivity writes the isloginok flag and the userId, showName and uuid keys
        // after a successful login; absent keys fall back to the defaults given, e.g. userId
        // becomes 0 and uuid an empty string.
        if (SPUtils.getBoolean("isloginok",false)){
            MbaDataInfo.get_mbaDataInfo().setUserId(SPUtils.getInt("userId",0));
            MbaDataInfo.get_mbaDataInfo().setShowName( SPUtils.getString("showName","示例机构"));
            MbaDataInfo.get_mbaDataInfo().setDepartment( SPUtils.getString("partment","示例机构"));
            MbaDataInfo.get_mbaDataInfo().setUuid( SPUtils.getString("uuid",""));
            // onCreate keeps running after this call returns, so the rest of the layout setup
            // still happens.
            BarUtils.startActivityForFinish(this, MainActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        checkPermission();
        checkLoginState();
        setTitle("登录");
        setLeftArrowIsShow(false);
        showLoading();
        showContentView();
        // These steps let the window draw the status bar itself, remove translucency and request
        // dark status-bar icons so they remain visible on a light background.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setFlags replaces every other paint flag with the underline flag rather than adding it.
        bindingView.ys.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        bindingView.xy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        addKeyEvent();
        instance=this;
    }
    public void addKeyEvent() {
        bindingView.xy.setOnClickListener(this);
        bindingView.ys.setOnClickListener(this);
        bindingView.btLogin.setOnClickListener(this);
        bindingView.phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only at exactly 11 characters: a 10-digit entry leaves it
                // grey and disabled, the 11th digit swaps the drawable and enables it, and a 12th
                // disables it again.
                if(charSequence.length()==11){
                    bindingView.btLogin.setBackground(CommonUtils.getDrawable(R.drawable.selector_interview_upload_resume_btn));
                    bindingView.btLogin.setEnabled(true);
                }else{
                    bindingView.btLogin.setBackground(CommonUtils.getDrawable(R.drawable.shape_grey_circular_pressed));
                    bindingView.btLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xy:
                gotoViewAgreement(v,"https://portal.example/agreement/register.html");
                break;
            case R.id.ys:
                gotoViewAgreement(v,"https://portal.example/agreement/privacy.html");
                break;
            case R.id.bt_login:
                doLogin(v);
                break;
        }
    }

    private void gotoViewAgreement(View v,String url) {
        // ProtectionActivity receives the page address under the extra key url.
        Intent intent = new Intent(LoginActivity.this, ProtectionActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    private void doLogin(View v) {
        _phoneNumber = bindingView.phoneNumberEt.getText().toString();
        // Checks run in order: empty, wrong length, agreement unticked; the first failure shows a
        // toast and returns before any network call. The length check repeats the text watcher's
        // rule inside the click handler.
        if (_phoneNumber.equals("")){
            ToastUtil.showToast("手机号码为空");
            _phoneNumber = "";
            return;
        }
        if (_phoneNumber.length()!=11){
            ToastUtil.showToast("手机号码格式不对");
            _phoneNumber = "";
            return;
        }
        if (!bindingView.cbAgree.isChecked()){
            ToastUtil.showToast("请先同意隐私条款和服务协议！");
            return;
        }
        if (CheckNetwork.isNetworkConnected(this)) {
            // Disabling the button blocks a second request while this one is pending; each of the
            // three callbacks below re-enables it.
            bindingView.btLogin.setEnabled(false);
            // The request runs on the io scheduler and delivers on the main thread, so the
            // callbacks can touch views; addSubscription hands it to the base activity.
            addSubscription(AlriRioHttpClient.Builder.getMBAServer().getVerificationCode(_phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                    BaseObserverHttp<Object>(this,false) {
                        @Override
                        public void onSuccess(Object data) {
                            bindingView.btLogin.setEnabled(true);
                            ToastUtil.showToast("发送成功");
                            //发送成功，跳转输入验证码Activity
                            Intent intent = new Intent();
                            intent.putExtra("phoneNumber",_phoneNumber);
                            // This screen is not finished here; LoginSecondActivity finishes it
                            // through instance after login succeeds.
                            BarUtils.startActivityByIntentData(LoginActivity.this, LoginSecondActivity.class,intent);
                        }
                        @Override
                        public void onFailure(int code, String message) {
                            // The base class's handling runs first, then the button is restored so
                            // the user can retry.
                            super.onFailure(code, message);
                            bindingView.btLogin.setEnabled(true);
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            bindingView.btLogin.setEnabled(true);
                        }
                    }));
        }else {
            // Offline: no request is sent and the button stays enabled.
            showSetNetworkUI(this);
        }
    }

    /**
     * 显示系统网络状态设置的界面
     *
     */
    public void showSetNetworkUI(final Context context) {
        new AlertDialog.Builder(context).setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?").setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = null;
                        // Above API 10 the public Wi-Fi settings action is used; older releases
                        // open the wireless settings screen by explicit component name.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        } else {
                            intent = new Intent();
                            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                            intent.setAction(Intent.ACTION_VIEW);
                        }
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel only closes the dialog; the user must tap login again after reconnecting.
                dialog.dismiss();
            }
        }).show();
    }

}
