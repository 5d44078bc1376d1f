/*
 * Carries a recommendation list response: an int errno, a content string, a price string and a
 * list of DataBean entries. Each entry holds only string profile and room fields, read and written
 * through plain accessors.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class RecommendLiveBean {

    /**
     * Reads 0 until set, since it is a primitive int.
     */
    private int errno;
    private String content;
    /**
     * Unlike the other fields, price is public, so callers can read or assign it directly as well
     * as through getPrice and setPrice; both paths reach the same field.
     */
    public String price;
    /**
     * Stays null until setData is called; the getter hands back the stored list itself, so changes
     * made through it are seen by every holder of this bean.
     */
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getPrice() {
        return price;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Every member of this entry is a String, including age, so callers needing numbers must parse
     * them; any field left unset reads null.
     */
    public static class DataBean {
        private String userid;
        private String location;
        private String room_id;
        private String nickname;
        private String headpho;
        private String usernum;
        private String age;
        private String sex;
        private String signature;
        private String type;

        public String getAge() {
            return age;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }
    }
}
