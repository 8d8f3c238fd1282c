package com.alririo.induction.bean.living;

/**
 * 直播评论（页面中只作为列表字段的类型）。
 */
public class LivingCommentBean {
}
