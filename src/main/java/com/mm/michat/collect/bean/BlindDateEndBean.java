/*
 * Holds the reply when a session ends: a content string and errno number around a DataBean with
 * end_time, get_prize and look_num. Accessors store and return fields unchanged.
 */
package com.mm.michat.collect.bean;

/**
 * @Description 相亲结束
 */

public class BlindDateEndBean {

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

    public static class DataBean {

        /**
         * Held as an int while get_prize and look_num are strings, so an absent value reads as 0
         * here but as null for the other two.
         */
        private int end_time;
        private String get_prize;
        private String look_num;

        public int getEnd_time() {
            return end_time;
        }

        public String getGet_prize() {
            return get_prize;
        }

        public String getLook_num() {
            return look_num;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setGet_prize(String get_prize) {
            this.get_prize = get_prize;
        }

        public void setLook_num(String look_num) {
            this.look_num = look_num;
        }
    }
}
