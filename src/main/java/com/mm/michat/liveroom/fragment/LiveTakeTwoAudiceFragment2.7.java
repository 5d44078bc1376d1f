package com.mm.michat.liveroom.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.BaseFragment2;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.LiveRoomUtils;
import unnamed.LiveTakeTwoApi;
import unnamed.Logger3;
import unnamed.NetworkUtil;
import unnamed.PagerAdapter;
import unnamed.PlayerWrapper;
import unnamed.RecyclerAdapter;
import unnamed.Base64Util;
import unnamed.ToastUtil2;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.j {

    public static final String TITLE_KEY = "title";


    public static SysParamBean sysParam;

    private View contentView;



    public LinearLayout extraLayout;

    public RelativeLayout[] hangUpLayouts;

    public CircleImageView avatarImage;

    @BindView(R.id.layout_grid)
    public GridLayout layout_grid;

    @BindView(R.id.layout_no_user)
    public RelativeLayout layout_no_user;

    @BindView(R.id.btn_start)
    public RoundButton btn_start;

    @BindView(R.id.layout_videochat_empty)
    public RelativeLayout layout_videochat_empty;

    @BindView(R.id.layout_top_title) public RelativeLayout layout_top_title;

    @BindView(R.id.layout_live_take_two_audice_fragment_type1) public RelativeLayout layout_live_take_two_audice_fragment_type1;

    @BindView(R.id.layout_live_take_two_audice_fragment_type2)
    public RelativeLayout layout_live_take_two_audice_fragment_type2;

    @BindView(R.id.layout_live_take_two_audice_fragment_type3) public LinearLayout layout_live_take_two_audice_fragment_type3;

    @BindView(R.id.rb_button_again) public RoundButton rb_button_again;


    @BindView(R.id.rl_bottom) public RelativeLayout rl_bottom;

    private List<LiveTakeTwoEntity> entityList; // 维护的数据源，可以理解为一个队列

    private Map<Integer, LiveTakeTwoEntity> cachedEntities;// 左右两侧当前播放窗口的信息

    public int playLeft, playRight;  // 数据源中当前的两个播放位置

    private int chatCounter;

    public int currentPage;// 竖屏模式中获取到的数据源当前的索引

    private int pendingIndex;

    private int currentIndex;  //进去页面从服务器获取的数据索引值

    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;

    private int lastPosition; // 拖动列表的时候，这2个id会发生变化，这里用来保存上一次的id

    public int centerIndex;// 当数据源中的可用item播放完毕 之后，会从服务器拉取数据，

    // 但是从服务器拉取可能获取被重复的数据，没有可加入的数据item，处理疯狂从服务器获取重复数据的时候，做了一个累加处理，如果连续3次没有获得可用数据，会重新从服务获取数据（当前的索引）

    private PagerAdapter adapter;

    private int layoutMode; // 网络状态 0 无网络，1 有网络

    private int chatType;

    private String lastUserId;

    public boolean isFirstLoad;

    public Map<LiveTakeTwoEntity, Integer> indexByEntity;

    private Map<Integer, String> positionNames;

    public Map<String, PlayerWrapper> playerByRoomId;

    private Map<Integer, ImageView> avatarViews2;

    private boolean dataLoading;

    private int tipsShownCount;

    private Handler handler;

    private View currentView;

    private String freeText;

    private Map<String, Integer> indexByUserId;

    private Map<String, LiveTakeTwoEntity> cachedEntities2;

    public static boolean isDataLoading(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.dataLoading;
    }

    public static boolean setDataLoading(LiveTakeTwoAudiceFragment2 fragment, boolean dataLoading) {
        fragment.dataLoading = dataLoading;
        return dataLoading;
    }

    public static boolean callPlayNextSingle(LiveTakeTwoAudiceFragment2 fragment, LiveTakeTwoEntity entity, int index, int index2) {
        return fragment.playNextSingle(entity, index, index2);
    }

    public static PagerAdapter getPagerAdapter(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.adapter;
    }

    public static Map getPositionNames(LiveTakeTwoAudiceFragment2 fragment) {
        return fragment.positionNames;
    }

    private void checkNetworkAndLoad() {
        int isNwEnable = NetworkUtil.getNetworkType();
        // getNetworkType is treated as 0 for no network, 1 for Wi-Fi, and any other positive value
        // for mobile data. Mobile data still loads, but shows a data-usage warning.
        if (isNwEnable > 0) {
            layoutMode = 1;
            requestPageData(0, "", 1);
            if (isNwEnable != 1) {
                ToastUtil2.showWarning("当前为非WIFI环境，请注意流量消耗");
            }
        } else {
            layoutMode = 0;
            layout_videochat_empty.setVisibility(View.VISIBLE);
            layout_top_title.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type1.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type2.setVisibility(View.GONE);
            layout_live_take_two_audice_fragment_type3.setVisibility(View.GONE);
            rb_button_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry button ignores taps less than 1200 ms apart. Before requesting
                    // with index 2, it clears dataLoading so that a stale in-flight flag cannot
                    // block the retry.
                    if(LiveRoomUtils.isIntervalElapsed(1200)) {
                        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable();
                        if (isNetworkAvailable) {
                            // 头像加载
                            LiveRoomUtils.loadImageFromCacheOrNet(UserSession.getInstance().getSelfHeadpho(), LiveTakeTwoAudiceFragment2.this.avatarImage);

                            LiveTakeTwoAudiceFragment2.setDataLoading(LiveTakeTwoAudiceFragment2.this, false);
                            LiveTakeTwoAudiceFragment2.this.requestPageData(0, "", 2);
                        } else {
                            ToastUtil2.showWarning("网络不给力");
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only when there was a previous position (lastPosition > -1) and isScrolling is 0. It
     * resets the playstate of the slots that were playing and hides every avatar overlay, so that
     * a new pair can start.
     */
    private void stopPreviousPlayback(int itemCount, int isScrolling) {

        if (lastPosition > -1 && isScrolling == 0) {
            // When both slots are set, the right one is stopped only if it is also in range. A
            // right index past itemCount leaves just the left one stopped.
            if (playLeft > -1 && playRight > -1 ) {

                if (playLeft >= 0 && playLeft < itemCount) {
                    if(playRight >= 0 && playRight <itemCount) {
                        entityAdapter.getData().get(playLeft).playstate = 0;
                        entityAdapter.getData().get(playRight).playstate = 0;
                        entityAdapter.notifyItemChanged(playLeft);
                        entityAdapter.notifyItemChanged(playRight);
                    }else {
                        entityAdapter.getData().get(playLeft).playstate = 0;
                        entityAdapter.notifyItemChanged(playLeft);
                    }
                }
            } else {
                // 停止左边
                if (playLeft >= 0 && playLeft < itemCount) {
                    entityAdapter.getData().get(playLeft).playstate = 0;
                    entityAdapter.notifyItemChanged(playLeft);
                }
                // 停止右边
                if (playRight >= 0 && playRight < itemCount) {
                    entityAdapter.getData().get(playRight).playstate = 0;
                    entityAdapter.notifyItemChanged(playRight);
                }
                Logger3.info("计算出播放的二个item,先停止原来播放 playLeft:" + playLeft + "  playRight:" + playRight + "  ,lastPosition:" + lastPosition);
            }

            if (avatarViews2 != null && avatarViews2.size() > 0) {

                for (Map.Entry<Integer, ImageView> entry2 : avatarViews2.entrySet()) {
                    ImageView targetView = entry2.getValue();
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    private void applyListModeData(LiveTakeTwoUserListJson liveTakeTwoUserListJson, int index) {
        if (liveTakeTwoUserListJson != null) {
            List<LiveTakeTwoUserListJson.DataBean> liveList = liveTakeTwoUserListJson.getData();
            if (liveList != null && liveList.size() > 0) {
                List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                int netListLen = liveList.size();
                btn_start.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                layout_grid.setVisibility(View.GONE);
                // 列表模式
                if (layout_live_take_two_audice_fragment_type3.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type3.setVisibility(View.VISIBLE);
                }

                mergeUserList(netListLen, liveList, liveTakeTwoEntities);

                // 来一个去重
                removeDuplicateUsers(liveTakeTwoEntities, entityList);

                if (liveTakeTwoEntities.size() > 0) {
                    // Newly pulled users join entityList only when index is above 4. For index 1,
                    // 2 and 12 the page goes straight to showUserList without being queued.
                    if(index > 4) {
                        entityList.addAll(liveTakeTwoEntities);
                    }

                    // Index 1 and 2 are the first-load and retry requests. Forcing playLeft to -1
                    // makes the block below start playback on the first two items. Index 12 is the
                    // repeat pull after empty pages; it also stops pending players and resets the
                    // adapter before restarting at position 0.
                    if (index == 1 || index == 2) {
                        playLeft = -1;
                    } else if (index == 12) {

                        stopPendingPlayers();


                        playLeft = -1;

                        if (entityAdapter != null) {
                            entityAdapter.reset();
                        }

                    }
                    // 直接播放前2个
                    if(playLeft < 0){
                        playLeft = 0;
                        liveTakeTwoEntities.get(0).playstate =1;
                        if (entityAdapter != null) {
                            entityAdapter.notifyItemChanged(playLeft);
                        }

                        if (liveTakeTwoEntities.size() > 1) {
                            playRight = 1;
                            liveTakeTwoEntities.get(1).playstate =1;
                            if (entityAdapter != null) {
                                entityAdapter.notifyItemChanged(playRight);
                            }
                        }
                    }

                    showUserList(liveTakeTwoEntities, index);
                } else {

                    Logger3.info(" 列表模式  【【【接口拉回来的不重复数据个数】】】 ： 0   ");

                    // With index 12 the pull was automatic, so a page with nothing new stays
                    // silent instead of showing the "please wait" toast.
                    if (index != 12) {
                        ToastUtil2.showToast("请稍后，一大波女神正在赶来...");
                    }
                }
            } else { // 从服务器返回的数据为0个情况

                Logger3.info("拉取网络数据为空 ， 列表模式");

                // The empty-state view is shown only when nothing is already queued. An empty
                // follow-up page keeps the current list on screen.
                if (entityList == null || entityList.size() == 0) {
                    layout_no_user.setVisibility(View.VISIBLE);
                }
            }
        } else {
            layout_no_user.setVisibility(View.VISIBLE);
        }
    }



    private void applyDoubleModeData(LiveTakeTwoUserListJson json, int index, int type) {
        try {
            if (json.getData().size() > 0) {
                btn_start.setVisibility(View.GONE);
                layout_grid.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);

                if (layout_live_take_two_audice_fragment_type2.getVisibility() != View.VISIBLE) {
                    layout_live_take_two_audice_fragment_type2.setVisibility(View.VISIBLE);
                }

                List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                for (int i = 0; i < json.getData().size(); i++) {
                    LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                    entity.setAge(json.getData().get(i).getAge());
                    entity.setHeadpho(json.getData().get(i).getHeadpho());
                    entity.setNickname(json.getData().get(i).getNickname());
                    entity.setPrice(json.getData().get(i).getPrice());
                    entity.setMemosound(json.getData().get(i).getMemosound());
                    entity.setUrlValid(true);
                    entity.setRoom_id(json.getData().get(i).getRoom_id());
                    // push_url arrives Base64-encoded and is stored decoded. The String is built
                    // with the platform default charset.
                    entity.setPush_url(new String(Base64Util.decode(json.getData().get(i).getPush_url())));
                    entity.setUserid(json.getData().get(i).getUserid());
                    entity.setShowtips(json.getData().get(i).getShowtips());
                    liveTakeTwoEntities.add(entity);
                }

                // 去重
                removeDuplicateUsers(liveTakeTwoEntities, entityList);

                if (liveTakeTwoEntities.size() > 0) {
                    entityList.addAll(liveTakeTwoEntities);
                }

                // Types 10 and 16 trigger a click on the hang-up view for each of the two slots.
                // This happens when nothing is cached yet or the cached slot has state "1". Other
                // types refresh the players directly.
                if (type == 10 || type == 16) {
                    for (int i = 0; i < 2; i++) {
                        if (cachedEntities.isEmpty() || (cachedEntities.get(i) != null && TextUtils.equals("1", cachedEntities.get(i).state))) {
                            if (hangUpLayouts != null && hangUpLayouts[i] != null) {

                                hangUpLayouts[i].performClick();
                            }
                            Logger3.info("双人模式  拉回数据之后的播放 index =" + type);
                        }
                    }
                } else {
                    refreshPlayers(type);
                }
                scheduleRecordPolling(2);
            } else {
                Logger3.info("拉取网络数据为空 ， 双人模式");
            }
        } catch (Exception e) {
            Logger3.info(" 双人模式afterGetNetData2： " + entityList.size() + " 错误信息e:" + e.getMessage());
        }
    }

    /**
     * For every userid in the first list, this deletes matching entries from the second list.
     * Existing copies are dropped and the incoming ones are kept. Entities with equal userids are
     * matched, and null userids match each other. Each new item triggers a full pass over the old
     * list, so the cost is new × old. Any exception is printed and swallowed, which can leave the
     * old list partly pruned.
     */
    private void removeDuplicateUsers(List<LiveTakeTwoEntity> liveTakeTwoList, List<LiveTakeTwoEntity> liveTakeTwoList2) {
        try {
            int newDataSize = liveTakeTwoList.size();
            if (newDataSize > 0 && liveTakeTwoList2 != null && liveTakeTwoList2.size() > 0) {
                for (int j = 0; j < newDataSize; j++) {
                    // A fresh iterator per new item is needed because iterator.remove() edits the
                    // list while scanning it. This only works if the list's iterator supports
                    // remove; a CopyOnWriteArrayList iterator would throw here, and the catch
                    // below would end the pass early.
                    Iterator<LiveTakeTwoEntity> iterator = liveTakeTwoList2.iterator();
                    while (iterator.hasNext()) {
                        LiveTakeTwoEntity oldDataEntity = iterator.next();
                        if (TextUtils.equals(oldDataEntity.getUserid(), liveTakeTwoList.get(j).getUserid())) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理数据
    private void afterGetNetData(LiveTakeTwoUserListJson liveTakeTwoUserListJson, int index) {
        if(liveTakeTwoUserListJson !=null) {
            try {
                // The response's msg field is kept as lastUserId only when it is non-empty, so an
                // empty msg keeps the previous value. The free-text tip, by contrast, is cleared
                // whenever it is absent.
                if (!TextUtils.isEmpty( liveTakeTwoUserListJson.getMsg())) {
                    lastUserId =  liveTakeTwoUserListJson.getMsg();
                }

                if (!TextUtils.isEmpty(liveTakeTwoUserListJson.getVideo10sFreeText())) {
                    freeText =  liveTakeTwoUserListJson.getVideo10sFreeText();
                } else {
                    freeText = "";
                }
                List<LiveTakeTwoUserListJson.DataBean> dataBeans = liveTakeTwoUserListJson.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    int netListLen = dataBeans.size();
                    List<LiveTakeTwoEntity> liveTakeTwoEntities = new CopyOnWriteArrayList<LiveTakeTwoEntity>(); // 线程安全的List
                    switch (chatType) {
                        case 1: // 竖屏
                            mergeDoubleModeList(netListLen, dataBeans, liveTakeTwoEntities);
                            break;
                        case 3: // 列表模式
                            mergeUserList(netListLen, dataBeans, liveTakeTwoEntities);
                            break;
                        default: // 双屏模式
                            // Double-screen mode leaves here and hands off to applyDoubleModeData.
                            // It passes currentIndex as that method's index and this call's index
                            // as its type, so the shared merge, dedup and centerIndex logic below
                            // never runs for that mode.
                            applyDoubleModeData(liveTakeTwoUserListJson, currentIndex, index);
                            return;
                    }

                    if (liveTakeTwoEntities.size() > 0) {

                        // 通过获取到数据 把中心点索引 centerIndex 赋值0
                        centerIndex = 0;

                        // 来一个去重
                        removeDuplicateUsers(liveTakeTwoEntities, entityList);
                        entityList.addAll(liveTakeTwoEntities);

                        if(chatType == 3) {
                            if(indexByEntity !=null && indexByEntity.size() >0) {

                                for (Map.Entry<LiveTakeTwoEntity, Integer> entry : indexByEntity.entrySet()) {
                                    replaceDisplayedEntity(entry.getKey(), entry.getValue(), 3);
                                }
                            }
                        } else if (chatType == 1) {
                            // 从服务拉取的视频列表时 可以判断是否显示对应的view  并消失

                            if(adapter !=null && currentPage > -1) {
                                // In portrait mode, the current page is prepared again if it shows
                                // an offline state ("1" or "2"), now that new users may be able to
                                // replace it.
                                LiveTakeTwoEntity entity = adapter.getEntity(currentPage);
                                if(entity != null && (TextUtils.equals(entity.getState(), "1")|| TextUtils.equals(entity.getState(), "2"))) {
                                    preparePlay(currentPage,currentView, false,true,true);
                                }

                            }

                        }
                    } else {
                        // A page that adds no new users counts as a miss. After more than three
                        // misses in a row (the fourth), the page at currentIndex is requested
                        // again with type 12. centerIndex is reset to 0 above only when a page
                        // brings in new users, so misses keep counting until one does.
                        centerIndex += 1;
                        if(centerIndex >3) {
                            // 重新从服务拉取数据
                            requestPageData(currentIndex, "", 12);
                        }
                    }
                } else {
                    Logger3.info("拉取网络数据为空");
                }
            } catch (Exception e) {
                Logger3.info("拉取网络数据出错，e:" + e.getMessage());
            }
        }

    }

    private boolean replaceDisplayedEntity(LiveTakeTwoEntity entity2, int index, int type) {
        if (entity2 != null) {
            try {
                // The player for this room is released and removed from the map first, so the
                // stream stops before its slot is reused or marked offline.
                if (playerByRoomId != null && playerByRoomId.size() > 0 && playerByRoomId.containsKey(entity2.room_id)) {
                    playerByRoomId.get(entity2.room_id).release();
                    playerByRoomId.remove(entity2.room_id);
                }

                // If the slot is not one of the two playing positions, there is nothing to swap
                // in. The item is only marked offline: state "1" for type 2, otherwise "2". Its
                // playstate is set to 0 and it is redrawn in place.
                if (index != playLeft && index != playRight) {
                    FileLogger.writeLogToFile("视频聊","新准备的对象为空，没有可替换的item了，直接改状态 position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());

                    Logger3.info("新准备的对象为空，没有可替换的item了，直接改状态 position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());
                    if (type == 2) {
                        entity2.setState("1");
                    }else {
                        entity2.setState("2");
                    }

                    entity2.setPlaystate(0);

                    if(entityAdapter!=null) {
                        entityAdapter.replaceItem(entity2, index);
                    }
                } else {
                    final LiveTakeTwoEntity replacementEntity = pollEntityExcluding(entity2.userid, entity2.room_id);
                    if (replacementEntity != null) {
                        if(indexByEntity !=null && indexByEntity.containsKey(entity2)) {
                            indexByEntity.remove(entity2);
                        }

                        Logger3.info("准备了一个可替换对象， 位置:" + index +" 新人昵称："+replacementEntity.nickname +"  room_id:"+replacementEntity.room_id
                                +",isScrolling："+isFirstLoad+"  用户ID： "+replacementEntity.userid+", push_url： "+replacementEntity.push_url +"  被替换的对象：room_id:"+entity2.room_id+"  push_url:"+entity2.push_url);

                        // While isFirstLoad is set, the swap is delayed by 1200 ms instead of
                        // being applied at once. index and both entities are captured as finals
                        // for the posted Runnable.
                        if (index > -1 ) {
                            if (!isFirstLoad){
                                replaceItemAt(index, entity2, replacementEntity);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveTakeTwoAudiceFragment2.callReplaceItemAt(LiveTakeTwoAudiceFragment2.this, index, entity2, replacementEntity);

                                    }
                                },1200L);
                            }
                        }


                        // replacementEntity is non-null here, so this always returns true. The
                        // method returns false when no replacement was found, the slot was not
                        // playing, or an exception was caught.
                        return replacementEntity != null;
                    }
                    FileLogger.writeLogToFile("视频聊","新准备的对象为空，没有可替换的item了，更新状态， position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());

                    Logger3.info("新准备的对象为空，没有可替换的item了，更新状态， position："+index+" ，isScrolling："+isFirstLoad+"  noDataToChange个数 : "+indexByEntity.size());
                    // When no replacement is available, the entity is remembered with its slot in
                    // indexByEntity. afterGetNetData retries each remembered slot once a list-mode
                    // page brings new users.
                    indexByEntity.put(entity2, index);
                    entity2.setState("1");
                    entity2.setPlaystate(0);

                    if(entityAdapter!=null) {
                        entityAdapter.replaceItem(entity2, index);
                    }
                }
            } catch (Exception e) {
                Logger3.info(" 替换view播放出问题1，error: "+e.getMessage());
            }
        }
        return false;

    }

    private void requestPullStatus(String userId, String roomId, String appUid, int index) {
        try {
            // Each userid is queried at most once while it remains in indexByUserId. A duplicate
            // call returns before any network request is made.
            if (indexByUserId.containsKey(userId)) {
                return;
            }
            indexByUserId.put(userId, index);
            LiveTakeTwoApi.getInstance().queryPullStreamStatus(userId, roomId, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String response) {
                    // The map returned by getPullStatusMap is cleared once it holds more than 10
                    // entries, which keeps it from growing without limit. The entity for roomId is
                    // then removed whatever the response body says.
                    if (LiveTakeTwoAudiceFragment2.getPullStatusMap(LiveTakeTwoAudiceFragment2.this) != null
                            && LiveTakeTwoAudiceFragment2.getPullStatusMap(LiveTakeTwoAudiceFragment2.this).size() > 10) {
                        LiveTakeTwoAudiceFragment2.getPullStatusMap(LiveTakeTwoAudiceFragment2.this).clear();
                    }
                    LiveTakeTwoAudiceFragment2.this.removeEntity(roomId);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger3.error("liveTakeTwoPullStreamStatus onFail message :" + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshOfflineSlot(int index, String eventType, int infoCode, String appUid) {

        if(index>-1) {
            try {
                // infoCode 5 swaps in the first available user from the queue, excluding the given
                // ids. Any other code only stops playback at the slot. A bad index throws, and the
                // exception is swallowed by the catch.
                if (infoCode == 5) {

                    // 直接获取数据源里的第一个可替换用户
                    final LiveTakeTwoEntity replacementEntity = pollEntityExcluding(eventType, appUid);

                    if (replacementEntity != null) {

                        entityAdapter.replaceItem(replacementEntity, index);
                        Logger3.info("女生下线刷新   列表模式（5）, 需要替换的索引:" + index + " ，可用数据-新的昵称:" + replacementEntity.nickname + "   room_id:" + replacementEntity.room_id + "   地址 :" + replacementEntity.push_url + "  type_view:" + chatType + "  playLeft:" + playLeft + "  playRight:" + playRight);

                    } else {
                        Logger3.info("女生下线刷新   列表模式（4）, 需要替换的索引:" + index + "  没有取到可替换用户");
                    }
                } else {
                    entityAdapter.getData().get(index).playstate = 0;
                    entityAdapter.notifyItemChanged(index);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
