/*
 * Models a nested record. The top level holds an int errno, a content string and one DataBean, and
 * the DataBean holds a list of HongbaolistBean entries and a single UserinfoBean. Reading a value
 * means walking down that chain, for example getData().getHongbaolist().get(0).getPrice(). Any
 * link that was never set is null, so each step needs a null check. Every class consists only of
 * fields with get/set pairs, and no value is computed or validated.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class EnvelopesDetailEntity {

    /**
     * An int, so it is 0 until set and cannot be null, unlike content and data.
     */
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built on its own without an outer instance. The same
     * holds for the two classes inside it.
     */
    public static class DataBean {
        /**
         * getHongbaolist returns this exact list, not a copy, so adding or removing entries
         * through it changes the entity.
         */
        private List<HongbaolistBean> hongbaolist;
        private UserinfoBean userinfo;

        public List<HongbaolistBean> getHongbaolist() {
            return hongbaolist;
        }

        public void setHongbaolist(List<HongbaolistBean> hongbaolist) {
            this.hongbaolist = hongbaolist;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Holds ten String fields. price is text, so summing prices across the list means parsing
         * each one, and the caller must handle a null or non-numeric price.
         */
        public static class HongbaolistBean {
            private String userid;
            private String headpho;
            private String nickname;
            private String midleheadpho;
            private String smallheadpho;
            private String type;
            private String hongbaoid;
            private String send_userid;
            private String create_time;
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMidleheadpho() {
                return midleheadpho;
            }

            public void setMidleheadpho(String midleheadpho) {
                this.midleheadpho = midleheadpho;
            }

            public String getSmallheadpho() {
                return smallheadpho;
            }

            public void setSmallheadpho(String smallheadpho) {
                this.smallheadpho = smallheadpho;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHongbaoid() {
                return hongbaoid;
            }

            public void setHongbaoid(String hongbaoid) {
                this.hongbaoid = hongbaoid;
            }

            public String getSend_userid() {
                return send_userid;
            }

            public void setSend_userid(String send_userid) {
                this.send_userid = send_userid;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * Shares headpho, nickname, midleheadpho, smallheadpho and price with HongbaolistBean but
         * is a separate class, so neither can stand in for the other in a typed parameter or list.
         * It adds gender and lacks userid, type, hongbaoid, send_userid and create_time.
         */
        public static class UserinfoBean {
            private String headpho;
            private String nickname;
            private String midleheadpho;
            private String smallheadpho;
            private String price;
            private String gender;

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMidleheadpho() {
                return midleheadpho;
            }

            public void setMidleheadpho(String midleheadpho) {
                this.midleheadpho = midleheadpho;
            }

            public String getSmallheadpho() {
                return smallheadpho;
            }

            public void setSmallheadpho(String smallheadpho) {
                this.smallheadpho = smallheadpho;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }
        }
    }
}
