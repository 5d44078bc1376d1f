/*
 * Shows up to two live video streams side by side, lets the viewer skip a stream, hear a user's
 * voice note or start a call, and keeps both slots filled from a server-fed queue.
 * fetchLiveUserList appends users to liveUserList, fillPlayList and fillEntryFromQueue move them
 * into the slots held in currentUserList, and startPlay plays each slot through its PlayerWrapper;
 * a failed stream is marked invalid by resetUserEntry so it can be refilled. A Timer and the shake
 * listener post work to uiHandler, whose message codes run refills, refetches and animations on
 * the main thread. onDataReady must run before the other view methods because it allocates every
 * per-slot array, and setUserVisibleHint starts and stops the whole cycle.
 */
package com.mm.michat.liveroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.GuideBuilder;
import unnamed.TextValidator;
import androidx.annotation.RequiresApi;
import unnamed.CallEndEvent;
import unnamed.GuideController;
import unnamed.PlayerWrapper;
import unnamed.LiveRoomUtils;
import unnamed.AccountManager;
import unnamed.ShakeDetector;
import unnamed.GuideListener;
import unnamed.LiveTakeTwoApi;
import unnamed.CallDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PlayerCallback;
import unnamed.GuideLayoutListener;
import unnamed.UserInfoCache;
import unnamed.VoicePlayListener;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.GuideBuilder2;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.ChoiceDialog;
import unnamed.VoicePlayer2;
import unnamed.AppForegroundEvent;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import unnamed.CallBusyEvent;
import unnamed.LiveUserEvent;
import unnamed.JsonUtils;

/**
 * All state lives in this instance and is read and changed from main-thread callbacks, the
 * uiHandler or the timer's posted runnable; playVoice's worker thread only posts messages back.
 */
public class LiveTakeTwoAudiceFragmentK1 extends BaseFragment2 {

    /**
     * Shown instead of oftenLayout only when isSpecialApp() is true; shakeAnimalView then swings
     * while the fragment is visible.
     */
    public LinearLayout specLayout;
    public ImageView shakeAnimalView;

    public static final String TITLE_KEY = "title";
    private final String logTag = getClass().getSimpleName();
    @BindView(R.id.flow_layout)
    public TagFlowLayout flow_layout;
    /**
     * Number of playback slots; every per-slot array is allocated with this length, and loops over
     * the layouts' three-entry id arrays stop at this count.
     */
    private final int pageSize = 2;
    public CircleImageView headIconView;


    public RoundButton startButton;
    public RoundButton guideStartButton;
    public RelativeLayout noUserLayout;
    public RelativeLayout oftenLayout;
    public GridLayout gridLayout;
    public TextView titleTextView;
    public TextView noticeTipsView;

    /**
     * Per-slot arrays, all indexed by the same slot number (0 or 1) and filled in onDataReady,
     * initViews and initPlayers; until then they are null and any slot method fails inside its own
     * try block.
     */
    public RoundButton[] connectButtons = null;
    public TXLivePlayer[] players = null;
    public PlayerWrapper[] playerControllers = null;
    public TXCloudVideoView[] videoViews = null;
    public RelativeLayout[] closeLayouts = null;
    public TextView[] nicknameViews = null;
    public TextView[] ageViews = null;
    public LinearLayout[] priceLayouts = null;
    public TextView[] priceViews = null;
    public AVLoadingIndicatorView[] loadingViews = null;
    public RelativeLayout[] videoLayouts = null;
    public RelativeLayout[] voiceLayouts = null;
    public ImageView[] playVoiceStatusViews;
    public AnimationDrawable[] animationDrawables = null;
    /**
     * Queue of candidate users not yet shown; fetches append to it and fillEntryFromQueue always
     * takes from its head.
     */
    private List<LiveTakeTwoEntity> liveUserList = new ArrayList();
    /**
     * Users currently occupying the slots, with list index equal to slot index; an entry whose
     * urlValid flag is false marks a slot that the timer or fillPlayList may refill.
     */
    private List<LiveTakeTwoEntity> currentUserList = new ArrayList();
    private List<String> tagList;
    /**
     * Set when a slot's connect button is tapped and read later by the call dialog and the busy
     * dialog, so both act on the user last tapped rather than on a parameter.
     */
    private String selectedUserId = "";
    /**
     * Gate for startPlay: while false no stream is started, so refills done in the background only
     * update data and the views wait for the next visible pass.
     */
    private boolean userVisible = false;
    private int visibleCount = 0;
    public String freePrice = "0";
    private Timer refreshTimer = null;
    public int refreshInterval = LiveConstants.heartbeatTimeoutMs;
    /**
     * Incremented by each timer tick that finds no valid slot; message 1 uses its parity to
     * alternate between the grid and the empty-state layout.
     */
    public int toggleCount = 0;
    public ShakeDetector shakeDetector = null;
    public Vibrator vibrator = null;
    /**
     * True during the delay after a shake; the refresh timer skips its refetch while it is set, so
     * the shake's own refetch is not doubled.
     */
    public boolean isShaking = false;
    public AudioManager audioManager = null;
    /**
     * Static copy of the argument passed to newInstance, so it is shared by every instance and
     * overwritten by each new one.
     */
    public static SysParamBean sysParam;
    /**
     * Time the fragment was last hidden; clearStalePlayList compares it with now, and its initial
     * 0 makes the first visible pass count as longer than 30 seconds.
     */
    public long lastHiddenTime = 0;

    @Override
    public int getContentView() {
        return R.layout.live_take_two_audice_fragment_k1;
    }

    @Override
    public void initData() {

    }

    /**
     * Stores the parameter both in the arguments bundle under the "title" key and in the static
     * sysParam field.
     */
    public static LiveTakeTwoAudiceFragmentK1 newInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("title", sysParamBean);
        sysParam = sysParamBean;
        LiveTakeTwoAudiceFragmentK1 fragment = new LiveTakeTwoAudiceFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Glide is told to skip its memory cache and keep only the decoded resource on disk, so a
     * changed head photo at the same url is reloaded from disk or network; any exception from
     * Glide is logged and the view keeps its previous image.
     */
    public static void loadHeadImage(String headpho, ImageView imageView) {
        try {
            Glide.with(imageView.getContext())
                    .load(headpho).placeholder(R.drawable.head_default).priority(Priority.HIGH).dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each setter writes the entry's own value back onto the same entry, so the net change is that
     * the slot keeps its user data but has urlValid false, which lets fillPlayList, refreshPlayers
     * and the refresh timer treat the slot as free.
     */
    public void resetUserEntry(int index) {
        try {
            LiveTakeTwoEntity result = currentUserList.get(index);
            currentUserList.get(index).setUserid(result.getUserid());
            currentUserList.get(index).setPush_url(result.getPush_url());
            currentUserList.get(index).setPrice(result.getPrice());
            currentUserList.get(index).setNickname(result.getNickname());
            currentUserList.get(index).setHeadpho(result.getHeadpho());
            currentUserList.get(index).setAge(result.getAge());
            currentUserList.get(index).setMemosound(result.getMemosound());
            currentUserList.get(index).setUrlValid(false);
            currentUserList.get(index).setRoom_id(result.getRoom_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the head of the queue into the existing slot entry in place instead of swapping
     * objects, marks the slot valid, then removes every queued entry with that user id. With an
     * empty queue nothing changes, and an index past the end of currentUserList throws and is only
     * logged.
     */
    public void fillEntryFromQueue(int index) {
        try {
            if (this.liveUserList.size() > 0) {
                LiveTakeTwoEntity result = this.liveUserList.get(0);
                currentUserList.get(index).setUserid(result.getUserid());
                currentUserList.get(index).setPush_url(result.getPush_url());
                currentUserList.get(index).setPrice(result.getPrice());
                currentUserList.get(index).setNickname(result.getNickname());
                currentUserList.get(index).setHeadpho(result.getHeadpho());
                currentUserList.get(index).setAge(result.getAge());
                currentUserList.get(index).setMemosound(result.getMemosound());
                currentUserList.get(index).setUrlValid(true);
                currentUserList.get(index).setRoom_id(result.getRoom_id());
                removeLiveUser(result.getUserid());
                for (int i = 0; i < currentUserList.size(); i++) {
                    Log.i(logTag, "currentLiveTakeTwoEntitiesList add " + currentUserList.get(i).getUserid());
                }
                for (int i = 0; i < liveUserList.size(); i++) {
                    Log.i(logTag, "liveTakeTwoEntitiesList remove " + liveUserList.get(i).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only replaces the notice text when TextValidator accepts the message, so an empty server
     * message leaves the previous notice visible.
     */
    public void showNotice(String error) {
        try {
            if (TextValidator.isValid(error)) {
                noticeTipsView.setText(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First pass (no slots yet): takes up to pageSize users from the queue, e.g. a queue of 3
     * fills slots 0 and 1 and leaves 1 queued, removes them from the queue and starts each. Later
     * passes refill invalid slots first and then grow the list toward two slots.
     */
    public void fillPlayList() {
        try {
            if (currentUserList.size() == 0) {                  // 第一次初始化列表
                if (this.liveUserList.size() >= pageSize) {
                    for (int i = 0; i < pageSize; i++) {
                        currentUserList.add(liveUserList.get(i));
                    }
                } else {
                    for (int i = 0; i < liveUserList.size(); i++) {
                        currentUserList.add(liveUserList.get(i));
                    }
                }
                for (int i = 0; i < currentUserList.size(); i++) {
                    removeLiveUser(currentUserList.get(i).getUserid());
                    startPlay(i);
                }
            } else {
                // A slot is refilled only if the queue has an entry; otherwise fillEntryFromQueue
                // leaves it invalid and startPlay returns after showing the spinner.
                for (int i = 0; i < currentUserList.size(); i++) {
                    if (!currentUserList.get(i).getUrlValid()) {
                        Log.i(logTag, "find invalid url ");
                        fillEntryFromQueue(i);
                        startPlay(i);
                    }
                }
                int liveListLen = liveUserList.size() >= 1 ? 1 : 0;           // 有候选主播时补齐播放位置
                // Adds at most one slot: with one slot and a non-empty queue the loop runs once
                // for i = 1; with an empty queue liveListLen is 0 and the loop does not run; with
                // two slots it never runs.
                for (int i = currentUserList.size(); i <= liveListLen; i++) {
                    currentUserList.add(liveUserList.get(0));
                    startPlay(i);
                    removeLiveUser(liveUserList.get(0).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides how much state survives being hidden: away 5 to 30 seconds keeps the queue but
     * rebuilds the slots from it, away over 30 seconds drops both lists so the timer must fetch
     * again, and 5 seconds or less keeps everything.
     */
    public void clearStalePlayList() {
        try {
            long diff = System.currentTimeMillis() - this.lastHiddenTime;
            Log.i(logTag, "clearCurrentPlayList = " + diff);
            // Example: hidden for 12 seconds gives diff 12000, which takes this branch; hidden for
            // 40 seconds gives 40000 and takes the next one.
            if (diff > 5 * 1000 && diff <= 30 * 1000) {
                if (currentUserList.size() > 0) {
                    this.currentUserList.clear();
                    // Because currentUserList was just cleared, fillPlayList takes its first-pass
                    // branch and refills up to two slots from the queue.
                    fillPlayList();
                    Log.i(logTag, "clear current data");
                }
            } else if (diff > 30 * 1000) {
                Log.i(logTag, "clear all data");
                this.currentUserList.clear();
                this.liveUserList.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every slot entry with this user id, which also shifts later entries down one slot
     * index.
     */
    public void removeCurrentUser(String userId) {
        try {
            Iterator iterator = currentUserList.iterator();
            while (iterator.hasNext()) {
                if (((LiveTakeTwoEntity) iterator.next()).getUserid().equals(userId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes all queued entries for the user, so duplicates that came from repeated fetches go in
     * one call.
     */
    public void removeLiveUser(String userId) {
        try {
            Iterator iterator = liveUserList.iterator();
            while (iterator.hasNext()) {
                if (((LiveTakeTwoEntity) iterator.next()).getUserid().equals(userId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When both slots show the same user, slot 1 is dropped; then any queued copies of the slot
     * users are removed so the same user is not queued again.
     */
    public void removeDuplicateUsers() {
        try {
            if (currentUserList.size() == 2 && currentUserList.get(0).getUserid().equals(currentUserList.get(1).getUserid())) {
                currentUserList.remove(1);
            }
            for (int i=0;i<currentUserList.size();i++){
                removeLiveUser(currentUserList.get(i).getUserid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregisters from EventBus, which initView registered, and releases each slot's controller;
     * an exception on one slot skips the rest of the loop.
     */
    public void releasePlayers() {
        try {
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < pageSize; i++) {
                this.playerControllers[i].release();
                playerControllers[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*关注主播*/
    public void followUser(String userId) {
        // A null id is ignored; it happens when no connect button has been tapped yet.
        if (userId == null) {
            return;
        }
        UserApi2 userApi2 = new UserApi2();
        userApi2.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the follow state is cached as "Y" for this user so other screens can
                // read it without a request.
                UserInfoCache.setFollowStatus(userId, "Y");
                ToastUtil2.show("关注成功");
                Log.i(logTag, "followFriend onSuccess");
            }

            @Override
            public void onFail(int ret, String msg) {
                Log.i(logTag, "followFriend error");
                // A return code of -1 gets a fixed network message; other failures show the
                // server's text.
                if (ret == -1) {
                    ToastUtil2.show("网络连接失败");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Counts slots whose entry has urlValid true; the result is between 0 and
     * currentUserList.size().
     */
    public int countValidUrls() {
        int count = 0;
        try {
            for (int i = 0; i < currentUserList.size(); i++) {
                if (currentUserList.get(i).getUrlValid()) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * type 1 marks a refresh: the slots are cleared and rebuilt from the new data and the result
     * effect is played; type 0 only appends to the queue. lastid is sent as given; the refresh
     * timer passes a number derived from the list sizes.
     */
    public void fetchLiveUserList(final int type, String lastid) {
        Log.i(logTag, "start getLiveUserList");
        LiveTakeTwoApi.getInstance().getLiveUserList(lastid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(logTag, "data = " + data);
                // Set first so the empty-state layout already carries this text if the response
                // turns out to have no users.
                noticeTipsView.setText("暂无匹配对象，到其它地方看看~");
                try {
                    LiveTakeTwoUserListJson jsonobj = JsonUtils.fromJson(data, LiveTakeTwoUserListJson.class);
                    if (jsonobj != null) {
                        if (jsonobj.getData().size() > 0) {
                            startButton.setVisibility(View.GONE);
                            gridLayout.setVisibility(View.VISIBLE);
                            noUserLayout.setVisibility(View.GONE);
                            // Each returned user becomes a new entry marked valid; its push url
                            // arrives Base64-encoded and is decoded to a String here before use.
                            // Entries are appended, so a user can be queued twice until the purge
                            // below.
                            for (int i = 0; i < jsonobj.getData().size(); i++) {
                                LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                                entity.setAge(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getAge());
                                entity.setHeadpho(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getHeadpho());
                                entity.setNickname(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getNickname());
                                entity.setPrice(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getPrice());
                                entity.setMemosound(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getMemosound());
                                entity.setUrlValid(true);
                                entity.setRoom_id(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getRoom_id());
                                String pushurl = new String(Base64Util.decode(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getPush_url()));
                                Log.i(logTag, "getLiveUserList url =   " + pushurl);
                                entity.setPush_url(pushurl);
                                entity.setUserid(((LiveTakeTwoUserListJson.DataBean) jsonobj.getData().get(i)).getUserid());
                                liveUserList.add(entity);
                            }
                            // Users already playing in a valid slot are dropped from the queue so
                            // they are not put into the other slot as well.
                            for (int k = 0; k < currentUserList.size(); k++) {
                                if (currentUserList.get(k).getUrlValid()) {
                                    removeLiveUser(currentUserList.get(k).getUserid());
                                }
                            }
                            if (type == 1) {                                                 // 如果是刷新
                                if (currentUserList != null) {                          // 使用新数据
                                    currentUserList.clear();
                                }
                                if (userVisible) {
                                    enableAudioMode();
                                }
                            }
                            fillPlayList();
                        }
                        // Layouts are adjusted only when one or both slots hold a valid url.
                        if (countValidUrls() == 1 || countValidUrls() == pageSize) {
                            try {
                                if (countValidUrls() == 0) {                    // 如果没有有效的流地址了，隐藏View
                                    for (int k = countValidUrls(); k < pageSize; k++) {
                                        videoLayouts[k].setVisibility(View.INVISIBLE);
                                    }
                                } else if (countValidUrls() == 1) {             // 如果只有一个有效的流地址，隐藏仍在加载的View
                                    // With one valid stream, a slot whose spinner is still showing
                                    // is hidden so only the playing stream is visible.
                                    for (int k = 0; k < pageSize; k++) {
                                        if (loadingViews[k].getVisibility() == View.VISIBLE) {
                                            videoLayouts[k].setVisibility(View.INVISIBLE);
                                        } else {
                                            videoLayouts[k].setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    for (int k = 0; k < 2; k++) {
                                        videoLayouts[k].setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("TAG", " current " + currentUserList.size() + " List " + liveUserList.size() + " Count " + countValidUrls());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int retCode, String eMsg) {
                // On failure a refresh still plays the result effect so the shake gets its
                // feedback.
                Log.i(logTag, "getLiveUserList error type = " + type + eMsg + "-" + retCode);
                if (type == 1) {
                    if (userVisible) {
                        enableAudioMode();
                    }
                }
                // These two codes only update the notice text and keep the timer running, so the
                // next tick tries again.
                if (retCode == -99 || retCode == -98) {
                    noticeTipsView.setText(eMsg);
                    return;
                }
                // On -1 playback and the refresh timer both stop; only a later visible pass
                // restarts the timer.
                if (retCode == -1) {
                    showNotice(eMsg);
                    stopAllPlayers();
                    cancelRefreshTimer();
                    return;
                }
            }
        });
    }

    /**
     * Hides the video surface while keeping the rest of the slot; showPlayView reverses it once
     * the first frame arrives.
     */
    public void hidePlayView(int index) {
        try {
            videoViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "hidePlayView index = " + e.toString());
        }
    }

    public void hideLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every piece of slot info including the video surface, leaving only the container and
     * whatever loading view is shown.
     */
    public void hideSlot(int index) {
        try {
            closeLayouts[index].setVisibility(View.GONE);
            ageViews[index].setVisibility(View.GONE);
            connectButtons[index].setVisibility(View.GONE);
            nicknameViews[index].setVisibility(View.GONE);
            priceViews[index].setVisibility(View.GONE);
            priceLayouts[index].setVisibility(View.GONE);
            videoViews[index].setVisibility(View.GONE);
            voiceLayouts[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates one player and one controller per slot; it must follow initViews because each
     * controller receives that slot's video view.
     */
    public void initPlayers() {
        Log.i(logTag, "initConfig");
        for (int i = 0; i < pageSize; i++) {
            players[i] = new TXLivePlayer(getActivity());
            playerControllers[i] = new PlayerWrapper(players[i], videoViews[i]);
        }
        Log.i(logTag, "freePrice = " + freePrice);
    }

    /**
     * The guide page's own start button removes the overlay through the controller passed to
     * onLayoutInflated; the changed listener only logs.
     */
    public void initGuideMask() {
        GuideBuilder.with(getActivity()).setLabel(logTag).alwaysShow(false)
                .setShowCounts(1).addGuidePage(
                GuideBuilder2.create().setCancelable(false)
                        .setLayoutRes(R.layout.live_audice_view_guide, R.id.btn_start)
                        .setCallback(new GuideLayoutListener() {           // 遮罩层显示
                            @Override
                            public void onLayoutInflated(View view, final GuideController controller) {
                                Log.i(logTag, "initMaskView  onLayoutInflated v");
                                guideStartButton = (RoundButton) view.findViewById(R.id.btn_guide_start);
                                guideStartButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(logTag, "close  click");
                                        controller.remove();
                                    }
                                });
                            }
                        })
        )
                .setOnGuideChangedListener(
                        new GuideListener() {
                            @Override
                            public void onShowed(GuideController controller) {
                                Log.i(logTag, "initMaskView  onShowed ");

                            }

                            @Override
                            public void onRemoved(GuideController controller) {
                                Log.i(logTag, "initMaskView  onRemoved ");
                            }
                        }
                )
                .show();
    }

    /**
     * Looks up views by id, using the three-entry id arrays only up to pageSize; it must run after
     * onDataReady has allocated the arrays, or the assignments in the loop throw.
     */
    public void initViews() {
        oftenLayout = (RelativeLayout) findViewById(R.id.layout_often);
        specLayout = (LinearLayout) findViewById(R.id.layout_spec);
        shakeAnimalView = (ImageView) findViewById(R.id.img_shake_animal);
        noticeTipsView = (TextView) findViewById(R.id.txt_notice_tips);
        if (isSpecialApp()) {
            oftenLayout.setVisibility(View.GONE);
            specLayout.setVisibility(View.VISIBLE);
        } else {
            specLayout.setVisibility(View.GONE);
        }
        noUserLayout = (RelativeLayout) findViewById(R.id.layout_no_user);
        gridLayout = (GridLayout) findViewById(R.id.layout_grid);
        Integer connectBtnID[] = {R.id.rb_connect1, R.id.rb_connect2, R.id.rb_connect3};
        Integer videoViewID[] = {R.id.video_view1, R.id.video_view2, R.id.video_view3};
        Integer closeBtnID[] = {R.id.close1, R.id.close2, R.id.close3};
        Integer ageID[] = {R.id.txt_age1, R.id.txt_age2, R.id.txt_age3};
        Integer nicknameID[] = {R.id.txt_nickname1, R.id.txt_nickname2, R.id.txt_nickname3};
        Integer priceID[] = {R.id.txt_price1, R.id.txt_price2, R.id.txt_price3};
        Integer priceLayoutID[] = {R.id.layout_price1, R.id.layout_price2, R.id.layout_price3};
        Integer loadViewID[] = {R.id.av_loading1, R.id.av_loading2, R.id.av_loading3};
        Integer videoLayoutID[] = {R.id.layout_view1, R.id.layout_view2, R.id.layout_view3};
        Integer playVoiceID[] = {R.id.play_voice1, R.id.play_voice2, R.id.play_voice3};
        Integer voiceStatusID[] = {R.id.img_play_voice_status1,
                R.id.img_play_voice_status2,
                R.id.img_play_voice_status3};
        for (int i = 0; i < pageSize; i++) {
            connectButtons[i] = (RoundButton) findViewById(connectBtnID[i]);
            videoViews[i] = (TXCloudVideoView) findViewById(videoViewID[i]);
            closeLayouts[i] = (RelativeLayout) findViewById(closeBtnID[i]);
            ageViews[i] = (TextView) findViewById(ageID[i]);
            nicknameViews[i] = (TextView) findViewById(nicknameID[i]);
            priceViews[i] = (TextView) findViewById(priceID[i]);
            priceLayouts[i] = (LinearLayout) findViewById(priceLayoutID[i]);
            loadingViews[i] = (AVLoadingIndicatorView) findViewById(loadViewID[i]);
            videoLayouts[i] = (RelativeLayout) findViewById(videoLayoutID[i]);
            voiceLayouts[i] = (RelativeLayout) findViewById(playVoiceID[i]);
            playVoiceStatusViews[i] = (ImageView) findViewById(voiceStatusID[i]);
        }
        // Each slot container is made visible with its contents hidden and the spinner running, so
        // an empty slot shows a loading state until a stream starts.
        for (int i = 0; i < pageSize; i++) {
            videoLayouts[i].setVisibility(View.VISIBLE);
            hideSlot(i);
            showLoading(i);
        }
        headIconView = (CircleImageView) findViewById(R.id.img_head_icon);
        LiveRoomUtils.loadImageWithPlaceholderKey(UserSession.getInstance().getSelfHeadpho(), headIconView, UserSession.getInstance().getUserSex());
        initGuideMask();
    }


    /**
     * Returns true only when the running application's package name equals that literal; this
     * switches on the shake layout, shake detection and the vibrator.
     */
    public boolean isSpecialApp() {
        if (MiChatApplication.getInstance().getPackageName().equals("com.mm.yaoyiyao")) {
            return true;
        }
        return false;
    }

    public void reportCallEvent(String userid, String nickname, String headpho) {
        // Starts a call to the chosen user with the fixed values 1000 and "liveMode" and an empty
        // fourth argument.
        CallLauncher.startCallSimple(getContext(), 1000, userid, "liveMode", "", nickname, headpho);
    }

    /**
     * Plays the result effect only when no voice is already playing, so it never interrupts a
     * voice note.
     */
    public void enableAudioMode() {
        if (!VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.RESULT_EFFECT);
        }
    }

    /**
     * Plays the shake effect, again only when nothing is playing.
     */
    public void disableAudioMode() {
        if (!VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.SHAKE_EFFECT);
        }
    }

    /**
     * Handles a server message that a user left: the user is purged from the queue, and if they
     * hold a slot that slot is stopped, marked invalid, and refilled from the queue and restarted
     * while visible. A missing or empty userid ends it early.
     */
    public void removeUserFromJson(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String userid = "";
            if (json.has("userid")) {
                userid = json.getString("userid");
            }
            if (StringUtils.isEmpty(userid)) {
                return;
            }
            int index = -1;
            for (int i = 0; i < liveUserList.size(); i++) {
                removeLiveUser(userid);
            }

            // Stops at the first matching slot, so after removeDuplicateUsers at most one slot is
            // affected.
            for (int i = 0; i < currentUserList.size(); i++) {
                if (currentUserList.get(i).getUserid().equals(userid)) {
                    index = i;
                    Log.i(logTag, "find will del index = " + index);
                    break;

                }
            }
            // The user was only queued, so purging the queue was enough.
            if (index == -1) {
                return;
            }
            stopPlay(index);
            resetUserEntry(index);
            // If the queue is empty the slot stays invalid and the refresh timer refills it once
            // new users arrive.
            if (liveUserList.size() > 0) {
                fillEntryFromQueue(index);
                if (userVisible) {
                    startPlay(index);
                }
            } else {
                resetUserEntry(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the detector only once; stopShakeDetection sets it back to null so the next visible
     * pass builds a new one.
     */
    public void startShakeDetection() {
        try {
            if (this.shakeDetector != null) {
                return;
            }
            shakeDetector = new ShakeDetector(getActivity());
            shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    Log.i(logTag, " shake start");
                    // A shake discards both slots at once; the refetch posted after the delay
                    // rebuilds them.
                    stopAllPlayers();                // 停止所有播放器
                    if (currentUserList != null) {  // 重置列表数据
                        currentUserList.clear();
                    }
                    // Detection is paused during the delay so repeated shakes within it are
                    // ignored.
                    shakeDetector.stop();
                    disableAudioMode();
                    vibrateDevice();
                    isShaking = true;
                    // After pollIntervalMs the vibration is cancelled, detection resumes, message
                    // 2 fetches a fresh list as a refresh (type 1) and isShaking is cleared so
                    // timer fetches resume.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveTakeTwoAudiceFragmentK1.this.vibrator != null) {
                                LiveTakeTwoAudiceFragmentK1.this.vibrator.cancel();
                            }
                            if (shakeDetector != null) {
                                shakeDetector.start();

                            }
                            uiHandler.sendEmptyMessage(2);
                            isShaking = false;
                        }
                    }, (long) LiveConstants.pollIntervalMs);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each per-slot view is tagged with its slot index, so the shared listeners read the slot back
     * from the tapped view instead of capturing the loop variable.
     */
    public void bindListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button fetches in append mode with an empty lastid.
                fetchLiveUserList(0, "");
            }
        });
        for (int i = 0; i < pageSize; i++) {
            closeLayouts[i].setTag(Integer.valueOf(i));
            connectButtons[i].setTag(Integer.valueOf(i));
            videoViews[i].setTag(Integer.valueOf(i));
            voiceLayouts[i].setTag(Integer.valueOf(i));
            // Skipping a slot stops its voice and stream, shows the loading state and puts the
            // queue head in that slot. If the queue is empty the slot keeps its current valid
            // entry and startPlay plays the same user again.
            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(logTag, "mCloseList index = " + view.getTag());
                    try {
                        int index = (Integer) view.getTag();
                        VoicePlayer2.stop();
                        playerControllers[index].stop();
                        hidePlayView(index);
                        showLoading(index);
                        LiveTakeTwoAudiceFragmentK1.this.hideSlot(index);
                        fillEntryFromQueue(index);
                        startPlay(index);
                        sendStopAnimation(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The tapped user's id is stored before the dialog opens because onConfirm reads
            // selectedUserId; an empty id stores the empty string and shows no dialog.
            connectButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(logTag, "mPlayerViewList index = " + view.getTag());
                    try {
                        int index = (Integer) view.getTag();
                        selectedUserId = currentUserList.get(index).getUserid();
                        if (!TextUtils.isEmpty(currentUserList.get(index).getUserid())) {
                            showUserDialog(currentUserList.get(index).getNickname(), currentUserList.get(index).getPrice(), currentUserList.get(index).getHeadpho());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A missing voice url or zero volume only shows a toast; otherwise any playing voice
            // is stopped, all slot animations are reset, and this slot's animation and playback
            // start.
            voiceLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (Integer) v.getTag();
                        String voiceUrl = currentUserList.get(index).getMemosound();
                        Log.i(logTag, "mPlayVoiceList voice url = " + voiceUrl);
                        if (StringUtils.isEmpty(voiceUrl)) {
                            ToastUtil2.show("对方未上传语音签名");
                            return;
                        } else if (VoicePlayer2.getVolume(audioManager) <= 0) {
                            ToastUtil2.showShortImgToast("请调大音量后播放", R.drawable.toast_volume_icon);
                            return;
                        } else {
                            VoicePlayer2.stop();
                            for (int i = 0; i < pageSize; i++) {
                                sendStopAnimation(i);
                            }
                            sendStartAnimation(index);
                            playVoice(voiceUrl, index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Caches the status image's background as an AnimationDrawable and shows frame 1, the frame
     * also used as the stopped state by message 5; a background that is not an AnimationDrawable
     * throws and is only logged.
     */
    public void setAnimationDrawable(int index) {
        if (this.animationDrawables == null) {
            return;
        }

        try {
            this.animationDrawables[index] = (AnimationDrawable) playVoiceStatusViews[index].getBackground();
            this.animationDrawables[index].selectDrawable(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming dismisses the dialog and starts a call to selectedUserId, using the nickname and
     * photo passed here; cancelling only dismisses.
     */
    public void showUserDialog(final String nickname, String money, final String headpho) {
        CallDialog callDialog = new CallDialog(getActivity(), R.style.CustomNewDialog, nickname, money, headpho, new CallDialog.CallDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                reportCallEvent(selectedUserId, nickname, headpho);
            }
        });
        callDialog.setNickname(nickname);
        callDialog.show();
    }

    @Override
    public boolean getUserVisibleHint() {
        boolean visible = super.getUserVisibleHint();
        Log.i(logTag, "getUserVisibleHint = " + visible);
        return visible;
    }

    public void showPlayView(int index) {
        try {
            videoViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for the event handlers below; releasePlayers, called from onDestroy, unregisters.
     */
    @Override
    public void initView() {
        Log.i(logTag, "initView");
        EventBus.getDefault().register(this);
    }

    public void showLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the slot's info visible and fills age, nickname and price; the voice button shows only
     * when the entry has a voice url.
     */
    public void showUserInfo(int index, LiveTakeTwoEntity entity) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            priceLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            connectButtons[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(entity.getMemosound())) {
                voiceLayouts[index].setVisibility(View.VISIBLE);
            } else {
                voiceLayouts[index].setVisibility(View.GONE);
            }
            ageViews[index].setText(entity.getAge());
            nicknameViews[index].setText(entity.getNickname());
            priceViews[index].setText(entity.getPrice());
            setAnimationDrawable(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSlotInfo(int index) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Choosing the submit button follows selectedUserId, the user last tapped; either choice
     * dismisses the dialog.
     */
    public void showCallBusyDialog(String title, String msg) {
        new ChoiceDialog(getActivity(), R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean select) {
                if (select) {
                    dialog.dismiss();
                    followUser(selectedUserId);
                    return;
                }
                dialog.dismiss();
            }
        }).builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText("关注").setCancelText("取消").setTitleText(title).show();
    }

    /**
     * Resumes playback of the slots: duplicates go first, then invalid entries are dropped from
     * the slot list, and each remaining slot is started (startPlay returns early when userVisible
     * is false).
     */
    public void refreshPlayers() {
        try {
            removeDuplicateUsers();
            for (int i = 0; i < currentUserList.size(); i++) {
                if (!currentUserList.get(i).getUrlValid()) {
                    removeCurrentUser(currentUserList.get(i).getUserid());
                }
            }
            for (int i = 0; i < currentUserList.size(); i++) {
                startPlay(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancelling first keeps at most one timer; the task first runs after 100 ms and then every
     * retryIntervalMs.
     */
    public void startRefreshTimer() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            // This runs on the Timer thread, not the main thread. It only posts its work to
            // uiHandler, so the lists are read and changed on the main thread.
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                @Override
                public void run() {
                Log.i(logTag, "currentLiveTakeTwoEntitiesList size = " + currentUserList.size() + " getInvalidCount = " + countValidUrls());
                // Each invalid slot is refilled from the queue at once and its restart is posted
                // as message 6, so startPlay runs after this tick's checks.
                for (int i = 0; i < currentUserList.size(); i++) {
                    if (!currentUserList.get(i).getUrlValid()) {                     //查找无效的流地址
                        Log.i(logTag, "find invalid url ");
                        if (liveUserList.size() > 0) {
                            fillEntryFromQueue(i);
                            Message msg = new Message();
                            msg.what = 6;
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", i);
                            msg.setData(bundle);
                            uiHandler.sendMessage(msg);
                        }
                    }
                }
                if (currentUserList.size() == 0 || countValidUrls() == 0) {     // 如果列表没有有效的流地址，切换显示布局
                    toggleCount = toggleCount + 1;
                    uiHandler.sendEmptyMessage(1);
                }
                if (currentUserList.size() < 2 || liveUserList.size() < 2) {      //  主播少于2个，重新获取
                    Log.i(logTag, "startMyTimer get  getLiveUserList shakeing = " + isShaking);
                    if (!isShaking) {
                        // 根据当前列表和候选列表的数量计算请求参数
                        int index = 2;
                        if (currentUserList.size() != 0) {
                            index = currentUserList.size() >= pageSize ? 0 : 1;
                        }
                        if (liveUserList.size() == 0) {
                            index += 2;
                        } else if (liveUserList.size() == 1) {
                            index++;
                        }
                        if (index != 4) {
                            index = index + index;
                        }
                        Message msg = new Message();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        msg.setData(bundle);
                        uiHandler.sendMessage(msg);
                    }
                }
                }
                });
            }
        }, 100, (long) LiveConstants.retryIntervalMs);
    }

    /**
     * The timer is cancelled before the players are released so no pending tick can start a
     * released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRefreshTimer();
        releasePlayers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(LiveUserEvent object) {
        // On API level 18 and above, events are dropped once the activity is finishing or
        // destroyed, before any view is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                return;
            }
        }
        if (object == null) {
            return;
        }
        // The event's data is a JSON string whose "userid" field names the user to remove.
        removeUserFromJson(object.data);

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(CallBusyEvent object) {
        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                return;
            }
        }
        if (object == null) {
            return;
        }
        // The busy dialog appears only for type 5 and only while the fragment is visible; other
        // types are ignored here.
        if (object.type == 5 && userVisible) {
            showCallBusyDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(AppForegroundEvent object) {
        // A null event only cancels the timer; a background event also stops every slot. Coming
        // back to the foreground does nothing here, since the timer restarts on the next visible
        // pass.
        try {
            if (object == null) {
                Log.i(logTag, "foreground");
                cancelRefreshTimer();
                return;
            }
            if (!object.isForeground) {
                Log.i(logTag, "is background");
                cancelRefreshTimer();
                stopAllPlayers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(CallEndEvent object) {
        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                return;
            }
        }
        if (object == null) {
            return;
        }
        // Stops every slot's stream when a call ends; an exception ends the loop, so later slots
        // stay as they were.
        int i = 0;
        while (i < pageSize) {
            try {
                playerControllers[i].stop();
                i++;
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(logTag, "onPause =");
        // Cleared before stopping so no startPlay triggered later can restart a stream while
        // paused.
        this.userVisible = false;
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        stopAllPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume = ");
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Playback resumes only if the fragment is the visible page; the refresh timer is not
        // restarted here.
        if (getUserVisibleHint()) {
            userVisible = true;
            refreshPlayers();
        }
    }

    /**
     * Allocates every per-slot array, then runs initViews, bindListeners and initPlayers in that
     * order, since each reads arrays the previous one filled.
     */
    @Override
    public void onDataReady() {
        Log.i(logTag, "lazyFetchData");
        tagList = new ArrayList<>();
        startButton = (RoundButton) findViewById(R.id.btn_start);
        this.playerControllers = new PlayerWrapper[this.pageSize];
        this.connectButtons = new RoundButton[pageSize];
        this.players = new TXLivePlayer[pageSize];
        this.videoViews = new TXCloudVideoView[pageSize];
        this.closeLayouts = new RelativeLayout[pageSize];
        this.nicknameViews = new TextView[pageSize];
        this.ageViews = new TextView[pageSize];
        this.priceViews = new TextView[pageSize];
        this.priceLayouts = new LinearLayout[pageSize];
        this.loadingViews = new AVLoadingIndicatorView[pageSize];
        this.videoLayouts = new RelativeLayout[pageSize];
        this.voiceLayouts = new RelativeLayout[pageSize];
        this.playVoiceStatusViews = new ImageView[pageSize];
        this.animationDrawables = new AnimationDrawable[pageSize];
        TXLiveBase.getSDKVersionStr();
        initViews();
        bindListeners();
        initPlayers();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        flow_layout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_video_lady_label,
                        flow_layout, false);
                textView.setText(tag);
                return textView;
            }

            // The flow layout shows at most 15 tags: e.g. 20 tags report a count of 15, 3 tags
            // report 3.
            @Override
            public int getCount() {
                return (tagList.size() < 15 ? super.getCount() : 15);
            }
        });
    }

    /**
     * Refuses to play while hidden. Otherwise the slot shows its spinner with the video hidden; an
     * invalid entry stops there, and a valid one shows its info and starts its url. A false return
     * or an exception, such as an index past the slot list, stops the slot and marks it invalid.
     */
    public void startPlay(final int index) {
        try {
            if (!userVisible) {
                return;
            }
            showLoading(index);
            hidePlayView(index);
            LiveTakeTwoEntity entity = currentUserList.get(index);
            if (!entity.getUrlValid()) {
                Log.i(logTag, " startPlay invalid url return");
                return;
            }
            showUserInfo(index, entity);
            Log.i(logTag, "------startPlay----|" + entity.getUserid());
            if (!playerControllers[index].startPlay(entity.getPush_url(), index, entity,
                    new PlayerCallback() {
                        @Override
                        public void onPlayEvent(int event, Bundle param, int playIndex, final LiveTakeTwoEntity entity) {
                            Log.i(logTag, "event = " + event + " playIndex = " + playIndex + " desrc = " + param.getString("EVT_MSG"));
                            // Event 2003 reveals the video and hides the spinner; the four codes
                            // in the next branch are handled as playback failures.
                            if (event == 2003) {
                                showPlayView(playIndex);
                                hideLoading(playIndex);
                            } else if (event == -2301 || event == -2303 || event == 3005 || event == 2103) {       // 播放出错时上报拉流状态并重置该位置
                                Log.i(logTag, "erro restart play new url");
                                try {
                                    Log.i(logTag, " room_id " + entity.room_id + " user_id " + entity.userid);
                                    // The failure is reported to the server with the user and room
                                    // ids; the result is only logged and does not change the local
                                    // state.
                                    LiveTakeTwoApi.getInstance().queryPullStreamStatus(entity.userid, entity.room_id, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            Log.i(logTag, "liveTakeTwoPullStreamStatus onSuccess  data :" + data);
                                        }

                                        @Override
                                        public void onFail(int retCode, String eMsg) {
                                            Log.i(logTag, "liveTakeTwoPullStreamStatus onFail message :" + eMsg);
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The failing slot is stopped and marked invalid; the refresh
                                // timer later refills it from the queue.
                                stopPlay(playIndex);
                                resetUserEntry(playIndex);
                            }
                        }
                    }
            )) {
                stopPlay(index);
                resetUserEntry(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "startPlay Exception =" + e.toString());
            stopPlay(index);
            resetUserEntry(index);
        }
    }

    /**
     * Playback starts on a new thread; its callbacks only post message 5, so the animation is
     * stopped on the main thread.
     */
    public void playVoice(final String url, final int index) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoicePlayer2.play(url, index, new VoicePlayListener() {
                        @Override
                        public void onError(int index) {
                            Log.i(logTag, "play error" + index);
                            sendStopAnimation(index);
                        }

                        @Override
                        public void onComplete(int index) {
                            Log.i(logTag, "play compelte index = " + index);
                            sendStopAnimation(index);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // Only a failure to start the thread gets here; it stops any voice and resets every
            // slot's animation.
            e.printStackTrace();
            VoicePlayer2.stop();
            for (int i = 0; i < pageSize; i++) {
                sendStopAnimation(i);
            }
        }
    }

    /**
     * Leaves the entry and its urlValid flag untouched, so a stopped slot can be restarted with
     * the same user.
     */
    public void stopPlay(int index) {
        hideSlot(index);
        showLoading(index);
        playerControllers[index].stop();
    }

    /**
     * Posts message 4 so the voice animation for this slot starts on the main thread, whatever
     * thread called it.
     */
    public void sendStartAnimation(int index) {
        Message msg = new Message();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }

    /**
     * Posts message 5, which stops the slot's animation and shows its frame 1.
     */
    public void sendStopAnimation(int index) {

        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }

    /**
     * AccelerateInterpolator makes each swing speed up towards its end.
     */
    public void startRotateAnimation(View view) {
        try {
            // This swings the view between 0° and 30° around its centre every 800 ms. An infinite
            // repeat count in reverse mode makes it swing back and forth until clearViewAnimation
            // is called.
            Animation rotateAnim = new RotateAnimation(0.0f, 30.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(800);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setRepeatMode(Animation.REVERSE);
            rotateAnim.setInterpolator(new AccelerateInterpolator());
            if (view != null) {
                view.startAnimation(rotateAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(logTag, "setUserVisibleHint = " + isVisibleToUser);
        this.userVisible = isVisibleToUser;
        try {
            if (!isVisibleToUser) {
                // The hide time is recorded so clearStalePlayList can tell a short absence from a
                // long one on the next visible pass.
                lastHiddenTime = System.currentTimeMillis();
                stopAllPlayers();
                cancelRefreshTimer();
                if (isSpecialApp()) {
                    stopShakeDetection();
                    clearViewAnimation(shakeAnimalView);
                }
            } else {
                this.isShaking = false;
                if (isSpecialApp()) {
                    startShakeDetection();
                    startRotateAnimation(shakeAnimalView);
                    // The vibrator service is looked up once and kept for later shakes.
                    if (vibrator == null) {
                        vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    }
                }
                this.visibleCount++;
                // Stale slots are cleared before the timer starts and refreshPlayers runs, so
                // playback resumes only with the users that survive.
                clearStalePlayList();
                startRefreshTimer();
                refreshPlayers();
                // Any voice note from before is stopped and every slot animation reset to frame 1.
                VoicePlayer2.stop();
                for (int i = 0; i < pageSize; i++) {
                    sendStopAnimation(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void vibrateDevice() {
        try {
            // Per the Android vibration pattern, this waits 500 ms, vibrates 200 ms, pauses 500 ms
            // and vibrates 200 ms, with -1 meaning no repeat; a null vibrator throws and is only
            // logged.
            vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops every slot without changing its entry or urlValid flag, then removes a duplicate slot
     * so later restarts do not play one user twice.
     */
    public void stopAllPlayers() {
        try {
            for (int i = 0; i < currentUserList.size(); i++) {
                stopPlay(i);
            }
            removeDuplicateUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Setting the field to null makes later calls no-ops and lets startRefreshTimer create a fresh
     * Timer.
     */
    public void cancelRefreshTimer() {
        try {
            if (this.refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
                this.refreshInterval = LiveConstants.retryIntervalMs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearViewAnimation(View view) {
        if (view != null) {
            try {
                view.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Nulling the detector lets startShakeDetection build and wire a new one on the next visible
     * pass.
     */
    public void stopShakeDetection() {
        if (this.shakeDetector == null) {
            return;
        }
        this.shakeDetector.stop();
        shakeDetector = null;
    }

    /**
     * Bound to the main looper, so every handled message touches views and lists on the main
     * thread even when sent from the Timer or voice threads. getData() on an empty message returns
     * an empty bundle, so index reads as 0 for codes sent without one.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(final Message message) {
            int index = message.getData().getInt("index");
            switch (message.what) {
                case 0:
                    fetchLiveUserList(0, String.valueOf(index));
                    break;
                case 1:
                    // Parity example: the first tick with no valid slot makes toggleCount 1 and
                    // shows the grid; the second makes it 2 and shows the empty-state layout.
                    if (toggleCount % 2 == 0) {
                        gridLayout.setVisibility(View.GONE);
                        noUserLayout.setVisibility(View.VISIBLE);
                    } else {
                        gridLayout.setVisibility(View.VISIBLE);
                        noUserLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    fetchLiveUserList(1, "");
                    break;
                case 3:
                    try {
                        // Only index 0 has its video view removed, since pageSize - 1 is 1.
                        if (index < pageSize - 1) {
                            videoViews[index].removeVideoView();
                        }
                        Log.i(logTag, "handler index =" + index);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 3 EXCEPTON = " + e.toString());
                    }
                    break;
                case 4:
                    try {
                        if (animationDrawables != null) {
                            animationDrawables[index].start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 4 EXCEPTON = " + e.toString());
                    }
                    break;
                case 5:
                    try {
                        if (animationDrawables != null) {
                            animationDrawables[index].stop();
                            animationDrawables[index].selectDrawable(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 5 EXCEPTON = " + e.toString());
                    }
                    break;
                case 6:
                    startPlay(index);
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };
}
