/*
 * Sends call-event custom messages to a peer through a ChatSender and only logs whether the send
 * succeeded or failed. It also keeps static call fields, and reset() clears some of them.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;

public class CallLogSender {
    private static String TAG = "oo5";
    public static int userAction = -1;
    private static ChatSender sender;
    public static int lastCallType = -1;
    public static String lastDescription = "";
    public static String lastSessionId = "";
    public static String lastRoomId = "";

    public static String getTag() {
        return TAG;
    }

    /**
     * Only userAction, lastCallType and lastDescription go back to their initial values;
     * lastSessionId and lastRoomId keep theirs.
     */
    public static void reset() {
        userAction = -1;
        lastCallType = -1;
        lastDescription = "";
    }

    public static void sendCallActionMessage(int userAction, String desc, String touid) {
        // Shorthand that passes 0 for the room id, call type and call time.
        sendCallMessage(userAction, desc, touid, 0, 0, 0);
    }

    public static void sendCallMessage(int userAction, String desc, String touid, int AVRoomID, int CallType, int CallTime) {
        AppLogger.info(TAG, "call log sendCustomVideoMsg   UserAction = " + userAction + "  desc " + desc + " AVRoomID:" + AVRoomID + " CallType:" + CallType + " CallTime:" + CallTime);
        // Each call replaces the static sender with a new one bound to touid.
        sender = new ChatSender(touid, 1);
        CustomMessage video = new CustomMessage(userAction, desc, AVRoomID, CallType, CallTime);
        // The outcome is only logged: neither callback retries or reports back to the caller.
        sender.sendShowMessage(video, new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                AppLogger.info(getTag(), "sendCallCustomVideoMsg onSuccess data:" + data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                AppLogger.info(getTag(), "sendCallCustomVideoMsg onFail data:" + errMsg);
            }
        });
    }
}
