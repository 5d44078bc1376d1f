/*
 * Holds an int errno, a content string and a list of DataBean entries of six Strings each. The
 * classes store and return values without checks or conversion.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class LevelExplainEntity {
    private int errno;
    private String content;
    /**
     * getData hands back this list itself, not a copy, and returns null if setData was never
     * called.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be made without an outer instance. level and friends_num are
     * Strings, so ordering entries by level means parsing each one, since text order puts "10"
     * before "9".
     */
    public static class DataBean {
        private String img_new;
        private String level;
        private String describe;
        private String img;
        private String friends_num;
        private String credithigher;

        public String getImg_new() {
            return img_new;
        }

        public String getLevel() {
            return level;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getFriends_num() {
            return friends_num;
        }

        public String getCredithigher() {
            return credithigher;
        }

        public void setImg_new(String img_new) {
            this.img_new = img_new;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setFriends_num(String friends_num) {
            this.friends_num = friends_num;
        }

        public void setCredithigher(String credithigher) {
            this.credithigher = credithigher;
        }
    }
}
