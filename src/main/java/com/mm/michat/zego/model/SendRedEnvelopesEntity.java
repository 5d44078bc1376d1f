/*
 * Mutable holder pairing a status code, message and nested DataBean with six string fields for
 * count, total, countdown, send type, user and room. There is no logic: getters return fields as
 * stored and setters overwrite them. Gson's SerializedName is used once, on the nested numX field,
 * and every other field relies on its own Java name for mapping.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

public class SendRedEnvelopesEntity {

    /**
     * A primitive int that defaults to 0 when never set.
     */
    private int errno;
    private String content;
    private DataBean data;
    /**
     * num, total and count_down are kept as text, so any arithmetic on them needs parsing, with
     * null and non-numeric text handled by the caller.
     */
    private String num;
    private String total;
    private String count_down;
    private String send_type;
    private String user_id;
    private String room_id;

    public String getContent() {
        return content;
    }

    public String getCount_down() {
        return count_down;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getNum() {
        return num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getTotal() {
        return total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested type; apart from numX, its fields map by their Java names, so renaming one
     * changes the key it is read from.
     */
    public static class DataBean {

        private int hongbaoid;
        private String roomid;
        private String userid;
        private int type;
        /**
         * Maps the key num onto numX, so renaming the Java field leaves the key unchanged while
         * editing the annotation changes it. The outer class also has a num field, but the two sit
         * at different nesting levels and do not collide.
         */
        @SerializedName("num")
        private String numX;
        private String goldcoin;
        private String jifen;
        private String gotourl;
        /**
         * start_time, end_time and creat_time are ints while countdown and keep_time are Strings,
         * so input for the int fields must be whole numbers in int range, and the string ones are
         * passed on as text.
         */
        private int start_time;
        private int end_time;
        private String countdown;
        private int creat_time;
        private String keep_time;

        public int getHongbaoid() {
            return hongbaoid;
        }

        public void setHongbaoid(int hongbaoid) {
            this.hongbaoid = hongbaoid;
        }

        public String getCountdown() {
            return countdown;
        }

        public int getCreat_time() {
            return creat_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public String getGoldcoin() {
            return goldcoin;
        }

        public String getGotourl() {
            return gotourl;
        }

        public String getJifen() {
            return jifen;
        }

        public String getKeep_time() {
            return keep_time;
        }

        public String getNumX() {
            return numX;
        }

        public String getRoomid() {
            return roomid;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public void setCreat_time(int creat_time) {
            this.creat_time = creat_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setGoldcoin(String goldcoin) {
            this.goldcoin = goldcoin;
        }

        public void setGotourl(String gotourl) {
            this.gotourl = gotourl;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public void setKeep_time(String keep_time) {
            this.keep_time = keep_time;
        }

        public void setNumX(String numX) {
            this.numX = numX;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
