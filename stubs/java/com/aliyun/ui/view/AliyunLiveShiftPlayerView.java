package com.aliyun.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Aliyun live-shift player view (not served).
 */
public class AliyunLiveShiftPlayerView extends RelativeLayout {
    public AliyunLiveShiftPlayerView(Context context) {
        this(context, null);
    }

    public AliyunLiveShiftPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
