package com.pingan.common.core.viewclicklock;

import android.view.View;

/**
 * A click listener that lets through only the clicks ViewClickLock accepts.
 */
public abstract class ViewClickClockListener implements View.OnClickListener {

    /**
     * final so subclasses cannot bypass the lock; they override onClockClick instead.
     */
    @Override
    public final void onClick(View v) {
        if (ViewClickLock.target(v)) {
            onClockClick(v);
        }
    }

    public abstract void onClockClick(View v);
}
