/*
 * Integer event codes for the app's RxBus; a sender posts with one code and subscribers filter on
 * the same value, as ImpAskLivingModel does with ASK_LIVING_SECTION_ID.
 */
package com.alririo.induction.http.rx;

/**
 * All 24 values are distinct; a new code must not reuse any of them, or subscribers of the
 * existing code would also receive its messages.
 */
public class RxCodeConstants {
    public final static int JUMP_MAIN_INCREASE_TYPE_TO_PLAYVIDEO=1;
    public final static int ASK_LIVING_COURVER=2;
    public final static int ASK_LIVING_JY_BG=3;
    /**
     * Posted when a section passes the pre-training check, carrying the section's watched percent
     * and its data bean.
     */
    public final static int ASK_LIVING_SECTION_ID=4;
    public final static int ENTER_INTO_LIVING_REAL=5;
    public final static int CHNAGE_LOGIN_TEXTVIEW=6;
    public final static int VIDEO_IS_DOWN=7;
    public final static int ADD_DOWNLOAD_VIDEO=8;
    public final static int ADD_DOWNLOAD_MANAGE=9;
    public final static int RESUME_CHANEG_BT_TEXT=10;
    public final static int smallfrgment_to_big_f=11;
    public final static int submit_student_answer=12;//提交讲堂学生答案
    public final static int set_title_message=13;
    public final static int submit_wxtk_message=14;
    public final static int submit_wxtk_sectionid=15;
    public final static int pack_Up_Video=16;
    public final static int show_Up_answwer=17;
    public final static int submit_student_answer_english_radio=18;
    public final static int submit_student_answer_math_radio=19;
    public final static int submit_student_answer_logic_radio=20;
    public final static int UPDATE_VIP_DATA=21;
    public  final static  int UPDATE_ZHIFU_STATE=22;
    public  final static  int  ASK_LIVING_SECTION_TO_ID=41;
    public final static int UPDATE_HEAD_INFO=115;

}
