/*
 * Holds a list of comments, each with author name, time and body, all kept as Strings.
 */
package com.alririo.induction.bean;

import java.util.List;

/**
 * 课程评论列表。
 */
public class CommentBeanNew {
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {
        private String userName;
        /**
         * A String, so its format is whatever the source sends; no date parsing happens here.
         */
        private String addTime;
        private String content;

        public String getUserName() {
            return userName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }
    }
}
