/*
 * Records one intercepted incoming call invitation: who is calling, the call type and id, when it
 * arrived, whether the app was in front, and the screen state. It also records which of the two
 * channel constants it came through and, for the media channel, its CallModel. hasInterceptCall
 * marks whether the stored data is live. reset() returns the object to its empty state so the same
 * instance can be reused for the next call.
 */
package com.mm.michat.chat.bean;

import com.mm.michat.trtc.model.CallModel;

public class InterceptCallBean {



    /**
     * 通话通道：信令通道
     */
    public static final String CALLVERSION_CALLSDK = "CALLSDK";
    /**
     * 通话通道：音视频通道
     */
    public static final String CALLVERSION_TRTC = "TRTC";


    /**
     * 当前的通话类型
     */
    public int callType;

    /**
     * 当前的通话ID
     */
    public int callId;

    /**
     * 呼叫方，对方的id
     */
    public String userId;

    /**
     * 呼叫方，对方的头像、昵称
     */
    public String userInfo;

    /**
     * 收到通话邀请的时间
     */
    public long timestamp;

    /**
     * 当前App是否正在前台
     */
    public boolean isForeground;

    /**
     * 收到通话邀请的时候，屏幕是否解锁
     */
    public int isScreenOn;

    /**
     * 当前的通话通道（信令通道、媒体通道）
     */
    public String callVersion;

    /**
     * 是否有被拦截的通话
     */
    public boolean hasInterceptCall;

    /**
     * 通话来源
     */
    public String callScene;

    /**
     * 媒体通道的数据
     */
    public CallModel callModel;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public int getIsScreenOn() {
        return isScreenOn;
    }

    public void setIsScreenOn(int isScreenOn) {
        this.isScreenOn = isScreenOn;
    }

    public String getCallVersion() {
        return callVersion;
    }

    public void setCallVersion(String callVersion) {
        this.callVersion = callVersion;
    }

    public boolean isHasInterceptCall() {
        return hasInterceptCall;
    }

    public void setHasInterceptCall(boolean hasInterceptCall) {
        this.hasInterceptCall = hasInterceptCall;
    }

    public String getCallScene() {
        return callScene;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public CallModel getCallModel() {
        return callModel;
    }

    public void setCallModel(CallModel callModel) {
        this.callModel = callModel;
    }

    /**
     * Clears every field except isForeground, which keeps its last value. Strings become empty
     * rather than null, so getters return "" after a reset. isScreenOn becomes -1 instead of 0, so
     * a reset value can be told apart from a recorded 0. callModel is set to null, so the media
     * data is no longer held.
     */
    public void reset() {
        hasInterceptCall = false;
        callVersion = "";
        callType = 0;
        timestamp = 0;
        callId = 0;
        userId = "";
        userInfo = "";
        isScreenOn = -1;
        callScene = "";
        callModel = null;
    }
}
