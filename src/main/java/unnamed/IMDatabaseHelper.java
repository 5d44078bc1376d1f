/*
 * Opens the im_message.db SQLite database at schema version 8 and migrates older files in
 * onUpgrade. onCreate only logs and creates no tables. Each migration step runs when the stored
 * version is below its threshold, so one upgrade applies every later step in order.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class IMDatabaseHelper extends SQLiteOpenHelper {
    public static String baseName = "im_message";
    public static String extension = ".db";
    public static String databaseFileName = baseName + extension;
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether
     * onUpgrade runs.
     */
    private final static int databaseVersion = 8;
    private String tag = getClass().getSimpleName();

    public IMDatabaseHelper(Context context) {
        super(context, databaseFileName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(tag, "db onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(tag, "db onUpgrade");
        // The index is created only when upgrading from exactly version 1.
        if (oldVersion == 1) {
            db.execSQL("CREATE INDEX userid ON " + ConversionDao.tableName + " (user_id)");
        }
        // Steps add up: from version 5, for example, the blocks for below 6, 7 and 8 all run,
        // adding item_type, userstatus, conversation_link and change_key.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD checktime Integer DEFAULT (0)");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD status Integer DEFAULT (0)");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD voicereaded Integer DEFAULT (0)");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD item_type Integer DEFAULT (0)");
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD userstatus Integer DEFAULT (0)");
        }
        if (oldVersion < 8) {
            // These two TEXT columns have no default, so existing rows get NULL in them.
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD conversation_link TEXT ");
            db.execSQL("ALTER TABLE " + ConversionDao.tableName + " ADD change_key TEXT ");
        }
    }
}
