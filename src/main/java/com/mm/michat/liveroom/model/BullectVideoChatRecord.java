/*
 * One record of sender and receiver nicknames and ids plus show_txt; Gson maps each public field
 * to the JSON key in its @SerializedName.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

public class BullectVideoChatRecord {
    @SerializedName("from_nickname")
    public String from_nickname;
    @SerializedName("from_userid")
    public String from_userid;
    @SerializedName("show_txt")
    public String show_txt;
    @SerializedName("to_nickname")
    public String to_nickname;
    @SerializedName("to_userid")
    public String to_userid;


}
