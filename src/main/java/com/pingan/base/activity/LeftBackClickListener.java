/*
 * Closes the given activity on each click, as a back button would.
 */
package com.pingan.base.activity;

import android.view.View;

class LeftBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    LeftBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
