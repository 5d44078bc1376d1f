/*
 * Carries a start response with errno, a conteng string and one DataBean of settings: several int
 * counters and times, plus videoprice and balance held as strings.
 */
package com.mm.michat.collect.bean;

public class StartBlindDateBean {

    private String conteng;
    /**
     * A primitive int, so it reads 0 when never set, the same as a value explicitly set to 0.
     */
    private int errno;
    /**
     * Null until setData is called, so callers reading the settings must handle a missing object.
     */
    private DataBean data;

    public String getConteng() {
        return conteng;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setConteng(String conteng) {
        this.conteng = conteng;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        /**
         * All seven int fields read 0 until set; the class records no unit or range for any of
         * them, and the setters do no checking.
         */
        private int anchor_friend;
        private int guest_friend;
        private int link_time;
        private int apply_time;
        private int stream_level;
        private int reward_hold_time;
        /**
         * videoprice and balance are Strings rather than numbers, so any comparison such as price
         * against balance needs parsing by the caller first.
         */
        private String videoprice;
        private String balance;
        private int delay_time;

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public int getApply_time() {
            return apply_time;
        }

        public String getBalance() {
            return balance;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public int getLink_time() {
            return link_time;
        }

        public int getReward_hold_time() {
            return reward_hold_time;
        }

        public int getStream_level() {
            return stream_level;
        }

        public String getVideoprice() {
            return videoprice;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public void setApply_time(int apply_time) {
            this.apply_time = apply_time;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }

        public void setReward_hold_time(int reward_hold_time) {
            this.reward_hold_time = reward_hold_time;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }
    }
}
