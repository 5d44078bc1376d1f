/*
 * Keeps one process-wide SQLite connection for IM data in static fields, opened through
 * IMDatabaseHelper, and offers file deletion and a table lookup on it. init and the constructor
 * each build the shared helper and database only while they are null, then call
 * ConversionDao.createTable. deleteAllDatabases closes both and sets them to null, so the next
 * init or construction opens fresh ones. getInstance builds the single instance from the context
 * saved by init, so init is expected to run first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHolder2 {


    /* 单例模式  */
    private static DatabaseHolder2 instance = null;

    /**
     * Creates the instance on the first call from the appContext that init stored; later calls
     * return that same object.
     */
    public static DatabaseHolder2 getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder2(appContext);
        }
        return instance;
    }

    public DatabaseHolder2(Context context) {
        appContext = context;
        if (helper == null) {
            helper = new IMDatabaseHelper(context);
        }
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        // Runs on every construction, even when helper and database were already open.
        ConversionDao.createTable();
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        appContext = context;
        if (helper == null) {
            helper = new IMDatabaseHelper(appContext);
        }
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        ConversionDao.createTable();
    }

    private String tag = getClass().getSimpleName();
    /**
     * 上下文
     */
    private static Context appContext;


    /**
     * Static and shared by every instance; deleteAllDatabases closes it and resets it to null.
     */
    public static IMDatabaseHelper helper;



    public static SQLiteDatabase database;



    /**
     * 移除指定标识对应的IM数据库
     *
     * @param deletetag 数据库名称中的标识
     */
    public boolean deleteUserDatabase(String deletetag) {
        // For tag "42" the file removed is baseName + "_42" + extension; the result stays false
        // when the file was not deleted or deletion threw.
        boolean isSucDelete = false;
        try {
            // An empty tag returns false from inside the try, so the result logging below is
            // skipped.
            if (StringUtils.isEmpty(deletetag)) {
                return isSucDelete;
            }
            // 获取指定用户数据库名称
            String dbName = IMDatabaseHelper.baseName + "_" + deletetag + IMDatabaseHelper.extension;
            // 删除数据库db
            isSucDelete = appContext.deleteDatabase(dbName);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(e.getMessage());
            FileLogger.writeLogToFile("cleanAllChattingrecords", "删除失败");
            ToastUtil2.show("删除失败，请重试，否则可能影响您的正常使用");
        }
        AppLogger.error("删除结果" + isSucDelete);
        FileLogger.writeLogToFile("cleanAllChattingrecords", "删除结果" + isSucDelete);
        return isSucDelete;
    }


    /**
     * 删除数据库文件，并关闭当前的数据库连接
     */
    public boolean deleteAllDatabases() {
        boolean isSucDelete = false;
        try {
            // 删除数据库db
            isSucDelete = appContext.deleteDatabase(IMDatabaseHelper.databaseFileName);
            // 直接清空进行中的数据库操作，等到需要时，再去实例化
            SQLiteDatabase writableDatabase = DatabaseHolder2.database;
            // The database is closed before its helper, and both are set to null so that the null
            // checks in init and the constructor reopen them later.
            if (writableDatabase != null) {
                writableDatabase.close();
                DatabaseHolder2.database = null;
            }
            SQLiteOpenHelper databaseHelper = DatabaseHolder2.helper;
            if (databaseHelper != null) {
                databaseHelper.close();
                DatabaseHolder2.helper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile("cleanAllChattingrecords", "删除失败");
            ToastUtil2.show("删除失败，请重试，否则可能影响您的正常使用");
        }
        FileLogger.writeLogToFile("cleanAllChattingrecords", "删除结果" + isSucDelete);
        return isSucDelete;
    }


    /**
     * 判断某张表是否存在
     *
     * @param tabName 表名
     */
    public boolean hasTable(String tabName) {
        // Requires database to be open, not left null by deleteAllDatabases; returns true on the
        // first exact, case-sensitive match among the table names in sqlite_master.
        Cursor cursor = database.rawQuery(
                "select name from sqlite_master where type='table';",
                null);
        // moveToNext() starts before the first row, so every table name is checked
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            AppLogger.debug("tabnametest", "TABNAME=" + string);
            if (tabName.equals(string)) {
                return true;
            }
        }
        return false;
    }


}
