package com.alririo.induction.wxtk;

/**
 * 答题卡（MbaDataInfo 中保存的列表项）。
 */
public class AnswerCard {
}
