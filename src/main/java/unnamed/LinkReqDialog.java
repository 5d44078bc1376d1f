/*
 * Drives a bottom-sheet dialog for live-room link requests, in one of four modes chosen by
 * linkMode: 1 is an audience voice-link request, 2 is a screen-link battle invite to the anchor in
 * liveInfo, 3 answers an incoming battle request carried in linkMsg, and 4 answers an audience
 * voice-link request from targetUserId. onCreate inflates the layout, then bindViews registers the
 * dialog with EventBus and reads the tips preference, initViewStatus shapes the layout for the
 * mode, and fillUserInfo fills both avatars. Outgoing requests go to the server first; on success
 * onRequestAccepted switches to a waiting state and postTimeout arms timeoutRunnable, which closes
 * the dialog through timeoutHandler on the main looper. EventBus results, cancels and link-state
 * changes also close it, and onStop unregisters it and drops the pending timeout. Many paths cast
 * context to ZegoLiveActivity, and several read or write static state in LiveConstants and
 * LiveRoomState.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also the click listener for all three buttons. Whenever a mode path casts context to
 * ZegoLiveActivity, the dialog must have been built with that activity, or the cast throws.
 */
public class LinkReqDialog extends Dialog implements View.OnClickListener {


    private DialogCallback callback;
    /**
     * One-shot flag set by disableAccept. The next mode-3 acceptLinkReq clears it and returns
     * early, without sending anything and without dismissing.
     */
    private boolean ignoreAccept;
    private Context context;
    /**
     * Chooses the behaviour of initViewStatus, onActionClick, acceptLinkReq, rejectRequest,
     * showBusyToast and the timeout handler. A value outside 1 to 4 leaves the inflated layout as
     * it is and gives showBusyToast an empty message.
     */
    public int linkMode;

    public LinkReqDialog(Context context, int themeResId, int linkMode) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
    }

    /**
     * In mode 4 this is the audience user asking to link. fillUserInfo loads their profile from
     * it, acceptLinkReq hands it to the activity, and rejectRequest sends it to the server. The
     * four-argument String constructor stores its linkType argument here.
     */
    public String targetUserId;

    public LinkReqDialog(Context context, int themeResId, int linkMode, String linkType) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
        this.targetUserId = linkType;
    }

    public LinkReqDialog(Context context, int themeResId, int linkMode, String linkType, DialogCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
        this.callback = callback;
    }

    public LinkReqDialog(Context context, int themeResId, int linkMode, String firstText, String secondText, String thirdText, String something) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
    }

    public String tag = getClass().getSimpleName();
    public AVLoadingIndicatorView loadingView;
    public RoundButton allEventButton;

    public RoundButton acceptButton;
    public RoundButton rejectButton;
    public TextView statusText;
    public TextView linkTipsText;
    public TextView titleText;
    public TextView inviteNicknameText;
    public TextView beInviteNicknameText;
    public CircleImageView beInviteHeadImage;
    public CircleImageView inviteHeadImage;
    public CheckBox tipsCheckBox;
    /**
     * Constructor used to answer an incoming battle request. The message supplies the peer's name
     * and avatar, the stream id to accept, and the timeout in seconds.
     */
    public LinkReqDialog(Context context, int themeResId, int linkMode, AnchorLinkMsgEntity msgEntity) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
        this.linkMsg = msgEntity;
    }
    /**
     * Constructor used to invite another anchor. liveInfo supplies the room id and anchor id for
     * every invite and cancel call, and the peer's name and avatar.
     */
    public LinkReqDialog(Context context, int themeResId, int linkMode, LiveListInfo liveListInfo) {
        super(context, themeResId);
        this.context = context;
        this.linkMode = linkMode;
        this.liveInfo = liveListInfo;

    }
    /**
     * Starts false and is set to true by onRequestAccepted. After that, the next action tap in
     * modes 1 and 2 cancels the request instead of sending a new one.
     */
    public boolean linkStarted = false;
    /**
     * Fallback timeout of 30 s, used whenever the server has not supplied a per-request timeout in
     * seconds.
     */
    public long timeoutMillis = 30000;
    /**
     * Read from the stored preference in bindViews. When true, mode 1 opens on the fee-tips page
     * instead of the two-avatar layout.
     */
    public boolean tipsEnabled = true;
    public LinearLayout linkLayout;
    public LinearLayout doubleHeadLayout;
    public RelativeLayout responseLayout;
    public RelativeLayout linkReqBeforeLayout;
    public AnchorLinkMsgEntity linkMsg;
    /**
     * Time of the last action tap, used by the 4000 ms debounce in onActionClick.
     */
    public long lastRequestTime = 0;

    public LiveListInfo liveInfo;

    /**
     * Delivered on the main thread only while the dialog is registered, from bindViews until
     * onStop. Any non-null event closes the dialog; a linked state also disables the action button
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LinkStateEvent event) {
        try {
            Log.i(tag, "linkReqDialogEvent");
            if (event == null) {
                return;
            }
            //同意
            if (event.isLinked()) {
                if (allEventButton != null) {
                    allEventButton.setEnabled(false);
                }
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of this user's own request. A type of 1 counts as accepted and any other value as
     * rejected, and both cases close the dialog after a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LinkReqResultEntity linkEvent) {
        try {
            Log.i(tag, "LinkReqResultEntity");
            if (linkEvent == null) {
                return;
            }
            //同意
            if (linkEvent.type == 1) {
                ToastUtil2.show("连麦请求成功");
                dismiss();
            }
            //拒绝
            else {
                ToastUtil2.show("对方拒绝了你连麦请求");
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is parsed as JSON. A cmdType of 2 selects the screen-link wording and any other
     * cmdType the voice-link wording; a missing key keeps the generic text. A payload that fails
     * to parse is swallowed by the inner catch, so the toast and dismiss still happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LinkCancelEvent event) {
        try {
            Log.i(tag, "LinkReqEvent");
            if (event == null) {
                return;
            }
            String msg = "对方取消了申请";
            try {
                JSONObject data = new JSONObject(event.payload);
                if (data.has("cmdType")) {
                    int cmdType = data.getInt("cmdType");
                    if (cmdType == 2) {
                        msg = "对方取消了连屏申请";
                    } else {
                        msg = "对方取消了连麦申请";
                    }
                }
            } catch (Exception e) {

            }
            ToastUtil2.show(msg);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper, so the views can be touched directly. Only message 0 is handled.
     * Mode 1 reports the timeout to the server, and mode 2 withdraws the invite unless the
     * activity is already in a battle. Every mode then hides the spinner, shows the busy notice
     * and closes.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    if (linkMode == 1) {
                        notifyTimeout();
                    } else if (linkMode == 2) {
                        if (!((ZegoLiveActivity) context).isPking) {
                            cancelPkOnTimeout();
                        }
                    }
                    hideLoading();
                    showBusyToast();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Posted with a delay by postTimeout. It only forwards message 0 to the handler, so onStop can
     * cancel the delayed runnable by its identity while the handling stays in handleMessage.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Ends the outgoing battle invite with reason code 4, passing this stream id twice and
     * liveInfo.room_id twice. On success cancelPkLink clears the battle flag and tells the anchor;
     * on failure the server message is shown. A null liveInfo, or a context that is not the live
     * activity, lands in the catch and shows the generic data-error toast.
     */
    public void cancelPkOnTimeout() {
        try {
            LiveRoomApi.getInstance().requestEndInvite(((ZegoLiveActivity) context).currentStreamId,
                    ((ZegoLiveActivity) context).currentStreamId, liveInfo.room_id,
                    liveInfo.room_id, UserSession.getInstance().getUserid(), liveInfo.anchor, 4, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.i(tag, "cancelPkReq onSuccess data =  " + data);
                            cancelPkLink();
                        }

                        @Override
                        public void onFail(int code, String message) {
                            Log.i(tag, "cancelPkReq onFail error =  " + code + " message = " + message);
                            ToastUtil2.show(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("数据异常");
        }
    }

    /**
     * 通知服务端连麦请求超时
     */
    public void notifyTimeout() {
        try {
            // Uses the global liveListInfo and the roomTitle built by buildRequestId, so it refers
            // to the request sent by the last startLinkReq. The result is only logged.
            LiveRoomApi.getInstance().requestOverMic(LiveConstants.liveListInfo.room_id, LiveConstants.roomTitle, UserSession.getInstance().getUserid(), LiveConstants.liveListInfo.anchor,
                    4, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.i(tag, "timeoutLinkReq onSuccess data =  " + data);
                        }

                        @Override
                        public void onFail(int error, String msg) {
                            Log.i(tag, "timeoutLinkReq onFail error =  " + error + " message = " + msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("数据异常");
        }
    }

    public void showLoading() {
        // Needs bindViews to have run; loadingView is null before that.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. setContentView must come before bindViews so findViewById finds the
        // views, and bindViews must come before initViewStatus because that reads tipsEnabled and
        // the bound views.
        super.onCreate(savedInstanceState);
        //获取dialog的view
        View view = LayoutInflater.from(context).inflate(R.layout.link_req_dialog, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and 55 % of screen height; for example, a 2000 px tall display gives
        // 1100 px.
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55);
        view.setLayoutParams(layoutParams);
        // Slides up from the bottom edge, and a touch outside closes it until a mode or a waiting
        // state turns that off.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);

        bindViews();
        initViewStatus();
        fillUserInfo();
    }


    /**
     * Normally this user fills the inviter side. In mode 4 while recording, this user fills the
     * invitee side instead, and the requester is fetched asynchronously into the inviter side.
     * liveInfo and then linkMsg, when non-null, overwrite the invitee side, so the last non-null
     * source wins. An empty nickname falls back to usernum.
     */
    public void fillUserInfo() {
        try {
            String nickname = UserSession.getInstance().getNickname();
            String usernum = UserSession.getInstance().getUserName();
            String head = UserSession.getInstance().getSelfSmallHeadpho();
            if (LiveConstants.isRecording && linkMode == 4) {
                if (!StringUtils.isEmpty(nickname)) {
                    beInviteNicknameText.setText(nickname);
                } else {
                    beInviteNicknameText.setText(usernum);
                }
                LiveRoomUtils.loadImageFromCacheOrNet(head, beInviteHeadImage);
                loadUserInfo(targetUserId);
            } else {
                if (!StringUtils.isEmpty(nickname)) {
                    inviteNicknameText.setText(nickname);
                } else {
                    inviteNicknameText.setText(usernum);
                }
                LiveRoomUtils.loadImageFromCacheOrNet(head, inviteHeadImage);
            }

            if (liveInfo != null) {
                if (!StringUtils.isEmpty(liveInfo.nick_name)) {
                    beInviteNicknameText.setText(liveInfo.nick_name);
                } else {
                    beInviteNicknameText.setText(liveInfo.usernum);
                }
                LiveRoomUtils.loadImageFromCacheOrNet(liveInfo.header, beInviteHeadImage);
            }

            if (linkMsg != null) {
                if (!StringUtils.isEmpty(linkMsg.getNickname())) {
                    beInviteNicknameText.setText(linkMsg.getNickname());
                } else {
                    beInviteNicknameText.setText(linkMsg.getUsernum());
                }
                LiveRoomUtils.loadImageFromCacheOrNet(linkMsg.getHeadpho(), beInviteHeadImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(tag, "onStop");
        EventBus.getDefault().unregister(this);
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * The views must be bound before any listener or event can fire. The EventBus registration
     * here is undone in onStop.
     */
    public void bindViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        linkReqBeforeLayout = (RelativeLayout) findViewById(R.id.layout_link_req_before);
        doubleHeadLayout = (LinearLayout) findViewById(R.id.layout_double_head);
        responseLayout = (RelativeLayout) findViewById(R.id.layout_response);
        linkTipsText = (TextView) findViewById(R.id.txt_link_before_tips);
        tipsCheckBox = (CheckBox) findViewById(R.id.cb_link_tips);
        inviteHeadImage = (CircleImageView) findViewById(R.id.img_invite_head);
        beInviteHeadImage = (CircleImageView) findViewById(R.id.img_beinvite_head);
        statusText = (TextView) findViewById(R.id.txt_status_tips);
        rejectButton = (RoundButton) findViewById(R.id.btn_reject);
        acceptButton = (RoundButton) findViewById(R.id.btn_accept);
        allEventButton = (RoundButton) findViewById(R.id.btn_all_event);
        inviteNicknameText = (TextView) findViewById(R.id.txt_invite_nickname);
        beInviteNicknameText = (TextView) findViewById(R.id.txt_beinvite_nickname);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.av_loading);
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        allEventButton.setOnClickListener(this);
        EventBus.getDefault().register(this);
        tipsEnabled = LiveRoomUtils.isBeforeLiveMicroEnabled(context);
        setupCheckBox();
    }

    /**
     * A tick stores the preference as false and an untick stores it as true. The box starts
     * unticked when tips are currently enabled.
     */
    public void setupCheckBox() {
        if (tipsEnabled) {
            tipsCheckBox.setChecked(false);
        }

        tipsCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LiveRoomUtils.setBeforeLiveMicroEnabled(context, !isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_all_event) {
            onActionClick();
        } else if (v.getId() == R.id.btn_accept) {
            acceptLinkReq();
        } else if (v.getId() == R.id.btn_reject) {
            rejectRequest();
        }
    }

    /**
     * Sends the battle invite. On success the dialog switches to waiting, and the response's data
     * object is parsed with Gson into the static LiveRoomState.pkParam, but only when both content
     * and data are present. That also records the pk id and posts PkStartEvent. The finally block
     * arms the timeout even if parsing throws: a timeOut of 20 s gives 20000 ms, and a null
     * pkParam gives 30 s.
     */
    private void startPkReq() {

        LiveRoomApi.getInstance().requestMicInvite(((ZegoLiveActivity) context).currentStreamId,
                ((ZegoLiveActivity) context).currentStreamId, liveInfo.room_id,
                liveInfo.room_id, liveInfo.anchor, 0, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(tag, "startPkReq onSuccess data =  " + data);
                        onRequestAccepted();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonData = null;
                            if (jsonObject.has("content") && jsonObject.has("data")) {
                                jsonData = jsonObject.getJSONObject("data");
                            }
                            if (jsonData != null) {
                                String pkDataDes = jsonData.toString();
                                Gson gson = new Gson();
                                PkParamEntiry entity = gson.fromJson(pkDataDes, PkParamEntiry.class);
                                LiveRoomState.pkParam = entity;
                                if (LiveRoomState.pkParam != null) {
                                    LiveRoomState.pkId = LiveRoomState.pkParam.getPkid();
                                }
                            }
                            EventBus.getDefault().post(new PkStartEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (LiveRoomState.pkParam != null) {
                                postTimeout(LiveRoomState.pkParam.timeOut * 1000);
                            } else {
                                postTimeout(timeoutMillis);
                            }
                        }
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Log.i(tag, "startPkReq onFail error =  " + error + " message = " + msg);
                        ToastUtil2.show(msg);
                    }
                });
    }

    /**
     * Each call adds another pending runnable. onStop removes every pending copy at once.
     */
    public void postTimeout(long timeoutMillis) {
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * Asks only for the friendly flag and skips the photo, trend, honor and gift headers. The
     * success callback fills the inviter side; on failure the user id is logged.
     */
    public void loadUserInfo(String userId) {
        try {
            OtherUserInfoReqParam userinfoparam = new OtherUserInfoReqParam();
            userinfoparam.userid = userId;
            userinfoparam.getfriendly = "Y";
            userinfoparam.getphotoheader = "N";
            userinfoparam.gettrendheader = "N";
            userinfoparam.gethonorheader = "N";
            userinfoparam.getgiftheader = "N";
            new UserApiClient().getOtherUserInfo(userinfoparam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam userinfoapiapi) {
                    if (userinfoapiapi != null) {
                        if (!StringUtils.isEmpty(userinfoapiapi.nickname)) {
                            inviteNicknameText.setText(userinfoapiapi.nickname);
                        } else {
                            inviteNicknameText.setText(userinfoapiapi.usernum);
                        }
                        LiveRoomUtils.loadImageFromCacheOrNet(userinfoapiapi.smallheadpho, inviteHeadImage);

                    }
                }

                @Override
                public void onFail(int code, String desc) {
                    Logger.error(desc + " userId = " + userId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "getLiveOnlineUserInfo exception = " + e.toString());
        }
    }

    /**
     * Shown as a separate bottom dialog so it stays on screen after this dialog closes. Modes 1
     * and 2 share one message, modes 3 and 4 have their own, and any other mode shows an empty
     * message.
     */
    public void showBusyToast() {
        String msg = "";
        switch (linkMode) {
            case 1:
            case 2:
                msg = "主播正忙，请稍后。";
                break;
            case 3:
                msg = "长时间无应答，连屏对战结束";
                break;
            case 4:
                msg = "长时间无应答，语音连麦结束。";
                break;
            default:
        }
        new BottomTipDialog(context, R.style.BottomDialogEx, msg, "", new BottomTipDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isSelected) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTouchCancelable(true).setButtonText("我知道啦").setButtonColor("#ff7a21").show();
    }

    /**
     * Re-applies the per-mode layout. In modes 3 and 4 this also posts another timeout and shows
     * the spinner again.
     */
    public void refreshView() {
        initViewStatus();
    }

    /**
     * Before inviting, sends a custom IM message to the target anchor as a reachability check,
     * using a fixed receiver id when the anchor id is empty. Only a delivered message leads to
     * startPkReq; a failure tells the user the anchor is busy.
     */
    private void sendInvite() {
        if (liveInfo == null) {
            ToastUtil2.show("请求参数异常");
            return;
        }

        try {
            String receiver = "";
            if (!TextUtils.isEmpty(liveInfo.anchor)) {
                receiver = liveInfo.anchor;
            } else {
                receiver = "520";
            }
            new ChatSender(receiver, 1).send(new CustomMessage("custom_checkim_value"), new HttpCallback2<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    startPkReq();
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show("对方正忙，无法邀请");

                }
            });
        } catch (Exception e) {
            ToastUtil2.show("发送请求异常，无法邀请该主播");
        }

    }

    /**
     * 伪确认，只是锁定UI
     */
    public void disableAccept() {
        // Takes effect only once the views are bound. Otherwise the flag stays unset and accept
        // still works.
        if (acceptButton != null) {
            ignoreAccept = true;
            acceptButton.setEnabled(false);
        }
    }

    public void acceptLinkReq() {
        // In mode 4 the join request is accepted and the requesting user is handed over before
        // the dialog closes.
        if (linkMode == 4) {
            ((ZegoLiveActivity) context).acceptJoinLiveRequest();
            ((ZegoLiveActivity) context).mixRequestId = targetUserId;
        }
        // Mode 3 consumes ignoreAccept first. That return skips the dismiss below, so the dialog
        // stays open with the accept button disabled.
        if (linkMode == 3) {
            if (ignoreAccept) {
                ignoreAccept = false;
                return;
            }
            // Sends the accept reply (type 1). Only on delivery does the activity record the link
            // message in its room state and start accepting the battle on the peer's stream id. A
            // failed send is ignored.
            LiveMessageSender.getInstance().sendAnchorLinkMessage(linkMsg, 1, new LinkMessageCallback() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    ((ZegoLiveActivity) context).getLiveRoomState().currentLinkMsg = linkMsg;
                    ((ZegoLiveActivity) context).acceptPkReq(linkMsg.getStream_id());
                    ((ZegoLiveActivity) context).getLiveRoomState().setLinkAccepted(true);
                    ((ZegoLiveActivity) context).getLiveRoomState().setLinkMsg(linkMsg);
                }

                @Override
                public void onFail(int error, String msg) {

                }
            });
        }

        // Runs right after the send is started, without waiting for the reply. The callback
        // therefore runs after the dialog has closed and relies only on context and linkMsg.
        dismiss();

    }

    /**
     * Debounced to one request per 4000 ms, and a refused tap also restarts the window. For
     * example, taps at 0, 3000, 6000 and 7100 ms: the first proceeds, the second and third are
     * refused, and the fourth proceeds. Only modes 1 and 2 act here; other modes just update the
     * timestamp.
     */
    public void onActionClick() {
        try {
            long curTimeMillis = System.currentTimeMillis();
            if (curTimeMillis - lastRequestTime < 4000) {
                ToastUtil2.show("正在请求中请稍后再试");
                lastRequestTime = System.currentTimeMillis();
                return;
            }
            lastRequestTime = curTimeMillis;
            if (linkMode == 1) {
                if (linkStarted) {
                    // 取消连麦
                    cancelLinkReq();
                    dismiss();
                } else {
                    //开始请求连麦
                    startLinkReq();
                }
            }
            if (linkMode == 2) {
                if (linkStarted) {
                    // 取消连屏
                    cancelPkReq();
                    dismiss();
                } else {
                    //开始请求连屏
                    sendInvite();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buildRequestId() {
        // Builds "<streamId>_<millis>_<key>" into the global roomTitle; for example, stream abc at
        // millis 1000 gives "abc_1000_" followed by AUDIO_LINK_KEY. notifyTimeout and
        // cancelLinkReq later reuse it to name the same request.
        LiveConstants.roomTitle = ((ZegoLiveActivity) context).currentStreamId + "_" + System.currentTimeMillis() + "_" + ((ZegoLiveActivity) context).AUDIO_LINK_KEY;

    }

    /**
     * On success the dialog switches to waiting, asks the activity to join and connect, and arms
     * the timeout from getLinkTimeOut in seconds, or 30 s if join info is missing.
     */
    public void startLinkReq() {
        try {
            buildRequestId();
            LiveRoomApi.getInstance().requestLinkTerminate(LiveConstants.liveListInfo.room_id, LiveConstants.roomTitle, LiveConstants.liveListInfo.anchor, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(tag, "audience_link_check onSuccess data =  " + data);
                    onRequestAccepted();
                    try {
                        ((ZegoLiveActivity) context).requestJoinLiveAndConnect();
                        if (LiveConstants.liveMemberJoin != null) {
                            postTimeout(LiveConstants.liveMemberJoin.getLinkTimeOut() * 1000);
                        } else {
                            postTimeout(timeoutMillis);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int error, String msg) {
                    Log.i(tag, "startPkReq onFail error =  " + error + " message = " + msg);
                    // An error of -1 only shows a network toast and returns with the dialog still
                    // open.
                    if (error == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                        return;
                    } else if (error == -802) {

                        // 跳出送礼界面
                        showGiftDialog(msg);

                    } else {
                        if (error != -801) {
                            ToastUtil2.show(msg);
                        }
                    }
                    if (msg != null) {
                        // 隐式跳转
                        if (error == -801) {
                            // For -801 the URI is opened with this dialog's context; every other
                            // error uses the application context.
                            SchemeRouter.handleUri(msg, context);
                        } else {
                            SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                        }
                    } else {
                        ToastUtil2.show(msg);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("数据异常");
        }
    }

    public void showGiftDialog(String msg) {
        // Cannot be closed by touching outside. Its button closes it and posts GiftPanelEvent for
        // any subscriber that opens the gift panel.
        new BottomTipDialog(context, R.style.BottomDialogEx, msg, "", new BottomTipDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isSelected) {
                if (dialog != null) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new GiftPanelEvent());
                }
            }
        }).setTouchCancelable(false).setButtonText("去送礼").setButtonColor("#ff7a21").show();
    }

    public void rejectRequest() {
        try {
            // Mode 3 marks the link status as 3 in the room state and sends the reject reply (type
            // 2). The send result is ignored.
            if (linkMode == 3) {
                ((ZegoLiveActivity) context).getLiveRoomState().updateLinkStatus(linkMsg, 3);
                //发拒绝连屏消息
                LiveMessageSender.getInstance().sendAnchorLinkMessage(linkMsg, 2, new LinkMessageCallback() {
                    @Override
                    public void onSuccess(ChatMessage chatMessage) {

                    }

                    @Override
                    public void onFail(int error, String msg) {

                    }
                });

                dismiss();
            }
            // Mode 4 tells the activity to reject. It then reports code 3 to the server with this
            // stream id, the audio-link stream id, the requester and this user. A failure is shown
            // as a toast.
            if (linkMode == 4) {
                ((ZegoLiveActivity) context).rejectJoinLiveRequest();
                String streamId = ((ZegoLiveActivity) context).currentStreamId;
                String liveId = ((ZegoLiveActivity) context).audioLinkStreamId;

                LiveRoomApi.getInstance().requestOverMic(streamId, liveId, targetUserId, UserSession.getInstance().getUserid(), 3, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(tag, "LINK_REQ_REJECT onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Log.i(tag, "LINK_REQ_REJECT onFail error =  " + error + " message = " + msg);
                        ToastUtil2.show(msg);
                    }
                });
            }
            // Also runs after the mode-3 dismiss above; a second dismiss on a dialog that is no
            // longer showing does nothing.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the room's battle-active flag before sending the cancel message (type 2). The
     * recipient is the anchor in the global LiveConstants.liveListInfo, not in liveInfo.
     */
    public void cancelPkLink() {
        try {
            ((ZegoLiveActivity) context).getLiveRoomState().setPkActive(false);
            LiveMessageSender.getInstance().sendLinkCancelMessage(LiveConstants.liveListInfo.anchor, 2, new LinkMessageCallback() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    ToastUtil2.show("取消连屏申请成功");
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show("取消连屏申请失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Withdraws the voice request with code 1, naming it by the same roomTitle that startLinkReq
     * built. Only on success does cancelLinkNotify send the cancel message (type 1) to the anchor.
     */
    public void cancelLinkReq() {
        try {
            LiveRoomApi.getInstance().requestOverMic(LiveConstants.liveListInfo.room_id, LiveConstants.roomTitle, UserSession.getInstance().getUserid(), LiveConstants.liveListInfo.anchor,
                    1, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.i(tag, "cancelLinkReq onSuccess data =  " + data);
                            cancelLinkNotify();
                        }

                        @Override
                        public void onFail(int error, String msg) {
                            Log.i(tag, "cancelLinkReq onFail error =  " + error + " message = " + msg);
                            ToastUtil2.show(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("数据异常");
        }
    }

    public void cancelLinkNotify(){
        try {
            LiveMessageSender.getInstance().sendLinkCancelMessage(LiveConstants.liveListInfo.anchor, 1, new LinkMessageCallback() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    ToastUtil2.show("取消申请成功");
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show("取消申请失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消pk
     */
    public void cancelPkReq() {
        // Same invite-ending call as cancelPkOnTimeout, but with reason code 1. A null liveInfo
        // stops here with a toast instead of throwing.
        if (liveInfo == null) {
            ToastUtil2.show("请求参数异常");
            return;
        }
        LiveRoomApi.getInstance().requestEndInvite(((ZegoLiveActivity) context).currentStreamId,
                ((ZegoLiveActivity) context).currentStreamId, liveInfo.room_id,
                liveInfo.room_id, UserSession.getInstance().getUserid(), liveInfo.anchor, 1, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(tag, "cancelPkReq onSuccess data =  " + data);
                        cancelPkLink();
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Log.i(tag, "cancelPkReq onFail error =  " + error + " message = " + msg);
                        ToastUtil2.show(msg);
                    }
                });
    }

    /**
     * Mode 1 shows either the fee-tips page or the two-avatar page, depending on tipsEnabled. Mode
     * 2 only sets the title texts. Modes 3 and 4 turn off touch-outside closing, show the accept
     * and reject buttons, arm the timeout and start the spinner. Any exception is swallowed
     * silently and leaves the layout partly applied.
     */
    public void initViewStatus() {
        Log.i(tag, "initViewStaus");
        try {
            if (linkMode == 1) {
                titleText.setText("申请语音连麦");
                statusText.setVisibility(View.GONE);
                responseLayout.setVisibility(View.GONE);
                allEventButton.setText("申请语音连麦");
                if (tipsEnabled) {
                    doubleHeadLayout.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    linkReqBeforeLayout.setVisibility(View.VISIBLE);
                    responseLayout.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    if (LiveConstants.liveMemberJoin != null) {
                        String origin = "申请语音连麦成功后，会赠送主播价值%s %s";
                        // With getLinkFee() of 100, the formatted text contains 100, and
                        // colorDigits tints its digits with the highlight colour.
                        String formateStr = String.format(origin, LiveConstants.liveMemberJoin.getLinkFee() + "", "聊币的连麦礼物");
                        CharSequence spannableString = LiveRoomUtils.colorDigits(formateStr, "#ff7a21");
                        linkTipsText.setText(spannableString);
                    } else {
                        String origin = "申请语音连麦成功后，会赠送主播一个连麦礼物";
                        linkTipsText.setText(origin);
                    }

                } else {
                    doubleHeadLayout.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    linkReqBeforeLayout.setVisibility(View.GONE);
                    responseLayout.setVisibility(View.GONE);
                }

            } else if (linkMode == 2) {
                responseLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                titleText.setText("申请连屏对战");
                allEventButton.setText("申请连屏对战");
            } else if (linkMode == 3) {
                setCanceledOnTouchOutside(false);
                Log.i(tag, "initViewStaus LINK_RESPONSE_PK_MODE");
                responseLayout.setVisibility(View.VISIBLE);
                allEventButton.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("对方正在请求与你进行连屏对战...");
                doubleHeadLayout.setVisibility(View.VISIBLE);
                allEventButton.setVisibility(View.GONE);
                titleText.setText("连屏对战请求");
                acceptButton.setText("接受邀请");
                rejectButton.setText("拒绝邀请");
                if (linkMsg != null) {
                    // The message's timeout is in seconds; for example, 15 becomes 15000 ms.
                    postTimeout(linkMsg.getTimeOut() * 1000);
                } else {
                    postTimeout(timeoutMillis);
                }
                showLoading();
            } else if (linkMode == 4) {
                setCanceledOnTouchOutside(false);
                responseLayout.setVisibility(View.VISIBLE);
                allEventButton.setVisibility(View.GONE);
                titleText.setText("语音连麦请求");
                if (LiveConstants.anchorCreateRoomInfo != null) {
                    String origin = "接听完成后，将获得%s %s";
                    String formateStr = String.format(origin, LiveConstants.anchorCreateRoomInfo.getJifenIncome(), "元宝的连麦礼物");
                    CharSequence spannableString = LiveRoomUtils.colorDigits(formateStr, "#ff7a21");
                    statusText.setText(spannableString);
                } else {
                    String origin = "接听完成后，将获得一个连麦礼物";
                    CharSequence spannableString = LiveRoomUtils.colorDigits(origin, "#ff7a21");
                    statusText.setText(spannableString);
                }
                acceptButton.setText("同意语音连麦");
                rejectButton.setText("拒绝语音连麦");
                if (LiveConstants.anchorCreateRoomInfo != null) {
                    // Uses the anchor room info's timeout in seconds, or 30 s when that info is
                    // missing.
                    postTimeout(LiveConstants.anchorCreateRoomInfo.getTimeOut() * 1000);
                } else {
                    postTimeout(timeoutMillis);
                }
                showLoading();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Called from the success callbacks of startLinkReq and startPkReq. It turns off touch-outside
     * closing, swaps the tips page for the two-avatar waiting view, and sets linkStarted so the
     * next action tap cancels the request. The status and button texts change only for modes 1 and
     * 2.
     */
    public void onRequestAccepted() {
        setCanceledOnTouchOutside(false);
        if (doubleHeadLayout.getVisibility() != View.VISIBLE) {
            doubleHeadLayout.setVisibility(View.VISIBLE);
        }
        if (linkReqBeforeLayout.getVisibility() != View.GONE) {
            linkReqBeforeLayout.setVisibility(View.GONE);
        }
        showLoading();
        statusText.setVisibility(View.VISIBLE);
        allEventButton.setEnabled(true);
        linkStarted = true;
        if (linkMode == 2) {
            statusText.setText("申请连屏对战，正在等待同意...");
            allEventButton.setText("取消连屏对战申请");
        } else if (linkMode == 1) {
            statusText.setText("正在等待主播接听..");
            allEventButton.setText("取消语音连麦申请");
        }
    }

    /**
     * Three button hooks that each receive the dialog. Only the five-argument constructor accepts
     * an implementation.
     */
    public interface DialogCallback {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);

        void onNeutral(Dialog dialog);
    }
}
