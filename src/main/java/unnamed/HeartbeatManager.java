/*
 * Singleton that keeps a call alive by sending heartbeat messages to the peer. startHeart stores
 * the call data, builds a ChatSender and starts a Timer. The Timer thread posts message 0 to a
 * main-looper Handler, which runs sendHeartbeat; that wraps callHeart in a CustomMessage, builds a
 * JSON payload and hands both to sendMessage. stopHeart cancels the timer. The sender and timer
 * are static and are shared through synchronized methods.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatManager {

    /**
     * Starts non-null, so sendHeartbeat can send even before startHeart sets the call data.
     */
    public CallHeart callHeart = new CallHeart();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HeartbeatManager instance;
    public static ChatSender heartSender;
    public static Timer heartTimer;

    private String userId = "";
    private int callId = 0;

    /**
     * Bound to the main looper so each heartbeat is sent on the main thread, even though the Timer
     * fires on its own thread.
     */
    public Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendHeartbeat();
            }
            super.handleMessage(msg);
        }
    };

    private HeartbeatManager() {
    }

    /**
     * Puts the sender, receiver, message timestamp, a fixed action code, room id, scene and mode
     * into a JSON string. Any exception is logged and the empty string is returned.
     */
    private String buildHeartMessage(V2TIMMessage message, String userid, CallHeart callHeart) {
        String messageStr = "";
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("From_Account", UserSession.getInstance().getUserid());
            jSONObject.put("To_Account", userid);
            jSONObject.put("MsgTime", message.getTimestamp());
            jSONObject.put("UserAction", 136);
            jSONObject.put("AVRoomID", callId);
            jSONObject.put("CallScene", callHeart.CallScene);
            jSONObject.put("inmode_type", callHeart.inmode_type);
            Logger.error(jSONObject.toString());
            messageStr = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return messageStr;
    }

    public static HeartbeatManager getInstance() {
        if (instance == null) {
            synchronized (HeartbeatManager.class) {
                if (instance == null) {
                    instance = new HeartbeatManager();
                }
            }
        }
        return instance;
    }

    private synchronized void createSender(String userid) {
        Logger.debug("CallHeartTimer", "userid == " + userid);
        heartSender = new ChatSender(userid, 1);
    }

    /**
     * Falls back to building a sender from the stored userId when none exists, and only logs send
     * results. The second argument, which sendHeartbeat fills with the JSON payload, is passed to
     * reportHeart whenever it is non-empty, and that call's results are ignored.
     */
    private void sendMessage(ChatMessage chatMessage, String userId) {
        if (heartSender == null) {
            createSender(this.userId);
        }
        heartSender.sendCallHeart(chatMessage, new HttpCallback2<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                Logger.debug("sendMessage onSuccess" + chatMessage);
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.debug("sendMessage failed  error = " + code + " msessage = " + msg);
            }
        });
        if (!StringUtils.isEmpty(userId)) {
            UserApiClient api = new UserApiClient();
            api.reportHeart(userId, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    private synchronized void cancelHeartTimer() {
        Logger.debug("CallHeartTimer", "stopHeartTimer---callId=" + callId);
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        } else {
            Logger.debug("CallHeartTimer", "heartTimer == null");
        }
    }

    public void sendHeartbeat() {
        if (this.callHeart != null) {
            CustomMessage customMessage = new CustomMessage(this.callHeart);
            sendMessage(customMessage, buildHeartMessage(customMessage.getMessage(), userId, this.callHeart));
        } else {
            Logger.debug("CallHeartTimer", "callHeart为null 心跳消息没有发送");
            FileLogger.writeLogToFile("CallHeartTimer", "callHeart为null，心跳消息没有发送");
        }
    }

    /**
     * Cancels first so at most one timer runs; a cancelled Timer can't be rescheduled, so a new
     * one is created. Ticks start after 2 s and repeat every 15 s.
     */
    public synchronized void scheduleHeartTimer() {
        cancelHeartTimer();
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                Logger.verbose("CallHeartTimer", "send calling heart");
            }
        }, 2000L, 15000L);
    }

    /**
     * A repeat for the same friend and room returns before touching the timer. With an empty
     * friendid the call data is still stored, but no sender or timer is started.
     */
    public synchronized void startHeart(CallHeart callHeart) {
        Logger.debug("CallHeartTimer", "startHeartTimer--callId= " + callHeart.AVRoomID);
        if (userId.equals(callHeart.friendid) && callId == callHeart.AVRoomID) {
            Logger.debug("CallHeartTimer", "startHeartTimer 重复请求");
            return;
        }
        this.callHeart = callHeart;
        this.userId = callHeart.friendid;
        this.callId = callHeart.AVRoomID;
        if (!StringUtils.isEmpty(this.userId)) {
            createSender(this.userId);
            scheduleHeartTimer();
        } else {
            Logger.debug("CallHeartTimer", "心跳发送userid为空");
            FileLogger.writeLogToFile("CallHeartTimer", "心跳发送userid为空，心跳消息没有发送");
        }
    }

    /**
     * The argument is only logged. Whatever timer is running stops, and the stored call data is
     * kept.
     */
    public synchronized void stopHeart(int callId2) {
        Logger.debug("CallHeartTimer", "stopHeartTimer--callId= " + callId2);
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        } else {
            Logger.debug("CallHeartTimer", "heartTimer == null");
        }
    }
}
