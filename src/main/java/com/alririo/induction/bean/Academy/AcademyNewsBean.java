/*
 * The nested ListBean declares no fields, so its instances hold no data.
 */
package com.alririo.induction.bean.Academy;

/**
 * 学院资讯（页面中只作为列表字段的类型）。
 */
public class AcademyNewsBean {

    public static class ListBean {
    }
}
