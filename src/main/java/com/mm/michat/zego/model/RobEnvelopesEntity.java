/*
 * Plain mutable holder with no logic: a status code, a text message, a nested DataBean of four
 * ints, and three string identifiers for room, user and envelope. Each getter returns its field as
 * stored and each setter overwrites it, with no checks, so null and any int value pass through
 * unchanged.
 */
package com.mm.michat.zego.model;

public class RobEnvelopesEntity {

    /**
     * Primitive int, so it reads 0 until set, and 0 cannot be told apart from an unset value.
     */
    private int errno;
    private String content;
    /**
     * Null until setData is called or a value is filled in.
     */
    private DataBean data;
    private String room_id;
    private String user_id;
    private String envelopes_id;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public int getErrno() {
        return errno;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested, so it can be created without an outer instance; its four int fields all start
     * at 0.
     */
    public static class DataBean {

        private int hongbaoid;
        private int userid;
        private int price;
        private int sum;

        public int getHongbaoid() {
            return hongbaoid;
        }

        public int getPrice() {
            return price;
        }

        public int getSum() {
            return sum;
        }

        public int getUserid() {
            return userid;
        }

        public void setHongbaoid(int hongbaoid) {
            this.hongbaoid = hongbaoid;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
