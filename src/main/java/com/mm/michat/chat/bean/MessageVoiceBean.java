/*
 * Holds a voice message: the recorded file path, its duration, a flag for the speed-dating source,
 * and the same identifying fields as the video bean (target_id, msg_id, msg_rand, msg_sel,
 * timestamp). Strings start empty and numbers start at 0.
 */
package com.mm.michat.chat.bean;

public class MessageVoiceBean {

    public String filePath = "";
    /**
     * The lowercase l suffix gives the same long zero as 0L.
     */
    public long duration = 0l;
    /**
     * Unlike the other fields it is private and defaults to false, so it is reachable only through
     * isSpeedDating and setSpeedDating.
     */
    private boolean isSpeedDating;//是否是破冰来源的语音消息

    public String target_id = "";
    public String msg_id = "";
    public long msg_rand = 0L;
    public long msg_sel = 0L;
    public long timestamp = 0L;

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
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

    public boolean isSpeedDating() {
        return isSpeedDating;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public void setSpeedDating(boolean speedDating) {
        isSpeedDating = speedDating;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
