/*
 * Holds the details of one voice clip: local path, URL, duration, receiver id and an optional flag
 * or operation string. Each constructor sets only its own parameters, so isSpeedDating stays false
 * and msgOper stays null unless the matching constructor is used. Fields are public and mutable,
 * and no input is checked.
 */
package com.mm.michat.chat.model;

public class CustomVoiceInfo {

    public String voicePath;
    public String voiceUrl;
    public long voiceDuration;
    public String receiveId;
    public boolean isSpeedDating;//是否速配
    public String msgOper;

    /**
     * The third argument, RemoteUrl, is stored in voicePath and not in voiceUrl. All three
     * constructors follow this rule.
     */
    public CustomVoiceInfo(String voiceUrl, long voiceDuration, String RemoteUrl, String receiveId) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = RemoteUrl;
        this.receiveId = receiveId;
    }

    public CustomVoiceInfo(String voiceUrl, long voiceDuration, String RemoteUrl, String receiveId, boolean isSpeedDating) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = RemoteUrl;
        this.receiveId = receiveId;
        this.isSpeedDating = isSpeedDating;
    }

    public CustomVoiceInfo(String voiceUrl, long voiceDuration, String RemoteUrl, String receiveId, String msgOper) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = RemoteUrl;
        this.receiveId = receiveId;
        this.msgOper = msgOper;
    }
}
