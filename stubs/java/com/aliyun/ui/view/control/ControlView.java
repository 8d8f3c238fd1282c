package com.aliyun.ui.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.sdk.player.AliLiveShiftPlayer;

/**
 * Stand-in for the controls of the Aliyun live-shift player view (not served): a back icon and a
 * play/pause button. A tap on play/pause asks the view to toggle and reports the new state
 * (3 playing, 4 paused).
 */
public class ControlView extends LinearLayout {
    private final TextView backView;
    private final TextView playStateView;
    private OnPlayStateClickListener onPlayStateClickListener;
    private OnBackIconClickListener onBackIconClickListener;
    private OnClickListener playToggle;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        backView = text(context, "返回");
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackIconClickListener != null) {
                    onBackIconClickListener.onBackClickListener();
                }
            }
        });
        playStateView = text(context, "播放");
        playStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playToggle != null) {
                    playToggle.onClick(v);
                }
            }
        });
        addView(backView);
        addView(playStateView);
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /** Set by the player view: what a tap on play/pause does. */
    public void setPlayToggle(OnClickListener playToggle) {
        this.playToggle = playToggle;
    }

    /** Shows the state the player is in and reports a change the user asked for. */
    public void updatePlayState(int state, boolean byUser) {
        playStateView.setText(state == AliLiveShiftPlayer.STATE_STARTED ? "暂停" : "播放");
        if (byUser && onPlayStateClickListener != null) {
            onPlayStateClickListener.onPlayStateClickListener(state);
        }
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        onPlayStateClickListener = listener;
    }

    public void setOnBackIconClickListener(OnBackIconClickListener listener) {
        onBackIconClickListener = listener;
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClickListener(int playState);
    }

    public interface OnBackIconClickListener {
        void onBackClickListener();
    }
}
