/*
 * Holds the data for a personal-centre home screen, with Gson mapping JSON keys to fields through
 * SerializedName. parseSimpleJsonData is a separate, partial path: it reads only rechargemoney,
 * earnedmoney and vip_info from an API response body and leaves every other field at its declared
 * default.
 */
package com.mm.michat.personal.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.Logger;

/**
 * 个人中心首页详情数据
 */
public class PersonalListBean {

    @SerializedName("usernum")
    public String usernum = "";

    @SerializedName("follow")
    public String concernNum = "";

    @SerializedName("follower")
    public String fansNum = "";

    @SerializedName("access")
    public String access = "";

    @SerializedName("friend_num")
    public String friendNum = "";

    @SerializedName("rechargemoney")
    public String rechargemoney;

    @SerializedName("earnedmoney")
    public String earnedmoney;

    @SerializedName("headpho")
    public String headpho;

    @SerializedName("underreview_headpho")
    public String underreviewHeadpho;

    @SerializedName("boxmenu")
    public List<MimeMenuBean> boxmenu;

    @SerializedName("linemenu")
    public List<MimeMenuBean> linemenu;

    @SerializedName("is_complete_info")
    public int isCompleteInfo;    //获取用户信息是否可以更改,1可以，2不允许

    /**
     * Gson fills this from the key "vipInfo", while parseSimpleJsonData reads the same object from
     * "vip_info", so the two paths expect different key spellings.
     */
    @SerializedName("vipInfo")
    public VipInfo vipInfo;


    @SerializedName("is_bindmobile")
    public String isBindmobile;  //1手机被绑定,2未绑定

    @SerializedName("pay_or_exchange")
    public String pay_or_exchange = "0";   //0:普通充值和兑换、1:只显示充值、2:只显示积分

    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;

    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;

    @SerializedName("nameVerifyName")
    public String nameVerifyName;    //实名认证中文名

    @SerializedName("nickname")
    public String nickname;     //昵称

    @SerializedName("name_verify")
    public String nameVerify;

    @SerializedName("name_verify_color")
    public String nameVerifyColor;//实名认证文字颜色

    @SerializedName("person_verify")
    public String personVerify;       //个人标签认证状态

    @SerializedName("person_verify_name")
    public String personVerifyName;  //个人标签认证文字状态

    @SerializedName("person_verify_color")
    public String personVerifyColor;  //个人标签认证文字颜色

    @SerializedName("verify")
    public String verify;    //认证状态  没有就是0 弹窗（完善资料）   1   审核中   2   认证成功

    @SerializedName("verify_name")
    public String verifyName;

    @SerializedName("verify_color")
    public String verifyColor;

    @SerializedName("exchangelog")
    public String exchangelog;    //兑换记录

    @SerializedName("exchangeloghint")
    public String exchangeloghint;    // 公告

    @SerializedName("goexchange")
    public String goexchange; // 兑换

    @SerializedName("gopay")
    public String gopay; // 充值

    @SerializedName("helps_url")
    public String helps_url;

    @SerializedName("carousel_info")
    public CarouselInfo carouselInfo;

    @SerializedName("first_pay_hint")
    public String first_pay_hint = "";      //限时优惠活动

    /**
     * Returns a new bean with at most three fields set, or null when any step throws. Each key is
     * copied only when present and not JSON null, so a missing key leaves that field null, while
     * usernum stays "" and pay_or_exchange stays "0".
     */
    public static PersonalListBean parseSimpleJsonData(String data) {
        PersonalListBean bean = new PersonalListBean();
        try {
            ApiResponse resp = BaseApi.parseResponse(data);
            Gson gson = new Gson();
            JsonElement elem = resp.getData();
            // getAsJsonObject throws if the data element is an array or primitive; the catch below
            // turns that into a logged error and a null return, so callers have to null-check the
            // result.
            JsonObject obj = elem.getAsJsonObject();
            if (obj.has("rechargemoney") && !obj.get("rechargemoney").isJsonNull())
                bean.rechargemoney = obj.get("rechargemoney").getAsString();

            if (obj.has("earnedmoney") && !obj.get("earnedmoney").isJsonNull())
                bean.earnedmoney = obj.get("earnedmoney").getAsString();

            if (obj.has("vip_info") && !obj.get("vip_info").isJsonNull())
                bean.vipInfo = gson.fromJson(obj.get("vip_info").getAsJsonObject(), VipInfo.class);

            return bean;
        } catch (Exception e) {
            Logger.error("解析个人资料信息出错：" + e.getMessage());
        }
        return null;
    }
}
