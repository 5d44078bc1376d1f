/*
 * Holds a tip card about another user (sex, age, nickname, id, head and image URLs, and message
 * text). The countdown is stored as a deadline on the device's uptime clock, so the remaining time
 * keeps shrinking without further updates.
 */
package com.mm.michat.chat.bean;

import android.os.SystemClock;

public class SpeedDatingTipBean {
    private String user_sex;
    private String age;
    private String nick_name;
    private String user_id;
    private String headUrl;
    private String msg_content;
    /**
     * Stores a deadline in whole seconds of SystemClock.elapsedRealtime, not a duration; only the
     * paired setter and getter convert to and from remaining seconds.
     */
    private long elapsedRealtime;
    private long remaining;
    private String img_url;

    public String getAge() {
        return age;
    }

    /**
     * 获取剩余时间（秒）
     */
    public long getElapsedRealtime() {
        // Example: a deadline of 130 at an uptime of 112,000 ms gives 130 - 112 = 18 seconds left.
        // The result goes negative once the deadline passes, and integer division drops the
        // milliseconds.
        return elapsedRealtime - SystemClock.elapsedRealtime() / 1000;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * 设置剩余时间（秒），换算为开机时钟上的截止时刻
     */
    public void setElapsedRealtime(long elapsedRealtime) {
        // Example: passing 30 at an uptime of 100,000 ms stores 30 + 100 = 130. The uptime clock
        // keeps counting during deep sleep, so the countdown stays correct while the screen is
        // off.
        this.elapsedRealtime = elapsedRealtime + SystemClock.elapsedRealtime() / 1000;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }
}
