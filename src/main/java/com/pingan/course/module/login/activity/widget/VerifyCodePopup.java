/*
 * A popup that asks for a four-character image captcha for a phone or email account. The
 * constructor splits the country code, inflates the layout, dims the window and loads the first
 * captcha. The input boxes are wired to watcher and listener classes. sendCode reads the code and
 * starts either an account check for email or a send-code request for phone. The subscriber for
 * that request sets verified and the error text, calls the VerifyResultCallback, and dismisses the
 * popup on success. Requests are held in a CompositeDisposable, which dismiss clears along with
 * restoring the window.
 */
package com.pingan.course.module.login.activity.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import widget.loading.dialog.view.LoadingDialog;

import com.pabumptech.glide.Glide;
import com.pabumptech.glide.load.engine.DiskCacheStrategy;
import com.pabumptech.glide.load.model.GlideUrl;
import com.pabumptech.glide.load.model.LazyHeaders;
import com.pingan.base.module.http.api.account.CheckAccountRequest;
import com.pingan.base.module.http.api.account.SendCodeRequest;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastN;
import com.pingan.jar.utils.AccountUtils;
import com.pingan.jar.utils.callback.VerifyResultCallback;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.config.SdkConfig;

import io.pareactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodePopup extends PopupWindow {
    String account;
    ImageView captchaView;
     /**
      * Shows the tips text with the masked account, set once in initViews.
      */
     TextView tipsView;
    /**
     * Hidden when a request is sent or the captcha refreshes. The send-code subscriber shows it on
     * failure.
     */
    TextView errorView;
    private ImageView closeView;
    ImageView refreshView;
    /**
     * Built once in createRefreshAnimation. CaptchaLoadListener clears it from refreshView when an
     * image arrives.
     */
    RotateAnimation refreshAnimation;
    Context context;
    FrameLayout refreshLayout;
     DetectDeleteEditText codeInput1;
     DetectDeleteEditText codeInput2;
     DetectDeleteEditText codeInput3;
     DetectDeleteEditText codeInput4;
    private View contentView = null;
    private View dividerView1;
    private View dividerView2;
    private View dividerView3;
    private View dividerView4;
    /**
     * Written only by the two subscribers: true after a successful reply, false after a failed
     * reply or a network error.
     */
    boolean verified = false;
    /**
     * Digits shown after "+" in the masked account, e.g. "86".
     */
    String countryCode;
    /**
     * The code as passed in, e.g. "0086". It is the prefix that getFullAccount adds to the
     * account.
     */
    String areaCode;
    /**
     * The upper-cased code captured by the latest sendCode call.
     */
    String inputCode = "";
    String sessionId = "";
    LoadingDialog loadingDialog = null;
    /**
     * When null, the subscribers fall back to the popup's own failure handlers, and a success only
     * closes the popup.
     */
    VerifyResultCallback resultCallback = null;
    private CompositeDisposable disposables;

    /**
     * A null or empty code gives "86" for display and "0086" as prefix. A code such as "0044"
     * becomes countryCode "44" and areaCode "0044". A bare "00" is kept as it is, because the
     * length check needs at least three characters.
     */
    public VerifyCodePopup(Context context, String countryCode, String account, String sessionId) {
        if (TextUtils.isEmpty(countryCode)) {
            init(context, "86", "0086", account, sessionId);
            return;
        }
        // A code without a "00" prefix is shown as it is in the masked account.
        this.countryCode = countryCode;
        if (countryCode.startsWith("00") && countryCode.length() >= 3) {
            this.countryCode = countryCode.substring(2);
        }
        init(context, this.countryCode, countryCode, account, sessionId);
    }

    /**
     * An empty box or one with more than one character makes this false.
     */
    final boolean isCodeComplete() {
        return this.codeInput1.getText().length() == 1 && this.codeInput2.getText().length() == 1 && this.codeInput3.getText().length() == 1 && this.codeInput4.getText().length() == 1;
    }

    /**
     * Email accounts go to CheckAccountRequest with the raw account. Any other account is treated
     * as a phone number and goes to SendCodeRequest with the prefix from getFullAccount. The
     * loading dialog shown here is dismissed by the subscriber. Each subscription goes into
     * disposables so dismiss can drop it.
     */
    final void sendCode() {
        this.inputCode = getInputCode();
        this.loadingDialog.showLoading();
        this.errorView.setVisibility(View.GONE);
        if (AccountUtils.isEmail(this.account)) {
            this.disposables.add(ZNApiExecutor.globalExecute(new CheckAccountRequest(this.account, sessionId, this.inputCode).build(), new CheckAccountSubscriber(this)));
        } else {
            this.disposables.add(ZNApiExecutor.globalExecute(new SendCodeRequest(getFullAccount(), sessionId, sessionId, this.inputCode).build(), new SendCodeSubscriber(this)));
        }
    }

    /**
     * Closing the popup also drops requests in flight, hides the keyboard and restores full window
     * brightness.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss drops replies still in flight, so the subscribers do not
        // update the popup after it has closed.
        this.disposables.clear();
        if (this.context != null) {
            if (this.context instanceof Activity) {
                CommonUtil.shrinkKeyboard((Activity) this.context);
            }
            setWindowAlpha((Activity) this.context, 1.0f);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // PopupShownRunnable runs on the main thread 200 ms after the popup is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new PopupShownRunnable(this), 200L);
    }

    private void bindListeners() {
        this.closeView.setOnClickListener(new CloseClickListener(this));
        this.refreshLayout.setOnClickListener(new RefreshClickListener(this));
        this.codeInput1.addTextChangedListener(new FirstCodeWatcher(this));
        this.codeInput2.addTextChangedListener(new SecondCodeWatcher(this));
        this.codeInput2.setDelKeyEventListener(new SecondCodeDeleteListener(this));
        this.codeInput3.addTextChangedListener(new ThirdCodeWatcher(this));
        this.codeInput3.setDelKeyEventListener(new ThirdCodeDeleteListener(this));
        this.codeInput4.addTextChangedListener(new FourthCodeWatcher(this));
        this.codeInput4.setDelKeyEventListener(new FourthCodeDeleteListener(this));
        this.captchaView.setOnClickListener(new CaptchaClickListener(this));
    }

    /**
     * For a phone number longer than eight characters, the first three characters and everything
     * from index 8 on are kept, with five stars in between. Example: countryCode "86" and
     * "13812345678" give "+86 138*****678". A number of eight characters or fewer shows only "+86
     * ". Email accounts are shown in full.
     */
    private String getMaskedAccount() {
        String maskedAccount;
        if (TextUtils.isEmpty(this.account)) {
            maskedAccount = "";
        } else if (AccountUtils.isEmail(this.account)) {
            maskedAccount = this.account;
        } else {
            StringBuilder builder = new StringBuilder().append("+");
            builder.append(this.countryCode);
            builder.append(" ");
            if (this.account.length() > 8) {
                String phoneFirst3 = this.account.substring(0, 3);
                builder.append(phoneFirst3 + "*****" + this.account.substring(8, this.account.length()));
            }
            maskedAccount = builder.toString();
        }

        return maskedAccount;
    }

    private String getInputCode() {
        // Example: boxes "a", "b", "3", "x" give "AB3X".
        String code = this.codeInput1.getText().toString() + this.codeInput2.getText().toString() + this.codeInput3.getText().toString() + this.codeInput4.getText().toString();
        return code.toUpperCase();
    }

    private String getServerHost() {
        // The login host from SdkConfig comes before the captcha path in refreshCaptcha's URL.
        return SdkConfig.getConfig("SERVER_HOST_LOGIN");
    }

    private void createRefreshAnimation() {
        // One full turn around the icon's centre every 1000 ms, at a steady speed, repeating until
        // CaptchaLoadListener clears it.
        this.refreshAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.refreshAnimation.setInterpolator(new LinearInterpolator());
        this.refreshAnimation.setFillAfter(false);
        this.refreshAnimation.setRepeatCount(Animation.INFINITE);
        this.refreshAnimation.setDuration(1000);
    }

    private void initViews() {
        // Runs after init's setOutsideTouchable(true), so the value that stays in force is false.
        setOutsideTouchable(false);
        setFocusable(true);
        // contentView must already be inflated; init calls this only after setContentView.
        this.closeView = this.contentView.findViewById(R.id.zn_sdk_ivclose);
        this.tipsView = this.contentView.findViewById(R.id.zn_sdk_vertips);
        // The masked account from getMaskedAccount fills the placeholder in the tips string.
        this.tipsView.setText(String.format(this.context.getString(R.string.zn_sdk_ver_pop_tips), new Object[]{getMaskedAccount()}));
        this.captchaView = this.contentView.findViewById(R.id.zn_sdk_ivvercode);
        this.refreshView = this.contentView.findViewById(R.id.zn_sdk_ivrefresh);
        this.codeInput1 = this.contentView.findViewById(R.id.zn_sdk_code1);
        this.codeInput2 = this.contentView.findViewById(R.id.zn_sdk_code2);
        this.codeInput3 = this.contentView.findViewById(R.id.zn_sdk_code3);
        this.codeInput4 = this.contentView.findViewById(R.id.zn_sdk_code4);
        this.dividerView1 = this.contentView.findViewById(R.id.zn_sdk_view1);
        this.dividerView2 = this.contentView.findViewById(R.id.zn_sdk_view2);
        this.dividerView3 = this.contentView.findViewById(R.id.zn_sdk_view3);
        this.dividerView4 = this.contentView.findViewById(R.id.zn_sdk_view4);
        this.errorView = this.contentView.findViewById(R.id.zn_sdk_tverror);
        this.refreshLayout = this.contentView.findViewById(R.id.flrefresh);
        // Focus starts in the first box, and refreshCaptcha puts it back there after clearing.
        this.codeInput1.requestFocus();
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getFullAccount() {
        // areaCode "0086" gives the bare account. Any other code is prefixed: "0044" and
        // "7700900123" give "00447700900123".
        if ("0086".equals(this.areaCode)) {
            return this.account;
        }
        return this.areaCode + this.account;
    }

    /**
     * Clears all four boxes and the error, then fetches a new image. The account is URL-encoded in
     * the query and also sent in a "headerMap" header that HttpDataSource builds from a userName
     * entry. Memory and disk caching are both off, so every call asks the server for a new
     * captcha.
     */
    public void refreshCaptcha() {
        this.errorView.setVisibility(View.GONE);
        this.codeInput1.setText("");
        this.codeInput2.setText("");
        this.codeInput3.setText("");
        this.codeInput4.setText("");
        this.codeInput1.requestFocus();
        Map<String, String> headMap = new HashMap();
        headMap.put("userName", getFullAccount());
        Glide.with(this.context).load(new GlideUrl(getServerHost() + "/learn-login/getSafeImgCaptcha.do?userName=" + Uri.encode(getFullAccount()), new LazyHeaders.Builder().addHeader("headerMap", HttpDataSource.getInstance().getHeaderMap(headMap)).build())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new CaptchaLoadListener(this)).into(this.captchaView);
    }

    @SuppressLint("InflateParams")
    private void init(Context context, String countryCode, String areaCode, String account, String sessionId) {
        this.account = account;
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.context = context;
        this.sessionId = sessionId;
        this.loadingDialog = new LoadingDialog((Activity) context);
        this.disposables = new CompositeDisposable();
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zn_sdk_layout_verify_pop, null);
        setContentView(this.contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        if (context != null) {
            setWindowAlpha((Activity) context, 0.5f);
        }
        setOutsideTouchable(true);
        initViews();
        createRefreshAnimation();
        bindListeners();
        refreshCaptcha();
    }

    /**
     * An alpha of exactly 1.0 clears FLAG_DIM_BEHIND. Any other value adds it, unless Build.BRAND
     * in lower case matches the one brand checked. Writing lp back at the end is what applies the
     * new alpha.
     */
    public static void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            String phoneBrand = Build.BRAND;
            if (phoneBrand == null || !phoneBrand.toLowerCase().equals("oneplus")) {
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Picks the toast in order: already registered, not registered, too frequent, then the server
     * message. For not registered, ToB mode wins over the email-or-phone text. It is called only
     * when no result callback is set. CheckFailureRunnable then runs 200 ms later on the main
     * thread.
     */
    void handleCheckFailure(CheckAccountRequest.Response response) {
        boolean emailAccount = AccountUtils.isEmail(this.account);
        if (response.isRegistered()) {
            ToastN.show(this.context, this.context.getString(emailAccount ? R.string.zn_sdk_email_has_registered : R.string.zn_sdk_number_has_registered), Toast.LENGTH_SHORT);
        } else if (response.isNotRegistered()) {
            ToastN.show(this.context, this.context.getString(AccountUtils.isTobMode() ? R.string.zn_sdk_not_register_tob : emailAccount ? R.string.zn_sdk_email_not_register : R.string.zn_sdk_phoneNum_not_register), Toast.LENGTH_SHORT);
        } else if (response.isTooFrequent()) {
            ToastN.show(this.context, this.context.getString(R.string.zn_sdk_too_frequent), Toast.LENGTH_SHORT);
        } else {
            ToastN.show(this.context, response.getMessage(), Toast.LENGTH_SHORT);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new CheckFailureRunnable(this), 200);
    }

    void handleSendCodeFailure(SendCodeRequest.Response response) {
        // The response is not read here. SendCodeFailureRunnable runs 200 ms later on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SendCodeFailureRunnable(this), 200L);
    }
}
