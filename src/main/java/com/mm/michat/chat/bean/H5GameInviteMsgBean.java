/*
 * Holds an in-chat H5 game invitation: a Data object with the inviting user's details, the invite
 * title, body, button label, link and end time, plus an extra string. All fields are private and
 * reached only through getters and setters.
 */
package com.mm.michat.chat.bean;

public class H5GameInviteMsgBean {

    /**
     * The capitalised names Data and Ext are kept as they are, and the setters take parameters
     * with the same names, so the assignments need this.
     */
    private DataBean Data;
    private String Ext;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    /**
     * Static, so a DataBean can be created without an enclosing H5GameInviteMsgBean.
     */
    public static class DataBean {

        private String img;
        private String nickname;
        private String title;
        private String userid;
        private String username;
        private String body;
        private String btn_tip;
        private String href;
        /**
         * The only numeric field; every other invite detail is a string.
         */
        private int endtime;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBtn_tip() {
            return btn_tip;
        }

        public void setBtn_tip(String btn_tip) {
            this.btn_tip = btn_tip;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }
    }
}
