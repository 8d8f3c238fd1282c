package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.view.View;

/**
 * Routes a click on any title bar view to the fragment's onTitleClick. The shown subclasses then
 * tell the views apart by id.
 */
class TitleBarClickListener implements View.OnClickListener {
    final RegulatoryBaseTitleFragment fragment;

    TitleBarClickListener(RegulatoryBaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTitleClick(v);
    }
}
