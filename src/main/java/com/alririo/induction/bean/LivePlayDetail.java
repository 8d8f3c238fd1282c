/*
 * Carries the details of one live-stream session: playback and push URLs in several formats, start
 * and end times, class and user ids, status and platform flags, a password, the room nickname,
 * teacher info, the publication order and a list of PunchTimesBean rules. Accessors only read and
 * assign fields, with no change notification despite BaseObservable. Field and accessor names keep
 * their underscores as they stand.
 */
package com.alririo.induction.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class LivePlayDetail extends BaseObservable implements Serializable {

    /**
     * The int fields default to 0 when never set, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int userId;
    private int duration;
    private String flv_url;
    private String rtmp_url;
    private String push_url;
    /**
     * Start and end times are plain strings, and nothing here parses them, so their format is
     * whatever was stored.
     */
    private String start_time;
    private int class_id;
    private String end_time;
    private int id;
    /**
     * pc_play and phone_play are ints rather than booleans; nothing here fixes which values they
     * take.
     */
    private int pc_play;
    private String pwd;
    private String video_url;
    private int is_status;
    /**
     * false until set, like every boolean field.
     */
    private boolean success;
    private String m3u8_url;//m3u8播放链接

    /**
     * May be null if never set; the getter returns this same list, so callers who change it change
     * this object.
     */
    private List<PunchTimesBean> punchTimes;
    private int phone_play;
    private String play_name;// 直播间昵称
    private String teacher_info; // 老师介绍信息
    private int live_order;//发布顺序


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

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public String getM3u8_url() {
        return m3u8_url;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public List<PunchTimesBean> getPunchTimes() {
        return punchTimes;
    }

    public void setPunchTimes(List<PunchTimesBean> punchTimes) {
        this.punchTimes = punchTimes;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer LivePlayDetail.
     * Unlike its parent, it does not extend BaseObservable. It holds one status string and three
     * int rule fields, each 0 until set.
     */
    public static class PunchTimesBean implements Serializable {
        public int getRuleType() {
            return ruleType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public int getRuleTime() {
            return ruleTime;
        }

        public void setRuleTime(int ruleTime) {
            this.ruleTime = ruleTime;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;

        private int ruleTime;
        private int ruleType;
        private int selectType;

    }
}
