/*
 * Holds one live-session record as a mutable set of fields, each with a plain getter and setter
 * and no logic tying the fields together. It extends BaseObservable, so it can be handed to data
 * binding. It implements Serializable, so Java serialization writes out every field. Nothing is
 * validated or derived: each getter returns exactly what its setter last stored.
 */
package com.alririo.induction.bean.living;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class LivingNewBean extends BaseObservable implements Serializable {

    /**
     * Primitive int fields default to 0 until set, so a stored 0 cannot be told apart from a value
     * that was never set; String fields default to null.
     */
    private int id;
    private String play_name;
    /**
     * The three stream URLs are stored independently and none is filled in from another, so any of
     * them may be null while the others are set.
     */
    private String rtmp_url;
    private String flv_url;
    private String m3u8_url;
    private String teacher_info;
    /**
     * phone_play and pc_play are plain ints, accepted without any range check.
     */
    private int phone_play;
    /**
     * Start and end times are kept as raw strings with no parsing, so their format and order are
     * whatever the caller stored.
     */
    private String start_time;
    private String end_time;
    private int live_order;
    private int class_id;
    private int is_status;
    private String video_url;
    private int pc_play;
    private String pwd;
    private String add_time;
    private String channel_id;

    public int getLive_order() {
        return live_order;
    }

    public void setLive_order(int live_order) {
        this.live_order = live_order;
    }

    public int getPhone_play() {
        return phone_play;
    }

    public void setPhone_play(int phone_play) {
        this.phone_play = phone_play;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public String getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(String teacher_info) {
        this.teacher_info = teacher_info;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getIs_status() {
        return is_status;
    }

    public void setIs_status(int is_status) {
        this.is_status = is_status;
    }

    public String getFlv_url() {
        return flv_url;
    }

    public void setFlv_url(String flv_url) {
        this.flv_url = flv_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getPc_play() {
        return pc_play;
    }

    public void setPc_play(int pc_play) {
        this.pc_play = pc_play;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }
}
