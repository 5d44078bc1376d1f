/*
 * Runs the video chat waiting screen: a local camera preview with beauty controls, a voice memo
 * the user can record, upload and replay, and a start button that opens a publishing room through
 * the ZegoPublisher singleton. Results come back through videoChatCallback: a published room id is
 * reported, then the viewer list refresh, a heartbeat, screen brightness and an animated tips
 * label start, while room messages flow into a buffered danmu list and the viewer adapter. Every
 * failure or exit path posts a LiveCloseEvent that this fragment receives itself, and
 * releaseResources tears the session down. Lifecycle callbacks, tab switches, floating window
 * events and permission results all go through handleVisibilityChange, which picks between
 * resuming the preview, showing the chat layers, or stopping the preview. ZegoPublisher's static
 * flags isPushing, isPreviewing and isStarted are the shared state behind those choices.
 */
package com.mm.michat.trtc.videochat.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.service.FloatLiveWindowsService;
import com.mm.michat.liveroom.view.RecordVoiceMemoDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ForceOfflineEvent;
import unnamed.GuideBuilder;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.LiveToMainTabEvent;
import unnamed.VoiceMemoManager;
import unnamed.AvatarUtils;
import com.mm.michat.common.activity.CommonHintDialog;
import unnamed.PermissionHelper;
import unnamed.GuideController;
import unnamed.FloatWindowDestroyEvent;
import unnamed.DensityUtil;
import unnamed.QuitChatRoomEvent;
import unnamed.LiveTakeTwoApi;
import unnamed.PlayerManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveVideoMsgDialog;
import unnamed.GuideLayoutListener;
import unnamed.VoicePlayListener;
import unnamed.DanmuItemListener;
import unnamed.ScreenBrightnessUtils;
import unnamed.ReportRoomCallback;
import unnamed.GuideBuilder2;
import unnamed.HttpCallback2;
import unnamed.LiveVideoConstants;
import unnamed.UserViewHolder;
import unnamed.DanmuItemAnimator;
import unnamed.UploadService;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PermissionChecker;
import unnamed.SpaceItemDecoration;
import unnamed.DanmuSpannableFactory;
import unnamed.RoomHeartbeatManager;
import unnamed.DanmuAdapter;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.LiveVideoChatUserAdapter;
import unnamed.DanmuListView;
import unnamed.TimeUtils;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ConfirmDialog2;
import unnamed.ChoiceDialog;
import unnamed.ActivityLauncher;
import unnamed.TrtcRoomParams;
import unnamed.VoicePlayer2;
import unnamed.AppForegroundEvent;
import unnamed.HintDialog;
import unnamed.ZegoPublisher;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import unnamed.TrtcCallback;
import unnamed.FloatPermissionChecker;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.LiveCloseEvent;
import unnamed.ApiResponse;
import unnamed.ChatRoomManager;
import unnamed.FileLogger;

public class LiveVideoChatFragment extends BaseFragment2 {
    /**
     * What value of the Handler message that advances the dots after the start tips; it is removed
     * in releaseResources and onDestroyView to stop the loop.
     */
    private static final int MSG_UPDATE_TIPS = 110;
    public static final String ARG_TITLE = "title";
    /**
     * Request code for the microphone permission; onPermissionsGranted opens the memo recorder for
     * it and onPermissionsDenied shows the microphone settings dialog.
     */
    private final int audioRequestCode = 3;
    /**
     * Request code for the camera permission; a grant re-runs handleVisibilityChange and a denial
     * closes the session and shows the camera settings dialog.
     */
    private final int cameraRequestCode = 4;
    /**
     * Static, so it outlives any one instance; newInstance writes it and setTipsTitle falls back
     * to AvatarUtils.getSysParam when it is still null.
     */
    public static SysParamBean sysParam;
    /**
     * Checked by the start button, onDataReady and handleVisibilityChange; without it
     * handleVisibilityChange returns at once.
     */
    public String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA};
    public String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    @BindView(R.id.txt_tips)
    public TextView txtTips;
    @BindView(R.id.txt_tips1)
    public TextView txtTips1;
    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.viewforclick)
    public ImageView viewForClick;
    @BindView(R.id.watchuserlist)
    public RecyclerView watchuserlist;
    @BindView(R.id.live_cloud_view_main)
    public TextureView liveCloudViewMain;
    @BindView(R.id.mybeautyview)
    public MyBeautyControlView mybeautyview;
    @BindView(R.id.txt_voice_momo_duration)
    public TextView txtVoiceMomoDuration;
    @BindView(R.id.layout_no_voice_memo)
    public RelativeLayout layoutNoVoiceMemo;
    @BindView(R.id.layout_yes_voice_memo)
    public RelativeLayout layoutYesVoiceMemo;
    @BindView(R.id.layout_voice_memo)
    public RelativeLayout layoutVoiceMemo;
    @BindView(R.id.img_modify_voice_memo)
    public ImageView imgModifyVoiceMemo;
    @BindView(R.id.space_statusbar)
    public Space spaceStatusbar;
    @BindView(R.id.txt_start_tips)
    public AppCompatTextView txtStartTips;
    @BindView(R.id.tv_start_tips_end)
    public AppCompatTextView tvStartTipsEnd;
    @BindView(R.id.iv_exit)
    public AppCompatImageView ivExit;
    @BindView(R.id.img_play_voice_memo)
    public ImageView imgPlayVoiceMemo;
    @BindView(R.id.layout_play)
    public RelativeLayout layoutPlay;
    @BindView(R.id.layout_usercount)
    public Group layoutUsercount;
    @BindView(R.id.layout_exit)
    public Group layoutExit;
    @BindView(R.id.btn_start)
    public RoundButton btnStart;
    @BindView(R.id.img_add_voice_memo)
    public ImageView imgAddVoiceMemo;
    @BindView(R.id.layout_line3)
    public LinearLayout layoutLine3;
    @BindView(R.id.img_switch_camera)
    public ImageView imgSwitchCamera;
    @BindView(R.id.layout_start)
    public LinearLayout layoutStart;
    @BindView(R.id.layout_tips)
    public RelativeLayout layoutTips;
    @BindView(R.id.ll_invideochating)
    public Group llInvideochating;
    @BindView(R.id.rv_userdanmulist)
    public RecyclerView rvUserdanmulist;
    @BindView(R.id.img_live_tips)
    public ImageView imgLiveTips;
    @BindView(R.id.layout_sub_tips)
    public LinearLayout layoutSubTips;
    @BindView(R.id.unread_tv)
    public AppCompatTextView tvUnread;
    @BindView(R.id.img_beatiful)
    public ImageView imgBeatiful;
    @BindView(R.id.rl_videochatprepare)
    public RelativeLayout rlVideochatprepare;
    @BindView(R.id.tv_usercount)
    public AppCompatTextView tvUsercount;
    /**
     * Builds the styled text for each danmu item in the buffer's onMessage hook before the item is
     * shown.
     */
    private DanmuSpannableFactory spannableFactory;
    public DanmuAdapter danmuAdapter;
    public LiveVideoChatUserAdapter watchUserAdapter;
    /**
     * Holds the visible danmu items plus a pending queue; the pending queue size is what
     * onRoomMessage checks before accepting a message.
     */
    private DanmuListView<LiveVideoRoomMsgEntity> messageBuffer;
    public Unbinder unbinder;
    public RecordVoiceMemoDialog voiceMemoDialog;
    /**
     * Log tag and also the label that keeps the one-time guide mask apart from other guides.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Set from LiveToMainTabEvent; handleVisibilityChange compares it and lastTab with "videochat"
     * to tell entering the tab from leaving it.
     */
    private String currentTab = "";
    private String lastTab = "";
    /**
     * Kept across view recreation so onCreateView can hand back the same view tree instead of
     * inflating again.
     */
    private View rootView;
    private ZegoPublisher trtcManager;
    /**
     * True between onResume and onPause; handleVisibilityChange and the close handlers branch on
     * it.
     */
    private boolean resumed = false;
    /**
     * Created only while pushing in the background; null means no countdown is running.
     */
    private Timer backgroundTimer = null;
    /**
     * Milliseconds left before an automatic close; each timer tick removes 1000, so the default
     * 120000 reaches zero on the 120th tick.
     */
    public int backgroundCountdown  = 1000*120;//默认后台超过两分钟会自动下线
    /**
     * Filled by setTrtcRoomParams; when false, showChatLayers leaves the viewer count hidden.
     */
    public boolean userCountVisible = false;
    public String priceText = "";
    public String rulesUrl = "";
    /**
     * Set when the room params' charged field is 1.
     */
    public boolean isCharged = false;
    /**
     * Refreshed from VoiceMemoManager by updateVoiceMemoLayout and passed to VoicePlayer2 by the
     * play button.
     */
    public String voiceMemoUrl = "";
    /**
     * Frame animation taken from the play icon's background; frame 1 serves as its still, idle
     * frame.
     */
    public AnimationDrawable playAnimation = null;

    /**
     * Counts animation steps; only its remainder modulo 3 matters for the shown text.
     */
    private int mDotCount =0;
    /**
     * Drives the animated dots after the start tips; each message reschedules itself every second
     * until releaseResources or onDestroyView removes MSG_UPDATE_TIPS.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==MSG_UPDATE_TIPS){
                mDotCount++;
                // The remainder picks the dots, so counts 1, 2 and 3 give "..", "..." and "." and
                // then repeat.
                if(mDotCount%3==0)
                    tvStartTipsEnd.setText(".");
                else if(mDotCount%3==1)
                    tvStartTipsEnd.setText("..");
                else if(mDotCount%3==2)
                    tvStartTipsEnd.setText("...");
                // Re-posting itself gives a one-second loop that only removeMessages can end.
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIPS,1000);
            }
        }
    };


    /**
     * The parameter goes both into the argument bundle and into the static sysParam, which
     * setTipsTitle reads once the view is built.
     */
    public static LiveVideoChatFragment newInstance(SysParamBean param1) {
        Bundle args = new Bundle();
        LiveVideoChatFragment fragment = new LiveVideoChatFragment();
        args.putParcelable(ARG_TITLE, param1);
        sysParam = param1;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records what bindService returned, so unbindFloatService only unbinds a connection that
     * really exists.
     */
    private boolean serviceBound = false;
    /**
     * With BIND_AUTO_CREATE, FloatLiveWindowsService is created on binding and stays up while
     * bound; the connection itself just fetches the service from its LocalBinder.
     */
    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatLiveWindowsService.LocalBinder binder = (FloatLiveWindowsService.LocalBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; until then every @Subscribe handler below
        // receives events, including those posted from this fragment.
        EventBus.getDefault().register(this);
        // The cast holds only while the play icon's background is an AnimationDrawable; frame 1 is
        // chosen as the resting image.
        playAnimation = (AnimationDrawable) imgPlayVoiceMemo.getBackground();
        playAnimation.selectDrawable(1);
        // The publisher is a shared instance, so the beauty view and callback set here replace
        // those of any earlier owner.
        trtcManager = ZegoPublisher.getInstance(getContext());
        trtcManager.setBeautyControlView(mybeautyview);
        trtcManager.updateBeautyRenderer();
        trtcManager.setCallback(videoChatCallback);
        //设置状态栏高度  自适应状态栏
        int statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
        );
        spaceStatusbar.setLayoutParams(layoutParams);
        // Opens the full viewer list using the adapter's current users at the time of the click.
        tvUsercount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVideoChatUserDialog dialog = LiveVideoChatUserDialog.newInstance(watchUserAdapter.getUsers());
                dialog.show(getChildFragmentManager(),"videochatuserlist");
            }
        });
        watchUserAdapter =new LiveVideoChatUserAdapter(getContext(),new UserViewHolder.MessageClickListener() {
            @Override
            public void onAvatarClick(LiveVideoRoomMsgEntity msgEntity) {
                LiveVideoMsgDialog messageDialog = new LiveVideoMsgDialog(getContext(), msgEntity);
                messageDialog.show();
            }
        });
        watchUserAdapter.setCountListener(new LiveVideoChatUserAdapter.UserCountListener() {
            @Override
            public void onUserCountChanged(int count) {
                // Values from 0 to 98 are shown as they are; 99 and above become "99+", so 120
                // viewers show "99+".
                if (count < 99) {
                    tvUsercount.setText(String.valueOf(count));
                } else {
                    tvUsercount.setText("99+");
                }
            }
        });
        watchuserlist.setAdapter(watchUserAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        watchuserlist.setLayoutManager(linearLayoutManager);

        // Created before the adapter, since the adapter is built on the buffer's item list and
        // both must refer to the same list.
        messageBuffer = new DanmuListView<>(getContext());//缓存区数据
        spannableFactory = new DanmuSpannableFactory(getContext());//弹幕样式
        danmuAdapter = new DanmuAdapter(getContext(),
                messageBuffer.getItemsList(), new DanmuItemListener.ClickListener() {
            @Override
            public void onClick(LiveVideoRoomMsgEntity msgEntity) {
                LiveVideoMsgDialog messageDialog = new LiveVideoMsgDialog(getContext(), msgEntity);
                messageDialog.show();
            }
        });
        // The adapter reports an expired position and the buffer removes the item there, which
        // also drops it from what the adapter shows.
        danmuAdapter.setExpireListener(new DanmuAdapter.ExpireListener() {
            @Override
            public void onExpired(int dumpNum) {
                messageBuffer.removeAt(dumpNum);
            }
        });
        LinearLayoutManager danmuLinearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        danmuLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUserdanmulist.setLayoutManager(danmuLinearLayoutManager);
        rvUserdanmulist.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 4.0F)));
        rvUserdanmulist.setAdapter(danmuAdapter);
        // The buffer drives the RecyclerView and the unread label itself, scrolling and showing
        // the label as items arrive.
        messageBuffer.setRecyclerView(rvUserdanmulist);
        messageBuffer.setLoadingView(tvUnread);
        messageBuffer.setListener(new DanmuListView.MessageListener<LiveVideoRoomMsgEntity>() {
            @Override
            public void onPendingChanged(int unreadCount) {
                // Shows the number of messages that are waiting, such as "还有3条未读" for three
                // pending items.
                tvUnread.setText("还有" + unreadCount + "条未读");
            }

            @Override
            public void onMessage(LiveVideoRoomMsgEntity item) {
                if (spannableFactory != null) {
                    item.spannableString = spannableFactory.createSpannable(item);
                }
            }
        });
        rvUserdanmulist.setItemAnimator(new DanmuItemAnimator());
        // Hides the unread label and scrolls to the newest message.
        tvUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击未读消息
                v.setVisibility(View.GONE);
                messageBuffer.scrollToBottom();//滚动到底部
            }
        });
        // Runs last, once all bound views are wired up, because it writes into the tips text views
        // and the in-chat group.
        setTipsTitle();
    }

    /**
     * One ButterKnife handler for the listed view ids; it logs the clicked id, then switches on
     * it.
     */
    @OnClick({2131365760, 2131362088, 2131362632, 2131362703, 2131363355, 2131363370, 2131362686, 2131363485,
            2131362857, 2131362683, 2131362724, 2131362636})
    public void onViewClicked(View view) {
        Logger.error(view.getId());
        switch (view.getId()) {
            // A tap on the empty area only hides the beauty panel and never shows it.
            case R.id.viewforclick:
            {
                //点击空白处隐藏美颜
                Logger.error("av_root_view");
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                }
            }
            break;

            case R.id.img_beatiful: {
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                } else {
                    mybeautyview.setVisibility(View.VISIBLE);
                    // Opening the panel always selects the skin beauty tab first.
                    mybeautyview.clickViewCheckGroup(R.id.beauty_radio_skin_beauty);
                }
            }
            break;
            case R.id.img_switch_camera: {
                // The flag is kept here as well, so the next initDefaultLayer preview starts on
                // the same camera.
                frontCamera = !frontCamera;
                trtcManager.setFrontCamera(frontCamera);
            }
            break;
            case R.id.iv_exit: {
                // The exit button does not stop anything itself; the BACKGROUND close event is
                // handled in onEventBus(LiveCloseEvent), which releases resources and restores the
                // default layer when resumed.
                EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
            }
            break;
            case R.id.layout_no_voice_memo: {

                // With permission the recorder opens at once; otherwise the grant callback for
                // audioRequestCode opens it later.
                if (PermissionChecker.hasPermissions(getActivity(), audioPermissions)) {
                    showVoiceMemoRecorder();
                } else {
                    PermissionChecker.requestPermissions
                            (this, "添加语音签名需要录音权限", audioRequestCode, audioPermissions);
                }
            }
            break;

            case R.id.layout_play: {
                startPlayAnimation();
                playVoiceMemo(voiceMemoUrl);
            }
            break;
            case R.id.img_modify_voice_memo: {
                // Playback and its animation are stopped before re-recording, so the old memo
                // stops playing while the new one is being made.
                if (PermissionChecker.hasPermissions(getActivity(), audioPermissions)) {
                    VoicePlayer2.stop();
                    stopPlayAnimation();
                    showVoiceMemoRecorder();
                } else {
                    PermissionChecker.requestPermissions
                            (this, "添加语音签名需要录音权限", audioRequestCode, audioPermissions);
                }
            }
            break;
            case R.id.img_live_tips: {
                // rulesUrl stays empty until requestRoomParams succeeds.
                ActivityLauncher.openWebPage("", "视频聊规则说明", rulesUrl, getContext(), "");
            }
            break;
            case R.id.btn_start: {
                // Starting is refused while another call is active or quick matching is running;
                // both checks return before the click is reported.
                if (MiChatApplication.callState != 0) {
                    ToastUtil2.show("当前正在通话中，无法使用视频聊");
                    return;
                }
                if(PlayerManager.getInstance().isMatching()){
                    ToastUtil2.show("视频速配中，请结束速配后使用该功能");
                    return;
                }
                //统计点击
                EventReporter.getInstance().reportEvent("live_take_two_start_click");
                // Without camera permission the request result comes back through
                // onPermissionsGranted, which calls handleVisibilityChange rather than
                // joinVideoChat.
                if (!PermissionChecker.hasPermissions(getActivity(), cameraPermissions)) {
                    PermissionChecker.requestPermissions
                            (this, "视频通话需要摄像头权限", cameraRequestCode, cameraPermissions);
                } else {
                    joinVideoChat();
                }
            }
            break;


            default:
        }
    }

    /**
     * Sets the callback again before creating the room, since another owner of the shared
     * publisher may have replaced it; the outcome then arrives through videoChatCallback.
     */
    public void joinVideoChat() {
        trtcManager.setCallback(videoChatCallback);
        boolean isCreated = trtcManager.createRoom();
        // isPreviewing is only set when createRoom reports success, so a failed create leaves the
        // previous value.
        if(isCreated)
            trtcManager.isPreviewing=true;
    }

    /**
     * Starts on the front camera; the switch button flips it.
     */
    private boolean frontCamera = true;
    /**
     * Receives the publisher's results; the request, publish and connection failure paths each end
     * by posting a BACKGROUND close event.
     */
    private TrtcCallback videoChatCallback = new TrtcCallback() {

        @Override
        public void onRequestFailed(int error, String message) {
            // Code -4 asks the user to log in and routes to the bind-mobile prompt; -3 tries to
            // show a server-built hint; any other code is only logged before the close event.
            if (error == -4) {
                ToastUtil2.show("登录后即可进行视频坐等");
                SchemeRouter.handleUri("in://bindmobileAlert",getContext());
            } else if (error == -3) {
                if(message!=null){
                    // The message is parsed as an API response whose data may hold a
                    // CommonHintBean; when Gson gives null, the raw message and code go into a
                    // plain dialog.
                    ApiResponse apiResponse = BaseApi.parseResponse(message);
                    CommonHintBean hintBean = new Gson().fromJson(apiResponse.getData(),CommonHintBean.class);
                    if(hintBean!=null){
                        showCommonHint(hintBean);
                    }else{
                        showHintDialog("视频聊开启失败:" + message + " " + error);
                    }
                }else{
                    showHintDialog("视频聊开启失败:" + message + " " + error);
                }
            }
            Logger.error("onFail  error= " + error + "--message=" + message);
            EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        }

        @Override
        public void onRoomMessage(LiveVideoRoomMsgEntity msgEntity) {
                Logger.info("LiveVideoChatUserAdapter", "onNewRoomMessage= " + msgEntity.userNickname);
                // Messages are dropped unless the buffer exists and the publisher is pushing, so
                // nothing queues up during preview or after a close.
                if(messageBuffer!=null&&ZegoPublisher.isPushing){
                    //离开通知
                    if(msgEntity.getMsgType()== 3){
                        if(watchUserAdapter!=null){
                            Logger.info("LiveVideoChatUserAdapter","onUserLeave msgEntity= "+msgEntity.toString());
                            watchUserAdapter.removeUser(msgEntity);
                        }
                    }else{
                        //判断一下缓存区大小，大了就不接收了
                        if(messageBuffer.getPendingList().size()>10){
                            Logger.info("LiveVideoChatUserAdapter","onNewRoomMessage 缓冲区满了，丢弃掉");
                        }else{
                            Logger.info("LiveVideoChatUserAdapter","onNewRoomMessage msgEntity= "+msgEntity.toString());
                            messageBuffer.parse(msgEntity);//消息列表
                            //新增
                            if(watchUserAdapter!=null){
                                // Only type 2 messages add a viewer, after the message has already
                                // gone into the danmu buffer.
                                if(msgEntity.getMsgType()== 2){
                                    Logger.info("LiveVideoChatUserAdapter","onNewRoomMessage liveVideoChatUserAdapter 新增");
                                    watchUserAdapter.addUser(msgEntity);
                                }
                            }
                        }
                    }
                }


        }

        @Override
        public void onPublishUrlReady() {
            // The publish address is ready, so the preparation panel gives way to the in-chat
            // controls.
            showChatLayers();
        }

        @Override
        public void onPublishFailed(int error, String message) {
            EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
            showHintDialog("视频聊开启失败:" + message + " " + error);
        }

        @Override
        public void onPublishSuccess(int errorCode,String roomId) {
            // Publishing has started; the room id is reported to the server before the session
            // counts as running.
            reportRoomId(roomId);
        }

        @Override
        public void onError(int errerCode, String message) {
            // Codes -103 and -102 show the message without the code; any other code is appended to
            // it.
            if(errerCode==-103){
                showHintDialog("视频聊连接失败:" + message);
            }else if(errerCode==-102){
                showHintDialog("视频聊连接失败:" + message);
            }else{
                showHintDialog("视频聊连接失败:" + message + " " + errerCode);
            }
            EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        }
    };

    /**
     * 上报房间号
     */
    public void reportRoomId(String roomId) {
            // On success the viewer refresh, heartbeat, brightness and tips dots start; on failure
            // the session is closed and a dialog chosen by the code is shown.
            trtcManager.reportRoomInfo(roomId, new ReportRoomCallback() {
                @Override
                public void onSuccess() {
                    if (getActivity().isDestroyed() || getActivity().isDestroyed())
                        return;
                    watchUserAdapter.startRefreshUserList();
                    sendTakeTwoHeart(UserSession.getInstance().getUserid(),roomId);
                    // Sets the window to the current system brightness, read as a fraction from 0
                    // to 1 by getScreenBrightness.
                    ScreenBrightnessUtils.setBrightness(getActivity(),getScreenBrightness());
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIPS);
                }
                @Override
                public void onFail(int code,String msg) {
                    if (getActivity().isDestroyed() || getActivity().isDestroyed())
                        return;
                    // Posted first, so the REPORDROOMIDFAILED handler tears down the session
                    // before the dialog for the code appears.
                    EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.REPORDROOMIDFAILED));
                    // -4 offers identity verification and -99 offers recording a voice memo; codes
                    // -98 to -1 show the message in a hint dialog; anything else, such as 0 or
                    // -100, is a toast with the code.
                    if (code == -4) {
                        showCertifyDialog("温馨提示", msg);
                    }else if(code ==-99){
                        showVoiceSignConfirmDialog("温馨提示",msg);
                    }else if(code>-99&&code<=-1){
                        showHintDialog(msg);
                    }else{
                        ToastUtil2.show(msg+" 错误码:"+code);
                    }
                    unbindFloatService();
                    ScreenBrightnessUtils.resetBrightness(getActivity());
                }
            });
    }

    /**
     * Synchronized so only one caller at a time can run this teardown; extra is passed on to
     * stopVideoChatPush.
     */
    private synchronized void releaseResources(String extra) {
        Logger.error("releaseRes= "+extra);
        // Stops the dots first, then the danmu and viewer refresh, then the push, and last the
        // floating service, heartbeat and background countdown.
        mHandler.removeMessages(MSG_UPDATE_TIPS);
        danmuAdapter.release();
        watchUserAdapter.stopRefreshUserList();
        watchUserAdapter.clear();
        trtcManager.stopVideoChatPush(extra);
        unbindFloatService();
        cancelHeartbeat();
        cancelBackgroundTimer();
    }

    /**
     * Called from onDataReady; a failed request leaves the default price, rules URL and flags
     * untouched.
     */
    public void requestRoomParams() {
        LiveTakeTwoApi.getInstance().getRoomParams(new HttpCallback2<TrtcRoomParams>() {
            @Override
            public void onSuccess(TrtcRoomParams roomParams) {
                try {
                    // The result can arrive after the activity is gone, so views are only updated
                    // while it is alive; any exception is caught.
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    if (roomParams != null) {
                        setTrtcRoomParams(roomParams);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * The countdown is reset to 120000 only when a timer existed, ready for the next background
     * period.
     */
    public void cancelBackgroundTimer(){
        try{
            if(backgroundTimer!=null){
                backgroundTimer.cancel();
                backgroundTimer = null;
                backgroundCountdown  = 1000*120;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void cancelHeartbeat() {
        // Releases the manager that sendTakeTwoHeart sends through.
        RoomHeartbeatManager.getInstance().release();
    }

    public void startBackgroundTimer() {
        // Cancelling first keeps at most one countdown running.
        cancelBackgroundTimer();
        backgroundTimer = new Timer();
        // Runs on the Timer thread, not the main thread; the close event still reaches its
        // MAIN-mode handler on the main thread.
        backgroundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick comes after 100 ms and then one each second, so from 120000 the
                // 120th tick, at about 119.1 s, reaches zero and closes.
                backgroundCountdown = backgroundCountdown - 1000;
                if (backgroundCountdown <= 0) {
                    EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    Logger.info(tag, " background timeout force offline ");
                    FileLogger.writeLogToFile(tag, "background timeout force offline");
                    // Cancels this very timer from inside its own task and resets the countdown.
                    cancelBackgroundTimer();
                }
            }
        }, 100, 1000);
    }

    public void unbindFloatService() {
        try {
            // Unbinding only after a successful bind; serviceBound is cleared so a second call
            // does nothing.
            if (serviceBound) {
                /**unbindService*/
                getActivity().unbindService(floatServiceConnection);
                serviceBound = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void bindFloatService() {
        try {
            Intent intent = new Intent(getActivity(), FloatLiveWindowsService.class);
            // serviceBound takes bindService's result, so a refused bind leaves unbindFloatService
            // with nothing to do; an exception ends in a toast asking for the floating window
            // permission.
            serviceBound = getActivity().bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            Logger.verbose("InputDispatcher", "error" + ex.getMessage());
            ex.printStackTrace();
            ToastUtil2.show("请开启悬浮框权限");
        }
    }

    public void showHintDialog(String hintMsg) {
        // Any failure, such as no attached activity, is caught so a dialog can never crash a
        // callback.
        try {
            HintDialog hintDialog = new HintDialog(getActivity());
            hintDialog.setTitle("提示");
            hintDialog.setMessage(hintMsg);
            hintDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called when leaving the tab while pushing: with the overlay permission the floating service
     * is bound; without it the user is prompted and the session is released.
     */
    public void checkFloatPermission() {
        try {
            if (FloatPermissionChecker.getInstance().hasPermission(getActivity())) {
                Logger.debug(tag, "checkFloatPerssion ok");
                bindFloatService();
            } else {
                Logger.debug(tag, "checkFloatPerssion failed");
                showFloatPermissionDialog();
                FileLogger.writeLogToFile(tag, "条件 checkFloatPerssion + releaseRes");
                releaseResources("");
                // Cleared after the release, so a later return to the tab starts a fresh preview
                // rather than rejoining.
                trtcManager.isPreviewing = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showFloatPermissionDialog();
        }
    }

    public void showFloatPermissionDialog() {
        try {
            new ConfirmDialog2(getActivity(), R.style.CustomDialog, "视频,语音最小化需要开启悬浮框权限，请授权开启",
                    new ConfirmDialog2.ConfirmDialogListener() {
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            if (isConfirm) {
                                // Confirm opens the app's system settings page; both buttons
                                // dismiss.
                                PermissionHelper.openAppDetailsSettings(getActivity());
                            }
                            dialog.dismiss();
                        }
                    }).show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shown for report code -4; confirm opens the anchor verification screen and cancel only
     * dismisses.
     */
    public void showCertifyDialog(String title, String msg) {
        new ChoiceDialog(getActivity(),
                R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
            public void onButtonClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    dialog.dismiss();
                    ActivityLauncher.openAnchorVerify(getActivity());
                } else {
                    dialog.dismiss();
                }
            }
        }).builder()
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21")
                .setSubmitText("去认证")
                .setCancelText("取消")
                .setTitleText(title)
                .show();
    }

    /**
     * Heart type 0 with the user and room ids is sent through RoomHeartbeatManager; cancelHeartbeat
     * releases that manager.
     */
    public void sendTakeTwoHeart(String userId,String chatId) {
        LiveTakeTwoHeart heart = new LiveTakeTwoHeart();
        heart.type = 0;
        heart.roomId =chatId;
        heart.userId = userId;
        RoomHeartbeatManager.getInstance().send(heart);
    }


    /**
     * 设置视频直播间参数
     */
    public void setTrtcRoomParams(TrtcRoomParams trtcRoomParams) {
        // Called only with a non-null result from requestRoomParams.
        Logger.info("TRTCVideoChatImpl", "setTrtcRoomParams");
        // Both flags count as true only for the value 1; any other number gives false.
        userCountVisible = trtcRoomParams.showUserCount == 1;
        priceText = trtcRoomParams.price;
        rulesUrl = trtcRoomParams.rulesUrl;
        isCharged = trtcRoomParams.charged == 1;
        // An empty price leaves the label's text as it was.
        if (!TextUtils.isEmpty(priceText)) {
            txtPrice.setText(priceText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.info("ILVBRoom", "onCreateView");
        // The first call inflates through the base class; later calls reuse the cached view and
        // detach it from its old parent, since a view with a parent cannot be added again.
        if (rootView == null) {
            Logger.info("ILVBRoom", "rootView==null");
            rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        } else {
            Logger.info("ILVBRoom", "rootView不等于null");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Rebinds every time because onDestroyView unbinds while rootView is kept.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ILVBRoom", "onDestroyView");
        if (trtcManager != null) {
            // Stops the publisher's check looper when the view goes, even though the publisher
            // itself is shared.
            trtcManager.quitCheckLooper();
        }
        mHandler.removeMessages(MSG_UPDATE_TIPS);
        // After this, bound views must not be touched until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageBuffer != null) {
            // The buffer is quit only here, in onDestroy, not when the view is destroyed.
            messageBuffer.quit();
        }
        ChatRoomManager.getInstance().clearAll();
        // Pairs with the register in initView; events posted after this no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_zego_livevideo;
    }

    @Override
    public void initData() {
    }

    public void setTipsTitle() {
        try {
            // Falls back to AvatarUtils when newInstance was not used or the static value was
            // cleared.
            if (sysParam == null) {
                sysParam = AvatarUtils.getSysParam();
            }
            //设置状态栏顶端y偏移量
            int y = DensityUtil.getStatusBarHeight(getContext());
            // Pads the in-chat group by the status bar height so its contents sit below it.
            llInvideochating.setPadding(0, y, 0, 0);
            // Entries 0 and 1 are both read once the list is non-empty; an exception from indexing
            // or Color.parseColor lands in the catch below and is only logged.
            if (sysParam != null && sysParam.config.videoTipsBeanList.size() > 0) {
                Logger.debug(tag, "get(0).text" + sysParam.config.videoTipsBeanList.get(0).text);
                Logger.debug(tag, "get(1).text" + sysParam.config.videoTipsBeanList.get(1).text);
                txtTips.setText(sysParam.config.videoTipsBeanList.get(0).text);
                txtTips.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(0).color));
                // Bold is applied only when the field equals "bold"; other values keep the current
                // typeface.
                if ("bold".equals(sysParam.config.videoTipsBeanList.get(0).bold)) {
                    txtTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                txtTips.setTextSize(sysParam.config.videoTipsBeanList.get(0).size);
                txtTips1.setText(sysParam.config.videoTipsBeanList.get(1).text);
                txtTips1.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(1).color));
                if ("bold".equals(sysParam.config.videoTipsBeanList.get(1).bold)) {
                    txtTips1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                txtTips1.setTextSize(sysParam.config.videoTipsBeanList.get(1).size);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debug(tag, "setTipsTitle exception = " + ex.toString());
        }
    }
    /**
     * Central switch for what the camera does; called from onResume, onPause, tab events, floating
     * window teardown and the camera permission grant.
     */
    public void handleVisibilityChange(){
        Logger.info(tag, "setUserVisibleHintlastTab=" + lastTab + " currentTab=" + currentTab);
        // Without camera permission nothing happens; with it, LiveVideoConstants.skipVisibility
        // can still turn the whole method into a no-op.
        if (PermissionChecker.hasPermissions(LiveVideoChatFragment.this.getActivity(), cameraPermissions)) {
            if (LiveVideoConstants.skipVisibility)
                return;
        }else
            return;
        // During a voice or video call the camera is left alone whatever the tab or lifecycle
        // state.
        if (MiChatApplication.callState != 0) {
            Logger.error("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }
        try {
            if (resumed == true) {
                Logger.error("setUserVisibleHint---onResume");
                // Entering the video chat tab unbinds the floating window, resets the default
                // layer, then shows the in-chat controls if pushing, or rejoins if a preview was
                // in progress.
                if ("videochat".equals(currentTab)) {
                    unbindFloatService();
                    initDefaultLayer();
                    if (ZegoPublisher.isPushing) {
                        showChatLayers();
                    } else if (ZegoPublisher.isPreviewing) {
                        joinVideoChat();
                    }
                } else if ("videochat".equals(lastTab)) {
                    destroyRootView();
                    if(ZegoPublisher.isPushing&&ZegoPublisher.isStarted==false){
                        checkFloatPermission();
                    }
                }
            } else {
                // On pause destroyRootView runs, which keeps the camera going while pushing or
                // started.
                destroyRootView();  //离开视频聊
                Logger.error("setUserVisibleHint---onpause");
                if(!ZegoPublisher.isPushing) {
                    boolean pre = ZegoPublisher.isPreviewing;
                }
            }
                // Runs on every branch that gets this far, so voice memo playback never outlives a
                // visibility change.
                VoicePlayer2.stop();
                stopPlayAnimation();
        } catch (Exception ex) {
            Logger.warn("setUserVisibleHint error=" + ex.getMessage());
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume");
        // Set before handleVisibilityChange because that method branches on it.
        resumed = true;

        handleVisibilityChange();
    }

    public void stopPlayAnimation() {
        if (playAnimation != null) {
            playAnimation.stop();
            // Returns to frame 1, the same idle frame set in initView.
            playAnimation.selectDrawable(1);
        }
    }
    public void startPlayAnimation() {
        if (playAnimation != null) {
            playAnimation.start();
        }
    }
    public void playVoiceMemo(String voiceMemoUrl) {
        // Both the error and completion callbacks stop the play animation, so it never keeps
        // running after playback ends.
        VoicePlayer2.play(voiceMemoUrl, 0, new VoicePlayListener() {
            @Override
            public void onError(int errorCode) {
                //播放失败
                Logger.debug(tag, "play error" + errorCode);
                stopPlayAnimation();
            }

            @Override
            public void onComplete(int type) {
                Logger.debug(tag, "play compelte index = " + type);
                stopPlayAnimation();
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause");
        // Cleared before handleVisibilityChange, which then takes its paused branch.
        resumed = false;

        handleVisibilityChange();
    }

    public void destroyRootView() {
        Logger.verbose("ILVBRoom", "onDestroyRootView");
        // The local preview is stopped only when the publisher is neither started nor pushing.
        if(ZegoPublisher.isStarted){
            //忽略
        }else{
            if(ZegoPublisher.isPushing){
                return;
            }else{
                Logger.verbose(tag,"LiveVideoFragment---onDestroyRootView");
                trtcManager.stopLocalPreview();
            }
        }
    }

    private void updateVoiceMemoLayout() {
        // The path comes from VoiceMemoManager, not from the server reply, and is also what the
        // play button uses.
        voiceMemoUrl = VoiceMemoManager.getInstance().getFilePath();
        // Empty shows the add button; otherwise the play row shows, with the duration formatted by
        // TimeUtils.
        if (StringUtils.isEmpty(voiceMemoUrl)) {
            layoutNoVoiceMemo.setVisibility(View.VISIBLE);
            layoutYesVoiceMemo.setVisibility(View.INVISIBLE);
        } else {
            layoutNoVoiceMemo.setVisibility(View.INVISIBLE);
            layoutYesVoiceMemo.setVisibility(View.VISIBLE);
            txtVoiceMomoDuration.setText(TimeUtils.formatDuration(VoiceMemoManager.getInstance().getDuration()));
        }
    }

    public void showVoiceMemoRecorder() {
        try {
            // Built anew on each call and kept in voiceMemoDialog.
            voiceMemoDialog = new RecordVoiceMemoDialog(getActivity(),
                    R.style.BottomDialog, new RecordVoiceMemoDialog.RecordVoiceMemoCallback() {
                @Override
                public void onCancel(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onConfirm(Dialog dialog, String filePath, long duration) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A recording with zero duration is dismissed without uploading.
                    if (duration > 0) {
                        File myRecordFile = new File(filePath);
                        uploadVoiceMemo(myRecordFile, duration);
                    }
                }
            });

            voiceMemoDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs a chain of three requests: upload the file, save its URL and duration as the memo
     * sound, then refresh personal info before redrawing the memo layout.
     */
    public void uploadVoiceMemo(File file, final long duration) {
        try {
            UploadService uploadapi = new UploadService();
            uploadapi.uploadFileWithSmallPic("audio", file, "N", new HttpCallback2<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean resp) {
                    UserApiClient userClient = new UserApiClient();
                    // The duration is sent as its decimal string, such as "5" for 5.
                    userClient.updateMemoSound(resp.url, String.valueOf(duration), new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            showShortToast("设置语音签名成功");
                            UserApiClient api = new UserApiClient();
                            api.fetchPersonalInfo(null, new HttpCallback2<PersonalInfo>() {
                                public void onSuccess(PersonalInfo personalInfo) {
                                    // The layout is refreshed only after the personal info request
                                    // succeeds; a failure there leaves it as it was.
                                    updateVoiceMemoLayout();
                                }

                                @Override
                                public void onFail(int code, String hint) {
                                }
                            });
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            showShortToast("设置语音签名失败");
                        }
                    });
                }

                @Override
                public void onFail(int errcode, String msg) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showCommonHint(CommonHintBean hintBean) {
        // Shows the server-built hint from a -3 request failure, without extra buttons.
        CommonHintDialog hintDialog = new CommonHintDialog(hintBean, null, null);
        hintDialog.showDialog(getChildFragmentManager());
    }
    public void showCameraPermissionDialog() {
        // Posts BACKGROUND first, so any session is torn down before the dialog asks for camera
        // access.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity()).builder();
            confirmDialog.setTitle("摄像头启动失败");
            confirmDialog.setMessage("使用视频聊功能需要摄像头权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the in-app permission screen for the camera.
                    SchemeRouter.handleUri("in://power?type=camera", getActivity());
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception ex) {
            Logger.warn(ex.getMessage());
        }
    }

    public void showMicPermissionDialog() {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity()).builder();
            confirmDialog.setTitle("麦克风获取失败");
            confirmDialog.setMessage("使用录音功能需要麦克风权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the in-app permission screen for sound.
                    SchemeRouter.handleUri("in://power?type=sound", getActivity());
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception ex) {
            Logger.warn(ex.getMessage());
        }
    }

    /**
     * Shown for report code -99: confirm opens the memo recorder, cancel calls joinVideoChat to
     * keep waiting.
     */
    public void showVoiceSignConfirmDialog(String title, String msg) {
        new ChoiceDialog(getActivity(),
                R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
            public void onButtonClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    dialog.dismiss();
                    showVoiceMemoRecorder();//调出语音签名
                } else {
                    dialog.dismiss();
                    joinVideoChat();//继续坐等
                }
            }
        }).builder()
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21")
                .setSubmitText("设置语音签名")
                .setCancelText("继续坐等")
                .setTitleText(title)
                .show();
    }

    /**
     * Shown after the room drops: confirm rejoins unless a call is active; cancel clears the
     * static preview flag and returns to the default preview layer.
     */
    public void showReenterDialog(String title, String msg) {
        new ChoiceDialog(getActivity(),
                R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
            public void onButtonClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    dialog.dismiss();
                    if (MiChatApplication.callState != 0) {
                        ToastUtil2.show("当前正在通话中，无法使用视频聊");
                        return;
                    }
                    joinVideoChat();
                } else {
                    ZegoPublisher.isPreviewing = false;
                    dialog.dismiss();
                    initDefaultLayer();
                }
            }
        }).builder()
                .setCancelTextColor("#9a9a9a")
                .setSubmitTextColor("#ffce21")
                .setSubmitText("重新加入视频聊")
                .setCancelText("取消")
                .setTitleText(title)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {
        Logger.verbose("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        // getActivity is called before the event is used; the null check on the event comes after
        // this guard.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (liveToMainTabEvent == null) {
            return;
        }

        // Keeps the previous tab so handleVisibilityChange can tell leaving video chat from not
        // being on it.
        lastTab = currentTab;
        currentTab = liveToMainTabEvent.getText();
        handleVisibilityChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveCloseEvent event) {
        try {
            Logger.debug(tag, "onEventBus LiveTakeTwoCloseEvent = " + event.closeType);
            // Brightness is reset for every close type before the type is checked.
            ScreenBrightnessUtils.resetBrightness(getActivity());
            if (event != null) {
                // All six types release resources; NORMAL alone keeps isPreviewing, and
                // REPORDROOMIDFAILED, FROCE_OFFLINE and BACKGROUND also restore the default layer
                // when resumed.
                if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL)) {
                    FileLogger.writeLogToFile(tag, "条件 主动拨打电话前" + "+releaseRes");
                    Logger.info(tag, "条件 主动拨打电话前" + "+releaseRes");
                    trtcManager.isPreviewing = false;
                    releaseResources(event.extra);
                } else if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.REPORDROOMIDFAILED)) {
                    FileLogger.writeLogToFile(tag, "房间号上报服务器失败");
                    Logger.info(tag, "房间号上报服务器失败");
                    trtcManager.isPreviewing = false;
                    releaseResources(event.extra);
                    if (resumed) {
                        initDefaultLayer();
                    }
                } else if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL)) {
                    FileLogger.writeLogToFile(tag, "条件 来电话时 " + "+releaseRes");
                    Logger.info(tag, "条件 来电话时 " + "+releaseRes");
                    releaseResources(event.extra);
                } else if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE)) {
                    FileLogger.writeLogToFile(tag, "条件 在正常使用摄像头的地方" + "+releaseRes");
                    Logger.info(tag, "条件 在正常使用摄像头的地方" + "+releaseRes");
                    trtcManager.isPreviewing = false;
                    releaseResources(event.extra);
                } else if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE)) {
                    FileLogger.writeLogToFile(tag, "条件 服务器发送的IM消息 强制女生视频聊坐等下线" + "+releaseRes");
                    Logger.info(tag, "条件 服务器发送的IM消息 强制女生视频聊坐等下线" + "+releaseRes");
                    trtcManager.isPreviewing = false;
                    releaseResources(event.extra);
                    if (resumed) {
                        initDefaultLayer();
                    }
                } else if (event.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND)) {
                    FileLogger.writeLogToFile(tag, "条件 用户主动退出  房间断连， 加入房间失败" + "+releaseRes");
                    Logger.info(tag, "条件 用户主动退出  房间断连， 加入房间失败" + "+releaseRes");
                    trtcManager.isPreviewing = false;
                    releaseResources(event.extra);
                    if (resumed) {
                        initDefaultLayer();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the preparation panel and hides the in-chat controls before touching the camera, so
     * the layout is reset even during a call.
     */
    public void initDefaultLayer() {
        Logger.info("ILVBRoom", "initDefaultLayer--start");
        showGuideMask();
        rlVideochatprepare.setVisibility(View.VISIBLE);
        updateVoiceMemoLayout();
        imgSwitchCamera.setVisibility(View.GONE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.GONE);
        layoutUsercount.setVisibility(View.GONE);
        // During an active call the preview is skipped, so the camera stays with the call.
        if (MiChatApplication.callState != 0) {
            Logger.error("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
            return;
        }
        if(trtcManager!=null&&liveCloudViewMain!=null){
            trtcManager.updateBeautyRenderer();
            mybeautyview.setEffectsItemHide();
            // The preview uses the current frontCamera flag and the main TextureView, after the
            // beauty renderer is refreshed and effect items are hidden.
            trtcManager.startLocalPreview(frontCamera, liveCloudViewMain, getContext());
        }
    }

    public void showChatLayers() {
        // Counterpart of initDefaultLayer; the viewer count appears only when the room params
        // enabled it.
        rlVideochatprepare.setVisibility(View.GONE);
        imgSwitchCamera.setVisibility(View.VISIBLE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.VISIBLE);
        if (userCountVisible) {
            layoutUsercount.setVisibility(View.VISIBLE);
        }
    }

    public void showGuideMask() {
            // Configured to show once for this tag; its start button removes the guide and clicks
            // btnStart, so starting goes through the same call, matching and permission checks.
            GuideBuilder.with(this).setLabel(tag).alwaysShow(false).setShowCounts(1)
                    .addGuidePage(GuideBuilder2.create().setCancelable(true)
                            .setLayoutRes(R.layout.guide_videochat, R.id.btn_guide_start).setCallback(new GuideLayoutListener() {
                                @Override
                                public void onLayoutInflated(View v, GuideController controller) {
                                    Log.i(tag, "initMaskView  onLayoutInflated v");
                                    RoundButton close = (RoundButton) v.findViewById(R.id.btn_guide_start);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Log.i(tag, "close  click");
                                            controller.remove();
                                            btnStart.performClick();
                                        }
                                    });
                                }
                            })).show();
    }

    public float getScreenBrightness(){
        // 0.8 is returned when the activity is closing or the setting is missing.
        float brightness = 0.8f;
        if(getActivity().isFinishing() || getActivity().isDestroyed()){
        }else{
            try {
                int nowBrightnessValue = android.provider.Settings.System.getInt(getContext().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                // The system value runs from 0 to 255, so 204 gives 0.8 and 255 gives 1.0.
                brightness = nowBrightnessValue / (float) 255;
                Logger.error("亮度变化" + brightness);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return brightness;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(QuitChatRoomEvent quitChatRoomEvent) {
        try {
            // Acts only while pushing and only for the room whose id equals the published stream
            // id, so events for other rooms are ignored.
            if (quitChatRoomEvent != null && !StringUtils.isEmpty(quitChatRoomEvent.roomId) && ZegoPublisher.isPushing
                    && TextUtils.equals(quitChatRoomEvent.roomId, ZegoPublisher.publishStreamId)) {
                Logger.error("quitChatRoomEvent.roomid=" + quitChatRoomEvent.roomId);
                // The session is closed first, then the user is asked whether to rejoin.
                EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                showReenterDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
            }
        } catch (Exception ex) {
            Logger.warn(ex.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ForceOfflineEvent forceOfflineEvent) {
        try {
            Logger.debug(tag, "onEventBus LiveTakeTwoForceOfflineEvent = " + forceOfflineEvent);
            String msg = "系统检测到你有违规行为，";
            if (forceOfflineEvent != null) {
                if (forceOfflineEvent.data != null) {
                    // data is parsed as JSON; a "reason" field replaces the default message, and a
                    // parse error is caught before any dialog shows.
                    JSONObject jsonObject = new JSONObject(forceOfflineEvent.data);
                    if (jsonObject.has("reason")) {
                        msg = jsonObject.getString("reason");
                    }
                }
                showHintDialog(msg);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FloatWindowDestroyEvent floatWindowDestroyEvent) {
        try {
            Logger.debug(tag, "onEventBus onFloatWindowOnDestroyEvent");
            // The floating window is gone, so the camera state is worked out again for the current
            // tab and lifecycle.
            handleVisibilityChange();
        }catch (Exception ex){
            ex.printStackTrace();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AppForegroundEvent appForegroundEvent) {
        try {
            if (appForegroundEvent != null) {
                if (appForegroundEvent.isForeground == false) {
                    //切换到后台
                    Logger.debug(tag, "is background");
                    // Going to the background starts the countdown only while pushing; coming back
                    // cancels it and resets the time.
                    if (ZegoPublisher.isPushing) {
                        startBackgroundTimer();
                    }
                } else {
                    //切换到前台
                    Logger.info(tag, "foreground");
                    cancelBackgroundTimer();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case (cameraRequestCode): {
                // The camera grant re-runs the visibility logic instead of starting the chat
                // directly.
                handleVisibilityChange();
            }
            break;

            case (audioRequestCode): {
                // The microphone grant opens the recorder that the click was trying to show.
                showVoiceMemoRecorder();
            }
            break;

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case (cameraRequestCode): {
                // A camera denial closes any session and points to the settings screen.
                showCameraPermissionDialog();
            }
            break;
            case (audioRequestCode): {
                showMicPermissionDialog();
            }
            break;
        }
    }

    @Override
    public void onDataReady() {
        Logger.error("lazyFetchData");
        // Asks for the camera up front; room params are requested whether or not the permission is
        // granted.
        if (!PermissionChecker.hasPermissions(LiveVideoChatFragment.this.getActivity(), cameraPermissions)) {
            PermissionChecker.requestPermissions
                    (LiveVideoChatFragment.this, "视频通话需要摄像头权限", cameraRequestCode, cameraPermissions);
        }
        requestRoomParams();
    }


}
