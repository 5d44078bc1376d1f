/*
 * Splits a message into pieces of at most 4000 characters and writes each piece to the Android log
 * at a numeric level.
 */
package unnamed;

import android.util.Log;

public class LogUtils {

    private static final int MAX_CHUNK_LENGTH = 4000;

    public static void logChunked(int level, String tag, String msg) {
        int strLength = msg.length();
        int start = 0;
        // For a 9000-character message the loop logs 0..4000 and 4000..8000, then the tail
        // 8000..9000; a length of exactly 8000 logs an empty final piece.
        if (strLength / MAX_CHUNK_LENGTH > 0) {
            for (int i = 0; i < strLength / MAX_CHUNK_LENGTH; i++) {
                int end = start + MAX_CHUNK_LENGTH;
                logByLevel(level, tag, msg.substring(start, end));
                start = end;
            }
            logByLevel(level, tag, msg.substring(start, strLength));
        } else {
            logByLevel(level, tag, msg);
        }
    }

    // levels 1 to 6: verbose, debug, info, warn, error, wtf
    private static void logByLevel(int level, String tag, String msg) {
        // A level that matches no case drops the message without any error.
        switch (level) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
        }
    }
}
