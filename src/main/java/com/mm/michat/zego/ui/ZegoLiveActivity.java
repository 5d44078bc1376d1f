/*
 * Runs one live-streaming room on the Zego live room SDK, either as the host who publishes (when
 * LiveConstants.isRecording is set) or as an audience member who plays streams. Startup resolves
 * the room and stream ids, logs into the room, and registers room, IM, and then publisher or
 * player callbacks. Most SDK events are passed on to the LiveRoomListener held by
 * LiveMessageSender, and login results are retried through the handler when that listener is not
 * set yet. PK mode moves the main stream between bigViewLive and the two pkAnchor views, plays the
 * other anchor in the second slot, and announces changes to the group with stream-update messages
 * of types 1 to 4. Hosts also build a two-input layout in mixStreamInfos and submit it to
 * ZegoStreamMixer with a rising sequence number, and they stop or restart publishing as the
 * activity pauses and resumes.
 */
package com.mm.michat.zego.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.bean.RecvCustomCommandBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SimulatedLiveManager;
import unnamed.VoiceMemoManager;
import unnamed.LiveRoomState;
import unnamed.IntentNavigator;
import unnamed.AppStateManager;
import unnamed.ZegoManager;
import unnamed.LiveMessageSender;
import unnamed.RoomMessageCallback;
import unnamed.LiveChatManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.LinkMessageCallback;
import unnamed.LiveRoomListener;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.FileLogger;

public class ZegoLiveActivity extends BaseSubLiveActivity {
    /**
     * Created lazily on the first custom command and then reused for the later show_dialog
     * parsing; other JSON work in this class makes its own Gson.
     */
    private Gson gson;
    /**
     * Paired with switchTime: each room switch in onPkStateChanged moves the old switchTime here
     * and stores the current time in switchTime, so the two always hold the last two switch
     * moments.
     */
    public long previousSwitchTime;
    public long switchTime;
    public String tag = getClass().getSimpleName();
    /**
     * Per-instance guard so that initData adds LiveConstants.liveListInfo to the shared
     * LiveConstants.liveList at most once for this activity.
     */
    private boolean hasAddedToList = false;
    /**
     * Input layout for the host's mixed stream. addPublishMixStream adds the own stream only while
     * the list is empty, and addPlayStreamToMix adds a second input only while it holds exactly
     * one, so these two methods never grow it past two entries; resetMixStreamInfos empties it.
     */
    public List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList();
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence passed to ZegoStreamMixer.mixStream; mixStreams uses the current value and then
     * increments it, so the first submission carries 1 and the next 2, and
     * handleMixStreamStateUpdate reads the echoed value back from the callback map for logging.
     */
    private int mixConfigSeq = 1;
    /**
     * Stream id of the other anchor during PK. It is set in acceptPkReq, and endPkReq and
     * resumeToLive use it to stop or replay that stream.
     */
    public String lastLinkPlayStreamId = "";
    public boolean linkFlag = false;
    public boolean pkFlag = false;
    /**
     * While true, room stream add and delete events are ignored, pk_status commands update the
     * score, and resumeToLive rebuilds the PK layout instead of only restarting the preview.
     */
    public boolean isPking = false;
    /**
     * Set from every played video size change (width >= height counts as landscape) and read when
     * leaving PK in handleStreamUpdate to choose the bigViewLive height.
     */
    private boolean isLandscape = false;
    /**
     * Set only by pauseLive and cleared by resumeToLive, so the resume work and its room message
     * only follow a real pause.
     */
    private boolean isPaused = false;
    public long createTime = System.currentTimeMillis();
    // what 0: switch back to the front camera; what 1: report a failed room login (obj = error code)
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug("???", "activity_mHandler:" + msg.what);
            int what = msg.what;
            // Any what other than 0 or 1 returns without action, so this handler acts on nothing
            // else.
            if (what != 0) {
                if (what != 1) {
                    return;
                }
                try {
                    // A missing obj gives error code 0, for example when the delayed login retries
                    // fall through without an errorCode. A non-numeric obj throws here and is
                    // caught below. Host or audience is chosen by LiveConstants.isRecording, not
                    // by the role used at login.
                    int error = msg.obj == null ? 0 : Integer.parseInt(msg.obj.toString());
                    if (LiveConstants.isRecording) {
                        LiveMessageSender.getInstance().getCallback().onHostLoginFailed(error, null);
                    } else {
                        LiveMessageSender.getInstance().getCallback().onAudienceLoginFailed(error, null);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Second half of the camera toggle started after a successful host login:
            // setFrontCam(false) runs at once and this sets it back to true 200 ms later.
            ZegoLiveActivity.this.liveRoom.setFrontCam(true);
        }
    };
    // Pauses the live stream when the app is no longer in the foreground
    private Runnable pauseRunnable = new Runnable() {
        // Runs 1000 ms after onPause. The foreground check is made at that moment, so if the app
        // has already returned to the foreground, publishing keeps running; any exception is
        // swallowed.
        @Override
        public void run() {
            try {
                if (!AppStateManager.getInstance().isForeground()) {
                    ZegoLiveActivity.this.pauseLive();
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Mix layout in output pixels. The host's own stream fills (0,0)-(mixWidth,mixHeight), and a
     * played stream is placed to its right. With the defaults and offsetX 0, the own stream covers
     * x 0..270 and the second covers x 270..540, both y 0..400.
     */
    public int mixWidth = 270;
    public int mixHeight = 400;
    public int offsetX = 0;
    public int streamWidth = 270;
    public int streamHeight = 400;
    public String defaultMixStreamId = "mix-81071834";

    /**
     * Left empty, so the default back handling that finishes the activity does not run here; back
     * presses are handled in onKeyDown instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Only on a fresh start, not on recreation from saved state: the intent's LiveListInfo becomes
     * the shared LiveConstants.liveListInfo, and for an audience member it is also appended once
     * to LiveConstants.liveList. The host never adds it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            LiveConstants.liveListInfo = (LiveListInfo) getIntent().getParcelableExtra("LiveListInfo");
            if (LiveConstants.isRecording || this.hasAddedToList) {
                return;
            }
            LiveConstants.liveList.add(LiveConstants.liveListInfo);
            this.hasAddedToList = true;
        }
    }

    /**
     * initRoomIds must run before initLiveRoom, because the room login inside initLiveRoom uses
     * currentStreamId, which initRoomIds sets.
     */
    @Override
    public void onReadyToStart(Bundle savedInstanceState) {
        super.onReadyToStart(savedInstanceState);
        Logger.info(this.tag, "doBusiness");
        initRoomIds();
        initLiveRoom();
    }

    public void initLiveRoom() {
        // In audit mode, SimulatedLiveManager takes over with the room's video_url, and no room
        // login or SDK callback registration happens at all.
        if (SimulatedLiveManager.getInstance().isAuditMode(false)) {
            SimulatedLiveManager.getInstance().setupAuditModeZego(this.liveRoomState, this, this.liveDisplayLayout, this.txCloudView, LiveConstants.liveListInfo.video_url);
            return;
        }
        // Logs in as host when recording and as audience otherwise. Room and IM callbacks are set
        // for both roles; the publisher and mixer callbacks are only set for the host, and the
        // player callback only for the audience.
        onPreviewToggled(LiveConstants.isRecording);
        initRoomCallback();
        initImCallback();
        if (LiveConstants.isRecording) {
            initPublisherCallback();
        } else {
            initPlayerCallback();
        }
    }

    @Override
    public void releasePreviousLive() {
    }

    @Override
    public void bindViewLive(ViewLive bindLive, String streamID) {
    }

    @Override
    public void prepareRoomPublish() {
    }

    /**
     * Logs into room currentStreamId with role 1 when enabled (host) and role 2 otherwise. The
     * login result arrives asynchronously and is routed by role and errorCode: it starts the
     * preview, passes streams on, and notifies the LiveRoomListener, retrying later when that
     * listener is still null.
     */
    @Override
    public void onPreviewToggled(boolean enabled) {
        this.liveRoom.setRoomConfig(false, true);
        int roomRole = enabled ? 1 : 2;
        Logger.info(this.tag, "setZegoLoginRoom mRoomID = " + this.currentStreamId);
        this.liveRoom.loginRoom(this.currentStreamId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] iZegoStreams) {
                // Every login result, successful or not, is written to the file log and reported
                // through EventReporter with the role flag before any branching.
                FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "errorCode:" + errorCode);
                EventReporter.getInstance().reportLiveEntryEvent(enabled, errorCode);
                Logger.info(ZegoLiveActivity.this.tag, "loginRoom errorCode = " + errorCode);
                if (errorCode == 0) {
                    if (enabled) {
                        // The host's preview starts before the listener is told about the
                        // successful login.
                        ZegoLiveActivity.this.startPreviewOnLive();
                        // When the listener is missing, one retry follows 2000 ms later. If it is
                        // still missing then, what 1 is sent after another 1000 ms with no obj, so
                        // the handler reports a host login failure with code 0.
                        if (LiveMessageSender.getInstance().getCallback() != null) {
                            LiveMessageSender.getInstance().getCallback().onHostLoginSuccess(errorCode, iZegoStreams);
                        } else {
                            // The message callback may not be registered yet; retry after a delay
                            ZegoLiveActivity.this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LiveRoomListener zegoMsgRecvCallback = LiveMessageSender.getInstance().getCallback();
                                    if (zegoMsgRecvCallback != null) {
                                        zegoMsgRecvCallback.onHostLoginSuccess(errorCode, iZegoStreams);
                                    } else {
                                        ZegoLiveActivity.this.handler.sendEmptyMessageDelayed(1, 1000L);
                                        FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "\u4e3b\u64ad\u7aef-\u5ef6\u8fdf2S\u540ezego\u56de\u8c03\u8fd8\u662f\u4e3anull");
                                    }
                                }
                            }, 2000L);
                        }
                        // The back-camera then front-camera switch only happens once camera
                        // permission has been granted.
                        if (ZegoLiveActivity.this.permissionGranted) {
                            ZegoLiveActivity.this.liveRoom.setFrontCam(false);
                            ZegoLiveActivity.this.handler.sendEmptyMessageDelayed(0, 200L);
                        }
                    } else {
                        // Audience success path. When the room already has streams, they are
                        // handed to onStreamListUpdated before the listener is notified, with the
                        // same 2000 ms retry and what 1 fallback as the host path.
                        LiveRoomListener zegoMsgRecvCallback = LiveMessageSender.getInstance().getCallback();
                        ZegoStreamInfo[] zegoStreamInfoArr = iZegoStreams;
                        if (zegoStreamInfoArr != null && zegoStreamInfoArr.length > 0) {
                            ZegoLiveActivity.this.onStreamListUpdated(iZegoStreams);
                            if (zegoMsgRecvCallback != null) {
                                zegoMsgRecvCallback.onAudienceLoginSuccess(errorCode, iZegoStreams);
                            } else {
                                Logger.debug("???", "zegoMsgRecvCallback\u662fnull,\u8981\u5ef6\u8fdf");
                                ZegoLiveActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveRoomListener zegoMsgRecvCallback2 = LiveMessageSender.getInstance().getCallback();
                                        if (zegoMsgRecvCallback2 != null) {
                                            zegoMsgRecvCallback2.onAudienceLoginSuccess(errorCode, iZegoStreams);
                                        } else {
                                            ZegoLiveActivity.this.handler.sendEmptyMessageDelayed(1, 1000L);
                                            FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "\u5ef6\u8fdf2S\u540ezego\u56de\u8c03\u8fd8\u662f\u4e3anull");
                                        }
                                    }
                                }, 2000L);
                            }
                        } else if (zegoMsgRecvCallback != null) {
                            zegoMsgRecvCallback.onAudienceLoginSuccess(errorCode, iZegoStreams);
                        } else {
                            ZegoLiveActivity.this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LiveRoomListener zegoMsgRecvCallback2 = LiveMessageSender.getInstance().getCallback();
                                    if (zegoMsgRecvCallback2 != null) {
                                        zegoMsgRecvCallback2.onAudienceLoginSuccess(errorCode, iZegoStreams);
                                    }
                                }
                            }, 800L);
                        }
                    }
                } else {
                    // Failure path: onLoginRoomFailed runs first. When no listener exists yet,
                    // what 1 carries errorCode in obj and is handled 800 ms later, which picks
                    // host or audience by LiveConstants.isRecording.
                    ZegoLiveActivity.this.onLoginRoomFailed(errorCode);
                    if (LiveMessageSender.getInstance().getCallback() != null) {
                        if (enabled) {
                            LiveMessageSender.getInstance().getCallback().onHostLoginFailed(errorCode, iZegoStreams);
                        } else {
                            LiveMessageSender.getInstance().getCallback().onAudienceLoginFailed(errorCode, iZegoStreams);
                        }
                    } else {
                        Message msg = new Message();
                        msg.obj = Integer.valueOf(errorCode);
                        msg.what = 1;
                        ZegoLiveActivity.this.handler.sendMessageDelayed(msg, 800L);
                    }
                }
            }
        });
        // Only logs the remembered old stream ids for an audience login; no playback is started
        // here.
        if (!enabled && this.oldStreamIds != null && this.oldStreamIds.size() > 0) {
            for (String streamId : this.oldStreamIds) {
                Logger.verbose("SingleAnchorPlayA", "Quick play: " + streamId);
            }
        }
    }

    @Override
    public void updatePublishState() {
    }

    /**
     * Shows the play background and loading view. The loading view is only touched when playBgView
     * exists, mirroring refreshPkState, which hides both.
     */
    @Override
    public void prepareForPlay() {
        if (this.playBgView != null) {
            this.playBgView.setVisibility(View.VISIBLE);
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingView.show();
            }
        }
    }

    /**
     * Despite its use in PK flows, it only hides the play background and loading indicator, again
     * touching the loading view only when playBgView is non-null.
     */
    @Override
    public void refreshPkState() {
        if (this.playBgView != null) {
            this.playBgView.setVisibility(View.GONE);
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
                this.loadingView.hide();
            }
        }
    }

    @Override
    public void onPublishBegin(String streamID) {
        if (this.liveRoomState != null) {
            this.liveRoomState.notifyPublishBegin(streamID);
        }
    }

    /**
     * Ends the join-live session identified by mixRequestId; the result is only logged.
     */
    public void anchorEndLink() {
        this.liveRoom.endJoinLive(this.mixRequestId, new IZegoEndJoinLiveCallback() {
            @Override
            public void onEndJoinLive(int errorCode, String roomID) {
                Logger.info(ZegoLiveActivity.this.tag, "anchorEndLink onEndJoinLive");
            }
        });
    }

    public void audienceEndLink() {
        try {
            Logger.info(this.tag, "audienceEndLink");
            // publishing is set to true right before stopPublishStream runs. If that call throws,
            // the exception is swallowed and the PK view list is not made visible again.
            this.publishing = true;
            stopPublishStream();
            setPkViewListVisible(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        Logger.info(this.tag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger.info(this.tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.info(this.tag, "onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // The pause work is deferred by one second rather than run here. onResume does not remove
        // this callback; the foreground check inside pauseRunnable decides whether it acts.
        this.handler.postDelayed(this.pauseRunnable, 1000L);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.info(this.tag, "onResume");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Resumes publishing before the base class onResume runs; it does nothing for an audience
        // member or when no pause happened.
        resumeToLive();
        super.onResume();
    }

    public void exitLiveRoom() {
        try {
            // Streams are stopped before the room logout. Any exception is printed and swallowed,
            // so a failure in the first step also skips the logout.
            stopAllStreamsOnExit();
            if (this.liveRoom != null) {
                this.liveRoom.logoutRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigurationChanged2(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. After the room has been entered it opens the exit
        // dialog; before that it exits at once through exitRoom(true). Both cases consume the
        // event.
        if (keyCode == 4) {
            if (this.roomEntered) {
                this.liveRoomState.showExitDialog();
                return true;
            }
            this.liveRoomState.exitRoom(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public LiveRoomState getLiveRoomState() {
        return this.liveRoomState;
    }

    /**
     * Switches an audience member to the room at position index of LiveConstants.liveList. It
     * clears every pending handler callback first, which includes login retries, the camera
     * toggle, pauseRunnable and auto-switch messages. When hosting, or with at most one room in
     * the list, it stops after hiding the PK views.
     */
    @Override
    public void onPkStateChanged(int index) {
        if (isFinishing()) {
            return;
        }
        Logger.info(this.tag, "switchRoom index = " + index);
        hideAllPkViews();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        cancelUiHandlerCallbacks();
        if (LiveConstants.isRecording || LiveConstants.liveList.size() <= 1) {
            return;
        }
        // The order matters. Streams and link state are cleared, the new room's info is bound, and
        // currentStreamId is set before logout and initLiveRoom, because the new login reads
        // currentStreamId.
        stopAllStreams();
        this.liveRoomState.clearLinkState();
        this.liveRoomState.bindLiveInfo(LiveConstants.liveList.get(index));
        this.currentStreamId = LiveConstants.liveList.get(index).room_id;
        this.liveRoom.logoutRoom();
        SimulatedLiveManager.getInstance().releaseResources();
        initLiveRoom();
        this.previousSwitchTime = this.switchTime;
        this.switchTime = System.currentTimeMillis();
    }

    public void setPkState(boolean isPking) {
        // showPkRankList is kept equal to isPking; onVideoSizeChangedTo reads it to choose between
        // the 400 dp landscape box and a full-height view.
        this.isPking = isPking;
        this.showPkRankList = isPking;
    }

    public void acceptPkReq(String streamId) {
        System.currentTimeMillis();
        // A visible pkAnchor2View means a previous PK is still on screen, so only the second
        // slot's stream is replaced. Otherwise the main stream moves from bigViewLive into
        // pkAnchor1View and the new anchor plays in pkAnchor2View.
        if (this.pkAnchor2View.getVisibility() == View.VISIBLE) {
            onStreamDeleted(this.lastLinkPlayStreamId);
            startPlayInto(streamId, this.pkAnchor2View);
            FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---\u4e0a\u6b21\u7684\u672a\u7ed3\u675f");
        } else {
            this.pkAnchor1View.setVisibility(View.VISIBLE);
            this.bigViewLive.transferStreamTo(this.pkAnchor1View);
            this.bigViewLive.setFree();
            startPlayInto(streamId, this.pkAnchor2View);
            FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---startPlay");
        }
        setPkViewListVisible(true);
        FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---setPkViewVisiable");
        refreshPkState();
        FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---hidePlayBackground");
        // Type 3 tells the group that PK has started; handleStreamUpdate acts on this type by
        // building the two-slot layout.
        pushMsgUpdateMixStreamToGroup(3);
        FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---pushMsgUpdateMixStreamToGroup");
        // Remembered so that endPkReq can stop this stream and resumeToLive can play it again in
        // the second slot.
        this.lastLinkPlayStreamId = streamId;
        // Each new PK starts from a score of 0 to 0 in the single-link state; pk_status commands
        // raise it later.
        updatePkScore(0, 0, this.STATE_SINGLE);
        FileLogger.writeLogToFile("PK\u95ea\u9000", "\u7b2c\u4e00\u6b65\uff1aacceptPkReq---setPKProgress");
        this.liveRoomState.setPkState(true);
        this.liveRoomState.rankHeadView.setVisibility(View.GONE);
    }

    @Override
    public void onRoomReady() {
    }

    @Override
    public void onJoinLiveSuccess() {
    }

    public void initPublisherCallback() {
        this.liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality qualitySpi) {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int w, int h) {
                Logger.debug(ZegoLiveActivity.this.tag, "onCaptureVideoSizeChangedTo width| " + w + "|height|" + h);
            }

            // A join-live request from a viewer is only shown as a dialog here; the request id,
            // user and room are passed along unchanged.
            @Override
            public void onJoinLiveRequest(int requestID, String fromUserID, String fromUserName, String roomID) {
                Logger.debug(ZegoLiveActivity.this.tag, "onJoinLiveRequest seq| " + requestID + " fromUserID|" + fromUserID + " fromUserName|" + fromUserName + " roomID|" + roomID);
                ZegoLiveActivity.this.showMixRequestDialog(requestID, fromUserID, fromUserName, roomID);
            }

            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> hashMap) {
                Logger.error("code= " + stateCode + "---streamID= " + streamID);
                FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "onPublishStateUpdate streamID =" + streamID + " stateCode =" + stateCode);
                // State 0 means publishing started; any other code is treated as a stop. The
                // listener receives the raw update in both cases.
                if (stateCode == 0) {
                    ZegoLiveActivity.this.onStreamUpdated2(streamID, hashMap);
                } else {
                    ZegoLiveActivity.this.onPublishStopped(stateCode, streamID);
                }
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onPublishStateUpdate(stateCode, streamID, hashMap);
                }
            }
        });
        // Mix results arrive here only on the host path, because the mixer callback is registered
        // together with the publisher callback.
        this.streamMixer.setCallback(new IZegoMixStreamCallback() {
            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> hashMap) {
                ZegoLiveActivity.this.handleMixStreamStateUpdate(errorCode, mixStreamID, hashMap);
            }
        });
    }

    public void initPlayerCallback() {
        this.liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {
            }

            @Override
            public void onInviteJoinLiveRequest(int requestID, String fromUserID, String fromUserName, String roomID) {
                Logger.info(ZegoLiveActivity.this.tag, "onInviteJoinLiveRequest");
            }

            // The host ending the link is handled by the room state's end-link logic.
            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
                Logger.info(ZegoLiveActivity.this.tag, "onRecvEndJoinLiveCommand");
                ZegoLiveActivity.this.liveRoomState.handleEndLink();
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                Logger.info(ZegoLiveActivity.this.tag, "onVideoSizeChangedTo streamID|" + streamID + "|width|" + width + "|height|" + height);
                ZegoLiveActivity.this.onVideoSizeChanged(streamID, width, height);
                // A square video (width == height) counts as landscape here, but the layout test
                // below uses a strict width > height. For example, 640x640 sets isLandscape true
                // and still gets MATCH_PARENT height.
                if (width >= height) {
                    ZegoLiveActivity.this.isLandscape = true;
                } else {
                    ZegoLiveActivity.this.isLandscape = false;
                }
                if (ZegoLiveActivity.this.bigViewLive != null && ZegoLiveActivity.this.pcBgView != null) {
                    ViewGroup.LayoutParams layoutParams = ZegoLiveActivity.this.bigViewLive.getLayoutParams();
                    // A landscape video outside the PK rank layout is shown in a 400 dp tall box
                    // over pcBgView. Otherwise the view fills its parent.
                    if (width > height && !ZegoLiveActivity.this.showPkRankList) {
                        // For example, a 1280x720 stream outside PK shows pcBgView and gets a 400
                        // dp tall bigViewLive, while a 720x1280 stream hides pcBgView and fills
                        // the parent.
                        ZegoLiveActivity.this.pcBgView.setVisibility(View.VISIBLE);
                        layoutParams.height = DensityUtil.dp2px(ZegoLiveActivity.this, 400.0f);
                    } else {
                        ZegoLiveActivity.this.pcBgView.setVisibility(View.GONE);
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    ZegoLiveActivity.this.bigViewLive.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                Logger.info(ZegoLiveActivity.this.tag, "onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamID);
                // State 0 starts playback handling; any other code is logged to file and treated
                // as the stream having stopped.
                if (stateCode == 0) {
                    ZegoLiveActivity.this.onPlayStarted(streamID);
                    return;
                }
                FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "setZegoPlayCallback onPlayStateUpdate stateCode = " + stateCode + "failed streamID = " + streamID);
                ZegoLiveActivity.this.onPlayStreamStopped(stateCode, streamID);
            }
        });
    }

    public void initImCallback() {
        this.liveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] roomMessageList) {
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onRecvRoomMessage(roomID, roomMessageList);
                }
                Logger.info(ZegoLiveActivity.this.tag, "onRecvRoomMessage roomID=" + roomID);
            }

            @Override
            public void onUserUpdate(ZegoUserState[] userStateList, int updateType) {
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onUserUpdate(userStateList, updateType);
                }
                Logger.info(ZegoLiveActivity.this.tag, "onUserUpdate ");
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int count) {
                Logger.info(ZegoLiveActivity.this.tag, "onUpdateOnlineCount Count: " + count);
                // The online count is stored as-is in the shared LiveConstants.zeroFlag.
                LiveConstants.zeroFlag = count;
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] bigRoomMessageList) {
                Logger.info(ZegoLiveActivity.this.tag, "onRecvBigRoomMessage " + roomID);
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onRecvBigRoomMessage(roomID, bigRoomMessageList);
                }
            }
        });
    }

    public void initRoomCallback() {
        this.liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
                Logger.info(ZegoLiveActivity.this.tag, "onStreamExtraInfoUpdated");
            }

            // Parses server-pushed JSON commands for this room and dispatches them by their ext
            // field: PK score updates, live messages, and hint dialogs. Any parsing or handling
            // exception is caught and only logged, so a bad command never reaches the SDK thread.
            @Override
            public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID) {
                Logger.debug("?????", fromUserID + "-----" + roomID + "----" + content);
                FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "ZeGo\u63a5\u6536\u670d\u52a1\u5668\u6307\u5b9a\u4fe1\u4ee4\u6570\u636e\uff1a" + fromUserID + "-----" + roomID + "----" + content);
                try {
                    if (ZegoLiveActivity.this.gson == null) {
                        ZegoLiveActivity.this.gson = new Gson();
                    }
                    // Gson returns null for empty content, and the null check below then skips all
                    // handling.
                    RecvCustomCommandBean commandBean = ZegoLiveActivity.this.gson.fromJson(content, RecvCustomCommandBean.class);
                    if (commandBean != null) {
                        String ext = commandBean.getExt();
                        // Only handle commands addressed to the current room
                        if (TextUtils.isEmpty(roomID) || !roomID.equals(commandBean.getRoom_id())) {
                            return;
                        }
                        // PK scores are applied only while isPking is set. A non-numeric prize
                        // string throws in parseInt and ends up in the catch below.
                        if ("pk_status".equals(ext)) {
                            if (ZegoLiveActivity.this.isPking) {
                                int myselfPkScore = 0;
                                if (!TextUtils.isEmpty(commandBean.getPkPrize())) {
                                    myselfPkScore = Integer.parseInt(commandBean.getPkPrize());
                                }
                                int otherPkScore = 0;
                                if (!TextUtils.isEmpty(commandBean.getOtherPkPrize())) {
                                    otherPkScore = Integer.parseInt(commandBean.getOtherPkPrize());
                                }
                                // Scores never go below the values already shown
                                if (myselfPkScore < ZegoLiveActivity.this.pkLeftScore) {
                                    // For example, with pkLeftScore 120 and a received pkPrize of
                                    // "100", 120 is passed on to updatePkScore.
                                    myselfPkScore = ZegoLiveActivity.this.pkLeftScore;
                                }
                                if (otherPkScore < ZegoLiveActivity.this.pkRightScore) {
                                    otherPkScore = ZegoLiveActivity.this.pkRightScore;
                                }
                                // With single links present the score is shown in the single-link
                                // state. Otherwise it is shown in the other-link state when other
                                // links exist, and with neither kind it is not updated at all.
                                if (ZegoLiveActivity.this.liveRoomState.getSingleLinkCount() > 0) {
                                    ZegoLiveActivity.this.updatePkScore(myselfPkScore, otherPkScore, ZegoLiveActivity.this.STATE_SINGLE);
                                } else if (ZegoLiveActivity.this.liveRoomState.getOtherLinkCount() > 0 && ZegoLiveActivity.this.liveRoomState.getSingleLinkCount() <= 0) {
                                    ZegoLiveActivity.this.updatePkScore(myselfPkScore, otherPkScore, ZegoLiveActivity.this.STATE_OTHER);
                                }
                            }
                        } else if ("live_message".equals(ext)) {
                            // With a non-empty userid_arr, the message is handled only if the
                            // current user's id is in it, once per matching entry, so a duplicated
                            // id handles it twice. With no list it goes to every receiver.
                            if (commandBean.getUserid_arr() != null && commandBean.getUserid_arr().size() != 0) {
                                for (String userId : commandBean.getUserid_arr()) {
                                    if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid())) {
                                        ZegoLiveActivity.this.liveRoomState.handleLiveMessage(content, false);
                                    }
                                }
                            } else {
                                ZegoLiveActivity.this.liveRoomState.handleLiveMessage(content, false);
                            }
                        } else if ("show_dialog".equals(ext)) {
                            if (commandBean.getUserid_arr() != null && commandBean.getUserid_arr().size() != 0) {
                                for (String userId : commandBean.getUserid_arr()) {
                                    if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid())) {
                                        // The whole command content is parsed a second time as a
                                        // CommonHintBean and shown through the application
                                        // context, not this activity.
                                        CommonHintBean commonHintBean = ZegoLiveActivity.this.gson.fromJson(content, CommonHintBean.class);
                                        IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
                                    }
                                }
                            } else {
                                CommonHintBean commonHintBean = ZegoLiveActivity.this.gson.fromJson(content, CommonHintBean.class);
                                IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.debug("?????", ex.getMessage());
                    FileLogger.writeLogToFile("\u76f8\u4eb2\u63a5\u53e3", "ZeGo\u63a5\u6536\u670d\u52a1\u5668\u6307\u5b9a\u4fe1\u4ee4\u62a5\u9519\uff1a" + ex.getMessage());
                }
            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {
                // Connection state changes are only passed on when a listener exists. On kick-out,
                // customReason is not passed on.
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onTempBroken(errorCode, roomID);
                }
            }

            @Override
            public void onReconnect(int errorCode, String roomID) {
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onReconnect(errorCode, roomID);
                }
            }

            @Override
            public void onKickOut(int reason, String roomID, String customReason) {
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onKickedOut(reason, roomID);
                }
            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                if (LiveMessageSender.getInstance().getCallback() != null) {
                    LiveMessageSender.getInstance().getCallback().onDisconnect(errorCode, roomID);
                }
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomID) {
                // Empty or missing stream lists are ignored before any logging.
                if (zegoStreamInfos == null || zegoStreamInfos.length <= 0) {
                    return;
                }
                Logger.info(ZegoLiveActivity.this.tag, "onStreamUpdated");
                // Builds a log string such as "|a|b" for streams a and b.
                String allStreamId = "";
                for (int i = 0; i < zegoStreamInfos.length; i++) {
                    allStreamId += "|" + zegoStreamInfos[i].streamID;
                }
                FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "onStreamUpdated pking = " + ZegoLiveActivity.this.isPking + " type = " + type + " allStreamId =" + allStreamId);
                // While in PK, or while this viewer is linked (linkMemberType 1, set by
                // startJoinPlayback), room stream changes are not applied.
                if (ZegoLiveActivity.this.isPking || ZegoLiveActivity.this.liveRoomState.linkMemberType == 1) {
                    Logger.info(ZegoLiveActivity.this.tag, "onStreamUpdated 11111");
                    return;
                }
                // 2001: streams added, 2002: streams deleted
                switch (type) {
                    // Other update types are ignored.
                    case 2001:
                        ZegoLiveActivity.this.onStreamsAdded(zegoStreamInfos, roomID);
                        return;
                    case 2002:
                        ZegoLiveActivity.this.onStreamsDeleted(zegoStreamInfos, roomID);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Gives LiveMessageSender the room object first, then picks the ids. A host's room id and
     * publish stream id are both the encoded user id turned into a string; an audience member uses
     * the room_id of the current LiveListInfo. Any exception is printed and leaves currentStreamId
     * unchanged.
     */
    public void initRoomIds() {
        try {
            LiveMessageSender.getInstance().setZegoLiveRoom(this.liveRoom);
            if (LiveConstants.isRecording) {
                this.publishStreamId = "" + VoiceMemoManager.getInstance().encodeUserId(UserSession.getInstance().getUserid());
                this.currentStreamId = this.publishStreamId;
            } else {
                this.currentStreamId = LiveConstants.liveListInfo.room_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the mixer's result. sql is -1 when no map arrives. On success, share URLs are
     * attached only when the own stream's view exists and at least two play URLs come back; index
     * 0 is logged as Hls and index 1 as rtmp, and the group gets type 1. On error, the group gets
     * type 2.
     */
    public void handleMixStreamStateUpdate(int errorCode, String mixStreamID, HashMap<String, Object> hashMap) {
        int sql = -1;
        if (hashMap != null) {
            sql = ((Integer) hashMap.get("mixConfigSeq")).intValue();
        }
        if (errorCode == 0) {
            ViewLive viewLive = findViewLiveByStreamId(this.publishStreamId);
            List<String> listShareUrls = extractPlayUrls(hashMap);
            if (listShareUrls.size() == 0) {
                Logger.info(this.tag, "\u6df7\u6d41\u5931\u8d25 errorCode =  " + errorCode + " sql =  " + sql);
            } else {
                Logger.info(this.tag, "\u6df7\u6d41\u6210\u529f errorCode =  " + errorCode + " sql =  " + sql);
            }
            // With fewer than two URLs, or no view for the publish stream, the success result ends
            // here without notifying the group.
            if (viewLive != null && listShareUrls.size() >= 2) {
                viewLive.setListShareUrls(listShareUrls);
                Map<String, String> map = new HashMap<>();
                map.put("first", String.valueOf(true));
                map.put("mixStreamID", mixStreamID);
                map.put("Hls", listShareUrls.get(0));
                map.put("rtmp", listShareUrls.get(1));
                Gson gson = new Gson();
                String gsonstr = gson.toJson(map);
                Logger.info(this.tag, "handleMixStreamStateUpdate mixStreamID = " + mixStreamID);
                Logger.info(this.tag, "handleMixStreamStateUpdate gson  = " + gsonstr);
                pushMsgUpdateMixStreamToGroup(1);
                return;
            }
            return;
        }
        Logger.info(this.tag, "handleMixStreamStateUpdate error = " + errorCode);
        pushMsgUpdateMixStreamToGroup(2);
    }

    /**
     * After 800 ms the pager moves to the next page, or to the previous one when on the last page.
     * For example, with 5 rooms, page 4 goes to 3 and page 2 goes to 3. The old page is stored in
     * pendingRemovePos and sent as what 666 after 3000 ms.
     */
    public void scheduleAutoSwitch() {
        try {
            if (this.viewPager != null && this.handler != null) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentPage = ZegoLiveActivity.this.viewPager.getCurrentItem();
                        int nextPage = currentPage == LiveConstants.liveList.size() - 1 ? currentPage - 1 : currentPage + 1;
                        ZegoLiveActivity.this.viewPager.setCurrentItem(nextPage, true);
                        ZegoLiveActivity.this.pendingRemovePos = currentPage;
                        Message message = ZegoLiveActivity.this.handler.obtainMessage(666);
                        message.what = 666;
                        message.obj = Integer.valueOf(currentPage);
                        ZegoLiveActivity.this.handler.sendMessageDelayed(message, 3000L);
                    }
                }, 800L);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void startJoinPlayback() {
        LiveChatManager.getInstance().startAudienceLink();
        // The event carries a link request result of 1 when the link starts and 2 in
        // onJoinLiveFailed.
        EventBus.getDefault().post(new LinkReqResultEntity(1));
        // linkMemberType 1 makes onStreamUpdated ignore room stream changes and makes
        // resetAudioLink use handleEndLink.
        this.liveRoomState.setLinkEnabled(true);
        this.liveRoomState.linkMemberType = 1;
        LiveConstants.isConnecting = true;
        setPkViewListVisible(false);
    }

    @Override
    public void onJoinLiveFailed() {
        EventBus.getDefault().post(new LinkReqResultEntity(2));
    }

    /**
     * Shows a linked member's PK. It returns early when entity is null or the link user's stream
     * id is empty. Then it plays the room's own stream in the first slot and the linked stream in
     * the second. PK status 1 or 2 resets the score to 0 to 0 in the other-link state; any other
     * status leaves the score as it was.
     */
    public void afterJoinMemberStreamUpdate(LiveMemberJoin entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmpty(entity.getLinkUser().getStreamId())) {
            FileLogger.writeLogToFile(this.tag, "afterJoinMemberStreamUpdate stream_id  is null");
            return;
        }
        stopAllStreams();
        this.liveRoomState.updatePkTime(entity.getPkTime(), entity.getPkPuniTime());
        if (entity.getPkStatus() == 1) {
            updatePkScore(0, 0, this.STATE_OTHER);
        } else if (entity.getPkStatus() == 2) {
            updatePkScore(0, 0, this.STATE_OTHER);
        }
        this.pkAnchor1View.setFree();
        this.pkAnchor2View.setFree();
        onStreamDeleted(this.currentStreamId);
        startPlayInto(this.currentStreamId, this.pkAnchor1View);
        startPlayInto(entity.getLinkUser().getStreamId(), this.pkAnchor2View);
        setPkBackground(true);
        Logger.info(this.tag, "afterJoinMemberStreamUpdate add mRoomID = " + this.currentStreamId + " other_room = " + entity.getLinkUser().getStreamId());
        FileLogger.writeLogToFile(this.tag, "afterJoinMemberStreamUpdate stream_id  = " + entity.getLinkUser().getStreamId());
    }

    /**
     * Tells the group about a stream change. Types come from the callers: 1 after a successful
     * mix, 2 after a mix error, 3 when PK starts and 4 when it ends. If the current user sent the
     * invite, the counterpart is the invitee with to_stream_id; otherwise it is the inviter with
     * stream_id. Any exception, such as a missing link entity, only shows a toast.
     */
    public void pushMsgUpdateMixStreamToGroup(int type) {
        String toUserId;
        try {
            Logger.info(this.tag, "pushMsgUpdateMixStreamToGroup");
            StreamUpdateEntity entity = new StreamUpdateEntity();
            if (this.liveRoomState.linkEntity.getInvite().equals(UserSession.getInstance().getUserid())) {
                entity.setStream_id(this.liveRoomState.linkEntity.getTo_stream_id());
                toUserId = this.liveRoomState.linkEntity.beInvite;
            } else {
                entity.setStream_id(this.liveRoomState.linkEntity.getStream_id());
                toUserId = this.liveRoomState.linkEntity.invite;
            }
            entity.setUser_id(toUserId);
            entity.setPkTime(this.liveRoomState.linkEntity.getPkTime());
            entity.setPkPuniTime(this.liveRoomState.linkEntity.getPkPuniTime());
            entity.setTimeOut(this.liveRoomState.linkEntity.getTimeOut());
            entity.setRoom_id(this.currentStreamId);
            // pendingStreamId is the mix output id set in addPublishMixStream; before that has
            // run, it carries whatever value the base class holds.
            entity.setMix_stream_id(this.pendingStreamId);
            entity.setType(type);
            LiveMessageSender.getInstance().sendStreamUpdateMessage(10000, entity, new RoomMessageCallback<StreamUpdateEntity>() {
                @Override
                public void onSuccess(StreamUpdateEntity data) {
                    Logger.info(ZegoLiveActivity.this.tag, "sendStreamUpdateGrounpMsg onSuccess");
                }

                @Override
                public void onError(String requestId, int error, String message) {
                    Logger.info(ZegoLiveActivity.this.tag, "sendStreamUpdateGrounpMsg onError");
                }
            });
        } catch (Exception e) {
            ToastUtil2.show("通知群成员PK失败");
        }
    }

    /**
     * Stopping playback goes through the same path as a deleted stream.
     */
    public void stopPlayStream(String streamId) {
        onStreamDeleted(streamId);
    }

    /**
     * Submits the current mix layout. An empty input list makes publishStreamId the output id, and
     * any input makes pendingStreamId the output id. The output size follows the capture
     * resolution at 15 fps and 600000 bps, and each call uses a new sequence number.
     */
    private void mixStreams() {
        int list_size = this.mixStreamInfos.size();
        ZegoMixStreamInfo[] listArray = new ZegoMixStreamInfo[list_size];
        for (int i = 0; i < list_size; i++) {
            listArray[i] = this.mixStreamInfos.get(i);
        }
        ZegoCompleteMixStreamInfo mixStreamInfo = new ZegoCompleteMixStreamInfo();
        mixStreamInfo.inputStreamList = listArray;
        if (list_size == 0) {
            mixStreamInfo.outputStreamId = this.publishStreamId;
        } else {
            mixStreamInfo.outputStreamId = this.pendingStreamId;
        }
        mixStreamInfo.outputIsUrl = false;
        mixStreamInfo.outputWidth = ZegoManager.getInstance().getZegoApi().getVideoCaptureResolutionWidth();
        mixStreamInfo.outputHeight = ZegoManager.getInstance().getZegoApi().getVideoCaptureResolutionHeight();
        mixStreamInfo.outputFps = 15;
        mixStreamInfo.outputBitrate = 600000;
        mixStreamInfo.outputBackgroundColor = -926365696;
        int seq = this.mixConfigSeq;
        this.mixConfigSeq = seq + 1;
        this.streamMixer.mixStream(mixStreamInfo, seq);
    }

    /**
     * Hosts and linked viewers (linkMemberType 1) end the link through handleEndLink; any other
     * viewer uses endAudienceLink.
     */
    @Override
    public void resetAudioLink() {
        Logger.info(this.tag, "audicenEndLink linkMemberType = " + this.liveRoomState.linkMemberType);
        if (LiveConstants.isRecording || this.liveRoomState.linkMemberType == 1) {
            this.liveRoomState.handleEndLink();
        } else {
            this.liveRoomState.endAudienceLink();
        }
    }

    /**
     * Leaves the PK layout. The PK flag is cleared first, even when the method returns early. A
     * visible bigViewLive is taken to mean the layout is already back to normal, so the method
     * stops there. A null entity restores the layout only. Otherwise the method sends type 4 and
     * stops the remembered and counterpart streams. Only when needSend is true does it also send
     * the anchor link message with code 3 and call stopPk.
     */
    public void endPkReq(AnchorLinkMsgEntity entity, final boolean needSend) {
        long time = System.currentTimeMillis();
        setPkState(false);
        try {
            if (this.bigViewLive.getVisibility() == View.VISIBLE) {
                return;
            }
            refreshPkState();
            updatePkScore(0, 0, this.STATE_NONE);
            this.bigViewLive.setVisibility(View.VISIBLE);
            this.pkAnchor1View.transferStreamTo(this.bigViewLive);
            this.pkAnchor1View.setFree();
            this.pkAnchor2View.setFree();
            // Without an entity, the group is not told and no counterpart stream is stopped.
            if (entity == null) {
                return;
            }
            pushMsgUpdateMixStreamToGroup(4);
            if (!StringUtils.isEmpty(this.lastLinkPlayStreamId)) {
                onStreamDeleted(this.lastLinkPlayStreamId);
                FileLogger.writeLogToFile(this.tag, "endPkReq  lastLinkPlayStreamId= " + this.lastLinkPlayStreamId);
            }
            // The counterpart's stream depends on the role: the inviter stops to_stream_id, and
            // everyone else stops stream_id.
            if (UserSession.getInstance().getUserid().equals(entity.getInvite())) {
                onStreamDeleted(entity.getTo_stream_id());
                FileLogger.writeLogToFile(this.tag, "endPkReq  stopPlay1= " + entity.getTo_stream_id());
            } else {
                onStreamDeleted(entity.getStream_id());
                FileLogger.writeLogToFile(this.tag, "endPkReq  stopPlay2= " + entity.getStream_id());
            }
            FileLogger.writeLogToFile(this.tag, "endPkReq11 = " + (System.currentTimeMillis() - time) + " myself streamid = " + this.currentStreamId);
            if (!needSend) {
                return;
            }
            LiveMessageSender.getInstance().sendAnchorLinkMessage(entity, 3, new LinkMessageCallback() {
                @Override
                public void onSuccess(ChatMessage msg) {
                    FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "endPkReq sendAuchorLinkMsg Success data = " + msg.getDesc());
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    FileLogger.writeLogToFile(ZegoLiveActivity.this.tag, "endPkReq sendAuchorLinkMsg error  = " + errorCode + " message" + msg);
                }
            });
            this.liveRoomState.stopPk();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(this.tag, "endPkReq exception = " + e.toString());
        }
        Logger.info(this.tag, "endPkReqtime = " + (System.currentTimeMillis() - time));
        FileLogger.writeLogToFile(this.tag, "endPkReq22 = " + (System.currentTimeMillis() - time));
    }

    /**
     * Clearing and then mixing sends a config with no inputs and publishStreamId as the output id.
     */
    public void resetMixStreamInfos() {
        if (this.mixStreamInfos != null) {
            this.mixStreamInfos.clear();
        }
        mixStreams();
    }

    public void stopPlay(ViewLive viewLive, String streamId) {
        this.liveRoom.stopPlayingStream(streamId);
        viewLive.setFree();
    }

    /**
     * Applies a group stream-update message. It skips null entities and those whose user_id is the
     * current user. Type 3 builds the two-slot PK layout with this room's stream first; type 4
     * returns to the single big view. Other types, such as 1 and 2, are ignored.
     */
    public void handleStreamUpdate(StreamUpdateEntity entity) {
        Logger.info(this.tag, "streamUpdateInfo");
        if (entity == null || UserSession.getInstance().getUserid().equals(entity.getUser_id())) {
            return;
        }
        if (entity.getType() == 3) {
            stopAllStreams();
            updatePkScore(0, 0, this.STATE_SINGLE);
            this.pkAnchor1View.setFree();
            this.pkAnchor2View.setFree();
            onStreamDeleted(this.currentStreamId);
            startPlayInto(this.currentStreamId, this.pkAnchor1View);
            startPlayInto(entity.getStream_id(), this.pkAnchor2View);
            setPkBackground(true);
            FileLogger.printDebug(this.tag, "streamUpdateInfo_add stream_id =" + entity.getStream_id() + " userId = " + entity.getUser_id() + " roomid=" + entity.getRoom_id());
            Logger.info(this.tag, "streamUpdateInfo add mRoomID = " + this.currentStreamId + " other_room = " + entity.getStream_id());
        } else if (entity.getType() == 4) {
            FileLogger.printDebug(this.tag, "streamUpdateInfo_delete stream_id =" + entity.getStream_id() + " userId = " + entity.getUser_id() + " roomid=" + entity.getRoom_id());
            hideAllPkViews();
            this.liveRoomState.setPkRunning(false);
            setPkBackground(false);
            this.pkAnchor1View.setFree();
            this.pkAnchor2View.setFree();
            onStreamDeleted(entity.getStream_id());
            // The existing stream is rebound to the big view with updatePlayView rather than
            // started again.
            this.bigViewLive.setStreamID(this.currentStreamId);
            this.bigViewLive.setPlayView(true);
            this.bigViewLive.setVisibility(View.VISIBLE);
            this.liveRoom.updatePlayView(this.currentStreamId, this.bigViewLive.getTextureView());
            if (this.bigViewLive != null && this.pcBgView != null) {
                ViewGroup.LayoutParams layoutParams = this.bigViewLive.getLayoutParams();
                // This path uses 550 dp for landscape, unlike the 400 dp used when a size change
                // arrives.
                if (this.isLandscape) {
                    layoutParams.height = DensityUtil.dp2px(this, 550.0f);
                    this.pcBgView.setVisibility(View.VISIBLE);
                } else {
                    this.pcBgView.setVisibility(View.GONE);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                this.bigViewLive.setLayoutParams(layoutParams);
            }
            Logger.info(this.tag, "streamUpdateInfo del mRoomID = " + this.currentStreamId + " other_room = " + entity.getStream_id());
        }
    }

    /**
     * Adds the second input only when the own stream is the single entry, then mixes at once. For
     * example, with userId "u2" and offsetX 0, the input is placed at left 270, right 540, top 0,
     * bottom 400, and userId is used as the stream id.
     */
    public void addPlayStreamToMix(ZegoStreamInfo streamInfo, String userId) {
        ZegoManager.getInstance().getZegoApi();
        if (streamInfo != null && this.mixStreamInfos.size() == 1) {
            ZegoMixStreamInfo mixInputStream = new ZegoMixStreamInfo();
            mixInputStream.streamID = userId;
            mixInputStream.contentControl = 0;
            mixInputStream.left = this.mixWidth + this.offsetX;
            mixInputStream.top = 0;
            mixInputStream.right = this.mixWidth + this.offsetX + this.streamWidth;
            mixInputStream.bottom = this.streamHeight;
            this.mixStreamInfos.add(mixInputStream);
            mixStreams();
        }
    }

    /**
     * Only seeds an empty list: for example, publish id "12345" makes pendingStreamId "mix-12345"
     * and places that stream at (0,0)-(270,400). It does not submit the mix itself.
     */
    public void addPublishMixStream() {
        if (this.mixStreamInfos.size() != 0) {
            return;
        }
        this.pendingStreamId = "mix-" + this.publishStreamId;
        ZegoMixStreamInfo mixInputStream = new ZegoMixStreamInfo();
        mixInputStream.streamID = this.publishStreamId;
        mixInputStream.contentControl = 0;
        mixInputStream.left = 0;
        mixInputStream.top = 0;
        mixInputStream.right = this.mixWidth;
        mixInputStream.bottom = this.mixHeight;
        this.mixStreamInfos.add(mixInputStream);
    }

    /**
     * Only the host pauses. The pause time is stored in lastSyncTime so that resumeToLive can
     * shift lastPingTime, publishing stops, and a fixed notice is sent to the room.
     */
    public void pauseLive() {
        if (!LiveConstants.isRecording) {
            return;
        }
        this.isPaused = true;
        LiveConstants.lastSyncTime = System.currentTimeMillis();
        stopPublishStream();
        FileLogger.writeLogToFile(this.tag, "pauseLive");
        LiveMessageSender.getInstance().sendSimpleMessage("主播暂时离开，稍后回来", 4096);
    }

    public void resumeToLive() {
        if (!LiveConstants.isRecording) {
            return;
        }
        if (this.isPaused) {
            this.isPaused = false;
            // The paused span is added to lastPingTime. For example, pausing at 10,000 and
            // resuming at 25,000 adds 15,000 ms.
            LiveConstants.lastPingTime += System.currentTimeMillis() - LiveConstants.lastSyncTime;
            if (!this.isPking) {
                FileLogger.writeLogToFile(this.tag, "resumeToLive 111");
                setCameraPreview(true);
            } else {
                // In PK, all streams are stopped and the camera preview restarts. The own stream
                // then moves into the first slot and lastLinkPlayStreamId plays again in the
                // second.
                stopAllStreams();
                setCameraPreview(true);
                this.pkAnchor1View.setVisibility(View.VISIBLE);
                this.bigViewLive.transferStreamTo(this.pkAnchor1View);
                this.bigViewLive.setFree();
                startPlayInto(this.lastLinkPlayStreamId, this.pkAnchor2View);
                refreshPkState();
                FileLogger.writeLogToFile(this.tag, "resumeToLive 222");
            }
            LiveMessageSender.getInstance().sendSimpleMessage("主播回来了，精彩马上继续！", 4096);
        }
    }
}
