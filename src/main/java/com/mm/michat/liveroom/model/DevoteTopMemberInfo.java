/*
 * Holds one member entry of a ranking list, filled by Gson from keys that match the field names,
 * with every field public and read directly. All values are strings except promote_num, an int,
 * and pretty_list, a list of strings, so ranking and earnedmoney need parsing before any numeric
 * use.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevoteTopMemberInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname") //昵称
    public String nickname;
    @SerializedName("headpho") // 头像url
    public String headpho;
    @SerializedName("earnedmoney")
    public String earnedmoney;

    @SerializedName("age")
    public String age;
    @SerializedName("pretty_list")
    public List<String> pretty_list;

    @SerializedName("relatedid")
    public String relatedid;
    @SerializedName("sex")
    public String sex;
    @SerializedName("num")
    public String num;
    @SerializedName("promote_num")
    public int promote_num;
    @SerializedName("ranking")
    public String ranking;
    @SerializedName("pretty_mask_url")
    public String pretty_mask_url; //头像遮罩


}
