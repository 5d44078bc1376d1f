/*
 * Gson-mapped holder of three string reply fields, trendid, dateline and statusstr, each left null
 * when absent.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddTrendCallbackBean {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("statusstr")
    public String statusstr;
}
