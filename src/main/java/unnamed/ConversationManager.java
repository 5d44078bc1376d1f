/*
 * Singleton that makes each conversation-table change through ConversionDao and then fans it out
 * to the registered lists. Most writes notify synchronously on the calling thread, but pin changes
 * post their refresh to the main thread. After changes that can move the unread total,
 * notifyUnread re-reads the whole table and sums the counts. It sends that total both to the
 * listeners and over EventBus.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the conversation list (the "conversion" table) and tells the registered list adapters
 * about every change: rows added, updated, deleted, cleared, and the total unread count (also
 * posted as a RefreshUnReadEvent for the home screen's message tab).
 */
public class ConversationManager {

    private static volatile ConversationManager instance;
    /**
     * Copy-on-write, so a list can register or unregister while a notification loop runs; each
     * loop iterates over a snapshot.
     */
    private final List<ConversationDataListener> observers = new CopyOnWriteArrayList<>();

    private ConversationManager() {
    }

    /**
     * Double-checked locking. Because instance is volatile, no thread sees a partly constructed
     * manager.
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    public void addObserver(ConversationDataListener listener) {
        // A listener is never added twice, so it is told once per change.
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public void unregister(ConversationDataListener listener) {
        observers.remove(listener);
    }

    /**
     * Inserts or replaces the row of bean's user and shows it in the lists.
     */
    public long saveConversion(ConversionBean bean) {
        long ret = ConversionDao.save(bean);
        // ConversionDao.save returns -1 on failure, and otherwise the updated row count or the new
        // row id. Only a successful write reaches the lists, and onConversationAdded is sent even
        // when an existing row was updated.
        if (ret > 0) {
            for (ConversationDataListener observer : observers) {
                observer.onConversationAdded(bean);
            }
            notifyUnread();
        }
        return ret;
    }

    public void deleteConversation(String userId) {
        // Listeners are told even if no row matched the user id.
        ConversionDao.delete(userId);
        for (ConversationDataListener observer : observers) {
            observer.onConversationDeleted(userId);
        }
        notifyUnread();
    }

    public void clearConversations() {
        ConversionDao.deleteAll();
        for (ConversationDataListener observer : observers) {
            observer.onClearAll();
        }
        notifyUnread();
    }

    /**
     * Pins (1) or unpins (0) a conversation; the lists reload to sort it, on the main thread (a
     * pin that a message carries is saved on a worker thread).
     */
    public long updateTop(String userId, int istop) {
        long ret = ConversionDao.updateTop(userId, istop);
        if (ret > 0) {
            // Posting to the main looper lets callers run on any thread. The lists reload only
            // after the write has been committed.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ConversationDataListener observer : observers) {
                    observer.refresh();
                }
            });
        }
        return ret;
    }

    /**
     * The pin flag the other side's message carries.
     */
    public void updateFromIstop(String userId, int fromIstop) {
        // Writes and reloads only when the pin differs from the stored one; an unknown user id
        // does nothing.
        ConversionBean bean = find(userId, null, -1);
        if (bean != null && bean.istop != fromIstop) {
            updateTop(userId, fromIstop);
        }
    }

    /**
     * Records when the chat with userId was opened.
     */
    public void updateEnterTime(String userId, long time) {
        // Opens the shared database lazily, the same way ConversionDao does. This write sends no
        // notifications.
        if (DatabaseHolder2.database == null) {
            DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("checktime", time);
        DatabaseHolder2.database.update(ConversionDao.tableName, values, "user_id=?", new String[]{userId});
    }

    public void markRead(String userId) {
        ConversionDao.updateUnread(userId, 0);
        // The row is read back after the write, so the lists see its unread count as 0.
        notifyUpdated(find(userId, null, -1));
        notifyUnread();
    }

    public void markAllRead() {
        // A null user id zeroes the count of every row. The lists then reload fully instead of
        // updating row by row.
        ConversionDao.updateUnread(null, 0);
        for (ConversationDataListener observer : observers) {
            observer.refresh();
        }
        notifyUnread();
    }

    /**
     * Shows the stored row of userId again and returns its unread count.
     */
    public long refreshConversation(String userId) {
        notifyUpdated(find(userId, null, -1));
        notifyUnread();
        return ConversionDao.getUnReadCountByUser(userId);
    }

    /**
     * Copies the send state of record into the conversation whose last message it is, found by
     * message id (key "msgid") or by random ("msgrand").
     */
    public long updateConversation(ChatRecord record, String key) {
        // Looks the row up by msgRand when key is "msgrand", otherwise by msgId. With no match it
        // returns 0 and writes nothing.
        ConversionBean bean = "msgrand".equals(key)
                ? find(null, null, record.getMsgRand())
                : find(null, record.getMsgId(), -1);
        if (bean == null) {
            return 0;
        }
        bean.msg_id = record.getMsgId();
        bean.rand = record.getMsgRand();
        bean.msg_seq = record.getMsgSeq();
        bean.status = record.getStatus();
        // Saving the whole bean rewrites its row with the copied send fields and leaves the draft
        // unchanged.
        long ret = ConversionDao.save(bean);
        notifyUpdated(bean);
        return ret;
    }

    public void updateMessageStatus(String msgId, int status, long seq, long rand) {
        // Re-reads and shows the row only when the status update touched at least one row.
        if (ConversionDao.updateStatus(msgId, status, seq, rand) > 0) {
            notifyUpdated(find(null, msgId, -1));
        }
    }

    /**
     * A list finished loading all rows; it gets the total unread count.
     */
    public void onRefreshFinished() {
        notifyUnread();
    }

    private ConversionBean find(String userId, String msgId, long rand) {
        for (ConversionBean bean : ConversionDao.queryAllRecords()) {
            // Returns the first row, in table order, that matches any of the given criteria. A
            // null id or a rand of -1 switches that criterion off, so find(null, null, -1) always
            // returns null.
            if ((userId != null && TextUtils.equals(userId, bean.user_id))
                    || (msgId != null && TextUtils.equals(msgId, bean.msg_id))
                    || (rand != -1 && rand == bean.rand)) {
                return bean;
            }
        }
        return null;
    }

    private void notifyUpdated(ConversionBean bean) {
        if (bean == null) {
            return;
        }
        for (ConversationDataListener observer : observers) {
            observer.onConversationUpdated(bean);
        }
    }

    private void notifyUnread() {
        // Summed as a long over all rows; the EventBus event receives the total cast to int.
        long total = 0;
        for (ConversionBean bean : ConversionDao.queryAllRecords()) {
            total += bean.un_read_num;
        }
        for (ConversationDataListener observer : observers) {
            observer.onUnreadNumChanged(total);
        }
        EventBus.getDefault().post(new RefreshUnReadEvent((int) total, RefreshUnReadEvent.UnReadType.CHAT_LIST_MSG));
    }
}
