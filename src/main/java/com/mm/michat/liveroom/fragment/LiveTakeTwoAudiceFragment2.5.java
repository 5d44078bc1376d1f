package com.mm.michat.liveroom.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.BullectVideoChatRecord;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.bean.BullectChatBean;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.List;
import java.util.Map;
import unnamed.PlayerWrapper;
import unnamed.PagerAdapter;
import unnamed.PlayerCallback;
import unnamed.RecyclerAdapter;
import unnamed.Logger3;
import unnamed.BulletAnimator;
import unnamed.BaseFragment2;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.j {

    public static SysParamBean sysParam;
    public static final String TITLE_KEY = "title";
    private ViewPagerLayoutManager pagerLayoutManager;
    private PagerAdapter adapter;
    private BulletAnimator bulletAnimator;
    private String chatListJson;
    private boolean isUserVisible;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private Map<Integer, String> positionNames;
    private Map<String, LiveTakeTwoEntity> pendingEntities;
    private Map<String, LiveTakeTwoEntity> playingEntities;
    private Map<String, LiveTakeTwoEntity> connectedEntities;
    private Handler handler;
    private boolean canRequest;
    private int layoutMode; //1 单人布局
    private int mPosition;
    public int currentPage;
    public boolean hasChanged;
    public int pendingCount;
    public boolean mSingleFingerUp;//单播时上划还是下滑
    public boolean isSwitching;
    private int playCounter;
    private int changeInterval;
    private Map<Integer, String> indexNames;
    private View currentView;
    private String mSingleLastRoomid;//上个单播视频的index角标对应的roomid
    private LiveTakeTwoEntity currentEntity;//当前播放的entity
    public Map<String, PlayerWrapper> playerByRoomId;
    public boolean isFirstLoad;
    private int lastPosition;
    private int chatCounter;
    private Map<Integer, ImageView> postionCoverViews;
    private List<BullectVideoChatRecord> bulletRecords;
    private boolean bulletEnabled;

    public static void callReportPlayDuration(LiveTakeTwoAudiceFragment2 fragment, String userid, long playDuration,
            String goddessUid) {
        fragment.reportPlayDuration(userid, playDuration, goddessUid);
    }

    public static int incrementPlayCounter(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.playCounter++;
    }

    /**
     * Moves single mode off the entry at the given position after it failed or ended. Returns true
     * when that entry was the one being tracked, so later cleanup can go ahead, and false when the
     * adapter is missing, the entry is stale or an exception occurs.
     */
    private boolean playNextSingle(LiveTakeTwoEntity entity, int position, int tag) {
        try {
            // The target is normally the next index. Example: position 3 with 5 items gives 4.
            // With one item it stays on position. When next would run past the end, it goes one
            // back, so position 4 of 5 gives 3.
            pendingCount = position + 1;
            PagerAdapter adapter = this.adapter;
            if (adapter == null) {
                return false;
            }
            int size = adapter.getItemCount();
            boolean turnTo0 = false;
            // A position of -2 or less gives a negative target, so playback restarts at 0 in place
            // instead of scrolling.
            if (pendingCount < 0) {
                pendingCount = 0;
                turnTo0 = true;
            } else if (size == 1) {
                pendingCount = position;
                turnTo0 = true;
            } else if (pendingCount >= size || position == size) {
                pendingCount = position - 1;
            }
            // An entry whose room_id is neither in positionNames nor the last single room is
            // stale. The page may still be moved, but no replacement is scheduled and the caller
            // gets false.
            if (pagerLayoutManager == null || !(positionNames.containsValue(entity.room_id) || TextUtils.equals(mSingleLastRoomid, entity.room_id))) {
                boolean z = true;
                // Only the page on screen, or page 0, may drive the jump. A late event from
                // another page must not scroll the user away.
                if (canRequest && layoutMode == 1 && (currentPage == 0 || currentPage == position)) {
                    try {
                        if (turnTo0) {
                            preparePlay(pendingCount, currentView, false, true, z);
                        } else {
                            recyclerView.getRecyclerView().smoothScrollToPosition(pendingCount);
                        }
                    } catch (Exception e1) {
                        Logger3.log("准备跳转(1)， 旧位置:" + position + "    新位置tempPosition：" + pendingCount);
                    }
                }
                Logger3.log("自动切换停止，index:" + tag + " 不是当前播放的roomid, turnTo0:" + turnTo0 + "  tempPosition:" + pendingCount + "  singleLastRoomid：" + mSingleLastRoomid + ",下线人的position：" + position + "  昵称:" + entity.nickname + "  room_id:" + entity.room_id + "  playstate:" + entity.playstate + "  size:" + size);
                return false;
            }
            boolean z2 = true;
            if (canRequest && layoutMode == 1 && (currentPage == 0 || currentPage == position)) {
                try {
                    if (turnTo0) {
                        preparePlay(pendingCount, currentView, false, true, z2);
                    } else {
                        recyclerView.getRecyclerView().smoothScrollToPosition(pendingCount);
                    }
                } catch (Exception e2) {
                    Logger3.log("准备跳转(1)， 旧位置:" + position + "    新位置tempPosition：" + pendingCount);
                }
            }
            // positionNames is keyed by position, so remove(room_id) is looked up by a String key
            // and never matches an Integer entry.
            if (!TextUtils.isEmpty(entity.room_id)) {
                positionNames.remove(entity.room_id);
            }
            // A negative position or an in-place restart has no slot to refill, so replacement is
            // skipped.
            if (position <= -1 || turnTo0) {
                return true;
            }
            // On first load the list may still be settling, so replacement waits 1200 ms on the
            // handler. Later it runs at once.
            if (isFirstLoad) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger3.log("准备跳转(2)， 旧位置:" + position + "  mCurrentSingle： " + currentPage + "  新位置tempPosition： " + pendingCount);
                        delegateSingleReplace(LiveTakeTwoAudiceFragment2.this, 2, position, entity, pendingCount);
                    }
                }, 1200L);
            } else {
                Logger3.log("准备跳转(1)， 旧位置:" + position + "  mCurrentSingle： " + currentPage + "  新位置tempPosition： " + pendingCount);
                replaceSingleEntity(1, position, entity, pendingCount);
            }
            return true;
        } catch (Exception e3) {
            Logger3.log("play NextSingle， position:" + position + " error:" + e3.getMessage());
        }
        return false;
    }

    // Binds the item at the given position in single mode and starts its stream
    private void preparePlay(int position, View itemView, boolean changed, boolean force, boolean replace) {
        PagerAdapter adapter = this.adapter;
        int size;
        if (adapter != null && adapter.getItems() != null) {
            size = this.adapter.getItems().size();
        } else {
            size = 0;
        }
        if (position >= 0 && position < size) {
            View targetView;
            if (itemView == null) {
                targetView = pagerLayoutManager.findItemView(position);
                Logger3.log("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(1), position\uff1a" + position + ",viewIdle= "
                        + targetView);
                if (targetView == null) {
                    targetView = pagerLayoutManager.findChildItemView(position);
                }
                Logger3.log("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(2), position\uff1a" + position + ",viewIdle= "
                        + targetView);
                if (targetView == null) {
                    Logger3.log("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25(3), position\uff1a" + position
                            + ",viewIdle= " + targetView);
                    return;
                }
            } else {
                targetView = itemView;
            }
            this.hasChanged = false;
            // Unless a switch is in progress, re-entering the current page (above 0) without force
            // is a no-op. The changed flag is only kept so the caller can tell. Page 0 is always
            // rebound.
            if (!isSwitching) {
                int current = currentPage;
                if (current > 0 && position == current && !force) {
                    this.hasChanged = changed;
                    return;
                }
            }
            isSwitching = false;
            LiveTakeTwoEntity entity = null;
            // With replace set, the adapter item is skipped and a fresh entity is always taken
            // from pollRecentEntity.
            if (!replace) {
                try {
                    entity = this.adapter.getItem(position);
                } catch (Exception e1) {
                    Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position + ",size:"
                            + size + " (1) e:" + e1.getMessage());
                }
            }
            boolean replaced;
            if (entity == null) {
                Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",entity\u4e3a\u7a7a, size:" + size);
                if (size > 0) {
                    try {
                        entity = pollRecentEntity(this.adapter.getItem(position).room_id);
                        replaced = entity != null;
                    } catch (Exception e1) {
                        Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                                + ",size:" + size + " (2) e:" + e1.getMessage());
                        replaced = false;
                    }
                } else {
                    replaced = false;
                }
            } else if (TextUtils.equals(entity.getState(), "2")) {
                Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c \u64ad\u653eroom_id=" + entity.room_id + "  position:" + position
                        + "\uff0c\u8981\u64ad\u653e\u7684\u9879\u5df2\u7ecf\u662f\u88ab\u63a5\u901a\u72b6\u6001\u4e86,\u6362\u4e00\u4e2a");
                entity = pollRecentEntity(this.adapter.getItem(position).room_id);
                replaced = true;
            } else {
                replaced = false;
            }
            // If no entity could be found, the list scrolls on in the direction of the last swipe.
            // Going up past the end wraps to 0. Going down from 0 flips the direction and moves to
            // 1. The method returns before binding any view.
            if (entity == null) {
                Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                        + ",\u64ad\u653e\u5931\u8d25(2)  size: " + size + "  position: " + position
                        + "  mSingleFingerUp: " + mSingleFingerUp);
                try {
                    if (mSingleFingerUp) {
                        if (size > position) {
                            recyclerView.getRecyclerView().smoothScrollToPosition(position + 1);
                        } else {
                            recyclerView.getRecyclerView().scrollToPosition(0);
                        }
                    } else {
                        int previous = position - 1;
                        if (previous >= 0) {
                            recyclerView.getRecyclerView().smoothScrollToPosition(previous);
                        } else {
                            mSingleFingerUp = false;
                            recyclerView.getRecyclerView().smoothScrollToPosition(position + 1);
                        }
                    }
                    return;
                } catch (Exception e1) {
                    Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u51c6\u5907\u64ad\u653eposition\uff1a" + position
                            + ",\u64ad\u653e\u5931\u8d25(3), e: " + e1.getMessage());
                }
            }
            TXCloudVideoView videoView = (TXCloudVideoView) targetView.findViewById(R.id.video_view_single);
            ImageView coverView = (ImageView) targetView.findViewById(R.id.img_cover_single);
            RelativeLayout stateLayout = (RelativeLayout) targetView.findViewById(R.id.layout_state_single);
            ImageView callTipView = (ImageView) targetView.findViewById(R.id.iv_show_call_tip);
            ImageView headView = (ImageView) targetView.findViewById(R.id.img_head_single);
            TextView nicknameView = (TextView) targetView.findViewById(R.id.txt_nickname_single);
            TextView ageView = (RoundButton) targetView.findViewById(R.id.rb_age_single);
            TextView priceView = (TextView) targetView.findViewById(R.id.txt_price_single);
            RelativeLayout loadingLayout = (RelativeLayout) targetView.findViewById(R.id.layout_av_loading_single);
            AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) targetView.findViewById(R.id.av_loading_single);
            TextView stateView = (TextView) targetView.findViewById(R.id.txt_state_single);
            callTipView.setVisibility(8);
            // A substituted entity is written back into the adapter so the list stays in step with
            // what is playing.
            if (replaced && entity != null) {
                Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u76f4\u63a5\u66f4\u65b0\u8d44\u6599\uff1aentity\u6635\u79f0"
                        + entity.nickname + ",\u7528\u6237ID :" + entity.userid + ",room_id :" + entity.room_id
                        + ",push_url:" + entity.push_url);
                this.adapter.setItem(position, entity);
            }
            // Records the swipe direction used by the scroll fallback above.
            int current = currentPage;
            if (position > current) {
                mSingleFingerUp = true;
            } else if (position < current) {
                mSingleFingerUp = false;
            }
            this.currentEntity = entity;
            currentView = targetView;
            currentPage = position;
            mSingleLastRoomid = entity.room_id;
            // State "1" shows the red taken badge and hides the loading spinner. Any other state
            // shows the spinner and the green waiting badge.
            if (TextUtils.equals("1", entity.getState())) {
                stateLayout.setVisibility(0);
                stateView.setText("\u5df2\u88ab\u62a2\u547c");
                stateView.setBackgroundResource(R.drawable.bg_videochat_state_red);
                loadingLayout.setVisibility(8);
                loadingView.setVisibility(8);
                loadingView.setVisibility(8);
                loadingView.hide();
            } else {
                stateLayout.setVisibility(8);
                loadingView.show();
                loadingLayout.setVisibility(0);
                stateView.setText("\u7b49\u5f85\u547c\u53eb");
                stateView.setBackgroundResource(R.drawable.bg_videochat_state_green);
            }
            loadCoverImage(coverView, entity.headpho);
            coverView.setVisibility(0);
            loadHeadImage(headView, entity.headpho);
            nicknameView.setText("" + entity.getNickname());
            ageView.setText("" + entity.getAge());
            priceView.setText("" + entity.getPrice());
            // A new player is made for every bind and stored by room_id. A previous wrapper for
            // the same room is replaced in the map.
            TXLivePlayer player = new TXLivePlayer(getContext());
            PlayerWrapper playerWrapper = new PlayerWrapper(player, videoView);
            playerByRoomId.put(this.currentEntity.room_id, playerWrapper);
            indexNames.put(position, this.currentEntity.room_id);
            positionNames.put(position, this.currentEntity.room_id);
            // playTime and changeTime are set here and again when the first frame arrives, so the
            // switch timer counts from real playback.
            this.currentEntity.playTime = SystemClock.elapsedRealtime();
            LiveTakeTwoEntity currentEntity = this.currentEntity;
            currentEntity.changeTime = changeInterval;
            playingEntities.put(currentEntity.push_url, currentEntity);
            onCurrentEntityChanged();
            // elapsedRealtime is cast to int before the modulo, so the id wraps around and can be
            // negative. It is only a tag passed along with the play request.
            int playId = (int) SystemClock.elapsedRealtime() % 10000;
            Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c\u5f00\u59cb\u64ad\u653e\uff1aentity\u6635\u79f0" + entity.nickname
                    + ",getRoom_id:" + entity.getRoom_id() + ",\u7528\u6237ID :" + entity.userid + ",push_url:"
                    + entity.push_url);
            LiveTakeTwoEntity playing = this.currentEntity;
            boolean result = playerWrapper.startPlay(playing.push_url, playId, playing, new PlayerCallback() {
                @Override
                public void onPlayEvent(int code, Bundle bundle, int id, LiveTakeTwoEntity playEntity) {
                    LiveTakeTwoEntity connectedEntity = null;
                    // Event 2003 is treated as the first rendered frame: the spinner and cover are
                    // hidden, start times are recorded, the entry leaves pending and the switch
                    // timer restarts.
                    if (code == 2003) {
                        if (LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this) != null) {
                            RelativeLayout loading = (RelativeLayout) LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this)
                                    .findViewById(R.id.layout_av_loading_single);
                            if (loading != null) {
                                loading.setVisibility(8);
                            }
                            ImageView cover = (ImageView) LiveTakeTwoAudiceFragment2.getCurrentView(LiveTakeTwoAudiceFragment2.this)
                                    .findViewById(R.id.img_cover_single);
                            if (cover != null) {
                                cover.setVisibility(8);
                                cover.setImageDrawable(null);
                                cover.setImageBitmap(null);
                                Glide.with(LiveTakeTwoAudiceFragment2.getFragmentContext(LiveTakeTwoAudiceFragment2.this)).clear(cover);
                            }
                            LiveTakeTwoAudiceFragment2.this.onSinglePlayStarted(playEntity.userid, playEntity.room_id);
                        }
                        LiveTakeTwoAudiceFragment2.getRoomUserIds(LiveTakeTwoAudiceFragment2.this)
                                .put(playEntity.room_id, playEntity.userid);
                        LiveTakeTwoAudiceFragment2.getPlayStartTimes(LiveTakeTwoAudiceFragment2.this)
                                .put(playEntity.userid, SystemClock.elapsedRealtime());
                        LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.this;
                        LiveTakeTwoAudiceFragment2.callShowCallTip(fragment, callTipView, playEntity.showtips, fragment.currentPage);
                        if (LiveTakeTwoAudiceFragment2.getPendingEntities(LiveTakeTwoAudiceFragment2.this).containsKey(playEntity.push_url)) {
                            LiveTakeTwoAudiceFragment2.getPendingEntities(LiveTakeTwoAudiceFragment2.this).remove(playEntity.push_url);
                        }
                        playEntity.playTime = SystemClock.elapsedRealtime();
                        playEntity.changeTime = LiveTakeTwoAudiceFragment2.getChangeInterval(LiveTakeTwoAudiceFragment2.this);
                        LiveTakeTwoAudiceFragment2.getPlayingEntities(LiveTakeTwoAudiceFragment2.this).put(playEntity.push_url, playEntity);
                        LiveTakeTwoAudiceFragment2 fragment1 = LiveTakeTwoAudiceFragment2.this;
                        LiveTakeTwoAudiceFragment2.callStartSwitchTimer(fragment1, LiveTakeTwoAudiceFragment2.getChangeInterval(fragment1), position);
                    } else if (code == -2301 || code == -2303 || code == 3005) {
                        if (LiveTakeTwoAudiceFragment2.getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                            try {
                                connectedEntity = (LiveTakeTwoEntity) LiveTakeTwoAudiceFragment2.getConnectedEntities(LiveTakeTwoAudiceFragment2.this)
                                        .get(playEntity.userid);
                            } catch (Exception e2) {}
                            if (connectedEntity != null) {
                                Logger3.log("\u5355\u4eba\u6a21\u5f0f\uff0c \u64ad\u653e\u5931\u8d25\u72b6\u6001\u7684\u7528\u6237 \u5df2\u7ecf\u5728\u88ab\u63a5\u901a\u5217\u8868\u91cc\u9762\u4e86 \uff0c\u4e0d\u91cd\u590d\u5904\u7406");
                                return;
                            }
                            if (TextUtils.equals(playEntity.room_id,
                                    LiveTakeTwoAudiceFragment2.getSingleLastRoomid(LiveTakeTwoAudiceFragment2.this))) {
                                LiveTakeTwoAudiceFragment2.callPlayNextSingle(LiveTakeTwoAudiceFragment2.this, playEntity, position, 1);
                            }
                            LiveTakeTwoAudiceFragment2.callHandlePlayError(LiveTakeTwoAudiceFragment2.this, playEntity.room_id,
                                    playEntity.userid, playEntity.push_url, code);
                        } else {
                            // In other layouts the item is only marked not playing and redrawn.
                            playEntity.playstate = 0;
                            if (LiveTakeTwoAudiceFragment2.getAdapter(LiveTakeTwoAudiceFragment2.this) != null) {
                                LiveTakeTwoAudiceFragment2.getAdapter(LiveTakeTwoAudiceFragment2.this).notifyItemChanged(position);
                            }
                        }
                    }
                }
            }, true, 3);
            // The timer starts right away, even before the first frame, so a stream that never
            // starts still gets switched away from.
            startSwitchTimer(changeInterval, position);
            // A synchronous start failure counts only while the entry is still pending. This keeps
            // a later callback from handling it a second time.
            if (!result && this.currentEntity != null) {
                Logger3.log("\u5355\u4eba\u6a21\u5f0f \u64ad\u653e\u76f4\u63a5\u5931\u8d25result = " + result + " ,\u6635\u79f0:"
                        + this.currentEntity.nickname + " userid\uff1a" + this.currentEntity.userid + " ,room_id:"
                        + this.currentEntity.room_id + "  push_url:  " + this.currentEntity.push_url);
                if (pendingEntities.containsKey(this.currentEntity.push_url)) {
                    pendingEntities.remove(this.currentEntity.push_url);
                    if (layoutMode == 1) {
                        playNextSingle(this.currentEntity, position, 2);
                        LiveTakeTwoEntity failed = this.currentEntity;
                        handlePlayError(failed.room_id, failed.userid, failed.push_url, 0);
                    } else {
                        this.currentEntity.playstate = 0;
                        RecyclerView.Adapter currentAdapter = this.adapter;
                        if (currentAdapter != null) {
                            currentAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
            // Loads more data when fewer than two items remain past the current one. Example: size
            // 10 at position 8 triggers it.
            if (size - position < 2) {
                requestPageData(0, "", 14);
            }
            updatePlayTimer();
            return;
        }
        Logger3.log("\u51c6\u5907\u64ad\u653e,\u64ad\u653e\u5931\u8d25, position\uff1a" + position);
    }

    public static void callUpdateSingleEntity(LiveTakeTwoAudiceFragment2 fragment, int type, LiveTakeTwoEntity oldEntity,
            LiveTakeTwoEntity newEntity) {
        fragment.updateSingleEntity(type, oldEntity, newEntity);
    }

    public static Map getCoverViews(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.postionCoverViews;
    }

    /**
     * Shows at most one queued video-chat bullet at a time. isUserVisible is used as the busy
     * flag. After 13–16 s it is cleared and the records are refreshed. With an empty queue in
     * single mode, polling is scheduled instead.
     */
    private void showBulletRecord() {
        if (canRequest && bulletEnabled) {
            if (bulletRecords != null && bulletRecords.size() > 0) {
                if (!isUserVisible) {
                    isUserVisible = true;
                    int delay = randomInRange2(13, 16);
                    try {
                        BullectVideoChatRecord record = bulletRecords.get(0);
                        BullectChatBean.TextBean chatBean = new BullectChatBean.TextBean();
                        chatBean.setType("106");
                        chatBean.setShow_time("4");
                        chatBean.setIn_time("2");
                        chatBean.setOut_time("2");
                        // The message time is in epoch seconds.
                        chatBean.setMsg_time((int) (System.currentTimeMillis() / 1000));
                        // Empty names and text fall back to fixed placeholders, so the title never
                        // shows blanks.
                        if (TextUtils.isEmpty(record.from_nickname)) {
                            record.from_nickname = "神秘人";
                        }
                        if (TextUtils.isEmpty(record.to_nickname)) {
                            record.to_nickname = "神秘人";
                        }
                        if (TextUtils.isEmpty(record.show_txt)) {
                            record.show_txt = "接通了视频聊天";
                        }
                        chatBean.setTitle("“ " + record.from_nickname + " ”与“ " + record.to_nickname + " ”" + record.show_txt);
                        // The record is dropped from the queue only once it has been handed to the
                        // animator. Without an animator it stays queued, but the busy flag stays
                        // set.
                        if (bulletAnimator != null) {
                            bulletAnimator.addBullet(chatBean);
                            bulletRecords.remove(0);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setUserVisible(LiveTakeTwoAudiceFragment2.this, false);
                                    refreshRecords(LiveTakeTwoAudiceFragment2.this);
                                }
                            }, delay * 1000L);
                        }
                    } catch (Exception e1) {
                        // A failure clears the busy flag so the next call can try again.
                        isUserVisible = false;
                        Logger3.log("飘屏Timer 错误信息e:" + e1.getMessage());
                    }
                }
            } else if (layoutMode == 1) {
                scheduleRecordPolling(5);
            }
        }
    }

    public static View getCurrentView(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.currentView;
    }
}
