/*
 * Gson holder for a status reply: eight strings, several stored under camel-case names unlike
 * their snake_case keys, and an int code.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class IdCardVerifyStatus {
    @SerializedName("opposite_idcard")
    public String oppositeIdcard;
    @SerializedName("front_idcard")
    public String frontIdcard;
    @SerializedName("msg")
    public String msg;
    @SerializedName("reason")
    public String reason;
    @SerializedName("authen_num")
    public String authenNum;
    /**
     * An int, so it reads 0 when the key is missing.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("msg_status_tip")
    public String msgStatusTip;

    @SerializedName("httpstr")
    public String httpstr;
    @SerializedName("jump_url")
    public String jump_url;
}
