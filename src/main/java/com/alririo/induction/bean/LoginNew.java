/*
 * Login result holding a session uuid and a nested user with id, display name and two image URLs,
 * all read-only.
 */
package com.alririo.induction.bean;

/**
 * 登录结果：会话 uuid 和用户信息。
 */
public class LoginNew {
    private String uuid;
    private UserBean user;

    public String getUuid() {
        return uuid;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int userId;
        private String showName;
        /**
         * faceImgUrl and picImg are separate fields; nothing here links one to the other.
         */
        private String faceImgUrl;
        private String picImg;

        public int getUserId() {
            return userId;
        }

        public String getShowName() {
            return showName;
        }

        public String getFaceImgUrl() {
            return faceImgUrl;
        }

        public String getPicImg() {
            return picImg;
        }
    }
}
