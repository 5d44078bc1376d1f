/*
 * Maps the anchor certification screen's JSON through Gson: status flags, profile picture and
 * nickname, and a menu of titled groups, each holding a list of SettingListBean.SettingMenuBean
 * entries.
 */
package com.mm.michat.personal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorAuthModelNew {
    @SerializedName("is_anchor")
    public String is_anchor;// 是否是主播, 0 未认证， 1认证
    /**
     * anchor_status is an int, while the other status flags are strings such as "0" or "1", so
     * they need different comparisons.
     */
    @SerializedName("anchor_status")
    public int anchor_status;
    @SerializedName("verify")
    public String verify; // 1-已认证， 0-未认证
    @SerializedName("is_hongniang")
    public String is_hongniang; // 1-已认证， 0-未认证
    @SerializedName("is_certified")
    public String is_certified; // 1-已认证， 0-未认证
    @SerializedName("menu")
    public List<AuthCenterMenuBean> menu;// 特权列表
    /**
     * Gson builds this class through its implicit no-argument constructor, so a missing key leaves
     * the empty string in place instead of null.
     */
    @SerializedName("smallheadpho")
    public String smallheadpho = "";// 头像-小图
    @SerializedName("headpho")
    public String headpho = "";// 头像
    @SerializedName("nickname")
    public String nickname;// 昵称
    @SerializedName("verify_name")
    public String verify_name;// 认证申请状态提示
    @SerializedName("new_headpho")
    public String new_headpho;//进入个人页面的头像
    /**
     * One titled group of entries inside menu.
     */
    public class AuthCenterMenuBean{
        @SerializedName("title")
        public String title;
        @SerializedName("menu")
        public List<SettingListBean.SettingMenuBean> menu;
    }

}
