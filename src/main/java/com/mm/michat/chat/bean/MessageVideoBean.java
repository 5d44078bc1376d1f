/*
 * Holds a video message: the video file path, a second file path, the duration, and the values
 * that identify the message (target_id, msg_id, msg_rand, msg_sel, timestamp). Every field starts
 * as an empty string or 0, so getters return non-null strings unless a setter is passed null.
 */
package com.mm.michat.chat.bean;

public class MessageVideoBean {

    /**
     * Paths default to "" rather than null, so an unset path shows up as an empty string.
     */
    public String videofilePath = "";
    public String converfilePath = "";
    /**
     * A long that defaults to 0, so a missing duration reads as zero length.
     */
    public long duration = 0L;

    /**
     * The identifying fields also start as "" and 0, so those values are what an unfilled bean
     * reports.
     */
    public String target_id = "";
    public String msg_id = "";
    public long msg_rand = 0L;
    public long msg_sel = 0L;
    public long timestamp = 0L;

    public String getConverfilePath() {
        return converfilePath;
    }

    public long getDuration() {
        return duration;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public String getTarget_id() {
        return target_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVideofilePath() {
        return videofilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }
}
