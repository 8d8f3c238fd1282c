/*
 * The identity step page of the regulatory flow. newInstance puts the training id in the fragment
 * arguments and keeps the flow object in a plain field. The start button opens the face identity
 * screen for a result through the host activity, so the result goes to the activity's
 * onActivityResult and not to the fragment's. The title's back icon tells the flow to cancel
 * before the base title handling runs.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.ai.R;

/**
 * The identity step: a live check (blink) in RegulatoryFaceIdentityActivity, verify type 7,
 * started from the host with request code 5.
 */
public class IdentityFragment extends RegulatoryBaseTitleFragment {
    private RegulatoryFlow mFlow;

    public static IdentityFragment newInstance(String trainingId, RegulatoryFlow flow) {
        IdentityFragment fragment = new IdentityFragment();
        Bundle args = new Bundle();
        args.putString("trainingId", trainingId);
        fragment.setArguments(args);
        fragment.mFlow = flow;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        final String trainingId = getArguments().getString("trainingId");
        setBaseTile(getString(R.string.zn_sdk_regulatory_identity_title));
        View view = inflater.inflate(R.layout.zn_sdk_fragment_regulatory, null);
        ((TextView) view.findViewById(R.id.zn_sdk_regulatory_tip_tv)).setText(R.string.zn_sdk_regulatory_identity_tip);
        TextView button = view.findViewById(R.id.zn_sdk_regulatory_btn);
        button.setText(R.string.zn_sdk_regulatory_start);
        button.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                Intent intent = new Intent(getActivity(), RegulatoryFaceIdentityActivity.class);
                intent.putExtra("verify_type", 7);
                intent.putExtra("trainId", trainingId);
                // Request code 5 lets the host activity's onActivityResult tell this step's result
                // apart from others.
                getActivity().startActivityForResult(intent, 5);
            }
        });
        return view;
    }

    @Override
    public void onTitleClick(View view) {
        // Only the back icon cancels the flow; every title click still falls through to the base
        // handling.
        if (view.getId() == R.id.zn_sdk_header_back) {
            mFlow.notifyCancel();
        }
        super.onTitleClick(view);
    }
}
