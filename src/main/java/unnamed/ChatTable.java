/*
 * Stores and reads one-to-one chat messages in SQLite, keeping one table per chat partner whose
 * name is normally mTablePrefix joined to that partner's user id. Every method shares the static
 * DatabaseHolder2.database handle and opens it lazily through
 * DatabaseHolder2.helper.getWritableDatabase() when it is still null. Writes go through
 * insertRecord, which first calls createTable and then hasRecord to choose between update and
 * insert. Reads come back as ChatRecord objects, either through cursorToMessage or through partial
 * copies that fill only a few fields. Most methods are synchronized on the class, so they run one
 * at a time; queryRecordSummaries, hasGiftMessage, tableExists and queryRecordByMsgId do not take
 * that lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatTable {

    /**
     * Column names are public static and not final, so reassigning one changes the SQL text that
     * every method below builds, including the CREATE TABLE statement. Existing tables keep their
     * old column names.
     */
    public static String mIdColumn = "_id";
    public static String mUserIdColumn = "user_id";

    public static String mMsgTypeColumn = "msg_type";
    public static String mMsgIdColumn = "msg_id";
    public static String mMsgRandColumn = "msg_rand";
    public static String mMsgSeqColumn = "msg_seq";
    public static String mMsgTimestampColumn = "msg_timestamp";

    public static String mSummaryColumn = "summary";
    public static String mDescColumn = "desrc";
    public static String mDescExtColumn = "desrc_ext";
    public static String mChargeColumn = "charge";
    public static String mStatusColumn = "status";
    public static String mSelfColumn = "self";
    public static String mReadColumn = "read";
    public static String mPeerReadColumn = "peer_read";

    public static String mImageThumbPathColumn = "image_thumb_path";
    public static String mImageLargePathColumn = "image_large_path";
    public static String mImageLocalPathColumn = "imagelocal_path";

    public static String mVoicePathColumn = "voice_path";
    public static String mVoiceDurationColumn = "voice_duration";

    public static String mVideoPreviewColumn = "video_preview";
    public static String mVideoPathColumn = "video_path";
    public static String mVideoDurationColumn = "video_duration";

    /**
     * custom_ext1 to custom_ext3 are read back as ints, and custom_ext4 to custom_ext6 as strings.
     * custom_ext3 also serves as the lookup key in updateDescEncrypted, where it is matched
     * against a call id.
     */
    public static String mCustomIntColumn = "custom_int";
    public static String mCustomStringColumn = "custom_string";
    public static String mObjectColumn = "object";

    public static String mCustomExt1Column = "custom_ext1";
    public static String mCustomExt2Column = "custom_ext2";
    public static String mCustomExt3Column = "custom_ext3";
    public static String mCustomExt4Column = "custom_ext4";
    public static String mCustomExt5Column = "custom_ext5";
    public static String mCustomExt6Column = "custom_ext6";

    /**
     * Prepended to a user id to form a table name: user id "123" gives table "ql123".
     * queryRecordsPage, queryRecordByMsgId, queryLatestRecord and countPendingRecords do not add
     * it and use their argument as the full name.
     */
    public static String mTablePrefix = "ql";
    public static String mVideoSuffix = ".mp4";
    public static String mVoiceSuffix = ".mp3";

    /**
     * Page size for queryRecordsPage. It is the row count in its LIMIT clause, so each page holds
     * at most 20 rows.
     */
    public static int mMaxRecords = 20;

    public static String LOG_TAG = "bb5";

    /*保存聊天记录到数据库*/
    public synchronized static long insertRecord(ChatRecord msg) {

        // A record without a user id is rejected before any database work, and the method returns
        // the -1 failure value.
        if (TextUtils.isEmpty(msg.getUserId())) {
            return -1;
        }

        long row = -1;
        ContentValues values = new ContentValues();
        try {
            // _id is a plain INTEGER column, not SQLite's rowid alias, because the table's primary
            // key is (msg_id, msg_seq). Every row therefore stores 0 here, and that 0 is what
            // cursorToMessage later reads back as the row id.
            values.put(mIdColumn, 0);
            StringBuffer sb = new StringBuffer();
            sb.append("\n").append("Msg_id= " + msg.getMsgId()).append("\n");
            sb.append("Msg_seq= " + msg.getMsgSeq()).append("\n");
            sb.append("Msg_rand= " + msg.getMsgRand()).append("\n");
            AppLogger.log("NEWIMMESSAGETEST","insertRecord= "+sb.toString());


			/*存储消息相关信息*/
            values.put(mMsgTypeColumn, msg.getMsgType());
            values.put(mUserIdColumn, msg.getUserId());
            values.put(mMsgIdColumn, msg.getMsgId());
            values.put(mMsgRandColumn, msg.getMsgRand());
            values.put(mMsgSeqColumn, msg.getMsgSeq());
            values.put(mMsgTimestampColumn, msg.getMsgTimestamp());

			/*消息主要信息*/
            values.put(mSummaryColumn, msg.getSummary());
            values.put(mDescColumn, msg.getDesrc());
            values.put(mDescExtColumn, msg.getDesrcExt());
            values.put(mChargeColumn, msg.getCharge());
            values.put(mStatusColumn, msg.getStatus());

			/*聊天属性*/
            values.put(mSelfColumn, msg.getIsSelf());
            values.put(mReadColumn, msg.getRead());
            values.put(mPeerReadColumn, msg.getPeerRead());

			/*图片、语音属性*/
            values.put(mImageThumbPathColumn, msg.getImageThumbPath());
            values.put(mImageLargePathColumn, msg.getImageLargePath());
            values.put(mImageLocalPathColumn, msg.getImageLocalPath());

            values.put(mVoicePathColumn, msg.getVoicePath());
            values.put(mVoiceDurationColumn, msg.getVoiceDuration());

            values.put(mVideoPreviewColumn, msg.getVideoPreview());
            values.put(mVideoPathColumn, msg.getVideoPath());

            if (TextUtils.equals(MessageType.CALL, msg.getMsgType())) {
                values.put(mVideoDurationColumn, msg.getVideoDuration());

            } else {
                values.put(mVideoDurationColumn, msg.getVideoDuration());
            }

			/*保存其他属性*/
            values.put(mCustomIntColumn, msg.getCustomInt());
            values.put(mCustomStringColumn, msg.getCustomString());
            values.put(mObjectColumn, msg.getObjectData());

            values.put(mCustomExt1Column, msg.getCustomExt1());
            values.put(mCustomExt2Column, msg.getCustomExt2());
            values.put(mCustomExt3Column, msg.getCustomExt3());
            values.put(mCustomExt4Column, msg.getCustomExt4());
            values.put(mCustomExt5Column, msg.getCustomExt5());
            values.put(mCustomExt6Column, msg.getCustomExt6());

            // The table must exist before hasRecord queries it and before the write below. Its
            // CREATE uses IF NOT EXISTS, so repeating it on every insert does nothing once the
            // table is there.
            createTable(msg.getPrefixedUserId());

            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            // If the handle is still null, this only logs. The next database call then throws
            // inside the try, and the catch leaves row at -1.
            if (DatabaseHolder2.database == null) {
                FileLogger.printDebug(LOG_TAG,"insertRecord error");
            }

            // 已有相同消息ID时更新，否则插入
            if (hasRecord(msg.getUserId(),msg.getMsgId())) {
                // The existence check looks in mTablePrefix + getUserId(), while the write goes to
                // getPrefixedUserId(). The update matches on msg_id alone, so it rewrites every
                // row with that id, and row becomes an affected-row count rather than a row id.
                AppLogger.log("NEWIMMESSAGETEST","存在更新= "+msg.getMsgId());
                int rowInt = 0;
                String where = mMsgIdColumn + "=? ";
                String[] withArgs = {msg.getMsgId()};
                rowInt = DatabaseHolder2.database.update(msg.getPrefixedUserId(), values, where, withArgs);
                row = rowInt;
            } else {
                AppLogger.log("NEWIMMESSAGETEST","不存在插入= "+msg.getMsgId());
                // SQLiteDatabase.insert returns the new implicit rowid, or -1 on failure. A
                // failure includes a null summary or desrc, which violates their NOT NULL
                // constraints, or a duplicate (msg_id, msg_seq) primary key.
                row = DatabaseHolder2.database.insert(msg.getPrefixedUserId(), null, values);
            }
            Log.i(LOG_TAG,"insertRecord row = "+row);
            FileLogger.printDebug(LOG_TAG,"insertRecord row result = "+row);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG_TAG,"insertRecord2 == "+row+" db =  "+DatabaseHolder2.database+" helper = "+DatabaseHolder2.helper);
            FileLogger.printDebug(LOG_TAG,"insertRecord error: + userId = " + msg.getUserId()+" msg type = "+msg.getMsgType()+" msg id = "+msg.getMsgId() +"msg seq ="+msg.getMsgSeq());
            FileLogger.printDebug(LOG_TAG,"insertRecord error result = "+e.toString());
        }

        // Callers get an affected-row count when the record already existed, a rowid after a fresh
        // insert, and -1 on a rejected or failed insert or on an exception.
        return row;
    }

    /**
     * Reads the cursor's current row into a new ChatRecord, using getColumnIndex on each column.
     * The caller must already have moved the cursor onto a row. If a column is missing or a read
     * throws, the catch returns the record filled only up to that point.
     */
    private static ChatRecord cursorToMessage(Cursor cursor) {
        ChatRecord msg = new ChatRecord();
        try {
            msg.setRowId(cursor.getLong(cursor.getColumnIndex(mIdColumn)));
            msg.setMsgType(cursor.getString(cursor.getColumnIndex(mMsgTypeColumn)));
            msg.setUserId(cursor.getString(cursor.getColumnIndex(mUserIdColumn)));
            msg.setMsgId(cursor.getString(cursor.getColumnIndex(mMsgIdColumn)));
            msg.setMsgRand(cursor.getLong(cursor.getColumnIndex(mMsgRandColumn)));
            msg.setMsgSeq(cursor.getLong(cursor.getColumnIndex(mMsgSeqColumn)));
            msg.setMsgTimestamp(cursor.getLong(cursor.getColumnIndex(mMsgTimestampColumn)));

            msg.setSummary(cursor.getString(cursor.getColumnIndex(mSummaryColumn)));
            msg.setDesrc(cursor.getString(cursor.getColumnIndex(mDescColumn)));
            msg.setDesrcExt(cursor.getString(cursor.getColumnIndex(mDescExtColumn)));
            msg.setCharge(cursor.getDouble(cursor.getColumnIndex(mChargeColumn)));
            msg.setStatus(cursor.getInt(cursor.getColumnIndex(mStatusColumn)));

            msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(mSelfColumn)));
            msg.setRead(cursor.getInt(cursor.getColumnIndex(mReadColumn)));
            msg.setPeerRead(cursor.getInt(cursor.getColumnIndex(mPeerReadColumn)));

            msg.setImageThumbPath(cursor.getString(cursor.getColumnIndex(mImageThumbPathColumn)));
            msg.setImageLargePath(cursor.getString(cursor.getColumnIndex(mImageLargePathColumn)));
            msg.setImageLocalPath(cursor.getString(cursor.getColumnIndex(mImageLocalPathColumn)));

            msg.setVoicePath(cursor.getString(cursor.getColumnIndex(mVoicePathColumn)));
            msg.setVoiceDuration(cursor.getLong(cursor.getColumnIndex(mVoiceDurationColumn)));

            msg.setVideoPreview(cursor.getString(cursor.getColumnIndex(mVideoPreviewColumn)));
            msg.setVideoPath(cursor.getString(cursor.getColumnIndex(mVideoPathColumn)));
            msg.setVideoDuration(cursor.getLong(cursor.getColumnIndex(mVideoDurationColumn)));

            // For call and video-call messages the stored duration is narrowed to int and written
            // back. A value above Integer.MAX_VALUE would wrap around through the cast.
            if (TextUtils.equals(MessageType.CALL, msg.getMsgType())
                    || TextUtils.equals(MessageType.VIDEO_CALL, msg.getMsgType())) {
                try {
                    msg.setVideoDuration((int) msg.getVideoDuration());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            msg.setCustomInt(cursor.getInt(cursor.getColumnIndex(mCustomIntColumn)));
            msg.setCustomString(cursor.getString(cursor.getColumnIndex(mCustomStringColumn)));

            msg.setObjectData(cursor.getBlob(cursor.getColumnIndex(mObjectColumn)));

            msg.setCustomExt1(cursor.getInt(cursor.getColumnIndex(mCustomExt1Column)));
            msg.setCustomExt2(cursor.getInt(cursor.getColumnIndex(mCustomExt2Column)));
            msg.setCustomExt3(cursor.getInt(cursor.getColumnIndex(mCustomExt3Column)));
            msg.setCustomExt4(cursor.getString(cursor.getColumnIndex(mCustomExt4Column)));
            msg.setCustomExt5(cursor.getString(cursor.getColumnIndex(mCustomExt5Column)));

            msg.setCustomExt6(cursor.getString(cursor.getColumnIndex(mCustomExt6Column)));

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The record is always returned, never null, even when the field copy above stopped
        // part-way.
        return msg;

    }

    /**
     * Returns summary, desrc and the self flag for every row in the partner's table, with no
     * filter and no ORDER BY, so rows come in whatever order SQLite scans them. Any failure, such
     * as a missing table, yields the list gathered so far, possibly empty.
     */
    public static List<ChatRecord> queryRecordSummaries(String userId) {
        List<ChatRecord> list = new ArrayList<ChatRecord>();
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;
            String command = "SELECT " + mSummaryColumn + "," + mDescColumn
                    + "," + mSelfColumn + " FROM " + tableName
            ;
            cursor = DatabaseHolder2.database.rawQuery(command, null);
            while (cursor.moveToNext()) {
                ChatRecord msg = new ChatRecord();

                msg.setSummary(cursor.getString(cursor.getColumnIndex(mSummaryColumn)));
                msg.setDesrc(cursor.getString(cursor.getColumnIndex(mDescColumn)));
                // Only these three fields are set; every other field of each record keeps the
                // ChatRecord default.
                msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(mSelfColumn)));

                list.add(msg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 检测是否有礼物消息
     */
    public static boolean hasGiftMessage(String userId,boolean self) {
        // An empty user id is answered with false, without querying the database.
        if(TextUtils.isEmpty(userId)){
            return false;
        }
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;
            String command = "SELECT " + mDescColumn + " FROM " + tableName
                    + " where "
                    + mSummaryColumn + " =?  AND "
                    + mSelfColumn + " =? " + " limit 1 "
                    ;

            // Matches rows whose summary equals this fixed marker string and whose self column is
            // 1 for messages sent by the user or 0 for received ones.
            String[] args = {"[礼物消息]", self ? "1" : "0"};

            cursor = DatabaseHolder2.database.rawQuery(command,
                    args);
            // Because of limit 1, one matching row is enough, and a count above 0 means true. A
            // missing table throws, and the method falls through to false.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }


    /*从表中返回加载的聊天记录*/
    public synchronized static List<ChatRecord> queryRecordsPage(String userId, int start) {
        // Returns one page of non-revoked messages, newest first by msg_timestamp. Paging happens
        // through the start offset; for example, start 40 skips 40 rows and returns the next at
        // most 20 (mMaxRecords).
        List<ChatRecord> list = new ArrayList<ChatRecord>();
        Cursor cursor = null;

        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            // The caller's string is used verbatim as the table name, with no mTablePrefix added.
            String command = "SELECT * FROM " + userId
                    + " where " + mStatusColumn + "!=? " + " order by "
                    + mMsgTimestampColumn + " desc" + " limit " + start + " , "
                    + mMaxRecords;
            // The revoked status is excluded in SQL, so revoked rows neither appear in the page
            // nor use up slots in it.
            String[] args = {MsgStatus.REVOKED+""};

            cursor = DatabaseHolder2.database.rawQuery(command,
                    args);
            while (cursor.moveToNext()) {
                ChatRecord msg = cursorToMessage(cursor);
                list.add(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return list;
    }

    /*从表中返回加载的聊天记录,*不包含撤销消息*/
    public synchronized static List<ChatRecord> queryRecordsRange(String userId, int start, int end) {
        // Unlike queryRecordsPage, the SQL here has no status filter. Revoked rows are dropped in
        // Java after fetching, so a window can return fewer rows than requested.
        List<ChatRecord> list = new ArrayList<ChatRecord>();
        Cursor cursor = null;

        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            // SQLite reads "limit start , end" as skip start rows, then return at most end rows.
            // With start 10 and end 30, rows 11 to 40 by newest timestamp are fetched. As in
            // queryRecordsPage, userId is the full table name.
            String command = "SELECT * FROM " + userId
                    + " order by "
                    + mMsgTimestampColumn + " desc" + " limit " + start + " , "
                    + end;

            cursor = DatabaseHolder2.database.rawQuery(command,
                    null);
            while (cursor.moveToNext()) {
                ChatRecord msg = cursorToMessage(cursor);
                // Reads status straight from the cursor instead of from msg, because
                // cursorToMessage may have stopped before setting status if an earlier column read
                // failed.
                if(cursor.getInt(cursor.getColumnIndex(mStatusColumn))!=MsgStatus.REVOKED){
                    list.add(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return list;
    }

    /**
     * Builds the CREATE statement from the column-name fields. The tableName argument must already
     * carry any prefix. Failures are only logged, so callers continue whether or not the table now
     * exists.
     */
    public synchronized static void createTable(String tableName) {

        StringBuilder sb = new StringBuilder();
        // Summary and desrc are NOT NULL, so inserts with either missing fail. The object column
        // is declared TEXT, but SQLite's dynamic typing still stores the byte array from
        // insertRecord as a blob. IF NOT EXISTS means an existing table never receives columns
        // added here later.
        sb.append("CREATE TABLE IF NOT EXISTS " + tableName).append(" (")

                .append(mIdColumn).append(" INTEGER DEFAULT 0, ")
                .append(mMsgTypeColumn).append(" VARCHAR, ")
                .append(mUserIdColumn).append(" VARCHAR , ")

                .append(mMsgIdColumn).append(" VARCHAR, ")
                .append(mMsgRandColumn).append(" VARCHAR, ")
                .append(mMsgSeqColumn).append(" INTEGER, ")
                .append(mMsgTimestampColumn).append(" INTEGER, ")

                .append(mSummaryColumn).append(" TEXT NOT NULL, ")
                .append(mDescColumn).append(" TEXT NOT NULL, ")
                .append(mDescExtColumn).append(" TEXT, ")
                .append(mChargeColumn).append(" DOUBLE DEFAULT 0, ")
                .append(mStatusColumn).append(" INTEGER, ")

                .append(mSelfColumn).append(" INTEGER, ")
                .append(mReadColumn).append(" INTEGER, ")
                .append(mPeerReadColumn).append(" INTEGER, ")
                .append(mImageThumbPathColumn).append(" TEXT, ")
                .append(mImageLargePathColumn).append(" TEXT, ")

                .append(mImageLocalPathColumn).append(" TEXT, ")
                .append(mVoicePathColumn).append(" TEXT, ")
                .append(mVoiceDurationColumn).append(" INTEGER DEFAULT 0, ")
                .append(mVideoPreviewColumn).append(" TEXT, ")
                .append(mVideoPathColumn).append(" TEXT, ")

                .append(mVideoDurationColumn).append(" INTEGER DEFAULT 0, ")
                .append(mCustomIntColumn).append(" INTEGER DEFAULT 0, ")
                .append(mCustomStringColumn).append(" TEXT, ")
                .append(mObjectColumn).append(" TEXT, ")
                .append(mCustomExt1Column).append(" INTEGER DEFAULT 0, ")

                .append(mCustomExt2Column).append(" INTEGER DEFAULT 0, ")
                .append(mCustomExt3Column).append(" INTEGER DEFAULT 0 ,")
                .append(mCustomExt4Column).append(" TEXT, ")
                .append(mCustomExt5Column).append(" TEXT, ")
                .append(mCustomExt6Column).append(" TEXT")

                .append(",PRIMARY KEY (msg_id,msg_seq) );");

        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }
            // Runs the DDL on the shared handle. An open failure or SQL error lands in the catch
            // below.
            DatabaseHolder2.database.execSQL(sb.toString());
            Log.v(LOG_TAG, "Create chatTable tableName ok");

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(LOG_TAG,"createTable exception: + userId = " + tableName+" e= "+e.getMessage());
            Log.v(LOG_TAG, "Create chatTable tableName failed");
        }

    }

    //判断指定表是否存在
    public static boolean tableExists(String tableName) {
        // Reports whether a table with this exact name exists. Any exception gives false, so false
        // can mean either absent or not checked.
        boolean flag = false;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }
            // sqlite_master lists schema objects. The count is 1 when the named table exists and 0
            // otherwise, and the name is bound as a parameter rather than joined into the SQL.
            String county_sql = "select count(*) from sqlite_master where type = 'table' and name = ?";
            Cursor cursor = DatabaseHolder2.database.rawQuery(
                    county_sql, new String[]{tableName});
            if (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    // 传过来的表存在
                    flag = true;

                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Counts the user's own messages (self = 1) whose type is either of the two counted types. The
     * table name is used as given, and a missing table or other error yields 0.
     */
    public synchronized static int countPendingRecords(String tableName) {
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String command = "select * from " + tableName + " where "
                    + "(" + mMsgTypeColumn + "=? "
                    + " or "
                    + mMsgTypeColumn + "=?"
                    + " ) and "
                    + mSelfColumn + " =1 ";

            // The OR in the WHERE clause means a row matches if its msg_type equals either
            // constant.
            String[] args = {MessageType.COUNTED_TYPE, MessageType.EXTRA_COUNTED_TYPE};
            cursor = DatabaseHolder2.database.rawQuery(command, args);

            // On the first row, the method returns the cursor's total count, so three matching
            // rows give 3. No rows skip the loop and reach the final return of 0.
            while (cursor.moveToNext()) {
                return cursor.getCount();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return 0;
    }

    /**
     * Tells whether any row in mTablePrefix + userId has this msg_id. insertRecord relies on it to
     * choose between update and insert. An empty user id gives false; a missing table throws
     * inside the try and also gives false.
     */
    public synchronized static boolean hasRecord(String userId, String msgId) {
        if (StringUtils.isEmpty(userId)) {
            return false;
        }
        String tableName = mTablePrefix + userId;
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String command = "select * from " + tableName + " where "
                    + mMsgIdColumn + "=? ";

            String[] args = {msgId};
            cursor = DatabaseHolder2.database.rawQuery(command, args);

            // The first fetched row returns true at once; the cursor is still closed by the
            // finally block.
            while (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     *	如果seq和rand都相同的话
     *	认为数据库已经存在
     */
    public synchronized static boolean hasRecordBySeq(ChatRecord msg) {
        // Treats a message as already stored when some row has the same msg_rand and msg_seq,
        // regardless of msg_id. An empty user id or any query error gives false.
        if (StringUtils.isEmpty(msg.getUserId())) {
            return false;
        }
        String tableName = mTablePrefix + msg.getUserId();
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String command = "select * from " + tableName + " where "
                    + mMsgRandColumn + "=? "
                    +" and "
                    + mMsgSeqColumn + " =? "
                    ;

            // Both numbers are bound as strings. Comparing against the VARCHAR msg_rand column
            // matches the text stored there, and SQLite converts the value for the INTEGER msg_seq
            // column.
            String[] args = {msg.getMsgRand()+"", msg.getMsgSeq()+""};
            cursor = DatabaseHolder2.database.rawQuery(command, args);

            while (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return false;
    }

    /**
     * Delegates with the record's user id and message id, so only those two fields of msg matter.
     */
    public synchronized static int deleteRecord(ChatRecord msg) {
        return deleteRecordById(msg.getUserId(), msg.getMsgId());
    }

    /*删除聊天记录*/
    public synchronized static int deleteRecordById(String userId, String msgId) {
        // The result is SQLite's deleted-row count: 0 when nothing matched, and -1000 only when an
        // exception such as a missing table occurred.
        int result = -1000;

        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }
            String tableName = mTablePrefix + userId;
            String where = mMsgIdColumn + "=? ";
            String[] selectionArgs = {msgId};
            // Every row carrying this msg_id is deleted, which may be more than one row, since the
            // primary key also includes msg_seq.
            result = DatabaseHolder2.database.delete(tableName,
                    where, selectionArgs);

        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"deleteOneRecordById exception:   e= "+e.getMessage());
        }
        return result;
    }

    /*读取表中第一条记录的消息ID、rand和seq*/
    public synchronized static ChatRecord queryFirstRecord(String userId) {
        // Returns null when the table is empty or the query fails. Otherwise it returns a
        // ChatRecord with only msgId, msgRand and msgSeq set.
        ChatRecord msg = null;
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;
            // No ORDER BY is given, so which row SQLite returns first is up to its scan order, not
            // to timestamp.
            String command = "SELECT * FROM " + tableName +
                    " limit 1";

            cursor = DatabaseHolder2.database.rawQuery(command, null);
            while (cursor.moveToNext()) {
                msg = new ChatRecord();

                msg.setMsgId(cursor.getString(cursor.getColumnIndex(mMsgIdColumn)));
                msg.setMsgRand(cursor.getLong(cursor.getColumnIndex(mMsgRandColumn)));
                msg.setMsgSeq(cursor.getLong(cursor.getColumnIndex(mMsgSeqColumn)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msg;
    }

    /*按消息ID在表中查找消息*/
    public static ChatRecord queryRecordByMsgId(String tableName, String msgId) {
        // Looks up one message by id in the table named exactly by tableName, with no prefix
        // added. Returns null if no row matches or the query fails.
        ChatRecord msg = null;
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String sql = "select * from " + tableName + " where "
                    + " " + mMsgIdColumn + " =?" + " limit 1 ";
            String[] args = {msgId};
            cursor = DatabaseHolder2.database.rawQuery(sql, args);

            // The count check guarantees moveToNext lands on a row before cursorToMessage reads
            // from it.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                msg = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msg;
    }

    /**
     * 将自己发出的、时间不晚于timestamp且对方未读的消息置为对方已读
     */
    public synchronized static void markPeerRead(String userId, long timestamp) {
        // Starts as the raw user id so the catch can log a name even if the failure happens before
        // the prefix is applied.
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            // Skips the update when the table does not exist, so calling this for a partner with
            // no history does nothing.
            if(DatabaseHolder2.getInstance().hasTable(tableName)){
                ContentValues values = new ContentValues();
                String where = mSelfColumn + "=?  and "
                        + mPeerReadColumn + "=?  and "
                        + mMsgTimestampColumn + " <=? ";
                // Binds self = 1, peer_read = 0 and the cutoff. With timestamp 1000, own unread
                // rows at 900 and 1000 become peer_read 1, while a row at 1100 stays 0.
                String[] withArgs = {1 + "", 0 + "", String.valueOf(timestamp)};
                values.put(mPeerReadColumn, 1);
                DatabaseHolder2.database.update(tableName, values, where,
                        withArgs);
            }

        } catch (Exception e) {
            AppLogger.log("tabnametest","updataRecord3 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 更新本地消息消息列表
     */
    public synchronized static int updateRecordStatusExt(String userId, String msgId,
                                                         int mMsgStatus,
                                                         long mMsgSeq,
                                                         long mMsgRand,
                                                         int customInt,
                                                         String customExt4) {
        // Overwrites status, msg_seq, msg_rand, custom_int and custom_ext4 on every row with this
        // msg_id. It returns the affected-row count, 0 if none matched, or -1000 on an exception.
        int result = -1000;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            // The where clause matches by msg_id only, so the seq and rand written here may differ
            // from what the row held before.
            String where = mMsgIdColumn + "=? ";
            String[] withArgs = {msgId};
            values.put(mStatusColumn, mMsgStatus);
            values.put(mMsgSeqColumn, mMsgSeq);
            values.put(mMsgRandColumn, mMsgRand);
            values.put(mCustomIntColumn, customInt);
            values.put(mCustomExt4Column, customExt4);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecord  result = "+result+" tableName = "+tableName);
            FileLogger.printDebug(LOG_TAG,"updataRecord4 result: + userId = " + tableName);


        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecord4 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
            Log.i(LOG_TAG,"updataRecord  error = "+e.toString());
        }

        return result;
    }

    /**
     * 更新本地消息消息列表
     */
    public synchronized static int updateRecordStatusSeq(String userId, String msgId, int mMsgStatus,
                                                         long mMsgSeq, long mMsgRand) {
        // Same as updateRecordStatusExt but writes only status, msg_seq and msg_rand. It returns
        // the affected-row count, or -1000 on an exception.
        int result = -1000;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            // Ensures the table exists first, so a missing table gives an update result of 0
            // instead of an exception.
            createTable(tableName);
            ContentValues values = new ContentValues();
            String where = mMsgIdColumn + "=? ";
            String[] withArgs = {msgId};
            values.put(mStatusColumn, mMsgStatus);
            values.put(mMsgSeqColumn, mMsgSeq);
            values.put(mMsgRandColumn, mMsgRand);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecord  result = "+result+" tableName = "+tableName);
            FileLogger.printDebug(LOG_TAG,"updataRecord4 result: + userId = " + tableName);


        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecord4 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
            Log.i(LOG_TAG,"updataRecord  error = "+e.toString());
        }

        return result;
    }

    /**
     * Locates rows by the (msg_rand, msg_seq) pair, as hasRecordBySeq does, instead of by msg_id,
     * and writes one int and two string columns named by the caller. It returns the affected-row
     * count, or -1000 on an exception.
     */
    public synchronized static int updateRecordByKey(String userId,
                                                     long mMsgRand,
                                                     long mMsgSeq,
                                                     String columnName1, int value1, String columnName2, String value2,
                                                     String columnName3, String value3) {
        int result = -1000;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }
            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            String where = mMsgRandColumn + "=? " +" and "
                    + mMsgSeqColumn + " =? "
                    ;
            String[] withArgs = {mMsgRand+"",mMsgSeq+""};
            // The column names are put into ContentValues unchecked. A name not in the table makes
            // the update throw, and the method returns -1000.
            values.put(columnName1, value1);
            values.put(columnName2, value2);
            values.put(columnName3, value3);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecord  result = "+result);
            FileLogger.printDebug(LOG_TAG,"updataRecord5 result: + userId = " + tableName+" columnName1 = "+columnName1+" value1 ="+value1+
                    " columnName2 = "+columnName2+" value2 ="+value2+" columnName3 = "+columnName3+" value3 ="+value3+ " result="+result);

        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecord5 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();

        }

        return result;
    }

    /**
     * 将对方未读的消息的指定字段更新为value
     */
    public synchronized static void
    updateUnreadField(String userId,
                      String columnName,
                      int value){
        // Sets one int column on every row whose peer_read is 0, whether sent or received. Does
        // nothing when the table does not exist, and returns no result.
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            if(DatabaseHolder2.getInstance().hasTable(tableName)){
                ContentValues values = new ContentValues();
                // The filter is peer_read = 0 alone, with no self or timestamp condition, unlike
                // markPeerRead.
                String where = mPeerReadColumn + "=? ";
                String[] withArgs = {0+""};
                values.put(columnName, value);
                DatabaseHolder2.database.update(tableName,
                        values,
                        where,
                        withArgs);
            }

        } catch (Exception e) {
            AppLogger.log("tabnametest","updataRecord3 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 更新本地消息消息列表
     */
    public synchronized static int updateRecordField(String userId, String msgId, String columnName, String value) {
        // Writes one string column on the rows with this msg_id. It returns the affected-row
        // count, or -1 on an exception, unlike the -1000 of the neighbouring update methods.
        int result = -1;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            String where = mMsgIdColumn + "=? ";
            String[] withArgs = {msgId};
            // A null value is stored as SQL NULL. A NOT NULL column such as summary or desrc then
            // makes the update throw, and -1 is returned.
            values.put(columnName, value);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecord  result = "+result);

            StringBuffer sb = new StringBuffer();
            sb.append("\n").append("Msg_id= " + msgId).append("\n");
            sb.append("columnName= " + columnName).append("\n");
            sb.append("value= " + value).append("\n");
            AppLogger.log("NEWIMMESSAGETEST","insertRecord= "+sb.toString());
            FileLogger.printDebug(LOG_TAG, "updataRecord result: + userId = " + tableName
                    + " msg id = " + msgId +" columnName="+columnName+" value="+value+" result="+result);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(LOG_TAG, "updataRecord exception: + userId = " + tableName
                    + " msg id = " + msgId);
        }

        return result;
    }

    /**
     * 按消息ID更新任意类型的字段值
     */
    public synchronized static int updateRecordValue(String userId, String msgId, String columnName, Object value) {
        // An empty message id or column name is rejected with -1 before the database is touched.
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(columnName)) {
            AppLogger.warn("聊天数据库更新字段失败,消息id为空");
            return -1;
        }
        int result = -1;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            String where = mMsgIdColumn + " =? ";
            String[] withArgs = {msgId};
            // Dispatches on the runtime type to the matching ContentValues.put overload, and null
            // becomes an explicit SQL NULL. Any other type adds nothing, and SQLiteDatabase.update
            // then throws on the empty ContentValues, so the catch returns -1.
            if (value == null) {
                values.putNull(columnName);
            } else if (value instanceof String) {
                values.put(columnName, (String) value);
            } else if (value instanceof Byte) {
                values.put(columnName, (Byte) value);
            } else if (value instanceof Short) {
                values.put(columnName, (Short) value);
            } else if (value instanceof Integer) {
                values.put(columnName, (Integer) value);
            } else if (value instanceof Long) {
                values.put(columnName, (Long) value);
            } else if (value instanceof Float) {
                values.put(columnName, (Float) value);
            } else if (value instanceof Double) {
                values.put(columnName, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(columnName, (Boolean) value);
            } else if (value instanceof byte[]) {
                values.put(columnName, (byte[]) value);
            }
            // Returns the affected-row count: 0 when no row has this msg_id, including when userId
            // names a different partner.
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            AppLogger.trace(LOG_TAG,"updataRecord  result = "+result);
            FileLogger.printDebug(LOG_TAG, "updataRecord2 result: + userId = " + tableName
                    + " msg id = " + msgId +" columnName="+columnName+" value="+value+" result="+result);
        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecord2 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 更新本地消息消息列表
     */
    public synchronized static int updateRecordIntField(String userId, String msgId, String columnName, int value) {
        // Int-valued counterpart of updateRecordField, keyed by msg_id. It returns the
        // affected-row count, or -1000 on an exception.
        int result = -1000;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            String where = mMsgIdColumn + "=? ";
            String[] withArgs = {msgId};
            // The put(String, Integer) overload is chosen by autoboxing, so the column receives an
            // integer value.
            values.put(columnName, value);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecord  result = "+result+" tableName = "+tableName);
            FileLogger.printDebug(LOG_TAG,"updataRecord4 result: + userId = " + tableName+" columnName = "+columnName+" value ="
                    +value+ " result="+result);

        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecord4 exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();
            Log.i(LOG_TAG,"updataRecord  error = "+e.toString());
        }

        return result;
    }



    /**
     * 更新本地消息消息列表
     */
    public synchronized static int updateRecordFields(String userId, String msgId,
                                                      String columnName1, int value1, String columnName2, String value2,
                                                      String columnName3, String value3) {
        // Writes one int and two string columns on the rows with this msg_id. It returns the
        // affected-row count, or -1000 on an exception. updateRecordByKey does the same keyed by
        // rand and seq.
        int result = -1000;
        String tableName = userId;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            tableName = mTablePrefix + userId;
            ContentValues values = new ContentValues();
            String where = mMsgIdColumn + "=? ";
            String[] withArgs = {msgId};
            // Column names come from the caller unchecked. Passing the same name twice makes the
            // later put overwrite the earlier one in ContentValues.
            values.put(columnName1, value1);
            values.put(columnName2, value2);
            values.put(columnName3, value3);
            result = DatabaseHolder2.database.update(tableName, values, where,
                    withArgs);
            Log.i(LOG_TAG,"updataRecordWithMsgId  result = "+result);
            FileLogger.printDebug(LOG_TAG,"updataRecordWithMsgId result: + userId = " + tableName+" columnName1 = "+columnName1+" value1 ="+value1+
                    " columnName2 = "+columnName2+" value2 ="+value2+" columnName3 = "+columnName3+" value3 ="+value3
                    + " result="+result);
        } catch (Exception e) {
            FileLogger.printDebug(LOG_TAG,"updataRecordWithMsgId exception: + userId = " + tableName+" e= "+e.getMessage());
            e.printStackTrace();

        }

        return result;
    }

    /*返回指定对象的最新聊天记录, 按时间查找*/
    public synchronized static ChatRecord queryLatestRecord(String tableName) {
        // Returns the newest non-revoked message in the table named exactly by tableName. It
        // returns null when none exists, but an empty ChatRecord when the query throws, for
        // example on a missing table.
        ChatRecord msg = new ChatRecord();
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            // With status != revoked, order by msg_timestamp desc and limit 1, the result is at
            // most one row: the newest message that was not revoked.
            String command = "SELECT * FROM " + tableName + " where "
                    + mStatusColumn + " !=? "
                    + " order by "
                    + mMsgTimestampColumn + " desc limit 1";

            String[] args = {MsgStatus.REVOKED+""};

            cursor = DatabaseHolder2.database.rawQuery(command,
                    args);

            // The loop body runs at most once because of limit 1. It copies the same fields as
            // cursorToMessage, without that method's internal catch.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    msg.setRowId(cursor.getLong(cursor.getColumnIndex(mIdColumn)));
                    msg.setMsgType(cursor.getString(cursor.getColumnIndex(mMsgTypeColumn)));
                    msg.setUserId(cursor.getString(cursor.getColumnIndex(mUserIdColumn)));

                    msg.setMsgId(cursor.getString(cursor.getColumnIndex(mMsgIdColumn)));
                    msg.setMsgRand(cursor.getLong(cursor.getColumnIndex(mMsgRandColumn)));
                    msg.setMsgSeq(cursor.getLong(cursor.getColumnIndex(mMsgSeqColumn)));
                    msg.setMsgTimestamp(cursor.getLong(cursor.getColumnIndex(mMsgTimestampColumn)));

                    msg.setSummary(cursor.getString(cursor.getColumnIndex(mSummaryColumn)));
                    msg.setDesrc(cursor.getString(cursor.getColumnIndex(mDescColumn)));
                    msg.setDesrcExt(cursor.getString(cursor.getColumnIndex(mDescExtColumn)));
                    msg.setCharge(cursor.getDouble(cursor.getColumnIndex(mChargeColumn)));
                    msg.setStatus(cursor.getInt(cursor.getColumnIndex(mStatusColumn)));

                    msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(mSelfColumn)));
                    msg.setRead(cursor.getInt(cursor.getColumnIndex(mReadColumn)));
                    msg.setPeerRead(cursor.getInt(cursor.getColumnIndex(mPeerReadColumn)));

                    msg.setImageThumbPath(cursor.getString(cursor.getColumnIndex(mImageThumbPathColumn)));
                    msg.setImageLargePath(cursor.getString(cursor.getColumnIndex(mImageLargePathColumn)));
                    msg.setImageLocalPath(cursor.getString(cursor.getColumnIndex(mImageLocalPathColumn)));

                    msg.setVoicePath(cursor.getString(cursor.getColumnIndex(mVoicePathColumn)));
                    msg.setVoiceDuration(cursor.getLong(cursor.getColumnIndex(mVoiceDurationColumn)));

                    msg.setVideoPreview(cursor.getString(cursor.getColumnIndex(mVideoPreviewColumn)));
                    msg.setVideoPath(cursor.getString(cursor.getColumnIndex(mVideoPathColumn)));
                    msg.setVideoDuration(cursor.getLong(cursor.getColumnIndex(mVideoDurationColumn)));

                    if (TextUtils.equals(MessageType.CALL, msg.getMsgType())
                            || TextUtils.equals(MessageType.VIDEO_CALL, msg.getMsgType())) {
                        try {
                            msg.setVideoDuration((int) msg.getVideoDuration());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    msg.setCustomInt(cursor.getInt(cursor.getColumnIndex(mCustomIntColumn)));
                    msg.setCustomString(cursor.getString(cursor.getColumnIndex(mCustomStringColumn)));

                    msg.setObjectData(cursor.getBlob(cursor.getColumnIndex(mObjectColumn)));

                    msg.setCustomExt1(cursor.getInt(cursor.getColumnIndex(mCustomExt1Column)));
                    msg.setCustomExt2(cursor.getInt(cursor.getColumnIndex(mCustomExt2Column)));
                    msg.setCustomExt3(cursor.getInt(cursor.getColumnIndex(mCustomExt3Column)));
                    msg.setCustomExt4(cursor.getString(cursor.getColumnIndex(mCustomExt4Column)));
                    msg.setCustomExt5(cursor.getString(cursor.getColumnIndex(mCustomExt5Column)));
                    msg.setCustomExt6(cursor.getString(cursor.getColumnIndex(mCustomExt6Column)));

                }

            } else {
                // The finally block still closes the cursor before this null is returned.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();

            }
        }

        return msg;
    }

    /*返回对方发来的最新一条消息的用户ID、消息ID和时间*/
    public synchronized static ChatRecord queryLatestBrief(String userId) {
        // Returns userId, msgId and msgTimestamp of the newest message received from the partner
        // (self = 0). It returns null when there is none, and an empty ChatRecord on an exception.
        ChatRecord msg = new ChatRecord();
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;

            // The table name is prefixed here, unlike queryLatestRecord, so callers pass a bare
            // user id.
            String command = "SELECT * FROM " + tableName + " where "
                    + mSelfColumn + " =? "
                    + " order by "
                    + mMsgTimestampColumn + " desc limit 1";

            String[] args = {0 + ""};

            cursor = DatabaseHolder2.database.rawQuery(command,
                    args);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    msg.setUserId(cursor.getString(cursor.getColumnIndex(mUserIdColumn)));

                    msg.setMsgId(cursor.getString(cursor.getColumnIndex(mMsgIdColumn)));
                    msg.setMsgTimestamp(cursor.getLong(cursor.getColumnIndex(mMsgTimestampColumn)));

                }

            } else {
                // An empty result gives null, which callers can tell apart from the empty record
                // returned after an exception.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();

            }
        }

        return msg;
    }

    /**
     * Deletes every row in the partner's table but keeps the table itself. Errors, including a
     * missing table, are swallowed without logging.
     */
    public synchronized static void clearTable(String userId) {

        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;
            // Passing null for the where clause and its arguments deletes all rows.
            DatabaseHolder2.database.delete(tableName, null, null);

        } catch (Exception e) {
        }

    }

    /**
     * 按通话ID找到消息，把通话时长追加到desrc后写回
     */
    public synchronized static int updateDescEncrypted(String userId, int callId, int callTime) {
        // Returns the number of rows updated, 0 when a row was found but the update matched
        // nothing, and -1000 when no row matched the call id or an exception occurred.
        int result = -1000;
        Cursor cursor = null;
        try {
            if (DatabaseHolder2.database == null) {
                DatabaseHolder2.database = DatabaseHolder2.helper.getWritableDatabase();
            }

            String tableName = mTablePrefix + userId;
            //更新当前这条的时候desrc再重新找一次
            String where = mCustomExt3Column + " =? ";
            // The call id is bound as a string. For callId 7 the lookup is custom_ext3 = "7",
            // which SQLite converts for the INTEGER column.
            String[] whereArgs = {callId + ""};
            String command = "SELECT " + mDescColumn + " FROM " + tableName +
                    " where " + where + " limit 1 ";

            // The desrc text is read again from the database at this point, so the appended
            // duration builds on the stored value rather than on a copy held by the caller.
            cursor = DatabaseHolder2.database.rawQuery(command, whereArgs);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                //数据库中的desc(原)
                String desc = cursor.getString(cursor.getColumnIndex(mDescColumn));
                ContentValues values = new ContentValues();
                // The new text comes from ChatRecordManager.updateCallTime applied to the stored
                // desrc and callTime. A null from it would violate desrc's NOT NULL constraint and
                // make the update throw.
                String descNew = ChatRecordManager.updateCallTime(desc, callTime);
                values.put(mDescColumn, descNew);
                // The same where clause is reused without limit 1, so every row carrying this call
                // id receives the new desrc built from the first row's text.
                result = DatabaseHolder2.database.update(tableName, values, where,
                        whereArgs);
                if (result > 0) {
                    // The update event is posted only after at least one row changed, so listeners
                    // never see text that was not stored.
                    EventBus.getDefault()
                            .post(new MessageUpdateEvent(userId, descNew, callId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return result;
    }




}
