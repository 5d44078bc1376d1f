/*
 * Opens a chat with the user passed in the intent and wires the message list, the emoticon
 * keyboard and EventBus together. initView builds the list and keyboard; initData loads the stored
 * messages, draft, server info and gifts, and marks everything read. Sending goes through
 * chatSender, and the list stays current as a ChatRecordManager listener. Events from the panels
 * arrive on the main thread. release runs once, on finishing or destroy, saves the draft and
 * undoes every registration.
 */
package com.mm.michat.chat.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.ChatMenuBean;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.TruthMessageBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessageBuilder;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.entity.UserMsgInfo;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.message.ResendMessage;
import com.mm.michat.message.RevokeMessage;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityLauncher;
import unnamed.ApiClient;
import unnamed.CallLauncher;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import unnamed.MessageParser;
import unnamed.MessageType;
import unnamed.SchemeRouter;
import unnamed.TextEmoticon;
import unnamed.AudioRecordHandler;
import unnamed.ChatRecord;
import unnamed.ChatMessageCallbacks;
import unnamed.ChatRecordManager;
import unnamed.ChatRefreshEvent;
import unnamed.ChatSender;
import unnamed.ChatTable;
import unnamed.ConversationManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftApi;
import unnamed.GiftEvent;
import unnamed.GiftSendInfo;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.JsonUtils;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.MsgStatus;
import unnamed.PermissionChecker;
import unnamed.PictureSelectorUtil;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.TruthTalkEvent;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.VideoMessageSender;
import unnamed.VoiceMessageSender;
import unnamed.VoicePlayer2;

/**
 * The one-to-one chat: the messages with one user (stored ones first, then new ones as the IM
 * delivers them), and the keyboard that sends text, emoticons, voice, pictures, videos, places
 * and gifts, makes calls and sends quick replies.
 */
public class MiChatActivity extends MichatBaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    private static final String logTag = MiChatActivity.class.getSimpleName();

    /**
     * Intent keys read in getIntentData. EXTRA_PERSONAL_INFO must carry an OtherUserInfoReqParam
     * with a userid, or initView closes the screen.
     */
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_CONVERSATION_INDEX = "Conversation_index";
    public static final String EXTRA_SCENE = "scene";

    /** The chat screen that is open, or null. */
    public static MiChatActivity instance = null;

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;
    @BindView(R.id.titlebar)
    public RelativeLayout rltitlebar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;

    private OtherUserInfoReqParam userParam;
    private String scene = "";
    private String defaultMessage;
    /**
     * -1 when the caller gave no index; it is posted as a string from release.
     */
    private int conversationIndex = -1;

    /**
     * Created in initData, so it is null before then, and the send methods check for that.
     */
    public ChatSender chatSender;
    private ChatMessageCallbacks<ChatRecord> messageAdapter;
    public SendGiftsViewPager giftsViewPager;
    private GiftApi giftApi = new GiftApi();
    private AudioRecordHandler voiceRecorder;
    /**
     * Path the recorder writes to. It is set on each press of the talk button and read back by
     * recordCallback.getFilePath.
     */
    private String voicePath = "";
    /**
     * Makes release do its work once, though both onPause and onDestroy call it.
     */
    private boolean released = false;
    private final Random random = new Random();
    public ChatMenuBean chatMenu = null;
    /**
     * Age limit for the cached chat menu, in seconds: 30 minutes is 1800 s.
     */
    public int menuCacheSeconds = 30 * 60;
    private MichatMoreGridView moreGridView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_michat;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        userParam = intent.getParcelableExtra(EXTRA_PERSONAL_INFO);
        defaultMessage = intent.getStringExtra(EXTRA_DEFAULT_MSG);
        conversationIndex = intent.getIntExtra(EXTRA_CONVERSATION_INDEX, -1);
        String fromScene = intent.getStringExtra(EXTRA_SCENE);
        // A null scene becomes an empty string, since it is sent on with getUserMsgInfo.
        scene = fromScene == null ? "" : fromScene;
        // Volume key presses that reach the system adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public OtherUserInfoReqParam getUserParam() {
        return userParam;
    }

    /**
     * The fragment manager the chat's dialogs (quick reply, gifts) are shown with.
     */
    public FragmentManager getChatFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered early so events during setup are received; release unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Without a user to chat with the screen closes at once.
     */
    @Override
    public void initView() {
        super.initView();
        // Every later step reads userParam.userid, so the screen finishes before touching it when
        // it is missing.
        if (userParam == null || TextUtils.isEmpty(userParam.userid)) {
            finish();
            return;
        }
        // Set only after the user check, so a screen that closed at once never becomes the
        // instance.
        instance = this;
        showNickname(userParam.nickname);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openUserInfoByParam("chat", MiChatActivity.this, userParam);
            }
        });
        // The list must exist before initData, which loads into messageAdapter and reads its item
        // count.
        initMessageList();
        initKeyboard();
    }

    @Override
    public void initData() {
        super.initData();
        if (userParam == null) {
            return;
        }
        // Both global fields name the open chat until release clears them.
        MiChatApplication.chattingUserId = userParam.userid;
        MiChatApplication.currentChatUserId = userParam.userid;
        chatSender = new ChatSender(userParam.userid, 1);
        // Order matters here. restoreDraft fills the input and a default message then replaces it.
        // loadMessages runs before loadUserMsgInfo, so the count sent to the server is that of the
        // stored messages.
        loadMessages();
        restoreDraft();
        if (!TextUtils.isEmpty(defaultMessage)) {
            ekBar.getEtChat().setText(defaultMessage);
        }
        loadUserMsgInfo();
        loadGifts();
        markMessagesRead();
    }

    /**
     * Falls back from nickname to usernum to userid, so the title is filled whenever userid is
     * set.
     */
    private void showNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        } else if (!TextUtils.isEmpty(userParam.usernum)) {
            tvNickname.setText(userParam.usernum);
        } else {
            tvNickname.setText(userParam.userid);
        }
    }

    private void initMessageList() {
        messageAdapter = new ChatMessageCallbacks<>(userParam.userid, userParam, new ChatMessageCallbacks.ViewTypeConfig(), null);
        messageAdapter.setMessageClickListener(new ChatMessageCallbacks.OnMessageClickListener<ChatRecord>() {
            @Override
            public void onMessageClick(ChatRecord message) {
                onMessageClicked(message);
            }
        });
        // as LvzhouChatActivity: a long press opens the message's menu, my failed message is sent
        // again, an avatar opens its user's profile (mine on my messages)
        messageAdapter.setMessageReadListener(new ChatMessageCallbacks.OnMessageLongClickListener<ChatRecord>() {
            @Override
            public void onMessageLongClick(ChatRecord message) {
                showMessageMenu(message);
            }
        });
        messageAdapter.setMessageLongClickListener(new ChatMessageCallbacks.OnResendClickListener<ChatRecord>() {
            @Override
            public void onResendClick(ChatRecord message) {
                // Only my own messages are resent. A custom int from 120001 to 120100 skips
                // ResendMessage; for example, 120050 goes to the voice or video sender only if it
                // equals that sender's errorCode.
                if (message.getIsSelf() == 1) {
                    if (message.getCustomInt() <= 120000 || message.getCustomInt() > 120100) {
                        ResendMessage.getInstance().resend(message, messageAdapter);
                    }
                    if (MessageType.VOICE.equals(message.getMsgType()) && message.getCustomInt() == VoiceMessageSender.errorCode) {
                        VoiceMessageSender.getInstance().sendVoice(message, MiChatActivity.this, messageAdapter);
                    }
                    if (MessageType.VIDEO.equals(message.getMsgType()) && message.getCustomInt() == VideoMessageSender.errorCode) {
                        VideoMessageSender.getInstance().saveVideoMessage(message, MiChatActivity.this, messageAdapter);
                    }
                }
            }
        });
        messageAdapter.setAvatarClickListener(new ChatMessageCallbacks.OnAvatarClickListener<ChatRecord>() {
            @Override
            public void onAvatarClick(ChatRecord message) {
                IntentNavigator.openOtherUserInfo(MiChatActivity.this, message.getIsSelf() == 1 ? UserSession.getInstance().getUserid() : message.getUserId());
            }
        });
        msg_listview.setAdapter(messageAdapter);
        // The list shows what is stored as it is stored: messages received and sent from here.
        ChatRecordManager.getInstance().addListener(messageAdapter);
        // Touching the list closes any open panel. Returning false lets the list still scroll and
        // take clicks.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ekBar.hideFuncLayout();
                return false;
            }
        });
    }

    /**
     * loadChatMenu runs first, so chatMenu from the cache is ready when MichatMoreGridView is
     * built. A fresh menu from the server reaches the grid later, through populateFunctions.
     */
    private void initKeyboard() {
        loadChatMenu();
        KeyboardHelper.initEditText(ekBar.getEtChat());
        ekBar.setAdapter(KeyboardHelper.createPageSetAdapter(this, keyboardListener));
        ekBar.setSessionId(userParam.userid);
        ekBar.addFuncStateListener(this);
        moreGridView = new MichatMoreGridView(this, userParam.userid, chatMenu);
        ekBar.addFuncView(QqEmoticonsKeyBoard.FUNC_PLUG, moreGridView);
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        ekBar.addFuncView(QqEmoticonsKeyBoard.FUNC_GIFT, giftsViewPager);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleared even when sendText drops blank text.
                sendText(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTalkTouch(event);
            }
        });
        // recordCallback is a field set when the object is created, so it already exists here.
        voiceRecorder = new AudioRecordHandler(recordCallback);
    }

    /**
     * as LvzhouChatActivity.loadChatMenu: the + panel's menu from the cache, then from the server
     * (kept for half an hour), which the open panel shows at once
     */
    public void loadChatMenu() {
        // A cached menu is used even when stale, so the panel has a menu until the server answers.
        String menuJson = new PrefsStore(PrefKeys.DEFAULT).getString("key_chat_menu_data", "");
        if (!StringUtils.isEmpty(menuJson)) {
            chatMenu = JsonUtils.fromJson(menuJson, ChatMenuBean.class);
        }

        long timestamp = new PrefsStore(PrefKeys.DEFAULT).getLong("key_chat_menu_timestamp", 0L);
        // Times are in seconds. Saved at T and read at T+500, the age of 500 is under 1800, so no
        // request is made; at T+1900 the menu is fetched again.
        if (System.currentTimeMillis() / 1000 - timestamp < menuCacheSeconds) {
            return;
        }

        new ApiClient().getCommonConfig(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                ChatMenuBean chatMenuBean = JsonUtils.fromJson(data, ChatMenuBean.class);
                // Only a non-empty menu is cached and shown, so a bad answer keeps the old one.
                // The timestamp is left unchanged, so the next open asks again.
                if (chatMenuBean != null && chatMenuBean.getData().size() > 0) {
                    new PrefsStore(PrefKeys.DEFAULT).putLong("key_chat_menu_timestamp", (System.currentTimeMillis() / 1000));
                    new PrefsStore(PrefKeys.DEFAULT).putString("key_chat_menu_data", data);
                    moreGridView.populateFunctions(userParam.userid, chatMenuBean);
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                Logger.error(logTag + " get_chat_menu " + errcode + " " + errmsg);
            }
        });
    }

    /**
     * Sends the text; blank text is not sent.
     */
    public void sendText(String content) {
        // Whitespace-only text is dropped as well as empty text, and nothing is sent before
        // initData has created chatSender.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim()) || chatSender == null) {
            return;
        }
        chatSender.sendShowMessage(ChatMessageBuilder.buildTextMessage(content), null);
    }

    public void sendImage(String path) {
        if (TextUtils.isEmpty(path) || chatSender == null) {
            return;
        }
        chatSender.sendShowMessage(ChatMessageBuilder.buildImageMessage(path), null);
    }

    public void sendLocation(LocationInfoBean location) {
        if (location == null || chatSender == null) {
            return;
        }
        chatSender.sendShowMessage(ChatMessageBuilder.buildCustomLocationInfoMessage(location), null);
    }

    /**
     * A recorded voice clip: uploaded, then sent as a voice message.
     */
    public void sendVoiceMessage(long duration, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil2.show("录音文件异常");
            return;
        }
        MessageVoiceBean bean = new MessageVoiceBean();
        bean.setDuration(duration);
        bean.setFilePath(path);
        bean.setTarget_id(userParam.userid);
        // The id joins the time in seconds and a random number below 100000000, as T-42. msg_sel
        // is a separate random number below 99999.
        long timestamp = System.currentTimeMillis() / 1000;
        long rand = random.nextInt(100000000);
        bean.setMsg_id(timestamp + "-" + rand);
        bean.setMsg_rand(rand);
        bean.setMsg_sel(random.nextInt(99999));
        bean.setTimestamp(timestamp);
        VoiceMessageSender.getInstance().addToQueue(bean);
    }

    /**
     * A picked video: uploaded with its cover, then sent as a video message.
     */
    public void sendVideoMessage(long duration, String path, String coverPath) {
        MessageVideoBean bean = new MessageVideoBean();
        bean.setDuration(duration);
        bean.setVideofilePath(path);
        bean.setConverfilePath(coverPath);
        bean.setTarget_id(userParam.userid);
        long rand = random.nextInt(100000000);
        // Unlike voice, the video id is the random number alone, with no time prefix.
        bean.setMsg_id(String.valueOf(rand));
        bean.setMsg_rand(rand);
        bean.setMsg_sel(random.nextInt(99999));
        bean.setTimestamp(System.currentTimeMillis() / 1000);
        VideoMessageSender.getInstance().enqueue(bean);
    }

    /**
     * Press to record, release to send. No recording during a call.
     */
    private boolean onTalkTouch(MotionEvent event) {
        // Any non-zero callState blocks recording. The toast shows once per press, on the down
        // event, and every event is consumed.
        if (MiChatApplication.callState != 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil2.show("正在通话中，无法使用录音功能");
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without the permission, the press only requests it and the recorder is not started.
            if (!PermissionChecker.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                PermissionChecker.requestPermission(this, "此应用需要访问您的录音设备", RC_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
                return true;
            }
            ekBar.getBtnTalk().setText(R.string.chat_release_send);
            // A new path on each press, set before start so that getFilePath returns it.
            voicePath = ChatRecordManager.buildVoicePath(userParam.userid);
            voiceRecorder.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
            voiceRecorder.stop();
        }
        return true;
    }

    /**
     * The recorder's hooks: the file path comes from voicePath, a finished recording is sent, and
     * reaching the length limit resets the button label. onStop, onTick and onPrepare do nothing.
     */
    private final AudioRecordHandler.RecordCallback recordCallback = new AudioRecordHandler.RecordCallback() {
        @Override
        public String getFilePath() {
            return voicePath;
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onTick(long second) {
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onError(int code) {
            ToastUtil2.show("录音失败");
        }

        @Override
        public void onRecordingFinished(long duration, String recordFile) {
            // The duration and file used here are the ones the recorder reports, not voicePath.
            sendVoiceMessage(duration, recordFile);
        }

        @Override
        public void onRecordingStopped() {
            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
            ToastUtil2.show("达到语音最大长度60秒");
        }
    };

    /**
     * The stored messages with this user, newest first (the list is drawn from the bottom).
     */
    private void loadMessages() {
        // The table name is ChatTable.mTablePrefix plus the userid; the adapter's current item
        // count is passed as the page position.
        List<ChatRecord> records = ChatTable.queryRecordsPage(ChatTable.mTablePrefix + userParam.userid, messageAdapter.getItemCount());
        if (records != null && !records.isEmpty()) {
            messageAdapter.addMessages(records);
        }
        // The loading row is hidden even when nothing was stored.
        ll_loading_more.setVisibility(View.GONE);
    }

    /**
     * What the server tells about this chat: the free call offer and a notice to show.
     */
    private void loadUserMsgInfo() {
        // Sends the scene and the number of messages already listed; the empty string and "1" are
        // passed as given.
        new UserApiClient().getUserMsgInfo(userParam.userid, scene, "", "1", messageAdapter.getItemCount(), new HttpCallback2<UserMsgInfo>() {
            @Override
            public void onSuccess(UserMsgInfo data) {
                // The answer can arrive after the screen has closed, so it is dropped while
                // finishing.
                if (isFinishing() || data == null) {
                    return;
                }
                // The free video strip shows only when the offer is on and there is text for it;
                // any other answer hides it.
                if (data.getCanFreeCall() == 1 && !TextUtils.isEmpty(data.video10sFreeText)) {
                    ekBar.layoutFreevideo.setVisibility(View.VISIBLE);
                    ekBar.tvFreevideotitle.setText(data.video10sFreeText);
                } else {
                    ekBar.layoutFreevideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.error(logTag + " getUserMsgInfo " + code + " " + msg);
            }
        });
    }

    private void loadGifts() {
        giftApi.getGiftList("0", "message_new", userParam.userid, new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // Gifts are set only on a live screen. A failure leaves the gift pager as it was
                // and is only logged.
                if (!isFinishing() && data != null) {
                    giftsViewPager.setGifts(data, userParam.userid, "message");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.error(logTag + " getGiftList " + code + " " + msg);
            }
        });
    }

    /**
     * Everything from this user counts as read once the chat is open.
     */
    public void markMessagesRead() {
        ConversationManager.getInstance().markRead(userParam.userid);
        // Marks the messages read in the app's conversation list and through the IM SDK, with no
        // callback.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userParam.userid, null);
    }

    private void restoreDraft() {
        String draft = ChatRecordManager.getDraft(userParam.userid);
        if (!TextUtils.isEmpty(draft)) {
            ekBar.getEtChat().setText(draft);
        }
    }

    /**
     * Called from release and on ChatRefreshEvent. The null checks cover a screen that closed
     * before the user or the keyboard was set.
     */
    private void saveDraft() {
        if (userParam != null && ekBar != null) {
            ChatRecordManager.saveDraft(userParam.userid, ekBar.getEtChat().getText().toString());
        }
    }

    /**
     * A tapped message: a place opens on the map, a picture opens large.
     */
    public void onMessageClicked(ChatRecord message) {
        if (message == null) {
            return;
        }
        String desc = message.getDesrc();
        // as LvzhouChatActivity.onMessageClick: a call message calls back, a place opens on the
        // map, another custom message opens its link, an image its preview
        int extype = MessageParser.getExtType(desc);
        // The ext type itself is passed to startCallSimple as the call type.
        if (extype == 1000 || extype == 1001) {
            CallLauncher.startCallSimple(this, extype, userParam.userid, "message", "", "", "");
            return;
        }
        // This check reads the raw desc, so it comes before the message-type checks.
        if (desc != null && desc.contains("ext_LocationData")) {
            IntentNavigator.openLocation(this, desc, message.getIsSelf());
        } else if (MessageType.CUSTOM.equals(message.getMsgType()) && !"[系统消息]".equals(message.getSummary())) {
            // Takes the first double-quoted href in the ext content: <a href="abc">go</a> gives
            // abc. Custom text without a link does nothing.
            Matcher m = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE).matcher(MessageParser.getExtContent(desc));
            if (m.find()) {
                SchemeRouter.handleUri(m.group(1), this);
            }
        } else if (MessageType.IMAGE.equals(message.getMsgType())) {
            // My own images open from the local file, others' from the large-image address.
            ActivityLauncher.openSingleHeadPhoPreview(this, message.getIsSelf() == 1 ? message.getImageLocalPath() : message.getImageLargePath());
        }
    }

    /**
     * as LvzhouChatActivity.showMessageMenu: on a message (ext types -1, 814, 815) 复制 for a text,
     * 删除, and 撤回 for my own sent one; on ext type 809 删除 and 撤回; no menu on others
     */
    public void showMessageMenu(final ChatRecord message) {
        if (message == null) {
            return;
        }
        int extype = MessageParser.getExtType(message.getDesrc());
        final List<String> items = new ArrayList<>();
        // The items are collected first, and every branch that reaches the sheet adds at least
        // one, so it is never shown empty.
        if (extype == -1 || extype == 815 || extype == 814) {
            if (MessageType.TEXT.equals(message.getMsgType())) {
                items.add("复制");
            }
            items.add("删除");
            // Revoke is offered only for my own messages with status SUCCESS; ext type 809 offers
            // it without that check.
            if (message.getIsSelf() == 1 && message.getStatus() == MsgStatus.SUCCESS) {
                items.add("撤回");
            }
        } else if (extype == 809) {
            items.add("删除");
            items.add("撤回");
        } else {
            return;
        }
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The sheet's index is one-based here, as which - 1 shows. The choice is matched
                // by its label, and anything other than copy or delete is revoke.
                String item = items.get(which - 1);
                if ("复制".equals(item)) {
                    ImageCacheCleaner.copyToClipboard(MiChatActivity.this, message.getSummary());
                } else if ("删除".equals(item)) {
                    // A negative return from deleteMessage is treated as failure and shown.
                    if (ChatRecordManager.getInstance().deleteMessage(message) < 0) {
                        ToastUtil2.show("删除失败");
                    }
                } else {
                    RevokeMessage.getInstance().revoke(message);
                }
            }
        };
        // Back does not dismiss the sheet, but a touch outside it does.
        ActionSheetDialog sheet = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        for (String item : items) {
            sheet.addSheetItem(item, ActionSheetDialog.SheetItemColor.Blue, listener);
        }
        sheet.show();
    }

    public EmoticonClickListener keyboardListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                // The delete key removes a character instead of inserting one.
                KeyboardHelper.deleteChar(ekBar.getEtChat());
                return;
            }
            // as LvzhouChatActivity: text emoticons go into the text at the cursor, big ones are ignored
            String content = null;
            if (actionType != EmoticonType.BIG_IMAGE) {
                if (o instanceof TextEmoticon) {
                    content = ((TextEmoticon) o).text;
                } else if (o instanceof EmoticonItem) {
                    content = ((EmoticonItem) o).getContent();
                }
            }
            if (!TextUtils.isEmpty(content)) {
                // Inserted at the selection start; content left null by other emoticon objects
                // inserts nothing.
                ekBar.getEtChat().getText().insert(ekBar.getEtChat().getSelectionStart(), content);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or empty results are ignored for every request code.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        switch (requestCode) {
            // 113 and 116 both deliver pictures. Each selected picture is sent as its own message,
            // using the compressed copy when there is one.
            case 113:
            case 116:
                for (LocalMedia media : PictureSelectorUtil.getSelectedMedia(intent)) {
                    String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                    sendImage(path);
                }
                break;
            // 112 and 117 deliver videos. Only the first selected video is sent, with its duration
            // turned from milliseconds to seconds: 15500 ms becomes 15.
            case 112:
            case 117:
                List<LocalMedia> videos = PictureSelectorUtil.getSelectedMedia(intent);
                if (!videos.isEmpty()) {
                    LocalMedia video = videos.get(0);
                    sendVideoMessage(video.getDuration() / 1000, video.getRealPath(), video.getVideoThumbnailPath());
                }
                break;
            // 1111 returns a LocationInfoBean under "location"; sendLocation drops a missing one.
            case 1111:
                LocationInfoBean location = intent.getParcelableExtra("location");
                sendLocation(location);
                break;
            default:
                break;
        }
    }

    /**
     * The gift item of the more panel asks for the gift panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvent event) {
        if (!isFinishing()) {
            ekBar.showGiftPanel();
        }
    }

    /**
     * A gift was sent (ChooseGiftCountDialog): the gift panel shows the balance the server answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo info) {
        SendGiftBean sendGiftBean = info.getGift();
        // A balance reaches the pager only when the event carries a gift with a non-empty money
        // value.
        if (!isFinishing() && sendGiftBean != null && !StringUtils.isEmpty(sendGiftBean.money)) {
            giftsViewPager.setMoneyData(sendGiftBean.money);
        }
    }

    /**
     * 真心话 (the + panel, or an answer picked in a question): without a question one is asked of
     * the server and sent; with one the picked answer is sent as its reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TruthTalkEvent event) {
        if (isFinishing() || chatSender == null) {
            return;
        }
        // A bean means this is an answer: the reply is sent, then both the question's stored
        // record and its row in the list are updated so they match.
        if (event.bean != null) {
            chatSender.sendShowMessage(ChatMessageBuilder.buildCustomTruthMessage(event.bean, true), null);
            // the question keeps the pick (100 + its index), so it is marked and answered once
            ChatTable.updateRecordIntField(userParam.userid, event.bean.msgid, ChatTable.mCustomExt1Column, 100 + event.bean.in);
            // The row is found by msgid and updated in place, without reloading the list.
            int at = messageAdapter.indexOfMessage(event.bean.msgid);
            messageAdapter.getMessageAt(at).setCustomExt1(100 + event.bean.in);
            messageAdapter.notifyItemChanged(at);
            return;
        }
        new UserApi2().getTruthMessage("", new HttpCallback2<TruthMessageBean>() {
            @Override
            public void onSuccess(TruthMessageBean data) {
                // A missing question is treated like a failed request and shown as a toast.
                if (isFinishing() || data == null || data.data == null) {
                    ToastUtil2.show("获取真心话失败");
                    return;
                }
                TruthMessageSendBean bean = new TruthMessageSendBean();
                bean.tid = data.data.id;
                bean.tt = data.data.title;
                // The answer list goes into the message as a JSON array string.
                bean.ct = new JSONArray(data.data.answers).toString();
                chatSender.sendShowMessage(ChatMessageBuilder.buildCustomTruthMessage(bean, false), null);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Another chat is being opened over this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatRefreshEvent event) {
        // Saving here keeps the typed text when the next chat replaces this one.
        saveDraft();
    }

    @Override
    public void onFuncPop(int height) {
    }

    /**
     * When the panel closes, the gift and photo buttons go back to their normal icons.
     */
    @Override
    public void onFuncClose() {
        if (ekBar != null) {
            ekBar.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
            ekBar.btnImage.setImageResource(R.drawable.chat_photo_icon);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are taken over and consumed so that VoicePlayer2 sets the volume; other keys
        // get the default handling.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VoicePlayer2.raiseVolume(audioManager);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            VoicePlayer2.lowerVolume(audioManager);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on a finishing pause, without waiting for onDestroy, frees the global chat ids
        // and listeners as soon as the screen leaves.
        if (isFinishing()) {
            release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also covers destruction without finishing first, such as a configuration change; the
        // released flag stops a second run.
        release();
    }

    /**
     * Runs once, from onPause when finishing or else from onDestroy: keeps the draft, stops the
     * voice and lets go of the listeners.
     */
    private void release() {
        if (released) {
            return;
        }
        released = true;
        saveDraft();
        // instance is cleared only if it still points here, so a newer chat that is already open
        // keeps its own.
        if (instance == this) {
            instance = null;
        }
        MiChatApplication.chattingUserId = "";
        MiChatApplication.currentChatUserId = "";
        if (messageAdapter != null) {
            ChatRecordManager.getInstance().removeListener(messageAdapter);
        }
        if (voiceRecorder != null) {
            voiceRecorder.release();
        }
        if (VoicePlayer2.isPlaying()) {
            VoicePlayer2.stop();
        }
        // Matches the register call in onCreate, so this screen gets no events after release.
        EventBus.getDefault().unregister(this);
        // Tells the conversation list which row to refresh.
        EventBus.getDefault().post("" + conversationIndex);
    }
}
