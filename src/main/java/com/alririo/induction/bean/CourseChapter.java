/*
 * Holds a flat list of kpoints; chapters and sections share one type, and a tree comes from
 * grouping each section under the entry whose kpointId equals its parentId.
 */
package com.alririo.induction.bean;

import java.util.List;

/**
 * 课程的章节列表：parentId 为 0 的是章，其余是所属章下的小节。
 */
public class CourseChapter {
    private List<KpointListBean> kpointList;

    public List<KpointListBean> getKpointList() {
        return kpointList;
    }

    public static class KpointListBean {
        private int kpointId;
        private int parentId;
        private String name;
        private String videoUrl;
        /**
         * Both durations are Strings, so comparing or summing them needs parsing first.
         */
        private String duration;
        private String currentVideoWatchDuration;

        public int getKpointId() {
            return kpointId;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getDuration() {
            return duration;
        }

        public String getCurrentVideoWatchDuration() {
            return currentVideoWatchDuration;
        }
    }
}
