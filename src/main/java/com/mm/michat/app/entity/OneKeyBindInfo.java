/*
 * Gson-mapped holder whose phone field comes from JSON key "t" and whose is_setinfo defaults to
 * "2".
 */
package com.mm.michat.app.entity;

import com.google.gson.annotations.SerializedName;

public class OneKeyBindInfo {
    @SerializedName("loginmode")
    public String loginmode;

    @SerializedName("is_setinfo")
    public String is_setinfo = "2";

    @SerializedName("t")
    public String phone = "";
}
