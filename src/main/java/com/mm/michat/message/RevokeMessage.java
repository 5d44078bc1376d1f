/*
 * Revokes a sent chat record. revoke builds a CustomMessage carrying the current user's id and the
 * record's rand, timestamp and sequence values, then sends it through a ChatSender created for the
 * record's user id. On success, the message returned by the callback is deleted with
 * deleteRemoteMessage, and the local record is deleted after its summary is cleared. On failure, a
 * toast reports that the revoke failed.
 */
package com.mm.michat.message;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.login.entity.UserSession;

import unnamed.ChatRecord;
import unnamed.ChatRecordManager;
import unnamed.ChatSender;
import unnamed.HttpCallback2;
import unnamed.ToastUtil2;

public class RevokeMessage {
    public static RevokeMessage instance;
    private static String tag = "RevokeMessage";
    /**
     * Static, and replaced by each revoke call before the request is sent.
     */
    private static ChatSender chatService;

    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_REVOKE
    }

    public static String getTag() {
        return tag;
    }

    public static RevokeMessage getInstance() {
        if (instance == null) {
            instance = new RevokeMessage();
        }
        return instance;
    }

    /**
     * Deletions happen only for MSG_TYPE_REVOKE, which is the type that revoke passes.
     */
    private void revokeMessage(final ChatMessage message, final Enum_MSG_TYPE type, final ChatRecord chatMessage) {
        chatService.revoke(message, new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage result) {
                if (type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {
                    if (message != null) {
                        ChatRecordManager.getInstance().deleteRemoteMessage(result);
                    }
                    if (chatMessage != null) {
                        chatMessage.setSummary("");
                        ChatRecordManager.getInstance().deleteMessage(chatMessage);
                    }
                }
            }

            @Override
            public void onFail(int err, String message) {
                Log.i(getTag(), "error =-" + err + " message = " + message);
                ToastUtil2.show("消息撤回失败");
            }
        });
    }

    public void revoke(ChatRecord chatMessage) {
        long rand = chatMessage.getMsgRand();
        long time = chatMessage.getMsgTimestamp();
        long seq = chatMessage.getMsgSeq();
        chatService = new ChatSender(chatMessage.getUserId(), 1);
        final CustomMessage customMsg = new CustomMessage(UserSession.getInstance().getUserid(), "", rand, time, seq);
        revokeMessage(customMsg, Enum_MSG_TYPE.MSG_TYPE_REVOKE, chatMessage);
    }
}
