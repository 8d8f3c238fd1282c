package com.aliyun.player.alivcplayerexpand.view.more;

/**
 * Stand-in for the Aliyun player's playback speeds (not served).
 */
public enum SpeedValue {
    One(1.0f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2.0f);

    public final float value;

    SpeedValue(float value) {
        this.value = value;
    }
}
