/*
 * A Gson-annotated record of four Strings. Each @SerializedName sets the JSON key for its field,
 * and two of them use keys that differ from their Java names.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

//守护跑马灯
public class GuardMarqueeEntity {
    @SerializedName("king_throne")
    private String king_throne;
    @SerializedName("sex")
    private String sex = "";
    /**
     * Filled from the "headpho" key even though the field and its accessors say head_url.
     * Likewise, guard_id below is filled from "produce_id".
     */
    @SerializedName("headpho")
    private String head_url;
    //对应骑士or圣骑士的production_id
    @SerializedName("produce_id")
    private String guard_id;

    /**
     * The only constructor sets head_url, guard_id and sex. king_throne stays null until
     * setKing_throne runs, and passing null for sex replaces the "" default.
     */
    public GuardMarqueeEntity(String head_url, String guard_id, String sex) {
        this.head_url = head_url;
        this.guard_id = guard_id;
        this.sex = sex;
    }

    public String getKing_throne() {
        return king_throne;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getSex() {
        return sex;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setKing_throne(String king_throne) {
        this.king_throne = king_throne;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
