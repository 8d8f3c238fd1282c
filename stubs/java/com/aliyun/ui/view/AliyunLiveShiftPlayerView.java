/*
 * Unlike Aliyun's view, which lets the user seek back in the shifted time, this stub offers only
 * the play toggle, and each tick of the stub player rewrites the text line before the outer
 * listener hears it.
 */
package com.aliyun.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.sdk.player.AliLiveShiftPlayer;
import com.aliyun.ui.view.control.ControlView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the Aliyun live-shift player view (not served): the stand-in player, its controls
 * and a line that shows the stream, the state and the live time instead of video.
 */
public class AliyunLiveShiftPlayerView extends RelativeLayout {
    private final AliLiveShiftPlayer mAliLiveShiftPlayer = new AliLiveShiftPlayer();
    private final ControlView mControlView;
    private final TextView screen;
    private OnOrientationChangeListener orientationChangeListener;
    private AliLiveShiftPlayer.OnTimeShiftUpdaterListener outTimeShiftUpdaterListener;
    private AliLiveShiftPlayer.OnSeekLiveCompletionListener outSeekLiveCompletionListener;

    public AliyunLiveShiftPlayerView(Context context) {
        this(context, null);
    }

    public AliyunLiveShiftPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlView, lp);
        mControlView.setPlayToggle(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAliLiveShiftPlayer.getState() == AliLiveShiftPlayer.STATE_STARTED) {
                    mAliLiveShiftPlayer.pause();
                } else {
                    mAliLiveShiftPlayer.start();
                }
                showState(true);
            }
        });
        mAliLiveShiftPlayer.setOnTimeShiftUpdaterListener(new AliLiveShiftPlayer.OnTimeShiftUpdaterListener() {
            @Override
            public void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime) {
                showState(false);
                if (outTimeShiftUpdaterListener != null) {
                    outTimeShiftUpdaterListener.onUpdater(currentTime, shiftStartTime, shiftEndTime);
                }
            }
        });
    }

    private void showState(boolean byUser) {
        int state = mAliLiveShiftPlayer.getState();
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        screen.setText(state == AliLiveShiftPlayer.STATE_STARTED ? "直播中 " + time : state == AliLiveShiftPlayer.STATE_IDLE ? "" : "已暂停");
        mControlView.updatePlayState(state, byUser);
    }

    public void setURL(String url) {
        mAliLiveShiftPlayer.setDataSource(url);
    }

    /** Prepares the stream and, as a live stream does, starts playing. */
    public void prepare() {
        mAliLiveShiftPlayer.prepare();
        mAliLiveShiftPlayer.start();
        showState(false);
    }

    public void start() {
        mAliLiveShiftPlayer.start();
        showState(false);
    }

    public void pause() {
        mAliLiveShiftPlayer.pause();
        showState(false);
    }

    public void destroy() {
        mAliLiveShiftPlayer.stop();
    }

    public AliLiveShiftPlayer getmAliLiveShiftPlayer() {
        return mAliLiveShiftPlayer;
    }

    public ControlView getmControlView() {
        return mControlView;
    }

    public void setOutOnBackIconClickListener(ControlView.OnBackIconClickListener listener) {
        mControlView.setOnBackIconClickListener(listener);
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setmOutOnSeekLiveCompletionListener(AliLiveShiftPlayer.OnSeekLiveCompletionListener listener) {
        // This stub only stores the listener and never calls it, because the stub player cannot
        // seek, while Aliyun's view passes it the end of each seek in the live stream.
        outSeekLiveCompletionListener = listener;
    }

    public void setmOutOnTimeShiftUpdaterListener(AliLiveShiftPlayer.OnTimeShiftUpdaterListener listener) {
        outTimeShiftUpdaterListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationChangeListener != null) {
            boolean toLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            orientationChangeListener.orientationChange(!toLandscape, toLandscape ? AliyunScreenMode.Full : AliyunScreenMode.Small);
        }
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }
}
