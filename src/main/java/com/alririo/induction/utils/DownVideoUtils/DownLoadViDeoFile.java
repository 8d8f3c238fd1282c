/*
 * A plain data record for one video download entry. It pairs the Aliyun player's download media
 * info with the course type, video and section ids, three titles, a status string, a progress rate
 * and an in-progress flag. Every field is read and written only through its getter and setter; no
 * method here derives one field from another. DownVideoManerger keeps these records in its shared
 * list and saves and reloads them.
 */
package com.alririo.induction.utils.DownVideoUtils;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

public class DownLoadViDeoFile {
    /**
     * 阿里云的上的mediainfo
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    /**
     * 下载的进度
     */
    private double downFileRate;

    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
        return aliyunDownloadMediaInfo;
    }

    public void setAliyunDownloadMediaInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }

    /**
     * 下载状态
     */
    private String downStatus;
    /**
     * 是否下载
     */
    private boolean downProgrogess;
    /**
     * 下载时的标题
     */
    private String down_Bigtitle;

    public String getDown_Bigtitle() {
        return down_Bigtitle;
    }

    public void setDown_Bigtitle(String down_Bigtitle) {
        this.down_Bigtitle = down_Bigtitle;
    }

    public String getDown_section_title() {
        return down_section_title;
    }

    public void setDown_section_title(String down_section_title) {
        this.down_section_title = down_section_title;
    }

    public String getDown_small_title() {
        return down_small_title;
    }

    public void setDown_small_title(String down_small_title) {
        this.down_small_title = down_small_title;
    }

    private String down_section_title;
    private String down_small_title;

    /**
     * The rate is stored exactly as given; nothing here limits it to a range such as 0 to 1 or 0
     * to 100.
     */
    public double getDownFileRate() {
        return downFileRate;
    }

    public void setDownFileRate(double downFileRate) {
        this.downFileRate = downFileRate;
    }

    /**
     * Only the course type and the media info are set here, so video_id and section_id start at 0,
     * the titles and status at null, the rate at 0.0 and the flag at false until their setters
     * run. DownVideoManerger's lookups call methods on the media info, so it should not be null
     * for a listed entry.
     */
    public DownLoadViDeoFile(int courseType,AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        this.courseType=courseType;
        this.aliyunDownloadMediaInfo=aliyunDownloadMediaInfo;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * 判断是录播还是直播
     */
    private int courseType;//0或1。1表示视频课程，0表示直播课程
    private int video_id;//前提是为1。知道是录播课程才可以下载mp4视频，若为0的话，vid无意义

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    /**
     * Read and written only through getSection_id and setSection_id; no code here checks it
     * against courseType.
     */
    private int section_id;

    public String getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(String downStatus) {
        this.downStatus = downStatus;
    }

    /**
     * This flag is separate from downStatus; nothing here keeps the two consistent, so callers
     * must update both.
     */
    public boolean isDownProgrogess() {
        return downProgrogess;
    }

    public void setDownProgrogess(boolean downProgrogess) {
        this.downProgrogess = downProgrogess;
    }

    /**
     * The body is empty, so calling it changes no field.
     */
    public void initData(){
    }

}
