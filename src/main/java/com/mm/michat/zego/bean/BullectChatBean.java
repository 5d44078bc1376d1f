/*
 * Holds one chat message record as plain data. The outer object carries the Ext, id and nickname
 * strings, and a nested TextBean carries twenty more fields. Every accessor only returns or stores
 * its field, with no checks, so nulls pass straight through and an unset msg_time reads as 0.
 * Callers reach the detail fields through getText(), which stays null until setText is called. A
 * chain such as getText().getName() therefore needs a null check first.
 */
package com.mm.michat.zego.bean;

public class BullectChatBean {

    /**
     * Unlike the other fields, this name starts with a capital letter. The setter's parameter has
     * the same name, so this.Ext is what tells the field apart from the parameter.
     */
    private String Ext;
    private String id;
    private String nickname;
    private TextBean text;

    public String getExt() {
        return Ext;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the stored TextBean itself, not a copy, so changes made through it show up in this
     * object.
     */
    public TextBean getText() {
        return text;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setText(TextBean text) {
        this.text = text;
    }


    /**
     * Declared static, so a TextBean can be created and filled on its own with new
     * BullectChatBean.TextBean(), without an outer instance.
     */
    public static class TextBean {

        private String bg_color;
        private String gift_img;
        private String gift_name;
        /**
         * gift_num and the is_ fields hold text, not numbers or booleans, so callers must parse
         * them before counting or testing them.
         */
        private String gift_num;
        private String headpho;
        private String icon_img;
        private String img;
        /**
         * in_time, out_time and show_time are strings while msg_time is an int. Comparing them or
         * doing arithmetic across them needs parsing first; for example, Integer.parseInt on a
         * value of "12a" throws NumberFormatException.
         */
        private String in_time;
        private String is_blind;
        private String is_follow;
        /**
         * The only primitive field in TextBean, so it can never be null and reads as 0 when never
         * set.
         */
        private int msg_time;
        private String name;
        private String nick_name;
        private String out_time;
        private String room_id;
        private String sex;
        private String show_time;
        private String title;
        private String type;
        private String userid;

        public String getBg_color() {
            return bg_color;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getImg() {
            return img;
        }

        public String getIn_time() {
            return in_time;
        }

        public String getIs_blind() {
            return is_blind;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public int getMsg_time() {
            return msg_time;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOut_time() {
            return out_time;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSex() {
            return sex;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public void setIs_blind(String is_blind) {
            this.is_blind = is_blind;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setMsg_time(int msg_time) {
            this.msg_time = msg_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
