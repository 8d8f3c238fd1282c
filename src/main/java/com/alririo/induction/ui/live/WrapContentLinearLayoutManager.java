/*
 * Passes context, orientation and reverseLayout straight to LinearLayoutManager and adds no
 * behavior of its own.
 */
package com.alririo.induction.ui.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 聊天列表的布局管理器。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
