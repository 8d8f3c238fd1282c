package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the controls of the Aliyun VOD player view (not served): title, play/pause, a
 * seek bar (draggable only when allowed) and the "more" button.
 */
public class ControlView extends LinearLayout {
    private final TextView mTitlebarText;
    private final TextView playButton;
    private final TextView moreButton;
    private final SeekBar seekBar;
    private boolean controlBar = true;
    private PlayState mPlayState = PlayState.NotPlaying;
    private OnShowMoreClickListener onShowMoreClickListener;
    private Host host;

    /** What the controls ask of the player view they belong to. */
    public interface Host {
        void togglePlay();

        void seekTo(int position);
    }

    public enum PlayState {
        Playing, NotPlaying
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitlebarText = text(context, "");
        addView(mTitlebarText);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        playButton = text(context, "播放");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.togglePlay();
                }
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Empty, unlike the real controls, which show the dragged position while the thumb
            // moves; here the position changes only when the drag ends and the host seeks.
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                if (host != null) {
                    host.seekTo(s.getProgress());
                }
            }
        });
        moreButton = text(context, "更多");
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
        bar.addView(playButton);
        bar.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(moreButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public TextView getmTitlebarText() {
        return mTitlebarText;
    }

    /** Whether the seek bar may be dragged. */
    public void setmControlBar(boolean controlBar) {
        this.controlBar = controlBar;
        seekBar.setEnabled(controlBar);
    }

    public PlayState getmPlayState() {
        return mPlayState;
    }

    public void setShowMore(boolean show) {
        moreButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void updateProgress(boolean playing, int position, int duration) {
        mPlayState = playing ? PlayState.Playing : PlayState.NotPlaying;
        playButton.setText(playing ? "暂停" : "播放");
        seekBar.setMax(Math.max(duration, position));
        seekBar.setProgress(position);
    }
}
