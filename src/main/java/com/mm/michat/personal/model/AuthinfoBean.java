/*
 * Maps certification information from JSON through Gson: certification flags, ID images, the
 * picture in three sizes, and the watermark settings to draw on the picture.
 */
package com.mm.michat.personal.model;

import com.google.gson.annotations.SerializedName;

//认证信息里面 判断是否隐藏用户昵称
public class AuthinfoBean {
    // 是否已进行视频认证，1-是，0、否
    @SerializedName("is_certified")
    public String is_certified;
    @SerializedName("living_photo")
    public String living_photo; // 标签活体
    @SerializedName("front_idcard")
    public String front_idcard; // 身份证正面
    @SerializedName("opposite_idcard")
    public String opposite_idcard; // 反面
    
    /**
     * The three picture sizes default to empty strings, which remain when the response omits them.
     */
    @SerializedName("headpho")
    public String headpho = ""; // 原来的头像
    @SerializedName("midleheadpho")
    public String midleheadpho = ""; // 原来的头像
    @SerializedName("smallheadpho")
    public String smallheadpho = ""; // 原来的头像

    //是否进行视频认证 1是，0否
    @SerializedName("verify")
    public String verify;

    /**
     * All watermark values, including transparency, angle, spacing and text size, are held as
     * strings, so drawing code has to parse them into numbers before use.
     */
    @SerializedName("is_watermark")
    public String isWatermark;//用户头像是否需要加水印 1表示需要增加

    @SerializedName("watermark_content")
    public String watermarkContent;//水印内容

    @SerializedName("watermark_transparency")
    public String watermarkAlpha;//水印透明度

    @SerializedName("watermark_angle")
    public String watermarkRotation;//水印旋转角度

    @SerializedName("watermark_between")
    public String watermarkBetween;//水印间距

    @SerializedName("watermark_textsize")
    public String watermarkSize;//水印字体大小

    @SerializedName("watermark_color")
    public String watermarkColor;//水印字体颜色


}
