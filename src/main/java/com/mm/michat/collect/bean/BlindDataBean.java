/*
 * Holds one item of the list carried by BlindDateListBean: a room with its host's profile, cover,
 * status and type, and it inherits whatever AdBaseBean declares. Accessors read and write fields
 * without checks. A few fields start with non-null defaults, and the two corner fields are also
 * public.
 */
package com.mm.michat.collect.bean;

import com.mm.michat.home.entity.AdBaseBean;

/**
 * @Description 相亲数据
 */

public class BlindDataBean extends AdBaseBean {

    private String age;
    private String cover;
    private int gethongbao;
    private String headpho;
    /**
     * Unset int fields such as item_type, status and gethongbao read as 0, which cannot be told
     * apart from a value explicitly set to 0.
     */
    private int item_type;
    private String location;
    private String nickname;
    private String room_id;
    private String sex;
    private String signature;
    private int status;
    private String type;
    private String userid;
    private String usernum;

    /**
     * Starts true rather than Java's default false, so a bean never given a value reports
     * isMusic_start() as true.
     */
    private boolean music_start = true;
    /**
     * Starts as an empty string, so getBlind_name() returns non-null until setBlind_name(null) is
     * called.
     */
    private String blind_name = "";

    /**
     * Public as well as exposed through a getter and setter, so callers may assign it directly;
     * both corner fields start empty rather than null.
     */
    public String corner_mark = "";
    public String corner_mark_key = "";

    public String getAge() {
        return age;
    }

    public String getBlind_name() {
        return blind_name;
    }

    public String getCorner_mark() {
        return corner_mark;
    }

    public String getCorner_mark_key() {
        return corner_mark_key;
    }

    public String getCover() {
        return cover;
    }

    public int getGethongbao() {
        return gethongbao;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public boolean isMusic_start() {
        return music_start;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBlind_name(String blind_name) {
        this.blind_name = blind_name;
    }

    public void setCorner_mark(String corner_mark) {
        this.corner_mark = corner_mark;
    }

    public void setCorner_mark_key(String corner_mark_key) {
        this.corner_mark_key = corner_mark_key;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGethongbao(int gethongbao) {
        this.gethongbao = gethongbao;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMusic_start(boolean music_start) {
        this.music_start = music_start;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }
}
