/*
 * Exercises the in-process IM through the V2TIM calls the app makes. Each test logs users in,
 * creates and sends messages, then reads what the single listener registered in initAndListen
 * collected into received and receipts. Sends, logins and read marks only complete when the main
 * looper runs, so every call is followed by ShadowLooper.idleMainLooper before its Answer or the
 * lists are checked. A message sent to a user who is not logged in is held until that user logs
 * in, and that login then delivers it, or a pending read receipt, to the listener.
 */
package com.mm.michat.stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-process IM: messages sent by one user reach the listeners of the other when that user is
 * logged in here, with the calls the app makes (ConnectionManager, ChatSender, TextMessage,
 * ChatRecordManager, ChatNotificationReceiver). Each test uses its own user ids, as the IM state
 * lives for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImInProcessTest {
    /**
     * Filled by the listener added in initAndListen; each test runs on a new instance, so its size
     * counts only this test's deliveries.
     */
    private final List<V2TIMMessage> received = new ArrayList<>();
    /**
     * Read receipts delivered to the logged-in user, in arrival order; a login can deliver ones
     * that were waiting for it.
     */
    private final List<V2TIMMessageReceipt> receipts = new ArrayList<>();

    /** What a send or call answered. */
    private static final class Answer<T> implements V2TIMSendCallback<T>, V2TIMCallback {
        /**
         * Holds the message passed to onSuccess(T); it stays null for calls that answer with the
         * no-argument onSuccess.
         */
        T value;
        /**
         * Set by either onSuccess and never cleared, so one Answer must not be reused across
         * calls.
         */
        boolean ok;
        /**
         * Keeps the code of the last onError and stays 0 when no error was reported.
         */
        int error;

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            ok = true;
        }

        @Override
        public void onSuccess() {
            ok = true;
        }

        @Override
        public void onError(int code, String desc) {
            error = code;
        }
    }

    @Before
    public void initAndListen() {
        // initSDK must answer true before any listener or login call; it runs before every test on
        // the same process-wide manager.
        assertTrue(V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1400000001,
                new V2TIMSDKConfig(), null));
        // Every delivery to the logged-in user lands here, including messages and receipts that a
        // later login hands over.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                receipts.addAll(receiptList);
            }
        });
    }

    /** The IM login lives for the process: log out, as the app's next start finds no one logged in. */
    @After
    public void logOut() {
        // The result is not awaited; it only has to leave the next test starting with no one
        // logged in, which the logged-out send test relies on.
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Logs in with a signature built from the user id, then idles the looper so the callback and
     * anything held for this user reach the listener before the asserts; after a login the status
     * reads 1.
     */
    private static void login(String user) {
        Answer<Void> a = new Answer<>();
        V2TIMManager.getInstance().login(user, "sig-" + user, a);
        ShadowLooper.idleMainLooper();
        assertTrue(a.ok);
        assertEquals(user, V2TIMManager.getInstance().getLoginUser());
        assertEquals(1, V2TIMManager.getInstance().getLoginStatus());
    }

    private static Answer<V2TIMMessage> send(V2TIMMessage msg, String to) {
        Answer<V2TIMMessage> a = new Answer<>();
        // sendMessage returns the new message id at once and leaves the message SENDING; the fifth
        // argument is the online-only flag, false here, so the message is kept for an absent
        // receiver.
        String id = V2TIMManager.getMessageManager().sendMessage(msg, to, null, 0, false, null, a);
        assertEquals(id, msg.getMsgID());
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SENDING, msg.getStatus());
        // Only idling runs the delivery and the callback, so callers read the final outcome from
        // the returned Answer.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void aTextSentByOneUserReachesTheOtherAtLoginAndIsReadBack() {
        // 1001 sends while 2002 is logged out, so the message is held and nothing reaches the
        // listener yet.
        login("1001");
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage("你好");
        V2TIMCustomElem hidden = new V2TIMCustomElem();
        // A custom element is chained after the text element; the receiver must get the same chain
        // with the same bytes.
        hidden.setData("{\"MsgOper\":9}".getBytes());
        msg.getTextElem().appendElem(hidden);
        Answer<V2TIMMessage> sent = send(msg, "2002");
        assertTrue(sent.ok);
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, msg.getStatus());
        assertTrue(msg.isSelf());
        assertEquals("1001", msg.getSender());
        assertEquals("2002", msg.getUserID());
        // The sender's own message is not delivered back to its listener.
        assertTrue(received.isEmpty());

        // Logging in 2002 hands over the held message: same id, seq and random as the sent one,
        // but seen from the receiver's side, with isSelf false and the peer 1001 as userID.
        login("2002");
        assertEquals(1, received.size());
        V2TIMMessage got = received.get(0);
        assertEquals(msg.getMsgID(), got.getMsgID());
        assertEquals(msg.getSeq(), got.getSeq());
        assertEquals(msg.getRandom(), got.getRandom());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, got.getElemType());
        assertEquals("你好", got.getTextElem().getText());
        assertArrayEquals("{\"MsgOper\":9}".getBytes(), ((V2TIMCustomElem) got.getTextElem().getNextElem()).getData());
        assertFalse(got.isSelf());
        assertFalse(got.isRead());
        assertEquals("1001", got.getUserID());
        assertEquals("1001", got.getSender());

        // Marking 1001's conversation read sets isRead on the received copy and isPeerRead on the
        // sender's message object the test still holds.
        Answer<Void> read = new Answer<>();
        V2TIMManager.getMessageManager().markC2CMessageAsRead("1001", read);
        ShadowLooper.idleMainLooper();
        assertTrue(read.ok);
        assertTrue(got.isRead());
        assertTrue(msg.isPeerRead());

        // Cleared so that only what 1001's next login delivers is counted: exactly one receipt,
        // naming 2002 as the reader.
        receipts.clear();
        login("1001");
        assertEquals(1, receipts.size());
        assertEquals("2002", receipts.get(0).getUserID());
    }

    @Test
    public void aMessageFromAnotherUserOfTheProcessReachesTheLoggedInUserAtOnce() {
        // 3003 is already logged in, so a message sent as 4004 reaches the listener on the next
        // idle, without another login.
        login("3003");
        V2TIMMessage call = V2TIMManager.getMessageManager().createCustomMessage("{\"action\":1}".getBytes());
        // The extension bytes travel with the custom element, and a custom message arrives with no
        // text element at all.
        call.getCustomElem().setExtension("CallNotification_TRTC".getBytes());
        Answer<V2TIMMessage> a = new Answer<>();
        V2TIMManager.getMessageManager().sendMessageAs("4004", call, "3003", a);
        ShadowLooper.idleMainLooper();
        assertTrue(a.ok);
        assertEquals(1, received.size());
        V2TIMMessage got = received.get(0);
        assertEquals("4004", got.getSender());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, got.getElemType());
        assertArrayEquals("CallNotification_TRTC".getBytes(), got.getCustomElem().getExtension());
        assertNull(got.getTextElem());

        // the sender reads the receipt only when it logs in
        V2TIMManager.getMessageManager().markC2CMessageAsRead(null, null);
        ShadowLooper.idleMainLooper();
        // Null user id and null callback still mark the incoming message read.
        assertTrue(got.isRead());
        assertTrue(receipts.isEmpty());
    }

    @Test
    public void sendingFailsWhenLoggedOutAndOnlineOnlyMessagesToAbsentUsersAreDropped() {
        // An explicit logout with a callback; afterwards the login status reads 3 instead of 1.
        Answer<Void> out = new Answer<>();
        V2TIMManager.getInstance().logout(out);
        ShadowLooper.idleMainLooper();
        assertTrue(out.ok);
        assertEquals(3, V2TIMManager.getInstance().getLoginStatus());
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage("lost");
        // Even logged out, send gets an id and SENDING straight away (checked inside send); only
        // the callback reports the failure, with code 6014 and status SEND_FAIL.
        Answer<V2TIMMessage> failed = send(msg, "6006");
        assertFalse(failed.ok);
        assertEquals(6014, failed.error);
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL, msg.getStatus());

        login("5005");
        Answer<V2TIMMessage> a = new Answer<>();
        // The fifth argument is true this time: the sender is told of success, but 6006 logging in
        // afterwards receives nothing, so online-only messages are not held for absent users.
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("keeplive"), "6006", null, 0, true, null, a);
        ShadowLooper.idleMainLooper();
        assertTrue(a.ok);
        login("6006");
        assertTrue(received.isEmpty());
    }

    @Test
    public void clearedAndDeletedHistoryIsNotMarkedReadAgain() {
        login("7007");
        V2TIMMessage first = V2TIMManager.getMessageManager().createTextMessage("a");
        // 8008 sends straight to the logged-in 7007 with no callback, so the only result to check
        // is the single delivery.
        V2TIMManager.getMessageManager().sendMessageAs("8008", first, "7007", null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(received.get(0));
        Answer<Void> deleted = new Answer<>();
        // Deleting the received copy sets its status to HAS_DELETED.
        V2TIMManager.getMessageManager().deleteMessages(list, deleted);
        ShadowLooper.idleMainLooper();
        assertTrue(deleted.ok);
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED, received.get(0).getStatus());

        // nothing unread is left, so marking read sends 8008 no receipt
        V2TIMManager.getMessageManager().markC2CMessageAsRead("8008", null);
        ShadowLooper.idleMainLooper();
        // first is the sender's object: isPeerRead stays false, yet it has a message id even
        // though no callback was given.
        assertFalse(first.isPeerRead());
        assertNotNull(first.getMsgID());
    }
}
