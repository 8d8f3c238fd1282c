/*
 * Lets the user pick and crop an ID card photo, uploads it for recognition, fills editable number
 * and name fields from the reply, then hands off to face capture verification. A tap on the picker
 * runs goSelPic; the crop callback stores mSelPath and calls checkIdCard, which Base64-encodes the
 * image on an io thread and passes the string to uploadImage on the main thread. A successful
 * reply sets mIdCardInfo and mIDCardPath, which checkCanNext and the next button depend on. The
 * next button checks the number format and then starts FaceCaptureVerifyActivity with
 * REQ_VERIFY_FACE; onActivityResult forwards OK or CANCELED to the caller and closes this screen.
 * The cropped file is deleted before each new selection and in onDestroy, where the pending
 * conversion is also disposed.
 */
package com.pingan.course.module.ai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pablankj.utilcode.util.FileUtils;
import com.pablankj.utilcode.util.ImageUtils;
import com.pablankj.utilcode.util.KeyboardUtils;
import com.pablankj.utilcode.util.RegexUtils;
import com.pabumptech.glide.Glide;
import com.pingan.base.activity.BaseTitleActivity;
import com.pingan.base.activity.widget.TitleBar;
import com.pingan.common.core.R;
import com.pingan.common.core.bean.webview.WebViewBackType;
import com.pingan.common.core.bean.webview.WebViewParams;
import com.pingan.common.core.bean.webview.WebViewType;
import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.net.result.ApiResult;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;
import com.pingan.course.module.ai.face.activity.FaceCaptureVerifyActivity;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.ai.mobile.api.UploadIdentifyImageApi;
import com.pingan.course.module.ai.utils.IDCardSelectHelper;
import com.pingan.course.module.ai.utils.TextWatherAdapter;

import io.pareactivex.Observable;
import io.pareactivex.ObservableSource;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.functions.Consumer;
import io.pareactivex.functions.Function;
import io.pareactivex.schedulers.Schedulers;

public class IDCardActivity extends BaseTitleActivity {

    private static final String TAG = "IDCardActivity";

    /**
     * Request code passed to FaceCaptureVerifyActivity.start and matched in onActivityResult.
     */
    private static final int REQ_VERIFY_FACE = 1;
    protected ZDialog mExitDialog;

    private ImageView mSelectPicIv;
    private TextView mSelectPicTip;

    private ImageView mCardIv;
    private Group mInputGroup;
    private EditText mNumEt;
    private EditText mNameEt;
    private ImageView mCheckIv;
    private TextView mNoticeTv;
    private TextView mNextBtn;
    private ViewGroup mErrorCard;
    private IDCardSelectHelper mSelectHelper;
    /**
     * Local path of the latest cropped image; Glide loads it into mCardIv after a successful
     * upload, and it is deleted before the next selection and in onDestroy.
     */
    private String mSelPath;
    /**
     * Holds only the most recent conversion subscription from checkIdCard, so onDestroy can
     * dispose it.
     */
    private Disposable mSubscribe;
    /**
     * Recognition reply; it stays null until a successful upload, and the next button click
     * returns early while it is null.
     */
    private UploadIdentifyImageApi.Entity mIdCardInfo;
    /**
     * Image reference taken from the recognition reply; a non-empty value is one of the conditions
     * checkCanNext requires.
     */
    private String mIDCardPath;

    @Override
    protected void initTitleBar(TitleBar bar) {
        super.initTitleBar(bar);
        setBaseTile(getResources().getString(R.string.zn_sdk_ai_upload_id_card));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZNLog.i(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Only the face verification result is handled; OK or CANCELED is passed back unchanged
        // and the screen finishes, while any other result code leaves this screen open.
        if (REQ_VERIFY_FACE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the title back button both go through the confirmation dialog instead
        // of finishing directly.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_sdk_activity_idcard);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissExitDialog();

        // Removes the cropped temporary file so it does not outlive the screen.
        if (!TextUtils.isEmpty(mSelPath)) {
            FileUtils.delete(mSelPath);
        }
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    @Override
    public void onTitleClick(View v) {
        if (v.getId() == R.id.zn_sdk_header_back) {
            onBackPressed();
        }
    }

    /**
     * 退出提示框
     */
    protected void showExitDialog() {
        // The dialog is built once and reused, and the isShowing check keeps a second tap from
        // showing it again.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(IDCardActivity.this)
                    .content(R.string.zn_sdk_ai_exit_tip)
                    .negativeText(R.string.zn_sdk_cancel)
                    .positiveText(R.string.zn_sdk_confirm)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                        }
                    }).onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * The button is enabled only when all four hold: agreement selected, recognized image
     * reference present, and trimmed name and number non-empty. It runs after every text change
     * and checkbox toggle.
     */
    private void checkCanNext() {
        if (mCheckIv.isSelected() && !TextUtils.isEmpty(mIDCardPath)
                && !TextUtils.isEmpty(mNameEt.getText().toString().trim())
                && !TextUtils.isEmpty(mNumEt.getText().toString().trim())) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    private void checkIdCard(String path) {
        // The waiting indicator is cancelled either in the error consumer below or in both
        // uploadImage callbacks.
        addWaiting();
        mSubscribe = Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // Runs on the io scheduler: the bitmap is decoded from the path and
                        // compressed to a Base64 string, with 204800L passed as the compression
                        // argument.
                        Bitmap bitmap = ImageUtils.getBitmap(s);
                        String base64Str = FaceBitmapUtil.compressBitmap2Base64UTF(bitmap, 204800L);
                        // Recycled right after encoding because only the string travels
                        // downstream.
                        bitmap.recycle();
                        return Observable.just(base64Str);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        uploadImage(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A decode or compression failure ends here: the indicator is dismissed, a
                        // toast is shown, and no upload is attempted.
                        cancelWaiting();
                        ToastN.show(IDCardActivity.this, R.string.zn_sdk_my_course_upload_error, Toast.LENGTH_LONG);
                    }
                });
    }

    private void dismissExitDialog() {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    private void goSelPic() {
        // The previous cropped file is removed before a new selection starts.
        if (!TextUtils.isEmpty(mSelPath)) {
            FileUtils.delete(mSelPath);
        }
        //先触发隐藏键盘
        KeyboardUtils.hideSoftInput(IDCardActivity.this);
        // The helper is created on first use and reused; its crop callback records the new path
        // and starts recognition.
        if (mSelectHelper == null) {
            mSelectHelper = new IDCardSelectHelper(this, new IDCardSelectHelper.ImageCropListener() {
                @Override
                public void onCropFinish(String filePath) {
                    mSelPath = filePath;
                    checkIdCard(filePath);
                }
            }, null);
        }
        mSelectHelper.selectImg();
    }

    private void initListener() {

        mSelectPicIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                goSelPic();
            }
        });

        mCardIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                goSelPic();
            }
        });

        // Stays unclickable until a recognition reply arrives (onNext sets it clickable), so
        // before that only the picker icon opens selection.
        mCardIv.setClickable(false);

        mNumEt.addTextChangedListener(new TextWatherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ZNLog.e(TAG, s.toString());
                // Keeps at most the first 18 characters and only digits, plus an x or X if it is
                // at index 17 or is the last character. Examples: "12a3" becomes "123"; "12x3"
                // becomes "123" because x at index 2 is not last; "12x" stays "12x".
                StringBuilder sb = new StringBuilder();
                if (s.length() > 0) {
                    for (int i = 0; i < Math.min(s.length(), 18); i++) {
                        if (Character.isDigit(s.charAt(i))) {
                            sb.append(s.charAt(i));
                        } else {
                            if ((i == 17 || i == s.length() - 1)
                                    && String.valueOf(s.charAt(i)).equalsIgnoreCase("x")) {
                                sb.append(s.charAt(i));
                            }
                        }
                    }
                }

                // The text is rewritten only when filtering changed it. The watcher is detached
                // during setText so the write does not re-enter this method, and the cursor is
                // moved to the end.
                if (!s.toString().equals(sb.toString())) {
                    mNumEt.removeTextChangedListener(this);
                    mNumEt.setText(sb);
                    mNumEt.setSelection(sb.length());
                    mNumEt.addTextChangedListener(this);
                }
                checkCanNext();
            }
        });
        mNameEt.addTextChangedListener(new TextWatherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ZNLog.e(TAG, s.toString());
                checkCanNext();
            }

        });

        mNextBtn.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                //先触发隐藏键盘
                KeyboardUtils.hideSoftInput(IDCardActivity.this);
                if (mIdCardInfo == null) {
                    return;
                }

                // On a valid format, the error card is hidden and verification starts with the
                // typed values rather than the recognized ones. It also receives the source flag
                // from the intent (default 0), the recognized image reference and the extra
                // bundle. Otherwise the error card is shown, the title is hidden and focus moves
                // to the number field.
                if (simpleCheckIDCardInfo()) {
                    mErrorCard.setVisibility(View.GONE);
                    findViewById(R.id.zn_sdk_title_tv).setVisibility(View.VISIBLE);
                    FaceCaptureVerifyActivity.start(IDCardActivity.this, mNumEt.getText().toString(),
                            mNameEt.getText().toString(), REQ_VERIFY_FACE, getIntent().getIntExtra
                                    (AIMobileVerifyActivity.KEY_VERIFY_FROM, 0),
                            mIdCardInfo.getIdentifyImage(), getIntent().getBundleExtra(AIMobileVerifyActivity
                                    .KEY_TYPE_DATA));
                } else {
                    mErrorCard.setVisibility(View.VISIBLE);
                    findViewById(R.id.zn_sdk_title_tv).setVisibility(View.INVISIBLE);
                    mNumEt.requestFocus();
                }
            }
        });

        mCheckIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                ZNLog.e(TAG, "" + mCheckIv.isSelected());
                // Toggles the selection first so that checkCanNext and the icon choice both see
                // the new state.
                mCheckIv.setSelected(!mCheckIv.isSelected());
                checkCanNext();
                mCheckIv.setImageResource(mCheckIv.isSelected() ? R.drawable.zn_sdk_ai_icon_agree_check : R.drawable
                        .zn_sdk_ai_icon_agree);
            }
        });

        mNoticeTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                showProtocol();
            }
        });

    }

    private void initView() {
        mSelectPicIv = findViewById(R.id.zn_sdk_select_pic);
        mSelectPicTip = findViewById(R.id.zn_sdk_select_pic_tip);
        mCardIv = findViewById(R.id.zn_sdk_card_iv);
        mInputGroup = findViewById(R.id.zn_sdk_input_group);
        mNumEt = findViewById(R.id.zn_sdk_num_et);
        mNameEt = findViewById(R.id.zn_sdk_name_et);
        mCheckIv = findViewById(R.id.zn_sdk_check_iv);
        mNoticeTv = findViewById(R.id.zn_sdk_notice_tv);
        mNextBtn = findViewById(R.id.zn_sdk_next_btn);
        mErrorCard = findViewById(R.id.zn_sdk_id_card_error_layout);
        // Inserts the app name into the notice text that opens the protocol page.
        Components.find(ZNComponent.class).fillAppName(IDCardActivity.this, R.id.zn_sdk_notice_tv, R.string
                .zn_sdk_ai_id_card_notice_link);
    }

    private void showProtocol() {
        WebViewParams url = new WebViewParams();
        url.setType(WebViewType.NORMAL);
        url.setTitle(this.getString(R.string.zn_sdk_ai_software_service_protocol, Components.find(ZNComponent.class)
                .getAppName()));
        // The page address is the environment's H5_HOST value followed by a fixed page path.
        url.setUrl(PrivateEnvChecker.getEnvValue("H5_HOST")
                + "app/static/concealAgreement.html");
        url.setBackType(WebViewBackType.BACKSPACE);
        Components.find(ZNComponent.class).gotoWebview(this, url);
    }

    private boolean simpleCheckIDCardInfo() {
        // The trimmed number must pass the 18-character ID card pattern and the trimmed name must
        // be non-empty; the first emptiness test uses the untrimmed number.
        return !TextUtils.isEmpty(mNumEt.getText().toString()) && RegexUtils.isIDCard18
                (mNumEt.getText().toString().trim()) && !TextUtils.isEmpty(mNameEt.getText().toString().trim());
    }

    private void uploadImage(String base64) {
        ZNApiExecutor.execute(new UploadIdentifyImageApi(base64).build(), new ZNApiSubscriber<ApiResult<UploadIdentifyImageApi
                .Entity>>() {
            @Override
            public void onError(Throwable e) {
                // A network failure still reveals the input group, but mIDCardPath keeps its
                // previous value, which checkCanNext also checks.
                cancelWaiting();
                // 上传失败时展示输入框，由用户手动键入
                mInputGroup.setVisibility(View.VISIBLE);
                ToastN.show(IDCardActivity.this, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
            }

            @Override
            public void onNext(ApiResult<UploadIdentifyImageApi.Entity> result) {
                cancelWaiting();
                // A null, unsuccessful or empty reply only shows a toast: the inputs stay as they
                // were and mIdCardInfo is not replaced.
                if (null == result || !result.isSuccess() || null == result.getData()) {
                    ToastN.show(IDCardActivity.this, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
                    return;
                }
                mIdCardInfo = result.getData();
                // A failed parse is reported but not treated as an error, so the fields are still
                // shown and filled from the reply for the user to correct.
                if (!mIdCardInfo.isVerifySuccess()) {
                    ToastN.show(IDCardActivity.this, R.string.zn_sdk_ai_id_card_parse_fail, Toast.LENGTH_LONG);
                }
                // 展示用户信息编辑框
                mInputGroup.setVisibility(View.VISIBLE);
                // Setting the texts fires both watchers, so the returned number is filtered and
                // checkCanNext runs with the new image reference.
                mIDCardPath = mIdCardInfo.getIdentifyImage();
                mNumEt.setText(mIdCardInfo.getNationalId());
                mNameEt.setText(mIdCardInfo.getName());

                // The picker icon and tip are replaced by the cropped local image, and the card
                // view becomes clickable so that tapping it selects again.
                mSelectPicIv.setVisibility(View.GONE);
                mSelectPicTip.setVisibility(View.GONE);
                Glide.with(IDCardActivity.this)
                        .load(mSelPath)
                        .into(mCardIv);
                mCardIv.setBackgroundResource(R.drawable.zn_sdk_ai_default_id_card_frame_bg);
                mCardIv.setClickable(true);
            }
        }, IDCardActivity.this);
    }
}
