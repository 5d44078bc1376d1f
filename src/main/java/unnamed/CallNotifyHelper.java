/*
 * Turns call-page actions into IM messages to the other side. Each sender builds a CustomMessage
 * or TextMessage and hands it to a new ChatSender, and the private send() logs and drops any
 * failure so the call page carries on. One static MediaPlayer, guarded by the class lock, plays
 * the looping ring; startRing stops the old one first, and stop() silences and releases it. Room
 * ids and call UUIDs come from one shared Random, and call times from the IM server clock.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.model.VideoCallNetQuality;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Random;

/**
 * What a call page tells the other side over IM (hang-ups, the end of a call with its length,
 * camera and network state, a quick refusal), the ring while a call waits, and the ids a new call
 * takes.
 */
public class CallNotifyHelper {

    private static final String TAG = "CallNotifyHelper";
    private static final Random random = new Random();
    /**
     * The ring now playing, or null; it is read and replaced only inside the synchronized ring
     * methods, so at most one ring plays at a time.
     */
    private static MediaPlayer ringPlayer;

    /**
     * Whether the screen point (x, y) lies on view.
     */
    public static boolean isTouchInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        // Bounds are inclusive and in screen coordinates, so x and y must be screen positions: a
        // view at (100, 200) sized 50x40 takes x 100..150 and y 200..240.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * A call that ended before it was answered. code is the way it ended (131-135) and is sent as
     * the message's UserAction; callAction is 1000 for a video call, 1001 for a voice call.
     */
    public static void sendHangupMessage(int callAction, int code, String targetId) {
        // Action 1001 maps to callType 1 and any other action to 2; room id and seconds go out as
        // 0.
        int callType = callAction == 1001 ? 1 : 2;
        send(targetId, new CustomMessage(code, String.valueOf(callAction), 0, callType, 0));
    }

    /**
     * A call that ended after it was answered: its length as text and in seconds.
     */
    public static void sendCallEndMessage(int callAction, String duration, String targetId, int roomId, int callType, long seconds) {
        send(targetId, new CustomMessage(callAction, duration, roomId, callType, (int) seconds));
    }

    public static void sendCameraStatus(String targetId, boolean open) {
        CallVideoCamera camera = new CallVideoCamera();
        camera.param = open ? "1" : "0";
        camera.sender_userId = UserSession.getInstance().getUserid();
        send(targetId, new CustomMessage(camera));
    }

    public static void sendNetQuality(String targetId, int quality) {
        VideoCallNetQuality netQuality = new VideoCallNetQuality();
        netQuality.quality = quality;
        send(targetId, new CustomMessage(netQuality));
    }

    /**
     * Refuses a call with a short text sent to the caller.
     */
    public static void sendRefuseMessage(Activity activity, String callerId, String text, VideoCallEngine engine) {
        // The text goes out first, then the engine rejects the call, then the page closes; a null
        // engine or activity skips only its own step.
        new ChatSender(callerId, 1).send(new TextMessage(text), null);
        if (engine != null) {
            engine.reject();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    private static void send(String targetId, CustomMessage message) {
        try {
            // Failures are logged and dropped, so a caller never learns whether the message went
            // out.
            new ChatSender(targetId, 1).send(message, null);
        } catch (Exception e) {
            Logger.error(TAG + " send " + e.getMessage());
        }
    }

    /**
     * A room id for a new call, 1 to 2^31-1.
     */
    public static int generateRoomId() {
        // The +1 keeps 0 out of the range.
        return random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    public static String createCallUUID(String userId) {
        // Example: user "u1" at 123456 ms with draw 42 gives "u1_123456_42"; the draw is 0..9999.
        return userId + "_" + System.currentTimeMillis() + "_" + random.nextInt(10000);
    }

    /**
     * Now, in seconds of the IM server's clock (the device's when the server time is unknown).
     */
    public static long getCallDate() {
        long serverTime = V2TIMManager.getInstance().getServerTime();
        // A server time of 0 or less counts as unknown; the device's milliseconds are divided by
        // 1000 to match the seconds.
        return serverTime > 0 ? serverTime : System.currentTimeMillis() / 1000;
    }

    /**
     * The ring heard by the caller while the call waits.
     */
    public static void startOutgoing() {
        startRing(RingtoneManager.TYPE_NOTIFICATION, AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * The ring of an incoming call.
     */
    public static void startIncoming() {
        startRing(RingtoneManager.TYPE_RINGTONE, AudioManager.STREAM_RING);
    }

    private static synchronized void startRing(int ringtoneType, int stream) {
        // Stopping first means a new ring replaces the old one instead of overlapping it.
        stop();
        try {
            MediaPlayer player = new MediaPlayer();
            player.setAudioStreamType(stream);
            player.setDataSource(MiChatApplication.getInstance(), RingtoneManager.getDefaultUri(ringtoneType));
            // Looping keeps the ring going until stop() is called.
            player.setLooping(true);
            player.prepare();
            player.start();
            // Stored only after start() succeeds, so a failed setup leaves ringPlayer null.
            ringPlayer = player;
        } catch (Exception e) {
            Logger.error(TAG + " ring " + e.getMessage());
        }
    }

    public static synchronized boolean isPlaying() {
        try {
            // MediaPlayer.isPlaying throws IllegalStateException in some player states; that case
            // is reported as not playing.
            return ringPlayer != null && ringPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static synchronized void stop() {
        if (ringPlayer != null) {
            try {
                ringPlayer.stop();
                ringPlayer.release();
            } catch (Exception e) {
                Logger.error(TAG + " stop " + e.getMessage());
            }
            // Cleared even when stop or release threw, so the next ring always starts from a fresh
            // player.
            ringPlayer = null;
        }
    }
}
