/*
 * Static wrappers that empty the app's cache, files, databases and shared-preferences directories,
 * or delete one named database. Each returns whether the underlying FileUtil or Context call
 * reported success. Every path comes from the application instance, which must exist before any
 * call.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;

public class CacheCleaner {

    /**
     * Throws so that the class is never instantiated; every member is static.
     */
    private CacheCleaner() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 清除目录，返回是否成功
     */
    public static boolean clearFile(File file) {
        return FileUtil.clearDirectory(file);
    }



    /**
     * 判断是否删除路径下的文件或目录
     */
    public static boolean clearPath(String dirPath) {
        return FileUtil.clearDirectoryByPath(dirPath);
    }






    /**
     * 清除本应用外部的缓存目录(/storage/emulated/0/android/data/app_package_name/cache)
     */
    public static boolean clearExternalCache(){
        // Returns false without touching anything when external storage is unavailable.
        if (FileUtil.isExternalStorageAvailable()){
            return FileUtil.clearDirectory(MiChatApplication.getInstance().getExternalCacheDir());
        }
        return false;
    }


    /**
     * 清除本应用内部缓存(/data/data/app_package_name/cache)
     */
    public static boolean clearInternalCache(){
        return FileUtil.clearDirectory(MiChatApplication.getInstance().getCacheDir());
    }



    /**
     * 根据名字删除数据库
     */
    public static boolean deleteDatabase2(String dbName){
        return MiChatApplication.getInstance().deleteDatabase(dbName);
    }



    /**
     * 清除本应用下的所有数据库(/data/data/app_package_name/databases)
     */
    public static boolean clearDatabases(){
        // The path is built as a sibling of the files directory, from the parent of getFilesDir()
        // plus 'databases'; clearSharedPrefs does the same with 'shared_prefs'.
        return FileUtil.clearDirectoryByPath(MiChatApplication.getInstance().getFilesDir().getParent() + File.separator + "databases");

    }


    /**
     * 清除本应用内部文件(/data/data/app_package_name/files)
     */
    public static boolean clearFilesDir() {
        return FileUtil.clearDirectory(MiChatApplication.getInstance().getFilesDir());
    }

    /**
     * 清除本应用的SharedPreferences目录
     * (/data/data/app_package_name/shared_prefs)
     */
    public static boolean clearSharedPrefs(){
        return FileUtil.clearDirectoryByPath(MiChatApplication.getInstance().getFilesDir().getParent() + File.separator + "shared_prefs");
    }


}
