/*
 * Keeps the IM session alive through a singleton that runs one repeating Timer: in app mode 0,
 * each tick logs in again while the static online flag is false, and every third tick sends a
 * custom keep-alive message to a fixed receiver. sendKeepAliveMessage starts the timer only while
 * the sending flag is clear, and stopKeepAliveTimer cancels it and clears the flag. The timer,
 * sending, online and retryCount fields are static, so all callers share them, and the Timer's
 * background thread also reads and writes them. A send failure carrying ErrorCodes.errorCode120001
 * sets online back to true, so later ticks skip the login.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.login.entity.UserSession;

import java.util.Timer;
import java.util.TimerTask;

public class KeepAliveManager {

    /**
     * 间隔时间
     */
    public static int intervalMs = 30 * 1000;

    /**
     * Every keep-alive message is addressed to this id, because a new ChatSender is built from it
     * on each send.
     */
    public static String receiverId = "keepalive_peer";


    private static boolean sending;
    private static Timer                        keepAliveTimer;
    private static volatile KeepAliveManager instance;

    private KeepAliveManager() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * only one instance is created even when threads race on the first call.
     */
    public static KeepAliveManager getInstance() {
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    // KeepAliveManager首次执行时被调用
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends one keep-alive at once, outside the timer, and leaves retryCount and online untouched.
     */
    public void triggerKeepAlive() {
        sendKeepAlive();

    }
    public void triggerKeepAliveRetry() {
        sendKeepAlive();

    }


    public void sendKeepAliveMessage() {
        try {
            // The flag stops a repeat call from replacing a timer that is already running.
            if (!sending) {
                FileLogger.writeLogToFile(TAG,"sendKeepAliveMessage开始发送");
                // Stopping first cancels any leftover Timer, so startKeepAliveTimer always builds
                // a fresh one.
                stopKeepAliveTimer();
                startKeepAliveTimer();

            } else {
                FileLogger.writeLogToFile(TAG,"sendKeepAliveMessage正在发送");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static String TAG = "ya5";

    public void sendKeepAlive() {
        Log.i(TAG, "start sendMsg");
        // Each call builds a new KeepAlive payload and sender, and nothing is reused between
        // sends.
        CustomMessage timMessage = new CustomMessage(new KeepAlive());
        ChatSender mChatSender = new ChatSender(receiverId, 1);
        mChatSender.sendKeepLive(timMessage, new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                Log.i(getTag(), " sendMsg 1111111111");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(getTag(), "保持在线 sendMsg error=" + code + "---message=" + msg);
                // A failure with this specific code counts as being online and restores the flag
                // that the timer cleared. Any other code is only logged, so online stays false and
                // the next tick logs in again.
                if (ErrorCodes.errorCode120001 == code) {
                    FileLogger.printDebug(getTag(), "OK");
                    setOnline(true);
                    Log.i(getTag(), " sendMsg ok");
                } else {
                    FileLogger.printDebug(getTag(),"保持在线 sendMsg error=" + code + "---message=" + msg);
                }

            }
        });
    }

    /**
     * 每隔 intervalMs 毫秒检查一次：不在线时重新登录IM，每第三次发送一次保活消息
     */
    public void startKeepAliveTimer() {
        if (keepAliveTimer == null) {
            keepAliveTimer = new Timer();
        }

        sending = true;
        // The first run comes 1 s after scheduling, then one every intervalMs. With 30 000 ms the
        // runs fall at 1 s, 31 s, 61 s and so on.
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(MiChatApplication.appMode==0){
                    if(!isOnline()){
                        FileLogger.printDebug(getTag(),"start login im");
                        FileLogger.printDebug(getTag(),"start login im");
                        ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                        FileLogger.printDebug("ILIVELoginService","保持在线正在登陆"+"LogToILVE");
                    }
                    // The counter goes 0→1→2→3 over three ticks, so the keep-alive goes out on the
                    // third tick (61 s) and then every 90 s. Clearing online right after the send
                    // makes the next tick log in again unless onFail has restored the flag.
                    incrementRetryCount();
                    if(getRetryCount()==3){
                        sendKeepAlive();
                        setOnline(false);
                        KeepAliveManager.setRetryCount(0);
                    }
                }


            }
        }, 1*1000, intervalMs);
    }

    public void stopKeepAliveTimer() {
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
            // sending is cleared only when a timer existed, so calling this with no timer leaves
            // the flag as it was.
            sending = false;
        }
    }
    /**
     * Starts true, so the first ticks skip the login until the first keep-alive send clears it.
     */
    private static boolean online = true;//true表示在线
    private static int retryCount = 0;

    public static boolean isOnline() {
        return online;
    }

    public static boolean setOnline(boolean online) {
        KeepAliveManager.online = online;
        return online;
    }

    public static String getTag() {
        return TAG;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int retryCount) {
        KeepAliveManager.retryCount = retryCount;
        return retryCount;
    }

    public static int incrementRetryCount(){
        // Post-increment: the value before the increment is returned, e.g. 2 when the counter
        // becomes 3.
        return KeepAliveManager.retryCount++;
    }
}
