/*
 * Runs one blind-date live room on the Zego SDK, either as the anchor who publishes or as an
 * audience member who plays streams, chosen by LiveConstants.isRecording. Once permissions are
 * ready, prepareRoom fixes roomId (and the anchor's own stream id), then startLive either shows
 * the audit-mode player or logs into the Zego room and registers the callback sets for that role.
 * Most SDK callbacks are forwarded to the listener held by LiveMessageSender; when that listener
 * is not yet set, messageHandler retries later. The anchor builds a two-tile mixed stream from
 * mixStreamList, and audience members go on mic through requestMicLink, which calls the server
 * first and then publishes. switchRoom tears the room down and runs the same login path for
 * another entry in LiveConstants.liveList.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.SimulatedLiveManager;
import unnamed.VoiceMemoManager;
import unnamed.BlindDateApi;
import unnamed.LiveRoomUtils;
import unnamed.ZegoManager;
import unnamed.LiveMessageSender;
import unnamed.LiveChatManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveRoomListener;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.FileLogger;

/**
 * Fields used here but not declared here, such as roomFragment, zegoLiveRoom, roomId,
 * publishStreamId, mixStreamId and the anchor, user and girl tags, come from the superclass chain.
 * Everything it does runs through the shared LiveConstants state and the LiveMessageSender
 * singleton.
 */
public class ZegoLiveActivityK1 extends BaseSubLiveActivityK1{

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Guards initView so that this activity adds its LiveListInfo to the shared
     * LiveConstants.liveList at most once.
     */
    private boolean addedToList = false;
    /**
     * Input tiles for the mixed stream: index 0 is the anchor (addSelfToMix) and index 1 the
     * single guest (addStreamToMix). Both methods check the size to keep that order.
     */
    public List<ZegoMixStreamInfo> mixStreamList = new ArrayList<>();
    /**
     * One mixer for the life of the activity; each remixStreams call sends it the complete current
     * input list.
     */
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence number passed to each mixStream call. It starts at 1 and is post-incremented, so
     * the first mix request uses 1, the next 2, and so on.
     */
    private int mixSeq = 1;
    public String streamPrefix="";
    public boolean isLinkMode = false;
    /**
     * Start status from the launching intent; it stays "1" when the intent carries no non-empty
     * "start_status".
     */
    public String startStatus = "1";

    /**
     * Fixes roomId before startLive logs in with it, so the two calls must stay in this order.
     */
    @Override
    public void onPermissionsReady(Bundle savedInstanceState) {
        super.onPermissionsReady(savedInstanceState);
        Logger.debug(tag,"onPermissionsReady");
        prepareRoom();
        startLive();
    }

    /**
     * Only logs the current link member type; no room state changes when an audio link is removed.
     */
    @Override
    public void onAudioLinkRemoved() {
        Logger.debug(tag, "audicenEndLink linkMemberType = " + roomFragment.linkMemberType);
    }

    /**
     * Delegates to the room fragment, so roomFragment must already be set when this is called.
     */
    public void pauseRoomFragment() {
        roomFragment.pauseLive();
    }

    /**
     * Intent data is read only when savedInstanceState is null, which is a fresh launch. A
     * recreated activity keeps whatever LiveConstants.liveListInfo already holds. Audience members
     * add their room to the shared liveList, which switchRoom later indexes.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if(savedInstanceState == null){
            Intent intent = getIntent();
            LiveConstants.liveListInfo = intent.getParcelableExtra("LiveListInfo");
            String mStartStatus=intent.getStringExtra("start_status");
            if(!TextUtils.isEmpty(mStartStatus)){
                startStatus=mStartStatus;
            }
            if(!LiveConstants.isRecording && !addedToList){
                LiveConstants.liveList.add(LiveConstants.liveListInfo);
                addedToList = true;
            }
        }
    }

    /**
     * 把主播添加到混流列表
     */
    public void addSelfToMix(){

        // Only the first call fills the list, so the anchor always stays at index 0 and repeat
        // calls cannot add a second anchor tile.
        if(mixStreamList.size() != 0){

            return;
        }
        // The mixed output id is "mix-" plus the anchor's stream id; for a publish id "abc" it
        // becomes "mix-abc". The anchor tile covers (0,0) to (mixRight,mixBottom), which is 270 by
        // 400 with the default fields.
        ZegoMixStreamInfo streamInfo;
        //混流id
        mixStreamId = "mix-"+publishStreamId;
        //主播占据左边
        streamInfo = new ZegoMixStreamInfo();
        streamInfo.streamID = publishStreamId;
        streamInfo.contentControl = 0;              //音视频混合
        streamInfo.left = 0;
        streamInfo.top = 0;
        streamInfo.right = mixRight;
        streamInfo.bottom = mixBottom;

        mixStreamList.add(streamInfo);
    }

    /**
     * 处理观众接口返回的麦克风状态数据
     * @param mic_status
     * @param man_mic_status
     */
    public void updateMicStatus(String mic_status, String man_mic_status, String woman_mic_status) {
        // Only the value "1" switches an icon to the muted drawable and sets its tag to true. Any
        // other value, null included, leaves that icon as it is, so this method never unmutes. An
        // exception from any icon is logged to file and to the debug log and not rethrown.
        try{
            FileLogger.writeLogToFile("相亲接口", "观众加入房间处理麦克风状态数据：mic_status:"+mic_status+"---man_mic_status:"+man_mic_status+"---woman_mic_status:"+woman_mic_status);
            if("1".equals(mic_status)){
                //主播麦克风闭麦
                micMatchmakerIcon.setImageResource(R.drawable.blind_date_mic_false);
                micMatchmakerIcon.setTag(true);
            }
            if("1".equals(man_mic_status)){
                //男用户麦克风闭麦
                micUserIcon.setImageResource(R.drawable.blind_date_mic_false);
                micUserIcon.setTag(true);
            }
            if("1".equals(woman_mic_status)){
                //女佳宾麦克风闭麦
                micGirlIcon.setImageResource(R.drawable.blind_date_mic_false);
                micGirlIcon.setTag(true);
            }
        }catch (Exception e){
            FileLogger.writeLogToFile("相亲接口", "观众加入房间处理麦克风状态报错："+e.getMessage());
            Logger.debug("???", "观众加入房间处理麦克风状态报错："+e.getMessage());
        }

    }

    /**
     * Any exception from resetPublishState is caught and printed, so callers can use this during
     * teardown without a try block.
     */
    public void releaseSafely(){
        try {
            resetPublishState();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public RoomFragmentK1 getRoomFragment(){
        return roomFragment;
    }

    /**
     * The room id is read from the fragment, not from the roomId field set by prepareRoom and
     * switchRoom.
     */
    public String getRoomId(){

        return roomFragment.getRoomId();
    }

    /**
     * The anchor derives the room id from its own user id, while the audience takes it from the
     * LiveListInfo that initView stored. That LiveListInfo must therefore be set before an
     * audience call. Any exception, such as a null LiveListInfo, is caught and printed, and roomId
     * keeps its previous value.
     */
    public void prepareRoom(){
        try {
            if(LiveConstants.isRecording){
                // The anchor's room id is the encoded user id plus anchorTag, and it
                // doubles as the anchor's own stream id.
                roomId = VoiceMemoManager.getInstance().encodeUserId(UserSession.getInstance().getUserid()) + anchorTag;
                publishStreamId = roomId;
            }else{
                roomId = LiveConstants.liveListInfo.room_id;
            }
            // Hands the SDK room object to the message sender, which later sends room messages
            // such as the pause and resume notices.
            LiveMessageSender.getInstance().setZegoLiveRoom(zegoLiveRoom);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isRequesting(){

        return isRequesting;
    }

    /**
     * 暂时结束表演
     */
    public void pauseLive(){
        // Takes effect only for an anchor who is publishing. The stop time stored here is what
        // resumeToLive uses to measure how long the pause lasted.
        if(LiveConstants.isRecording && isPublishing)
        {
            LiveConstants.lastSyncTime = System.currentTimeMillis();

            stopPublish();
            FileLogger.writeLogToFile(tag,"pauseLive");
            LiveMessageSender.getInstance().sendSimpleMessage("主播暂时离开，稍后回来", 4096);
        }
    }

    /**
     * A guest tile is added only when streamInfo is non-null and the anchor tile is the only
     * entry, so at most one guest is mixed. The guest sits to the right of the anchor. With the
     * defaults, left = 270 + 0 = 270, right = 270 + 0 + 270 = 540 and bottom = 400. The full list
     * is then sent again through remixStreams.
     */
    public void addStreamToMix(ZegoStreamInfo streamInfo, String streamID){
        ZegoManager.getInstance().getAvConfig();
        if(streamInfo != null && mixStreamList.size() == 1){
            ZegoMixStreamInfo newStream = new ZegoMixStreamInfo();
            newStream.streamID = streamID;
            newStream.contentControl = 0;

            newStream.left = mixRight + mixOffsetX;
            newStream.top = 0;
            newStream.right = mixRight + mixOffsetX + mixWidth;
            newStream.bottom = mixHeight;
            mixStreamList.add(newStream);
            remixStreams();
        }
    }

    /**
     * Does nothing for an audience member. For the anchor, the pause is added to lastPingTime. For
     * example, pausing at 10000 ms and resuming at 13000 ms moves lastPingTime forward by 3000 ms.
     * Publishing then restarts and the room is told the anchor is back.
     */
    public void resumeToLive() {
        if(!LiveConstants.isRecording)
            return ;

        if(isPublishing)
        {
            long delayTime = System.currentTimeMillis()-LiveConstants.lastSyncTime;
            LiveConstants.lastPingTime = LiveConstants.lastPingTime+delayTime;
            FileLogger.writeLogToFile(tag,"resumeToLive 111");
            startPublish(true);
            LiveMessageSender.getInstance().sendSimpleMessage("主播回来了，精彩马上继续！", 4096);
        }

    }

    /**
     * Copies the list into the array the SDK expects. An empty list outputs under the anchor's own
     * publish id; any other size outputs under mixStreamId. Output width and height follow the
     * current capture resolution from ZegoManager's AV config, with fixed frame rate, bitrate and
     * background color.
     */
    private void remixStreams(){
        int size = mixStreamList.size();
        ZegoMixStreamInfo[] streams = new ZegoMixStreamInfo[size];
        for(int i=0; i < size; i++){
            streams[i] = mixStreamList.get(i);
        }

        ZegoCompleteMixStreamInfo mixStreamInfo = new ZegoCompleteMixStreamInfo();
        mixStreamInfo.inputStreamList = streams;
        //根据是否有视频叠加  决定目标流ID 输出流ID
        if(size == 0){
            mixStreamInfo.outputStreamId = publishStreamId;
        }
        else {
            mixStreamInfo.outputStreamId = mixStreamId;
        }

        mixStreamInfo.outputIsUrl = false;
        mixStreamInfo.outputWidth = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionWidth();
        mixStreamInfo.outputHeight = ZegoManager.getInstance().getAvConfig().getVideoCaptureResolutionHeight();
        mixStreamInfo.outputFps = 15;
        mixStreamInfo.outputBitrate = 600000;
        mixStreamInfo.outputBackgroundColor = 0xC8C8C800;

        // The post-increment gives each request a new sequence number, starting from 1.
        streamMixer.mixStream(mixStreamInfo, mixSeq++);
    }

    //播放所有流都通过此回调返回
    public void setupAnchorPlayerCallback(){
        // Anchor-side player callback. Each play state change moves playingCount up on code 0 and
        // down on any other code, and hides the loading view of the seat whose tag the stream id
        // contains.
        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onPlayStateUpdate(int stateCode, String streamId) {
                Logger.debug(tag, "onPlayStateUpdate stateCode = "+stateCode + " streamID = "+streamId);
                if(stateCode == 0)//成功
                {
                    playingCount++;
                }
                else
                {
                    playingCount--;
                }
                // The tags are checked in the order anchor, user, girl, and only the first match
                // hides a loading view. A stream id containing none of them changes only
                // playingCount.
                if(streamId.contains(anchorTag)){

                    showMatchmakerLoading(false);
                }else if(streamId.contains(userTag)){

                    showUserLoading(false);
                }else if(streamId.contains(girlTag)){

                    showGirlLoading(false);
                }
            }

            //播放流质量回调
            @Override
            public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality zegoPlayStreamQuality) {
            }

            // Only logs to the debug log and to file the moment a played stream's frame size is
            // known.
            @Override
            public void onVideoSizeChangedTo(String streamid, int width, int height) {
                Logger.print("???", "红娘端-真正拿到流画面", "onVideoSizeChangedTo："+streamid+"宽高："+width+"----"+height);
                FileLogger.writeLogToFile("红娘端-真正拿到流画面", "onVideoSizeChangedTo："+streamid+"宽高："+width+"----"+height);
            }
        });
    }

    //即时通信回调
    public void setupIMCallback()
    {
        // Stores the SDK's online count in LiveConstants.zeroFlag and forwards room, big-room and
        // user updates to the LiveMessageSender listener. Updates that arrive while no listener is
        // set are dropped.
        zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUpdateOnlineCount(String roomID, int Count) {

                Logger.debug(tag,"onUpdateOnlineCount Count: "+Count);
                LiveConstants.zeroFlag = Count;
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] zegoRoomMessages) {
                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onRecvRoomMessage(roomID, zegoRoomMessages);
                }
                Logger.debug(tag,"onRecvRoomMessage roomID="+roomID);
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] zegoBigRoomMessages) {
                Logger.debug(tag,"onRecvBigRoomMessage "+roomID);
                if(LiveMessageSender.getInstance().getCallback()!=null) {
                    LiveMessageSender.getInstance().getCallback().onRecvBigRoomMessage(roomID, zegoBigRoomMessages);
                }
            }

            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int updateType) {
                if(LiveMessageSender.getInstance().getCallback()!=null) {
                    LiveMessageSender.getInstance().getCallback().onUserUpdate(zegoUserStates, updateType);
                }
                Logger.debug(tag,"onUserUpdate ");

            }


        });
    }

    public void setupPublisherCallbacks()
    {
        // Code 0 routes to onPublishSuccess and any other code to onPublishStopped. The listener
        // is told afterwards in both cases, so local handling always runs before the listener sees
        // the state.
        zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
                FileLogger.writeLogToFile(tag, "onPublishStateUpdate streamID =" + streamID + " stateCode =" + stateCode);

                if(stateCode == 0)//成功
                {
                    onPublishSuccess(streamID, info);
                }
                else
                {
                    onPublishStopped(stateCode, streamID);
                }

                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onPublishStateUpdate(stateCode, streamID, info);
                }
            }

            // Join requests from audience members are logged and handed to handleJoinLiveRequest
            // unchanged, including the SDK sequence number.
            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.info(tag,"onJoinLiveRequest seq| "+seq+" fromUserID|"+fromUserID+" fromUserName|"+fromUserName+" roomID|"+roomID);
                handleJoinLiveRequest(seq, fromUserID, fromUserName, roomID);
            }

            //推流质量回调
            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality status) {
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
                Logger.info(tag,"onCaptureVideoSizeChangedTo width| "+width+"|height|"+height);
            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

        });

        // Device errors on the anchor side are only logged and written to file; the audience-side
        // handler in setupAudienceCallbacks also reports them as an event.
        zegoLiveRoom.setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
            @Override
            public void onDeviceError(String deviceName, int errorCode) {
                Logger.debug("???", "deviceName:"+deviceName+"---"+errorCode);
                FileLogger.writeLogToFile("相亲接口", "红娘设备:"+deviceName+"---错误码："+errorCode);
            }
        });

    }

    /**
     * bCreate selects role 1 (anchor, passed by startLive when recording) or role 2 (audience).
     * Login is asynchronous, and all later work happens in onLoginCompletion.
     */
    public void loginRoom(boolean bCreate)
    {
        zegoLiveRoom.setRoomConfig(false, true);
        int roomRole = bCreate?1:2;
        Logger.debug(tag, "setZegoLoginRoom mRoomID = " + roomId);

        zegoLiveRoom.loginRoom(roomId, roomRole, new IZegoLoginCompletionCallback() {

            /**
             * 登陆房间回调
             * errorcode 	:0表示成功，非零表示失败
             * zegoStreamInfos 	:房间已有的流列表
             */
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos)
            {
                FileLogger.writeLogToFile(tag, "登陆Zego房间errorCode:"+errorCode);
                Logger.debug(tag, "loginRoom errorCode = " + errorCode);
                // On success the result goes to the listener's host or audience method. When the
                // listener is still null, the notice is retried once after a delay. If the
                // listener is still missing then, a what=1 message is queued for messageHandler,
                // whose branch reports a login failure with error code 0.
                if (errorCode == 0) {
                    if(bCreate){
                        //LIVE_HOST
                        if(LiveMessageSender.getInstance().getCallback()!=null){
                            LiveMessageSender.getInstance().getCallback().onHostLoginSuccess(errorCode,zegoStreamInfos);
                        }else{
                            // Host retry: the listener is read again after 2000 ms rather than
                            // reusing the null value read earlier.
                            messageHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LiveRoomListener callback = LiveMessageSender.getInstance().getCallback();
                                    if(callback != null){
                                        callback.onHostLoginSuccess(errorCode,zegoStreamInfos);
                                    }else{
                                        messageHandler.sendEmptyMessageDelayed(1,1000);
                                        FileLogger.writeLogToFile(tag, "红娘端-延迟2S后zego回调还是为null");
                                    }
                                }
                            },2000);
                        }
                    }else{

                        //LIVE_AUDIENCE
                        final LiveRoomListener callback = LiveMessageSender.getInstance().getCallback();
                        // Existing room streams are handed to handleRoomStreams before any
                        // listener is told, so playback setup does not wait for the listener.
                        if(zegoStreamInfos != null &&  zegoStreamInfos.length > 0){

                            handleRoomStreams(zegoStreamInfos);

                            // Same 2000 ms single retry as the host branch, then the fallback
                            // what=1 message after another 1000 ms.
                            if(callback==null){

                                Logger.debug("???", "loginRoom延迟2s");
                                FileLogger.writeLogToFile("拉流", "onLoginCompletion延迟2s");
                                messageHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        LiveRoomListener latestCallback =LiveMessageSender.getInstance().getCallback();
                                        if(latestCallback!=null)
                                        {
                                            Logger.debug("???", "loginRoom延迟2s回调正常");
                                            latestCallback.onAudienceLoginSuccess(errorCode,zegoStreamInfos);
                                        }else{
                                            messageHandler.sendEmptyMessageDelayed(1,1000);
                                            FileLogger.writeLogToFile(tag,"观众端-延迟2S后zego回调还是为null");
                                            Logger.debug("???", "loginRoom延迟2s回调还是为null");
                                        }
                                    }
                                },2000);
                            }else{

                                callback.onAudienceLoginSuccess(errorCode,zegoStreamInfos);
                            }

                        }else{

                            if(callback!=null)
                            {
                                callback.onAudienceLoginSuccess(errorCode,zegoStreamInfos);
                            }else{
                                // With no streams and no listener, the success notice is retried
                                // after 800 ms, as in the other branches.
                                messageHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveRoomListener latestCallback = LiveMessageSender.getInstance().getCallback();
                                        if(latestCallback != null){
                                            latestCallback.onAudienceLoginSuccess(errorCode,zegoStreamInfos);
                                        }else{
                                            messageHandler.sendEmptyMessageDelayed(1,1000);
                                        }
                                    }
                                },800);
                            }
                        }
                    }
                }
                else
                {
                    // Local failure handling runs first. Without a listener, the error code
                    // travels in msg.obj, and messageHandler parses it back 800 ms later and calls
                    // the failure method for the current role.
                    onLoginRoomFailed(errorCode);
                    LiveRoomListener callback = LiveMessageSender.getInstance().getCallback();
                    if(callback!=null)
                    {
                        if(bCreate){
                            callback.onHostLoginFailed(errorCode,zegoStreamInfos);
                        }else{
                            callback.onAudienceLoginFailed(errorCode,zegoStreamInfos);
                        }

                    }else{
                        Message message=new Message();
                        message.obj=errorCode;
                        message.what=1;
                        messageHandler.sendMessageDelayed(message,800);
                    }
                }
            }
        });
        // For an audience login, each id left in oldStreamIds is only logged here; nothing is
        // played from this loop.
        if(!bCreate){
            if(oldStreamIds != null && oldStreamIds.size()> 0){
                Iterator iter = oldStreamIds.iterator();
                while(iter.hasNext()){
                    Logger.verbose("SingleAnchorPlayA", "Quick play: " + (String) iter.next());
                }
            }
        }

    }

    /**
     * Audience-side callbacks. Device errors are logged, written to file and reported as an event.
     * Play results are routed to incrementPlayingCount or onPlayStopped, and play quality is
     * sampled per seat.
     */
    public void setupAudienceCallbacks()
    {
        zegoLiveRoom.setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
            @Override
            public void onDeviceError(String deviceName, int errorCode) {
                Logger.debug("???", "deviceName:"+deviceName+"---"+errorCode);
                FileLogger.writeLogToFile("相亲接口", "观众设备:"+deviceName+"---错误码："+errorCode);
                EventReporter.getInstance().reportEventWithMessage("blind_device_error", "相亲：deviceName："+deviceName+"---errorCode:"+errorCode);
            }
        });

        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
                Logger.debug(tag,"onInviteJoinLiveRequest");

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

                Logger.debug(tag,"onRecvEndJoinLiveCommand");
            }

            // Code 0 counts the stream as playing for that stream id. Any other code is written to
            // file and passed with the code to onPlayStopped.
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                Logger.debug("???","onPlayStateUpdate stateCode = "+stateCode + " streamID = "+streamID);
                if(stateCode == 0)//成功
                {
                    incrementPlayingCount(streamID);
                }
                else
                {
                    FileLogger.writeLogToFile(tag,"setZegoPlayCallback onPlayStateUpdate stateCode = "+stateCode + "failed streamID = "+streamID);
                    onPlayStopped(stateCode, streamID);
                }
            }

            // Each quality callback bumps the counter for the seat whose tag the stream id
            // contains, checked in the order anchor, user, girl. Every callback goes to the debug
            // log, but a file entry is written only on every 20th callback (counts 20, 40, 60 and
            // so on) and only when quality > 1, loss rate > 5 or rtt > 100. For example, at count
            // 40 with rtt 150 a line is written, and at count 41 nothing is written whatever the
            // values.
            @Override
            public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                if(!TextUtils.isEmpty(streamId)){
                    if(streamId.contains(anchorTag)){
                        Logger.debug("??????", "红娘流质量：" + streamId+ "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                + "---语音延时:" + zegoPlayStreamQuality.delay
                                + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                        // The count includes this callback, so the 20th callback is the first one
                        // checked.
                        addVideoQualityCount(ZegoLiveActivityK1.this, 1);
                        if(getVideoQualityCount(ZegoLiveActivityK1.this) >= 20 && getVideoQualityCount(ZegoLiveActivityK1.this)%20 == 0) {
                            if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100) {
                                FileLogger.writeLogToFile(tag, "红娘流质量：" + streamId + "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                        + "---语音延时:" + zegoPlayStreamQuality.delay
                                        + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                        + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                        + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                        + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                            }
                        }
                    }else if(streamId.contains(userTag)){
                        Logger.debug("??????", "男用户流质量：" + streamId+ "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                + "---语音延时:" + zegoPlayStreamQuality.delay
                                + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                        // Same sampling rule as the anchor stream, on the separate male counter.
                        addMaleQualityCount(ZegoLiveActivityK1.this, 1);
                        if(getMaleQualityCount(ZegoLiveActivityK1.this) >= 20 && getMaleQualityCount(ZegoLiveActivityK1.this)%20 == 0) {
                            if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100) {
                                FileLogger.writeLogToFile(tag, "男用户流质量：" + streamId + "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                        + "---语音延时:" + zegoPlayStreamQuality.delay
                                        + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                        + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                        + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                        + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                            }
                        }
                    }else if(streamId.contains(girlTag)){
                        Logger.debug("??????", "女嘉宾流质量：" + streamId+ "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                + "---语音延时:" + zegoPlayStreamQuality.delay
                                + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                        // Same sampling rule again, on the separate female counter.
                        addFemaleQualityCount(ZegoLiveActivityK1.this, 1);
                        if(getFemaleQualityCount(ZegoLiveActivityK1.this) >= 20 && getFemaleQualityCount(ZegoLiveActivityK1.this)%20 == 0) {
                            if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100) {
                                FileLogger.writeLogToFile(tag, "女嘉宾流质量：" + streamId + "---质量(3为最差):" + zegoPlayStreamQuality.quality
                                        + "---语音延时:" + zegoPlayStreamQuality.delay
                                        + "---视频卡顿次数:" + zegoPlayStreamQuality.videoBreakRate
                                        + "--端到端延迟：" + zegoPlayStreamQuality.peerToPeerDelay
                                        + "---设备到 ZEGO Server 的往返延时（ms）:" + zegoPlayStreamQuality.rtt
                                        + "---端到端丢包率(0~255):" + zegoPlayStreamQuality.peerToPeerPktLostRate);
                            }
                        }
                    }
                }

            }

            // Size changes go to handleVideoSizeChanged, which receives the stream id and the new
            // dimensions.
            @Override
            public void onVideoSizeChangedTo(String speamId, int width, int height) {
                Logger.debug(tag, "onVideoSizeChangedTo streamID|" + speamId + "|width|" + width + "|height|" + height);
                handleVideoSizeChanged(speamId, width,height);
            }

        });
    }

    /**
     * Room events are shared by both roles. Disconnect, kick-out, reconnect and temporary breaks
     * are forwarded to the listener when one is set. The kick-out custom reason is not passed on.
     */
    public void setupRoomCallback(){

        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onDisconnect(errorCode, roomID);
                }
            }

            @Override
            public void onKickOut(int reason, String roomID, String customReason) {

                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onKickedOut(reason,roomID);
                }
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String roomID) {

            }

            @Override
            public void onReconnect(int errorCode, String roomID) {

                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onReconnect(errorCode, roomID);
                }

            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomID) {
                Logger.debug(tag,"onStreamExtraInfoUpdated");
            }

            @Override
            public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {

                if(LiveMessageSender.getInstance().getCallback()!=null){
                    LiveMessageSender.getInstance().getCallback().onTempBroken(errorCode, roomID);
                }
            }

            // Stream additions and removals are ignored when the array is null or empty, or once
            // onLinkAccepted has set linkMemberType to 1. Otherwise type 2001 goes to
            // handleStreamAdded and 2002 to handleStreamDeleted, and any other type is ignored.
            @Override
            public void onStreamUpdated(int updateType, ZegoStreamInfo[] zegoStreamInfos, String roomID) {

                if(zegoStreamInfos != null && zegoStreamInfos.length > 0){
                    for(int i = 0; i<zegoStreamInfos.length;i++){
                        String extrainfo = "|"+zegoStreamInfos[i].streamID;
                    }
                    //获取流更新类型
                    if(roomFragment.linkMemberType == 1){
                        return;
                    }
                    switch(updateType){
                        case 2001:
                            handleStreamAdded(zegoStreamInfos,roomID);
                            break;
                        case 2002:
                            handleStreamDeleted(zegoStreamInfos,roomID);
                            break;
                    }
                }
            }

        });
    }
    /**
     * In audit mode the SDK is not logged in at all; the fragment shows LiveListInfo.video_url
     * through the simulated view instead. Otherwise the login is started and the callback sets are
     * registered in the same call: room and IM callbacks for both roles, publisher and
     * anchor-player callbacks for the anchor, and audience callbacks otherwise.
     */
    public void startLive(){
        if(SimulatedLiveManager.getInstance().isAuditMode(true)){
            SimulatedLiveManager.getInstance().setupAuditModeWithTxView(roomFragment, this, liveDisplayLayout, txCloudView, LiveConstants.liveListInfo.video_url);
        }else{
            // The role flag doubles as bCreate, so the anchor logs in with role 1 and the audience
            // with role 2.
            loginRoom(LiveConstants.isRecording);
            //主播和会员都需要的公共回调
            setupRoomCallback();
            //即时通信回调
            setupIMCallback();
            if(LiveConstants.isRecording){
                //主播专用回调
                setupPublisherCallbacks();
                //播放流回调
                setupAnchorPlayerCallback();
            }else{
                //观众专用回调
                setupAudienceCallbacks();
            }
        }
    }

    //各路播放流的质量回调计数
    private int videoQualityCount = 0, maleQualityCount = 0, femaleQualityCount = 0;
    /**
     * The static accessors read and change the counters of the instance passed in, so each
     * activity keeps its own counts. Nothing in this class resets them, so they carry over across
     * switchRoom.
     */
    public static int getVideoQualityCount(ZegoLiveActivityK1 context){
        return context.videoQualityCount;
    }
    /**
     * Adds plus and returns the new total; the play-quality callback passes 1 and then compares
     * the total with 20.
     */
    public static int addVideoQualityCount(ZegoLiveActivityK1 context, int plus){
        context.videoQualityCount =  context.videoQualityCount + plus;
        return context.videoQualityCount;
    }
    public static int getMaleQualityCount(ZegoLiveActivityK1 context){
        return context.maleQualityCount;
    }
    public static int addMaleQualityCount(ZegoLiveActivityK1 context, int plus){
        context.maleQualityCount =  context.maleQualityCount + plus;
        return context.maleQualityCount;
    }
    public static int getFemaleQualityCount(ZegoLiveActivityK1 context){
        return context.femaleQualityCount;
    }
    public static int addFemaleQualityCount(ZegoLiveActivityK1 context, int plus){
        context.femaleQualityCount =  context.femaleQualityCount + plus;
        return context.femaleQualityCount;
    }

    /**
     * Stops the SDK playing the stream before marking the view free for reuse.
     */
    public void stopStream(ViewLive viewLive, String streamId){
        zegoLiveRoom.stopPlayingStream(streamId);
        viewLive.setFree();
    }

    /**
     *
     * @param index 位于list中的位置
     */
    @Override
    public void switchRoom(int index){
        // index must lie within liveList, because liveList.get(index) throws for an out-of-range
        // index. Only audience members with at least two rooms in the list can switch.
        Logger.debug(tag,"switchRoom index = "+index);
        if(LiveConstants.isRecording || LiveConstants.liveList.size() <= 1){
            return;
        }

        //先停掉所有loading动画
        stopAllLoadingAnims();
        //隐藏直播信息提示
        if(liveInfoLayout != null){
            // Animation and visibility are cleared before the view is hidden, so nothing from the
            // old room stays on screen in the new one.
            liveInfoLayout.clearAnimation();
            liveInfoLayout.stop();
            if(liveInfoLayout.getVisibility() == View.VISIBLE){
                liveInfoLayout.setVisibility(View.GONE);
            }
        }
        //隐藏接近用户提示
        if(userApproachView != null){
            userApproachView.reset();
        }
        if(danmakuView != null){
            danmakuView.clearDanmakusOnScreen();
        }
        // Old streams are stopped and mic icons reset before the fragment receives the new room's
        // info.
        stopAllStream();
        //初始化麦克风状态
        resetAllMics();
        hideAllLeaveViews();
        //房间信息改变
        roomFragment.updateRoomInfo(LiveConstants.liveList.get(index));
        // Publishing state is cleared and roomId is replaced before the logout and startLive that
        // follow, so startLive logs into the new room with fresh callbacks.
        resetPublishState();

        roomId = LiveConstants.liveList.get(index).room_id;
        //切换房间的时候，先退出房间
        zegoLiveRoom.logoutRoom();
        //开始直播（Zego登录房间）
        startLive();
        //重置模拟直播管理类
        SimulatedLiveManager.getInstance().reset();
    }

    /**
     * Thin wrapper that sends text through sendTextMessage.
     */
    public void sendChatMessage(String message){
        sendTextMessage(message);
    }

    /**
     * After the superclass handles the change, the video views are rotated to match the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateViewRotation(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // The back key is always consumed. If a user or girl guest is on mic, the fragment handles
        // it; while the room is starting, a toast asks the user to wait; otherwise the room is
        // exited.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isUserOnMic || isGirlOnMic){
                roomFragment.handleBackKey();
            }else if(isStarting){
                ToastUtil2.show("开播中，请稍候...");
            }else{
                roomFragment.exitRoom(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Left empty so that all back handling goes through onKeyDown.
     */
    @Override
    public void onBackPressed() {
        // DO NOTHING

    }
    /**
     * Page tracking ends here and starts again in onResume, so the two calls stay paired.
     */
    @Override
    public void onPause() {
        Logger.debug(tag,"onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }
    @Override
    public void onResume() {
        Logger.debug(tag,"onResume");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // This activity is registered as the app's current activity unless a ZegoLiveActivityK1
        // instance is already registered there. A weak reference is used so the registration does
        // not keep the activity in memory.
        WeakReference<Activity> currentActivity = MiChatApplication.getInstance().getCurrentActivity();

        if(currentActivity == null || currentActivity.get() == null || !(currentActivity.get() instanceof ZegoLiveActivityK1))
        {
            WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(this);
            MiChatApplication.getInstance().setCurrentActivity(activityWeakReference);
        }
        super.onResume();
    }
    @Override
    public void onStop() {
        Logger.debug(tag, "onStop");
        super.onStop();
    }
    /**
     * Asks the server to put this audience member on mic before anything is published. The user's
     * sex picks the seat: "1" maps to the user seat, view and userTag, and any other value to the
     * girl seat. The stream id is the encoded user id plus that tag. isRequesting stays true until
     * the server answers or the request fails.
     */
    @Override
    public void requestMicLink(){
        super.requestMicLink();
        isRequesting = true;

        final String sexFlag;
        final int roleType;
        final ViewLive videoView;
        final String videoStreamId;
        if("1".equals(UserSession.getInstance().getUserSex())){
            sexFlag = "1";
            roleType = BaseLiveActivityK1.TYPE_USER;
            showUserLoading(true);
            videoView = userPublishView;
            videoStreamId = VoiceMemoManager.getInstance().encodeUserId(UserSession.getInstance().getUserid()) + userTag;
            userStreamId = videoStreamId;
        }else{
            sexFlag = "2";
            roleType = BaseLiveActivityK1.TYPE_GIRL;
            showGirlLoading(true);
            videoView = girlPublishView;
            videoStreamId = VoiceMemoManager.getInstance().encodeUserId(UserSession.getInstance().getUserid()) + girlTag;
            girlStreamId = videoStreamId;
        }
        // The stream id is sent to the server up front and also stored in userStreamId or
        // girlStreamId; both failure paths clear it to an empty string.
        BlindDateApi.getInstance().linkStart(roomFragment.getRoomId(),roomFragment.getAnchorId(), videoStreamId, sexFlag, new HttpCallback2<StartBlindDateBean>() {
            @Override
            public void onSuccess(StartBlindDateBean bean) {
                // Success requires a non-null bean with errno 0. The link time from the response
                // seeds both countdownSeconds and micSeconds, and the same countdown later goes
                // into the accept message and the link timer.
                if(bean != null && bean.getErrno() == 0){
                    videoIcon.setVisibility(View.VISIBLE);
                    if("1".equals(UserSession.getInstance().getUserSex())){
                        videoIconSecondary.setVisibility(View.VISIBLE);
                        videoIcon.setImageResource(R.drawable.blind_date_video);
                        if(UserSession.getInstance().isAutoRenewMic()){
                            BaseLiveActivityK1.isAutoRenewing = true;
                        }
                    }else{

                        videoIconSecondary.setVisibility(View.VISIBLE);
                        videoIconSecondary.setImageResource(R.drawable.blind_date_video);
                        beautyButton.setImageResource(R.drawable.blind_beauty_icon);
                        initGirlBeauty();
                    }
                    if(sexFlag.equals("1")){
                        manPriceTips.setVisibility(View.GONE);
                        addUserButton.setVisibility(View.GONE);
                        BaseLiveActivityK1.isUserOnMic = true;
                    }else{
                        girlPriceTips.setVisibility(View.GONE);
                        BaseLiveActivityK1.isGirlOnMic = true;
                    }
                    countdownSeconds = bean.getData().getLink_time();
                    micSeconds = bean.getData().getLink_time();
                    setPagerScrollEnabled(true);
                    StartBlindDateBean.DataBean dataBean = bean.getData();
                    roomFragment.updateBalance(dataBean.getBalance());
                    //之前在围观状态且已开麦时，先等待500毫秒（最多1秒）
                    if(LiveConstants.liveListInfo.is_on_mic){
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        LiveConstants.liveListInfo.is_on_mic = false;
                        messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countDownLatch.countDown();
                            }
                        }, 500);
                        try {
                            countDownLatch.await(1000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Builds the age and area label. Age "25" with area "X" gives "25岁 | X"; age
                    // empty with area "X" gives "X"; both empty give "".
                    int anchor_friend = dataBean.getAnchor_friend();
                    int guest_friend = dataBean.getGuest_friend();
                    String age = UserSession.getInstance().getAge();
                    String job = UserSession.getInstance().getArea();
                    String ageJob = "";
                    if(!TextUtils.isEmpty(age)){
                        ageJob = age+"岁";
                        if(!TextUtils.isEmpty(job)){
                            ageJob += " | "+job;
                        }
                    }else{
                        if(!TextUtils.isEmpty(job)){
                            ageJob = job;
                        }
                    }
                    // The acceptance is announced to the room, and the seat is filled locally,
                    // before publishing starts further down.
                    LiveMessageSender.getInstance().sendBlindDateAccept(ageJob,sexFlag,anchor_friend,guest_friend,countdownSeconds,dataBean.getDelay_time());
                    initBlindInfo(roleType, UserSession.getInstance().getUserid(), UserSession.getInstance().getSelfHeadpho(), UserSession.getInstance().getRealName(),
                            ageJob, UserSession.getInstance().getUserSex(), anchor_friend, guest_friend);
                    roomFragment.startLinkTimer(countdownSeconds);
                    if(sexFlag.equals("1")){
                        showUserLoading(false);
                    }else{
                        showGirlLoading(false);
                    }
                    // The reward hold time from the response is passed on when the guest stream
                    // starts publishing into the seat's view.
                    int hold_gift_min =bean.getData().getReward_hold_time();
                    startGuestPublish(videoStreamId,videoView,hold_gift_min);
                    // The link is saved and lastEnterTime stamped only after publishing has been
                    // started.
                    LiveRoomUtils.saveLinkRecord(UserSession.getInstance().getUserid(), getRoomId(), videoStreamId);
                    LiveConstants.lastEnterTime = System.currentTimeMillis();
                    EventReporter.getInstance().reportEventWithMessage("blind_audience_be_agree_mic", "");
                }else{
                    // A server rejection is reported with its errno and message, or with empty
                    // text when the bean is null.
                    EventReporter.getInstance().reportEventWithMessage("blind_audience_be_agree_mic_failed", "error:"+(bean != null ? bean.getErrno() : "")+"---message:"+(bean != null ? bean.getConteng() : ""));
                    if(sexFlag.equals("1")){
                        showUserLoading(false);
                        userStreamId = "";
                    }else{
                        showGirlLoading(false);
                        girlStreamId = "";
                    }
                }
                isRequesting = false;
            }

            // Besides resetting the seat as the rejection path does, a room of type "2" cannot be
            // watched after a failed link. The user sees the error with a notice and is taken out
            // of the room.
            @Override
            public void onFail(int status, String error) {
                isRequesting = false;
                EventReporter.getInstance().reportEventWithMessage("blind_audience_be_agree_mic_failed", "error:"+status+"---message:"+error);
                if(sexFlag.equals("1")){
                    showUserLoading(false);
                    userStreamId = "";
                }else{
                    showGirlLoading(false);
                    girlStreamId = "";
                }
                LiveListInfo mLiveListInfo = LiveConstants.liveListInfo;
                if(mLiveListInfo != null && !TextUtils.isEmpty(mLiveListInfo.type) && "2".equals(LiveConstants.liveListInfo.type)){
                    ToastUtil2.show(error+"，专属房间无法围观");
                    roomFragment.exitRoom(true);
                }
            }
        });
    }

    /**
     * The empty override means this activity does nothing extra in these hooks.
     */
    @Override
    public void prepareStream() {

    }
    @Override
    public void onPublishStateChanged() {

    }
    /**
     * Setting linkMemberType to 1 makes onStreamUpdated ignore every later stream update. The
     * EventBus result 1 tells subscribers that the link was accepted.
     */
    @Override
    public void onLinkAccepted() {
        LiveChatManager.getInstance().startAudienceLink();
        EventBus.getDefault().post(new LinkReqResultEntity(1));
        roomFragment.linkMemberType = 1;
    }
    /**
     * Posts result 2 so subscribers learn the link request was rejected.
     */
    @Override
    public void onLinkRejected() {
        EventBus.getDefault().post(new LinkReqResultEntity(2));
    }
    public void onLinkStopped() {

    }
    public void onAudienceJoined() {

    }
    public void onAudienceLeft() {

    }

    @Override
    public void onPlayViewReady(ViewLive viewLive, String streamId) {

    }

    /**
     * Skips the message when the fragment is not yet set.
     */
    public void showFragmentMessage(String message){
        RoomFragmentK1 roomFragment = getRoomFragment();
        if(roomFragment != null){
            roomFragment.showMessage(message);
        }
    }



    /**
     * Bound to the main looper, so its messages and the posted login retries run on the UI thread.
     */
    public Handler messageHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug("???", "activity_mHandler:"+msg.what);
            switch (msg.what){
                // Message 0 switches the SDK to the front camera.
                case 0:
                    zegoLiveRoom.setFrontCam(true);
                    break;
                // 登录房间失败后延迟通知回调
                case 1:
                    // msg.obj carries the error code as a boxed integer, which is parsed back from
                    // its string form; a null obj gives 0. The role is read again from
                    // LiveConstants.isRecording when the message runs. Any exception, including
                    // one from a listener that is still null, is caught and only printed.
                    try{
                        int errorCode=0;
                        Object obj = msg.obj;
                        if(obj != null){
                            errorCode = Integer.parseInt(obj.toString());
                        }
                        if (LiveConstants.isRecording) {
                            LiveMessageSender.getInstance().getCallback().onHostLoginFailed(errorCode,null);
                        }else {
                            LiveMessageSender.getInstance().getCallback().onAudienceLoginFailed(errorCode,null);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /****************************************************** 红娘连麦相关 ******************************************************/
    public int playingCount = 0;
    /************************************ 红娘连麦功能相关 ************************************/

    public boolean isRequesting = false;//上麦请求中
    /**
     * Default mix layout in output pixels: the anchor tile spans x 0 to 270 and y 0 to 400, and
     * the guest tile starts at mixRight + mixOffsetX and is mixWidth by mixHeight.
     */
    public int mixRight = 270;
    public int mixBottom = 400;
    public int mixOffsetX = 0;
    public int mixWidth = 270;
    public int mixHeight = 400;
    public String defaultMixStreamId = "mix-81071834";

}
