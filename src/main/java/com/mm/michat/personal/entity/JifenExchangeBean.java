/*
 * Gson holder for a reply whose int errno starts at -100; that value stays when the key is absent,
 * because Gson runs the implicit no-argument constructor.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

public class JifenExchangeBean {
    @SerializedName("errno")
    public int errno=-100;
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    @SerializedName("button")
    public String button;
    @SerializedName("goldmin")
    public String goldmin;
}
