package com.aliyun.player.aliyunplayerbase.util;

/**
 * Stand-in for the Aliyun player's screen mode (not served): small (in the page) or full screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
