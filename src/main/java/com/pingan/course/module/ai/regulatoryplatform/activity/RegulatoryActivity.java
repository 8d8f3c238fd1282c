/*
 * Hosts the verification flow for one training id, swapping fragments in a single container.
 * onCreate starts by checking real-name authentication, and checkNameAndIdCard and showFirstStep
 * start the later stages; showFirstStep picks the verify step for card code "010" and the
 * regulatory step for any other code. Results from launched screens arrive in onActivityResult,
 * which turns them into a result code and shows the result fragment. notifyResult or notifyCancel
 * then reports to the manager's listener. step records which step retryStep reruns, while
 * currentStep records what is on screen.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;
import com.pingan.course.module.ai.regulatoryplatform.api.CheckNameAndIdCardNumApi;
import com.pingan.course.module.ai.regulatoryplatform.api.CheckRealNameAuthApi;
import com.pingan.course.module.ai.regulatoryplatform.api.GetComesBackTokenApi;

public class RegulatoryActivity extends BaseActivity implements RegulatoryFlow {

    private static final String TAG = "RegulatoryActivity";

    /**
     * Step ids passed to showStep; STEP_NONE is the result type used when no result applies.
     */
    public static int STEP_NONE = -1;
    public static int STEP_VERIFY = 1;
    public static int STEP_IDENTITY = 2;
    public static int STEP_REGULATORY = 3;
    public static int STEP_RESULT = 4;
    private String trainingId;
    /**
     * Stays -2 until a result arrives, which is the same code notifyCancel reports.
     */
    private int resultCode = -2;
    String resultToken;
    private String resultMessage;
    private int currentStep;
    private int step;


    final void checkNameAndIdCard() {
        ZNApiExecutor.execute(new CheckNameAndIdCardNumApi(RegulatoryManager.getInstance().getUserName(),
                RegulatoryManager.getInstance().getIDCardType()).build(), new CheckNameAndIdCardCallback(this), this);
    }

    private void checkRealNameAuth() {
        // Without a training id the screen closes at once and reports nothing to the listener.
        if (TextUtils.isEmpty(trainingId)) {
            ZNLog.e(TAG, "checkRealNameAuth mTrainingId:" + trainingId);
            finish();
            return;
        }
        ZNApiExecutor.execute(new CheckRealNameAuthApi(trainingId).build(), new CheckRealNameAuthCallback(this), this);
    }

    private void fetchComesBackToken() {
        ZNApiExecutor.execute(new GetComesBackTokenApi(trainingId).build(), new ComesBackTokenCallback(this), this);
    }



    final void showFirstStep() {
        // For example, card type 2 gives "010" and starts at STEP_VERIFY, while type 4 gives "090"
        // and starts at STEP_REGULATORY.
        showStep(RegulatoryManager.getInstance().getIDCardType().equals("010") ? STEP_VERIFY : STEP_REGULATORY, 0, STEP_NONE, 0, 0);
    }

    @Override
    public void notifyResult() {
        if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
            RegulatoryManager.getInstance().getRegulatoryListener().callBack(resultCode, resultMessage, resultToken);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZNLog.i(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        int resultTime = 0;
        int resultMaxTime = 0;
        // A cancelled result reports -2 and closes without showing the result step.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
                RegulatoryManager.getInstance().getRegulatoryListener().callBack(-2, StringUtils.getString(R.string.zn_sdk_cerification_check_in_cancel_tips), "");
            }
            finish();
            return;
        }
        // RESULT_OK (-1) becomes 0 in the stored field, and other codes pass through unchanged;
        // for example, 3 stays 3.
        this.resultCode = resultCode;
        if (this.resultCode == Activity.RESULT_OK) {
            this.resultCode = 0;
        }
        if (data != null) {
            resultMessage = data.getStringExtra("result_message");
            resultToken = data.getStringExtra("result_token");
            resultTime = data.getIntExtra("result_time", 0);
            resultMaxTime = data.getIntExtra("result_max_time", 0);
            // A success with no token requests one from the server, and the result step is still
            // shown in the meantime.
            if (this.resultCode == 0 && TextUtils.isEmpty(resultToken)) {
                fetchComesBackToken();
            }
        }

        int type = RegulatoryActivity.STEP_VERIFY;
        // Request codes 4, 6 and 5 map to the verify, regulatory and identity steps; any other
        // code keeps the verify default.
        switch (requestCode) {
            case 0x4:
                type = STEP_VERIFY;
                break;
            case 0x6:
                type = STEP_REGULATORY;
                break;
            case 0x5:
                type = STEP_IDENTITY;
                break;

        }
        showStep(RegulatoryActivity.STEP_RESULT, resultCode, type, resultTime, resultMaxTime);
    }



    @Override
    public void onBackPressed() {
        // On the result screen, back reports the stored result; on any other step it reports a
        // cancel.
        if (currentStep == RegulatoryActivity.STEP_RESULT) {
            notifyResult();
        }else {
            notifyCancel();
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zn_sdk_certification_face_verify);
        if (bundle == null) {
            trainingId = getIntent().getStringExtra("trainsID");
        } else {
            trainingId = bundle.getString("trainsID");
        }
        checkRealNameAuth();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("trainsID", trainingId);
        super.onSaveInstanceState(bundle);
    }


    @Override
    public void retryStep() {
        // Reruns the last recorded step. After a result, step holds the result type, so retrying
        // goes back to the step that produced that result.
        showStep(step, -1, STEP_NONE, 0, 0);
    }

    public static void start(Context context, String trainingId) {
        Intent intent = new Intent(context, RegulatoryActivity.class);
        intent.putExtra("trainsID", trainingId);
        context.startActivity(intent);
    }



    final void showStep(int step, int resultCode, int resultType, int resultTime, int resultMaxTime) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment f;
        // Both fields start as the requested step; for the result step, step is then overwritten
        // with resultType so retryStep can return to it.
        this.step = step;
        currentStep = step;
        if (step == STEP_VERIFY || step == STEP_REGULATORY) {
            f = RegulatoryFragment.newInstance(step, trainingId, this);
            fragmentTransaction.replace(R.id.zn_sdk_verify_container, f);
        } else if (step == STEP_IDENTITY) {
            f = IdentityFragment.newInstance(trainingId, this);
            fragmentTransaction.replace(R.id.zn_sdk_verify_container, f);
        } else {
            this.step = resultType;
            f = RegulatoryResultFragment.newInstance(resultMaxTime, resultTime, resultCode, resultType, this);
            fragmentTransaction.replace(R.id.zn_sdk_verify_container, f);
        }
        // commitAllowingStateLoss lets the swap go through even after state has been saved, for
        // example when it is called from onActivityResult or a request callback, but the change
        // can be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void notifyCancel() {
        if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
            RegulatoryManager.getInstance().getRegulatoryListener().callBack(-2, getString(R.string.zn_sdk_cerification_check_in_cancel_tips), "");
        }
    }
}
