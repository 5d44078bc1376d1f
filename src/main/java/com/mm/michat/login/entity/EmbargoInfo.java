/*
 * Holds three string fields that Gson fills from the JSON keys of the same names; the class is
 * marked deprecated.
 */
package com.mm.michat.login.entity;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class EmbargoInfo {
    @SerializedName("message")
    public String message;
    @SerializedName("gotourl")
    public String gotourl;
    @SerializedName("kfqq")
    public String kfqq;


}
