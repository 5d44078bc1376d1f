/*
 * Carries a list response whose entries each hold a countdown. setElapsedRealtime turns a count of
 * seconds into a deadline on the device's elapsed-realtime clock, and getElapsedRealtime turns it
 * back into the seconds left. Every other field is a plain value with accessors and no logic.
 */
package com.mm.michat.collect.bean;

import android.os.SystemClock;

import java.util.List;

public class SingleDogListBean {

    private int errno;
    private String content;
    private String is_in;
    /**
     * num and is_in are Strings here, not ints, so callers compare or parse them as text.
     */
    private String num;
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getIs_in() {
        return is_in;
    }

    public String getNum() {
        return num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setIs_in(String is_in) {
        this.is_in = is_in;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public static class DataBean {

        private String area;
        private String birthday;
        private String age;
        private String userid;
        private String username;
        private String nickname;
        private String headpho;
        private String height;
        private String sex;
        /**
         * Starts as "0", so a new entry reports that status before any setStatus call.
         */
        private String status ="0";////状态0可用 1 不可用
        /**
         * A stored long with no link to the clock, unlike elapsedRealtime, so it does not count
         * down by itself.
         */
        private long remaining;//可用总的确认座位计时

        // deadline in seconds on the elapsed-realtime clock
        private long elapsedRealtime;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getBirthday() {
            return birthday;
        }

        // seconds left until the stored deadline
        public long getElapsedRealtime() {
            // Divides uptime in milliseconds by 1000 with integer truncation, then subtracts it
            // from the deadline. A deadline of 1030 read at 1012.5 s of uptime gives 1030 - 1012 =
            // 18, and after the deadline the result is negative.
            return elapsedRealtime - SystemClock.elapsedRealtime()/1000;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public long getRemaining() {
            return remaining;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setElapsedRealtime(long elapsedRealtime) {
            // Adds the current uptime in whole seconds to the given duration, so
            // setElapsedRealtime(30) at 1000 s stores 1030. Passing a getter result back in keeps
            // the same deadline, give or take rounding to whole seconds.
            this.elapsedRealtime = elapsedRealtime + SystemClock.elapsedRealtime()/1000;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemaining(long remaining) {
            this.remaining = remaining;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
