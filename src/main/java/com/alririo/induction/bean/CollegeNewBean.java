/*
 * Plain id and name pair; the id is 0 and the name null until the fields are set.
 */
package com.alririo.induction.bean;

/**
 * 用户所属的学院（平台）。
 */
public class CollegeNewBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
