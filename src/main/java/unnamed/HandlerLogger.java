/*
 * Hands log text to an Android Handler so it can be written to files on the Handler's Looper
 * thread rather than on the caller's thread. HandlerLogger.log packs the text into a Message.
 * LogFileHandler.handleMessage unpacks it, chooses a file with nextLogFile and appends the text.
 * The two classes share only the Message, and each message opens and closes its file again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogger implements LogSink {
    private final Handler handler;

    public HandlerLogger(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int type, String tag, String data) {
        // type becomes the message's what and data its obj, which handleMessage casts back to
        // String. tag is not passed on.
        this.handler.sendMessage(this.handler.obtainMessage(type, data));
    }

    public static class LogFileHandler extends Handler {

    private final String logDir;
    /**
     * Byte threshold compared with File.length; a file at or above it is left alone and the next
     * number is used.
     */
    private final int maxFileSize;

        public LogFileHandler(Looper looper, String logDir, int maxFileSize) {
            super(looper);
            this.logDir = logDir;
            this.maxFileSize = maxFileSize;
        }

        // Reuses the last numbered log file while it is below the size limit, else picks the next free number.
        private File nextLogFile(String path, String name) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File handle = null;
            File nextHandle = new File(file, String.format("%s_%s.csv", name, 0));
            int index = 0;
            // Example: with logs_0.csv and logs_1.csv present, the loop ends with handle set to
            // logs_1.csv and nextHandle set to logs_2.csv.
            while (nextHandle.exists()) {
                handle = nextHandle;
                index += 1;
                nextHandle = new File(file, String.format("%s_%s.csv", name, index));
            }
            if (handle == null) {
                return nextHandle;
            }
            // Size is checked before writing, so a single append can push a file past maxFileSize.
            if (handle.length() >= this.maxFileSize) {
                return nextHandle;
            }
            return handle;
        }

        private void writeString(FileWriter fileWriter, String content) throws IOException {
            fileWriter.append(content);
        }

        @Override
        public void handleMessage(Message message) {
            // obj must be a String, as log sends it; any other type throws ClassCastException
            // here.
            String content = (String) message.obj;
            FileWriter fileWriter = null;
            File nextLogFile = nextLogFile(this.logDir, "logs");
            try {
                // true opens the file for appending, so earlier lines stay.
                fileWriter = new FileWriter(nextLogFile, true);
                writeString(fileWriter, content);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // Errors from this cleanup close are dropped, so a failed write loses the message
                // without notice.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
