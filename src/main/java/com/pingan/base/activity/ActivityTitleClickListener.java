/*
 * Forwards every click it receives to the activity's onTitleClick.
 */
package com.pingan.base.activity;

import android.view.View;

class ActivityTitleClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    ActivityTitleClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleClick(v);
    }
}
