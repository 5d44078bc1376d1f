package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.zego.bean.LiveMessgeListBean;
import com.mm.michat.zego.bean.SimulaterLiveSeekBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单例,管理模拟任务,模拟假消息
 */
public class SimulatedLiveManager {
    private static List<SimulaterLiveSeekBean> seekBeans = new ArrayList<>();
    public static SimulatedLiveManager instance;
    private ZegoLiveActivityK1 liveActivityK1;
    private ZegoLiveActivity liveActivity;

    private TextureVideoPlayer texturePlayer;
    private List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();
    private LiveOnlineMemberEntityReqParam reqParam = new LiveOnlineMemberEntityReqParam();
    public int elapsedSeconds = 0;
    public String tag = getClass().getSimpleName();

    public TXLivePlayer player;
    public PlayerWrapper roomPlayerController = null;
    public LiveMessgeListBean messageList = null;
    public int startPosition = 0;
    public boolean messagesStarted = false;

    public String[] fakeMessages = {"主播可以点歌么？",
            "主播每天几点开播啊？",
            "你笑起来老好看了",
            "你说的声音就是这个样子的么？",
            "主播发红包啊",
            "开守护可以加你微信么？",
            "怎么发弹幕啊",
            "美女，你好漂亮啊",
            "主播去PK啊",
            "主播连麦么？",
            "笑看弹幕",
            "主播声音真好听啊",
            "你太早熟了",
            "这是一个还未开发的主播，有待开发",
            "这个主播是新来的",
            "开车么？",
            "点歌，山楂树之恋",
            "哈哈哈哈哈",
            "这个守护是干什么的，开通有福利么？",
            "对A要不起！",
            "喜欢主播的点点关注，送送礼物，办办卡，感谢支持，谢谢大家！",
            "给主播刷波66666",
            "主播天真善良 活泼可爱",
            "热巴 是你吗",
            "baby 是你吗",
            "？？？？？",
            "我太难了",
            "66666666",
            "笑死我了",
            "这谁顶得住啊",
            "主播不要逗好么",
            "人美 歌声甜~",
            "歌唱的这么好听",
            "兄弟关注不吃苦",
            "太美了，关注一下",
            "霍，老板来了",
            "QAQ臭妹妹",
            "主播播到几点啊？",
            "主播可以换件衣服么？",
            "声音好酥，你是吃了可爱长大的么?",
            "我送个礼物你能感谢半天",
            "喜欢看你扎马尾",
            "今天穿得有点多啊",
            "这么好看的主播我要关注一波",
            "妹子，我来了",
            "主播能跳舞么？",
            "多少礼物加微信啊？",
            "来了666",
            "我去空调下都不想打弹幕",
            "拜拜",
            "请开始你的表演",
            "为你打call",
            "美女是哪里的？",
            "老婆，你来了啊！",
            "小姐姐，你好",
            "主播还记得我么？昨天来看过你",
            "送你一朵玫瑰花",
            "喜欢主播性格",
            "求大哥，求占榜",
            "主播哪里人啊",
            "好漂亮的衣服",
            "想听小姐姐唱歌",
            "主播连麦玩游戏么？",
            "刚来这个新平台，怎么玩的啊？",
            "我可以当你大哥么？",
            "给个房管啊，主播",
            "我先走了，等会在来看你",
            "主播怎么关注你啊？",
            "卧槽，主播头点漂亮啊",
            "主播搞个红包啊，让大家乐乐",
            "主播，我给你开个守护，能加V么",
            "想看你跳舞，宝贝",
            "哈喽！",
            "你好，美女",
            "主播想要什么礼物",
            "美女，今年多大了啊？",
            "我在深圳，主播你在哪里啊？",
            "听你说话，感觉我两是老乡啊",
            "主播，我私聊你了",
            "感谢大家的关注，希望大家常来哦！",
            "今天很性感哦",
            "主播一周播几天啊？",
            "我又来啦！！",
            "多少礼物主播可以跳舞啊！",
            "第一次玩，请多指教",
            "PK啊，我给你送礼物",
            "连麦么，输了玩惩罚游戏",
            "大家有免费礼物的，走一走",
            "溜了，去看下别的主播，不要想我",
            "主播看得到我说话么？",
            "哇哦",
            "主播本人比封面漂亮",
            "看到美女我害羞的字都不会打了",
            "想听课",
            "想看跳舞",
            "主播吃饭了么？",
            "爱了，爱了",
            "来了老妹",
            "大家好啊！"
    };

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i(tag, "mHandler 0 ");
                    break;

                case 1:
                    //获取主播房间的在线用户列表
                    try {
                        loadOnlineMembers();
                        LiveOnlineMemberEntity u1 = onlineMembers.get(nextRandomMemberIndex());
                        if (u1 != null) {
                            sendChatMessage(u1.getUsernum(), u1.getNickName(), pickRandomFakeMessage());
                        }
                        if (elapsedSeconds % 2 == 0) {
                            LiveOnlineMemberEntity u2 = onlineMembers.get(nextRandomMemberIndex());
                            LiveChatManager.getInstance().addUserMessage(u2.getUsernum(), u2.getNickName(), "进入直播间", 100);
                        }
                        if (elapsedSeconds % 3 == 0) {
                            LiveOnlineMemberEntity u3 = onlineMembers.get(nextRandomMemberIndex());
                            LiveChatManager.getInstance().addUserMessage(u3.getUsernum(), u3.getNickName(), "离开直播间", 100);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 2:
                    showMessage(startPosition + elapsedSeconds);
                    break;
            }
        }
    };

    public static SimulatedLiveManager getInstance() {
        if (instance == null) {
            synchronized (SimulatedLiveManager.class) {
                if (instance == null) {
                    instance = new SimulatedLiveManager();
                }
            }
        }
        return instance;
    }

    private int nextRandomMemberIndex() {
        int count = onlineMembers.size();
        return new Random().nextInt(count);
    }

    private String pickRandomFakeMessage() {
        int total = fakeMessages.length;
        int next = new Random().nextInt(total);
        return fakeMessages[next];
    }

    private void addDemoMembers() {
        LiveOnlineMemberEntity user1 = new LiveOnlineMemberEntity();
        user1.setUsernum("1000001");
        user1.setHeadUrl("http://cdn.example/uploads/file/l/201909/07/1567826301617433.jpg");
        user1.setNickName("小雨");
        user1.setUserId("2000001");
        onlineMembers.add(user1);

        LiveOnlineMemberEntity user2 = new LiveOnlineMemberEntity();
        user2.setUsernum("1000002");
        user2.setHeadUrl("http://cdn.example/uploads/file/l/201907/05/1562302061732706.jpg");
        user2.setNickName("小橙子");
        user2.setUserId("2000002");
        onlineMembers.add(user2);

        LiveOnlineMemberEntity user3 = new LiveOnlineMemberEntity();
        user3.setUsernum("1000003");
        user3.setHeadUrl("http://cdn.example/uploads/file/l/201908/16/1565931086819693.jpg");
        user3.setNickName("晴天");
        user3.setUserId("2000003 ");
        onlineMembers.add(user3);
    }

    //kernel--------------------------------------------------------------------------------------
    public void startRoomPlayer(String roomId) {
        roomPlayerController.startPlay(roomId, 0, new LiveTakeTwoEntity(), new PlayerCallback() {

            @Override
            public void onPlayEvent(int event, Bundle param, int type, LiveTakeTwoEntity entity) {
                if (event == 2003) {
                    hideLoading();
                }
            }
        });
        roomPlayerController.setMuted(false);
    }


    //controller--------------------------------------------------------------------------------------
    public void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //快进---------------------------------------------------------------
    public void saveSeekPosition(String roomId, int pos) {
        if (seekBeans == null) {
            seekBeans = new ArrayList<SimulaterLiveSeekBean>();
        } else {
            if (seekBeans.size() != 0) {
                for (int i = 0; i < seekBeans.size(); i++) {
                    if (seekBeans.get(i).getRoomid().equals(roomId)) {
                        seekBeans.get(i).setPosition(pos);
                        return;
                    }
                }
            }
            SimulaterLiveSeekBean bean = new SimulaterLiveSeekBean();
            bean.setPosition(pos);
            bean.setRoomid(roomId);
            seekBeans.add(bean);
        }
    }

    public void removeMessagesBefore(int pos) {
        try {
            HashMap<String, LiveMessgeListBean.DataBean> maps = messageList.getData();
            Iterator<Map.Entry<String, LiveMessgeListBean.DataBean>> iterator = maps.entrySet().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                String key = iterator.next().getKey();
                if (!TextUtils.isEmpty(key)) {
                    if (Long.parseLong(key) < pos) {
                        iterator.remove();
                    }
                }
                index++;
                Log.e(tag, "删除：" + key + "total：" + index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadOnlineMembers() {
        try {
            LiveRoomApi.getInstance().requestOnlineMembers(reqParam, "1", LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.room_id, new HttpCallback2<LiveOnlineMemberEntityReqParam>() {
                @Override
                public void onSuccess(LiveOnlineMemberEntityReqParam data) {
                    if (data == null) {
                        return;
                    }
                    if (onlineMembers != null) {
                        onlineMembers.clear();
                    }
                    if (data != null && data.alldataList != null && data.alldataList.size() != 0) {
                        onlineMembers = data.alldataList;
                    }
                }

                @Override
                public void onFail(int error, String msg) {
                    Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoomMessages(String roomId, String startPosition) {
        try {
            Log.i(tag, "start_time = " + startPosition);
            LiveRoomApi.getInstance().requestStartTime(roomId, startPosition,
                    new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (data == null) {
                                return;
                            }
                            try {
                                Log.i(tag, "getLiveRoomAllMessage data = " + data);
                                messageList = JsonUtils.fromJson(data, LiveMessgeListBean.class);
                            } catch (Exception e) {

                            }
                        }


                        @Override
                        public void onFail(int error, String msg) {
                            Log.i(tag, "getLiveRoomAllMessage onFail error = " + error + "|mesage|" + msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        if (liveActivity != null && liveActivity.loadingView != null) {
            liveActivity.loadingView.setVisibility(View.GONE);
            liveActivity.loadingView.hide();
        }
    }

    /**
     * 是否直播审核模式
     */
    public boolean isAuditMode(boolean fromReplay) {
        try {
            String auditModeType = fromReplay ? "3" : "2";

            return auditModeType.equals(LiveConstants.liveListInfo.type) && !LiveConstants.isRecording;
        } catch (Exception e) {
            Log.i(tag, "isAuditMode exception = " + e.toString());
            return false;
        }
    }

    public int randomDelay() {
        int rnd = new Random().nextInt(50);
        return rnd;
    }

    public void releaseResources() { //移除所有消息
        Log.i(tag, "releaseAudit");
        try {
            if (LiveConstants.liveListInfo != null) {
                if (!TextUtils.isEmpty(LiveConstants.liveListInfo.room_id)) {
                    saveSeekPosition(LiveConstants.liveListInfo.room_id, 20 + startPosition + elapsedSeconds);
                }
            }
            if (texturePlayer != null) {
                texturePlayer.release();
                texturePlayer = null;
            }

            elapsedSeconds = 0;

            cancelTimer();

            if (roomPlayerController != null) {
                roomPlayerController.release();
                roomPlayerController = null;
                Log.i(tag, "releaseAudit001");
            }

            if (messageList != null) {
                messageList.getData().clear();
                messageList = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int findSeekPosition(String roomId) {
        int roomIdFindPosition = 0;
        for (int i = 0; i < seekBeans.size(); i++) {
            if (seekBeans.get(i).getRoomid().equals(roomId)) {
                roomIdFindPosition = seekBeans.get(i).getPosition();
                break;
            }
        }
        Log.i(tag, "roomIdFindPosition = " + roomIdFindPosition);
        return roomIdFindPosition;
    }

    public int seekToPosition(int videoDuation, int roomIdFindPosition) {
        int rndint = 0;
        try {
            Log.i(tag, "videoDuation = " + videoDuation);
            if (roomIdFindPosition == 0) {
                rndint = new Random().nextInt(videoDuation) / 3;
            } else {//有记录
                rndint = roomIdFindPosition + 180;
                if (rndint >= videoDuation) {
                    rndint = videoDuation - 1000;
                }
            }
            Log.i(tag, "rndint = " + rndint);
            if (player != null) {
                player.seek(rndint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rndint;
    }

    public void sendChatMessage(String userId, String name, String message) {
        LiveChatManager.getInstance().addUserMessage(userId, name, message, 400);
    }

    public void showMessage(int currentSecond) {
        try {
            if (messageList == null) {
                return;
            }
            if (!messagesStarted) {
                messagesStarted = true;
            }
            if (messageList.getData().size() > 1) {
                LiveMessgeListBean.DataBean message = messageList.getData().get(currentSecond + "");
                if (message != null) {
                    LiveChatManager.getInstance().addGuardMessage(message.getUsername(), message.getNickname(),
                            message.getMsgcontent(), message.getIs_guard(),
                            message.getFirst_pay_medal(), message.getFans_medal_name(),
                            message.getFans_medal_level(), message.getLevel(), 400);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupAuditModeWithTxView(RoomFragmentK1 roomFragment, ZegoLiveActivityK1 liveActivity, RelativeLayout mainZegoView, TXCloudVideoView txView, String roomId) {
        Log.i(tag, "setAuditMode-TXCloudVideoView");
        mainZegoView.setVisibility(View.GONE);
        txView.setVisibility(View.VISIBLE);
        this.liveActivityK1 = liveActivity;
        player = new TXLivePlayer(liveActivityK1);
        if (roomPlayerController == null) {
            roomPlayerController = new PlayerWrapper(player, txView);
        }

        showLoading();
        startRoomPlayer(roomId);
        roomFragment.joinRoom(LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.room_id, false);
        handler.sendEmptyMessageDelayed(0, 1500);
        loadOnlineMembers();
        addDemoMembers();
        startSimulation();
        int roomIdFindPosition = findSeekPosition(LiveConstants.liveListInfo.room_id);
        startPosition = seekToPosition(LiveConstants.liveListInfo.hold_time, roomIdFindPosition);
        loadRoomMessages(LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.start_time + "");
    }


    public void setupAuditModeTexture(LiveRoomState roomFragment, ZegoLiveActivity liveActivity, RelativeLayout mainZegoView, TextureView textureView, String roomId) {
        Log.i(tag, "setAuditMode");
        mainZegoView.setVisibility(View.GONE);
        textureView.setVisibility(View.VISIBLE);

        this.liveActivity = liveActivity;

        texturePlayer = new TextureVideoPlayer(textureView, new MediaPlayer(), roomId);


        //不进行seek操作
        roomFragment.enterRoom(LiveConstants.liveListInfo.anchor,
                LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.room_id, false);

        handler.sendEmptyMessageDelayed(0, 1500);

        loadOnlineMembers();

        //模拟用户加入房间操作
        addDemoMembers();


        startSimulation();
    }

    public void setupAuditModeZego(LiveRoomState roomFragment, ZegoLiveActivity liveActivity, RelativeLayout mainZegoView, TXCloudVideoView txView, String roomId) {
        Log.i(tag, "setAuditMode-TXCloudVideoView");
        mainZegoView.setVisibility(View.GONE);
        txView.setVisibility(View.VISIBLE);
        this.liveActivity = liveActivity;
        player = new TXLivePlayer(this.liveActivity);
        if (roomPlayerController == null) {
            roomPlayerController = new PlayerWrapper(player, txView);
        }

        showLoading();
        startRoomPlayer(roomId);
        handler.sendEmptyMessageDelayed(0, 1500);
        loadOnlineMembers();
        addDemoMembers();
        startSimulation();
        int roomIdFindPosition = findSeekPosition(LiveConstants.liveListInfo.room_id);
        startPosition = seekToPosition(LiveConstants.liveListInfo.hold_time, roomIdFindPosition);
        loadRoomMessages(LiveConstants.liveListInfo.room_id, LiveConstants.liveListInfo.start_time + "");
    }

    public void showLoading() {
        if (liveActivity != null && liveActivity.loadingView != null) {
            liveActivity.loadingView.setVisibility(View.VISIBLE);
            liveActivity.loadingView.show();
        }
    }

    public Timer timer;

    public void startSimulation() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                handler.sendEmptyMessage(2);
                if (elapsedSeconds % 50 == 0) {
                    handler.sendEmptyMessage(1);
                }
            }
        }, 20 * 1000, 1 * 1000);
    }

    public void reset() {

    }

    public void stop() {

    }


}
