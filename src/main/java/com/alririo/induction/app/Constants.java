/*
 * Shared static label arrays of three, three and two Chinese titles, plus an integer ENV_STAT set
 * to 1.
 */
package com.alririo.induction.app;

public class Constants {
    public final static String[] LECTURE_TITLE = {"简介", "评论", "课件"};
    public final static String[] MY_ORDER_TITLE_STATUS = {"全部", "订阅", "已过期"};
    public final static String[] LECTURE_COURSE_BAG = {"录播中心", "直播中心"};
    public final static int ENV_STAT = 1;

}
