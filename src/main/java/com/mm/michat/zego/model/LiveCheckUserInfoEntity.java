/*
 * Models a user-info check: an errno and content status pair around a DataBean that carries one
 * user's profile, relationship flags, display styling fields and a VipInfoBean. All classes are
 * plain holders whose getters and setters each read or write a single field with no checks, copies
 * or defaults. Numbers that act as flags are ints, while age and sex are kept as strings.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class LiveCheckUserInfoEntity {

    /**
     * Status fields beside data. Nothing here ties them together, so data is returned as stored
     * whatever errno holds.
     */
    private String content;
    private DataBean data;
    private int errno;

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

    /**
     * Holds one user's details. Unset strings, vip_info and pretty_list stay null, and unset ints
     * stay 0.
     */
    public static class DataBean {

        private String age;
        /**
         * The only boolean field. Both getCancel_manager and isCancel_manager return it.
         */
        private boolean cancel_manager;
        private String headpho;
        /**
         * Relationship and role flags stored as ints; this class gives no meaning to particular
         * values.
         */
        private int is_anchor;
        private int is_follow;
        private int is_friend;
        private int is_housekeeper;
        private int is_message;
        private String location_area;
        private String memotext;
        private String nickname;
        /**
         * The pretty_* fields are independent strings; nothing here checks that they form a
         * complete set.
         */
        private String pretty_bg_url;
        private String pretty_color_img_url;
        private String pretty_mask_url;
        private String pretty_text_color;
        private String pretty_url;
        private String sex;
        private String userid;
        private String username;
        /**
         * Null until setVip_info is called; callers must check it before reading its colour
         * fields.
         */
        private VipInfoBean vip_info;
        /**
         * The getter returns this same list object, so a caller's edits to it change this bean.
         */
        private List<String> pretty_list;

        public String getAge() {
            return age;
        }

        public boolean getCancel_manager() {
            return cancel_manager;
        }

        public String getHeadpho() {
            return headpho;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public int getIs_housekeeper() {
            return is_housekeeper;
        }

        public int getIs_message() {
            return is_message;
        }

        public String getLocation_area() {
            return location_area;
        }

        public String getMemotext() {
            return memotext;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPretty_bg_url() {
            return pretty_bg_url;
        }

        public String getPretty_color_img_url() {
            return pretty_color_img_url;
        }

        public String getPretty_mask_url() {
            return pretty_mask_url;
        }

        public String getPretty_text_color() {
            return pretty_text_color;
        }

        public String getPretty_url() {
            return pretty_url;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public VipInfoBean getVip_info() {
            return vip_info;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Second reader for cancel_manager, returning exactly what getCancel_manager returns.
         */
        public boolean isCancel_manager() {
            return cancel_manager;
        }

        public void setCancel_manager(boolean cancel_manager) {
            this.cancel_manager = cancel_manager;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setIs_anchor(int is_anchor) {
            this.is_anchor = is_anchor;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public void setIs_housekeeper(int is_housekeeper) {
            this.is_housekeeper = is_housekeeper;
        }

        public void setIs_message(int is_message) {
            this.is_message = is_message;
        }

        public void setLocation_area(String location_area) {
            this.location_area = location_area;
        }

        public void setMemotext(String memotext) {
            this.memotext = memotext;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPretty_bg_url(String pretty_bg_url) {
            this.pretty_bg_url = pretty_bg_url;
        }

        public void setPretty_color_img_url(String pretty_color_img_url) {
            this.pretty_color_img_url = pretty_color_img_url;
        }

        public void setPretty_mask_url(String pretty_mask_url) {
            this.pretty_mask_url = pretty_mask_url;
        }

        public void setPretty_text_color(String pretty_text_color) {
            this.pretty_text_color = pretty_text_color;
        }

        public void setPretty_url(String pretty_url) {
            this.pretty_url = pretty_url;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_info(VipInfoBean vip_info) {
            this.vip_info = vip_info;
        }

        public List<String> getPretty_list() {
            return pretty_list;
        }

        public void setPretty_list(List<String> pretty_list) {
            this.pretty_list = pretty_list;
        }

        /**
         * Four independent string values, one per colour name. Nothing relates them or checks
         * their format.
         */
        public static class VipInfoBean {

            private String blue;
            private String purple;
            private String red;
            private String yellow;

            public String getBlue() {
                return blue;
            }

            public String getPurple() {
                return purple;
            }

            public String getRed() {
                return red;
            }

            public String getYellow() {
                return yellow;
            }

            public void setBlue(String blue) {
                this.blue = blue;
            }

            public void setPurple(String purple) {
                this.purple = purple;
            }

            public void setRed(String red) {
                this.red = red;
            }

            public void setYellow(String yellow) {
                this.yellow = yellow;
            }
        }
    }
}
