/*
 * Pairs four private string values, reached through getters and setters, with public fields for
 * paging, totals and ranking rows that callers read and write directly. Each element of the JSON
 * "data" array becomes a DevoteTopMemberInfo in alldataList, and my_ranking holds one more entry
 * of that same type.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevoteTopMemberInfoReqParam {

    private String timetype;
    /**
     * pagenum starts at 0; total_num, sum_money and lasttime also read 0 until set, since int and
     * long fields default to zero.
     */
    public  int pagenum = 0;
    private String anchor; //(String):主播id
    private String room_id; //(String):房间id
    public String total;
    public   int  total_num;
    private String datatype;
    public int sum_money; //累计总金额
    /**
     * The only field with an explicit key; it is null when the JSON has no "data" array.
     */
    @SerializedName("data")
    public List<DevoteTopMemberInfo> alldataList;
    public DevoteTopMemberInfo my_ranking;
    public long lasttime;

    public String getAnchor() {
        return anchor;
    }

    public String getDatatype() {
        return datatype;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTimetype() {
        return timetype;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
