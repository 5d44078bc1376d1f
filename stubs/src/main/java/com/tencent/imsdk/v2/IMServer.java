// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// the IM server and this process's connection to it, in memory. It keeps each user's copy of
// their one-to-one conversations (with the read state of each message), gives each sent message
// its id, sequence, random and server time, and delivers it to the receiver: to the listeners of
// this process at once when the receiver is the logged-in user, else when the receiver logs in
// (messages sent "online only" are then dropped). Marking a conversation read sends a read
// receipt to the other user the same way and sets isPeerRead on their sent messages. Group
// messages are accepted but reach no one (this process joins no groups). A login of the user who is
// logged in here comes from another device and kicks this client off (onKickedOffline). A sent
// message carries its sender's profile (nickname, face URL) as the IM account holds it (the app's
// server, here its stand-in, gives the profiles), and each one-to-one message sent is handed to the
// app's server too, as the IM's after-send callback does; before it is delivered the app's server
// may give it its cloudCustomData (the before-send callback), and the sender's copy so modified
// comes back to the sender a moment later (onRecvMessageModified). All callbacks run on the main
// thread, in order.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

final class IMServer {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    /** How long after a send the sender's copy, modified by the server, comes back. */
    private static final long MODIFIED_AFTER_MS = 300;

    private static final IMServer instance = new IMServer();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** user -> peer -> that user's copies of the messages of the conversation, oldest first */
    private final Map<String, Map<String, List<V2TIMMessage>>> conversations = new HashMap<>();
    /** user -> messages and receipts waiting for the user to log in */
    private final Map<String, List<Object>> pending = new HashMap<>();
    private final Random random = new Random();
    private long nextSeq = 1;
    private boolean initialized;
    private String loginUser;
    private int loginStatus = 3;
    private V2TIMSDKListener sdkListener;

    static IMServer get() {
        return instance;
    }

    synchronized boolean init(int sdkAppID, final V2TIMSDKListener listener) {
        // Any positive sdkAppID is accepted, and the connection always succeeds without any
        // network.
        if (sdkAppID <= 0) {
            return false;
        }
        initialized = true;
        sdkListener = listener;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    void addListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized String loginUser() {
        return loginUser;
    }

    synchronized int loginStatus() {
        return loginStatus;
    }

    synchronized void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        // Any non-empty userSig is accepted, while the IM server rejects a signature that does not
        // match the userID.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        if (userID.equals(loginUser)) {
            // the same user logs in on another device (this process's client is logged in, the app
            // logs in only when logged out): this client is kicked off, as the IM does
            loginUser = null;
            loginStatus = 3;
            final V2TIMSDKListener kicked = sdkListener;
            if (kicked != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        kicked.onKickedOffline();
                    }
                });
            }
            succeed(callback);
            return;
        }
        loginUser = null;
        loginStatus = 2;
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Object> events;
                synchronized (IMServer.this) {
                    loginUser = userID;
                    loginStatus = 1;
                    events = pending.remove(userID);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                if (events != null) {
                    for (Object event : events) {
                        dispatch(event);
                    }
                }
            }
        });
    }

    synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = 3;
        succeed(callback);
    }

    synchronized String send(final String senderID, final V2TIMMessage message, final String receiver,
                             final String groupID, final boolean onlineUserOnly,
                             final V2TIMSendCallback<V2TIMMessage> callback) {
        return send(senderID, message, receiver, groupID, onlineUserOnly, callback, false);
    }

    /** syncSender: the sender's own copy reaches the sender too when logged in here (a message
     * the server sends on a user's behalf). */
    synchronized String send(final String senderID, final V2TIMMessage message, final String receiver,
                             final String groupID, final boolean onlineUserOnly,
                             final V2TIMSendCallback<V2TIMMessage> callback, final boolean syncSender) {
        message.seq = nextSeq++;
        message.random = random.nextInt() & 0xffffffffL;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.msgID = message.seq + "-" + message.timestamp + "-" + message.random;
        message.sender = senderID;
        Function<String, String[]> profiles = V2TIMManager.userProfiles;
        String[] profile = profiles != null && senderID != null ? profiles.apply(senderID) : null;
        if (profile != null) {
            message.nickName = profile[0];
            message.faceUrl = profile[1];
        }
        message.userID = TextUtils.isEmpty(groupID) ? receiver : null;
        message.groupID = TextUtils.isEmpty(groupID) ? null : groupID;
        message.self = true;
        message.read = true;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        final int error;
        final String desc;
        if (TextUtils.isEmpty(senderID)) {
            error = ERR_SDK_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID)) {
            error = ERR_INVALID_PARAMETERS;
            desc = "no receiver";
        } else {
            error = 0;
            desc = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) {
                        callback.onError(error, desc);
                    }
                    return;
                }
                Object delivery = null;
                Consumer<V2TIMMessage> server;
                Function<V2TIMMessage, String> beforeSend = V2TIMManager.beforeSendCallback;
                if (beforeSend != null && message.groupID == null) {
                    message.cloudCustomData = beforeSend.apply(message);
                }
                synchronized (IMServer.this) {
                    server = message.groupID == null ? V2TIMManager.serverCallback : null;
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                    if (message.groupID == null) {
                        history(senderID, receiver).add(message);
                        if (syncSender && senderID.equals(loginUser) && !receiver.equals(senderID)) {
                            queue(senderID, message);
                        }
                        boolean online = receiver.equals(loginUser);
                        if (!receiver.equals(senderID) && (online || !onlineUserOnly)) {
                            V2TIMMessage copy = message.copyForReceiver(receiver);
                            history(receiver, senderID).add(copy);
                            if (online) {
                                delivery = copy;
                            } else {
                                queue(receiver, copy);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
                if (server != null) {
                    server.accept(message);
                }
                if (delivery != null) {
                    dispatch(delivery);
                }
                if (message.groupID == null && message.cloudCustomData != null) {
                    // the server's change reaches the sender a trip after the send
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (IMServer.this) {
                                queue(senderID, new Modified(message));
                            }
                        }
                    }, MODIFIED_AFTER_MS);
                }
            }
        });
        return message.msgID;
    }

    synchronized void markRead(String peer, V2TIMCallback callback) {
        final String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, List<V2TIMMessage>> mine = conversations(user);
        List<String> peers = peer == null ? new ArrayList<>(mine.keySet()) : Collections.singletonList(peer);
        long now = System.currentTimeMillis() / 1000;
        for (String p : peers) {
            boolean hadUnread = false;
            for (V2TIMMessage m : history(user, p)) {
                if (!m.self && !m.read) {
                    m.read = true;
                    hadUnread = true;
                }
            }
            if (!hadUnread || p.equals(user)) {
                continue;
            }
            for (V2TIMMessage m : history(p, user)) {
                if (m.self) {
                    m.peerRead = true;
                }
            }
            queue(p, new V2TIMMessageReceipt(user, now));
        }
        succeed(callback);
    }

    synchronized void clearHistory(String peer, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        conversations(loginUser).remove(peer);
        succeed(callback);
    }

    synchronized void delete(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMMessage target : messages) {
            for (List<V2TIMMessage> history : conversations(loginUser).values()) {
                for (Iterator<V2TIMMessage> it = history.iterator(); it.hasNext(); ) {
                    if (it.next().msgID.equals(target.msgID)) {
                        it.remove();
                    }
                }
            }
            target.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        succeed(callback);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    /** Delivers an event to the logged-in receiver now (posted) or keeps it for their login. */
    private void queue(String user, final Object event) {
        if (user.equals(loginUser)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
            return;
        }
        List<Object> list = pending.get(user);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(user, list);
        }
        list.add(event);
    }

    private void dispatch(Object event) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            if (event instanceof V2TIMMessage) {
                l.onRecvNewMessage((V2TIMMessage) event);
            } else if (event instanceof Modified) {
                l.onRecvMessageModified(((Modified) event).message);
            } else {
                List<V2TIMMessageReceipt> receipts = new ArrayList<>();
                receipts.add((V2TIMMessageReceipt) event);
                l.onRecvC2CReadReceipt(receipts);
            }
        }
    }

    /** The sender's copy of a sent message, as the server's cloudCustomData modified it. */
    private static final class Modified {
        final V2TIMMessage message;

        Modified(V2TIMMessage message) {
            this.message = message;
        }
    }

    private Map<String, List<V2TIMMessage>> conversations(String user) {
        Map<String, List<V2TIMMessage>> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private List<V2TIMMessage> history(String user, String peer) {
        Map<String, List<V2TIMMessage>> map = conversations(user);
        List<V2TIMMessage> list = map.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            map.put(peer, list);
        }
        return list;
    }
}
