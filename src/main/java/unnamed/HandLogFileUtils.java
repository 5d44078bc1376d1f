/*
 * Keeps one text log at FileUtil.handLogPath. writeLogFile replaces the file's whole content with
 * the given string as UTF-8. readLogFile returns that content, or an empty string when the file is
 * missing or reading fails.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class HandLogFileUtils {
    public static String TAG = "HandLogUtils";

    /**
     * 读取Log文件
     *
     * @return log文件内容
     */
    public static String readLogFile() {
        String result = "";
        try {
            if (!FileUtil.isFileExist(FileUtil.handLogPath)) {
                return result;
            }
            FileInputStream fin = new FileInputStream(FileUtil.handLogPath);
            try {
            // The buffer is sized from available() and filled by one read call. The bytes are then
            // decoded as UTF-8, matching the encoding writeLogFile uses.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            result = new String(buffer, "UTF-8");
            } finally {
                fin.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 写入Log文件
     */
    public static void writeLogFile(String data) {
        // 如果手机不存在SD卡则打印出提示
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");
            return;
        }
        try {
            File mFile = new File(FileUtil.handLogPath);
            FileUtil.createFile(mFile);
            // The stream is opened without append mode, so each call truncates the file and the
            // log holds only the latest data. Any exception is printed and dropped.
            FileOutputStream stream = new FileOutputStream(mFile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(stream, "UTF-8");
            myOutWriter.write(data);
            myOutWriter.close();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
