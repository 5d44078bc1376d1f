package com.mm.michat.liveroom.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.CallEndEvent;
import unnamed.c2;
import unnamed.LiveToMainTabEvent;
import unnamed.PlayerWrapper;
import unnamed.IntentNavigator;
import unnamed.AccountManager;
import unnamed.ShakeDetector;
import unnamed.LiveRoomEvent;
import unnamed.Task2;
import unnamed.jg6;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.pg6;
import unnamed.ChatSender;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.Logger3;
import unnamed.VoicePlayer2;
import unnamed.AppForegroundEvent;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import unnamed.CallBusyEvent;
import unnamed.LiveUserEvent;
import unnamed.VideoChatEvent;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.j {
    public static final String KEY_TITLE = "title";
    @BindView(R.id.layout_live_take_two_audice_fragment_type3)
    public LinearLayout layout_live_take_two_audice_fragment_type3;
    private String chatListJson;
    private boolean isUserVisible;
    public ImageView[] badgeImages;
    public ShakeDetector callHelper;
    public RelativeLayout modeSwitchLayout;
    public TextView modeText;
    @BindView(R.id.layout_live_take_two_audice_fragment_type2)
    public RelativeLayout layout_live_take_two_audice_fragment_type2;
    private String chatType2;
    @BindView(R.id.layout_live_take_two_audice_fragment_type1)
    public RelativeLayout layout_live_take_two_audice_fragment_type1;
    public LinearLayout bottomLayout2;
    public String nextRoomId;
    public LinearLayout tipLayout;
    public TXCloudVideoView[] videoViews;
    public PlayerWrapper[] playerItems;
    public TXLivePlayer[] players;
    public RelativeLayout[] hangUpLayouts;
    public AudioManager audioManager;
    public TextView[] nameViews;
    public TextView[] ageViews;
    public TextView[] distanceViews;
    public LinearLayout[] bottomLayouts;
    public AVLoadingIndicatorView[] loadingViews;
    public RelativeLayout[] loadingLayouts;
    public ImageView[] coverImages;
    public RelativeLayout[] callLayouts;
    public ImageView[] hangupIcons;
    public ConstraintLayout[] itemLayouts;
    public TextView[] durationViews;
    public RelativeLayout[] avatarLayouts;
    public RelativeLayout[] closeLayouts;
    public RelativeLayout[] cameraLayouts;
    public LinearLayout[] contentLayouts;
    public TextView[] cameraTexts;
    public CircleImageView[] avatarViews;
    private Long[] lastPlayTimes;
    private long lastRefreshTime;
    private String[] chatTypeCodes;
    private String[] chatTypeLabels;
    private List<LiveTakeTwoEntity> entityList;
    private Map<Integer, LiveTakeTwoEntity> cachedEntities;
    private Map<String, LiveTakeTwoEntity> cachedEntities2;
    private String currentUserId;
    private boolean canRequest;
    private String callStatus;
    private long busyStartTime;
    private int chatType;
    private int layoutMode;
    private int chatCounter;
    private boolean svgaTipsShown;
    private int tipsShownCount;
    private int retryCount2;
    private int duration2;
    private boolean hasCalled;
    private String lastUserId;
    public boolean initialized;
    public int changeInterval;
    public View.OnClickListener itemClickListener;
    public Handler messageHandler;

    @pg6(threadMode = ThreadMode.MAIN)
    @c2(api = 17)
    public void onEventBus(VideoChatEvent videoChatEvent) {
        this.callStatus = videoChatEvent.getStatus();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registers for event bus delivery; releaseResources unregisters.
        jg6.f().t(this);
        // FLAG_SECURE keeps the host window out of screenshots and screen recording for as long as
        // this fragment's activity is running.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public int getContentView() {
        return R.layout.live_take_two_audice_fragment2;
    }

    @Override
    public void setupViews() {
        // The "index" argument is required; without arguments getArguments() returns null and
        // setup fails.
        this.chatCounter = getArguments().getInt("index");
        // Every per-slot array has length 2, one entry per seat; loops elsewhere in the class
        // hardcode 2 to match.
        this.playerItems = new PlayerWrapper[2];
        this.players = new TXLivePlayer[2];
        this.videoViews = new TXCloudVideoView[2];
        this.hangUpLayouts = new RelativeLayout[2];
        this.nameViews = new TextView[2];
        this.ageViews = new TextView[2];
        this.distanceViews = new TextView[2];
        this.bottomLayouts = new LinearLayout[2];
        this.loadingViews = new AVLoadingIndicatorView[2];
        this.loadingLayouts = new RelativeLayout[2];
        this.coverImages = new ImageView[2];
        this.callLayouts = new RelativeLayout[2];
        this.hangupIcons = new ImageView[2];
        this.itemLayouts = new ConstraintLayout[2];
        this.durationViews = new TextView[2];
        this.avatarLayouts = new RelativeLayout[2];
        this.closeLayouts = new RelativeLayout[2];
        this.cameraLayouts = new RelativeLayout[2];
        this.contentLayouts = new LinearLayout[2];
        this.cameraTexts = new TextView[2];
        this.avatarViews = new CircleImageView[2];
        this.badgeImages = new ImageView[2];
        // Views must be bound before listeners are attached and players created, because both
        // index into these arrays.
        applyVideoChatLayout();
        bindItemViews();
        bindClickListeners();
        this.initPlayers();
        // The chat type has to be resolved here, before the layout below is chosen from it.
        initChatType();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Any chat type other than 1 or 3 falls back to the type 2 layout.
        if (chatType == 1) {
            layout_live_take_two_audice_fragment_type1.setVisibility(View.VISIBLE);
        } else if (chatType == 3) {
            layout_live_take_two_audice_fragment_type3.setVisibility(View.VISIBLE);
        } else {
            layout_live_take_two_audice_fragment_type2.setVisibility(View.VISIBLE);
        }
        svgaTipsShown = new PrefsStore("common").getBoolean("isShowedSvgaTips");
        lastRefreshTime = new PrefsStore("common").getLong("lastShowTipsTime");
        tipsShownCount = new PrefsStore("common").getInt("showTipsNumApp");
        // Example: if the last tip was shown more than TIPS_INTERVAL_MILLIS ago, the count goes
        // back to 0 both in memory and in prefs.
        long dTime = System.currentTimeMillis() - lastRefreshTime;
        // The tips counter starts over once the interval since the last shown tip has passed
        if (dTime > TimeUtils.TIPS_INTERVAL_MILLIS) {
            tipsShownCount = 0;
            new PrefsStore("common").putInt("showTipsNumApp", 0);
        }
        Logger3.debug("isShowedSvgaTips:" + svgaTipsShown + "  lastShowTipsTime:" + lastRefreshTime + "  showTipsNumApp:" + tipsShownCount);

        startBulletAnimation(false);
        checkNetworkAndLoad();
        // Marks setup as complete; it is set only after loading has started.
        initialized = true;
    }

    @Override
    public void loadData() {

    }

    public void releaseResources() {
        try {
            // Unregisters from the event bus before touching the players, so a late event cannot
            // reach a fragment whose players are already released.
            jg6.f().y(this);
            // Both slots are released and nulled; a null slot throws here and the shared catch
            // skips every step that follows, including stopAllPlayers.
            for (int i = 0; i < 2; i++) {
                playerItems[i].release();
                playerItems[i] = null;
            }
            stopAllPlayers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped before resources are released, so both players are stopped while
        // their wrappers still exist.
        stopAllPlay();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // State is reported only while the videochat tab is current and no call was started; the
        // canRequest flag makes pause and resume report once each, never twice in a row.
        if (TextUtils.equals("videochat", chatType2)) {
            if (!hasCalled) {
                if (canRequest) {
                    canRequest = false;
                    refreshChatState(2);
                }
            }
        }
        recycleMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the next pause reports state again unless a new call sets
        // it.
        hasCalled = false;
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (TextUtils.equals("videochat", chatType2)) {
            // Requests are enabled again only if a pause turned them off, so repeated resumes do
            // not send duplicate refreshes.
            if (!canRequest) {
                canRequest = true;
                refreshChatState(1);
            }
        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    @c2(api = 17)
    public void onEventBus(AppForegroundEvent appForegroundEvent) {
        if (appForegroundEvent != null) {
            try {
                // While the app is in the background, playback stops and the time is stored;
                // coming back to the foreground resets it to 0, which the user event handler
                // treats as "not in background".
                if (!appForegroundEvent.isForeground) {
                    stopAllPlay();
                    busyStartTime = System.currentTimeMillis();
                } else {
                    busyStartTime = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEndEvent callBusyEvent) {
        Logger3.info("onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (callBusyEvent == null) {
            return;
        }
        // Stop every slot and report its play time; the first failure ends the loop
        try {
            for (int i = 0; i < 2; i++) {
                if (playerItems != null && playerItems[i] != null) {
                    playerItems[i].stop();
                }
                // Each slot's play time is reported even when its player is null; a missing cached
                // entity throws and ends the loop, skipping the slots that follow.
                reportPlayDuration(cachedEntities.get(i).userid, lastPlayTimes[i], cachedEntities.get(i).room_id);
            }
        } catch (Exception e) {

        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallBusyEvent callBusyEvent) {
        Logger3.info("onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (callBusyEvent == null) {
            return;
        }
        // Code 5 shows the "taken by someone else" tip, but only while requests are enabled and a
        // user id is known.
        if (callBusyEvent.code == 5) {
            if (canRequest && !TextUtils.isEmpty(currentUserId)) {
                showTipDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
            }
        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    @c2(api = 17)
    public void onEventBus(LiveUserEvent liveUserEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (!canRequest) {
            return;
        }
        // timestamp stays 0 while the app is in the foreground, so the difference below is 0 minus
        // 0 and the event is handled.
        long timestamp = 0;
        if (busyStartTime > 0) {
            timestamp = System.currentTimeMillis();
        }
        if (liveUserEvent != null) {
            // Once the app has been in the background for more than 60 seconds, user events are
            // dropped instead of being applied to a stale list.
            if (timestamp - busyStartTime > 60 * 1000) {
                return;
            }
            String userId = this.parseUserId(liveUserEvent.data);
            if (TextUtils.isEmpty(userId)) return;
            removeCachedEntity(userId);
            // Types 1 and 3 remove a user by id alone; every other type needs the whole event
            // payload.
            if (this.chatType == 1 || this.chatType == 3) {
                onUserOffline(userId);
            } else {
                onUserDisconnect(liveUserEvent.data);
            }
            // After a user leaves, more entries are requested to refill the list.
            tryLoadMore(6);
        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    @c2(api = 17)
    public void onEventBus(LiveRoomEvent liveRoomEvent) {
        if (liveRoomEvent != null) {
            if (liveRoomEvent.isShow()) {
                layoutMode = 1;
                if (canRequest) {
                    startBulletAnimation(true);
                }
            } else {
                layoutMode = 0;
                resetBulletAnimation();
            }
        }
    }

    @pg6(threadMode = ThreadMode.MAIN)
    @c2(api = 17)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        chatType2 = liveToMainTabEvent.getTabName();
        // Switching to the videochat tab always enables requests; leaving it only acts when
        // requests were enabled, so repeated tab changes away from it do nothing.
        if (TextUtils.equals("videochat", chatType2)) {
            canRequest = true;
        } else {
            if (!canRequest) {
                return;
            } else {
                canRequest = false;
            }
        }
        // Reached only when the state actually changed, so the refresh is reported once per
        // transition.
        refreshChatState(3);
        // Memory is recycled only when the tab was left, never on entering videochat.
        if (!canRequest) {
            recycleMemory();
        }
    }

    public void setIdle(final int index) {
        setPlayState(index, 0);
    }


    public void sendIndexMessage2(final int pos) {
        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    public void clearSeat(int index) {

    }


    public void startRotation(View v) {
        // One half-second counter-clockwise turn around the view's centre, with no repeat.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        v.startAnimation(rotateAnimation);
    }

    public void clearRotation(View v) {
        try {
            if (v != null) {
                v.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTipsAnimation() {
        if (this.callHelper != null) {
            this.callHelper.cancel();
            this.callHelper = null;
        }
    }


    public void setPlayState(int index, int playstate) {
        try {
            // State 1 shows the "already taken" badge and cover; any other value shows "waiting
            // for call" and hides them. The entity's playstate and string state are then kept in
            // step.
            if (playstate == 1) {
                cameraTexts[index].setVisibility(View.VISIBLE);
                callLayouts[index].setVisibility(View.VISIBLE);
                cameraTexts[index].setText("已被抢呼");
                cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_red);
                loadPrivateHeadIcon(cachedEntities.get(index).headpho, coverImages[index]);
                coverImages[index].setVisibility(View.VISIBLE);
            } else {
                cameraTexts[index].setText("等待呼叫");
                cameraTexts[index].setBackgroundResource(R.drawable.bg_videochat_state_green);
                coverImages[index].setVisibility(View.GONE);
                callLayouts[index].setVisibility(View.GONE);
            }
            cachedEntities.get(index).playstate = playstate;
            cachedEntities.get(index).state = playstate + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initChatType() {
        // The stored type wins over the field's current value; the field is the fallback used when
        // no type is stored.
        chatType = new PrefsStore("common").getIntOrDefault("video_chat_type", chatType);
        chatListJson = getArguments().getString("videochatlist");
        if (!TextUtils.isEmpty(chatListJson)) {
            try {
                // Example: "1,3" gives codes {"1","3"} and labels {"单人模式","列表模式"}; any code other
                // than 1 or 3 is labelled double mode.
                chatTypeCodes = chatListJson.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatTypeCodes != null) {
                int length = chatTypeCodes.length;
                if (length > 0) {
                    // Local flag set to 1 when the current type appears in the offered list; it is
                    // unrelated to the chatType2 field.
                    int chatType2 = 0;
                    chatTypeLabels = new String[length];
                    for (int i = 0; i < length; i++) {
                        int chatType1 = StringUtils.parseInt(chatTypeCodes[i]);
                        if (this.chatType == chatType1) {
                            chatType2 = 1;
                        }
                        if (chatType1 == 1) {
                            chatTypeLabels[i] = "单人模式";
                        } else if (chatType1 == 3) {
                            chatTypeLabels[i] = "列表模式";
                        } else {
                            chatTypeLabels[i] = "双人模式";
                        }
                    }
                    // The stored type is not offered any more, so fall back to the first one
                    if (chatType2 == 0) {
                        this.chatType = StringUtils.parseInt(chatTypeCodes[0]);
                    }
                    // The mode switch is shown only when more than one type is offered.
                    if (length == 1) {
                        modeSwitchLayout.setVisibility(View.GONE);
                    } else {
                        modeSwitchLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            this.chatType = new PrefsStore("common").getIntOrDefault("video_chat_type", chatType);
        }
        String title = "双人模式";
        if (chatType == 1) {
            title = "单人模式";
            modeText.setText("单人模式");
        } else if (chatType == 3) {
            title = "列表模式";
            modeText.setText("列表模式");
        } else {
            modeText.setText("双人模式");
        }
        // Types other than 1 and 3 keep the default double-mode title.
        switchMode(title);
    }

    public void sendVideoChatMessage(final String userId, final String targetId) {
        // Both senders do nothing until lastUserId is set, even when valid ids are passed in.
        if (TextUtils.isEmpty(lastUserId)) {
            return;
        }
        Task2.runInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A room id gets a video chat message at most once; it is added to the set before
                // sending, so a send that fails is not retried.
                if (!getRoomIds(LiveTakeTwoAudiceFragment2.this).contains(targetId)) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId)) {
                        getRoomIds(LiveTakeTwoAudiceFragment2.this).add(targetId);
                        new ChatSender(userId, 1).send(new CustomMessage(targetId, getMessage(LiveTakeTwoAudiceFragment2.this), 2, "videochat_msg"), null);
                    }
                }
                return null;
            }
        });
    }

    public void sendLeaveMessage(final String userId, final String targetId) {
        if (TextUtils.isEmpty(lastUserId)) {
            return;
        }
        Task2.runInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId)) {
                    new ChatSender(userId, 1).send(new CustomMessage(targetId, "离开了房间", 3, "videochat_msg_notification"), null);
                }
                return null;
            }
        });
    }


    public void bindClickListeners() {
        for (int i = 0; i < 2; i++) {
            // Tags carry the slot index so one listener design serves both seats; handlers read
            // the tag back as an int.
            hangUpLayouts[i].setTag(i);
            videoViews[i].setTag(i);
            cameraLayouts[i].setTag(i);
            closeLayouts[i].setTag(i);
            hangUpLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        VoicePlayer2.stop();
                        playerItems[index].stop();
                        ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).playstate = 0;
                        startRoomPlayback(LiveTakeTwoAudiceFragment2.this, ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).userid, getTimestamps(LiveTakeTwoAudiceFragment2.this)[index], ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).room_id);
                        hidePlayView(index);
                        showItemViews(index);
                        resetItemViews(index);
                        sendIndexMessage2(index);

                        // The entity's push url is removed from both retry maps so the next play
                        // on this slot starts without retry state.
                        if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null) {
                            if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url)) {
                                getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url);
                            }
                        }
                        getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).push_url);
                        startPlay(index, 1);
                        if (tipLayout != null && tipLayout.getVisibility() != View.GONE) {
                            tipLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            videoViews[i].setOnClickListener(itemClickListener);
            // A keyed tag is used because the plain tag on this view slot space is read as an
            // index elsewhere; the key value must match the read below.
            avatarViews[i].setTag(-300747386, i);
            avatarViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLiveVisible(LiveTakeTwoAudiceFragment2.this, true);
                    int index = (int) v.getTag(-300747386);
                    IntentNavigator.openOtherUserInfo(getContext(), ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).userid);
                }
            });

            contentLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        String memosound = ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(index)).getMemosound();
                        if (StringUtils.isEmpty(memosound)) {
                            ToastUtil2.show("对方未上传语音签名");
                            return;
                        }
                        // Playback needs a non-zero music volume; otherwise the user is asked to
                        // turn it up.
                        int music = VoicePlayer2.getMusicVolume(audioManager);
                        if (music > 0) {
                            VoicePlayer2.stop();
                            // Both slots are reset before the chosen one is marked, so only one
                            // voice signature appears active.
                            for (int i1 = 0; i1 < 2; i1++) {
                                sendIndexMessage2(i1);
                            }
                            sendIndexMessage(index);
                            playAsync(memosound, index);
                        } else {
                            ToastUtil2.showWithIcon("请调大音量后播放", R.drawable.toast_volume_icon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void removeEntity(String pUserId) {
        try {
            Iterator<LiveTakeTwoEntity> iterator = entityList.iterator();
            while (iterator.hasNext()) {
                // Every entry with a matching user id is removed, not only the first one; a null
                // id only matches entries whose id is also null.
                if (TextUtils.equals(iterator.next().getUserid(), pUserId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void followUser(final String userId) {
        // A null id is ignored; an empty id is still sent.
        if (userId == null) {
            return;
        }
        new UserApi2().followFriend(AccountManager.getInstance().getUserId(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                UserInfoCache.saveFollowState(userId, "Y");
                ToastUtil2.show("关注成功");
                Logger3.info("followFriend onSuccess");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger3.info("followFriend error");
                // errCode -1 is treated as a connection failure; other codes show the server
                // message.
                if (errCode == -1) {
                    ToastUtil2.show("网络连接失败");
                } else {
                    ToastUtil2.show(errMsg);
                }
            }
        });
    }

    public void restartPlayer(int i) {
        try {
            resetItemViews(i);
            showItemViews(i);
            // Views are reset before the player is stopped; a slot with no player only has its
            // views reset.
            if (playerItems != null && playerItems.length > 0) {
                if (playerItems[i] != null) {
                    playerItems[i].stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
