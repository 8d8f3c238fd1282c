/*
 * Holds the recorded courses of one course package; each entry keeps its own courseId and the
 * classId of its package, plus display fields and a kpoint count.
 */
package com.alririo.induction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程包里的录播课程。
 */
public class CatalogueBean {
    private List<ClassCourseListBean> classCourseList;

    public List<ClassCourseListBean> getClassCourseList() {
        return classCourseList;
    }

    /**
     * Serializable like HomeClassBean.CourseListBean, so one entry can go through Java
     * serialization without the wrapper; all its fields are primitives or Strings.
     */
    public static class ClassCourseListBean implements Serializable {
        private int courseId;
        private int classId;
        private String courseName;
        private String teacherName;
        private int totalDuration;
        /**
         * Held as text, unlike the int fields, so the caller shows or parses it.
         */
        private String studyPercent;
        private String logo;
        private int kpointCount;

        public int getCourseId() {
            return courseId;
        }

        public int getClassId() {
            return classId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public String getStudyPercent() {
            return studyPercent;
        }

        public String getLogo() {
            return logo;
        }

        public int getKpointCount() {
            return kpointCount;
        }
    }
}
