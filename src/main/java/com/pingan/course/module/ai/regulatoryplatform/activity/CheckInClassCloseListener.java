package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.view.View;

/**
 * The close icon leaves like the back key, so the listener hears of it.
 */
class CheckInClassCloseListener implements View.OnClickListener {
    final CheckInClassErrorActivity activity;

    CheckInClassCloseListener(CheckInClassErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed gives the close icon and the back key one exit path.
        activity.onBackPressed();
    }
}
