// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// creates and sends messages, marks conversations read and deletes history.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.get().addListener(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /**
     * Sends as the logged-in user to receiver (one-to-one) or groupID; the message gets its id at
     * once, which is returned.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored here, so no push notice is made, while the real
        // SDK uses offlinePushInfo for the notice to an offline receiver.
        return IMServer.get().send(IMServer.get().loginUser(), message, receiver, groupID, onlineUserOnly, callback);
    }

    /**
     * For tests, local tools and the app's server (its stand-in): sends one-to-one as senderID, a
     * user of this process who need not be logged in, so that the receiver gets a message from
     * them; when senderID is the logged-in user, their own copy reaches them too, as the IM syncs
     * a message the server sends on a user's behalf.
     */
    public String sendMessageAs(String senderID, V2TIMMessage message, String receiver,
                                V2TIMSendCallback<V2TIMMessage> callback) {
        return sendMessageAs(senderID, message, receiver, true, callback);
    }

    /**
     * syncSender false keeps the sender's own copy from reaching them (the IM's SyncOtherMachine
     * 2): a notice the server sends in a user's name to the receiver alone.
     */
    public String sendMessageAs(String senderID, V2TIMMessage message, String receiver, boolean syncSender,
                                V2TIMSendCallback<V2TIMMessage> callback) {
        return IMServer.get().send(senderID, message, receiver, null, false, callback, syncSender);
    }

    /** Marks the conversation with userID (all one-to-one conversations when null) read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMServer.get().markRead(userID, callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        IMServer.get().clearHistory(userID, callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        IMServer.get().delete(messages, callback);
    }
}
