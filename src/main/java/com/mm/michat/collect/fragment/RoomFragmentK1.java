/*
 * Drives the overlay of a blind-date room and links the server, Zego room events and the hosting
 * activity. newInstance and onCreate register roomListener with LiveMessageSender. For a viewer, a
 * successful Zego login leads to joinRoom; its reply, through applyJoin, fills share info, mic
 * price, chat history and quick gifts, then calls refresh. refresh pushes seats and ranks into the
 * activity and shows the online count and singles here. LiveConstants.isRecording chooses the
 * anchor or viewer path throughout, for example in onCreate, onEmptySeatClick and exitRoom.
 * EventBus events keep the gift balance current and start mic actions.
 */
package com.mm.michat.collect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.BaseSubLiveActivityK1;
import com.mm.michat.collect.activity.BlindDateEndActivity;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;
import com.mm.michat.collect.dialog.TipOnMicDialog;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BlindDateApi;
import unnamed.ChatMessageAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.GiftApi;
import unnamed.GiftSendResult;
import unnamed.HttpCallback2;
import unnamed.LiveChatManager;
import unnamed.LiveMessageSender;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomListener;
import unnamed.Logger;
import unnamed.MicSession;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;

/**
 * The room layer of a blind-date room, laid over the three videos: the matchmaker's name and the
 * room number, the singles group, the chat, and the buttons to chat, send gifts, ask for the mic
 * and leave. It keeps the state of the room the activity is in (room, matchmaker, share info,
 * the quick gifts of the three seats) and hears the Zego room events through LiveMessageSender.
 */
public class RoomFragmentK1 extends Fragment {

    /** Intimacy a guest needs with another before they can chat in private, from the room. */
    public static int intimacyThreshold = 0;

    /**
     * Prefix put before every log line this class writes.
     */
    public String logTag = RoomFragmentK1.class.getSimpleName();

    // Views of this layer
    public LinearLayout ll_single_list;
    public PileLayout pile_layout;
    public TextView tv_single_num;
    private CircleImageView anchorHeadImage;
    private TextView anchorNameText;
    private TextView roomNumberText;
    private TextView onlineNumText;
    private TextView applyMicText;
    private PowerfulRecyclerView chatList;
    private LinearLayout chatHintLayout;

    /** The activity's chat keyboard. */
    public UserChatKeyBoard chatKeyboard;

    /**
     * Overwritten field by field when a join reply (applyJoin) or a start-live reply (startLive)
     * carries share data. Until then it holds whatever a new ShareInfo holds.
     */
    public ShareInfo shareInfo = new ShareInfo();
    /** 1 while this user is linked to the anchor, else 0. */
    public int linkMemberType = 0;
    /**
     * The quick gifts for the three seats. loadQuickGifts sets them from quick_gift, quick_gift_b
     * and quick_gift_g; they stay null until that reply arrives.
     */
    public LiveActivityEntity.DataBean.FavorGift anchorFavorGift;
    public LiveActivityEntity.DataBean.FavorGift userFavorGift;
    public LiveActivityEntity.DataBean.FavorGift girlFavorGift;

    /**
     * These start as empty strings rather than null, so setText and the TextUtils checks work
     * before room info arrives. refresh does nothing while roomId is empty.
     */
    private String roomId = "";
    private String anchorId = "";
    private String anchorName = "";
    private String anchorHead = "";
    private String anchorSex = "";
    private String roomNumber = "";
    /**
     * Stays empty until updateBalance is called or a GiftSendResult arrives. Until then
     * showGiftPanel uses the money from the gift list reply.
     */
    private String balance = "";
    /**
     * Set from the join reply and passed to RequestOnMicDialog. Before a join they are still 0.
     */
    private int micPrice = 0;
    private int micLinkTime = 0;
    private boolean inviteAccepted = false;
    /** The server's join reply when it came before this page's view. */
    private LiveMemberJoin pendingJoin;
    /**
     * One list shared by chatAdapter and LiveChatManager (through bindViews), so messages added
     * through the manager show in this fragment's chat.
     */
    private final ArrayList<ChatEntity> messages = new ArrayList<>();
    private ChatMessageAdapter chatAdapter;

    /** The room layer of a new room screen; it listens to the room from before the login. */
    public static RoomFragmentK1 newInstance() {
        RoomFragmentK1 fragment = new RoomFragmentK1();
        // roomListener is an instance field that the constructor has already initialised, so it
        // can be registered here before onCreate runs. This way the Zego login events that come
        // before the fragment is attached still reach it.
        LiveMessageSender.getInstance().setCallback(fragment.roomListener);
        return fragment;
    }

    /**
     * Every failure path here calls exitRoom(false), which only finishes the activity and tells
     * the server nothing.
     */
    private final LiveRoomListener roomListener = new LiveRoomListener() {
        @Override
        public void onHostLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {
            FileLogger.writeLogToFile(logTag, "红娘登录Zego房间成功");
        }

        @Override
        public void onHostLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
            ToastUtil2.show("开播失败，请稍后重试(" + errorCode + ")");
            exitRoom(false);
        }

        @Override
        public void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {
            // The viewer joins the server room only after Zego lets them in; room_id is passed as
            // both the room and the stream id. If liveListInfo is null, nothing is joined.
            LiveListInfo info = LiveConstants.liveListInfo;
            if (info != null) {
                joinRoom(info.anchor, info.room_id, info.room_id, false);
            }
        }

        @Override
        public void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
            ToastUtil2.show("进入房间失败(" + errorCode + ")");
            exitRoom(false);
        }

        @Override
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
            // Each message's content goes to showChatMessage, which drops anything that is not
            // chat or gift JSON.
            for (ZegoRoomMessage message : messages) {
                showChatMessage(message.content);
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
            for (ZegoBigRoomMessage message : messages) {
                showChatMessage(message.content);
            }
        }

        @Override
        public void onUserUpdate(ZegoUserState[] states, int updateType) {
            // User updates reach the activity only when it is a BaseLiveActivityK1; otherwise they
            // are dropped.
            Activity activity = getActivity();
            if (activity instanceof BaseLiveActivityK1) {
                ((BaseLiveActivityK1) activity).handleUserUpdate(states, updateType);
            }
        }

        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
        }

        @Override
        public void onDisconnect(int errorCode, String roomId) {
            ToastUtil2.show("网络已断开，请检查网络");
            exitRoom(false);
        }

        @Override
        public void onKickedOut(int reason, String roomId) {
            ToastUtil2.show("你已被移出房间");
            exitRoom(false);
        }

        @Override
        public void onReconnect(int errorCode, String roomId) {
            // Once the connection is back, the seats, ranks, online count and singles are fetched
            // again from the server.
            refresh();
        }

        @Override
        public void onTempBroken(int errorCode, String roomId) {
            LiveChatManager.getInstance().addSystemMessage("网络不稳定，正在重连…");
        }
    };

    /** A line or a gift another member sent to the room goes to the chat list, as in a live room. */
    private void showChatMessage(String content) {
        try {
            // Content is parsed as ChatEntity JSON. Malformed JSON makes Gson throw, which is
            // caught and logged, so one bad message does not stop the loop over the rest.
            ChatEntity entity = new Gson().fromJson(content, ChatEntity.class);
            if (entity != null && (entity.getType() == ChatMessageAdapter.ITEM_TYPE_CHAT
                    || entity.getType() == ChatMessageAdapter.ITEM_TYPE_GIFT)) {
                LiveChatManager.getInstance().addChatMessage(entity);
            }
        } catch (Exception e) {
            Logger.debug(logTag + " showChatMessage: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered again here because a fragment that the system recreates is built without
        // newInstance.
        LiveMessageSender.getInstance().setCallback(roomListener);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        LiveListInfo info = LiveConstants.liveListInfo;
        // A viewer takes the room from LiveConstants.liveListInfo. The anchor uses its own session
        // profile and user name as the room number, and roomId stays empty until startLive sets
        // it. If neither case holds, every field stays empty.
        if (info != null && !LiveConstants.isRecording) {
            setRoomInfo(info);
        } else if (LiveConstants.isRecording) {
            anchorId = UserSession.getInstance().getUserid();
            anchorName = UserSession.getInstance().getNickname();
            anchorHead = UserSession.getInstance().getSelfHeadpho();
            anchorSex = UserSession.getInstance().getUserSex();
            roomNumber = UserSession.getInstance().getUserName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_k1, container, false);
        ll_single_list = view.findViewById(R.id.ll_single_list);
        pile_layout = view.findViewById(R.id.pile_layout);
        tv_single_num = view.findViewById(R.id.tv_single_num);
        anchorHeadImage = view.findViewById(R.id.cir_room_head);
        anchorNameText = view.findViewById(R.id.tv_room_anchor);
        roomNumberText = view.findViewById(R.id.tv_room_number);
        onlineNumText = view.findViewById(R.id.tv_room_online);
        applyMicText = view.findViewById(R.id.tv_apply_mic);
        chatList = view.findViewById(R.id.rv_room_chat);
        chatHintLayout = view.findViewById(R.id.ll_room_chat_hint);
        // The adapter gets the shared messages list and the anchor flag.
        chatAdapter = new ChatMessageAdapter(getContext(), messages, LiveConstants.isRecording, false);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(chatAdapter);
        // From here on, LiveChatManager's addSystemMessage and addChatMessage calls elsewhere in
        // this class land in this view's list.
        LiveChatManager.getInstance().bindViews(chatList, chatAdapter, messages, chatHintLayout);
        // In any other activity chatKeyboard stays null, and the chat button then does nothing.
        if (getActivity() instanceof BaseLiveActivityK1) {
            chatKeyboard = ((BaseLiveActivityK1) getActivity()).userChatKeyboard;
        }
        view.findViewById(R.id.iv_room_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackKey();
            }
        });
        view.findViewById(R.id.tv_room_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatKeyboard != null) {
                    chatKeyboard.setVisibility(View.VISIBLE);
                    chatKeyboard.showKeyboard(true);
                }
            }
        });
        view.findViewById(R.id.iv_room_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPanel();
            }
        });
        ll_single_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInviteDialog(false, 0);
            }
        });
        // The anchor sees a label for reviewing requests and a viewer sees a label for applying.
        // Both lead to onEmptySeatClick, which splits on the same flag.
        applyMicText.setText(LiveConstants.isRecording ? "上麦申请" : "申请上麦");
        applyMicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptySeatClick();
            }
        });
        // The views exist only now, so room info, and any join reply that came before the view,
        // can be shown. pendingJoin is cleared so it is applied once.
        showRoomInfo();
        if (pendingJoin != null) {
            applyJoin(pendingJoin);
            pendingJoin = null;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The callback is cleared only if it is still this fragment's listener, so one registered
        // later by another fragment is left in place.
        if (LiveMessageSender.getInstance().getCallback() == roomListener) {
            LiveMessageSender.getInstance().setCallback(null);
        }
    }

    private void setRoomInfo(LiveListInfo info) {
        roomId = info.room_id;
        anchorId = info.anchor;
        anchorName = info.nick_name;
        anchorHead = info.header;
        anchorSex = info.sex;
        roomNumber = info.usernum;
    }

    private void showRoomInfo() {
        // Before onCreateView the views are null. The fields are kept and onCreateView calls this
        // method again.
        if (anchorNameText == null) {
            return;
        }
        anchorNameText.setText(anchorName);
        // The room number is shown with a prefix, or left blank when it is empty.
        roomNumberText.setText(TextUtils.isEmpty(roomNumber) ? "" : "房间号:" + roomNumber);
        if (!TextUtils.isEmpty(anchorHead)) {
            Glide.with(this).load(anchorHead).into(anchorHeadImage);
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorHead() {
        return anchorHead;
    }

    public String getAnchorSex() {
        return anchorSex;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    /**
     * Key of the room for gifts and ranks: the room id.
     */
    public String getLiveKey() {
        return roomId;
    }

    public void setInviteAccepted(boolean inviteAccepted) {
        this.inviteAccepted = inviteAccepted;
    }

    public void updateBalance(String balance) {
        this.balance = balance;
    }

    /**
     * The room is switched: the chat of the old room is cleared and the new room is shown.
     */
    public void updateRoomInfo(LiveListInfo info) {
        // A null info is ignored and the current room is kept.
        if (info == null) {
            return;
        }
        setRoomInfo(info);
        // The global info is updated too, so a later viewer login in onAudienceLoginSuccess joins
        // the new room.
        LiveConstants.liveListInfo = info;
        // The shared list is cleared in place, so LiveChatManager and the adapter both see it
        // empty.
        messages.clear();
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        showRoomInfo();
    }

    /**
     * Joins the room on the server once Zego has let the user in.
     */
    public void joinRoom(String anchor, String room, String streamId, boolean replay) {
        // The ids are set before the request because applyJoin's loadQuickGifts and refresh read
        // them.
        anchorId = anchor;
        roomId = room;
        BlindDateApi.getInstance().joinLiveRoom(room, anchor, new HttpCallback2<LiveMemberJoin>() {
            @Override
            public void onSuccess(LiveMemberJoin join) {
                // A null reply is ignored: nothing is shown and the room is not left.
                if (join == null) {
                    return;
                }
                // Zego may let the user in before the pager adds this page; the reply then waits
                // for the page's view.
                if (!isAdded() || chatList == null) {
                    // The view may not exist yet at this point. onCreateView applies the stored
                    // reply once it has built the views.
                    pendingJoin = join;
                    return;
                }
                applyJoin(join);
            }

            @Override
            public void onFail(int error, String message) {
                // When detached, a failed join does nothing. Otherwise the user gets a toast and
                // the screen closes without a server call.
                if (!isAdded()) {
                    return;
                }
                ToastUtil2.show(TextUtils.isEmpty(message) ? "进入房间失败" : message);
                exitRoom(false);
            }
        });
    }

    /**
     * Order: share info, then the room data (mic status goes to the activity only if it is a
     * ZegoLiveActivityK1), then chat history, and last the quick gifts and the seat reload, which
     * need roomId and anchorId already set.
     */
    private void applyJoin(LiveMemberJoin join) {
        if (join.getShare() != null) {
            LiveMemberJoin.ShareBean share = join.getShare();
            shareInfo.title = share.getTitle();
            shareInfo.body = share.getBody();
            shareInfo.url = share.getUrl();
            shareInfo.imgurl = share.getImgurl();
            shareInfo.wx_shareappid = share.getWx_shareappid();
            shareInfo.qq_shareappid = share.getQq_shareappid();
        }
        LiveMemberJoin.DataBean data = join.getData();
        if (data != null) {
            // The threshold is static, so it is shared by every instance. showGiftPanel passes it
            // to the panel as friend_fee.
            intimacyThreshold = data.getFriend_fee();
            micPrice = data.getPrice();
            micLinkTime = data.getLink_time();
            if (!TextUtils.isEmpty(data.getWelcome_msg())) {
                LiveChatManager.getInstance().addSystemMessage(data.getWelcome_msg());
            }
            Activity activity = getActivity();
            if (activity instanceof com.mm.michat.collect.activity.ZegoLiveActivityK1) {
                ((com.mm.michat.collect.activity.ZegoLiveActivityK1) activity).updateMicStatus(data.getMic_status(),
                        data.getMan_mic_status(), data.getWoman_mic_status());
            }
        }
        if (join.getHistory_message() != null) {
            LiveChatManager.getInstance().addHistoryMessages(join.getHistory_message());
        }
        loadQuickGifts();
        refresh();
    }

    /**
     * Reloads the seats, ranks, online number and singles group of the room.
     */
    public void refresh() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // The member list request is made only after the empty-roomId check above; the 0 and
        // "dating" arguments are passed as they stand.
        BlindDateApi.getInstance().getBlindMemberList(0, roomId, "dating", anchorId, new HttpCallback2<BlindMemberListBean>() {
            @Override
            public void onSuccess(BlindMemberListBean bean) {
                // The activity's seats and ranks are updated even when this fragment's view is
                // gone. The view fields are touched only after the getView check below.
                if (!isAdded() || bean == null) {
                    return;
                }
                Activity activity = getActivity();
                if (activity instanceof BaseLiveActivityK1) {
                    BaseLiveActivityK1 liveActivity = (BaseLiveActivityK1) activity;
                    liveActivity.initMicInfo(bean.getMan(), bean.getWoman(), bean.getAnchor_friend(),
                            bean.getMale_guests_friend(), bean.getFemale_guests_friend());
                    liveActivity.setAdorationRanks(bean.getAnchor_ranklist(), bean.getMan_ranklist(), bean.getWoman_ranklist());
                }
                if (getView() == null || onlineNumText == null) {
                    return;
                }
                // For example, a total of 12 shows "12人".
                onlineNumText.setText(bean.getTotal_online_member() + "人");
                showSingles(bean.getUser_data(), bean.getBachelor_num());
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error(logTag + " member_list onFail " + error + " " + message);
            }
        });
    }

    private void showSingles(List<String> heads, int count) {
        // The heads are rebuilt on every refresh, with at most the first three added at 24dp
        // square each (72 px on a density of 3.0). The count comes from bachelor_num, not the list
        // size, so 10 singles show three heads and "10位单身".
        pile_layout.removeAllViews();
        if (heads != null) {
            for (int i = 0; i < heads.size() && i < 3; i++) {
                ImageView head = new CircleImageView(getContext());
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                pile_layout.addView(head, new ViewGroup.LayoutParams(size, size));
                Glide.with(this).load(heads.get(i)).into(head);
            }
        }
        tv_single_num.setText(count + "位单身");
    }

    private void loadQuickGifts() {
        // The reply only sets the three quick gift fields and touches no views. A failure is
        // logged and leaves the earlier values, or null, in place.
        new LiveRoomApi().requestActivityInfo(roomId, anchorId, "dating", new HttpCallback2<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity entity) {
                if (entity != null && entity.getData() != null) {
                    anchorFavorGift = entity.getData().getQuick_gift();
                    userFavorGift = entity.getData().getQuick_gift_b();
                    girlFavorGift = entity.getData().getQuick_gift_g();
                }
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error(logTag + " activity info onFail " + error + " " + message);
            }
        });
    }

    /**
     * The anchor opens the room: the live is registered on the server, then the room view shows.
     */
    public void startLive(String room, String streamId, int mode) {
        // roomId is set before the request, so the refresh after success has a room to load.
        roomId = room;
        BlindDateApi.getInstance().startLive(room, streamId, String.valueOf(mode), new HttpCallback2<AnchorCreateRoomInfo>() {
            @Override
            public void onSuccess(AnchorCreateRoomInfo info) {
                if (!isAdded()) {
                    return;
                }
                if (info != null && info.getShare() != null) {
                    shareInfo.title = info.getShare().getTitle();
                    shareInfo.body = info.getShare().getBody();
                    shareInfo.url = info.getShare().getUrl();
                    shareInfo.imgurl = info.getShare().getImgurl();
                    shareInfo.wx_shareappid = info.getShare().getWx_shareappid();
                    shareInfo.qq_shareappid = info.getShare().getQq_shareappid();
                }
                // The activity enters the room only after the server accepts the live. A failure
                // stops publishing instead.
                if (getActivity() instanceof BaseLiveActivityK1) {
                    ((BaseLiveActivityK1) getActivity()).enterBlindRoom();
                }
                loadQuickGifts();
                refresh();
            }

            @Override
            public void onFail(int error, String message) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil2.show(TextUtils.isEmpty(message) ? "开播失败" : message);
                if (getActivity() instanceof BaseLiveActivityK1) {
                    ((BaseLiveActivityK1) getActivity()).stopPublish();
                }
            }
        });
    }

    /**
     * Sets the mic time of the guest that just went on the mic, and reloads the seats so the
     * guest's seat shows them; the activity's startGuestPublish starts the countdown's tick.
     */
    public void startLinkTimer(int seconds) {
        // The countdown is set only when the activity is a BaseLiveActivityK1; the seat reload
        // runs in every case.
        if (getActivity() instanceof BaseLiveActivityK1) {
            ((BaseLiveActivityK1) getActivity()).countdownSeconds = seconds;
        }
        refresh();
    }

    /**
     * The anchor went away for a while; the room says so.
     */
    public void pauseLive() {
        if (getActivity() instanceof com.mm.michat.collect.activity.ZegoLiveActivityK1) {
            ((com.mm.michat.collect.activity.ZegoLiveActivityK1) getActivity()).pauseLive();
        }
    }

    public void showMessage(String message) {
        LiveChatManager.getInstance().addSystemMessage(message);
    }

    public void onGirlStreamAdded() {
        LiveChatManager.getInstance().addSystemMessage("女嘉宾上麦了");
    }

    public void onGirlStreamRemoved() {
        LiveChatManager.getInstance().addSystemMessage("女嘉宾已下麦");
    }

    public boolean isKeyboardShowing() {
        return chatKeyboard != null && chatKeyboard.getVisibility() == View.VISIBLE;
    }

    public boolean isPanelShowing() {
        FragmentManager fm = getChildFragmentManager();
        // The tag is the one showGiftPanel uses, so this is true while that panel is in the child
        // manager.
        return fm.findFragmentByTag("gift_panel") != null;
    }

    public void hidePanel() {
        Fragment panel = getChildFragmentManager().findFragmentByTag("gift_panel");
        // dismissAllowingStateLoss lets the panel close even after the activity's state has been
        // saved, where a plain dismiss would throw.
        if (panel instanceof GivingGifDialogK1) {
            ((GivingGifDialogK1) panel).dismissAllowingStateLoss();
        }
    }

    /**
     * Loads the gifts of the room and opens the gift panel for the seat chosen in the activity.
     */
    public void showGiftPanel() {
        // Each tap sends a new request, and the panel opens only when the reply arrives and the
        // fragment is still added.
        new GiftApi().getGiftList("0", "dating", anchorId, new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                if (!isAdded() || info == null) {
                    return;
                }
                GivingGifDialogK1 dialog = new GivingGifDialogK1();
                Bundle args = new Bundle();
                // A balance learned from a sent gift takes precedence; before one exists, the
                // money in the gift list reply is used.
                args.putString("balance", TextUtils.isEmpty(balance) ? info.money : balance);
                args.putString("friend_fee", String.valueOf(intimacyThreshold));
                args.putString("anchor_id", anchorId);
                // The seat the gift goes to is read from the activity's static giftTarget at the
                // moment the panel opens.
                args.putInt("giftWho", BaseLiveActivityK1.giftTarget);
                args.putString("git_mode", "dating");
                args.putString("room_id", roomId);
                // The cast throws ClassCastException unless the gift list object is Serializable.
                args.putSerializable("gif_list", (Serializable) info.allgifts);
                dialog.setArguments(args);
                dialog.show(getChildFragmentManager(), "gift_panel");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(TextUtils.isEmpty(message) ? "礼物加载失败" : message);
            }
        });
    }

    /**
     * The anchor picks single users to invite to a seat (type 1 male, 2 female).
     */
    public void showInviteDialog(boolean invite, int type) {
        SingleDogTeamDialog dialog = new SingleDogTeamDialog();
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        // The invite button is shown only when invite is true and this user is the anchor. Tapping
        // the singles group passes false, so even the anchor gets a list without invites.
        args.putBoolean("hideInvite", !invite || !LiveConstants.isRecording);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "single_dog_team");
    }

    /**
     * An empty seat was tapped: the anchor sees who asked for the mic, anyone else asks for it.
     */
    public void onEmptySeatClick() {
        // The anchor gets the list of mic requests for this room. A viewer gets a confirm dialog
        // with the mic price and link time from the join reply, which are still 0 before a join.
        if (LiveConstants.isRecording) {
            RequestLoveListDialog dialog = new RequestLoveListDialog();
            Bundle args = new Bundle();
            args.putString("room_id", roomId);
            args.putString("anchor_id", anchorId);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "request_love");
            return;
        }
        RequestOnMicDialog dialog = new RequestOnMicDialog();
        Bundle args = new Bundle();
        args.putInt("on_mic_price", micPrice);
        args.putInt("on_mic_link_time", micLinkTime);
        dialog.setArguments(args);
        dialog.setListener(new RequestOnMicDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                applyMic();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getChildFragmentManager(), "request_on_mic");
    }

    private void applyMic() {
        // Success only toasts; getting the mic comes later, through the BE_AGREE_MIC event handled
        // in onEventBus.
        BlindDateApi.getInstance().linkApply(roomId, anchorId, 1, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil2.show("申请已发送，请等待红娘同意");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(TextUtils.isEmpty(message) ? "申请失败" : message);
            }
        });
    }

    public void showRedPacketDialog(String json) {
        // The JSON is passed through to TipOnMicDialog unchanged.
        TipOnMicDialog dialog = new TipOnMicDialog();
        Bundle args = new Bundle();
        args.putString("json", json);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "tip_on_mic");
    }

    /**
     * Back key of a guest on the mic: leaving the room also ends the mic.
     */
    public void handleBackKey() {
        // The back key always tells the server, unlike the failure paths, which pass false.
        exitRoom(true);
    }

    /**
     * Leaves the room. The anchor ends the live and sees the end page; anyone else tells the
     * server and closes the screen. notifyServer false only closes, as after a failure.
     */
    public void exitRoom(boolean notifyServer) {
        final Activity activity = getActivity();
        // Room callbacks can still arrive while the screen is closing; this check stops a second
        // finish and stops a second end page from being started.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!notifyServer) {
            activity.finish();
            return;
        }
        if (LiveConstants.isRecording) {
            // Anchor: endLive. On success the end page opens with the room and anchor profile
            // before the activity finishes. On failure the activity finishes without the end page.
            BlindDateApi.getInstance().endLive(roomId, new HttpCallback2<BlindDateEndBean>() {
                @Override
                public void onSuccess(BlindDateEndBean bean) {
                    Intent intent = new Intent(activity, BlindDateEndActivity.class);
                    intent.putExtra("room_id", roomId);
                    intent.putExtra("isHost", true);
                    intent.putExtra("sex", anchorSex);
                    intent.putExtra("nick_name", anchorName);
                    intent.putExtra("anchor_head", anchorHead);
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void onFail(int error, String message) {
                    activity.finish();
                }
            });
            return;
        }
        // Viewer: the activity finishes whether the server call succeeds or fails, so leaving
        // never waits on a successful reply.
        BlindDateApi.getInstance().setAnchorStatus(anchorId, roomId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                activity.finish();
            }

            @Override
            public void onFail(int error, String message) {
                activity.finish();
            }
        });
    }

    /** A gift was sent: the open gift panel, and the next one, show the balance the server answered. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendResult result) {
        // Only a non-empty money value is kept. It updates an open panel and is used by the next
        // showGiftPanel in place of the gift list's money.
        if (result.bean != null && !TextUtils.isEmpty(result.bean.money)) {
            balance = result.bean.money;
            Fragment panel = getChildFragmentManager().findFragmentByTag("gift_panel");
            if (panel instanceof GivingGifDialogK1) {
                ((GivingGifDialogK1) panel).setBalance(balance);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MicSession event) {
        // These events are handled only in a BaseSubLiveActivityK1; in any other activity they are
        // ignored.
        if (event == null || !(getActivity() instanceof BaseSubLiveActivityK1)) {
            return;
        }
        BaseSubLiveActivityK1 activity = (BaseSubLiveActivityK1) getActivity();
        // The event's user id field carries the action name, which is compared with the MicSession
        // constants.
        String name = event.getUserId();
        if (MicSession.NARROW_PRIVATE_CHAT.equals(name)) {
            activity.showNarrowPrivate();
        } else if (MicSession.CANCEL_PRIVATE_CHAT.equals(name)) {
            activity.clearCallTarget();
        } else if (MicSession.REQUEST_ON_MIC.equals(name)) {
            onEmptySeatClick();
        } else if (MicSession.BE_AGREE_MIC.equals(name)) {
            // The anchor took this user's mic request in this room.
            if (event.getReceiveOnMicBean() == null || TextUtils.equals(event.getReceiveOnMicBean().getRoom_id(), roomId)) {
                activity.requestMicLink();
            }
        }
    }
}
