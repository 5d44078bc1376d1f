/*
 * Static factory methods for outgoing chat messages. Each one picks a CustomMessage, ImageMessage
 * or TextMessage constructor by its argument list, and two of them first read a stored chat record
 * to get the ids the new message needs.
 */
package com.mm.michat.chat.entity;

import android.text.TextUtils;

import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.defense.bean.UserActionBean;

import unnamed.ChatTable;
import unnamed.ChatRecord;

public class ChatMessageBuilder {
    public static ChatMessage buildCustomGameMessage(String srcBeauty, String dstBeauty) {
        return new CustomMessage(srcBeauty, dstBeauty);
    }

    public static ChatMessage buildCustomLocationInfoMessage(LocationInfoBean locationInfoBean) {
        return new CustomMessage(locationInfoBean);
    }

    public static ChatMessage buildCustomMessage(String data) {
        return new CustomMessage(data);
    }

    /**
     * Looks up the latest stored record for userId and builds a read receipt from its message id
     * and random value. It returns null when there is no record, the id is empty or the random
     * value is not positive, so callers must check for null before sending.
     */
    public static ChatMessage buildCustomReadReceiptMessage(String userId) {
        ChatRecord message = ChatTable.queryLatestBrief(userId);
        if (null != message) {
            String msgId = message.getMsgId();
            long msgRand = message.getMsgRand();
            if (!TextUtils.isEmpty(msgId) && msgRand > 0) {
                return new CustomMessage(msgId, msgRand);
            }
        }
        return null;
    }

    /**
     * message must not be null. Its sequence, random value and timestamp identify the message
     * being revoked, and an empty string is passed as the second text argument.
     */
    public static ChatMessage buildCustomRevokeMessage(String text, ChatRecord message) {
        long msgSeq = message.getMsgSeq();
        long msgRand = message.getMsgRand();
        long timestamp = message.getMsgTimestamp();
        return new CustomMessage(text, "", msgSeq, msgRand, timestamp);
    }

    public static ChatMessage buildCustomTruthMessage(TruthMessageSendBean bean, Boolean isReturn) {
        return new CustomMessage(bean, isReturn);
    }

    public static ChatMessage buildImageMessage(String path) {
        return new ImageMessage(path);
    }

    public static ChatMessage buildTextMessage(CharSequence charSequence) {
        // A null charSequence throws NullPointerException here.
        return new TextMessage(charSequence.toString());
    }

    public static ChatMessage buildTextMessage(String content, UserActionBean userActionBean, boolean isVip) {
        return new TextMessage(content, userActionBean, isVip);
    }

    public static ChatMessage buildTextMessage(String text, int isReturn) {
        return new TextMessage(text, isReturn);
    }

    public static ChatMessage buildTextMessage(String text, String whiteTipText) {
        return new TextMessage(text, whiteTipText);
    }

    public static ChatMessage buildTextMessage(String content, boolean isSystem) {
        return new TextMessage(content, isSystem);
    }
}
