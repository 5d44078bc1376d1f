/*
 * Maps the anchor settings JSON through Gson: certification and status values, voice and video
 * prices with their switches and hint texts, a list of menu rows, a dialog description and
 * carousel data. Most string fields start as empty strings, colorhinttext starts as #999999 and
 * can_set_price as "0". Those values remain when the response lacks the key, because Gson builds
 * the object through the implicit no-argument constructor.
 */
package com.mm.michat.personal.model;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;

import java.util.List;

/**
 * 主播设置
 */
public class AnchorSettingModel {

    @SerializedName("anchor_status")
    public int anchor_status;
    @SerializedName("is_certified")
    public String is_certified;
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("set_price_link")
    public String set_price_link = "";
    @SerializedName("soundprice")
    public String soundprice = "";
    /**
     * Several fields are renamed from their JSON keys: colorhinttext from color_set_text, and
     * voicehinttext, videohinttext and charhinttext from voice_set_text, video_set_text and
     * char_set_text.
     */
    @SerializedName("color_set_text")
    public String colorhinttext = "#999999";
    @SerializedName("canvoice")
    public String canvoice = "";
    @SerializedName("ischarcharge")
    public String ischarcharge = "";
    @SerializedName("voice_set_text")
    public String voicehinttext = "";
    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("canvideo")
    public String canvideo = "";
    @SerializedName("verify")
    public String verify;// 是否设置微信 0-没设 1-设置了
    @SerializedName("video_set_text")
    public String videohinttext = "";
    @SerializedName("show_call_switch")
    public String show_call_switch = "";
    @SerializedName("show_char_set")
    public String show_char_set = "";
    @SerializedName("char_set_text")
    public String charhinttext = "";
    @SerializedName("can_set_price")
    public String can_set_price = "0";
    /**
     * Filled from per_show_list; with no default it stays null when the key is absent.
     */
    @SerializedName("per_show_list")
    public List<AnchorMenuBean> anchorMenuBeanList;
    @SerializedName("nickname")
    public String nickname;
    /**
     * headpho is filled from the smallheadpho key, not from headpho.
     */
    @SerializedName("smallheadpho")
    public String headpho;
    @SerializedName("matchmaker_status")
    public String matchmaker_status = "";
    @SerializedName("anchor_text")
    public String anchor_text;
    @SerializedName("live_metadata")
    public BeanTwoButtonWithImgDialog live_metadata;
    @SerializedName("carousel_info")
    public CarouselInfo carouselInfo;//轮播图
    /**
     * One row of the per_show_list menu.
     */
    public class AnchorMenuBean{

        @SerializedName("img")
        public String img;// 左icon
        @SerializedName("name")
        public String name;// 一级标题
        @SerializedName("hint")
        public String hint;// 右icon
        @SerializedName("right_color")
        public String right_color;
        @SerializedName("right_hint")
        public String right_hint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("url")
        public String url;// 跳转链接
        @SerializedName("right_url")
        public String right_url;
    }
    


}
