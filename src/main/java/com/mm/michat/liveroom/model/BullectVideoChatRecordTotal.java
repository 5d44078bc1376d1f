/*
 * Gson-mapped wrapper pairing an is_show int with a list of BullectVideoChatRecord entries.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BullectVideoChatRecordTotal {
    @SerializedName("is_show")
    public int is_show;
    @SerializedName("list")
    public List<BullectVideoChatRecord> list;
}
