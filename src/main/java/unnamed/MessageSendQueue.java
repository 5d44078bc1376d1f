/*
 * Collects message-send results and applies them on a background thread. Each result marks the
 * chat record as sent or failed and, when its type is "show", is also dispatched to listeners.
 * addResult appends to a static list and calls startDispatch, which starts a thread only while
 * canSend is true. That thread keeps calling disposeSendResults until the list is empty. addResult
 * and disposeSendResults synchronize on the same instance, so on the singleton an append waits
 * while a pass runs.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.chat.bean.MessageSendResultBean;
import com.mm.michat.chat.entity.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageSendQueue {
    public String tag = MessageSendQueue.class.getSimpleName();

    public static MessageSendQueue mInstance;
    /**
     * Pending results, oldest first. Each one is removed from the list as it is handled.
     */
    public static List<MessageSendResultBean> sendResults = new ArrayList<>();
    /**
     * Gate for starting a dispatch thread. A pass sets it to false, and the thread sets it back to
     * the true that disposeSendResults returns.
     */
    public static boolean canSend = true;

    public static MessageSendQueue getInstance() {
        if (mInstance == null) {
            synchronized (MessageSendQueue.class) {
                if (mInstance == null) {
                    mInstance = new MessageSendQueue();
                }
            }
        }
        return mInstance;
    }

    /**
     * type is compared with "show" during dispatch. Any other value, including null, updates the
     * record without notifying listeners.
     */
    public synchronized void addResult(ChatMessage message, String type, boolean isSendSuccess, int errorCode, String errorMessage) {
        MessageSendResultBean bean = new MessageSendResultBean();
        bean.setChatMessage(message);
        bean.setErrorCode(errorCode);
        bean.setSendSuccess(isSendSuccess);
        bean.setErrorMessage(errorMessage);
        bean.setType(type);
        sendResults.add(bean);
        startDispatch();
    }

    /**
     * The record is updated for every result, but events fire only for type "show". Each result is
     * removed before handling. An exception ends the pass and leaves the later ones queued.
     */
    public synchronized boolean disposeSendResults() {
        try {
            // While this is false, startDispatch starts no further thread. The dispatch thread
            // restores the flag from this method's return value.
            canSend = false;
            Iterator<MessageSendResultBean> iterator = sendResults.iterator();
            while (iterator.hasNext()) {
                MessageSendResultBean bean = iterator.next();
                iterator.remove();
                if (bean.isSendSuccess()) {
                    ChatRecordManager.getInstance().markSendSuccess(bean.getChatMessage());
                    if (TextUtils.equals(bean.getType(), "show")) {
                        MessageSendResultRegistry.getInstance().dispatchSent(bean.getChatMessage());
                    }
                } else {
                    ChatRecordManager.getInstance().markSendFailed(bean.getChatMessage(), bean.getErrorCode(), bean.getErrorMessage());
                    if (TextUtils.equals(bean.getType(), "show")) {
                        MessageSendResultRegistry.getInstance().dispatchFailed(bean.getChatMessage(), bean.getErrorCode());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(tag, "dipose_send_message_status  Exception =" + e.getMessage());
            e.printStackTrace();
        }
        // Returns true even after an exception, so the caller always reopens the gate.
        return true;
    }

    public synchronized void startDispatch() {
        if (canSend) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops until the list is empty, so results added between passes are handled
                    // by the same thread.
                    while (sendResults.size() > 0) {
                        try {
                            canSend = disposeSendResults();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }
}
