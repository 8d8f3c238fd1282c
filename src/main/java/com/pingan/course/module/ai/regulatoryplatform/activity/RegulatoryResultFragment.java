/*
 * Shows the result of a step from the numbers the host passes in. The code decides pass or fail.
 * "time" holds the attempts left and "maxTime" the allowed ones. The one button either asks the
 * host to retry the step, or reports the result and closes.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.ai.R;

/**
 * Result of a step. A pass, or a failure with no attempt left, ends the flow with the result; a
 * failure with attempts left offers the step again.
 */
public class RegulatoryResultFragment extends RegulatoryBaseTitleFragment {
    private RegulatoryFlow mFlow;

    public static RegulatoryResultFragment newInstance(int maxTime, int time, int code, int type, RegulatoryFlow flow) {
        RegulatoryResultFragment fragment = new RegulatoryResultFragment();
        Bundle args = new Bundle();
        args.putInt("maxTime", maxTime);
        args.putInt("time", time);
        args.putInt("code", code);
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.mFlow = flow;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Only Activity.RESULT_OK counts as a pass. For example, code 10002 or RESULT_CANCELED
        // shows the failure text.
        final boolean pass = getArguments().getInt("code") == Activity.RESULT_OK;
        int time = getArguments().getInt("time");
        // For example, a failure with time 2 offers a retry. A failure with time 0 shows the OK
        // label and ends the flow.
        final boolean retry = !pass && time > 0;
        setBaseTile(getString(R.string.zn_sdk_regulatory_result_title));
        View view = inflater.inflate(R.layout.zn_sdk_fragment_regulatory, null);
        ((TextView) view.findViewById(R.id.zn_sdk_regulatory_tip_tv)).setText(pass
                ? getString(R.string.zn_sdk_regulatory_result_pass)
                : getString(R.string.zn_sdk_regulatory_result_fail, time, getArguments().getInt("maxTime")));
        TextView button = view.findViewById(R.id.zn_sdk_regulatory_btn);
        // The label follows the same three cases as the click handler: finish for a pass, verify
        // again for a retry, OK for a final failure.
        button.setText(pass ? R.string.zn_sdk_regulatory_finish : retry ? R.string.zn_sdk_ai_verify_again : R.string.zn_sdk_app_ok);
        button.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // The retry branch leaves this fragment open. Only the other branch calls finish.
                if (retry) {
                    mFlow.retryStep();
                } else {
                    // The host is notified before this fragment finishes.
                    mFlow.notifyResult();
                    finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onTitleClick(View view) {
        // Unlike RegulatoryFragment, back here reports the result instead of cancelling, so the
        // outcome still reaches the host.
        if (view.getId() == R.id.zn_sdk_header_back) {
            mFlow.notifyResult();
        }
        super.onTitleClick(view);
    }
}
