/*
 * Carries what playback of one kpoint needs: the video id with access credentials, the kpoint
 * name, the studied duration, a finished flag and the punch rules. Everything is read-only except
 * each punch rule's status, which can be changed in place.
 */
package com.alririo.induction.bean;

import java.util.List;

/**
 * 小节的播放信息：点播凭证、已学时长、是否学完和打卡规则。
 */
public class KpointBean {
    private ALIVODBean aLIVOD;
    private CourseKpointBean courseKpoint;
    private int effduration;
    private boolean isFinishKpoint;
    private List<PunchTimesBean> punchTimes;

    public ALIVODBean getALIVOD() {
        return aLIVOD;
    }

    public CourseKpointBean getCourseKpoint() {
        return courseKpoint;
    }

    public int getEffduration() {
        return effduration;
    }

    public boolean isIsFinishKpoint() {
        return isFinishKpoint;
    }

    /**
     * Returns the held list itself, so a status set on an element is seen by every holder of this
     * bean.
     */
    public List<PunchTimesBean> getPunchTimes() {
        return punchTimes;
    }

    public static class ALIVODBean {
        private String videoId;
        /**
         * The credential fields are returned as stored; the bean does no checks on them.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getVideoId() {
            return videoId;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }

    public static class CourseKpointBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 一条打卡规则：播放到 ruleTime 秒时打卡，ruleType 是打卡序号，selectType 2 为打卡、1 为上传照片；
     * status 为 "true" 表示尚未打卡。
     */
    public static class PunchTimesBean {
        private int ruleTime;
        private int ruleType;
        private int selectType;
        private String status;

        public int getRuleTime() {
            return ruleTime;
        }

        public int getRuleType() {
            return ruleType;
        }

        public int getSelectType() {
            return selectType;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The bean's only setter; it lets a caller mark a rule in place, for example changing
         * status away from "true" once the punch is done.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
