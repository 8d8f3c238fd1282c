/*
 * Inflates the player's more-options panel into itself and forwards each click, speed change and
 * seek bar event to an optional listener set through a matching setter. Every forwarding step
 * checks for null, so events raised while no listener is set are dropped. The speed group and the
 * volume bar take their starting state from the AliyunShowMoreValue passed to the constructor. The
 * brightness bar keeps its layout value until setBrightness is called. Each handler reads its
 * listener field at the moment the event fires, so setters may be called at any time.
 */
package com.alririo.induction.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.alririo.induction.R;
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue;

/**
 * 播放器“更多”面板：投屏、弹幕、倍速、亮度（0-255）和音量（0-100）。
 */
public class ShowMoreView extends LinearLayout {
    /**
     * Kept as a field so setBrightness can move the bar after construction.
     */
    private final SeekBar seekLight;
    /**
     * Kept as a field so setVoiceVolume can move the bar after construction.
     */
    private final SeekBar seekVoice;
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;
    private OnBarrageButtonClickListener onBarrageButtonClickListener;
    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_show_more, this, true);
        findViewById(R.id.tv_screen_cast).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScreenCastButtonClickListener != null) {
                    onScreenCastButtonClickListener.onScreenCastClick();
                }
            }
        });
        findViewById(R.id.tv_barrage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBarrageButtonClickListener != null) {
                    onBarrageButtonClickListener.onBarrageClick();
                }
            }
        });
        RadioGroup rgSpeed = findViewById(R.id.rg_speed);
        float speed = moreValue.getSpeed();
        // Exact float comparisons pick the button: 2.0 selects rb_speed_twice, 1.5 selects
        // rb_speed_onehalf and 1.25 selects rb_speed_onequartern. Any other value, such as 1.0 or
        // 0.75, falls back to rb_speed_normal.
        rgSpeed.check(speed == 2.0f ? R.id.rb_speed_twice : speed == 1.5f ? R.id.rb_speed_onehalf
                : speed == 1.25f ? R.id.rb_speed_onequartern : R.id.rb_speed_normal);
        // The listener is attached after check(), so selecting the starting speed never reaches
        // onSpeedCheckedChangedListener.
        rgSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSpeedCheckedChangedListener != null) {
                    onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        seekLight = findViewById(R.id.seek_light);
        // The three SeekBar callbacks map one-to-one onto onProgress, onStart and onStop. fromUser
        // distinguishes drags from setBrightness calls.
        seekLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        seekVoice = findViewById(R.id.seek_voice);
        // The starting volume is set before the listener is attached, so it raises no onProgress
        // callback.
        seekVoice.setProgress(moreValue.getVolume());
        seekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
    }

    /**
     * Moves the brightness bar without a touch. If the value actually changes, a registered light
     * listener still gets onProgress with fromUser false.
     */
    public void setBrightness(int brightness) {
        seekLight.setProgress(brightness);
    }

    /**
     * volume 为 0-1。
     */
    public void setVoiceVolume(float volume) {
        // Scales the value to the bar's 0-100 range by truncation, so 0.376 becomes 37 and 1.0
        // becomes 100. A changed value reaches the voice listener with fromUser false.
        seekVoice.setProgress((int) (volume * 100));
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        onScreenCastButtonClickListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        onBarrageButtonClickListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        onVoiceSeekChangeListener = listener;
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    /**
     * onStart and onStop bracket a user drag. onProgress fires for drags and also for programmatic
     * changes.
     */
    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
