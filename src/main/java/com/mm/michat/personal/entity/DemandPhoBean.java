/*
 * Gson holder for three image address strings and msgTimestamp, a long that stays 0 when absent.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class DemandPhoBean {
    @SerializedName("url")
    public String url;
    @SerializedName("smallurl")
    public String smallurl;
    @SerializedName("midleurl")
    public String midleurl;
    @SerializedName("msgTimestamp")
    public long msgTimestamp;
}
