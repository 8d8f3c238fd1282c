package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.source.VidSts;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Aliyun VOD player view (not served). Nothing is decoded: the source's length
 * comes from the VOD service's play info, and position, speed, volume and state are kept on the
 * clock. While playing it ticks once a second (progress to the controls and the progress
 * listener) and reports start, pause and completion as the player does. With the system property
 * app.server set, the play info is asked of that host.
 */
public class AliyunVodPlayerView extends RelativeLayout implements ControlView.Host {
    private static final String VOD_HOST = "https://vod.cn-shanghai.aliyuncs.com";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ControlView mControlView;
    private final TextView screen;
    private final TextView replay;
    private VidSts vidSts;
    private boolean autoPlay;
    private boolean stoppedWhilePlaying;
    private boolean renderingStarted;
    private int state = IPlayer.idle;
    private long durationMs = -1;
    private long positionMs;
    private long startedAt;
    private float speed = 1.0f;
    private float volume = 1.0f;
    private int screenBrightness = 128;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private GetInfoProgress getInfoProgress;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long position = getmCurrentPosition();
            showProgress();
            if (getInfoProgress != null) {
                getInfoProgress.getProgress(position);
            }
            if (durationMs > 0 && position >= durationMs) {
                positionMs = durationMs;
                setState(IPlayer.completion);
                showProgress();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else if (state == IPlayer.started) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        mControlView.setHost(this);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        replay = new TextView(context);
        replay.setText("重播");
        replay.setTextColor(Color.WHITE);
        replay.setPadding(32, 16, 32, 16);
        replay.setBackgroundColor(0x99000000);
        replay.setVisibility(GONE);
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replay.setVisibility(GONE);
                positionMs = 0;
                start();
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(replay, lp);
    }

    /** Sets the source; its play info is fetched, then the player is prepared (and plays if auto play is on). */
    public void setVidSts(final VidSts source) {
        handler.removeCallbacks(ticker);
        vidSts = source;
        positionMs = 0;
        durationMs = -1;
        renderingStarted = false;
        setState(IPlayer.idle);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = fetchDurationMs(source.getVid());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vidSts != source) {
                            return;
                        }
                        durationMs = duration;
                        setState(IPlayer.prepared);
                        showProgress();
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared();
                        }
                        if (onVideoSizeChangedListener != null) {
                            onVideoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
                        }
                        if (autoPlay) {
                            start();
                        }
                    }
                });
            }
        }).start();
    }

    /** The source's length in ms from the VOD service's play info, or -1 when it can't be had. */
    private static long fetchDurationMs(String vid) {
        String server = System.getProperty("app.server");
        try {
            URL url = new URL((server != null && !server.isEmpty() ? server : VOD_HOST)
                    + "/vod/GetPlayInfo?VideoId=" + URLEncoder.encode(String.valueOf(vid), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                JsonObject info = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
                return (long) (info.getAsJsonObject("VideoBase").get("Duration").getAsDouble() * 1000);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void start() {
        if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
            if (state == IPlayer.completion) {
                positionMs = 0;
            }
            startedAt = SystemClock.uptimeMillis();
            setState(IPlayer.started);
            if (!renderingStarted) {
                renderingStarted = true;
                if (onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            }
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1000);
            showProgress();
        }
    }

    public void pause() {
        if (state == IPlayer.started) {
            positionMs = getmCurrentPosition();
            handler.removeCallbacks(ticker);
            setState(IPlayer.paused);
            showProgress();
        }
    }

    public void onStop() {
        stoppedWhilePlaying = isPlaying();
        pause();
    }

    public void onResume() {
        if (stoppedWhilePlaying) {
            stoppedWhilePlaying = false;
            start();
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(ticker);
        setState(IPlayer.stopped);
    }

    public void seekTo(int position) {
        positionMs = durationMs > 0 ? Math.min(position, durationMs) : position;
        startedAt = SystemClock.uptimeMillis();
        showProgress();
    }

    public long getmCurrentPosition() {
        long position = positionMs;
        if (state == IPlayer.started) {
            position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public boolean isPlaying() {
        return state == IPlayer.started;
    }

    public void changeSpeed(SpeedValue speedValue) {
        positionMs = getmCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        speed = speedValue.value;
    }

    public float getCurrentSpeed() {
        return speed;
    }

    public float getCurrentVolume() {
        return volume;
    }

    public void setCurrentVolume(float volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void showReplay() {
        replay.setVisibility(VISIBLE);
    }

    public void setShowMore(boolean show) {
        mControlView.setShowMore(show);
    }

    public ControlView getmControlView() {
        return mControlView;
    }

    /** Keys are left to the page. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void showProgress() {
        int position = (int) getmCurrentPosition();
        mControlView.updateProgress(isPlaying(), position, (int) Math.max(durationMs, 0));
        String text = vidSts == null ? "" : String.format("%s  %d:%02d / %s", isPlaying() ? "播放中" : "已暂停",
                position / 60000, position / 1000 % 60,
                durationMs > 0 ? String.format("%d:%02d", durationMs / 60000, durationMs / 1000 % 60) : "--:--");
        screen.setText(text);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mControlView.setOnShowMoreClickListener(listener);
    }

    public void setGetInfoProgress(GetInfoProgress getInfoProgress) {
        this.getInfoProgress = getInfoProgress;
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface GetInfoProgress {
        void getProgress(long progress);
    }
}
