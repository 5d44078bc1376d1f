/*
 * Holds process-wide state for video-call matching: the match's user ids, the tips, the received
 * call model and a heartbeat loop. startHeartTimer schedules a Timer whose task posts message 0 to
 * a main-looper Handler, and that Handler calls sendHeartbeat("heart"). Each result updates a
 * static failure counter, and enough consecutive failures post an event that quits matching.
 * stopHeartTimer must end the loop before another one can start. Most of the state is static, so
 * it is shared no matter which instance is used, although callers reach it through getInstance.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchCallModel;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PlayerManager {
    public List<String> userIds = new ArrayList<>();
    public String[] quotes = new String[]{"快来锁定身边缘分，遇见有趣的人",
            "聊天真诚主动，你的受欢迎程度会更高",
            "与在线用户实时匹配，聊天回复率翻倍",
            "匹配懂你的人，满足你的表达欲"};
    /**
     * Arrays.asList gives a fixed-size list backed by quotes, so adding or removing tips throws;
     * setTips replaces the whole list.
     */
    public List<String> tips = Arrays.asList(quotes);
    private static PlayerManager instance; // 单例模式 必须是静态的
    public static Timer heartTimer; //满足某种条件 就会执行一次任务

    public String tag = getClass().getSimpleName();//TAG_LOGGER

    private static int maxMissedHeartbeats = 3;
    private static boolean isCallEnded = false; //音视频通话是否结束
    private static boolean isMatching = false; //是否正在匹配

    public static int getHeartCount() {
        return heartCount;
    }

    private static int heartCount = 0;
    private static int heartIntervalSeconds = 10;//10秒发送一次
    /**
     * The Timer runs on its own thread, so its task only posts message 0 here, and the request
     * then starts on the main thread; other what values are ignored.
     */
    public Handler heartHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sendHeartbeat("heart"); //发送心跳
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Guards startHeartTimer against scheduling a second Timer; only stopHeartTimer resets it.
     */
    private static boolean isTimerRunning = false;
    private MatchCallModel callModel;

    public static void setMaxMissedHeartbeats(int maxMissedHeartbeats) {
        PlayerManager.maxMissedHeartbeats = maxMissedHeartbeats;
    }
    public static int getMaxMissedHeartbeats() {
        return maxMissedHeartbeats;
    }
    public static int setHeartCount(int i) {
        return heartCount = i;
    }

    /**
     * @return 心跳自增值
     */
    public static int incrementHeartCount() {
        // The post-increment returns the count from before adding one; sendHeartbeat ignores this
        // return value and reads the count again.
        return heartCount++;
    }

    /**
     * @return 最大心跳丢数
     */
    public static int getMissedLimit() {
        return maxMissedHeartbeats;
    }

    /**
     * 获取当前单例
     *
     * @return
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    // Double-checked creation: the lock is taken only while no instance exists
                    // yet.
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public int getHeartIntervalSeconds() {
        return heartIntervalSeconds;
    }
    public MatchCallModel getCallModel() {
        return callModel;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * 音视频通话是否结束
     *
     * @return true已经结束 false 未结束
     */
    public boolean isCallEnded() {
        return isCallEnded;
    }

    public boolean isMatching() {
        return isMatching;
    }

    public void quitMatch() {
        EventBus.getDefault().post(new PlayerStateEvent(false));
        sendHeartbeat("quit");
    }

    public void sendHeartbeat(final String type) {
        new MatchApi().sendMatchHeartbeat(type, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // Any successful request, including a quit, resets the failure streak.
                setHeartCount(0);
                Logger.error(data);
            } //成功的话全部设置成0

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Only heartbeat failures count toward the limit, and a failed quit is only
                // logged. With the default limit of 3, failures take the count to 1, 2 and 3; the
                // third reaches the limit, resets the count to 0 and posts the quit event.
                if (type.equals("heart")) {
                    incrementHeartCount(); //++
                    if (getHeartCount() >= getMaxMissedHeartbeats()) {
                        setHeartCount(0);
                        EventBus.getDefault().post(new QuitMatchCallVideoEvent("网络连接失败,已退出速配", 1));

                    }
                }
                Logger.error("错误码=" + errorCode + "--错误内容=" + errorMsg);
            }
        });
    }

    /**
     * 设置心跳间隔 秒/次
     *
     * @param heartIntervalSeconds 心跳间隔
     */
    public void setHeartIntervalSeconds(int heartIntervalSeconds) {
        this.heartIntervalSeconds = heartIntervalSeconds;
    }

    /**
     * 检查能否开启匹配视频通话，isFromHttp为true时同时调起通话界面
     *
     * @param isFromHttp 是否调起通话界面
     * @return 是否满足开启条件
     */
    public boolean tryStartCall(boolean isFromHttp) {
        // A call is allowed only in the foreground, with appState equal to 2, with no match call
        // screen already open, and after a call model has been set; any failing check returns
        // false with no side effects.
        if (!AppStateManager.getInstance().isForeground()
                || MiChatApplication.appState != 2
                || ActivityStack.getInstance().hasActivity(TRTCMatchVideoCallActivity.class.getName()) ||
                callModel == null)
            return false;

        if (isFromHttp) {
            Logger.info("TokenListener", "通话信息不为null");
            // The current activity launches the call screen with every field of the stored call
            // model.
            CallRouter.startMatchVideoCall(ActivityStack.getInstance().getCurrentActivity(), callModel.trtcAppid, callModel.trtcInitiativeUserid,
                    callModel.trtcInitiativeUsersign, callModel.trtcPassivityUserid, callModel.trtcPassivityUsersign,
                    callModel.toUserid, callModel.userInfo, callModel.aVRoomID, callModel.maxCallTime, callModel.callScene,
                    callModel.calledTips, callModel.callPrice, callModel.callFrom, callModel.payinfos); // 呼叫方调起通话界面
        }
        return true;
    }

    /**
     * 接收到的音视频通话呼叫数据
     *
     * @param callModel 呼叫table详情
     */

    public void setCallModel(MatchCallModel callModel) {
        this.callModel = callModel;
    }

    /**
     * 设置音视频通话是否结束
     *
     * @param callEnded false 没结束 true结束
     */
    public void setCallEnded(boolean callEnded) {
        isCallEnded = callEnded;
    }

    /**
     * Forgets the users and the call of the match that ended.
     */
    public void clear() {
        // A new list replaces the old one, so callers still holding the previous list keep its
        // contents.
        userIds = new ArrayList<>();
        callModel = null;
    }

    public void setMatchActive(boolean matchActive) {
        isMatching = matchActive;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public synchronized void startHeartTimer() {
        if (!isTimerRunning) {
            isTimerRunning = true;
            heartTimer = new Timer();
            // The period is read at scheduling time, so setHeartIntervalSeconds only affects the
            // next start; with the default of 10, beats come at 2 s, 12 s, 22 s and so on.
            heartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    heartHandler.sendEmptyMessage(0);
                    Logger.info("CallHeartTimer", "send calling heart");
                }
            }, 2 * 1000, heartIntervalSeconds * 1000); // 2秒后开始，按心跳间隔发送心跳
        } else {
            Logger.info(tag, "invitecallMessage正在发送");
        }
    }

    /**
     * 停止发送心跳
     */
    public synchronized void stopHeartTimer() {
        // A cancelled Timer cannot be scheduled again, so dropping it here lets a later
        // startHeartTimer create a fresh one.
        if (null != heartTimer) {
            heartTimer.cancel();
            heartTimer = null;
            isTimerRunning = false;
        } else {
            Logger.warn("CallHeartTimer", "heartTimer == null");
        }
    }
}
