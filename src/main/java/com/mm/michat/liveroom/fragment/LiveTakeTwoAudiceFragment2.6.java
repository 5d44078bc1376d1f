package com.mm.michat.liveroom.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.BullectVideoChatRecord;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.BaseFragment2;
import unnamed.Base64Util;
import unnamed.BulletAnimationHelper;
import unnamed.Logger3;
import unnamed.PagerAdapter;
import unnamed.PlayerWrapper;
import unnamed.RecyclerAdapter;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener,RecyclerAdapter.AdapterEventListener,SwipeRefreshLayout.j{

    private String lastUserId;

    private String freeText;

    public static final String TITLE_KEY = "title";
    @BindView(R.id.btn_start)
    public RoundButton btn_start;
    @BindView(R.id.layout_no_user)
    public RelativeLayout layout_no_user;
    private PagerAdapter adapter;
    @BindView(R.id.layout_grid)
    public GridLayout layout_grid;

    @BindView(R.id.layout_live_take_two_audice_fragment_type1)
    public RelativeLayout layout_live_take_two_audice_fragment_type1;

    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;

    public RelativeLayout[] hangUpLayouts;

    private List<LiveTakeTwoEntity> entityList;
    private boolean animationStarted;

    public static SysParamBean sysParam;

    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;

    private int chatCounter;


    private long lastRequestTime;

    public boolean isSwitching;

    private Map<Integer,String> indexNames;

    private List<String> pendingPushUrls;

    public Map<String, PlayerWrapper> playerByRoomId;

    public boolean isFirstLoad;

    private int chatType;

    private String singleLastRoomId;

    private List<BullectVideoChatRecord> bulletRecords;

    private boolean bulletEnabled;


    private int layoutMode;
    public String playingRoomId;
    public String nextRoomId;

    private int changeInterval;
    private Map<String, String> stringByKey;
    private Map<String, Long> pendingTimes;
    private Map<String, Long> connectTimes;

    private Handler handler;
    private Map<String, LiveTakeTwoEntity> pendingEntities;
    private Map<String, LiveTakeTwoEntity> cachedEntities2;
    @BindView(R.id.rl_bullet_animal)
    public RelativeLayout rl_bullet_animal;
    private BulletAnimationHelper bulletAnimator;

    public LinearLayout tipLayout;
    private View contentView;
    public TextView emptyText;

    public static List getRoomIds(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.pendingPushUrls;
    }

    // After the delay, collects streams that have played long enough and switches them
    private void scheduleStreamCheck(long delaySeconds, int defaultIndex) {
        // With a delay of zero or less, or with no handler yet, nothing is scheduled at all.
        if (delaySeconds > 0L) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        Map<String, LiveTakeTwoEntity> expired = new ArrayMap<>();

                        long now;
                        Map<String, Long> timeMap;

                        // Candidates are gathered first from the map behind getEntityByPushUrl,
                        // using the caller's delay as the minimum play time: with delaySeconds 10,
                        // an entity whose playTime is 10000 ms or more before now qualifies.
                        if (expired.size() == 0 && getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null && (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).size() > 0)) {
                            now = SystemClock.elapsedRealtime();
                            timeMap = new ArrayMap<>();

                            try {
                                Iterator iterator = getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    LiveTakeTwoEntity entity = (LiveTakeTwoEntity) entry.getValue();
                                    if ((entity == null || entity == null) == false) {
                                        if (now - entity.playTime >= delaySeconds * 1000) {
                                            // Only the first entity seen for a room_id is taken,
                                            // so a room that appears under several push URLs is
                                            // switched at most once per check.
                                            if (timeMap.containsKey(entity.room_id) == false) {
                                                timeMap.put(entity.room_id, entity.playTime);
                                                expired.put(entity.push_url, entity);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                                Logger3.log("==定时器报错了==定时器currentTime:" + now + "  e:" + e.getMessage());
                            }
                            if (timeMap.size() > 0) {
                                timeMap.clear();
                            }
                        }

                        // The retry map is only consulted when the first pass found nothing, so
                        // one run switches entities from a single source.
                        if (expired.size() == 0 && getRetryEntities(LiveTakeTwoAudiceFragment2.this) != null && getRetryEntities(LiveTakeTwoAudiceFragment2.this).size() > 0) {
                            now = SystemClock.elapsedRealtime();
                            timeMap = new ArrayMap<>();

                            try {
                                Iterator iterator = getRetryEntities(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    LiveTakeTwoEntity entity = (LiveTakeTwoEntity) entry.getValue();
                                    if ((entity == null || entity == null) == false) {
                                        // Here each entity carries its own threshold: changeTime
                                        // is in seconds, so a changeTime of 8 keeps the entity
                                        // until 8000 ms after playTime.
                                        if (now - entity.playTime < entity.changeTime * 1000L) {
                                            continue;
                                        }
                                        if (!timeMap.containsKey(entity.room_id)) {
                                            timeMap.put(entity.room_id, entity.playTime);
                                            expired.put(entity.push_url, entity);
                                            continue;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger3.log("==定时器报错了==定时器currentTime:" + now + "  e:" + e.getMessage());
                            }
                            if (timeMap.size() > 0) {
                                timeMap.clear();
                            }
                        }

                        if (expired.size() > 0) {
                            int position = -1;

                            for (Map.Entry<String, LiveTakeTwoEntity> entry : expired.entrySet()) {
                                LiveTakeTwoEntity entity = (LiveTakeTwoEntity) entry.getValue();
                                if (entity != null) {
                                    // Both maps drop the entity before any switch is attempted, so
                                    // a switch that later fails is not picked up again by the next
                                    // check.
                                    if (getRetryEntities(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)) {
                                        getRetryEntities(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                                    }

                                    if (getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this) != null && getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)) {
                                        getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                                    }

                                    // Switching only happens in layout mode 1; in other modes
                                    // expired entities are only removed from the maps.
                                    if (getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                        // When the last visible count is neither 1 nor 3, the
                                        // switch is done by clicking the hang-up view of the
                                        // entity's seat, and the room index lookup below is
                                        // skipped.
                                        if (getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) != 1 && getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) != 3) {
                                            try {

                                                // 模拟点击
                                                if (hangUpLayouts != null) {
                                                    // playIndex is used directly as an array index, so
                                                    // it must lie within hangUpLayouts; an out-of-range
                                                    // index throws and is only logged by the catch
                                                    // below.
                                                    if (hangUpLayouts[entity.playIndex] != null) {

                                                        if (getPositionEntities(LiveTakeTwoAudiceFragment2.this).containsKey(entity.playIndex)) {
                                                            // A seat whose entity has state "1" is not clicked.
                                                            if (TextUtils.equals("1", ((LiveTakeTwoEntity) getPositionEntities(LiveTakeTwoAudiceFragment2.this).get(Integer.valueOf(entity.playIndex))).state) == false) {
                                                                hangUpLayouts[entity.playIndex].performClick();
                                                            }
                                                        }
                                                    }

                                                }


                                            } catch (Exception e) {

                                                e.printStackTrace();
                                            }
                                            continue;
                                        }
                                        // The entity is switched only if its room is still mapped
                                        // to a position in getViewTypeNames.
                                        if (getViewTypeNames(LiveTakeTwoAudiceFragment2.this).containsValue(entity.room_id)) {
                                            Iterator iterator = getViewTypeNames(LiveTakeTwoAudiceFragment2.this).entrySet().iterator();

                                            while (iterator.hasNext()) {
                                                Map.Entry indexEntry = (Map.Entry) iterator.next();
                                                if (TextUtils.equals((CharSequence) indexEntry.getValue(), entity.room_id)) {
                                                    position = (Integer) indexEntry.getKey();
                                                    break;
                                                }
                                            }
                                            // If no position matches the room, the caller's
                                            // defaultIndex is used instead.
                                            if (position == -1) {
                                                position = defaultIndex;
                                            }

                                            // Entities in state "1" are left alone; the count 1 or
                                            // 3 chooses which replacement path and type code is
                                            // used.
                                            if (TextUtils.equals("1", entity.getState()) == false) {
                                                if (getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) == 1) {
                                                    checkReplaceable(LiveTakeTwoAudiceFragment2.this, entity, position, 3);
                                                } else {
                                                    if (getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) == 3) {
                                                        isPlayable(LiveTakeTwoAudiceFragment2.this, entity, position, 1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // position is not reset between entries, so after the first match a
                            // later entry without a match keeps the earlier position rather than
                            // defaultIndex.
                            expired.clear();
                        }
                    }
                }, delaySeconds * 1000L);
            }

        }
    }

    public static Context getActivityContext(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.context;
    }

    public static String getMessage(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.lastUserId;
    }

    private void startBulletAnimation(boolean needFetch) {
        try {
            // The flag stops a second start while an animation is running; resetBulletAnimation
            // clears it again.
            if (!animationStarted && bulletEnabled) {
                animationStarted = true;
                if (bulletAnimator == null) {
                    bulletAnimator = new BulletAnimationHelper();
                }

                bulletAnimator.attach(rl_bullet_animal);
                bulletAnimator.start(true);
                if (needFetch) {
                    // Record polling is started only when the caller asks for a fetch.
                    scheduleRecordPolling(4);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map getStringByKey(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.stringByKey;
    }


    public static void refreshData(LiveTakeTwoAudiceFragment2 fragment) {
        fragment.recycleMemory();
    }

    // Stops every player and resets the play state of the matching list items
    private void stopAllPlayers() {
        // Each player is stopped, and the first list item with the same room_id gets playstate 0;
        // a failure on one player is logged and the loop goes on to the next.
        Map<String, PlayerWrapper> players = playerByRoomId;
        if (players != null && players.size() > 0) {
            Iterator iterator = players.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry entry = (Map.Entry) iterator.next();
                try {
                    ((PlayerWrapper) entry.getValue()).stop();
                    Logger3.log("停止使用播放(全部) URl:" + ((PlayerWrapper) entry.getValue()).getUrl());

                    try {
                        List<LiveTakeTwoEntity> items = entityAdapter.getAllData();
                        int size = items.size();

                        for(int i = 0; i < size; ++i) {
                            if (TextUtils.equals(((LiveTakeTwoEntity) items.get(i)).room_id, (CharSequence) entry.getKey())) {
                                ((LiveTakeTwoEntity) items.get(i)).playstate = 0;
                                entityAdapter.notifyItemChanged(i);
                                break;
                            }
                        }



                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
            // The map is emptied only after every player has been stopped.
            players.clear();
        }
    }

    public static void handleSeatClick(LiveTakeTwoAudiceFragment2 fragment, View view, int first, int second) {
        fragment.sendDelayedMessage(view, first, second);
    }

    public static Map getRetryEntities(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.pendingEntities;
    }

    public static int getSelectedIndex(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.changeInterval;
    }

    private void onResumeRefresh() {
        try {
            long now = SystemClock.elapsedRealtime();
            // A resume more than 60000 ms after the last request clears the list and reloads page
            // data; a sooner resume only resumes playback.
            if (now - this.lastRequestTime > 60000) {
                if (this.entityList != null) {
                    this.entityList.clear();
                }

                Logger3.log("onResume 超过tab切换时间了，重新拉接口，thisTime：" + now + "  lastLoadingTime:" + this.lastRequestTime);
                this.applyViewMode("", true);
                this.requestPageData(0, "", 4);
                // chatType 1 refreshes the pager adapter and chatType 3 the list adapter; any
                // other type refreshes neither.
                if (this.chatType == 1) {
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                } else if (this.chatType == 3) {
                    if (this.entityAdapter != null) {
                        this.entityAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                this.resumePlayback();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void stopBothPlayers() {
        stopPlayer(-1, playingRoomId, 0);
        stopPlayer(-1, nextRoomId, 0);
    }

    public static int setSelectedIndex(LiveTakeTwoAudiceFragment2 fragment, int value) {
        return fragment.changeInterval = value;
    }

    private void stopPlayer(int index, String roomId, int type) {
        stopPlayerAndReport(index, "", roomId, false, type);
    }

    public static void triggerStreamCheck(LiveTakeTwoAudiceFragment2 fragment, long delaySeconds, int defaultIndex) {
        fragment.scheduleStreamCheck(delaySeconds, defaultIndex);
    }

    // Remembers the entity, reloads the list after 3s and retries entities still pending after 6s
    private void scheduleRetry(LiveTakeTwoEntity entity) {
        if (handler != null && entity != null) {
            long now = SystemClock.elapsedRealtime();
            // The time and entity are both keyed by userid; a second call for the same user
            // overwrites both.
            pendingTimes.put(entity.userid, now);
            cachedEntities2.put(entity.userid, entity);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchUserList(LiveTakeTwoAudiceFragment2.this, 13);
                }
            }, 3000L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long now = SystemClock.elapsedRealtime();
                    boolean handled = false;
                    // The 6 s check walks every pending time, not only this entity's, and an entry
                    // must be more than 6000 ms old to be retried.
                    for (Map.Entry entry : (Set<Map.Entry>) getPendingTimes(LiveTakeTwoAudiceFragment2.this).entrySet()) {
                        long startTime = (Long) entry.getValue();
                        String key = (String) entry.getKey();
                        if (now - startTime > 6000L) {
                            LiveTakeTwoEntity pending = (LiveTakeTwoEntity) getCachedEntities(LiveTakeTwoAudiceFragment2.this).get(key);
                            if (pending != null && getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                                // A temp index of 7 goes through checkReplaceable with type 7;
                                // every other entity goes through isPlayable with type 2.
                                handled = pending.getTempIndex() == 7
                                        ? checkReplaceable(LiveTakeTwoAudiceFragment2.this, pending, pending.playIndex, 7)
                                        : isPlayable(LiveTakeTwoAudiceFragment2.this, pending, pending.playIndex, 2);
                            }
                            // handled keeps its value across entries, so once one retry succeeds,
                            // later old entries are also removed from the cache even when their
                            // own retry was skipped.
                            if (handled) {
                                // Only the cached entity is removed; its time stays in the pending
                                // times map.
                                getCachedEntities(LiveTakeTwoAudiceFragment2.this).remove(key);
                            }
                        }
                    }
                }
            }, 6000L);
        }
    }

    private void resetBulletAnimation() {
        try {
            this.animationStarted = false;
            if (this.bulletRecords != null && this.bulletRecords.size() > 0) {
                this.bulletRecords.clear();
            }

            if (this.bulletAnimator != null) {
                this.bulletAnimator.stop(true);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    // Releases the player of the room, reports the watch duration and notifies the list
    private void stopPlayerAndReport(int index, String userId, String roomId, boolean force, int type) {
        try {
            if (!TextUtils.isEmpty(roomId)) {
                Map<String, PlayerWrapper> players = this.playerByRoomId;
                if (players != null && players.size() > 0) {
                    // The player is released before it is removed, and the watch duration is
                    // reported only when the room maps to a user that has a recorded connect time.
                    if (this.playerByRoomId.containsKey(roomId)) {
                        this.playerByRoomId.get(roomId).release();
                        this.playerByRoomId.remove(roomId);
                        Map<String, String> userByRoom = this.stringByKey;
                        if (userByRoom != null && userByRoom.containsKey(roomId)) {
                            String mapUserId = this.stringByKey.get(roomId);
                            if (!TextUtils.isEmpty(mapUserId)) {
                                Map<String, Long> startTimes = this.connectTimes;
                                if (startTimes != null && startTimes.containsKey(mapUserId)) {
                                    reportWatchDuration(mapUserId, this.connectTimes.get(mapUserId).longValue(), roomId);
                                } else {
                                    Logger3.log("停止使用播放(33333333)     mapUserid: " + mapUserId
                                            + "  时长没有统计到");
                                }
                            }
                            // The room-to-user entry goes away whenever the room was mapped,
                            // whether or not a duration was reported.
                            this.stringByKey.remove(roomId);
                        }
                    }
                    // List notification applies only in chatType 3 with a real index, and only
                    // when a player for some room existed at all.
                    if (chatType == 3 && index > -1 && entityAdapter != null) {
                        try {
                            // On first load the notification waits 1200 ms; otherwise it runs at
                            // once.
                            if (isFirstLoad) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyPlayerStopped(LiveTakeTwoAudiceFragment2.this, index, userId, type, roomId);
                                    }
                                }, 1200L);
                            } else {
                                onPlayerStopped(index, userId, type, roomId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger3.log("停止使用播放(33333333)e: " + e.getMessage());
        }
    }

    public static int getLayoutMode(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.layoutMode;
    }

    private void afterGetNetData(LiveTakeTwoUserListJson json, int index) {
        if (json != null) {
            if (!TextUtils.isEmpty(json.getMsg())) {
                lastUserId = json.getMsg();
            }
            // A missing free text resets the field to empty so that text from an earlier response
            // is not kept.
            if (!TextUtils.isEmpty(json.getVideo10sFreeText())) {
                freeText = json.getVideo10sFreeText();
            } else {
                freeText = "";
            }
            List data = json.getData();
            if (data != null && data.size() > 0) {
                int size = data.size();
                btn_start.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                layout_grid.setVisibility(View.GONE);
                if (layout_live_take_two_audice_fragment_type1.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type1.setVisibility(View.VISIBLE);
                }
                // A copy-on-write list lets the later steps go through the new items while they
                // change.
                List<LiveTakeTwoEntity> list = new CopyOnWriteArrayList<>();
                if (size > 0) {
                    // Index 12 replaces the whole list: the existing entities are cleared and each
                    // item is built here, with the push URL Base64-decoded; an item that fails to
                    // convert is logged and skipped.
                    if (index == 12) {
                        this.entityList.clear();
                        for (int i = 0; i < size; i++) {
                            try {
                                LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                                entity.setAge("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getAge());
                                entity.setHeadpho("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getHeadpho());
                                entity.setNickname("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getNickname());
                                entity.setPrice("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getPrice());
                                entity.setMemosound(""
                                        + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getMemosound());
                                entity.setUrlValid(true);
                                entity.setRoom_id("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getRoom_id());
                                entity.setPush_url(new String(Base64Util.decode(""
                                        + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getPush_url())));
                                entity.setUserid("" + ((LiveTakeTwoUserListJson.DataBean) data.get(i)).getUserid());
                                entity.setShowtips(((LiveTakeTwoUserListJson.DataBean) data.get(i)).getShowtips());
                                list.add(entity);
                            } catch (Exception e) {
                                Logger3.log("afterGetNetData1(1), error: " + e.getMessage());
                            }
                        }
                    } else {
                        convertUserList(size, data, list);
                    }
                }
                // Items already in entityList are removed, so only new users are shown.
                removeDuplicates(list, this.entityList);
                if (list.size() > 0) {
                    showUserList(index, list);
                } else {
                    Logger3.log("单人模式, 【【【拉回来的数据不重复的条数】】】：  0  index: "
                            + index);
                    // When nothing new came back during a switch, the list is fetched again with
                    // index 11 after 1000 ms.
                    if (isSwitching) {
                        if (this.handler != null) {
                            this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fetchUserList(LiveTakeTwoAudiceFragment2.this, 11);
                                }
                            }, 1000L);
                        }
                    }
                }
                scheduleRecordPolling(1);
            } else {
                Logger3.log("拉取网络数据为空 ， 单人模式");
                // The empty view is shown only when no users are shown already, so an empty page
                // keeps an existing list.
                if (this.entityList == null || this.entityList.size() == 0) {
                    layout_no_user.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }
        } else {
            layout_no_user.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    private void releaseSingleModePlayer(boolean force, int index) {
        try {
            Map<Integer, String> names = this.indexNames;
            // Nothing is released for an index that has no stored name; with no name map at all,
            // release goes ahead.
            if (names != null && !names.containsKey(index)) {
                return;
            }
            this.indexNames.remove(Integer.valueOf(index));
            LiveTakeTwoEntity entity = null;
            try {
                if (this.adapter != null && this.adapter.getItems() != null) {
                    entity = (LiveTakeTwoEntity) this.adapter.getItems().get(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The player is stopped by the item's room when it has one, otherwise by the last
            // single-mode room id.
            if (entity != null) {
                if (!TextUtils.isEmpty(entity.room_id)) {
                    stopPlayerAndReport(index, entity.userid, entity.room_id, true, 4);
                }
            } else if (!TextUtils.isEmpty(singleLastRoomId)) {
                stopPlayerAndReport(index, null, singleLastRoomId, true, 4);
            }
            if (tipLayout != null && tipLayout.getVisibility() != View.GONE) {
                tipLayout.setVisibility(View.GONE);
            }
            // The state is set to 2 after every release that passed the index check, even when no
            // room id was found.
            updateState(2);
        } catch (Exception e) {
            Logger3.log("单人模式释放失败,e:" + e.getMessage());
        }
    }

    public static String getSingleLastRoomId(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.singleLastRoomId;
    }
}
