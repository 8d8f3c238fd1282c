/*
 * Read-only holder for one courseware record; with getters only and no constructor arguments, its
 * four fields can only be filled by code that writes fields directly.
 */
package com.alririo.induction.LBean;

/**
 * 课件：名称、文件类型和下载路径。
 */
public class CourseWareBean {
    private int id;
    private String name;
    private String fileType;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }
}
