/*
 * Keeps one shared list of chat text records whose send failed and retries them on a timer until
 * they succeed, are rejected for good, or expire. add queues a record only for a fixed set of
 * failure codes, marks it FAILED and starts the timer if none is running. After 5 seconds, and
 * then every 10 seconds, the timer posts message 0 to a main-looper handler, which runs
 * removeExpired and then resendPending. resendPending sends each FAILED record and marks it
 * SENDING; the send callback then removes it or sets it back to FAILED for the next tick. A tick
 * that finds the list empty stops the timer, and the next add starts it again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageResender {

    private String tag = ChatMessageResender.class.getSimpleName();

    public static ChatMessageResender instance;

    /**
     * Age limit in seconds, checked against getMsgTimestamp, so that timestamp is read as seconds.
     */
    public static int EXPIRE_SECONDS = 180;

    public List<ChatRecord> pendingMessages;
    public Timer timer = null;

    /**
     * The handler is bound to the application's main looper, so timer ticks touch the list on that
     * thread and not on the Timer's own thread; only what == 0 triggers work.
     */
    public Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i(tag, "myHandler");
                // Expired records are dropped before resending, so a record older than the limit
                // is never sent again.
                removeExpired();
                resendPending();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The instance is created lazily on first call; the check inside the class lock keeps two
     * threads that both saw null from each making one.
     */
    public static ChatMessageResender getInstance() {
        if (instance == null) {
            synchronized (ChatMessageResender.class) {
                if (instance == null) {
                    instance = new ChatMessageResender();
                }
            }
        }
        return instance;
    }

    public void add(ChatRecord message, int code) {
        if (message == null) {
            return;
        }
        // Records with other codes or non-TEXT types are ignored, with nothing queued and no timer
        // started.
        if (!isResendableCode(code) || message.getMsgType() != MessageType.TEXT) {
            return;
        }
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        // FAILED is the status resendPending looks for, so the record is picked up on the next
        // tick.
        message.setStatus(MsgStatus.FAILED);
        pendingMessages.add(message);
        // stopTimer sets timer back to null, so an add after the list drained starts a new timer.
        if (timer == null) {
            startTimer();
        }
    }

    public void remove(ChatRecord message) {
        if (message == null) {
            return;
        }
        try {
            for (Iterator<ChatRecord> it = pendingMessages.iterator(); it.hasNext(); ) {
                ChatRecord item = it.next();
                // Records match on message id, sequence and user id together; every match is
                // removed, so a record added twice leaves in a single call.
                if (message.getMsgId().equals(item.getMsgId()) && message.getMsgSeq() == item.getMsgSeq() && message.getUserId().equals(item.getUserId())) {
                    it.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    public void removeExpired() {
        if (pendingMessages == null) {
            return;
        }
        if (pendingMessages.size() == 0) {
            stopTimer();
            Log.i(tag, " no data  stopTimer");
            return;
        }
        try {
            for (Iterator<ChatRecord> it = pendingMessages.iterator(); it.hasNext(); ) {
                ChatRecord item = it.next();
                // Example: timestamp 1000 s and now 1181 s gives 181 > 180, so it is removed; at
                // 1180 s it is kept.
                if (System.currentTimeMillis() / 1000 - item.getMsgTimestamp() > EXPIRE_SECONDS) {
                    Log.i(tag, "delete expire msg");
                    it.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    public void resendPending() {
        if (pendingMessages == null) {
            return;
        }
        if (pendingMessages.size() == 0) {
            return;
        }
        for (int i = 0; i < pendingMessages.size(); i++) {
            Log.i(tag, "resendMsg current status = " + pendingMessages.get(i).getStatus() + ": " + pendingMessages.get(i).getSummary());
            // Records in SENDING are skipped, so a record is not sent again while its earlier
            // attempt has no result yet.
            if (pendingMessages.get(i).getStatus() == MsgStatus.FAILED) {
                sendMessage(pendingMessages.get(i));
                pendingMessages.get(i).setStatus(MsgStatus.SENDING);
            } else {
                Log.i(tag, "resendMsg status = " + pendingMessages.get(i).getStatus());
            }
        }
    }

    public void sendMessage(ChatRecord msg) {
        try {
            TextMessage textMessage = new TextMessage(msg.getSummary());
            String id = msg.getUserId();
            // The record's summary is resent as a new TextMessage to the record's user id, and the
            // record itself is handed back in the callback.
            new ChatSender(id, 1).sendWithCallback(msg, textMessage, new SendCallback2() {
                @Override
                public void onResult(final ChatRecord data, ChatMessage chatMessage, final int resultCode) {
                    Log.i(tag, "sendMsg status = " + resultCode);
                    // Result 0 counts as success: the stored record is marked sent, a MessageEvent
                    // is posted, and the record leaves the queue.
                    if (resultCode == 0) {
                        ChatRecordManager.getInstance().markRecordSendSuccess(data);
                        data.setStatus(MsgStatus.SUCCESS);
                        EventBus.getDefault().post(new MessageEvent(data));
                        remove(data);
                    } else {
                        Log.i(tag, "resendMsg status = " + data.getSummary() + " | " + data.getStatus());
                        // Codes from errorCode120002 to errorCode120011 inclusive drop the record
                        // with no retry; any other failure sets it back to FAILED so the next tick
                        // resends it.
                        if (resultCode >= ErrorCodes.errorCode120002 && resultCode <= ErrorCodes.errorCode120011) {
                            Log.i(tag, "sendMsg delete invalid msg");
                            remove(data);
                        } else {
                            updateStatus(data, MsgStatus.FAILED);
                        }
                    }
                    // Runs for every result, success or failure, inserting a send message built
                    // from the returned chatMessage.
                    ChatRecordManager.getInstance().insertMessage(ChatRecordManager.buildSendMessage(chatMessage, data.getUserId(), -1));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "sendMsg status exception " + e.toString());
        }
    }

    public void startTimer() {
        // Any running timer is cancelled first, so at most one Timer posts ticks.
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        // The task only posts message 0; the work runs in the handler, first after 5000 ms and
        // then every 10000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 5000, 10000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void updateStatus(ChatRecord data, int msgstatus) {
        if (data == null) {
            return;
        }
        // Every queued record with the same id, sequence and user id gets the new status.
        for (int i = 0; i < pendingMessages.size(); i++) {
            if (data.getMsgId().equals(pendingMessages.get(i).getMsgId()) && data.getMsgSeq() == pendingMessages.get(i).getMsgSeq() && data.getUserId().equals(pendingMessages.get(i).getUserId())) {
                Log.i(tag, "update status = ");
                pendingMessages.get(i).setStatus(msgstatus);
            } else {
                Log.i(tag, "no update status  ");
            }
        }
    }

    public boolean isResendableCode(int code) {
        boolean resendable = false;
        // Returns true only for this fixed set of codes; any other code makes add ignore the
        // record.
        if (code == 6013 || code == 6004 || code == 6209 || code == 6200 || code == 6012 || code == 6205 || code == 6200 || code == 6221) {
            resendable = true;
        }
        return resendable;
    }
}
