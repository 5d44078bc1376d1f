package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

import unnamed.TextValidator;
import unnamed.PlayerWrapper;
import unnamed.PagerAdapter;
import unnamed.ShakeDetector;
import unnamed.PlayerCallback;
import unnamed.PrefsStore;
import unnamed.VoicePlayListener;
import unnamed.CallLauncher;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.Logger3;
import unnamed.VoicePlayer2;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import unnamed.EventReporter;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.OnRefreshListener  {

    public ShakeDetector callHelper;
    public Handler messageHandler;

    private String currentUserId;
    private boolean hasCalled;

    private PagerAdapter adapter;
    private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;//列表模式布局适配器
    private View contentView;
    private View contentView2;
    public static final String  TITLE_KEY = "title" ;
    public TextView headerText;
    public LinearLayout tipLayout;

    public int currentPage ; //当前的页面（单人模式）

    public Map<String, PlayerWrapper> playerByRoomId; //<roomId, 播放器>
    public PlayerWrapper[] playerItems ;

    //以push_url为key的map集合
    private Map<String, LiveTakeTwoEntity> pendingEntities;
    private Map<String, LiveTakeTwoEntity> connectedEntities;
    private Map<String, LiveTakeTwoEntity> cachedEntities2;

    private List<LiveTakeTwoEntity> entityList;
    private LiveTakeTwoEntity currentEntity;

    //以position为key的map
    private Map<Integer,LiveTakeTwoEntity> cachedEntities;

    private Map<Integer, ImageView> avatarViews2;
    private Long[] lastPlayTimes;  //最后播放时间

    public int playLeft; //播放左麦位置
    public int playRight; //播放右麦位置
    public String playingRoomId;
    public String nextRoomId;

    public static SysParamBean sysParam;

    private int pendingIndex;
    private boolean canRequest;

    public boolean isCalling;
    public Vibrator vibrator;
    private Handler handler;
    private int retryCount2;
    private boolean svgaTipsShown;
    private int chatType;

    private int changeInterval; //切换间隔
    private int chatCounter;
    private String singleLastRoomId;

    private Map<String, Integer> intByUserId; //下线重新刷新map


    /**
     * 在指定麦位上播放队列中的下一个主播
     */
    public void startPlay(final int index, int from) {
        try {
            if(!canRequest)
                return;

            final LiveTakeTwoEntity entity = pollCachedEntity();
            if(entity == null){
                Logger3.debug("双人模式, 没有数据可播放了，返回，，index："+index+"  from:"+from);
                return;
            }

            // The same room is not restarted on a slot that already holds it. A dequeued entity
            // with a matching room_id is discarded, not requeued.
            if(cachedEntities != null && !cachedEntities.isEmpty() &&
                    cachedEntities.get(index) != null &&
                    TextUtils.equals(cachedEntities.get(index).room_id, entity.room_id)) {
                Logger3.debug("双人模式, 跟上次播放的房间id相同，返回");
                return;
            }

            entity.playTime = SystemClock.elapsedRealtime();
            entity.playIndex = index;
            // cachedEntities is keyed by slot index (0 or 1), so this replaces whatever entity the
            // slot held before.
            cachedEntities.put(index, entity); //播放的房间
            cachedEntities.get(index).playstate = 1; //播放中
            entity.changeTime = changeInterval;

            connectedEntities.put(entity.push_url, entity);

            showCallTips();
            showItemViews(index);
            hidePlayView(index);
            lastPlayTimes[index] = 0L;
            bindPlayEntity(index, entity);

            // Both the playback-started status and the failure codes are handled inside this
            // callback, so a failed stream reaches the retry branch here instead of through the
            // return value.
            boolean started = playerItems[index].startPlay(entity.getPush_url(), index, entity, new PlayerCallback() {
                @Override
                public void onPlayEvent(int status, Bundle bundle, int playerIndex, LiveTakeTwoEntity result) {
                    // On status 2003 the stream is treated as connected. Only then does the slot
                    // switch from its placeholder views to the player view and record the start
                    // time in the shared timestamp array.
                    if (status == 2003) {
                        showPlayView(playerIndex);
                        hideItemViews(playerIndex);
                        getUserRoomIds(LiveTakeTwoAudiceFragment2.this).put(result.room_id, result.userid);
                        getTimestamps(LiveTakeTwoAudiceFragment2.this)[index] = SystemClock.elapsedRealtime();
                        delegateSetState(LiveTakeTwoAudiceFragment2.this, index, result.showtips);
                        delegateSetRoom(LiveTakeTwoAudiceFragment2.this, index, getStreamUrl(LiveTakeTwoAudiceFragment2.this));
                        sendVideoChatMessage(result.userid, result.room_id);
                        //连接成功 移除
                        if(getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).containsKey(entity.push_url)){
                            getEntityByPushUrl(LiveTakeTwoAudiceFragment2.this).remove(entity.push_url);
                        }

                        // The play clock restarts at the moment of connection rather than at the
                        // request. Any countdown measured from playTime therefore ignores
                        // connection time.
                        entity.playTime = SystemClock.elapsedRealtime();//启动计数器
                        entity.changeTime = getSelectedIndex(LiveTakeTwoAudiceFragment2.this);
                        getRetryEntityCache(LiveTakeTwoAudiceFragment2.this).put(entity.push_url, entity);

                        triggerStreamCheck(LiveTakeTwoAudiceFragment2.this, getSelectedIndex(LiveTakeTwoAudiceFragment2.this), index);
                    }else if (status == -2301 || status == -2303 || status == 3005) {

                        // Retrying applies only in layout mode 1. In other modes a failing player
                        // is just stopped and the slot stays empty.
                        if (getLayoutMode(LiveTakeTwoAudiceFragment2.this) == 1) {
                            restartPlayer(playerIndex);
                            setIdle(playerIndex);
                            //上报失败 从接口获取数据
                            reportStreamError(LiveTakeTwoAudiceFragment2.this, result.room_id, result.userid, result.push_url, status);

                            startRoomPlayback(LiveTakeTwoAudiceFragment2.this, result.userid, getTimestamps(LiveTakeTwoAudiceFragment2.this)[index], result.room_id);
                            // This retry calls startPlay again on the same slot, which polls the
                            // next queued entity. A run of failing streams walks down the queue
                            // until pollCachedEntity returns null or canRequest turns false.
                            startPlay(playerIndex, 2);
                        } else {
                            playerItems[playerIndex].stopPlay();
                        }
                    }
                }
            });

            scheduleStreamCheck(changeInterval, index);

            // If the player refuses to start synchronously, the slot is reset and refilled at once
            // with the next entity. The stream check has already been scheduled above regardless.
            if(!started){
                restartPlayer(index);
                setIdle(index);
                startPlay(index, 3);
            }

            countAndRecycle(2);
        }catch (Exception ex){
            Logger3.debug("startPlay Exception ="+ex.getMessage());
            restartPlayer(index);
            setIdle(index);
            // If cachedEntities has no entry for this index, this line throws inside the catch
            // block, and that exception propagates out of startPlay.
            reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
        }
    }

    /**
     * 用户下线后刷新列表
     * @param userId
     */
    public void onUserOffline(String userId) {
        removeEntity(userId);
        // Matches are gathered first and processed afterwards, so the adapter list is not modified
        // while it is being scanned.
        Map<Integer ,LiveTakeTwoEntity> removeMap = new ConcurrentHashMap<>();
        int size = 0;
        if(chatType == 1){  //单人
            if(adapter != null && adapter.getItems() != null)
                size = adapter.getItems().size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    LiveTakeTwoEntity entity = adapter.getItem(i);
                    if(entity != null){
                        String id = entity.userid;
                        if(TextUtils.equals(id, userId)){
                            removeMap.put(i, entity);
                        }
                    }
                }
            }
        }else if(chatType == 3) { //列表
            if(entityAdapter != null && entityAdapter.getAllData() != null)
                size = entityAdapter.getAllData().size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    LiveTakeTwoEntity entity = entityAdapter.getAllData().get(i);
                    if(entity != null){
                        String id = entity.userid;
                        if(TextUtils.equals(id, userId)){
                            removeMap.put(i, entity);
                        }
                    }
                }
            }
        }
        if(removeMap.size() == 0)
            return;

        Set<Map.Entry<Integer, LiveTakeTwoEntity>> set = removeMap.entrySet();
        for(Map.Entry<Integer,LiveTakeTwoEntity> entry : set ) {
            int removeItem = entry.getKey();
            LiveTakeTwoEntity repleaseEntity = entry.getValue();
            Logger3.debug("女生已下线： index："+removeItem+" 昵称："+repleaseEntity.nickname);
            try {
                if (removeItem > -1 && repleaseEntity != null) {
                    if (entityList.contains(repleaseEntity)) {
                        entityList.remove(repleaseEntity);
                    }
                    if (chatType == 1) {
                        // In single mode only the page currently showing is cleared and requeued
                        // with temp index 7. Other pages are handled by how far past the current
                        // page they are.
                        if (currentPage == removeItem) {
                            if (this.pendingEntities.containsKey(repleaseEntity.push_url))
                                this.pendingEntities.remove(repleaseEntity.push_url);

                            if (this.connectedEntities != null && this.connectedEntities.containsKey(repleaseEntity.push_url))
                                this.connectedEntities.remove(repleaseEntity.push_url);
                            repleaseEntity.setState("1");
                            adapter.notifyItemChanged(removeItem);
                            if(playerByRoomId != null && !TextUtils.isEmpty(repleaseEntity.room_id) && playerByRoomId.containsKey(repleaseEntity.room_id)) {
                                playerByRoomId.get(repleaseEntity.room_id).release();
                            }
                            if (this.avatarViews2 != null && avatarViews2.size() > 0) {
                                Set<Map.Entry<Integer, ImageView>> avatarSet = this.avatarViews2.entrySet();
                                for (Map.Entry<Integer, ImageView> entryView : avatarSet) {
                                    ImageView content = entryView.getValue();
                                    if (content != null)
                                        content.setVisibility(View.GONE);
                                }
                            }
                            repleaseEntity.setPlayIndex(removeItem);
                            repleaseEntity.setTempIndex(7);
                            addJoinedEntity(repleaseEntity);

                        } else {
                            Logger3.debug("女生下线刷新 ,单人模式模式，看下线的位置是否删除，下线位置："+removeItem+" mCurrentSingle:"+currentPage+"  下线昵称:"+repleaseEntity.nickname+"  房间:"+repleaseEntity.room_id);
                            // Only items more than one page ahead of the current page are removed.
                            // For example, with currentPage 3, item 5 is removed while item 4 is
                            // only marked state "2", so nearby pages keep their positions.
                            if(removeItem - currentPage > 1){
                                adapter.removeItem(repleaseEntity);
                            }else {
                                repleaseEntity.setState("2");
                                adapter.notifyItemChanged(removeItem);
                            }
                        }
                    } else if (chatType == 3){
                        // In list mode a user who was playing in the left or right seat gets that
                        // seat cleared. Its entity is requeued with temp index 2, and the player
                        // for that seat's room is stopped.
                        if(removeItem == playLeft || removeItem == playRight) {
                            repleaseEntity.setState("1");
                            entityAdapter.getAllData().set(removeItem, repleaseEntity);
                            entityAdapter.notifyItemChanged(removeItem);
                            if (this.pendingEntities.containsKey(repleaseEntity.push_url))
                                this.pendingEntities.remove(repleaseEntity.push_url);

                            if (this.connectedEntities != null && this.connectedEntities.containsKey(repleaseEntity.push_url))
                                this.connectedEntities.remove(repleaseEntity.push_url);
                            if (this.avatarViews2 != null && avatarViews2.size() > 0) {
                                Set<Map.Entry<Integer, ImageView>> avatarSet = this.avatarViews2.entrySet();
                                for (Map.Entry<Integer, ImageView> entryView : avatarSet) {
                                    ImageView content = entryView.getValue();
                                    if (content != null)
                                        content.setVisibility(View.GONE);
                                }
                            }
                            repleaseEntity.setPlayIndex(removeItem);
                            repleaseEntity.setTempIndex(2);
                            addJoinedEntity(repleaseEntity);
                            stopPlayerByRoom(-1, (removeItem == playLeft ? playingRoomId : nextRoomId), 2);
                        }else {
                                Logger3.debug("女生下线刷新 ,列表模式，看下线的位置是否删除，下线位置:"+removeItem+" playRight:"+playRight+"  下线昵称:"+repleaseEntity.nickname+"  房间:"+repleaseEntity.room_id);
                                // Only rows more than two positions past the right seat are
                                // removed. For example, with playRight 4, row 7 is removed while
                                // row 6 is marked state "2" and kept.
                                if(removeItem - playRight > 2){
                                int size2 = entityAdapter.getAllData().size();
                                entityAdapter.getAllData().remove(removeItem);
                                entityAdapter.remove(repleaseEntity);
                                // The range runs from removeItem to the end of the list, so every
                                // row after the removed one is rebound at its new position. size2
                                // is read before the removal.
                                entityAdapter.notifyItemRangeRemoved(removeItem, size2-removeItem);
                            }else {
                                repleaseEntity.playIndex = removeItem;
                                repleaseEntity.setState("2");
                                entityAdapter.getAllData().set(removeItem, repleaseEntity);
                                entityAdapter.notifyItemChanged(removeItem);
                            }
                        }
                    }
                }else {
                    Logger3.debug("女生下线刷新,没有找到合适的位置进行替换， 模式："+this.chatType+" ，userId: "+ userId +"  removeItem:"+removeItem+"   repleaseEntity:"+repleaseEntity);
                }
            } catch (Exception e) {
                Logger3.debug("女生下线刷新  单人/列表模式, removeItem:" + removeItem + "  error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理用户下线的推送消息
     * @param result
     */
    public void onUserDisconnect(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String userid = jo.has("userid") ? jo.getString("userid") : "";
            if(!StringUtils.isEmpty(userid)){
                //根据userid 移除对应的item
                for(int i=0; i< entityList.size(); i++){
                    removeEntity(userid);
                }
                int index = -1;
                // The first playing slot whose entity belongs to the offline user is found. Its
                // index, and currentEntity, are used below.
                if(cachedEntities != null && cachedEntities.size() > 0){
                    Set<Map.Entry<Integer, LiveTakeTwoEntity>> cSet = cachedEntities.entrySet();
                    for (Map.Entry<Integer, LiveTakeTwoEntity> itemC : cSet){
                        LiveTakeTwoEntity value = itemC.getValue();
                        if(value != null){
                            if(TextUtils.equals(value.userid, userid)){
                                index = itemC.getKey();
                                currentEntity = value;
                                break;
                            }
                        }
                    }
                }

                if(index != -1) {
                    try {
                        if(this.pendingEntities != null && this.pendingEntities.containsKey(cachedEntities.get(index).push_url))
                            this.pendingEntities.remove(cachedEntities.get(index).push_url);

                        if(this.connectedEntities != null && this.connectedEntities.containsKey(cachedEntities.get(index).push_url))
                            this.connectedEntities.remove(cachedEntities.get(index).push_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hideItemViews(index);

                        if(playerItems != null && playerItems.length > 0 && playerItems[index] != null)
                            playerItems[index].stopPlay();
                        setPlayState(index, 1);
                        // The slot index is stored per user in the offline map intByUserId.
                        intByUserId.put(userid, index);

                        reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    // Two steps are delayed. Loading more data is tried after 4 s, then the layout
                    // is refreshed after 6 s and the selected entity is dropped from the position
                    // map. Both run only if handler is set.
                    if(handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tryLoadMoreFor(LiveTakeTwoAudiceFragment2.this, 16);
                            }
                        }, 4000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout(LiveTakeTwoAudiceFragment2.this);
                                if (getSelectedEntity(LiveTakeTwoAudiceFragment2.this) != null && getPositionEntities(LiveTakeTwoAudiceFragment2.this) != null &&
                                        getPositionEntities(LiveTakeTwoAudiceFragment2.this).containsValue(getSelectedEntity(LiveTakeTwoAudiceFragment2.this)))
                                    getPositionEntities(LiveTakeTwoAudiceFragment2.this).remove(getSelectedEntity(LiveTakeTwoAudiceFragment2.this));
                            }
                        }, 6000);
                    }

                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 关闭所有播放  并记录
     */
    public void stopAllPlay(){
        try{
            if(chatType == 1){
                releaseSeat(false, currentPage);

            }else if(chatType == 3) {
                updatePlayState(0);
            }else {
                // For modes other than 1 and 3, both seats, 0 and 1, are reset and their play
                // duration reported. A missing cached entity throws and stops the loop at that
                // seat.
                for(int index = 0; index < 2; index++){
                    restartPlayer(index);
                    reportPlayDuration(cachedEntities.get(index).userid, lastPlayTimes[index], cachedEntities.get(index).room_id);
                }
            }
        }catch (Exception ex){
            Logger3.debug("stop AllPlay  mCurrentSingle："+currentPage+"  singleLastRoomid:"+singleLastRoomId);
        }

    }

    public void playAsync(final String url,final int index){
        try {
            // Voice playback runs on its own thread. Both error and completion are reported
            // through sendIndexMessage2, and an error passes its error code in place of an index.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoicePlayer2.play(url, index, new VoicePlayListener() {
                        @Override
                        public void onError(int error) {
                            Logger3.info("play error"+error);
                            sendIndexMessage2(error);
                        }
                        @Override
                        public void onComplete(int index) {
                            Logger3.info("play compelte index = "+index);
                            sendIndexMessage2(index);
                        }
                    });
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
            VoicePlayer2.stop();
            // If the thread cannot be started, playback is stopped and an index message is sent
            // for both seats.
            for(int i = 0; i < 2; i++){
                sendIndexMessage2(i);
            }
        }
    }
    public void sendIndexMessage(int index){

        // The index is sent to messageHandler with what = 4 and the value under key "index".
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }


    public void startRotateAnimation(View view) {
        try {
            // The view swings 0 to 30 degrees around its center. Reverse repeat makes it rock back
            // and forth every 800 ms, indefinitely.
            Animation rotateAnim = new RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setFillAfter(true);
            rotateAnim.setDuration(800);
            rotateAnim.setRepeatCount(Animation.INFINITE);//动画的重复次数
            rotateAnim.setRepeatMode(Animation.REVERSE);
            rotateAnim.setInterpolator(new AccelerateInterpolator());//加速中

            if (view != null) view.startAnimation(rotateAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {
        if(chatType == 3) { //列表模式只需要上拉加载
            if(entityAdapter != null)
                entityAdapter.setMore(R.layout.view_more2, this);
            requestPageData(0, "", 9);
        }
    }

    @Override
    public void onRefresh() {
        if(chatType == 3){
            requestPageData(0, "", 12);
        }
    }

    public void requestFirstPermission() {
        if (!VoicePlayer2.isPlaying())
            VoicePlayer2.playTone(VoicePlayer2.PROMPT_TONE);
    }

    public void requestSecondPermission() {
        if (!VoicePlayer2.isPlaying())
            VoicePlayer2.playTone(VoicePlayer2.SHAKE_TONE);
    }

    /**
     * 发起呼叫
     *
     * @param userId
     * @param nickname
     */
    public void callUser(String userId, String nickname, String pushState) {
        Logger3.debug("呼叫：userId："+ userId + "   昵称:" + nickname);
        if (TextUtils.isEmpty(userId)) {
            ToastUtil2.show("呼叫失败");
            return;
        }

        currentUserId = userId;
        // The call type follows the display mode: mode 1 gives 3, mode 3 gives 4, and any other
        // mode gives 2.
        int callType = chatType != 1 ? (chatType == 3 ? 4 : 2) : 3;
        hasCalled = true;

        // The call tips are shown only once. The flag is also saved under "isShowedSvgaTips" in
        // the "common" preferences.
        if(!svgaTipsShown){
            svgaTipsShown = true;
            showCallTips();
            new PrefsStore("common").putBoolean("isShowedSvgaTips", svgaTipsShown);
        }
        CallLauncher.startCall(getContext(), 1000, userId, "liveMode", callType, "", nickname, pushState);
        EventReporter.getInstance().reportCall(true, chatType);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * 震动提醒
     */
    public void vibrateAlert() {
        try {
            // The pattern is wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate 200 ms. A repeat
            // index of -1 plays it once.
            long[] pattern = {500,200,500,200};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题文案
     */
    public void setTitleText(String titleText) {
        try {
            if(TextValidator.isValid(titleText)) {
                headerText.setText(titleText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void refreshPlayers(int counts){
        for(int index = 0; index < 2; index++){
            // A seat is refilled when counts is below 5, or when it has no entity or its entity's
            // playstate is 0. With counts under 5, both seats are always restarted.
            if(counts < 5 || cachedEntities.isEmpty() || cachedEntities.get(index) == null
                    || cachedEntities.get(index).playstate == 0){
                startPlay(index, 4);
            }
        }
    }


    /**
     * 监听摇一摇
     */
    public void showCountdownDialog(){
        try {
            // The shake detector is created only once. Later calls return without doing anything
            // while callHelper exists.
            if(callHelper != null)
                return;

            callHelper = new ShakeDetector(getActivity());
            callHelper.setShakeListener(new ShakeDetector.ShakeListener() {

                @Override
                public void onShake() {
                    stopAllPlay();
                    if(getEntityList(LiveTakeTwoAudiceFragment2.this) != null)
                    getEntityList(LiveTakeTwoAudiceFragment2.this).clear();

                    // Shake detection is paused during the alert. It resumes after pollIntervalMs,
                    // together with the vibration cancel and message 2, and isCalling stays true
                    // for that delay.
                    callHelper.stop();
                    requestSecondPermission();
                    vibrateAlert();
                    isCalling = true;
                    Handler   mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(vibrator != null)
                                vibrator.cancel();
                            if(callHelper != null)
                                callHelper.start();
                            messageHandler.sendEmptyMessage(2);
                            isCalling = false;
                        }
                    }, LiveConstants.pollIntervalMs);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
