/*
 * Holds a reply of content and errno around a DataBean with per-side man and woman integers and a
 * type string. Each accessor stores or returns its field unchanged.
 */
package com.mm.michat.collect.bean;

/**
 * @Description 邀请连麦单价查询
 */

public class InviteMicCheckBean {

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
         * man and woman are ints, so a side missing from the reply reads as 0, the same as an
         * explicit zero; type stays null in that case.
         */
        private int man;
        private String type;
        private int woman;

        public int getMan() {
            return man;
        }

        public String getType() {
            return type;
        }

        public int getWoman() {
            return woman;
        }

        public void setMan(int man) {
            this.man = man;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWoman(int woman) {
            this.woman = woman;
        }
    }
}
