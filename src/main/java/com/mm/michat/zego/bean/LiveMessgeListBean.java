/*
 * Holds a message list response made of content, an int errno, and a HashMap from string keys to
 * DataBean messages. Each DataBean carries the sender's level, names and userid, the message text,
 * an int msgtime, and several medal and guard strings. A HashMap keeps no order, so code that
 * needs messages in time order must sort the values, for example by getMsgtime().
 */
package com.mm.michat.zego.bean;

import java.util.HashMap;

public class LiveMessgeListBean {

    private String content;
    private int errno;
    /**
     * Declared as HashMap rather than Map, so setData accepts only a HashMap or a subclass such as
     * LinkedHashMap. getData hands back this same map, so edits through it change this object.
     */
    private HashMap<String,DataBean> data;

    public String getContent() {
        return content;
    }

    public HashMap<String, DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(HashMap<String, DataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        private String level;
        private String msgcontent;
        /**
         * The only primitive field in DataBean, defaulting to 0, so an ascending sort on it puts
         * messages with an unset time first.
         */
        private int msgtime;
        private String nickname;
        private String userid;
        private String username;
        /**
         * The medal and guard values are strings. A level such as "12" must be parsed before any
         * numeric comparison, and each value is null when unset.
         */
        private String fans_medal_level;
        private String first_pay_medal;
        private String fans_medal_name;
        private String is_guard;

        public String getFans_medal_level() {
            return fans_medal_level;
        }

        public String getFans_medal_name() {
            return fans_medal_name;
        }

        public String getFirst_pay_medal() {
            return first_pay_medal;
        }

        public String getIs_guard() {
            return is_guard;
        }

        public String getLevel() {
            return level;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public int getMsgtime() {
            return msgtime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setFans_medal_level(String fans_medal_level) {
            this.fans_medal_level = fans_medal_level;
        }

        public void setFans_medal_name(String fans_medal_name) {
            this.fans_medal_name = fans_medal_name;
        }

        public void setFirst_pay_medal(String first_pay_medal) {
            this.first_pay_medal = first_pay_medal;
        }

        public void setIs_guard(String is_guard) {
            this.is_guard = is_guard;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public void setMsgtime(int msgtime) {
            this.msgtime = msgtime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
