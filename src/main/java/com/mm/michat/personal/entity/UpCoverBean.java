/*
 * Upload result for a cover, mapping url, thumburl and talent_id from JSON.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class UpCoverBean {

    @SerializedName("url")
    public String url;

    @SerializedName("thumburl")
    public String thumburl;

    @SerializedName("talent_id")
    public String talentId;
}
