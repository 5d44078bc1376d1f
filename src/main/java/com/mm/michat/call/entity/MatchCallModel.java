/*
 * Holds the state of one voice or video call: who is called, scene, type, price, time limit, the
 * profile shown, and the ids and signatures in the trtc fields for the calling and called sides.
 * Everything is a plain mutable field with a getter and setter, and nothing is copied or checked
 * when set. reset puts most fields back to their declared defaults.
 */
package com.mm.michat.call.entity;

import com.mm.michat.chat.entity.CallCheck;

/**
 * 视频/语音呼叫信息
 */
public class MatchCallModel {
    /**
     * Stored as an int here, and reset sets it back to 0.
     */
    public int aVRoomID;
    public String toUserid = "";//被呼叫方
    public String callScene = "";//呼叫场景, 默认为空

    public int callType;//呼叫类型 语音/视频
    public String calledTips = "";

    /**
     * Starts at 60, and reset restores 60. No unit is fixed in this class.
     */
    public int maxCallTime = 60;//最大呼叫时长
    public String callPrice = "";//呼叫价格
    public String callFrom = "" ;
    /**
     * -1 is the unset value and is also what reset restores. Any other value comes from callers.
     */
    public int isCalled = -1;//是否为接收端
    /**
     * Empty by default and after reset.
     */
    public String userInfo = "";//其他参数, 无则传""

    public String headpho = "";
    public String payinfos = "";
    public String nickname = "";

    public long time = 0;
    public int callVersion = 0;//呼叫版本

    /**
     * Has no explicit default, so it starts at 0. reset does not change it.
     */
    public int inmode_type;

    /**
     * Can be null: it starts null and reset clears it back to null.
     */
    public CallCheck callCheck;
    /********适配TRTC的参数************/
    public int trtcAppid = 0;
    public String trtcInitiativeUserid = "";
    public String trtcInitiativeUsersign = "";
    public String trtcPassivityUserid = "";
    public String trtcPassivityUsersign = "";

    public MatchCallModel() {
    }

    public CallCheck getCallCheck() {
        return callCheck;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getCallPrice() {
        return callPrice;
    }

    public String getCallScene() {
        return callScene;
    }

    public int getCallType() {
        return callType;
    }

    public int getCallVersion() {
        return callVersion;
    }

    public String getCalledTips() {
        return calledTips;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getInmode_type() {
        return inmode_type;
    }

    public int getIsCalled() {
        return isCalled;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPayinfos() {
        return payinfos;
    }

    public long getTime() {
        return time;
    }

    public String getToUserid() {
        return toUserid;
    }

    public int getTrtcAppid() {
        return trtcAppid;
    }

    public String getTrtcInitiativeUserid() {
        return trtcInitiativeUserid;
    }

    public String getTrtcInitiativeUsersign() {
        return trtcInitiativeUsersign;
    }

    public String getTrtcPassivityUserid() {
        return trtcPassivityUserid;
    }

    public String getTrtcPassivityUsersign() {
        return trtcPassivityUsersign;
    }

    public String getUserInfo() {
        return userInfo;
    }


    public int getaVRoomID() {
        return aVRoomID;
    }

    /**
     * Puts each listed field back to its declared default: maxCallTime back to 60, isCalled back
     * to -1, strings to empty, time and callVersion to 0, and callCheck to null. callType goes to
     * 0, the same as an unset int. inmode_type and the trtc fields keep their values.
     */
    public void reset() {
        aVRoomID = 0;
        toUserid = "";
        callScene = "";
        calledTips = "";
        callType = 0;
        callPrice = "";
        callFrom = "";
        maxCallTime = 60;
        isCalled = -1;
        userInfo = "";
        headpho = "";
        nickname = "";
        time = 0;
        callVersion = 0;
        callCheck = null;
        payinfos = "";
    }

    public void setCallCheck(CallCheck callCheck) {
        this.callCheck = callCheck;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallPrice(String callPrice) {
        this.callPrice = callPrice;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallVersion(int callVersion) {
        this.callVersion = callVersion;
    }

    public void setCalledTips(String calledTips) {
        this.calledTips = calledTips;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setInmode_type(int inmode_type) {
        this.inmode_type = inmode_type;
    }

    public void setIsCalled(int isCalled) {
        this.isCalled = isCalled;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayinfos(String payinfos) {
        this.payinfos = payinfos;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public void setTrtcAppid(int trtcAppid) {
        this.trtcAppid = trtcAppid;
    }

    public void setTrtcInitiativeUserid(String trtcInitiativeUserid) {
        this.trtcInitiativeUserid = trtcInitiativeUserid;
    }

    public void setTrtcInitiativeUsersign(String trtcInitiativeUsersign) {
        this.trtcInitiativeUsersign = trtcInitiativeUsersign;
    }

    public void setTrtcPassivityUserid(String trtcPassivityUserid) {
        this.trtcPassivityUserid = trtcPassivityUserid;
    }

    public void setTrtcPassivityUsersign(String trtcPassivityUsersign) {
        this.trtcPassivityUsersign = trtcPassivityUsersign;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Plain setter with no range check. Any int, including 0 or a negative value, is stored as
     * given.
     */
    public void setaVRoomID(int aVRoomID) {
        this.aVRoomID = aVRoomID;
    }

}
