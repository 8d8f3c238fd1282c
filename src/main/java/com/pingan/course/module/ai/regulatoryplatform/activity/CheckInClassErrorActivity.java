/*
 * Screen telling the user that the in-class check failed for a given card id and training id.
 * start passes both values as extras; onCreate reads them from the intent or from saved state, and
 * onSaveInstanceState writes them back. Leaving with back reports -1 to the manager's listener,
 * using the same formatted message as the on-screen tip, before the activity finishes. The close
 * icon gets its own listener.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.base.activity.BaseActivity;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

public class CheckInClassErrorActivity extends BaseActivity {
    private TextView tipsView;
    private ImageView closeView;
    String cardId;
    String trainingId;


    @Override
    public void onBackPressed() {
        // The listener is told before super.onBackPressed finishes the activity.
        if (RegulatoryManager.getInstance().getRegulatoryListener() != null) {
            RegulatoryManager.getInstance().getRegulatoryListener().callBack(-1, StringUtils.getString(R.string.zn_sdk_cerification_check_in_class_error_tips,
                    cardId, trainingId), "");
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zn_sdk_activity_check_in_class_error);
        // A null bundle means a first launch; on recreation cardId comes from the state written in
        // onSaveInstanceState.
        if (bundle == null) {
            cardId = getIntent().getStringExtra("cardId");
            trainingId = getIntent().getStringExtra("trainingId");
        } else {
            cardId = bundle.getString("cardId");
            trainingId = getIntent().getStringExtra("trainingId");
        }
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("cardId", cardId);
        bundle.putString("trainingId", trainingId);
        super.onSaveInstanceState(bundle);
    }

    public static void start(Context context, String cardId, String trainingId) {
        Intent intent = new Intent(context, CheckInClassErrorActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("trainingId", trainingId);
        context.startActivity(intent);
    }


    private void initViews() {
        tipsView = findViewById(R.id.zn_sdk_tips_tv);
        closeView = findViewById(R.id.zn_sdk_title_left_iv);
        closeView.setImageResource(R.drawable.zn_sdk_ic_title_finish);
        // The tip is formatted with cardId first and trainingId second, the same arguments used
        // for the back-press message.
        tipsView.setText(StringUtils.getString(R.string.zn_sdk_cerification_check_in_class_error_tips, cardId, trainingId));
        closeView.setOnClickListener(new CheckInClassCloseListener(this));
    }

}
