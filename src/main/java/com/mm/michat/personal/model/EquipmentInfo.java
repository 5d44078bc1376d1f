/*
 * Maps login and account data from JSON through Gson: login mode, new-user flag, credentials,
 * profile fields and binding state.
 */
package com.mm.michat.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class: EquipmentInfo
 */
public class EquipmentInfo {

    @SerializedName("loginmode")
    public String loginmode = "0";//登录模式0,   1-游客模式，2-设备号一键登录，3-手机号一键登录,4-微信登录 , 5-QQ登录

    @SerializedName("isnewuser")
    public int isnewuser = 0;// 新老用户 0老用户  1 新用户，默认 不传的话 就是0  老用户    新用户 走翻牌 弹窗

    // 公共参数
    @SerializedName("pwd")
    public String pwd;

    @SerializedName("userid")
    public String userid;

    @SerializedName("usernum")
    public String usernum;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("sex")
    public String sex;

    @SerializedName("area")
    public String area;

    /**
     * phonenumber is filled from the JSON key t.
     */
    @SerializedName("t")
    public String phonenumber; //手机号

    @SerializedName("usersig")
    public String usersig;

    @SerializedName("hasbindmode")
    public String hasbindmode;//1.表示绑定了手机号  0.表示没有绑定. --〉设备登录
    @SerializedName("birthday")
    public String birthday;//星座

    @SerializedName("headpho")
    public String headpho;

    @SerializedName("haveuserinfo")
    public String haveuserinfo;

}
