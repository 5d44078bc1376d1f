/*
 * Runs a two-slot live-video matching screen. Candidate users are fetched from LiveTakeTwoApi into
 * a pending list and then moved into an on-screen list, where each entry's index is its player
 * slot, and each slot's stream plays through a PlayerWrapper. A repeating Timer posts its work
 * onto uiHandler; that work replaces entries marked invalid, shows the empty layout when nothing
 * valid remains and requests more users when either list is short. Player failures, removals
 * announced over EventBus and close taps each invalidate or refill a slot, while
 * setUserVisibleHint, onPause and onResume start and stop playback and the timer. onDataReady must
 * run before any slot method, because it allocates the per-slot arrays that initViews,
 * bindListeners and initPlayers fill.
 */
package unnamed;

import androidx.annotation.RequiresApi;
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
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The subscribers use ThreadMode.MAIN, and the timer and voice callbacks reach the views through
 * uiHandler messages, so the lists and views below are read and written from main-thread paths.
 */
public class LiveTakeTwoFragment extends BaseFragment2 {

    @Override
    public int getContentView() {
        return R.layout.live_take_two_audice_fragment;
    }




    /**
     * Holds the runtime class's simple name. It serves as the tag for every log line and as the
     * label passed to the guide builder in initMaskView.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Bundle key under which newInstance stores the SysParamBean argument.
     */
    public static final String TITLE_KEY = "title";

    @Override
    public void initView() {
        Log.i(logTag, "initView");
        // This registration is undone by releaseAll, which onDestroy calls. None of the onEventBus
        // methods below receive events until this runs.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {


    }

    /**
     * API 17 is required because the check below calls Activity.isDestroyed.
     */
    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveUserEvent liveUserEvent) {
        // Events that arrive while the activity is finishing or destroyed are dropped, so no slot
        // is touched after teardown begins.
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (liveUserEvent == null) {
                return;
            }
            // The event's data is a JSON string; onUserRemoved reads its "userid" field.
            onUserRemoved(liveUserEvent.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallBusyEvent busy) {
        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");
        // The finishing and destroyed check runs only on API 18 and above, because isDestroyed
        // does not exist on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (busy == null) {
            return;
        }
        // A dialog appears only for type 5 and only while the page is visible. Its confirm button
        // follows currentUserId, which is the user whose video was tapped most recently.
        if (busy.type == 5
                && userVisible) {
            showBusyDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEndEvent callEndEvent) {
        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (callEndEvent == null) {
            return;
        }
            // Stops each wrapper but leaves both lists unchanged. The first exception, for example
            // while playerWrappers is still null, ends the loop.
            for (int i = 0; i < playerCount; i++) {
                try {
                    playerWrappers[i].stop();
                } catch (Exception e) {
                    break;
                }
            }

    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AppForegroundEvent event) {
        try {
            if (event != null) {
                // A background event cancels the timer and stops every slot. A non-null foreground
                // event does nothing, and only a null event reaches the else branch, which cancels
                // the timer.
                if (!event.foreground) {
                    Log.i(logTag, "is background");
                    cancelTimer();
                    stopAllPlays();
                }
            } else {
                Log.i(logTag, "foreground");
                cancelTimer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the fragment with the bean both as a Parcelable argument and in the static sysParam
     * field.
     */
    public static LiveTakeTwoFragment newInstance(SysParamBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, bean);
        // sysParam is static, so every instance shares it and the most recent newInstance call
        // overwrites it.
        sysParam = bean;
        LiveTakeTwoFragment video = new LiveTakeTwoFragment();
        video.setArguments(args);
        return video;
    }




    public static SysParamBean sysParam;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that it posts nothing new. The handler queue is then
        // emptied so that no queued message touches the players after releaseAll frees them.
        cancelTimer();
        uiHandler.removeCallbacksAndMessages(null);
        releaseAll();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Read only by the log line in initPlayers.
     */
    public String freePrice = "0";
    /**
     * Non-null while a detector exists. startShakeDetect returns early when it is set, and
     * stopShake clears it so a later show creates a fresh one.
     */
    public ShakeDetector shakeDetector = null;
    public Vibrator vibrator = null;
    /**
     * True from a detected shake until the delayed fetch in startShakeDetect runs. While it is
     * set, the timer does not request more users.
     */
    public boolean shaking = false;
    public RoundButton btnStart;
    public RelativeLayout layoutNoUser;
    public GridLayout layoutGrid;
    public RelativeLayout rlBottom;
    public ImageView imgShakeAnimal;
    public TextView txtNoticeTips;
    public LinearLayout layoutSpec;
    public RelativeLayout layoutOften;
    public LinearLayout llVideoExchange;
    public ImageView ivRun;
    public AudioManager audioManager;
    /**
     * Set when the page becomes hidden. clearStaleList measures the time since then to decide how
     * much cached data to drop.
     */
    public long hiddenTimeMillis = 0L;
    public CircleImageView imgHeadIcon;
    private TextView tvCallTips;

    /**
     * Plays RESULT_EFFECT only when VoicePlayer2 reports nothing playing, so a sound already in
     * progress is not cut off.
     */
    public void playPrimarySound() {
        if (!VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.RESULT_EFFECT);
        }
    }

    /**
     * Same guard as playPrimarySound, using SHAKE_EFFECT. It runs when a shake is detected.
     */
    public void playSecondarySound() {
        if (!VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.SHAKE_EFFECT);
        }
    }

    /**
     * Non-null while a refresh schedule is active. cancelTimer cancels it and clears it, and
     * startTimer always replaces it.
     */
    public Timer refreshTimer = null;
    /**
     * Starts at the heartbeat timeout and is reset to retryIntervalMs by cancelTimer. The schedule
     * in startTimer uses LiveConstants.retryIntervalMs directly.
     */
    public int timerIntervalMs = LiveConstants.heartbeatTimeoutMs;

    /**
     * Incremented on each timer tick that finds no valid on-screen entry.
     */
    public int emptyRetryCount = 0;

    /**
     * Stops the detector and drops the reference, so startShakeDetect builds a new listener the
     * next time the page shows.
     */
    public void stopShake() {
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        // Returns the base value unchanged and only logs it.
        boolean isVisible = super.getUserVisibleHint();
        Log.i(logTag, "getUserVisibleHint = " + isVisible);
        return isVisible;
    }

    /**
     * Writes each field of the slot's entry back onto that same entry, so its data stays and only
     * the valid flag becomes false. The timer and refillCurrentList later replace any slot flagged
     * this way. An index outside the list is caught and logged.
     */
    public void invalidateEntry(int index) {
        try {
            LiveTakeTwoEntity entity = currentLiveTakeTwoEntitiesList.get(index);
            currentLiveTakeTwoEntitiesList.get(index).setUserid(entity.getUserid());
            currentLiveTakeTwoEntitiesList.get(index).setPush_url(entity.getPush_url());
            currentLiveTakeTwoEntitiesList.get(index).setPrice(entity.getPrice());
            currentLiveTakeTwoEntitiesList.get(index).setNickname(entity.getNickname());
            currentLiveTakeTwoEntitiesList.get(index).setHeadpho(entity.getHeadpho());
            currentLiveTakeTwoEntitiesList.get(index).setAge(entity.getAge());
            currentLiveTakeTwoEntitiesList.get(index).setMemosound(entity.getMemosound());
            currentLiveTakeTwoEntitiesList.get(index).setUrlValid(false);
            currentLiveTakeTwoEntitiesList.get(index).setRoom_id(entity.getRoom_id());
        } catch (Exception e) {e.printStackTrace();}
    }




    /**
     * Reuses the slot's existing entry object. The fields of the first pending entry are copied
     * into it, the slot is marked valid, and every pending entry with that user id is removed.
     * With an empty pending list nothing changes and the slot keeps its current state.
     */
    public void replaceEntryFromList(int index) {
        try {
            if (liveTakeTwoEntitiesList.size() > 0) {
                LiveTakeTwoEntity entity = liveTakeTwoEntitiesList.get(0);
                currentLiveTakeTwoEntitiesList.get(index).setUserid(entity.getUserid());
                currentLiveTakeTwoEntitiesList.get(index).setPush_url(entity.getPush_url());
                currentLiveTakeTwoEntitiesList.get(index).setPrice(entity.getPrice());
                currentLiveTakeTwoEntitiesList.get(index).setNickname(entity.getNickname());
                currentLiveTakeTwoEntitiesList.get(index).setHeadpho(entity.getHeadpho());
                currentLiveTakeTwoEntitiesList.get(index).setAge(entity.getAge());
                currentLiveTakeTwoEntitiesList.get(index).setMemosound(entity.getMemosound());
                currentLiveTakeTwoEntitiesList.get(index).setUrlValid(true);
                currentLiveTakeTwoEntitiesList.get(index).setRoom_id(entity.getRoom_id());
                // Removing the user by id also drops duplicates of that user further down the
                // pending list, so the same person cannot be promoted twice.
                removeFromListByUserId(entity.getUserid());
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    Log.i(logTag, "currentLiveTakeTwoEntitiesList add " + currentLiveTakeTwoEntitiesList.get(i).getUserid());
                }
                for (int i = 0; i < liveTakeTwoEntitiesList.size(); i++) {
                    Log.i(logTag, "liveTakeTwoEntitiesList remove " + liveTakeTwoEntitiesList.get(i).getUserid());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Changes the tip text only when TextValidator.isValid accepts the message; otherwise the
     * previous text stays.
     */
    public void showNoticeTips(String message) {
        try {
            if (TextValidator.isValid(message)) {
                txtNoticeTips.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the on-screen slots from the pending list and starts playback in each filled slot.
     * When the on-screen list is empty it takes up to playerCount pending entries; otherwise it
     * repairs invalid slots and adds one more if a slot is free.
     */
    public void refillCurrentList() {
        try {
            // The empty case takes the first min(playerCount, pending size) entries by reference.
            // With 3 pending, slots 0 and 1 are filled; with 1 pending, only slot 0 is filled.
            if (currentLiveTakeTwoEntitiesList.size() == 0) {
                if (liveTakeTwoEntitiesList.size() >= playerCount) {
                    for (int i = 0; i < playerCount; i++)
                        currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(i));
                } else {
                    for (int i = 0; i < liveTakeTwoEntitiesList.size(); i++) {
                        currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(i));
                    }
                }
                // Each taken user is removed from the pending list by id before its slot starts,
                // so the next refill cannot pick the same user again.
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    removeFromListByUserId(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                    startPlay(i);
                }
            } else {
                // For a non-empty list, each slot marked invalid gets the next pending user and is
                // restarted. If the pending list is empty, replaceEntryFromList leaves the slot
                // unchanged and startPlay returns on the invalid flag.
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                        Log.i(logTag, "find invalid url ");
                        replaceEntryFromList(i);
                        startPlay(i);
                    }
                }
                // The limit is 1 when anything is pending and 0 otherwise. Because the loop runs
                // while i <= limit, it can fill at most slot 1.
                int splics = liveTakeTwoEntitiesList.size() >= 1 ? 1 : 0;
                // Example: with 1 slot filled and 3 pending, i starts at 1 and 1 <= 1, so the
                // first pending user becomes slot 1, starts, and is then removed from pending.
                // With 2 slots filled, or with nothing pending, the loop does not run.
                for (int i= currentLiveTakeTwoEntitiesList.size();i<=splics;i++) {
                    currentLiveTakeTwoEntitiesList.add(liveTakeTwoEntitiesList.get(0));
                    startPlay(i);
                    removeFromListByUserId(liveTakeTwoEntitiesList.get(0).getUserid());
                }
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Spins the view once counterclockwise by a full turn about its centre over 500 ms. It gives
     * visual feedback when the swap button is tapped.
     */
    public void rotateView(View view) {
        RotateAnimation rotateAnim = new RotateAnimation(0f, -360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        //动画时间
        rotateAnim.setDuration(500);
        //重复次数
        rotateAnim.setRepeatCount(0);
        //如果RepeatCount为其他值，该动画结束后的状态
        rotateAnim.setRepeatMode(Animation.RESTART);
        //开始动画
        view.startAnimation(rotateAnim);
    }


    /**
     * Decides how much cached data to keep from the time elapsed since the page was hidden. Up to
     * 5 s keeps everything, 5 to 30 s rebuilds the on-screen slots from the pending list, and over
     * 30 s empties both lists.
     */
    public void clearStaleList() {
        try {
            // hiddenTimeMillis starts at 0, so before the page has ever been hidden the difference
            // is the whole epoch time and the longest branch runs.
            long swithes = System.currentTimeMillis() - hiddenTimeMillis;
            Log.i(logTag, "clearCurrentPlayList = " + swithes);
            // Example: 12 000 ms lies in (5 000, 30 000], so the on-screen list is cleared and
            // refilled from whatever is still pending.
            if (swithes > 5 * 1000 && swithes <= 30 * 1000) {
                if (currentLiveTakeTwoEntitiesList.size() > 0) {
                    currentLiveTakeTwoEntitiesList.clear();
                    refillCurrentList();
                    Log.i(logTag, "clear current data");
                }
            } else if (swithes > 30 * 1000) {
                // After this, both lists are empty and the next timer tick finds zero entries, so
                // it shows the empty layout and fetches again.
                Log.i(logTag, "clear all data");
                currentLiveTakeTwoEntitiesList.clear();
                liveTakeTwoEntitiesList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every on-screen entry with this user id through the iterator, which keeps the
     * removal valid during the scan. A null id on a scanned entry throws inside equals, and the
     * catch ends the scan.
     */
    public void removeCurrentByUserId(String userId) {
        try {
            Iterator<LiveTakeTwoEntity> beans = currentLiveTakeTwoEntitiesList.iterator();
            while (beans.hasNext()) {
                LiveTakeTwoEntity bean = beans.next();
                // The call is on the entry's id, so a null argument removes nothing instead of
                // throwing.
                if (bean.getUserid().equals(userId)) {
                    beans.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same iterator removal applied to the pending list; all matching entries are dropped, not
     * only the first one.
     */
    public void removeFromListByUserId(String userId) {
        try {
            Iterator<LiveTakeTwoEntity> beans = liveTakeTwoEntitiesList.iterator();
            while (beans.hasNext()) {
                LiveTakeTwoEntity bean = beans.next();
                if (bean.getUserid().equals(userId)) {
                    beans.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps each user in at most one place. When both slots hold the same user the second slot is
     * dropped, and every on-screen user is then removed from the pending list.
     */
    public void removeDuplicates() {
        try {
            //移除displayList中重复userId
            if (currentLiveTakeTwoEntitiesList.size() == 2) {
                // This check compares exactly two slots and runs only when the list size is 2,
                // which matches playerCount.
                if (currentLiveTakeTwoEntitiesList.get(0).getUserid().equals(currentLiveTakeTwoEntitiesList.get(1).getUserid())) {
                    currentLiveTakeTwoEntitiesList.remove(1);
                }
            }
            //移除UserList中重复userId
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                // Without this step, a user already on screen could be promoted from pending into
                // the other slot.
                removeFromListByUserId(currentLiveTakeTwoEntitiesList.get(i).getUserid());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters from EventBus and then releases and clears each wrapper in turn. The first
     * exception, for example from a wrapper that was never created, skips the remaining slots.
     */
    public void releaseAll() {
        try {
            // Unregistering first means no EventBus event can reach a slot method after its
            // wrapper is gone.
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < playerCount; i++) {
                playerWrappers[i].release();
                playerWrappers[i] = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the given user on behalf of the logged-in user. A null id returns before any request
     * is sent.
     */
    public void followUser(String userId) {
        if (userId == null) {
            return;
        }
        new UserApi2().followUser(UserSession.getInstance().getUserid(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // Records the follow state in UserInfoCache as "Y" for this user id.
                UserInfoCache.setFollowState(userId, "Y");
                ToastUtil2.show( "关注成功");
                Log.i(logTag, "followFriend onSuccess");
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(logTag, "followFriend error");
                // Error -1 gets a fixed network-failure toast; any other error shows the server's
                // message.
                if (error == -1) {
                    ToastUtil2.show( "网络连接失败");
                } else {
                    ToastUtil2.show( msg);

                }
            }
        });


    }

    /**
     * Counts on-screen entries whose valid flag is set. If an exception occurs, the count reached
     * so far is returned. Several call sites call this repeatedly and act on the result.
     */
    public int countValidEntries() {
        int p = 0;
        try {
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                if (currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                    p++;
                }
            }
        } catch (Exception e) {e.printStackTrace();}
        return p;
    }

    /**
     * Requests candidates, passing excludes through to the API. state 1 replaces what is on
     * screen, while state 0 appends to the pending list and only fills or repairs slots.
     */
    public void fetchLiveUserList(int state, String excludes) {
        Log.i(logTag, "start getLiveUserList");
        LiveTakeTwoApi.getInstance().getLiveUserList(excludes, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(logTag, "data = " + data);
                // The no-match tip is set on every success, so it is already in place if the empty
                // layout is shown later.
                txtNoticeTips.setText("暂无匹配对象，到其它地方看看~");
                try {
                    // When parsing fails or returns null, nothing changes and the views keep their
                    // current visibility.
                    LiveTakeTwoUserListJson bean = JsonUtils.fromJson(data, LiveTakeTwoUserListJson.class);
                    if (bean != null) {
                        if (bean.getData().size() > 0) {

                            btnStart.setVisibility(View.GONE);
                            layoutGrid.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.VISIBLE);
                            layoutNoUser.setVisibility(View.GONE);
                            for (int i = 0; i < bean.getData().size(); i++) {
                                LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                                entity.setAge(bean.getData().get(i).getAge());
                                entity.setHeadpho(bean.getData().get(i).getHeadpho());
                                entity.setNickname(bean.getData().get(i).getNickname());
                                entity.setPrice(bean.getData().get(i).getPrice());
                                entity.setMemosound(bean.getData().get(i).getMemosound());
                                entity.setUrlValid(true);
                                entity.setRoom_id(bean.getData().get(i).getRoom_id());
                                // push_url is passed through Base64Util.decode and then turned
                                // into a String before it is stored as the entry's URL.
                                String link = new String(Base64Util.decode(bean.getData().get(i).getPush_url()));
                                Log.i(logTag, " getLiveUserList url =   " + link);
                                entity.setPush_url(link);
                                entity.setUserid(bean.getData().get(i).getUserid());
                                liveTakeTwoEntitiesList.add(entity);
                            }

                            //drop users already on screen from the pending list
                            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                                // Only valid on-screen users are removed from the new pending
                                // entries; a user in an invalid slot can come back through the
                                // refill.
                                if (currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                                    removeFromListByUserId(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                                }
                            }
                            // state 1 clears the on-screen list so refillCurrentList takes its
                            // empty branch and fills every slot from the new data. The result
                            // sound plays only while the page is visible.
                            if (state == 1) {
                                if (currentLiveTakeTwoEntitiesList != null) {
                                    currentLiveTakeTwoEntitiesList.clear();
                                }
                                if (userVisible) {
                                    playPrimarySound();
                                }
                            }
                            // Runs only when the response has at least one user; an empty response
                            // leaves both lists untouched.
                            refillCurrentList();
                        }

                        // Slot container visibility is adjusted only when one or two slots are
                        // valid.
                        if (countValidEntries() == 1 || countValidEntries() == 2) {
                            try {
                                if (countValidEntries() == 0) {
                                    for (int i = countValidEntries(); i < playerCount; i++) {
                                        viewLayouts[i].setVisibility(View.INVISIBLE);
                                    }
                                } else if (countValidEntries() == 1) {
                                    // With exactly one valid slot, any slot still showing its
                                    // loading spinner is hidden and the rest are shown.
                                    for (int i = 0; i < playerCount; i++) {
                                        if (loadingViews[i].getVisibility() == View.VISIBLE) {
                                            viewLayouts[i].setVisibility(View.INVISIBLE);
                                        } else {
                                            viewLayouts[i].setVisibility(View.VISIBLE);
                                        }
                                    }

                                } else {
                                    // With two valid slots, both containers are shown.
                                    for (int i = 0; i < playerCount; i++) {
                                        viewLayouts[i].setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("TAG", " current " + currentLiveTakeTwoEntitiesList.size()
                                + " List " + liveTakeTwoEntitiesList.size()
                                + " Count " + countValidEntries());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // On failure, state 1 still plays the result sound while visible, so the shake
                // gets audible feedback either way.
                Log.i(logTag, "getLiveUserList error type = " + state + msg + '-' + error);
                if (state == 1) {
                    if (userVisible) {
                        playPrimarySound();
                    }
                }
                // Errors -99 and -98 put the server message straight into the tip.
                if (error == -99 || error == -98) {
                    txtNoticeTips.setText(msg);
                } else if (error == -1) {
                    showNoticeTips(msg);
                    stopAllPlays();
                    cancelTimer();
                }
            }
        });
    }


    /**
     * Each array below is indexed by slot, 0 to playerCount - 1. Slot i of every array belongs to
     * entry i of currentLiveTakeTwoEntitiesList. onDataReady allocates them.
     */
    public TXLivePlayer[] players = null;
    public TXCloudVideoView[] playerViews = null;
    /**
     * Wraps players[i] together with playerViews[i]. startPlay, stopPlay, the close handler and
     * the call-end subscriber drive playback only through these wrappers.
     */
    public PlayerWrapper[] playerWrappers = null;
    public RelativeLayout[] closeLayouts = null;
    public TextView[] nicknameViews = null;
    public TextView[] ageViews = null;
    public LinearLayout[] priceLayouts = null;
    public TextView[] priceViews = null;
    /**
     * A visible spinner marks a slot that has not yet received its first-frame event, and
     * fetchLiveUserList relies on that when deciding which containers to hide.
     */
    public AVLoadingIndicatorView[] loadingViews = null;
    /**
     * Outer container for each slot. initViews shows them, and fetchLiveUserList hides or shows
     * them by valid count.
     */
    public RelativeLayout[] viewLayouts = null;
    public RelativeLayout[] voiceLayouts = null;
    public CircleImageView[] headViews = null;
    public ImageView[] imgPlayVoiceStatus;
    /**
     * Filled by setVoiceAnimation from each voice icon's background drawable.
     */
    public AnimationDrawable[] voiceAnimations = null;

    /**
     * Number of slots. Every array, loop and slot check depends on it, while initViews prepares
     * ids for three.
     */
    private final int playerCount = 2;

    /**
     * Pending candidates, in server order. Slots are refilled from index 0, and a user is removed
     * from here by id once on screen.
     */
    private List<LiveTakeTwoEntity> liveTakeTwoEntitiesList = new ArrayList<>();
    /**
     * On-screen entries; index i is slot i. An entry flagged invalid keeps its place until it is
     * replaced or removed.
     */
    private List<LiveTakeTwoEntity> currentLiveTakeTwoEntitiesList = new ArrayList<>();

    /**
     * The user most recently tapped for a call. The call dialog and the busy dialog's follow
     * button both read it.
     */
    private String currentUserId = "";
    /**
     * Gates startPlay: no stream starts while the page is hidden. setUserVisibleHint and onPause
     * set it.
     */
    private boolean userVisible = false;

    /**
     * Hides only the video surface; the loading spinner and info views are handled separately.
     */
    public void hidePlayView(int index) {
        try {
            playerViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "hidePlayView index = " + e.toString());
        }
    }

    /**
     * Sets the spinner to GONE and calls its hide method; this pairs with showLoading.
     */
    public void hideLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Puts a slot back into its loading look: info, close button, voice button and video hidden.
     * The head image becomes INVISIBLE, so it keeps its layout space.
     */
    public void resetItemViews(int index) {
        try {
            closeLayouts[index].setVisibility(View.GONE);

            ageViews[index].setVisibility(View.GONE);
            nicknameViews[index].setVisibility(View.GONE);
            priceViews[index].setVisibility(View.GONE);
            priceLayouts[index].setVisibility(View.GONE);
            playerViews[index].setVisibility(View.GONE);
            voiceLayouts[index].setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the head image's space, so the slot's layout does
            // not shift while it reloads.
            headViews[index].setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one TXLivePlayer per slot from the activity and wraps it with the matching video
     * view. This needs initViews to have filled playerViews first.
     */
    public void initPlayers() {
        Log.i(logTag, "initConfig");
        for (int i = 0; i < playerCount; i++) {
            players[i] = new TXLivePlayer(getActivity());
            // Each wrapper is built with playerViews[i], so a null view from initViews would reach
            // the wrapper unchecked.
            playerWrappers[i] = new PlayerWrapper(players[i], playerViews[i]);
        }
        Log.i(logTag, "freePrice = " + freePrice);
    }


    /**
     * Incremented each time the page becomes visible.
     */
    private int showCount = 0;

    /**
     * Shows the guide overlay from live_audice_view_guide with setShowCounts(1) and
     * alwaysShow(false), and the overlay is not cancelable. It closes only through the button
     * wired in onLayoutInflated.
     */
    public void initMaskView() {
        GuideBuilder.with(getActivity()).setLabel(logTag).alwaysShow(false).setShowCounts(1).
                addGuidePage(GuideBuilder2.create().setCancelable(false).setLayoutRes(R.layout.live_audice_view_guide, R.id.btn_start).setCallback(new GuideLayoutListener() {
                    @Override
                    public void onLayoutInflated(View view, final GuideController controller) {
                        Log.i(logTag, "initMaskView  onLayoutInflated v");
                        // The guide button is looked up inside the inflated guide layout, not the
                        // fragment, and removing the controller closes the overlay.
                        btnGuideStart = view.findViewById(R.id.btn_guide_start);
                        btnGuideStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(logTag, "close  click");
                                controller.remove();
                            }
                        });
                    }
                }
                )).setOnGuideChangedListener(new GuideListener() {
            @Override
            public void onShowed(GuideController controller) {
                Log.i(logTag, "initMaskView  onShowed ");
            }

            @Override
            public void onRemoved(GuideController controller) {
                Log.i(logTag, "initMaskView  onRemoved ");
            }
        }
        ).show();
    }

    public RoundButton btnGuideStart;

    /**
     * Looks up the views, chooses between two bottom layouts by package, resets each slot to its
     * loading look and wires the swap button. It needs the arrays that onDataReady allocates.
     */
    public void initViews() {
        llVideoExchange = findViewById(R.id.ll_video_exchange);
        layoutOften = findViewById(R.id.layout_often);
        layoutSpec = findViewById(R.id.layout_spec);
        imgShakeAnimal = (ImageView) findViewById(R.id.img_shake_animal);
        txtNoticeTips = (TextView) findViewById(R.id.txt_notice_tips);
        ivRun = findViewById(R.id.iv_run);
        tvCallTips = findViewById(R.id.tv_call_tips);
        // The spec layout shows in the package matched by isTargetPackage, and the often layout
        // shows elsewhere.
        if (isTargetPackage()) {
            layoutOften.setVisibility(View.GONE);
            layoutSpec.setVisibility(View.VISIBLE);
        } else {
            layoutOften.setVisibility(View.VISIBLE);
            layoutSpec.setVisibility(View.GONE);
        }


        layoutNoUser = findViewById(R.id.layout_no_user);
        rlBottom = findViewById(R.id.rl_bottom);
        layoutGrid = findViewById(R.id.layout_grid);
        // Each id array holds three entries, but the loop below reads only the first playerCount
        // of them.
        Integer[] playerViewId = {R.id.video_view1, R.id.video_view2, R.id.video_view3};
        Integer[] closeId = {R.id.close1, R.id.close2, R.id.close3};
        Integer[] ageId = {R.id.txt_age1, R.id.txt_age2, R.id.txt_age3};
        Integer[] nicknameId = {R.id.txt_nickname1, R.id.txt_nickname2, R.id.txt_nickname3};
        Integer[] priceId = {R.id.txt_price1, R.id.txt_price2, R.id.txt_price3};
        Integer[] priceLayoutId = {R.id.layout_price1, R.id.layout_price2, R.id.layout_price3};
        Integer[] loadingId = {R.id.av_loading1, R.id.av_loading2, R.id.av_loading3};
        Integer[] viewLayoutId = {R.id.layout_view1, R.id.layout_view2, R.id.layout_view3};
        Integer[] playVoiceId = {R.id.play_voice1, R.id.play_voice2, R.id.play_voice3};
        Integer[] headId = {R.id.img_head1, R.id.img_head2, R.id.img_head3};
        Integer[] playVoiceStatusId = {R.id.img_play_voice_status1, R.id.img_play_voice_status2, R.id.img_play_voice_status3};

        // Slot i of every view array comes from the ith id, which keeps all arrays aligned by
        // slot.
        for (int i = 0; i < playerCount; i++) {
            playerViews[i] = (TXCloudVideoView) findViewById(playerViewId[i]);
            closeLayouts[i] = (RelativeLayout) findViewById(closeId[i]);
            ageViews[i] = (TextView) findViewById(ageId[i]);
            nicknameViews[i] = (TextView) findViewById(nicknameId[i]);
            priceViews[i] = (TextView) findViewById(priceId[i]);
            priceLayouts[i] = (LinearLayout) findViewById(priceLayoutId[i]);
            loadingViews[i] = (AVLoadingIndicatorView) findViewById(loadingId[i]);
            viewLayouts[i] = (RelativeLayout) findViewById(viewLayoutId[i]);
            voiceLayouts[i] = (RelativeLayout) findViewById(playVoiceId[i]);
            headViews[i] = (CircleImageView) findViewById(headId[i]);
            imgPlayVoiceStatus[i] = (ImageView) findViewById(playVoiceStatusId[i]);
        }

        // Each slot starts visible with a spinner and no info, until startPlay fills it.
        for (int i = 0; i < playerCount; i++) {
            viewLayouts[i].setVisibility(View.VISIBLE);
            resetItemViews(i);
            showLoading(i);
        }
        imgHeadIcon = findViewById(R.id.img_head_icon);
        // Loads the logged-in user's own head image, with a placeholder chosen by that user's sex.
        LiveRoomUtils.loadImageWithPlaceholderKey(UserSession.getInstance().getSelfHeadpho(), imgHeadIcon, UserSession.getInstance().getUserSex());
        initMaskView();
        llVideoExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle rejects rapid repeat taps on this view with a toast and returns
                // before any slot changes.
                if (ClickThrottle.isFastClick(v.getId())) {
                    ToastUtil2.show("点击太频繁，请稍后再试");
                    return;
                }
                if (closeLayouts != null && closeLayouts.length > 0) {
                    for (int i = 0; i < closeLayouts.length; i++) {
                        // Clicking each close layout runs its handler, so every slot is stopped
                        // and refilled from the pending list in slot order.
                        closeLayouts[i].performClick();
                    }
                }
                rotateView(ivRun);
            }
        });
    }

    /**
     * True only when the application's package name equals the one fixed string. That choice turns
     * on the shake detector, the pulse animation and the spec layout.
     */
    public boolean isTargetPackage() {
        if (MiChatApplication.getInstance().getPackageName().equals("com.mm.yaoyiyao")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a call to the user through CallLauncher, passing the chosen user's id, nickname and
     * head image along with fixed values.
     */
    public void startCallTo(String userId, String nickname, String headpho) {
        CallLauncher.startCall(getContext(), 1000, userId, "liveMode", 1, "", nickname, headpho);

    }

    /**
     * Handles a removed user: every pending entry with that id is dropped, and if the user is on
     * screen the slot is stopped, flagged invalid and, when possible, refilled at once.
     */
    public void onUserRemoved(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String userId;
            // A missing "userid" becomes an empty string, and the isEmpty check below then ignores
            // the event.
            if (object.has("userid")) {
                userId = object.getString("userid");
            } else {
                userId = "";
            }
            // Malformed JSON throws before this point and is caught, so nothing changes.
            if (!StringUtils.isEmpty(userId)) {
                for (int i = 0; i < liveTakeTwoEntitiesList.size(); i++) {
                    removeFromListByUserId(userId);
                }
                int index = -1;
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    if (currentLiveTakeTwoEntitiesList.get(i).getUserid().equals(userId)) {
                        Log.i(logTag, "find will del index = " + i);
                        index = i;
                        break;
                    }
                }
                // Only the first slot holding this user is handled.
                if (index != -1) {
                    stopPlay(index);
                    invalidateEntry(index);
                    // With pending users available, the slot is refilled in place and restarted
                    // only while the page is visible. If it stays hidden, the next refreshList
                    // restarts it.
                    if (liveTakeTwoEntitiesList.size() > 0) {
                        replaceEntryFromList(index);
                        if (userVisible) {
                            startPlay(index);
                        }
                        return;
                    }
                    // With nothing pending, the slot stays stopped and flagged invalid, so a later
                    // timer tick can replace it.
                    invalidateEntry(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors give code outside this class access to private state. Each reads or writes
     * the given fragment's field directly.
     */
    public static String getLogTag(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.logTag;
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes changes the on-screen slots.
     */
    public static List getCurrentList(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.currentLiveTakeTwoEntitiesList;
    }

    public static String getCurrentUserId(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.currentUserId;
    }

    public static String setCurrentUserId(LiveTakeTwoFragment liveTakeTwoFragment, String userId) {
        liveTakeTwoFragment.currentUserId = userId;
        return userId;
    }

    public static List getLiveTakeTwoList(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.liveTakeTwoEntitiesList;
    }

    public static boolean isUserVisible(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.userVisible;
    }

    public static TextView getCallTipsView(LiveTakeTwoFragment liveTakeTwoFragment) {
        return liveTakeTwoFragment.tvCallTips;
    }

        /**
         * Loads a head image through Glide with a placeholder and high priority, and with
         * animation off. The memory cache is skipped and only the decoded resource is cached on
         * disk. Exceptions are logged.
         */
        public static void loadHeadImage(String headpho, ImageView imageView) {
            try {
                //使用Glide框架显示网络图片
                Glide.with(imageView.getContext())
                        .load(headpho)
                        .placeholder(R.drawable.shanlian_default_woman)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }


    /**
     * Built on the application's main looper, so messages sent from the timer thread or the voice
     * thread run on the main thread. Every message reads its slot or mode from the "index" extra,
     * which defaults to 0 when absent.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages sent with sendEmptyMessage carry no extra, so index is 0 for them.
            int index = msg.getData().getInt("index");
            switch (msg.what) {
                case 0:
                    // Message 0 is a timer-driven fetch in append mode; the timer's computed value
                    // becomes the second argument.
                    fetchLiveUserList(0, String.valueOf(index));
                    break;
                case 1:
                    // Message 1 switches to the empty layout and hides the call tip.
                    layoutGrid.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    layoutNoUser.setVisibility(View.VISIBLE);
                    tvCallTips.setVisibility(View.GONE);
                    break;
                case 2:
                    // Message 2 comes from the shake handler and fetches in replace mode.
                    fetchLiveUserList(1, "");
                    break;
                case 3:
                    try {
                        // Message 3 removes the video view only for slot 0; other indices only
                        // log.
                        if (index < 1) {
                            playerViews[index].removeVideoView();
                        }
                        Log.i(logTag, "handler index =" + index);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 3 EXCEPTON = " + e.toString());
                    }
                    break;
                case 4:
                    try {
                        // Message 4 starts the voice icon animation through post, so it begins
                        // after the view's pending layout work.
                        imgPlayVoiceStatus[index].post(new Runnable() {
                            @Override
                            public void run() {
                                ((AnimationDrawable) imgPlayVoiceStatus[index].getBackground())
                                        .start();

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 4 EXCEPTON = " + e.toString());
                    }
                    break;
                case 5:
                    try {
                        // Message 5 stops the animation and leaves frame 1 showing, the same idle
                        // frame that setVoiceAnimation selects.
                        AnimationDrawable animationPlayDrawable = (AnimationDrawable) imgPlayVoiceStatus[index].getBackground();
                        animationPlayDrawable.stop();
                        animationPlayDrawable.selectDrawable(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, "HANDER 5 EXCEPTON = " + e.toString());
                    }
                    break;
                case 6:
                    // Message 6 restarts a slot that the timer has just refilled.
                    startPlay(index);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Shows the video surface; it runs once the first-frame event arrives.
     */
    public void showPlayer(int index) {
        try {
            playerViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Makes the spinner visible and calls its show method.
     */
    public void showLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {e.printStackTrace();}

    }


    /**
     * Fills a slot's info views from the entry and loads its head image. The voice button appears
     * only when the entry has a voice memo, and the voice icon is then reset to its idle frame.
     */
    public void showItemViews(int index, LiveTakeTwoEntity entity) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            priceLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
            headViews[index].setVisibility(View.VISIBLE);
            loadHeadImage(entity.getHeadpho(), headViews[index]);
            // An empty memo hides the voice button, so a tap on it can only happen when a memo
            // exists.
            if (!StringUtils.isEmpty(entity.getMemosound())) {
                voiceLayouts[index].setVisibility(View.VISIBLE);
            } else {
                voiceLayouts[index].setVisibility(View.GONE);
            }
            ageViews[index].setText(entity.getAge());
            nicknameViews[index].setText(entity.getNickname());
            priceViews[index].setText(entity.getPrice());
            // Resets the icon so a slot reused for a new user does not keep the previous user's
            // animation frame.
            setVoiceAnimation(index);
        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Makes the close button and text fields visible without setting their text or loading the
     * head image.
     */
    public void showPartialItem(int index) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);

            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Shows a two-button dialog with the given title and message. Both buttons dismiss it, and
     * confirming also follows currentUserId.
     */
    public void showBusyDialog(final String title, String msg) {
        new ChoiceDialog(getActivity(), R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    dialog.dismiss();
                    // Follows whoever is in currentUserId when the button is tapped, not when the
                    // dialog opened.
                    followUser(currentUserId);
                } else {
                    dialog.dismiss();
                }

            }
        }).builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText("关注").setCancelText("取消").setTitleText(title).show();
    }


    /**
     * Prepares the slots after the page shows or resumes: duplicates are removed, invalid entries
     * are dropped, and every remaining slot is started.
     */
    public void refreshList() {
        try {
            // Runs first, so a user shown in both slots plays only once.
            removeDuplicates();

            // Invalid entries are removed by user id, which also removes any other slot holding
            // the same user.
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                    removeCurrentByUserId(currentLiveTakeTwoEntitiesList.get(i).getUserid());
                }
            }
            // startPlay returns at once while the page is hidden.
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                startPlay(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(logTag, "onPause =");
        // Cleared here and set again only by setUserVisibleHint(true). After a pause, onResume
        // restarts playback only if the hint has already been set again.
        userVisible = false;
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        stopAllPlays();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume = ");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // The slots restart only when the page was marked visible, so a resumed but off-screen
        // page stays silent.
        if (userVisible) {
            refreshList();
        }
    }

    /**
     * Schedules the refresh work: first after 100 ms, then every retryIntervalMs. Each run is
     * posted to uiHandler, so it executes on the main thread.
     */
    public void startTimer() {
        // Cancelling first keeps a single schedule alive when this is called repeatedly.
        cancelTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posting keeps list reads and slot changes off the Timer thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                Log.i(logTag, "currentLiveTakeTwoEntitiesList size = "
                        + currentLiveTakeTwoEntitiesList.size() + " getInvalidCount = " + countValidEntries());
                // The body is posted to uiHandler, so the lists are only touched on the main thread. Message 6
                // restarts play in slot i after it has been refilled from the pending list.
                for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                    if (!currentLiveTakeTwoEntitiesList.get(i).getUrlValid()) {
                        Log.i(logTag, "find invalid url ");
                        if (liveTakeTwoEntitiesList.size() > 0) {
                            replaceEntryFromList(i);
                            Message message = new Message();
                            message.what = 6;
                            Bundle data = new Bundle();
                            data.putInt("index", i);
                            message.setData(data);
                            uiHandler.sendMessage(message);

                        }
                    }
                }
                // With no entry, or no valid entry, the empty layout is shown through message 1.
                if (currentLiveTakeTwoEntitiesList.size() == 0 || countValidEntries() == 0) {

                    emptyRetryCount++;
                    uiHandler.sendEmptyMessage(1);
                }
                // A fetch is requested when either list holds fewer than playerCount entries,
                // unless a shake is in progress.
                if (currentLiveTakeTwoEntitiesList.size() < playerCount
                        || liveTakeTwoEntitiesList.size() < playerCount) {
                    Log.i(logTag, "startMyTimer get  getLiveUserList shakeing = " + shaking);
                    // Skipped while shaking, because the shake handler issues its own replace-mode
                    // fetch after its delay.
                    if (!shaking) {

                        int mode = 0;
                        // Each list adds 2 when empty, 1 with one entry and 0 otherwise. The total
                        // is then doubled unless it is 4. Example: 1 on screen and 0 pending gives
                        // 1 + 2 = 3, sent as 6; 2 on screen and 1 pending gives 1, sent as 2; both
                        // empty give 4, sent as 4.
                        mode += currentLiveTakeTwoEntitiesList.size() == 0 ? 2 : currentLiveTakeTwoEntitiesList.size() == 1 ? 1 : 0;
                        mode += liveTakeTwoEntitiesList.size() == 0 ? 2 : liveTakeTwoEntitiesList.size() == 1 ? 1 : 0;
                        // Since this branch runs only when a list is short, the total is at least
                        // 1, and the sent value is always 2, 4 or 6.
                        mode = mode == 4 ? mode : mode + mode;
                        Message message = new Message();
                        message.what = 0;
                        Bundle data = new Bundle();
                        data.putInt("index", mode);
                        message.setData(data);
                        uiHandler.sendMessage(message);
                    }
                }
                    }
                });
            }
        }, 100, LiveConstants.retryIntervalMs);
    }

    /**
     * Starts the stream for slot index from its entry. Failures reported by the wrapper, a false
     * return or an exception all stop the slot and flag it invalid so it can be replaced later.
     */
    public void startPlay(int index) {
        try {
            // A hidden page starts nothing; the slot is left as it was.
            if (!userVisible) {
                return;
            }

            // Spinner on and video off come before the validity check, so an invalid slot is left
            // with a spinner and no stream.
            showLoading(index);
            hidePlayView(index);
            LiveTakeTwoEntity entity = currentLiveTakeTwoEntitiesList.get(index);

            // Invalid entries wait for replaceEntryFromList; starting them would replay a stream
            // that already failed.
            if (!entity.getUrlValid()) {
                Log.i(logTag, " startPlay invalid url return");
                return;
            }

            showItemViews(index, entity);

            // The callback receives the slot index and entry back from the wrapper and acts on
            // those values.
            boolean ok = playerWrappers[index].startPlay(entity.getPush_url(), index, entity, new PlayerCallback() {
                @Override
                public void onPlayEvent(int event, Bundle bundle, int playIndex, LiveTakeTwoEntity liveTakeTwoEntity) {
                    Log.i(logTag, " event = " + event + " playIndex " + playIndex
                            + " desrc = " + bundle.getString("EVT_MSG"));
                    // Event 2003 is treated as playback having started: the video is shown and the
                    // spinner hidden. The four codes below are treated as failure.
                    if (event == 2003) {
                        showPlayer(playIndex);
                        hideLoading(playIndex);
                    } else if (event == -2301
                            || event == -2303
                            || event == 3005
                            || event == 2103) {
                        Log.i(logTag, "erro restart play new url ");

                        try {
                            Log.i(logTag, " 上报 room_id " + liveTakeTwoEntity.room_id + " user_id " + liveTakeTwoEntity.userid + " event " + event);
                            // Reports the failing room and user to the server; the result is only
                            // logged and does not block the stop below.
                            LiveTakeTwoApi.getInstance().queryPullStreamStatus(liveTakeTwoEntity.userid, liveTakeTwoEntity.room_id, new HttpCallback2<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Log.i(logTag, "liveTakeTwoPullStreamStatus onSuccess " + " data :" + data);
                                }

                                @Override
                                public void onFail(int error, String msg) {
                                    Log.i(logTag, "liveTakeTwoPullStreamStatus onFail " + " message :" + msg);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stopping and then flagging lets the next timer tick replace the slot
                        // with a pending user.
                        stopPlay(playIndex);
                        invalidateEntry(playIndex);
                    }
                }

            });
            // A false return means the wrapper did not start, so the slot is handled the same way
            // as a failure event.
            if (!ok) {
                stopPlay(index);
                invalidateEntry(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "startPlay Exception =" + e.toString());
            // The same stop and flag run after any exception, including a missing entry, and
            // stopPlay can itself throw here without a catch.
            stopPlay(index);
            invalidateEntry(index);
        }

    }

    /**
     * Plays a voice memo on a new thread. The error and completion callbacks only send message 5,
     * so the icon is updated on the main thread.
     */
    public void playVoice(final String voiceUrl, final int index) {
        try {
            // Thread creation is the only work inside this try block; later playback errors go
            // through the listener instead.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoicePlayer2.play(voiceUrl, index, new VoicePlayListener() {
                        @Override
                        public void onError(int playedIndex) {
                            Log.i(logTag, "play error" + playedIndex);
                            // Both outcomes stop the icon for the index VoicePlayer2 reports.
                            stopPlayVoice(playedIndex);
                        }

                        @Override
                        public void onComplete(int playedIndex) {
                            Log.i(logTag, "play compelte index = " + playedIndex);
                            stopPlayVoice(playedIndex);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            VoicePlayer2.stop();
            // Resets every slot's icon, because it is unknown which one had started.
            for (int j = 0; j < playerCount; j++) {
                stopPlayVoice(j);
            }
        }


    }

    /**
     * Sends message 4 so the voice icon animation starts on the main thread.
     */
    public void sendPlayVoiceMessage(int index) {

        Message message = new Message();
        message.what = 4;
        Bundle data = new Bundle();
        data.putInt("index", index);
        message.setData(data);
        uiHandler.sendMessage(message);

    }

    /**
     * Sends message 5 so the icon stops and shows its idle frame. This can be called from any
     * thread.
     */
    public void stopPlayVoice(int index) {

        Message message = new Message();
        message.what = 5;
        Bundle data = new Bundle();
        data.putInt("index", index);
        message.setData(data);
        uiHandler.sendMessage(message);

    }

    /**
     * Caches each slot's icon background as an AnimationDrawable and selects frame 1. It returns
     * early until onDataReady allocates the array, and a background that is not an
     * AnimationDrawable is caught.
     */
    public void setVoiceAnimation(int index) {
        if (voiceAnimations == null) {
            return;
        }
        try {
            voiceAnimations[index] = (AnimationDrawable) imgPlayVoiceStatus[index].getBackground();
            // Frame 1 is the idle frame that message 5 also leaves showing.
            voiceAnimations[index].selectDrawable(1);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Drives the page's visible state. Hiding stops playback, the timer and the shake detection.
     * Showing rearms shake detection, clears stale data, starts the timer, restarts the slots and
     * resets the voice icons. The base method is called only after all of this.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(logTag, "setUserVisibleHint = " + isVisibleToUser);
        // Stored before anything else, because startPlay and refreshList read it during the
        // branches below.
        userVisible = isVisibleToUser;
        try {
            if (!userVisible) {
                // Recorded so clearStaleList can measure how long the page was away.
                hiddenTimeMillis = System.currentTimeMillis();
                stopAllPlays();
                cancelTimer();

                if (isTargetPackage()) {
                    stopShake();
                    clearAnimation(imgShakeAnimal);
                }
            } else {
                // Cleared in case a shake delay was still pending when the page hid.
                shaking = false;
                if (isTargetPackage()) {
                    startShakeDetect();
                    startPulse(imgShakeAnimal);
                    if (vibrator == null) {
                        vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    }
                }

                showCount++;
                // Runs before startTimer and refreshList, so the first tick and the restart see
                // the pruned lists.
                clearStaleList();
                // The first timer run comes 100 ms later and fetches if the lists are short.
                startTimer();
                refreshList();
                VoicePlayer2.stop();

                // Covers both slots; the limit 2 matches playerCount.
                for (int i = 0; i < 2; i++) {
                    stopPlayVoice(i);
                }
            }
        } catch (Exception e) {e.printStackTrace();}
        // If an exception is thrown above, it is caught, so the base hint is still updated.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Rocks the view between 0 and 30 degrees about its centre, taking 800 ms each way, reversing
     * forever with an accelerating interpolator. A null view is skipped.
     */
    public void startPulse(View view) {
        try {
            Animation pulseAnim = new RotateAnimation(0f, 30f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after holds the last rotation angle when the animation is stopped or cleared.
            pulseAnim.setFillAfter(true);
            //动画时间
            pulseAnim.setDuration(800);
            pulseAnim.setRepeatCount(Animation.INFINITE);
            //RESTART 从零重新播放。 REVERSE 反序播放。
            pulseAnim.setRepeatMode(Animation.REVERSE);
            pulseAnim.setInterpolator(new AccelerateInterpolator());
            if (view != null) {
                view.startAnimation(pulseAnim);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Runs the vibration pattern once with no repeat: wait 500 ms, vibrate 200, wait 500, vibrate
     * 200. If vibrator is still null, the exception is caught.
     */
    public void vibrateShake() {
        try {
            // A repeat index of -1 plays the pattern a single time.
            vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every on-screen slot and then removes duplicates; both lists keep their entries so the
     * slots can restart later.
     */
    public void stopAllPlays() {
        try {
            for (int i = 0; i < currentLiveTakeTwoEntitiesList.size(); i++) {
                stopPlay(i);
            }
            // Also prunes pending users who are on screen, so the next refill does not repeat
            // them.
            removeDuplicates();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Cancels and clears the timer only when one exists. It is called from hide, pause-related
     * events, destroy and fetch errors, and calling it more than once does nothing extra.
     */
    public void cancelTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
                // Reset only when a running timer is cancelled.
                timerIntervalMs = LiveConstants.retryIntervalMs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds all per-slot arrays and then wires views, listeners and players. No slot method works
     * before this runs, because the arrays start as null.
     */
    @Override
    public void onDataReady() {
        Log.i(logTag, "lazyFetchData");
        btnStart = findViewById(R.id.btn_start);
        playerWrappers = new PlayerWrapper[playerCount];
        players = new TXLivePlayer[playerCount];
        playerViews = new TXCloudVideoView[playerCount];
        closeLayouts = new RelativeLayout[playerCount];
        nicknameViews = new TextView[playerCount];
        ageViews = new TextView[playerCount];
        priceViews = new TextView[playerCount];
        priceLayouts = new LinearLayout[playerCount];
        loadingViews = new AVLoadingIndicatorView[playerCount];
        viewLayouts = new RelativeLayout[playerCount];
        voiceLayouts = new RelativeLayout[playerCount];
        headViews = new CircleImageView[playerCount];
        imgPlayVoiceStatus = new ImageView[playerCount];
        voiceAnimations = new AnimationDrawable[playerCount];
        // The SDK version string is requested, and the return value is not kept.
        TXLiveBase.getSDKVersionStr();
        // Order matters: initViews fills the view arrays, bindListeners tags and wires those
        // views, and initPlayers pairs each player with playerViews[i].
        initViews();
        bindListeners();
        initPlayers();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * Returns a slot to its loading look and stops its wrapper. Neither list changes, so the entry
     * stays in place with its flag as it was.
     */
    public void stopPlay(int index) {
        resetItemViews(index);
        showLoading(index);
        playerWrappers[index].stop();
    }

    /**
     * Wires the start button and three handlers per slot. Each slot view carries its slot number
     * as a tag, which the handlers read back.
     */
    public void bindListeners() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches in append mode with nothing excluded.
                fetchLiveUserList(0, "");
            }
        });
        for (int i = 0; i < playerCount; i++) {
            // Tags are boxed Integers, which the handlers cast back to int.
            closeLayouts[i].setTag(i);
            playerViews[i].setTag(i);
            voiceLayouts[i].setTag(i);
            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(logTag, "mCloseList index = " + v.getTag());
                    try {
                        // The close handler replaces this slot with the next pending user and
                        // restarts it. With nothing pending, the slot keeps its old entry and
                        // replays it.
                        int index = (int) v.getTag();
                        VoicePlayer2.stop();
                        playerWrappers[index].stop();
                        hidePlayView(index);
                        showLoading(index);
                        resetItemViews(index);
                        // Refills before startPlay so the new user's URL is played.
                        replaceEntryFromList(index);
                        startPlay(index);
                        stopPlayVoice(index);
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
            playerViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(logTag, "mPlayerViewList index = " + v.getTag());
                    try {
                        int index = (int) v.getTag();
                        // The tapped slot's user becomes the target for both the call dialog and
                        // the busy dialog's follow button.
                        currentUserId = currentLiveTakeTwoEntitiesList.get(index).getUserid();
                        if (!TextUtils.isEmpty(currentUserId)) {
                            showCallDialog(currentLiveTakeTwoEntitiesList.get(index).getNickname(),
                                    currentLiveTakeTwoEntitiesList.get(index).getPrice(),
                                    currentLiveTakeTwoEntitiesList.get(index).getHeadpho());
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
            voiceLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();
                        String url = currentLiveTakeTwoEntitiesList.get(index).getMemosound();
                        Log.i(logTag, "mPlayVoiceList voice url = " + url);
                        if (StringUtils.isEmpty(url)) {
                            ToastUtil2.show("对方未上传语音签名");
                        } else if (VoicePlayer2.getVolume(audioManager) > 0) {
                            VoicePlayer2.stop();
                            for (int i = 0; i < playerCount; i++) {
                                stopPlayVoice(i);
                            }
                            // Every icon is reset first, so only the tapped slot animates, and
                            // then the animation and playback begin.
                            sendPlayVoiceMessage(index);
                            playVoice(url, index);
                        } else {
                            ToastUtil2.showShortImgToast("请调大音量后播放", R.drawable.toast_volume_icon);
                            return;
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
        }
    }

    /**
     * Shows the call confirmation for the tapped user. Cancelling only closes it, and confirming
     * closes it and starts a call.
     */
    public void showCallDialog(String nickName, String price, String headpho) {
        CallDialog callDialog = new CallDialog(getActivity(), R.style.CustomNewDialog, nickName, price, headpho, new CallDialog.CallDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Uses currentUserId when confirm is tapped, so it targets the most recently
                // tapped slot.
                startCallTo(currentUserId, nickName, headpho);
            }
        });
        callDialog.setUserId(currentUserId);
        callDialog.show();
    }

    /**
     * Creates a single detector and its listener. A shake stops and clears the slots, plays a
     * sound and vibrates, then after pollIntervalMs fetches in replace mode.
     */
    public void startShakeDetect() {
        try {
            // An existing detector means the listener is already set, so a repeated show does not
            // add a second one.
            if (shakeDetector != null) {
                return;
            }
            shakeDetector = new ShakeDetector(getActivity());

            shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {

                @Override
                public void onShake() {
                    Log.i(logTag, " shake start");
                    // The slots are stopped before the on-screen list is cleared, because
                    // stopAllPlays walks that list to find them.
                    stopAllPlays();
                    if (currentLiveTakeTwoEntitiesList != null) {
                        currentLiveTakeTwoEntitiesList.clear();
                    }
                    // Detection is stopped so further shakes are ignored until the delayed task
                    // restarts it.
                    shakeDetector.stop();

                    playSecondarySound();
                    vibrateShake();

                    // Keeps the timer from issuing its own fetch during the delay.
                    shaking = true;

                    // Uses a Handler on the calling thread's looper for the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vibrator != null) {
                                vibrator.cancel();
                            }
                            // If stopShake ran during the delay, the field is null and detection
                            // stays off.
                            if (shakeDetector != null) {
                                shakeDetector.start();

                            }
                            // Message 2 fetches in replace mode, and shaking is cleared once the
                            // message is queued.
                            uiHandler.sendEmptyMessage(2);
                            shaking = false;
                        }

                    }, LiveConstants.pollIntervalMs);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any animation running on the view, such as the pulse from startPulse. A null view is
     * skipped.
     */
    public void clearAnimation(View view) {
        try {
            if (view != null) {
                view.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
