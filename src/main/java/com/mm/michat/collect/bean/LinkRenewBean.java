/*
 * Holds a reply of content and errno around a DataDTO with a balance and a link_time. Accessors
 * pass values through without checks.
 */
package com.mm.michat.collect.bean;

/**
 * @Description   续费返回
 */

public class LinkRenewBean {

    private String content;
    private DataDTO data;
    private int errno;

    public String getContent() {
        return content;
    }

    public DataDTO getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataDTO {

        /**
         * balance is a string while link_time is an int, so an absent balance is null but an
         * absent link_time reads as 0.
         */
        private String balance;
        private int link_time;

        public String getBalance() {
            return balance;
        }

        public int getLink_time() {
            return link_time;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }
    }
}
