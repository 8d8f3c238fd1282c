/*
 * Nests the catalogue types three deep: PageBean only scopes RecordsBean, a chapter with id and
 * name, and RecordsBean.DataBean is a section with id, name, video id, record time, play authority
 * and a click flag. DataBean is a static nested class, so a section object holds no reference to
 * its chapter; which chapter it belongs to has to come from the list that holds it.
 */
package com.alririo.induction.bean.askliving;

/**
 * 课程目录的章（RecordsBean）和小节（DataBean）。
 */
public class AskLiveBean {

    public static class PageBean {

        public static class RecordsBean {
            private int id;
            private String sectionName;

            public void setId(int id) {
                this.id = id;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            /**
             * Static nesting only scopes the name; DataBean instances are created and used apart
             * from any RecordsBean.
             */
            public static class DataBean {
                private int id;
                private String sectionName;
                private String videoId;
                private String recordTime;
                /**
                 * Kept as a plain int; the bean gives its values no meaning.
                 */
                private int playAuthority;
                /**
                 * A per-instance flag, so setting it on one section leaves the others as they are;
                 * a caller that wants one selected section must clear the rest itself.
                 */
                private boolean click;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSectionName() {
                    return sectionName;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }

                public String getRecordTime() {
                    return recordTime;
                }

                public void setRecordTime(String recordTime) {
                    this.recordTime = recordTime;
                }

                public int getPlayAuthority() {
                    return playAuthority;
                }

                public void setPlayAuthority(int playAuthority) {
                    this.playAuthority = playAuthority;
                }

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }
            }
        }
    }
}
