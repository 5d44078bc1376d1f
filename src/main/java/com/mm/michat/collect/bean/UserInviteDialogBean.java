/*
 * Carries an invite response: errno, content and one DataBean describing an anchor and room,
 * mostly as string fields plus an int have_guest. The entry's gotoUrl property has no field of its
 * own; its getter and setter read and write the private PayInfo field declared last in the class.
 */
package com.mm.michat.collect.bean;

public class UserInviteDialogBean {

    private String content;
    private int errno;
    /**
     * Null until setData is called; getData returns the stored object itself.
     */
    private DataBean data;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        private String type;
        private String anchor_usernum;
        private String anchor_id;
        private String room_id;
        private String nickname;
        /**
         * price is a String like the other entry fields, so any arithmetic on it needs parsing by
         * the caller.
         */
        private String price;
        private String area;
        private String signature;
        private String age;
        private String sex;
        private String headpho;
        private String height;

        /**
         * The only int in the entry, so it reads 0 when never set, while every string field reads
         * null.
         */
        private int have_guest;

        public String getAge() {
            return age;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_usernum() {
            return anchor_usernum;
        }

        public String getArea() {
            return area;
        }

        // the goto url is carried in the PayInfo field
        public String getGotoUrl() {
            // Java lets methods use a field declared further down the class, so this compiles even
            // though PayInfo appears only at the end.
            return PayInfo;
        }

        public int getHave_guest() {
            return have_guest;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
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

        public void setAge(String age) {
            this.age = age;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setAnchor_usernum(String anchor_usernum) {
            this.anchor_usernum = anchor_usernum;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setGotoUrl(String gotoUrl) {
            // Writes PayInfo with no this qualifier because the parameter is named gotoUrl, so
            // there is no shadowing to resolve.
            PayInfo = gotoUrl;
        }

        public void setHave_guest(int have_guest) {
            this.have_guest = have_guest;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(String price) {
            this.price = price;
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

        /**
         * Reached only through getGotoUrl and setGotoUrl; no accessor carries the PayInfo name, so
         * accessor-based bean property lookups find it as gotoUrl.
         */
        private String PayInfo;
    }
}
