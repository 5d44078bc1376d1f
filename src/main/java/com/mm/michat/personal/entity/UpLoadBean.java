/*
 * Maps an upload result to four image URLs plus content and update_status, which start empty.
 * content has no @SerializedName and keeps its field name.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class UpLoadBean {

    @SerializedName("url")
    public String url;

    @SerializedName("thumburl")
    public String thumburl;

    @SerializedName("midleurl")
    public String midleurl;  //中图

    @SerializedName("smallurl")
    public String smallurl;  //小图

    public String content = "";
    @SerializedName("update_status")
    public String update_status = "";

}
