/*
 * Appends timestamped text lines to per-day log files under FileUtil.logPath on external storage,
 * and removes old files from that directory. Each writer formats a millisecond timestamp and
 * checks that external storage is mounted. It then creates the directory and the day's file if
 * they are absent, and appends by seeking to the file's end. The writers are static synchronized,
 * so calls within the process run one at a time on the class lock. deleteExpiredFiles relies on
 * listFiles to find files whose last change is older than a given number of days.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class FileLogger {

    public static boolean enabled = true;

    /**
     * Logcat tag for the storage and file-creation messages below.
     */
    public static String TAG = "zn5";
    public static String VERSION = "1.6.3";
    /**
     * Put between the date and ".log" by writeActionLog, so action lines go to a file named
     * "<yyyy-MM-dd>action.log".
     */
    public static String fileSuffix = "action";

    public SimpleDateFormat dateFormat;

    // Debug output is disabled.
    public static synchronized void printDebug(String cate, String msg) {
    }

    /**
     * Tests FLAG_DEBUGGABLE in the running application's info; any exception while fetching that
     * info yields false.
     */
    public static boolean isDebuggable() {
        boolean debuggable = false;
        try {
            ApplicationInfo pinfo = MiChatApplication.getInstance().getApplicationInfo();
            debuggable = (0 != (pinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    public static synchronized void writeLogToFile(String cate, String msg) {
        // Logging runs unless the "print_log" preference holds something other than "Y"; a missing
        // preference counts as "Y".
        if ("Y".equals(new PrefsStore(PrefsStore.DEFAULT_NAME).getString("print_log", "Y"))) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String now = dateFormat.format(new Date());
            // Line layout: timestamp, the fixed "[1.0.0] -- ", category, two spaces, message, then
            // CRLF.
            String applined = now + "[1.0.0] -- " + cate + "  " + msg + "\r\n";
            // Without mounted external storage nothing is written; only a logcat note is emitted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    String path;
                    String filename;
                    path = FileUtil.logPath;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String nowtime = format.format(new Date());
                    filename = nowtime + ".log";
                    File file = new File(path);
                    // The name is appended to the path directly, so logPath must end with a
                    // separator for the file to land inside the directory.
                    File logfile = new File(path + filename);
                    if (!file.exists()) {
                        Log.d(TAG, "Create the path:" + path);
                        file.mkdirs();
                    }
                    if (!logfile.exists()) {
                        Log.d(TAG, "Create the file:" + filename);
                        logfile.createNewFile();
                    }
                    // write str
                    RandomAccessFile raf = new RandomAccessFile(logfile, "rw");
                    // Seeking to the current length turns the write into an append; without it,
                    // writing at offset 0 would overwrite the file's start.
                    raf.seek(logfile.length());
                    // getBytes encodes with the platform default charset.
                    raf.write(applined.getBytes());
                    raf.close();

                } catch (Exception e) {
                    // I/O failures are printed and swallowed, so callers get no signal that the
                    // line was lost.
                    e.printStackTrace();
                }

            } else {
                Log.d(TAG, "SD card is not avaiable/writeable right now.");
            }
        }
    }

    // Collects the files directly inside the given directory; subdirectories are visited but not collected.
    public static Vector listFiles(String p) {
        Vector list = new Vector();

        File file = new File(p);
        // A missing directory or a failed listing yields an empty Vector rather than null.
        if (!file.exists()) {
            return list;
        }
        File[] fs = file.listFiles();
        if (fs == null) {
            return list;
        }

        Vector flist = new Vector();
        for (File f : fs) {
            if (f.isFile()) {
                flist.add(f);
            } else if (f.isDirectory()) {
                listFiles(f.getAbsolutePath());
            }
        }
        return flist;
    }


    public static void deleteExpiredFiles(int expiredays) {
        // Any exception ends the sweep silently, which leaves the remaining files in place.
        try {
            String p = FileUtil.logPath;
            Long nowtime = System.currentTimeMillis();
            Vector flist = listFiles(p);
            for (int i = 0; i < flist.size(); i++) {
                File f = (File) flist.get(i);
                if (f.exists() && !f.isDirectory()) {
                    Date d = new Date(f.lastModified());
                    Log.i(TAG, "lastModified = " + d.getTime());
                    // The cutoff is in milliseconds: with expiredays = 7 it is 24 * 60 * 60 * 1000
                    // * 7 = 604,800,000. The 24L makes the product a long, so large day counts do
                    // not overflow int. With expiredays = 0, any file modified before now is
                    // deleted.
                    if ((nowtime - d.getTime()) > 24L * 60 * 60 * 1000 * expiredays)
                        FileUtil.deleteFile(f.getPath());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes to "<yyyy-MM-dd><suffix>.log" and returns that file name once the append succeeds; it
     * returns "" when storage is unmounted or the write throws. Unlike writeLogToFile, it does not
     * check the print_log preference.
     */
    public static synchronized String writeLogWithSuffix(String suffix, String msg) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String now = dateFormat.format(new Date());
        // GsonUtils.SEPARATOR takes the place of the category field used by writeLogToFile.
        String applined = now + "[1.0.0]" + GsonUtils.SEPARATOR + msg + "\r\n";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String p = FileUtil.logPath;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String nowtime = format.format(new Date());
                String filename = nowtime + suffix + ".log";
                File file = new File(p);
                File logfile = new File(p + filename);
                if (!file.exists()) {
                    Log.d(TAG, "Create the path:" + p);
                    file.mkdirs();
                }
                if (!logfile.exists()) {
                    Log.d(TAG, "Create the file:" + filename);
                    logfile.createNewFile();
                }
                // write str
                RandomAccessFile raf = new RandomAccessFile(logfile, "rw");
                raf.seek(logfile.length());
                raf.write(applined.getBytes());
                raf.close();
                return filename;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");

        }
        return "";
    }

    /**
     * Same path as writeLogWithSuffix with the fixed fileSuffix, but it returns nothing and does
     * not check the print_log preference.
     */
    public static synchronized void writeActionLog(String msg) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String now = dateFormat.format(new Date());
        String applined = now + "[1.0.0]" + GsonUtils.SEPARATOR + msg + "\r\n";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String p = FileUtil.logPath;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String nowtime = format.format(new Date());
                String filename = nowtime + fileSuffix + ".log";
                File file = new File(p);
                File logfile = new File(p + filename);
                if (!file.exists()) {
                    Log.d(TAG, "Create the path:" + p);
                    file.mkdirs();
                }
                if (!logfile.exists()) {
                    Log.d(TAG, "Create the file:" + filename);
                    logfile.createNewFile();
                }
                // write str
                RandomAccessFile raf = new RandomAccessFile(logfile, "rw");
                raf.seek(logfile.length());
                raf.write(applined.getBytes());
                raf.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");

        }
    }
}
