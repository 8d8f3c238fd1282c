package com.aliyun.player.alivcplayerexpand.view.more;

/**
 * Stand-in for the values the Aliyun player's "more" panel starts from (not served).
 */
public class AliyunShowMoreValue {
    private float speed;
    private int volume;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
