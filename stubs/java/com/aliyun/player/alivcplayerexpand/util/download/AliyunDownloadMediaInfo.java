package com.aliyun.player.alivcplayerexpand.util.download;

/**
 * Stand-in for the Aliyun player's download record (not served).
 */
public class AliyunDownloadMediaInfo {
    /**
     * No setters, unlike the real record: these stay null and Idle.
     */
    private String vid;
    private String title;
    private Status status = Status.Idle;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        Idle, Wait, Start, Stop, Complete, Error
    }
}
