/*
 * Plain holder for eight values: room, stream, mixed stream and user ids as Strings, and type plus
 * three timing values as ints. There is no logic; getters and setters just read and write the
 * fields.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

public class StreamUpdateEntity {

    /**
     * Each SerializedName here repeats its field name, so the key stays fixed even if a Java field
     * is renamed; edit the annotation to change a key.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("room_id")
    private String room_id;
    @SerializedName("stream_id")
    private String stream_id;
    /**
     * timeOut, pkTime and pkPuniTime are primitive ints and stay 0 when absent.
     */
    @SerializedName("timeOut")
    private int timeOut;
    @SerializedName("pkTime")
    private int pkTime;
    @SerializedName("pkPuniTime")
    private int pkPuniTime;
    @SerializedName("mix_stream_id")
    private String mix_stream_id;
    @SerializedName("user_id")
    private String user_id;

    public String getMix_stream_id() {
        return mix_stream_id;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getPkTime() {
        return pkTime;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setMix_stream_id(String mix_stream_id) {
        this.mix_stream_id = mix_stream_id;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
