/*
 * Describes one member of a live room as a plain holder of public fields, each paired with a
 * getter and setter that only read or assign it. Nothing validates or converts values, so writing
 * a field directly and calling its setter have the same effect. headUrl, nickName and usernum
 * start as empty strings, every other object field starts null, and cancel_manager starts false.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * describe:直播间 成员（观众 和 主播）
 */
public class LiveOnlineMemberEntity {

    /*
     *@param  pretty_url 靓号前面的小图标 get set 方法
     */
    public String pretty_url;
    /*
     *@param  pretty_mask_url 靓号动态头像遮罩层URL  get set 方法
     */
    public String pretty_mask_url;
    /*
     *@param  pretty_color_img_url 靓号头像外框图url  get set 方法
     */
    public String pretty_color_img_url;

    /**
     * Boolean, yet its getter is named getCancel_manager rather than isCancel_manager, so code
     * looking for the is-prefixed bean accessor will not find one.
     */
    public boolean cancel_manager;

    public String getYellow() {
        return yellow;
    }

    public void setYellow(String yellow) {
        this.yellow = yellow;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public  String yellow;     //黄色等级数量
    public  String blue;       //蓝色等级数量
    /**
     *@param red 红色
     *@param purple 紫色
     */
    public String red;
    /**
     * Like red, yellow and blue, held as a String rather than a number, so callers must parse it
     * before comparing levels.
     */
    public String purple;

    public boolean getCancel_manager() {
        return cancel_manager;
    }

    public void setCancel_manager(boolean cancel_manager) {
        this.cancel_manager = cancel_manager;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String sex;
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String location;

    /**
     * Starts null with no empty-list default, so callers must null-check it before iterating.
     * setPretty_list keeps the given list reference rather than a copy.
     */
    public List<String> pretty_list;


    public String getPurple() {
        return purple;
    }

    public void setPurple(String purple) {
        this.purple = purple;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getPretty_color_img_url() {
        return pretty_color_img_url;
    }

    public void setPretty_color_img_url(String pretty_color_img_url) {
        this.pretty_color_img_url = pretty_color_img_url;
    }


    public String getPretty_mask_url() {
        return pretty_mask_url;
    }

    public void setPretty_mask_url(String pretty_mask_url) {
        this.pretty_mask_url = pretty_mask_url;
    }


    public String getPretty_url() {
        return pretty_url;
    }

    public void setPretty_url(String pretty_url) {
        this.pretty_url = pretty_url;
    }

    public List<String> getPretty_list() {

        return pretty_list;
    }

    public void setPretty_list(List<String> pretty_list) {
        this.pretty_list = pretty_list;
    }

    /**
     * One of the three fields with an empty-string default, so reading it on a new instance yields
     * "" instead of null.
     */
    public String headUrl = "";

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String nickName = "";

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * age is kept as a String, so numeric sorting or comparison needs parsing first.
     */
    public String age;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String userId;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String signature;


    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String usernum = "";

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String is_follow;

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public void setIs_housekeeper(String is_housekeeper) {
        this.is_housekeeper = is_housekeeper;
    }

    public String is_housekeeper;//1=是
}
