/*
 * One fragment class serves two flow steps. The "step" argument picks the title, the tip and the
 * request code. A tap on the start button opens the capture screen. Going back from the header
 * cancels the whole flow through RegulatoryFlow.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.ai.R;

/**
 * The verify step (real-name check, ID type "010") or the regulatory step (face check): starts
 * RegulatoryFaceCaptureVerifyActivity from the host with request code 4 or 6.
 */
public class RegulatoryFragment extends RegulatoryBaseTitleFragment {
    /**
     * Only newInstance sets this field. Unlike step and trainingId, it is a plain field and not a
     * Bundle argument.
     */
    private RegulatoryFlow mFlow;

    public static RegulatoryFragment newInstance(int step, String trainingId, RegulatoryFlow flow) {
        RegulatoryFragment fragment = new RegulatoryFragment();
        Bundle args = new Bundle();
        args.putInt("step", step);
        args.putString("trainingId", trainingId);
        fragment.setArguments(args);
        fragment.mFlow = flow;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // These values come from the Bundle that newInstance filled.
        final int step = getArguments().getInt("step");
        final String trainingId = getArguments().getString("trainingId");
        // Any step other than STEP_VERIFY is treated as the face step, with its title, its tip and
        // request code 6.
        final boolean verify = step == RegulatoryActivity.STEP_VERIFY;
        setBaseTile(getString(verify ? R.string.zn_sdk_regulatory_verify_title : R.string.zn_sdk_regulatory_face_title));
        View view = inflater.inflate(R.layout.zn_sdk_fragment_regulatory, null);
        ((TextView) view.findViewById(R.id.zn_sdk_regulatory_tip_tv)).setText(verify
                ? R.string.zn_sdk_regulatory_verify_tip : R.string.zn_sdk_regulatory_face_tip);
        TextView button = view.findViewById(R.id.zn_sdk_regulatory_btn);
        button.setText(R.string.zn_sdk_regulatory_start);
        button.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // The host activity is passed as the launcher, and the trainingId and step
                // arguments pass through unchanged.
                RegulatoryFaceCaptureVerifyActivity.start(getActivity(), trainingId, verify ? 4 : 6, 0, step);
            }
        });
        return view;
    }

    @Override
    public void onTitleClick(View view) {
        // Only the back view cancels the flow. The cancel is sent before the base class handles
        // the same click.
        if (view.getId() == R.id.zn_sdk_header_back) {
            mFlow.notifyCancel();
        }
        // Super runs for every title view, including back.
        super.onTitleClick(view);
    }
}
