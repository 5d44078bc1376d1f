/*
 * Holds a list response: status fields errno, msg and content, an int autotime, a showTipsNum
 * count, a free-text string, and a list of DataBean entries, each one user with profile strings, a
 * stream URL and a showtips int. The accessors only read and write fields, with no validation,
 * defaults or conversion. Unlike the other model types here it is not Parcelable, so it cannot be
 * put into a Bundle or Intent as is.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveTakeTwoUserListJson {

    private String content;
    private int autotime;
    private String msg;
    private int errno;
    /**
     * Holds null until setData is called or the field is filled some other way, so getData can
     * return null.
     */
    private List<DataBean> data;
    private int showTipsNum;
    /**
     * Unlike its neighbours this field is public and also has a getter and setter. Both paths read
     * and write the same field.
     */
    public String video10sFreeText;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAutotime() {
        return autotime;
    }

    public void setAutotime(int autotime) {
        this.autotime = autotime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getShowTipsNum() {
        return showTipsNum;
    }

    public void setShowTipsNum(int showTipsNum) {
        this.showTipsNum = showTipsNum;
    }

    public String getVideo10sFreeText() {
        return video10sFreeText;
    }

    public void setVideo10sFreeText(String video10sFreeText) {
        this.video10sFreeText = video10sFreeText;
    }

    /**
     * One user in the list. It holds the same profile fields as LiveTakeTwoEntity, but no playback
     * counters, timestamps or player. Its free-text field is spelled video_10s_free_text with
     * underscores, while the outer class and LiveTakeTwoEntity use video10sFreeText.
     */
    public static class DataBean {

        private String age;
        private String room_id;
        private String push_url;
        private String headpho;
        private String userid;
        private String nickname;
        private String price;
        private String memosound;
        /**
         * An int, the same type as showtips in LiveTakeTwoEntity, so the value can be assigned
         * across without conversion.
         */
        private int showtips;
        private String video_10s_free_text;


        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemosound() {
            return memosound;
        }

        public void setMemosound(String memosound) {
            this.memosound = memosound;
        }

        public int getShowtips() {
            return showtips;
        }

        public void setShowtips(int showtips) {
            this.showtips = showtips;
        }

        public String getVideo_10s_free_text() {
            return video_10s_free_text;
        }

        public void setVideo_10s_free_text(String video_10s_free_text) {
            this.video_10s_free_text = video_10s_free_text;
        }
    }
}
