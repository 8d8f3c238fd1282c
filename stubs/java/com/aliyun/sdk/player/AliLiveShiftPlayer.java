/*
 * Unlike Aliyun's player, which plays the stream and can seek back in the shifted time, this stub
 * has no seek, and its ticker gives the wall-clock second as both the current time and the window
 * end.
 */
package com.aliyun.sdk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the Aliyun live time-shift player (not served). Nothing is decoded: the player
 * keeps its state and the live time on the clock, and while it plays it reports the time once a
 * second to the time-shift listener.
 */
public class AliLiveShiftPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    private String url;
    private long beginTime;
    private OnTimeShiftUpdaterListener timeShiftUpdaterListener;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (timeShiftUpdaterListener != null) {
                long now = System.currentTimeMillis() / 1000;
                timeShiftUpdaterListener.onUpdater(now, beginTime, now);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setDataSource(String url) {
        this.url = url;
    }

    public String getDataSource() {
        return url;
    }

    public void prepare() {
        if (url != null) {
            beginTime = System.currentTimeMillis() / 1000;
            state = STATE_PREPARED;
        }
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            state = STATE_STARTED;
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
            handler.removeCallbacks(ticker);
        }
    }

    public void stop() {
        state = STATE_STOPPED;
        handler.removeCallbacks(ticker);
    }

    public int getState() {
        return state;
    }

    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener) {
        timeShiftUpdaterListener = listener;
    }

    public interface OnSeekLiveCompletionListener {
        void onSeekLiveCompletion(long playTime);
    }

    public interface OnTimeShiftUpdaterListener {
        void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime);
    }
}
