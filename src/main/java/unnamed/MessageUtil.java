/*
 * Takes a Message from Android's shared pool with only its what code set, for one of three code
 * constants, and declares a callback that receives messages.
 */
package unnamed;

import android.os.Message;

public class MessageUtil {
    public static final int WHAT_FIRST = 1;
    public static final int WHAT_SECOND = 2;
    public static final int WHAT_THIRD = 3;

    public static Message obtainMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    public interface MessageHandler {

        void onMessage(Message message);
    }
}
