/*
 * Ties a recorded file path to one call, given by its call id and the from and to user ids. All
 * four are public Strings with no defaults, so each reads null until set; the getters and setters
 * work on the same fields.
 */
package com.mm.michat.chat.bean;

public class VoiceInCallBean {

    public String callId;
    public String fromId;
    public String toId;
    public String filePath;

    public String getCallId() {
        return callId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromId() {
        return fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
