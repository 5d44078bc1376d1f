/*
 * Holds a status code, a message, a discussCount and a list of DataBean entries. Each DataBean
 * carries one entry's author fields, text and ids, plus its own reply_list of DataBean, so entries
 * nest into a tree of any depth. Two boolean flags, isOpen and showOpenText, sit beside the data
 * and are read and written through their own accessors.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class TrendDetailEntity {

    private int errno;
    private String content;
    /**
     * discussCount is stored separately from data, and nothing here keeps it equal to data.size().
     */
    private int discussCount;
    /**
     * List of top-level entries, null until set.
     */
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        private String id;
        private String user_name;
        private String user_head;
        private String user_sex;
        private String user_age;
        private String userid;
        private String content;
        private String dateline;
        private String blog_id;
        private String reply_id;
        private String replyto_userid;
        /**
         * Same type as the enclosing entry, so any code walking replies must recurse and handle a
         * null or empty list at each level.
         */
        private List<DataBean> reply_list;
        /**
         * Both flags start false through their initializers, which run when the implicit no-arg
         * constructor does.
         */
        private boolean isOpen = false;
        private boolean showOpenText = false;

        public String getBlog_id() {
            return blog_id;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        /**
         * discuss_time is declared at the end of the class; Java lets the getter use it before
         * that point.
         */
        public String getDiscuss_time() {
            return discuss_time;
        }

        public String getId() {
            return id;
        }

        public String getReply_id() {
            return reply_id;
        }

        public List<DataBean> getReply_list() {
            return reply_list;
        }

        public String getReplyto_userid() {
            return replyto_userid;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * The setter drops the is prefix: isOpen() reads the field and setOpen() writes it.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public boolean isShowOpenText() {
            return showOpenText;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDiscuss_time(String discuss_time) {
            this.discuss_time = discuss_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public void setReply_list(List<DataBean> reply_list) {
            this.reply_list = reply_list;
        }

        public void setReplyto_userid(String replyto_userid) {
            this.replyto_userid = replyto_userid;
        }

        public void setShowOpenText(boolean showOpenText) {
            this.showOpenText = showOpenText;
        }

        public void setUser_age(String user_age) {
            this.user_age = user_age;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Holds the value behind getDiscuss_time and setDiscuss_time; as a String, it has no time
         * format enforced.
         */
        private String discuss_time;
    }
}
