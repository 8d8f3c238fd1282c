package com.alririo.induction.bean.MBAIndex;

/**
 * 首页课程（页面中只作为列表字段的类型）。
 */
public class MBAMainIndexPageBean {

    /**
     * Declares no fields or accessors, so an instance carries no data.
     */
    public static class CourseListBean {
    }
}
