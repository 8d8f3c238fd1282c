/*
 * Forwards every click it receives to the fragment's onTitleClick.
 */
package com.pingan.base.activity;

import android.view.View;

class FragmentTitleClickListener implements View.OnClickListener {
    final BaseTitleFragment fragment;

    FragmentTitleClickListener(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTitleClick(v);
    }
}
