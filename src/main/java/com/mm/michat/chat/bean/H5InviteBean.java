/*
 * Holds an invitation payload in two levels: the outer object carries a nested DataBean and a
 * free-form Ext string. DataBean carries the two user ids, a title and scene, a description of a
 * left and a right button, a close value, an end time, and the other user's nickname, head photo,
 * age and height. Every member is a plain getter or setter with no checks. A field that was never
 * set reads as null for strings and 0 for ints, so callers must handle both.
 */
package com.mm.michat.chat.bean;

public class H5InviteBean {

    /**
     * Field names start with a capital letter, so any mapping by field name expects the keys Data
     * and Ext exactly as written here.
     */
    private DataBean Data;
    private String Ext;

    public DataBean getData() {
        return Data;
    }

    public String getExt() {
        return Ext;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public static class DataBean {

        private String otherid;
        private String userid;
        private String title;
        private String scene;
        /**
         * The left button is described by four fields read together: tip text, ask mode, an int
         * parameter and a link; the right button repeats the same four fields.
         */
        private String left_btn_tip;
        /**
         * An unset value reads as 0, which cannot be told apart from the first mode in the
         * trailing comment.
         */
        private int left_btn_ask;//0 直接与server通信，1 发送c2c消息
        private int left_btn_param;
        private String left_btn_href;
        private String right_btn_tip;
        /**
         * Same default as the left side: a missing value silently selects mode 0.
         */
        private int right_btn_ask;//0 直接与server通信，1 发送c2c消息
        private int right_btn_param;
        private String right_btn_href;
        private int close;//静态页面显示文字，动态页面不起效果
        /**
         * endtime is an int, so it cannot hold a millisecond epoch time, which is far above the
         * int maximum of about 2.1 billion; only seconds or a relative count fit.
         */
        private int endtime;
        private String nickname;
        private String headpho;
        private int age;
        /**
         * height is kept as a String while age is an int, so any numeric use of height needs
         * parsing first.
         */
        private String height;

        public String getOtherid() {
            return otherid;
        }

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getScene() {
            return scene;
        }

        public String getLeft_btn_tip() {
            return left_btn_tip;
        }

        public int getLeft_btn_ask() {
            return left_btn_ask;
        }

        public int getLeft_btn_param() {
            return left_btn_param;
        }

        public String getLeft_btn_href() {
            return left_btn_href;
        }

        public String getRight_btn_tip() {
            return right_btn_tip;
        }

        public int getRight_btn_ask() {
            return right_btn_ask;
        }

        public int getRight_btn_param() {
            return right_btn_param;
        }

        public String getRight_btn_href() {
            return right_btn_href;
        }

        public int getClose() {
            return close;
        }

        public int getEndtime() {
            return endtime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public int getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public void setOtherid(String otherid) {
            this.otherid = otherid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setLeft_btn_tip(String left_btn_tip) {
            this.left_btn_tip = left_btn_tip;
        }

        public void setLeft_btn_ask(int left_btn_ask) {
            this.left_btn_ask = left_btn_ask;
        }

        public void setLeft_btn_param(int left_btn_param) {
            this.left_btn_param = left_btn_param;
        }

        public void setLeft_btn_href(String left_btn_href) {
            this.left_btn_href = left_btn_href;
        }

        public void setRight_btn_tip(String right_btn_tip) {
            this.right_btn_tip = right_btn_tip;
        }

        public void setRight_btn_ask(int right_btn_ask) {
            this.right_btn_ask = right_btn_ask;
        }

        public void setRight_btn_param(int right_btn_param) {
            this.right_btn_param = right_btn_param;
        }

        public void setRight_btn_href(String right_btn_href) {
            this.right_btn_href = right_btn_href;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
