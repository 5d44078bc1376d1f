/*
 * Holds a live room's per-screen state and draws its overlay, fed from three directions. Zego room
 * callbacks arrive through roomListener, which create() registers with the LiveMessageSender
 * singleton before the fragment is even attached. The hosting activity pushes stream, link and PK
 * changes through the public setters, and EventBus delivers gift results. Incoming chat goes
 * through handleLiveMessage into the static chatMessages list that LiveChatManager also works on.
 * Every way out ends in finishRoom, which resets link state, the chat list and the recording flag
 * before finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The room layer of a live room, laid over the video: the anchor bar, the rank heads, the side
 * bar, the PK bar, and the chat and gift buttons (a line typed in the activity's chat keyboard
 * and a gift sent from the gift panel go to the room). It keeps the state of the room the
 * activity is in (room, anchor, streams, share info), of the link mic (who is linked, the pending
 * link message) and of a PK, and leaves the room when asked. The activity hands it the views of its own layout it also works with.
 */
public class LiveRoomState extends Fragment {

    /** Parameters of the PK being set up, as the server sent them. */
    public static PkParamEntiry pkParam;
    /**
     * Static like pkParam, so it outlives a single room screen until stopPk clears both.
     */
    public static String pkId;
    /** Members in the room now; the chat manager keeps it. */
    public static List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();
    /** Chat messages of the room, oldest first. */
    public static List<ChatEntity> chatMessages = new ArrayList<>();

    /**
     * Prefix for this class's debug log lines.
     */
    public String logTag = LiveRoomState.class.getSimpleName();

    // Views of the activity's layout.
    public DrawerLayout drawerLayout;
    public RecyclerView recycleView;
    public RelativeRootView mainRootView;
    public SVGAImageView svgaView;
    public RelativeLayout bulletChatLayout;
    /**
     * Set by the activity before onCreateView runs. If it is still null then, the chat button does
     * nothing and the send button is never wired for this view.
     */
    public UserChatKeyBoard chatKeyboard;

    // Views of this layer.
    public View liveInfoLayout;
    /**
     * stopPk always makes this visible again.
     */
    public View rankHeadView;
    public View sideLayout;
    /**
     * Visible exactly while pkState is true, see setPkState.
     */
    public View matchLayout;
    /**
     * Visible exactly while a PK is running, see setPkRunning and updatePkTime.
     */
    public View matchTipLayout;
    public TextView titleText;
    /**
     * Null until onCreateView. bindLiveInfo checks anchorText to know whether the header can be
     * drawn yet.
     */
    private TextView anchorText;
    private TextView lookNumText;

    /**
     * enterRoom and bindLiveInfo fall back to LiveConstants.shareInfo only while this is still
     * null, so a value set earlier wins.
     */
    public ShareInfo shareInfo;
    public String roomId;
    public String roomCategory;
    public String anchorId;
    /**
     * Also used as the report's room id when roomId is empty, see showHostReport.
     */
    public String currentStreamId;
    public String publishStreamId;

    /** 1 while this user is linked to the anchor as an audience member, else 0. */
    public int linkMemberType;
    /** The anchor-to-anchor link (PK) this room is in. */
    public AnchorLinkMsgEntity linkEntity;
    /** The link message being answered in the link dialog. */
    public AnchorLinkMsgEntity currentLinkMsg;
    private int linkStatus;
    private boolean linkEnabled;
    private boolean linkAccepted;
    private boolean anchorLinking;
    private boolean publishing;
    private boolean mixLinked;
    private String mixRequestId;

    private boolean pkState;
    private boolean pkRunning;
    private boolean pkActive;
    private int pkTime;
    private int pkPunishTime;

    /**
     * The room drawn in the header. It also supplies the display name when a gift goes to that
     * room's anchor.
     */
    private LiveListInfo liveInfo;
    /**
     * Created in onCreateView over the static chatMessages list. handleLiveMessage checks that the
     * adapter still holds that same list object before routing through LiveChatManager.
     */
    private ChatMessageAdapter chatAdapter;

    /**
     * What the room's Zego session reports, as LiveMessageSender hands it on: the login answer of
     * the anchor or the audience, the room's chat messages, and losing the room.
     */
    private final LiveRoomListener roomListener = new LiveRoomListener() {
        @Override
        public void onHostLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {
            // The host is the logged-in user, so the anchor id comes from the session; the stream
            // list is not read.
            anchorId = UserSession.getInstance().getUserid();
        }

        @Override
        public void onHostLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
            // A toast with the error code appended, then the screen closes with its streams
            // stopped. Audience login failure, disconnect and kick-out follow the same pattern.
            ToastUtil2.show("开播失败，请稍后重试(" + errorCode + ")");
            finishRoom(true);
        }

        @Override
        public void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {
            // The room comes from the shared LiveConstants.liveListInfo, not from the callback.
            // Its room_id is used both as room id and as stream room id; with no shared room,
            // nothing is entered.
            LiveListInfo info = LiveConstants.liveListInfo;
            if (info != null) {
                enterRoom(info.anchor, info.room_id, info.room_id, false);
            }
        }

        @Override
        public void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
            ToastUtil2.show("进入直播间失败(" + errorCode + ")");
            finishRoom(true);
        }

        @Override
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
            // Each message's content is treated as chat JSON; parse failures are logged and
            // dropped inside handleLiveMessage.
            for (ZegoRoomMessage message : messages) {
                handleLiveMessage(message.content, false);
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
            for (ZegoBigRoomMessage message : messages) {
                handleLiveMessage(message.content, false);
            }
        }

        @Override
        public void onUserUpdate(ZegoUserState[] states, int updateType) {
            // Forwarded only while attached to a BaseLiveActivity; otherwise, including before
            // attach, the update is ignored.
            Activity activity = getActivity();
            if (activity instanceof BaseLiveActivity) {
                ((BaseLiveActivity) activity).onUserUpdate(states, updateType);
            }
        }

        // Publish state, reconnect and temporary breaks are not acted on here; publishing is
        // tracked through notifyPublishBegin and setPublishing instead.
        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
        }

        @Override
        public void onDisconnect(int errorCode, String roomId) {
            ToastUtil2.show("网络已断开，请检查网络");
            finishRoom(true);
        }

        @Override
        public void onKickedOut(int reason, String roomId) {
            ToastUtil2.show("你已被移出直播间");
            finishRoom(true);
        }

        @Override
        public void onReconnect(int errorCode, String roomId) {
        }

        @Override
        public void onTempBroken(int errorCode, String roomId) {
        }
    };

    /** The room layer of a new room screen; it listens to the room from before the login. */
    public static LiveRoomState create() {
        // Registering in the factory rather than in onCreate lets login answers reach this
        // fragment before it is attached. Until then getActivity() is null, so finishRoom returns
        // early.
        LiveRoomState state = new LiveRoomState();
        LiveMessageSender.getInstance().setCallback(state.roomListener);
        return state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventBus(GiftSendResult); balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The sender's callback is cleared only if it is still this one, so a newer room screen
        // that has registered its own listener keeps it.
        if (LiveMessageSender.getInstance().getCallback() == roomListener) {
            LiveMessageSender.getInstance().setCallback(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_state, container, false);
        liveInfoLayout = view.findViewById(R.id.layout_live_room_info);
        anchorText = (TextView) view.findViewById(R.id.tv_live_room_anchor);
        lookNumText = (TextView) view.findViewById(R.id.tv_live_room_look_num);
        rankHeadView = view.findViewById(R.id.layout_live_room_rank_head);
        sideLayout = view.findViewById(R.id.layout_live_room_side);
        matchLayout = view.findViewById(R.id.layout_live_room_match);
        titleText = (TextView) view.findViewById(R.id.tv_live_room_title);
        matchTipLayout = view.findViewById(R.id.tv_live_room_match_tip);
        PowerfulRecyclerView chatList = (PowerfulRecyclerView) view.findViewById(R.id.rv_room_chat);
        // The adapter is built on the static chatMessages list itself, so messages kept before the
        // view existed show at once. LiveConstants.isRecording is read only at this moment.
        chatAdapter = new ChatMessageAdapter(getContext(), chatMessages, LiveConstants.isRecording, false);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(chatAdapter);
        // Hands the list and adapter to LiveChatManager so the messages it adds land in this view.
        LiveChatManager.getInstance().bindViews(chatList, chatAdapter, null, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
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
        // Wired only if the activity has set chatKeyboard by now; a keyboard set later gets no
        // send handler from this fragment.
        if (chatKeyboard != null) {
            chatKeyboard.txt_send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendChatMessage();
                }
            });
        }
        // Covers bindLiveInfo having run before the views existed: the saved room is drawn now.
        if (liveInfo != null) {
            showLiveInfo();
        }
        return view;
    }

    /** Enters a room: who the anchor is and which room; the header is filled from the room list. */
    public void enterRoom(String anchor, String roomId, String streamRoomId, boolean seek) {
        // Overwrites the ids even when the header is not rebound below.
        this.anchorId = anchor;
        this.roomId = roomId;
        if (shareInfo == null) {
            shareInfo = LiveConstants.shareInfo;
        }
        // The header is bound only when the requested room matches the shared list entry, e.g.
        // roomId "12" against room_id "12". A different room keeps just the ids and share info.
        if (LiveConstants.liveListInfo != null && TextUtils.equals(roomId, LiveConstants.liveListInfo.room_id)) {
            bindLiveInfo(LiveConstants.liveListInfo);
        }
    }

    /** Shows the room of info (a room of the list the user swiped to). */
    public void bindLiveInfo(LiveListInfo info) {
        // A null room leaves all current state untouched.
        if (info == null) {
            return;
        }
        liveInfo = info;
        anchorId = info.anchor;
        roomId = info.room_id;
        if (shareInfo == null) {
            shareInfo = LiveConstants.shareInfo;
        }
        // Before onCreateView the views are null; onCreateView then draws the saved liveInfo
        // itself.
        if (anchorText != null) {
            showLiveInfo();
        }
    }

    private void showLiveInfo() {
        // Shows the anchor id when the nickname is empty, and a blank count when look_num is
        // empty.
        anchorText.setText(TextUtils.isEmpty(liveInfo.nick_name) ? liveInfo.anchor : liveInfo.nick_name);
        lookNumText.setText(TextUtils.isEmpty(liveInfo.look_num) ? "" : liveInfo.look_num);
    }

    public void updateStreamIds(String currentStreamId, String publishStreamId) {
        this.currentStreamId = currentStreamId;
        this.publishStreamId = publishStreamId;
    }

    /** The anchor's own stream is published. */
    public void notifyPublishBegin(String streamId) {
        // Replaces any stream id set earlier through updateStreamIds with the one actually
        // published.
        this.publishStreamId = streamId;
        this.publishing = true;
        // the anchor is on air: the host shares the room as chosen on the setup screen and enters it
        if (getActivity() instanceof BaseLiveActivity) {
            ((BaseLiveActivity) getActivity()).shareBySelectedType(true);
        }
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    /**
     * Takes a "live_message" room command: a chat message as JSON. It is kept in the room's chat
     * messages; content that is not a chat message is dropped.
     */
    public void handleLiveMessage(String content, boolean fromSelf) {
        // Null or empty content is ignored before any parsing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            ChatEntity entity = new Gson().fromJson(content, ChatEntity.class);
            if (entity != null) {
                // chatMessages is public and static and can be replaced from outside, so it is
                // recreated if it has been set to null.
                if (chatMessages == null) {
                    chatMessages = new ArrayList<>();
                }
                // LiveChatManager is used only while the adapter's data is this exact list. After
                // finishRoom swaps in a new list, messages go straight into it without passing
                // through LiveChatManager.
                if (chatAdapter != null && chatAdapter.getData() == chatMessages) {
                    LiveChatManager.getInstance().addChatMessage(entity);
                } else {
                    chatMessages.add(entity);
                }
            }
        } catch (Exception e) {
            // Gson parse errors and any exception while adding are only logged; the message is
            // dropped.
            Logger.debug(logTag + " handleLiveMessage: " + e.getMessage());
        }
    }

    /** Sends the typed line to the room (shown at once in the chat list) and closes the keyboard. */
    private void sendChatMessage() {
        String message = chatKeyboard.send_edit.getText().toString();
        // Empty input shows a toast and returns, leaving the keyboard open and the text in place.
        if (StringUtils.isEmpty(message)) {
            ToastUtil2.show("发送内容不能为空");
            return;
        }
        // Sent with the user's avatar and the plain chat item type; the remaining fields are empty
        // strings, zero or null.
        LiveMessageSender.getInstance().sendTextMessage(message, UserSession.getInstance().getSelfHeadpho(), "", "", "", "",
                0, "", null, null, ChatMessageAdapter.ITEM_TYPE_CHAT);
        // The input is cleared and the keyboard closed only after the send call returns, so an
        // exception there leaves the text for another try.
        chatKeyboard.send_edit.setText("");
        chatKeyboard.hideKeyboard();
        chatKeyboard.setVisibility(View.GONE);
    }

    /** Loads the room's gifts and my balance and opens the gift panel for the anchor. */
    public void showGiftPanel() {
        // Requests the gift list for the current anchorId; the panel opens only once the answer
        // arrives.
        new GiftApi().getGiftList("0", "live", anchorId, new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                // The answer can come after the fragment is detached, when getChildFragmentManager
                // would throw, so it bails out then; a null answer does the same.
                if (!isAdded() || info == null) {
                    return;
                }
                GivingGifDialog dialog = new GivingGifDialog();
                Bundle args = new Bundle();
                args.putString("balance", info.money);
                args.putString("anchor_id", anchorId);
                args.putString("git_mode", "live");
                args.putString("room_id", roomId);
                args.putSerializable("gif_list", (Serializable) info.allgifts);
                dialog.setArguments(args);
                // The "gift_panel" tag is how onEventBus later finds the open panel to update its
                // balance.
                dialog.show(getChildFragmentManager(), "gift_panel");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(TextUtils.isEmpty(message) ? "礼物加载失败" : message);
            }
        });
    }

    /**
     * A gift sent from this room goes to its chat list and to the other members; the open gift
     * panel shows the balance the server answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendResult result) {
        // Gifts sent from a draw, and any sent before a room id is known, are not announced here.
        if (result.fromDraw || TextUtils.isEmpty(roomId)) {
            return;
        }
        Fragment panel = getChildFragmentManager().findFragmentByTag("gift_panel");
        // The balance changes only while the panel is still open and the result carries a
        // non-empty money value.
        if (panel instanceof GivingGifDialog && result.bean != null && !TextUtils.isEmpty(result.bean.money)) {
            ((GivingGifDialog) panel).setBalance(result.bean.money);
        }
        ChatEntity.GiftdataBean gift = new ChatEntity.GiftdataBean();
        gift.setGiftid(result.giftId);
        gift.setName(result.giftName);
        gift.setGifturl(result.giftImg);
        gift.setCount(result.count);
        gift.setUserid(result.targetUserId);
        gift.setSvg_url(result.svgUrl);
        gift.setAnimaltype(result.animType);
        // The target's name is known only when the gift goes to this room's anchor; for any other
        // receiver an empty name is sent.
        String target = liveInfo != null && TextUtils.equals(result.targetUserId, liveInfo.anchor) ? liveInfo.nick_name : "";
        LiveMessageSender.getInstance().sendGiftMessage(UserSession.getInstance().getSelfHeadpho(), result.targetUserId, target,
                gift, "", "", "", "", 0, 0, "", null, null);
    }

    /** Asks whether to leave; leaving goes through exitRoom. */
    public void showExitDialog() {
        Activity activity = getActivity();
        // No dialog once the activity is gone or finishing, since the builder needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("确定要离开直播间吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving from the dialog always asks for the server to be told.
                        exitRoom(true);
                    }
                })
                .show();
    }

    /**
     * Leaves the room: stops the streams and logs out of the Zego room, tells the server when
     * notifyServer is set, then closes the screen.
     */
    public void exitRoom(boolean notifyServer) {
        // A recording anchor gets the report screen and no leave request; both paths then close
        // the room.
        if (LiveConstants.isRecording) {
            showHostReport();
        } else if (notifyServer && !TextUtils.isEmpty(roomId)) {
            // The leave request is asynchronous and does not hold up closing; a failure is only
            // logged.
            LiveRoomApi.getInstance().requestLeaveRoom(anchorId, roomId, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFail(int code, String message) {
                    Logger.debug(logTag + " requestLeaveRoom failed: " + code + " " + message);
                }
            });
        }
        finishRoom(true);
    }

    /**
     * The anchor's end report: how long the live ran and how many watched; the report screen
     * tells the server the live ended and shows what it answers.
     */
    private void showHostReport() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HostExitActivity.class);
        // Outside ZegoLiveActivity the start is now, giving a duration near 0. For example, a
        // createTime 90,000 ms ago gives live_duration 90000.
        long start = activity instanceof ZegoLiveActivity ? ((ZegoLiveActivity) activity).createTime : System.currentTimeMillis();
        intent.putExtra("live_duration", System.currentTimeMillis() - start);
        intent.putExtra("watch_num", String.valueOf(LiveConstants.zeroFlag));
        intent.putExtra("recv_total", "0");
        // Uses the current stream id as the room id when none is known.
        intent.putExtra("room_id", TextUtils.isEmpty(roomId) ? currentStreamId : roomId);
        activity.startActivity(intent);
    }

    /** Closes the room screen, stopping the streams first when stopStreams is set. */
    public void finishRoom(boolean stopStreams) {
        Activity activity = getActivity();
        // Does nothing while detached, such as when a login callback arrives before attach.
        if (activity == null) {
            return;
        }
        // Only ZegoLiveActivity has exitLiveRoom; other host activities just finish.
        if (stopStreams && activity instanceof ZegoLiveActivity) {
            ((ZegoLiveActivity) activity).exitLiveRoom();
        }
        clearLinkState();
        // Replaced with a new list rather than cleared, so the next room starts empty.
        // handleLiveMessage compares the adapter's data against this reference.
        chatMessages = new ArrayList<>();
        // The anchor's live is over with its screen; the next room is entered as a viewer again.
        // The room pager counts one page while recording and the live list otherwise, so it is
        // told of the change while it is still on screen.
        LiveConstants.isRecording = false;
        if (activity instanceof BaseSubLiveActivity) {
            ((BaseSubLiveActivity) activity).refreshPageAdapter();
        }
        activity.finish();
    }

    // ---- audience link mic ----

    public void setLinkEnabled(boolean linkEnabled) {
        this.linkEnabled = linkEnabled;
    }

    public void setLinkAccepted(boolean linkAccepted) {
        this.linkAccepted = linkAccepted;
    }

    /** A mixed stream for the link of mixRequestId was made (linked true) or dropped. */
    public void updateLinkState(boolean linked, String mixRequestId) {
        this.mixLinked = linked;
        this.mixRequestId = mixRequestId;
    }

    /** The audience link of this user ended on the anchor's side. */
    public void handleEndLink() {
        // Resets only the audience-side link; anchor link and PK state stay, see clearLinkState.
        linkMemberType = 0;
        linkEnabled = false;
        linkAccepted = false;
        mixLinked = false;
        mixRequestId = null;
    }

    /** This user ends the audience link. */
    public void endAudienceLink() {
        handleEndLink();
        // Also marks this user as no longer publishing, which handleEndLink on its own leaves as
        // it is.
        publishing = false;
    }

    /** Forgets every link of the room, for a new room. */
    public void clearLinkState() {
        // Begins with the audience reset and then drops the anchor link, the pending link message
        // and the PK flags. The static pkParam and pkId are left for stopPk.
        handleEndLink();
        linkEntity = null;
        currentLinkMsg = null;
        linkStatus = 0;
        anchorLinking = false;
        pkState = false;
        pkRunning = false;
        pkActive = false;
    }

    /** 1 while this user is linked to the anchor. */
    public int getSingleLinkCount() {
        // Any value other than 1 counts as not linked.
        return linkMemberType == 1 ? 1 : 0;
    }

    /** 1 while the anchor is linked to another anchor. */
    public int getOtherLinkCount() {
        // Needs both a link message and the linking flag: setAnchorLinking(true) with no
        // linkEntity still gives 0.
        return linkEntity != null && anchorLinking ? 1 : 0;
    }

    // ---- anchor link and PK ----

    public void setLinkMsg(AnchorLinkMsgEntity linkMsg) {
        this.linkEntity = linkMsg;
        // A message turns linking on and null turns it off, so the two stay in step unless
        // setAnchorLinking is called separately.
        this.anchorLinking = linkMsg != null;
    }

    /** The link message msg moved to status (3 accepted, 5 cancelled...). */
    public void updateLinkStatus(AnchorLinkMsgEntity msg, int status) {
        if (msg != null) {
            // A null msg keeps the previous message but still records the new status.
            this.currentLinkMsg = msg;
        }
        this.linkStatus = status;
    }

    public void updateAnchorLink(AnchorLinkMsgEntity entity, int status) {
        updateLinkStatus(entity, status);
        // Status 5 (cancelled) also drops the anchor link, so getOtherLinkCount falls to 0.
        if (status == 5) {
            linkEntity = null;
        }
    }

    public void setAnchorLinking(boolean anchorLinking) {
        this.anchorLinking = anchorLinking;
    }

    public void setPkState(boolean pkState) {
        this.pkState = pkState;
        // The flag is stored even before the view exists; only an existing bar is shown or hidden.
        if (matchLayout != null) {
            matchLayout.setVisibility(pkState ? View.VISIBLE : View.GONE);
        }
    }

    public void setPkRunning(boolean pkRunning) {
        this.pkRunning = pkRunning;
        if (matchTipLayout != null) {
            matchTipLayout.setVisibility(pkRunning ? View.VISIBLE : View.GONE);
        }
    }

    public void setPkActive(boolean pkActive) {
        this.pkActive = pkActive;
    }

    /** PK length and punishment length in seconds, shown in the PK bar. */
    public void updatePkTime(int pkTime, int punishTime) {
        this.pkTime = pkTime;
        this.pkPunishTime = punishTime;
        // Receiving times means the PK is running, so its tip bar is shown.
        setPkRunning(true);
    }

    /** The PK is over: its bar goes and its parameters are forgotten. */
    public void stopPk() {
        // Hides both PK bars and clears the static PK parameters, so the next PK starts from none;
        // the rank heads are shown again.
        setPkRunning(false);
        setPkState(false);
        pkActive = false;
        pkParam = null;
        pkId = null;
        if (rankHeadView != null) {
            rankHeadView.setVisibility(View.VISIBLE);
        }
    }
}
