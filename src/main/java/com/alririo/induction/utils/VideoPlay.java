/*
 * Wraps an AliyunVodPlayerView together with the Activity that hosts it. The play, pause, stop and
 * lifecycle methods pass straight through to the view. updatePlayerViewMode sizes the view for the
 * current orientation, so it belongs after each orientation change.
 */
package com.alririo.induction.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;

/**
 * 课程视频播放：播放、暂停、停止和生命周期，以及竖屏 16:9、横屏全屏的切换。
 */
public class VideoPlay {
    private final AliyunVodPlayerView aliyunVodPlayerView;
    private final Activity activity;

    public VideoPlay(AliyunVodPlayerView aliyunVodPlayerView, Activity activity) {
        this.aliyunVodPlayerView = aliyunVodPlayerView;
        this.activity = activity;
    }

    public AliyunVodPlayerView getAliyunVodPlayerView() {
        return aliyunVodPlayerView;
    }

    public void playVideo() {
        aliyunVodPlayerView.start();
    }

    public void pauseVideo() {
        aliyunVodPlayerView.pause();
    }

    public void stopVideo() {
        aliyunVodPlayerView.onStop();
    }

    public void onResume() {
        aliyunVodPlayerView.onResume();
    }

    public void onDestroy() {
        aliyunVodPlayerView.onDestroy();
    }

    public void updatePlayerViewMode() {
        // The cast requires the player's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) aliyunVodPlayerView.getLayoutParams();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: hides the status bar, asks for hidden navigation with sticky immersive
            // mode, and lets the player fill its parent.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            // Portrait: clears the full-screen flag and gives the player a 16:9 box across the
            // full screen width.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Integer maths: a 1080 px wide screen gives 1080*9/16 = 607 px.
            params.height = activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        }
        // Setting the params again makes the view lay itself out at the new size.
        aliyunVodPlayerView.setLayoutParams(params);
    }
}
