/*
 * Maps one JSON object onto public String fields through Gson, each field named after its key,
 * with no logic of its own. Every value is a String, even ones that read as numbers such as age,
 * goldcoin or visit_num, so a caller doing arithmetic must parse them, and any key missing from
 * the JSON leaves its field null.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AllListInfo {

    @SerializedName("userid")
    public String userid;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("friendhide")
    public String friendhide;
    @SerializedName("difffriendly")
    public String difffriendly;
    @SerializedName("status")
    public String status;
    @SerializedName("visit_num")
    public String visit_num;
    @SerializedName("sex")
    public String sex;
    @SerializedName("age")
    public String age;
    @SerializedName("womanhide")
    public String womanhide;
    @SerializedName("usernum")
    public String usernum;
    /**
     * Numeric text such as "120" must go through Integer.parseInt or similar before use, and that
     * call throws on an empty or null value.
     */
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("charmvalue")
    public String charmvalue;
    @SerializedName("plutevalue")
    public String plutevalue;
    @SerializedName("wc")
    public String wc;
    @SerializedName("verify")
    public String verify;
    @SerializedName("verify_name")
    public String verify_name;
    @SerializedName("verify_color")
    public String verify_color;


    @SerializedName("pretty_mask_url")
    public String pretty_mask_url;
}
