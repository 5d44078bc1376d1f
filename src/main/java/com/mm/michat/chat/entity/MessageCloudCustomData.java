/*
 * Maps a chat's custom cloud data from JSON onto public fields, using their SerializedName keys,
 * and gives each field a plain getter and setter. Gson can fill the fields directly because they
 * are public, so the setters are only one way to change them.
 */
package com.mm.michat.chat.entity;

import com.google.gson.annotations.SerializedName;

public class MessageCloudCustomData {

    @SerializedName("usermoney")
    public int userMoney;

    /**
     * The istop flags are plain ints, not booleans, so whatever number the JSON carries is kept as
     * it is.
     */
    @SerializedName("from_istop")
    public int fromIstop;

    @SerializedName("to_istop")
    public int toIstop;

    //聊天付费金币数
    @SerializedName("chatpaynum")
    public double chatPayNum;

    /**
     * The link is kept as raw text and is not checked or parsed here.
     */
    @SerializedName("conversationlink")
    public String conversationLink;

    /**
     * Intimacy is held as a String even though it may look numeric, so any arithmetic needs the
     * caller to parse it first.
     */
    @SerializedName("userintimacy")
    public String userIntimacy;

    /**
     * Uses the same video_10s_free_text key that UserMsgInfo maps to video10sFreeText.
     */
    @SerializedName("video_10s_free_text")
    public String videoFreeText;


    /**
     * A double, so fractional pay amounts in the JSON are kept.
     */
    public double getChatPayNum() {
        return chatPayNum;
    }

    public String getConversationLink() {
        return conversationLink;
    }

    public int getFromIstop() {
        return fromIstop;
    }

    public int getToIstop() {
        return toIstop;
    }

    public String getUserIntimacy() {
        return userIntimacy;
    }

    public int getUserMoney() {
        return userMoney;
    }

    public String getVideoFreeText() {
        return videoFreeText;
    }


    public void setChatPayNum(double chatPayNum) {
        this.chatPayNum = chatPayNum;
    }

    public void setConversationLink(String conversationLink) {
        this.conversationLink = conversationLink;
    }

    public void setFromIstop(int fromIstop) {
        this.fromIstop = fromIstop;
    }

    public void setToIstop(int toIstop) {
        this.toIstop = toIstop;
    }

    public void setUserIntimacy(String userIntimacy) {
        this.userIntimacy = userIntimacy;
    }

    public void setUserMoney(int userMoney) {
        this.userMoney = userMoney;
    }

    public void setVideoFreeText(String videoFreeText) {
        this.videoFreeText = videoFreeText;
    }


}
