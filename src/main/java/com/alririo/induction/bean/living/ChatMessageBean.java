/*
 * One chat line with a type code, sender name, text and icon URL; every field but imageIconUrl has
 * a setter, so the icon can only be filled by writing the field directly.
 */
package com.alririo.induction.bean.living;

/**
 * 直播间聊天消息。
 */
public class ChatMessageBean {
    private int type;
    private String userName;
    private String userContent;
    private String imageIconUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getImageIconUrl() {
        return imageIconUrl;
    }
}
