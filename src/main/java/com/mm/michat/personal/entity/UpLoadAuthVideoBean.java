/*
 * Maps the JSON for an auth video upload: a code, time limits as ints, and the cover and video
 * URLs.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class UpLoadAuthVideoBean {

    @SerializedName("v_code")
    public String v_code;

    @SerializedName("max_time")
    public int max_time;//视频最长时间

    @SerializedName("min_time")
    public int min_time;//视频最短时间

    @SerializedName("img_url")
    public String img_url; //封面图

    @SerializedName("video_url")
    public String video_url;//录制视频地址
}
