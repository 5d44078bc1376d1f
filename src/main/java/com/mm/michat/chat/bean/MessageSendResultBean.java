/*
 * Bundles the outcome of sending one chat message: the ChatMessage itself, a success flag, an
 * error code and message, and a type string. The fields are public and also exposed through
 * getters and setters, so both routes read and write the same storage.
 */
package com.mm.michat.chat.bean;

import com.mm.michat.chat.entity.ChatMessage;

public class MessageSendResultBean {
    public ChatMessage chatMessage;
    public int errorCode;
    public String errorMessage;
    /**
     * Defaults to false, so a result whose flag was never set counts as a failure.
     */
    public boolean isSendSuccess;
    public String type;

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getType() {
        return type;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public void setType(String type) {
        this.type = type;
    }
}
