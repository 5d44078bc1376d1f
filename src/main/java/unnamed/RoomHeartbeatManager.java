/*
 * A process-wide singleton that repeats one heart message while a room is open. send stores the
 * heart and starts a Timer whose task posts to the main thread. There sendHeart reads the current
 * heart and hands it to ChatSender. release cancels the timer and clears the heart. The public
 * methods and sendHeart all lock the instance, so a tick that arrives after release finds no heart
 * and sends nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the heartbeat of the video chat room (坐等) that is open: send(heart) sends the heart
 * message at once and then every 15 s, until release(). The message goes out like the call
 * heartbeats (HeartbeatManager), as a custom IM message to the heart's user.
 */
public class RoomHeartbeatManager {

    private static final long INTERVAL = 15000L;
    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object.
     */
    private static volatile RoomHeartbeatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;
    private LiveTakeTwoHeart heart;

    private RoomHeartbeatManager() {
    }

    public static RoomHeartbeatManager getInstance() {
        if (instance == null) {
            synchronized (RoomHeartbeatManager.class) {
                if (instance == null) {
                    instance = new RoomHeartbeatManager();
                }
            }
        }
        return instance;
    }

    /** Starts the heartbeat for this room, replacing any earlier one. */
    public synchronized void send(LiveTakeTwoHeart heart) {
        // Cancelling first keeps at most one timer alive, so repeated send calls never stack
        // heartbeats.
        cancelTimer();
        this.heart = heart;
        timer = new Timer();
        // The first run is at delay 0 and then every INTERVAL ms: a send at time 0 fires at 0, 15
        // s, 30 s and so on, each tick on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posting to the main looper makes every send happen on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendHeart();
                    }
                });
            }
        }, 0L, INTERVAL);
    }

    private synchronized void sendHeart() {
        // A tick that was already queued when release() ran sees null here and is dropped.
        if (heart == null || StringUtils.isEmpty(heart.userId)) {
            return;
        }
        // Failures are only logged; nothing retries early, and the next tick simply sends again.
        new ChatSender(heart.userId, 1).sendLiveTakeTwoCallHeart(new CustomMessage(heart), new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                Logger.debug("LiveTakeTwoHeart onSuccess");
            }

            @Override
            public void onFail(int error, String message) {
                Logger.debug("LiveTakeTwoHeart failed error = " + error + " message = " + message);
            }
        });
    }

    /** Stops the heartbeat. */
    public synchronized void release() {
        cancelTimer();
        heart = null;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
