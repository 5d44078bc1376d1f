/*
 * Static SQLite access to the conversation table, all through the shared DatabaseHolder2.database,
 * which is opened lazily from DatabaseHolder2.helper. Every method is synchronized on the class,
 * so table operations never interleave. Every method also catches its exceptions, logs them and
 * returns a neutral value (0, -1, an empty string or an empty list) instead of throwing. Rows are
 * keyed by the unique user_id, and writes update by user_id first, inserting only when no row
 * matched. Callers such as ConversationManager read the table back with queryAllRecords after
 * writing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.mm.michat.new_message_db.ConversionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table of the IM database: one row per peer with the last message, the unread
 * count, the pin flag and the draft.
 */
public class ConversionDao {

    /**
     * Public because ConversationManager writes checktime into the same table by this name.
     */
    public static String tableName = "conversion";
    private static final String LOG_TAG = "ConversionDao";

    /**
     * Runs before every statement. The handle is kept in DatabaseHolder2.database, where other
     * code reads the same instance.
     */
    private static void open() {
        if (DatabaseHolder2.database == null) {
            DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
        }
    }

    public synchronized static void createTable() {
        // IF NOT EXISTS makes this safe to run on every start, but an existing table keeps its
        // columns because nothing here alters it. user_id is UNIQUE, which enforces one row per
        // peer, so a second insert for the same peer fails.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id VARCHAR UNIQUE, "
                + "msg_id VARCHAR, "
                + "msg_rand INTEGER DEFAULT 0, "
                + "msg_seq INTEGER DEFAULT 0, "
                + "msg_timestamp INTEGER DEFAULT 0, "
                + "msg_type VARCHAR, "
                + "summary TEXT, "
                + "desrc TEXT, "
                + "nickname TEXT, "
                + "headpho TEXT, "
                + "unread INTEGER DEFAULT 0, "
                + "istop INTEGER DEFAULT 0, "
                + "draft TEXT, "
                + "checktime INTEGER DEFAULT (0), "
                + "status INTEGER DEFAULT (0), "
                + "voicereaded INTEGER DEFAULT (0), "
                + "item_type INTEGER DEFAULT (0), "
                + "userstatus INTEGER DEFAULT (0), "
                + "conversation_link TEXT, "
                + "change_key TEXT)";
        // A failure is logged at verbose level and otherwise ignored.
        try {
            open();
            DatabaseHolder2.database.execSQL(sql);
        } catch (Exception e) {
            Log.v(LOG_TAG, "createTable failed " + e.getMessage());
        }
    }

    /**
     * Writes the row of bean.user_id, replacing the last message, unread count and pin flag of an
     * existing row; the draft of an existing row is kept.
     */
    public synchronized static long save(ConversionBean bean) {
        try {
            open();
            ContentValues values = new ContentValues();
            values.put("user_id", bean.user_id);
            values.put("msg_id", bean.msg_id);
            values.put("msg_rand", bean.rand);
            values.put("msg_seq", bean.msg_seq);
            values.put("msg_timestamp", bean.msg_timestamp);
            values.put("msg_type", bean.msg_type);
            values.put("summary", bean.msg_summary);
            values.put("desrc", bean.msg_desrc);
            // A null nickname or avatar is left out of the values, so an update keeps the stored
            // one and an insert leaves that column null.
            if (bean.user_nickname != null) {
                values.put("nickname", bean.user_nickname);
            }
            if (bean.headPath != null) {
                values.put("headpho", bean.headPath);
            }
            values.put("unread", bean.un_read_num);
            values.put("istop", bean.istop);
            values.put("status", bean.status);
            values.put("voicereaded", bean.voice_listened);
            values.put("item_type", bean.item_type);
            // Draft and checktime are never among these values. An update therefore keeps them,
            // and a new row gets a null draft and checktime 0.
            values.put("conversation_link", bean.conversationLink);
            values.put("change_key", bean.conversationChangeKey);
            // The result is the updated row count (normally 1) for an existing peer, the new row
            // id for a new one, or -1 when the insert or anything else fails.
            int updated = DatabaseHolder2.database.update(tableName, values, "user_id=?", new String[]{bean.user_id});
            if (updated > 0) {
                return updated;
            }
            return DatabaseHolder2.database.insert(tableName, null, values);
        } catch (Exception e) {
            Log.v(LOG_TAG, "save failed " + e.getMessage());
            return -1;
        }
    }

    public synchronized static int delete(String userId) {
        try {
            open();
            // Returns the number of rows removed; 0 means the peer had no row or the delete
            // failed.
            return DatabaseHolder2.database.delete(tableName, "user_id=?", new String[]{userId});
        } catch (Exception e) {
            Log.v(LOG_TAG, "delete failed " + e.getMessage());
            return 0;
        }
    }

    public synchronized static int deleteAll() {
        try {
            open();
            // A null where clause removes every row.
            return DatabaseHolder2.database.delete(tableName, null, null);
        } catch (Exception e) {
            Log.v(LOG_TAG, "deleteAll failed " + e.getMessage());
            return 0;
        }
    }

    /**
     * Sets the unread count of one peer, or of every row when userId is null.
     */
    public synchronized static int updateUnread(String userId, long count) {
        try {
            open();
            ContentValues values = new ContentValues();
            values.put("unread", count);
            // A null userId updates every row, which is how ConversationManager marks every
            // conversation read.
            if (userId == null) {
                return DatabaseHolder2.database.update(tableName, values, null, null);
            }
            return DatabaseHolder2.database.update(tableName, values, "user_id=?", new String[]{userId});
        } catch (Exception e) {
            Log.v(LOG_TAG, "updateUnread failed " + e.getMessage());
            return 0;
        }
    }

    /**
     * Sets the send status of the row whose last message is msgId.
     */
    public synchronized static int updateStatus(String msgId, int status, long seq, long rand) {
        // Matches on the row's last message id and also overwrites its seq and rand. A status for
        // a message that is no longer any row's last message changes nothing.
        try {
            open();
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("msg_seq", seq);
            values.put("msg_rand", rand);
            return DatabaseHolder2.database.update(tableName, values, "msg_id=?", new String[]{msgId});
        } catch (Exception e) {
            Log.v(LOG_TAG, "updateStatus failed " + e.getMessage());
            return 0;
        }
    }

    public synchronized static int updateTop(String userId, int istop) {
        try {
            open();
            ContentValues values = new ContentValues();
            values.put("istop", istop);
            return DatabaseHolder2.database.update(tableName, values, "user_id=?", new String[]{userId});
        } catch (Exception e) {
            Log.v(LOG_TAG, "updateTop failed " + e.getMessage());
            return 0;
        }
    }

    /**
     * Keeps the unsent text of a chat on its conversation row; a peer with no row yet gets one.
     */
    public synchronized static int updateDraft(String userId, String draft) {
        try {
            open();
            ContentValues values = new ContentValues();
            values.put("draft", draft);
            int updated = DatabaseHolder2.database.update(tableName, values, "user_id=?", new String[]{userId});
            // A peer with no row gets one only for a non-empty draft, timestamped now in seconds;
            // clearing the draft of an unknown peer inserts nothing. The insert path returns 1 or
            // 0, and otherwise the update count is returned.
            if (updated == 0 && draft != null && draft.length() > 0) {
                values.put("user_id", userId);
                values.put("msg_timestamp", System.currentTimeMillis() / 1000);
                return DatabaseHolder2.database.insert(tableName, null, values) >= 0 ? 1 : 0;
            }
            return updated;
        } catch (Exception e) {
            Log.v(LOG_TAG, "updateDraft failed " + e.getMessage());
            return 0;
        }
    }

    public synchronized static String queryDraft(String userId) {
        Cursor cursor = null;
        try {
            open();
            // Returns the stored draft, which is null for a row without one. It returns an empty
            // string when the peer has no row or the query fails.
            cursor = DatabaseHolder2.database.rawQuery("select draft from " + tableName + " where user_id=?", new String[]{userId});
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.v(LOG_TAG, "queryDraft failed " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public synchronized static long getUnReadCountByUser(String userId) {
        Cursor cursor = null;
        try {
            open();
            // Returns 0 both for a peer with no row and on failure.
            cursor = DatabaseHolder2.database.rawQuery("select unread from " + tableName + " where user_id=?", new String[]{userId});
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.v(LOG_TAG, "getUnReadCountByUser failed " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * The peers that have unread messages.
     */
    public synchronized static List<String> queryUnReadUserIds() {
        List<String> userIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // Only rows with a positive count. The query has no ORDER BY, so the order is whatever
            // SQLite returns.
            cursor = DatabaseHolder2.database.rawQuery("select user_id from " + tableName + " where unread > 0", null);
            while (cursor.moveToNext()) {
                userIds.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.v(LOG_TAG, "queryUnReadUserIds failed " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userIds;
    }

    /**
     * Every conversation, pinned ones first, then the newest first.
     */
    public synchronized static List<ConversionBean> queryAllRecords() {
        List<ConversionBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // Matches ConversationDao.ORDER: pinned first, then newest. Rows with equal pin and
            // time come back in an order SQLite picks.
            cursor = DatabaseHolder2.database.rawQuery("select * from " + tableName + " order by istop desc, msg_timestamp desc", null);
            while (cursor.moveToNext()) {
                ConversionBean bean = new ConversionBean();
                // Each column is looked up by name, so the mapping does not depend on the column
                // order in createTable. checktime and userstatus are not read into the bean.
                bean._id = cursor.getLong(cursor.getColumnIndex("_id"));
                bean.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                bean.msg_id = cursor.getString(cursor.getColumnIndex("msg_id"));
                bean.rand = cursor.getLong(cursor.getColumnIndex("msg_rand"));
                bean.msg_seq = cursor.getLong(cursor.getColumnIndex("msg_seq"));
                bean.msg_timestamp = cursor.getLong(cursor.getColumnIndex("msg_timestamp"));
                bean.msg_type = cursor.getString(cursor.getColumnIndex("msg_type"));
                bean.msg_summary = cursor.getString(cursor.getColumnIndex("summary"));
                bean.msg_desrc = cursor.getString(cursor.getColumnIndex("desrc"));
                bean.user_nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                bean.headPath = cursor.getString(cursor.getColumnIndex("headpho"));
                bean.un_read_num = cursor.getLong(cursor.getColumnIndex("unread"));
                bean.istop = cursor.getInt(cursor.getColumnIndex("istop"));
                bean.textDraft = cursor.getString(cursor.getColumnIndex("draft"));
                bean.status = cursor.getInt(cursor.getColumnIndex("status"));
                bean.voice_listened = cursor.getInt(cursor.getColumnIndex("voicereaded"));
                bean.item_type = cursor.getInt(cursor.getColumnIndex("item_type"));
                bean.conversationLink = cursor.getString(cursor.getColumnIndex("conversation_link"));
                bean.conversationChangeKey = cursor.getString(cursor.getColumnIndex("change_key"));
                list.add(bean);
            }
        } catch (Exception e) {
            // If a failure happens partway through, the rows read so far are still returned.
            Log.v(LOG_TAG, "queryAllRecords failed " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
