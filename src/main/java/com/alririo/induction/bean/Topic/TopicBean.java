package com.alririo.induction.bean.Topic;

/**
 * 练习题（MbaDataInfo 中保存的列表项）。
 */
public class TopicBean {
}
