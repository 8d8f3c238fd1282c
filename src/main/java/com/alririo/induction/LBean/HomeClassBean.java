/*
 * Wraps the list of course packages for a college. getCourseList returns the held list itself, so
 * callers share it, and it stays null until the field is set.
 */
package com.alririo.induction.LBean;

import java.io.Serializable;
import java.util.List;

/**
 * 学院的课程包列表。
 */
public class HomeClassBean {
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Entries implement Serializable while the wrapper does not, so one course package can go
     * through Java serialization on its own. All its fields are primitives or Strings, which
     * serialize without extra work.
     */
    public static class CourseListBean implements Serializable {
        private int courseId;
        private String courseName;
        private String logo;
        private int lessionNum;
        private int students;
        private int realViewcount;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public int getLessionNum() {
            return lessionNum;
        }

        public int getStudents() {
            return students;
        }

        public int getRealViewcount() {
            return realViewcount;
        }
    }
}
