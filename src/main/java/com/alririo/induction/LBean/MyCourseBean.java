/*
 * Holds the user's own course list; each entry carries display data only (logo, name, lesson count
 * and study percentage), with no course id to open it by.
 */
package com.alririo.induction.LBean;

import java.util.List;

/**
 * 我的课程列表。
 */
public class MyCourseBean {
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {
        private String logo;
        /**
         * Kept as a String rather than a number, so callers show or parse it themselves.
         */
        private String studyPercent;
        private String courseName;
        private int lessionNum;

        public String getLogo() {
            return logo;
        }

        public String getStudyPercent() {
            return studyPercent;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getLessionNum() {
            return lessionNum;
        }
    }
}
