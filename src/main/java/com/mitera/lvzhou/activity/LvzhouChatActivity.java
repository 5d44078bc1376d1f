/*
 * Runs a one-to-one chat screen. It pages the peer's history from a per-peer local table into a
 * message adapter, and it sends text, image, video, voice and location messages. It also offers
 * action sheets per message (copy, delete, revoke) and per user (profile, clear, follow, block,
 * report). getIntentData reads the peer; initView builds the list, the user info and the keyboard;
 * initData loads the first page, restores the draft, creates the ChatSender and registers the
 * headset receiver and proximity sensor, relying on the adapter that initView created. Static
 * fields such as audioManager, powerManager, wakeLock and the current-chat markers are shared with
 * other code and reset at teardown. Teardown runs once through releaseOnce, from onPause when
 * finishing or from onDestroy.
 */
package com.mitera.lvzhou.activity;


import unnamed.ToastUtil;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.ChatMenuBean;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.chat.entity.ChatMessageBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.message.ResendMessage;
import com.mm.michat.message.RevokeMessage;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlacklistEvent;
import unnamed.MarqueeFactory;
import unnamed.ChatTable;
import unnamed.TextMarqueeFactory;
import androidx.annotation.RequiresApi;
import unnamed.GiftEvents;
import unnamed.ConfigKeys;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.EmoticonItem;
import unnamed.MessageParser;
import unnamed.ChatPresenter;
import unnamed.ConversationManager;
import unnamed.VoiceRecordHelper;
import unnamed.EmoticonType;
import unnamed.AccountManager;
import unnamed.AppStateManager;
import bolts.Continuation;
import unnamed.EmoticonClickListener;
import unnamed.ImageCacheCleaner;
import unnamed.ResourceManager;
import unnamed.TextEmoticon;
import unnamed.LocalRecord;
import bolts.Task;
import unnamed.AudioPlayerManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.FinishChatEvent;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.ChatPageState;
import unnamed.ChatMessageCallbacks;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import unnamed.ChatRecord;
import unnamed.MessageType;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.VideoMessageSender;
import unnamed.GiftApi;
import unnamed.ConfirmDialog2;
import unnamed.ChatRecordManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.KeyboardHelper;
import unnamed.VoiceMessageSender;
import unnamed.PermissionChecker;
import unnamed.MsgStatus;
import unnamed.EnvUtil;
import unnamed.UserApi2;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.PullRefreshListener;
import unnamed.AppUtils;
import unnamed.RecordSoundPlayer;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.GiftEvent;
import unnamed.VoicePlayer2;
import unnamed.ToastUtil2;
import unnamed.DraftTextEvent;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.ChatSender;
import unnamed.JsonUtils;
import unnamed.FileLogger;
import unnamed.GiftSendInfo;

/**
 * Hosts one conversation with the peer held in userParam. As a FuncLayout listener it reacts to
 * the bottom panel opening and closing. As a SensorEventListener it handles proximity readings
 * during voice playback. As a PullRefreshListener it only scrolls the list.
 */
public class LvzhouChatActivity extends LvzhouBaseActivity
        implements FuncLayout.OnFuncKeyBoardListener, SensorEventListener, PullRefreshListener {

    /**
     * Used both as the log tag and as the tag of the proximity wake lock created in initSensor and
     * acquireWakeLock.
     */
    private static final String logTag = LvzhouChatActivity.class.getSimpleName();

    /**
     * Keys read in getIntentData. A missing conversation index falls back to -1, which
     * releaseResources then posts on EventBus as the string "-1".
     */
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_CONVERSATION_INDEX = "Conversation_index";
    public static LvzhouChatActivity instance = null;

    private OtherUserInfoReqParam userParam;
    private int conversationIndex = -1;
    private String defaultMessage;
    /**
     * Static marker of the open chat. releaseResources resets it to -1 along with currentChatFlag
     * and currentChatUserId, so code reading these sees no open chat after teardown.
     */
    public static int currentConversationIndex = -1;

    /**
     * Created in initData, so it stays null until then. Every send path in this class checks it
     * for null and silently drops the message in that case.
     */
    public ChatSender chatSender;
    /**
     * If other code sets this and posts it on handler, releaseResources removes it so it cannot
     * run after teardown.
     */
    public Runnable pendingRunnable;
    public ImageView moreButton;

    /**
     * Built in initMessageList and registered with ChatRecordManager so stored messages reach the
     * list; onDestroy removes that registration. addMessage treats its first message as the most
     * recent one.
     */
    private ChatMessageCallbacks<ChatRecord> messageAdapter;
    private VoiceRecordHelper voiceRecordHelper;
    private BroadcastReceiver headsetReceiver;
    private GiftApi giftsApi = new GiftApi();
    private GiftsListsInfo giftsInfo;
    public SendGiftsViewPager giftsViewPager;

    public OtherUserModel otherUserModel = null;
    public OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
    public ChatMenuBean chatMenu = null;

    /**
     * Cache lifetime for the chat menu in seconds: 30 * 60 = 1800. loadChatMenu skips the network
     * while the stored timestamp is younger than this.
     */
    public int menuCacheSeconds = 30 * 60;
    public final int cacheSeconds = 1800;
    public int retryCount = 3;
    /**
     * Time in milliseconds of the last voice press that passed both the debounce and the
     * permission check. A press less than 500 ms after it is rejected.
     */
    public long lastVoiceTime = 0;
    /**
     * Offset for history paging. loadMessages sets it to the adapter's item count before each
     * query.
     */
    public int messageCount = 0;
    private int panelState = 0;
    public int statusBarHeight;
    public int titleBarHeight;
    public static int currentChatFlag = 0;
    public static String currentChatUserId = "";
    /**
     * When true, the title bar, warn bar and user menu take their system-chat forms: updateWarnBar
     * does nothing and the user menu offers only clearing the history.
     */
    public boolean isSystemChat = false;
    /**
     * Set once the first non-empty page has loaded, so the scroll to the newest message in
     * loadMessages happens only for that page.
     */
    public boolean historyLoaded = false;

    private ResourceManager resourceManager = new ResourceManager();

    /**
     * Static, and assigned in getIntentData. onResume and onKeyDown use it without a null check,
     * so getIntentData must have run first.
     */
    public static AudioManager audioManager = null;
    private static ChatMessage pendingMessage = null;
    /**
     * Guard for releaseOnce, so teardown runs once even though both onPause and onDestroy can
     * request it.
     */
    private boolean released = false;
    private SensorManager sensorManager;
    /**
     * Used here only to cancel pendingRunnable; scheduleLoadMore posts on a Handler of its own
     * instead.
     */
    public Handler handler = new Handler();
    public static int maxRecordSeconds = 60;
    /**
     * Static pair created in initSensor. acquireWakeLock and releaseWakeLockQuietly recreate and
     * drop the lock while the chat is open; releaseWakeLock clears both at teardown.
     */
    public static PowerManager powerManager = null;
    public static PowerManager.WakeLock wakeLock = null;
    public ChatRecord pendingNotice;
    public Timer refreshTimer = null;
    public Timer countdownTimer = null;
    public int pendingCount = 0;
    public int flagCount = 0;
    /**
     * Lines shown in the scrolling warn bar. updateWarnBar shows the bar only when this list has
     * at least one entry and the peer is not blocked.
     */
    public List<String> warnMessages = new ArrayList<>();
    /**
     * Read from the "common" preferences in initView. When the peer's id equals it, the send
     * button skips the "sayhellow" restriction check.
     */
    public String systemUserId = "";


    /**
     * ButterKnife fills these views in onCreate, after super.onCreate. Any use of them before
     * ButterKnife.bind sees null.
     */
    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;
    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent;
    @BindView(R.id.titlebar)
    public RelativeLayout rltitlebar;
    @BindView(R.id.ll_hintcontent)
    public RelativeLayout llHintcontent;
    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;
    @BindView(R.id.txt_follow_tips)
    public TextView txt_follow_tips;


    /**
     * Blank text or a missing sender is dropped without notice. Otherwise the text is built as a
     * plain text message and handed to chatSender with no callback.
     */
    private void sendText(String content) {
        if (!TextUtils.isEmpty(content) && chatSender != null) {
            chatSender.sendShowMessage(ChatMessageBuilder.buildTextMessage(content), null);
        }
    }
    /**
     * Creates a new lock if releaseWakeLockQuietly dropped the last one, using the static
     * powerManager, which stays set until releaseWakeLock clears it at teardown. Each call
     * acquires again, so repeated near readings stack acquisitions.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, logTag);
        }
        wakeLock.acquire();
    }

    /**
     * Teardown variant, called only from releaseResources. Besides releasing the lock it drops
     * powerManager, so acquireWakeLock could not build a new lock afterwards.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting lets one release() end every earlier acquire(),
            // however many near readings stacked them.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }

        if (powerManager != null) {
            powerManager = null;
        }
    }

    /**
     * Used when the phone moves away during playback. powerManager is kept, so the next near
     * reading can create and acquire a fresh lock.
     */
    private void releaseWakeLockQuietly() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Copies only the user id and head photo; every other field of the result keeps its default
     * value.
     */
    public static OtherUserInfoReqParam fromPersonalInfo(PersonalInfo personalInfo) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = personalInfo.userid;
        param.headpho = personalInfo.headpho;
        return param;
    }

    /**
     * 按收发轮次统计，判断收到的回复数是否为 ratio 的倍数（暂未用）
     *
     * @param ratio
     * @return
     */
    private boolean checkMessageRatio(int ratio) {

        List<ChatRecord> messageList;
        int recvCount = 0;
        int sendCount = 0;

        try {
            messageList = messageAdapter.getMessages();
            int size = messageList.size();
            if (size == 0)
                return false;
            for (int i = 0; i < size; i++) {
                if (i == size - 1)
                    break;

                if (messageList.get(i).getIsSelf() == 0) {

                    if (messageList.get(i + 1).getIsSelf() == 1 && messageList.get(i + 1).getStatus() == MsgStatus.SUCCESS)
                        recvCount++;
                }
                if (messageList.get(i).getIsSelf() == 1) {
                    if (messageList.get(i + 1).getIsSelf() == 0)
                        sendCount++;
                }
            }
            Log.i(logTag, "recvCount = " + recvCount);
            Log.i(logTag, "sendCount = " + sendCount);
            if (recvCount > 0 && recvCount % ratio == 0) {
                if (messageList.get(0).getIsSelf() == 1)
                    return false;
                else
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Teardown run through releaseOnce. The draft is saved before any other cleanup, while the
     * input box still exists. The sensor listener is removed before the wake lock is released, so
     * no late reading acquires it again. Everything sits in one try block, so an exception in an
     * early step skips all later steps.
     */
    private void releaseResources() {
        try {
            // Clearing these first means the rest of the app no longer treats this peer's chat as
            // open, even if a later step throws.
            MiChatApplication.chattingUserId = "";
            SessionListFragment.currentTitle = "";
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            saveDraft();
            Log.i(logTag, "releaseRes");
            FileLogger.printDebug(logTag, "releaseRes");
            // Posts the conversation index as a plain string, for example "5", or "-1" when the
            // intent carried none.
            EventBus.getDefault().post("" + conversationIndex);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            releaseWakeLock();
            unregisterHeadsetReceiver();
            currentConversationIndex = -1;
            currentChatFlag = 0;
            currentChatUserId = "";
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().stop();
            }
            EventBus.getDefault().unregister(this);
            ChatPageState.getInstance().setActive(false);
            if (resourceManager != null) {
                resourceManager.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set after releaseResources returns. Because releaseResources catches its own
     * exceptions, the flag is set even when a step inside it failed.
     */
    private void releaseOnce() {
        if (released) {
            return;
        }
        releaseResources();
        released = true;
    }


    /**
     * 获取单例对象
     */
    public static LvzhouChatActivity getInstance() {
        if (null == instance) {
            instance = new LvzhouChatActivity();
        }
        return instance;
    }

    /**
     * Returns a value from 0 to max - 1, using a new Random on each call. max must be positive, or
     * nextInt throws.
     */
    private int randomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }


    /**
     * 初始化键盘
     */
    private void initKeyboard() {
        // Runs first so chatMenu holds the cached menu before the more-grid is built. A menu
        // fetched by this call is only written to preferences and shows on a later setup.
        loadChatMenu();
        // 有编辑框的初始化
        KeyboardHelper.initEditText(ekBar.getEtChat()); // 让键盘知道哪个是编辑框，这个必须设置
        // 绑定表情数据
        ekBar.setAdapter(KeyboardHelper.createPageSetAdapter(this, keyboardListener));

        //增加返回状态布局监听
        ekBar.addFuncStateListener(this);

        // 绑定加号的数据封装格式
        if (chatMenu == null || chatMenu.getData().size() <= 0) {
            MichatMoreGridView gridView = new MichatMoreGridView(this, userParam.userid, null);
            ekBar.addFuncView(7, gridView);
        } else {
            MichatMoreGridView gridView = new MichatMoreGridView(this, userParam.userid, chatMenu);
            ekBar.addFuncView(7, gridView);
        }

        // 绑定回到编辑框底部按钮事件
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                messageAdapter.scrollToTop(true);
            }
        });

        // 发送文本
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because && binds tighter than ||, sending is allowed when the peer is the system
                // user, or otherwise when "sayhellow" is not restricted. When neither holds, the
                // text stays in the box.
                if (userParam != null && !StringUtils.isEmpty(userParam.userid) && userParam.userid.equals(systemUserId)
                        || !AppUtils.isRestricted(LvzhouChatActivity.this, "sayhellow")) {
                    sendText(ekBar.getEtChat().getText().toString());
                    // The box is cleared even when sendText dropped the text for being empty or
                    // for having no sender.
                    ekBar.getEtChat().setText("");
                }
            }
        });


        // The quick-reply button shows only for system-user accounts.
        if (UserSession.getInstance().isSystemUser()) {
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        } else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }


        //语音录制助手
        voiceRecordHelper = new VoiceRecordHelper(this, recordCallback, true);

        ll_loading_more.setVisibility(View.GONE);

        //语音按钮监听
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 如果视频通话中,不允许录音
                if (MiChatApplication.callState != 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                    ) {
                        ToastUtil2.show("正在通话中，无法使用录音功能");
                    }
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Debounce on accepted presses. With lastVoiceTime at 10000 ms, a press at
                    // 10400 ms gives 400 < 500 and is rejected, while a press at 10600 ms
                    // proceeds.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastVoiceTime < 500) {
                        ToastUtil2.show("按键频繁，请稍后点击");
                        return true;
                    }
                    // 权限判断
                    if (!PermissionChecker.hasPermission(LvzhouChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        PermissionChecker.requestPermission(LvzhouChatActivity.this, "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
                        return true;
                    }
                    lastVoiceTime = System.currentTimeMillis();
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                    RecordSoundPlayer.getInstance().playStart();
                    voiceRecordHelper.onTouchDown(v, event);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (MiChatApplication.callState != 0) {
                        return true;
                    }
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    RecordSoundPlayer.getInstance().playStop();
                    voiceRecordHelper.onTouchUp(v, event);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (MiChatApplication.callState != 0) {
                        return true;
                    }
                    if (isTouchOutsideView(v, event)) {
                        ekBar.getBtnTalk().setText(R.string.chat_release_send);
                    } else {
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }
                    voiceRecordHelper.onTouchMove(v, event);

                }
                return true;
            }
        });

        // All three branches hide llAllbottom. lastId "1" also hides the video-call button, "2"
        // leaves it as it is, and any other value shows it.
        if (MiChatApplication.lastId.equals("1")) {
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else if (MiChatApplication.lastId.equals("2")) {
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else {
            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
            ekBar.llAllbottom.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化聊天界面
     */
    private void initMessageList() {
        msg_listview.setHasFixedSize(true);
        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recycleView, int state) {
                super.onScrollStateChanged(recycleView, state);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Any touch on the list closes the emoticon or more panel. Returning false leaves
        // scrolling and clicks to the list.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float eventX = motionEvent.getX();//相对于自身左上角的x
                float eventY = motionEvent.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);
                ekBar.hideFuncLayout();
                return false;
            }
        });

        //消息图片浏览
        ChatPresenter imageLoader = new ChatPresenter() {
            @Override
            public void loadImage(ImageView img, String path) {
                Glide.with(getApplicationContext())
                        .load(path)
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Target.SIZE_ORIGINAL)
                        .dontAnimate()
                        .into(img);
            }

            @Override
            public void loadAvatar(ImageView img, String path) {
                // A path such as "R.drawable.abc" is treated as a local drawable: the prefix is
                // stripped to "abc" and the name is looked up in this package. Any other path is
                // loaded through Glide, with the empty avatar as placeholder.
                if (path.contains("R.drawable")) {
                    String name = path.replace("R.drawable.", "");
                    int sex = getResources().getIdentifier(name, "drawable", getPackageName());
                    img.setImageResource(sex);
                } else {
                    Glide.with(getApplicationContext())
                            .load(path)
                            .placeholder(R.drawable.lvzhou_empty_touxiang)
                            .dontAnimate()
                            .into(img);
                }
            }
        };


        ChatMessageCallbacks.ViewTypeConfig options = new ChatMessageCallbacks.ViewTypeConfig();

        // The adapter is keyed by the peer's user id, and the same param object is passed in.
        messageAdapter = new ChatMessageCallbacks<ChatRecord>(userParam.userid, userParam, options, imageLoader);
        // 添加数据变动监听器
        ChatRecordManager.getInstance().addListener(messageAdapter);

        // Plain taps go to onMessageClick, which handles calls, locations, links, images and voice
        // by message type.
        messageAdapter.setMessageClickListener(new ChatMessageCallbacks.OnMessageClickListener<ChatRecord>() {
            @Override
            public void onMessageClick(ChatRecord message2) {
                LvzhouChatActivity.this.onMessageClick(message2);
            }

        });

        // Despite the setter name, this registers the long-click listener, which opens the
        // per-message action sheet.
        messageAdapter.setMessageReadListener(new ChatMessageCallbacks.OnMessageLongClickListener<ChatRecord>() {
            @Override
            public void onMessageLongClick(ChatRecord message2) {
                showMessageMenu(message2);
            }
        });

        // Despite the setter name, this registers the resend listener for failed messages.
        messageAdapter.setMessageLongClickListener(new ChatMessageCallbacks.OnResendClickListener<ChatRecord>() {
            @Override
            public void onResendClick(ChatRecord message2) {
                Log.d(logTag, "onMessageResend code = " + message2.getCustomInt());
                // Only own messages are resent. A custom code outside 120001 to 120100 goes to the
                // generic resend, so 0 or 130000 is resent there and 120050 is not. Voice and
                // video messages whose code equals their sender's error code are also re-sent by
                // that sender.
                if (message2.getIsSelf() == 1) {
                    if (message2.getCustomInt() <= 120000 || message2.getCustomInt() > 120100) {
                        ResendMessage.getInstance().resend(message2, messageAdapter);
                    }
                    if (message2.getMsgType().equals(MessageType.VOICE) && message2.getCustomInt() == VoiceMessageSender.errorCode) {
                        VoiceMessageSender.getInstance().sendVoice(message2, LvzhouChatActivity.this, messageAdapter);
                    }
                    if (message2.getMsgType().equals(MessageType.VIDEO) && message2.getCustomInt() == VideoMessageSender.errorCode) {
                        VideoMessageSender.getInstance().saveVideoMessage(message2, LvzhouChatActivity.this, messageAdapter);
                    }

                }
            }
        });

        // Tapping your own avatar opens your own profile; any other avatar opens its sender's
        // profile.
        messageAdapter.setAvatarClickListener(new ChatMessageCallbacks.OnAvatarClickListener<ChatRecord>() {
            @Override
            public void onAvatarClick(ChatRecord message2) {
                if (message2.getIsSelf() == 1) {
                    IntentNavigator.openOtherUserInfo(LvzhouChatActivity.this, UserSession.getInstance().getUserid());
                } else {
                    IntentNavigator.openOtherUserInfo(LvzhouChatActivity.this, message2.getUserId());
                }

            }
        });

        // A loaded page of more than 10 messages triggers another page load after 500 ms. Each page
        // that loads fires this listener again, so paging continues until a page brings 10 or
        // fewer. A single new message inserts one row and loads nothing.
        messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (itemCount > 10) {
                    scheduleLoadMore();
                }
                Log.i(logTag, "positionStart = " + positionStart + " itemCount =" + itemCount);
            }
        });
        // The bubble's description is parsed as a notice bean and its href is routed. A
        // description that does not parse does nothing.
        messageAdapter.setActionListener(new ChatMessageCallbacks.OnBubbleClickListener<ChatRecord>() {
            @Override
            public void onBubbleClick(ChatRecord message2) {
                Log.i(logTag, "setSystemNoticeClickListener");
                XiaoMishuMsgBean xiaoMishuMsgBean = JsonUtils.fromJson(message2.getDesrc(), XiaoMishuMsgBean.class);
                if (xiaoMishuMsgBean != null) {
                    SchemeRouter.handleUri(xiaoMishuMsgBean.getHref(), LvzhouChatActivity.this);
                }
            }
        });
        msg_listview.setAdapter(messageAdapter);

    }

    /**
     * Replaces the list reference only; the bar changes on the next updateWarnBar call.
     */
    private void setWarnMessages(List<String> warnMessages) {
        this.warnMessages = warnMessages;
    }


    /**
     * A point counts as outside when it is left of the view, right of its right edge, or more than
     * 40 px above its top; points below the view never count. For a view whose top is at 1000 px,
     * a raw y of 950 is outside and 970 is inside.
     */
    private static boolean isTouchOutsideView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + view.getWidth() || ev.getRawY() < location[1] - 40) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Pages from the local table, using the current item count as the offset: with 20 rows shown,
     * the next query starts at row 20. A null or empty page hides the loading row and ends paging.
     * The first loaded page also calls scrollToTop(true) once. Exceptions are logged and
     * swallowed.
     */
    private void loadMessages(boolean more) {
        try {
            if (TextUtils.isEmpty(userParam.userid)) {
                return;
            }
            messageCount = messageAdapter.getItemCount();
            List<ChatRecord> records;
            // Each peer has its own table, named by the shared prefix plus the peer's user id.
            records = ChatTable.queryRecordsPage(ChatTable.mTablePrefix + userParam.userid, messageCount);
            if (records == null) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            if (records.size() == 0) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            // Sets the time-header flags within the page before the rows are added.
            List<ChatRecord> list = linkMessages(records);
            messageAdapter.addMessages(list);
            if (!historyLoaded) {
                messageAdapter.scrollToTop(true);
                historyLoaded = true;
            }
            ll_loading_more.setVisibility(View.GONE);
            if (!more)
                messageAdapter.scrollToTop(false);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(logTag, "loadData error");
        }
    }


    /**
     * The cached gift list is used only when refresh is false, the saved time is under 30 minutes
     * old (1000 * 60 * 30 = 1,800,000 ms) and the cached JSON is non-empty. With no saved time,
     * the default 0 makes the cache expired. Otherwise the list comes from the network. This
     * method writes neither the time nor the JSON back, and a failed request leaves giftsInfo as
     * it was.
     */
    private void loadGiftsInfo(boolean refresh) {
        try {
            boolean lockexpire = false;
            long clocktime = System.currentTimeMillis();
            long last_gift_time = new PrefsStore(PrefKeys.DEFAULT).getLong("last_gift_timemessage_new", 0L);
//          30分钟 = 1000毫秒*60秒*30分钟
            if (clocktime - last_gift_time > 1000 * 60 * 30) {
                lockexpire = true;
            }
            String gifldata = new PrefsStore(PrefKeys.DEFAULT).getString(ConfigKeys.GiftCache.KEY_PREFIX + "message_new", "");

            if (!refresh && !lockexpire && !StringUtils.isEmpty(gifldata)) {
                if (!StringUtils.isEmpty(gifldata)) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(gifldata);
                    if (giftsInfo != null) {
                        giftsViewPager.setGifts(giftsInfo, userParam.userid, "message");
                    }
                }
            } else {
                //获取礼物
                giftsApi.getGiftList("0", "message_new", userParam.userid, new HttpCallback2<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo data) {
                        giftsInfo = data;
                        if (giftsInfo != null) {
                            giftsViewPager.setGifts(giftsInfo, userParam.userid, "message");
                        }

                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading row, then loads the next page after 500 ms on a new Handler bound to the
     * calling thread's looper. The adapter observer calls this when a page of more than 10 rows is
     * inserted.
     */
    private void scheduleLoadMore() {

        try {
            ll_loading_more.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMessages(true);
                }
            }, 500);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onResume calls this only while the app is in the foreground.
     */
    public void markMessagesRead() {
        ConversationManager.getInstance()
                .markRead(userParam.userid);
    }


    public void revokeMessage(ChatRecord message) {
        if (message == null)
            return;
        try {
            RevokeMessage.getInstance().revoke(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty box is saved too, so text the user cleared is stored as an empty draft rather than
     * keeping the older one.
     */
    public void saveDraft() {
        try {
            if (userParam != null && ekBar != null) {
                String text = ekBar.getEtChat().getText().toString();
                if (text != null) {
                    ChatRecordManager.saveDraft(userParam.userid, text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in initData and unregistered in releaseResources through
     * unregisterHeadsetReceiver.
     */
    public void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }


    /**
     * 设置联系人黑名单状态
     *
     * @param state
     */
    public void setBlackState(boolean state) {
        if (state) {
            otherUserInfo.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openDenialList(LvzhouChatActivity.this);
                }
            });
            updateWarnBar(state);
        } else {
            otherUserInfo.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            updateWarnBar(state);
        }
    }

    /**
     * Only a non-empty draft is written into the box, so an empty one leaves any text there
     * untouched.
     */
    public void restoreDraft() {
        try {
            if (userParam != null) {
                String text = ChatRecordManager.getDraft(userParam.userid);
                if (text != null && text.length() > 0) {
                    ekBar.getEtChat().setText(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From KitKat on, the status bar is made translucent and the title bar grows by the status bar
     * height, with that height as top padding so its content sits below the status bar. With a 72
     * px status bar and 44 dp = 132 px at density 3, the bar is 204 px tall. If the height lookup
     * gives 0, 20 dp is used instead. Older versions are left unchanged.
     */
    public void adjustTitleBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = getStatusBarHeight(getBaseContext());
            titleBarHeight = DensityUtil.dp2px(this, 44.0F);
            if (statusBarHeight > 0) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight + statusBarHeight);
                view.setLayoutParams(params2);
                view.setPadding(0, statusBarHeight, 0, 0);
            } else {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20.0F);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight + statusBarHeight);
                view.setLayoutParams(params2);
                view.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * For system chats, the primary colour goes to the title bar and the status bar, and the
     * nickname is restyled. For any other chat, the transparent setImmersive call comes last,
     * after the primary colour set for system-user accounts.
     */
    public void applyTitleBarStyle() {
        if (isSystemChat) {
            titleBar.setTitleBarBackColor(R.color.colorPrimary);
            setImmersive(getResources().getColor(R.color.colorPrimary), false);

            rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvNickname.setTextColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
            tvNickname.setTextSize(18f);
            ivBack.setImageResource(R.drawable.ic_top_back);
        } else {
            if (UserSession.getInstance().isSystemUser()) {
                titleBar.setTitleBarBackColor(R.color.colorPrimary);
                setImmersive(getResources().getColor(R.color.colorPrimary), false);
                rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }


    /**
     * 设置用户名
     *
     * @param names
     */
    public void setNickname(String[] names) {
        tvNickname.setText(names[0]);
    }


    /**
     * 显示拉黑确认对话框
     *
     * @param title
     * @param userid
     */
    public void showBlacklistConfirm(final String title, final String userid) {
        ConfirmDialog2.ConfirmDialogListener listener = new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();

                    blockUser(userid);
                } else {
                    dialog.dismiss();
                }

            }
        };

        ConfirmDialog2 dialog = new ConfirmDialog2(this, R.style.CustomDialog, title, listener);
        dialog.setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();
    }

    /**
     * Does nothing for system chats. Each call that shows the bar builds a new marquee factory
     * from warnMessages and restarts flipping; onStop stops it.
     */
    public void updateWarnBar(boolean black) {
        if (isSystemChat)
            return;

        if (black) {
            llWarncontent.setVisibility(View.GONE);
            llWarncontent.setOnClickListener(null);
        } else {
            if (warnMessages.size() < 1) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                llWarncontent.setVisibility(View.VISIBLE);

                MarqueeFactory factory = new TextMarqueeFactory<>(this);

                factory.setData(warnMessages);
                tvWarntext.setMarqueeFactory(factory);
                tvWarntext.setTextSize(12.0F);
                tvWarntext.startFlipping();

            }

        }
    }


    /**
     * Routes the first href found in the summary. For <a href="abc">x</a>, the match is <a
     * href="abc", and removing <a href= and the quotes leaves abc. Without a match, nothing is
     * routed.
     */
    public void openFirstLink(ChatRecord message) {

        Log.i(logTag, "message = " + message.getSummary());
        Pattern p;
        Matcher m;
        try {
            String pattern = "<a href=\"(.+?)\"";
            p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            m = p.matcher(message.getSummary());

            if (m.find()) {
                String href = m.group();//获取第一个匹配字符串
                href = href.replace("<a href=", "").replaceAll("\"", "");
                Log.i(logTag, "link = " + href);
                SchemeRouter.handleUri(href, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls queryUserState. Its success is taken as the block being lifted, which updates the
     * screen and sets the user-info cache to "N".
     */
    public void unblockUser(final String userid) {
        if (userid == null) {
            return;
        }
        UserApi2 api = new UserApi2();
        api.queryUserState(userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                setBlackState(false);
                UserInfoCache.updateBlack(userid, "N");
                ToastUtil.show2(LvzhouChatActivity.this, "成功");
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtil.show2(LvzhouChatActivity.this, "失败");
            }
        });
    }

    /**
     * The new message is compared with the current newest message to decide whether it shows a
     * time header; an empty list compares it with 0. It is then inserted at the top of the
     * adapter.
     */
    public void addMessage(ChatRecord message) {
        if (messageAdapter == null)
            return;
        if (message != null) {
            if (messageAdapter.getFirstMessage() != null) {
                message.computeHasTime(message.getMsgTimestamp(), messageAdapter.getFirstMessage().getMsgTimestamp());
            } else {
                message.computeHasTime(message.getMsgTimestamp(), 0L);
            }
        }
        messageAdapter.addMessageAtTop(message, true);
    }

    /**
     * 取消关注联系人
     */
    public void unfollowUser(final String userid) {
        if (userid == null) {
            return;
        }
        UserApi2 api = new UserApi2();
        api.unfollowUser(userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                UserInfoCache.updateFollow(userid, "N");
                otherUserInfo.isfollow = "N";
                ToastUtil.show2(LvzhouChatActivity.this, data);
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtil.show2(LvzhouChatActivity.this, errmsg);
            }
        });
    }


    /**
     * After a gift is sent, the friendliness values from the gift reply are copied into
     * otherUserInfo and written back as JSON into the cached database row, so a later load within
     * the cache window shows them. Any exception in that block, such as a null friendInfo or no
     * cached row, is swallowed, and the balance update below still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo info) {
        // isDestroyed needs API 17. Below API 18 this closing check is skipped and the event is
        // processed anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isFinishing() || this.isDestroyed()) {
                return;
            }
        }
        if (info != null) {
            //送给礼物后重置好友度
            SendGiftBean sendGiftBean = info.getGift();
            if (sendGiftBean != null) {
                if (!StringUtils.isEmpty(sendGiftBean.friendlytitle)) {
                    try {
                        String[] names = new String[2];
                        names[0] = otherUserInfo.nickname;
                        otherUserInfo.friendInfo.friendly = sendGiftBean.friendly;
                        otherUserInfo.friendInfo.friendtitle = sendGiftBean.friendlytitle;
                        otherUserInfo.friendInfo.nexttitle = "差“" + sendGiftBean.difffriendly + "”度成为" + sendGiftBean.nextname;
                        if (!StringUtils.isEmpty(sendGiftBean.friendlytitle)) {
                            names[1] = "亲密度：“" + otherUserInfo.friendInfo.friendly + "”," + otherUserInfo.friendInfo.friendtitle + "关系 (" + otherUserInfo.friendInfo.nexttitle + ")";
                            setNickname(names);
                        }
                        otherUserModel.json = new Gson().toJson(otherUserInfo);
                        otherUserModel.update();
                    } catch (Exception e) {

                    }
                }

                // A non-empty money field refreshes the balance shown in the gift pager.
                if (!StringUtils.isEmpty(sendGiftBean.money)) {
                    if (giftsViewPager != null) {
                        giftsViewPager.setMoneyData(sendGiftBean.money);
                    }
                }
            }
        }
    }

    /**
     * The id is the random number itself, for example "4217". msg_rand holds the same value,
     * msg_sel is a second random number under 99999, and the timestamp is in seconds. A background
     * task waits until the file is stable, and only a true result queues the video.
     */
    public void sendVideoMessage(final long currentpostion, final String filePath, final String
            converPath, String targetid) {
        final MessageVideoBean messageVideoBean = new MessageVideoBean();
        messageVideoBean.setDuration(currentpostion);
        messageVideoBean.setVideofilePath(filePath);
        messageVideoBean.setConverfilePath(converPath);
        messageVideoBean.setTarget_id(targetid);
        long message_rand = randomInt(100000000);
        String message_id = message_rand + "";
        long message_sel = randomInt(99999);
        long timestamp = System.currentTimeMillis() / 1000;
        messageVideoBean.setMsg_id(message_id);
        messageVideoBean.setMsg_rand(message_rand);
        messageVideoBean.setMsg_sel(message_sel);
        messageVideoBean.setTimestamp(timestamp);

        Task.callInBackground(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        Logger.debug("SendMessageVoiceUtils", "Task--callInBackground");
                        return VideoMessageSender.waitForFileStable(FileUtil.loadFile(filePath));
                    }
                }
        ).continueWith(new Continuation<Boolean, Object>() {
                        @Override
                        public Object then(Task<Boolean> task) throws Exception {
                            Logger.debug("SendMessageVoiceUtils", "Task--then" + task.getResult());
                            if (task.getResult()) {
                                VideoMessageSender.getInstance().enqueue(messageVideoBean);
                            }
                            return null;
                        }
                    }
        );
    }

    /**
     * Nulls the field, so a second call does nothing.
     */
    public void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * 发送语音消息
     *
     * @param target_id
     * @param time
     * @param measure_path
     */
    public void sendVoiceMessage(String target_id, long time, final String measure_path) {
        try {
            if (measure_path == null) {
                ToastUtil2.show("录音文件异常");
                return;
            }

            final MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
            messageVoiceBean.setDuration(time);
            messageVoiceBean.setFilePath(measure_path);
            messageVoiceBean.setTarget_id(target_id);
            long timestamp = System.currentTimeMillis() / 1000;
            long message_rand = randomInt(100000000);
            String message_id = timestamp + "-" + message_rand;
            long message_sel = randomInt(99999);
            messageVoiceBean.setMsg_id(message_id);
            messageVoiceBean.setMsg_rand(message_rand);
            messageVoiceBean.setMsg_sel(message_sel);
            messageVoiceBean.setTimestamp(timestamp);
            Task.callInBackground(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            Logger.debug("SendMessageVoiceUtils", "Task--callInBackground");
                            return VoiceMessageSender.waitForFileComplete(FileUtil.loadFile(measure_path));
                        }
                    }
            ).continueWith(new Continuation<Boolean, Object>() {
                            @Override
                            public Object then(Task<Boolean> task) throws Exception {
                                Logger.debug("SendMessageVoiceUtils", "Task--then" + task.getResult());
                                long size = FileUtil.getFileSize(new File(measure_path));
                                if (size <= 1024) {
                                    ToastUtil2.showShortImgToast("录音时间太短！", R.drawable.toast_warning);
                                    Logger.error("录音时间太短！");
                                    return null;
                                }
                                if (task.getResult()) {
                                    VoiceMessageSender.getInstance().addToQueue(messageVoiceBean);
                                }
                                return null;
                            }
                        }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages still in status 1 more than 300 seconds after their timestamp move to status 3.
     * With the clock at 10000 s, a message stamped 9699 s changes (301 > 300) and one stamped 9700
     * s does not. Each change is pushed to the adapter one at a time.
     */
    public void markExpiredMessages() {
        if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
            List<ChatRecord> records = messageAdapter.getMessages();
            for (ChatRecord message : records) {
                if (System.currentTimeMillis() / 1000 - message.getMsgTimestamp() > 300 && message.getStatus() == 1) {

                    message.setStatus(3);
                    messageAdapter.updateMessage(message);
                }
            }
        }
    }

    /**
     * 判断消息是否已在列表中
     *
     * @return
     */
    public boolean containsMessage(ChatRecord message) {
        try {
            if (messageAdapter == null)
                return false;
            if (messageAdapter.getItemCount() == 0)
                return false;

            List<ChatRecord> records = messageAdapter.getMessages();
            for (ChatRecord msg : records) {
                if (msg.getMsgId().equals(message.getMsgId()) && msg.getMsgSeq() == message.getMsgSeq())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拉黑联系人
     */
    public void blockUser(final String userid) {
        if (userid == null) {
            return;
        }
        UserApi2 api = new UserApi2();
        api.getUserData(userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                setBlackState(true);
                UserInfoCache.updateBlack(userid, "Y");
                ToastUtil.show2(LvzhouChatActivity.this, "拉黑成功");

            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (errcode == -1) {
                    ToastUtil.show2(LvzhouChatActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.show2(LvzhouChatActivity.this, errmsg);
                }
            }
        });
    }


    /**
     * 删除消息
     */
    public void deleteMessage(ChatRecord message) {
        if (message == null)
            return;
        long id = ChatRecordManager.getInstance().deleteMessage(message);
        if (id < 0) {
            ToastUtil2.show("删除失败");
        }
    }


    /**
     * 关注联系人
     */
    public void followUser(final String userid) {
        if (userid == null) {
            return;
        }
        UserApi2 api = new UserApi2();
        api.followUser(AccountManager.getInstance().getSummary(), userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                UserInfoCache.updateFollow(userid, "Y");
                otherUserInfo.isfollow = "Y";
                ToastUtil.show2(LvzhouChatActivity.this, data);
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (errcode == -1) {
                    ToastUtil.show2(LvzhouChatActivity.this, "网络连接失败");
                } else {
                    ToastUtil.show2(LvzhouChatActivity.this, errmsg);
                }
            }
        });
    }


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 加载或更新聊天菜单
     */
    public void loadChatMenu() {
        String menuJson = new PrefsStore(PrefKeys.DEFAULT).getString("key_chat_menu_data", "");
        if (!StringUtils.isEmpty(menuJson)) {
            chatMenu = JsonUtils.fromJson(menuJson, ChatMenuBean.class);
        }

        long timestamp = new PrefsStore(PrefKeys.DEFAULT).getLong("key_chat_menu_timestamp", 0L);
        if (System.currentTimeMillis() / 1000 - timestamp < menuCacheSeconds) {
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.getCommonConfig(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(logTag, "get_chat_menu  ok  data = " + data);
                ChatMenuBean chatMenuBean = JsonUtils.fromJson(data, ChatMenuBean.class);
                if (chatMenuBean != null) {

                    if (chatMenuBean.getData().size() > 0) {
                        new PrefsStore(PrefKeys.DEFAULT).putLong("key_chat_menu_timestamp", (System.currentTimeMillis() / 1000));
                        new PrefsStore(PrefKeys.DEFAULT).putString("key_chat_menu_data", data);
                    }
                }

            }

            @Override
            public void onFail(int errcode, String errmsg) {
                Log.i(logTag, "get_chat_menu  failed error = " + errcode + " message =" + errmsg);
            }
        });
    }


    /**
     * The layout brings its own title bar (rltitlebar) in place of the base one.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }


    public OtherUserInfoReqParam getUserParam() {
        return userParam;
    }


    /**
     * Voice file paths are built from the peer's id, and each finished recording goes straight to
     * sendVoiceMessage; the state and view hooks do nothing.
     */
    public VoiceRecordHelper.Callback recordCallback = new VoiceRecordHelper.Callback() {
        @Override
        public String getRecordPath() {
            return ChatRecordManager.buildVoicePath(userParam.userid);
        }

        @Override
        public void onRecordFinished(long time, String measure_path) {
            sendVoiceMessage(userParam.userid, time, measure_path);
        }

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void onCancelTip() {
        }

        @Override
        public void onRecordStart(View v) {
        }

        @Override
        public void onRecordResume(View v) {
        }

        @Override
        public void onRecordStop(View v) {

        }

        @Override
        public void onRecordHide(View v) {
        }

        @Override
        public void onRecordReset(View v) {
        }
    };


    /**
     * A missing or wrong extra leaves userParam null, which makes initView finish the activity.
     * audioManager is assigned here, before onResume uses it.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();

        try {
            Intent intent = getIntent();
            userParam = (OtherUserInfoReqParam) intent.getParcelableExtra(EXTRA_PERSONAL_INFO);
            defaultMessage = intent.getStringExtra(EXTRA_DEFAULT_MSG);
            conversationIndex = intent.getIntExtra(EXTRA_CONVERSATION_INDEX, -1);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        FileLogger.printDebug(logTag, "getLayoutResId = activity_michat");
        return R.layout.lvzhou_activity_chat;
    }

    /**
     * Reads the platform status_bar_height dimension through the application context. The result
     * is 0 when that resource is missing or the lookup throws.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = MiChatApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = MiChatApplication.getContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
            result = 0;
        }
        return result;
    }

    /**
     * Opens this chat as the current one and loads the first history page before restoring the
     * draft. Creating the ChatSender logs into IM when no user is logged in. The headset receiver
     * and sensor registered here are undone in releaseResources.
     */
    @Override
    public void initData() {
        try {
            // Marks this peer's chat as open app-wide; releaseResources clears the mark.
            MiChatApplication.chattingUserId = userParam.userid;
            loadMessages(false);
            restoreDraft();
            chatSender = new ChatSender(userParam.userid, 1);
            registerHeadsetReceiver();
            initSensor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes and returns at once when no peer was passed, before anything is registered. The
     * message list is built before the user info and the keyboard because both use messageAdapter.
     * AccountManager.add("chat") is matched by removeOldest in onDestroy.
     */
    @Override
    public void initView() {
        moreButton = (ImageView) findViewById(R.id.iv_more);
        if (userParam == null) {
            finish();
            return;
        }
        AccountManager.getInstance().add("chat");
        FileLogger.printDebug(logTag, "initView");

        systemUserId = new PrefsStore("common").getString("systemuser", "");

        giftsInfo = new GiftsListsInfo();
        giftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());

        initMessageList();
        loadOtherUserInfo();
        initKeyboard();
        adjustTitleBarPadding(rltitlebar);

        SessionListFragment.currentTitle = userParam.userid;
        // Records when this conversation was entered, in milliseconds.
        ConversationManager.getInstance().updateEnterTime(userParam.userid, System.currentTimeMillis());

        EventReporter.getInstance().report("entry_chat_page_count");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserMenu();
            }
        });
    }

    /**
     * Stores the reported value. While audio plays, 1 hands control to onPanelOpened, and any
     * other value switches output to the speaker.
     */
    @Override
    public void onFuncPop(int dataHeight) {
        this.panelState = dataHeight;
        if (dataHeight == 1) {
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().onPanelOpened();
            }
        } else {
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().switchToSpeaker();
            }
        }
    }

    public FragmentManager obtainFragmentManager() {
        return this.getSupportFragmentManager();
    }

    /**
     * Each record is compared with the one after it in the same page. In a page of three, rows 0
     * and 1 are compared with rows 1 and 2, and row 2 gets the fixed pair (0, -400). The last row
     * of a page is never compared with rows already shown. The list is changed in place and
     * returned even if an exception stops the loop.
     */
    public List<ChatRecord> linkMessages(List<ChatRecord> records) {
        try {
            int pos = -1;
            for (ChatRecord message : records) {
                pos++;
                if (pos != records.size() - 1) {
                    message.computeHasTime(message.getMsgTimestamp(), records.get(pos + 1).getMsgTimestamp());
                } else if (pos == records.size() - 1) {
                    message.computeHasTime(0L, -400L);
                } else {
                    message.computeHasTime(0L, 0L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Registers for proximity readings at the normal rate and creates the screen-off wake lock
     * without acquiring it; onSensorChanged acquires it later. A failure at any step is caught and
     * leaves the later steps undone.
     */
    public void initSensor() {
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, logTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached user row younger than 30 * 60 = 1800 seconds is used as is: gifts may come from
     * their cache and the nickname from the stored JSON. For example, a row stamped 1000 s with
     * the clock at 2700 s gives 1700 < 1800, so the cache is used. Otherwise gifts are fetched
     * again and the user info is requested with only the friendliness flag on. Its success
     * rebuilds the keyboard and sets the nickname but does not write the row back.
     */
    public void loadOtherUserInfo() {
        try {
            if (userParam != null) {
                otherUserModel = SQLite.select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq(userParam.userid)).querySingle();
            }


            if (otherUserModel != null && System.currentTimeMillis() / 1000 - otherUserModel.timestamp < 30 * 60) { /*缓存30分钟*/
                loadGiftsInfo(false);
                otherUserInfo = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (otherUserInfo != null) {
                    String[] names = new String[2];
                    if (!StringUtils.isEmpty(otherUserInfo.nickname)) {
                        names[0] = otherUserInfo.nickname;
                    } else {
                        names[0] = otherUserInfo.usernum;
                    }
                    setNickname(names);
                }

            } else {
                loadGiftsInfo(true);
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userParam.userid;
                param.getphotoheader = "N";
                param.gettrendheader = "N";
                param.gethonorheader = "N";
                param.getgiftheader = "N";
                param.getfriendly = "Y";
                new UserApiClient().getOtherUserInfo(param, new HttpCallback2<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        otherUserInfo = data;
                        initKeyboard();
                        String[] names = new String[2];
                        if (!StringUtils.isEmpty(otherUserInfo.nickname)) {
                            names[0] = data.nickname;
                        } else {
                            names[0] = data.usernum;
                        }
                        setNickname(names);
                    }

                    @Override
                    public void onFail(int errcode, String message) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(logTag, "accuracy = " + accuracy);
    }

    /**
     * Only RESULT_OK results are handled. Codes 113 and 116 send every picked picture as its own
     * image message, 112 sends the first picked video, and 1111 sends the location returned under
     * "location".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //多图选择
                case 113:
                case 116:
                    List<LocalMedia> multiMedias = PictureSelectorUtil.getSelectedMedia(intent);
                    if (!multiMedias.isEmpty()) {
                        for (LocalMedia result : multiMedias) {
                            String path;
                            // Cropped but not compressed uses the crop path. Neither cropped nor
                            // compressed uses the sandbox path on Android Q and later and the real
                            // path before it. Any compressed item uses the compressed path.
                            if (result.isCut() && !result.isCompressed()) {
                                path = result.getCutPath();
                            } else if (!result.isCut() && !result.isCompressed()) {
                                path = EnvUtil.isAndroidQ() ? result.getSandboxPath() : result.getRealPath();
                            } else {
                                path = result.getCompressPath();
                            }
                            if (chatSender != null) {
                                chatSender.sendShowMessage(ChatMessageBuilder.buildImageMessage(path), null);
                            }
                        }

                    }
                    Logger.info(logTag, "onActivityResult:" + multiMedias.size());
                    break;
                case 112:
                    List<LocalMedia> selectList = PictureSelectorUtil.getSelectedMedia(intent);
                    if (!selectList.isEmpty()) {
                        String path;
                        if (EnvUtil.isAndroidQ()) {
                            path = selectList.get(0).getSandboxPath();
                        } else {
                            path = selectList.get(0).getRealPath();
                        }
                        final String converPath = selectList.get(0).getVideoThumbnailPath();
                        // The duration is divided by 1000, so 15300 becomes 15; integer division
                        // drops the remainder.
                        sendVideoMessage(selectList.get(0).getDuration() / 1000, path, converPath, userParam.userid);
                    }
                    break;
                case 1111:
                    LocationInfoBean locationInfoBean = intent.getParcelableExtra("location");
                    if (chatSender != null) {
                        chatSender.sendShowMessage(ChatMessageBuilder.buildCustomLocationInfoMessage(locationInfoBean), null);
                    }
                    break;

            }
        }
    }

    /**
     * Finishes without calling super, then asks listeners to refresh the unread count for chat
     * messages.
     */
    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    /**
     * Registering with EventBus here is matched by the unregister in releaseResources. Binding
     * comes first, so event handlers find their views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * If onPause already ran releaseOnce while finishing, the call here does nothing. removeOldest
     * pairs with the add("chat") in initView, and the adapter stops listening to
     * ChatRecordManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (voiceRecordHelper != null) {
            voiceRecordHelper.release();
        }
        ChatRecordManager.getInstance().removeListener(messageAdapter);
        AccountManager.getInstance().removeOldest();
        Log.i(logTag, "onDestroy");

        releaseOnce();
        RecordSoundPlayer.getInstance().release();
        FileLogger.printDebug(logTag, "onDestroy");

    }

    /**
     * Opens the gift panel unless the activity is closing. isDestroyed requires API 17, hence the
     * annotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(GiftEvent event) {
        Log.i(logTag, "onEventBus1 LiveChatShowGiftEvent");
        if (!this.isFinishing() && !this.isDestroyed()) {
            ekBar.showGiftPanel();
        }

    }

    /**
     * Volume keys first set audio to normal mode and then change the volume through VoicePlayer2;
     * the key still goes to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.i(logTag, "onKeyDown max:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.debug("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            VoicePlayer2.raiseVolume(LvzhouChatActivity.audioManager);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.debug("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            VoicePlayer2.lowerVolume(LvzhouChatActivity.audioManager);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 点击消息事件
     *
     * @param message
     */
    public void onMessageClick(ChatRecord message) {
        try {
            int extype = MessageParser.getExtType(message.getDesrc());
            if (extype == 1000 || extype == 1001) {
                CallLauncher.startCallSimple(this, extype, userParam.userid, "message", "", "", "");
                return;
            }
            if (message == null)
                return;
            if (message.getMsgType().equals(MessageType.CUSTOM)) {
                if (message.getSummary().equals("[位置信息]")) {
                    IntentNavigator.openLocation(this, message.getDesrc(), message.isSelf);
                } else if (message.getSummary().equals("[系统消息]")) {

                } else {
                    openLinkInMessage(message);
                }
            }
            if (message.getMsgType().equals(MessageType.TEXT)) {
            }
            /**图片消息点击*/
            if (message.getMsgType().equals(MessageType.IMAGE)) {
                if (message.getIsSelf() == 1) {
                    ActivityLauncher.openSingleHeadPhoPreview(this, message.getImageLocalPath());
                } else {

                    ActivityLauncher.openSingleHeadPhoPreview(this, message.getImageLargePath());
                }
            }

            if (message.getMsgType().equals(MessageType.MEDIA) || message.getMsgType().equals(MessageType.VOICE)) {
                // 音量过低时提示调大音量
                int volume = VoicePlayer2.getVolume(audioManager);
                if (volume <= 0) {
                    ToastUtil2.showShortImgToast("请调大音量后播放", R.drawable.toast_volume_icon);
                }

            }

        } catch (Exception e) {
            FileLogger.writeLogToFile("MiChatActivity---messageClick", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * When the activity is finishing, teardown runs here rather than waiting for onDestroy, so the
     * draft is saved and listeners are removed as the screen closes.
     */
    @Override
    public void onPause() {
        super.onPause();
        ekBar.hideFuncLayout();

        Logger.verbose(logTag, "onPause");
        // UI软件统计
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());//跟踪页面
        MobclickAgent.onPause(this);
        if (isFinishing()) {
            releaseOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Messages are marked read only while the app is in the foreground.
        if (AppStateManager.getInstance().isForeground()) {
            markMessagesRead();
        }

        // UI软件统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);

        // 设置音量改变为media音量改变
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Resets audio to normal mode on every return, undoing any other mode left behind.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The pull count is ignored; a pull only scrolls the list.
     */
    @Override
    public void onRefreshRequested(int pullToRefreshLoadCount) {
        messageAdapter.scrollToTop(true);
    }

    /**
     * Readings are ignored in headset mode and whenever no audio plays. A reading of 1.0 or more
     * counts as far: output goes to the speaker and the lock is dropped. Anything less, for
     * example 0.0, counts as near: output goes to the earpiece and the screen-off lock is
     * acquired.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(logTag, "onSensorChanged");
        try {
            float distance = event.values[0];
            if (AudioPlayerManager.getInstance().isHeadsetMode()) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

                if (AudioPlayerManager.getInstance().isPlaying()) {

                    if (distance >= 1.0) {
                        AudioPlayerManager.getInstance().switchToSpeaker();
                        releaseWakeLockQuietly();
                        Log.i(logTag, "onSensorChanged  leave");
                    } else {
                        Log.i(logTag, "onSensorChanged  into");
                        AudioPlayerManager.getInstance().switchToEarpiece();
                        acquireWakeLock();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the image cache each time the screen leaves view, and stops the warn marquee.
     */
    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
        tvWarntext.stopFlipping();
    }

    /**
     * ButterKnife click binding for the back arrow, routed to onBackPressed.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }


    /**
     * 处理消息体中链接
     */
    public void openLinkInMessage(ChatRecord message) {
        Log.i(logTag, "message = " + message.getSummary());
        Pattern p;
        Matcher m;
        try {
            String content = MessageParser.getExtContent(message.getDesrc());
            String pattern = "<a href=\"(.+?)\"";
            p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            m = p.matcher(content);

            if (m.find()) {
                String href = m.group();//获取第一个匹配字符串
                href = href.replace("<a href=", "").replaceAll("\"", "");
                Log.i(logTag, "link = " + href);
                SchemeRouter.handleUri(href, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FinishChatEvent event) {
        Log.i(logTag, "onEventBus1");
        if (!this.isFinishing() && !this.isDestroyed()) {
            finish();
        }
    }

    /**
     * 输入框为空时填入事件中的文本
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(DraftTextEvent event) {
        if (this.isFinishing() || this.isDestroyed())
            return;
        if (event == null)
            return;
        try {
            if (event.getUserId().equals(userParam.userid) && StringUtils.isEmpty(ekBar.getEtChat().getText())) {
                ekBar.getEtChat().setText(event.getText());
            }

        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(BlacklistEvent event) {
        Log.i(logTag, "onEventBus1");
        if (this.isFinishing() || this.isDestroyed())
            return;

        if (event == null)
            return;

        if (event.userId.equals(otherUserInfo.userid)) {
            setBlackState(event.black);
        }
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LocalRecord event) {
        try {
            // 更新语音消息
            Log.i(logTag, "updateVoiceDownloadPath=");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || this.isDestroyed()))
                return;
            for (ChatRecord message : messageAdapter.getMessages()) {
                // 判断消息是否一致
                if (message.getUserId().equals(event.title) && message.getMsgId().equals(event.content) && message.getMsgSeq() == event.timestamp) {
                    if (event.key != null && event.key.length() > 0) {
                        message.setVoicePath(event.key);
                        messageAdapter.updateMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(GiftEvents event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || this.isDestroyed()))
            return;
        try {
            if (giftsInfo != null) {
                giftsViewPager.setGifts(giftsInfo, userParam.userid, "message");
            } else {
                String gifldata = new PrefsStore(PrefKeys.DEFAULT).getString(ConfigKeys.GiftCache.KEY_PREFIX + "store");
                if (gifldata != null) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(gifldata);
                }
                giftsViewPager.setGifts(giftsInfo, userParam.userid, "message");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the default gift and photo icons whenever the bottom panel closes.
     */
    @Override
    public void onFuncClose() {
        if (ekBar != null) {

            if (ekBar.btn_sendgifts != null) {
                ImageView iv_sendgift = (ImageView) ekBar.btn_sendgifts;
                iv_sendgift.setImageResource(R.drawable.chat_sendgifts_icon);
            }
            if (ekBar.btnImage != null) {
                ImageView iv_sendphoto = (ImageView) ekBar.btnImage;
                iv_sendphoto.setImageResource(R.drawable.chat_photo_icon);
            }

        }
    }

    /**
     * 显示消息菜单栏
     */
    public void showMessageMenu(final ChatRecord message2) {
        if (message2 == null) {
            return;
        }

        int extype = MessageParser.getExtType(message2.getDesrc());
        if (extype == -1 || extype == 815 || extype == 814) {
            // For own messages, text offers copy and delete, plus revoke when sent successfully;
            // other types offer delete, plus revoke when sent successfully.
            if (message2.getIsSelf() == 1) {

                if (message2.getMsgType().equals(MessageType.TEXT)) { //文本信息
                    if (message2.getStatus() == MsgStatus.SUCCESS) {
                        //  成功
                        ActionSheetDialog.OnSheetItemClickListener recallListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //复制
                                        ImageCacheCleaner.copyToClipboard(LvzhouChatActivity.this, message2.getSummary());
                                        break;
                                    case 2:
                                        //删除
                                        deleteMessage(message2);
                                        break;
                                    case 3:
                                        //撤回
                                        revokeMessage(message2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };

                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, recallListener).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, recallListener)
                                .addSheetItem("撤回", ActionSheetDialog.SheetItemColor.Blue, recallListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener flowerListener2 = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //复制
                                        ImageCacheCleaner.copyToClipboard(LvzhouChatActivity.this, message2.getSummary());
                                        break;
                                    case 2:
                                        //删除
                                        deleteMessage(message2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };

                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, flowerListener2).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, flowerListener2).show();
                    }
                } else {
                    if (message2.getStatus() == MsgStatus.SUCCESS) {
                        //  成功
                        ActionSheetDialog.OnSheetItemClickListener recallListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //删除
                                        deleteMessage(message2);
                                        break;
                                    case 2:
                                        //撤回
                                        revokeMessage(message2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };

                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, recallListener)
                                .addSheetItem("撤回", ActionSheetDialog.SheetItemColor.Blue, recallListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener flowerListener2 = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //删除
                                        deleteMessage(message2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };

                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, flowerListener2).show();
                    }
                }
            } else {

                // 收到的消息
                if (message2.getMsgType().equals(MessageType.TEXT)) {
                    // For received messages, text offers copy and delete, and anything else offers
                    // only delete; revoke is never offered.
                    ActionSheetDialog.OnSheetItemClickListener recallListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    //复制
                                    ImageCacheCleaner.copyToClipboard(LvzhouChatActivity.this, message2.getSummary());
                                    break;
                                case 2:
                                    //删除
                                    deleteMessage(message2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, recallListener).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, recallListener).show();
                } else {
                    ActionSheetDialog.OnSheetItemClickListener flowerListener2 = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    //删除
                                    deleteMessage(message2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, flowerListener2).show();
                }
            }
        }

        //撤回
        if (extype == 809) {
            ActionSheetDialog.OnSheetItemClickListener recallListener = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            //删除
                            deleteMessage(message2);
                            break;
                        case 2:
                            //撤回
                            revokeMessage(message2);
                            break;
                        default:
                            break;
                    }
                }
            };

            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, recallListener)
                    .addSheetItem("撤回", ActionSheetDialog.SheetItemColor.Blue, recallListener).show();
        }
    }

    /**
     * 显示用户菜单栏
     */
    public void showUserMenu() {
        if (isSystemChat) {
            ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            //清空
                            ChatRecordManager.clearUserChatRecords(userParam.userid);

                            if (messageAdapter != null) {
                                messageAdapter.clear();
                                messageAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("清除聊天记录", ActionSheetDialog.SheetItemColor.Blue, listener).show();
        } else {
            ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            //查看ta 的资料
                            otherUserInfo.userid = userParam.userid;
                            otherUserInfo.midleheadpho = userParam.midleheadpho;
                            IntentNavigator.openUserInfoByParam("", LvzhouChatActivity.this, otherUserInfo);

                            break;
                        case 2:
                            //清空
                            ChatRecordManager.clearUserChatRecords(userParam.userid);

                            ConversationManager.getInstance().deleteConversation(userParam.userid);
                            if (messageAdapter != null) {
                                messageAdapter.clear();
                                messageAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            //关注取消关注
                            if (otherUserInfo.isfollow.equals("Y")) {
                                unfollowUser(userParam.userid);
                            } else {
                                followUser(userParam.userid);
                            }
                            break;
                        case 4:
                            //拉黑
                            if (otherUserInfo.isblack.equals("N")) {
                                showBlacklistConfirm("是否拉黑?", userParam.userid);
                            } else {
                                unblockUser(userParam.userid);
                            }
                            break;
                        case 5:
                            //举报
                            IntentNavigator.reportUser(LvzhouChatActivity.this, userParam.userid);
                            break;
                        default:
                            break;
                    }
                }
            };

            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("查看TA的资料", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem("清除聊天记录", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem(otherUserInfo.isfollow.equals("Y") ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem(otherUserInfo.isblack.equals("N") ? "拉入黑名单" : "解除黑名单", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .show();
        }
    }


    /**
     * The delete key removes one character through KeyboardHelper. Text emoticons insert their
     * text, and EmoticonItems their content, at the cursor; empty content is ignored.
     */
    public EmoticonClickListener keyboardListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            //点击删除按钮
            if (isDelBtn) {
                KeyboardHelper.deleteChar(ekBar.getEtChat());
            } else {
                //点击表情
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                        EmoticonItem itemData = (EmoticonItem) o;
                    }
                } else {
                    //输入内容处理
                    String content = null;
                    //输入表情处理
                    if (o instanceof TextEmoticon) {
                        TextEmoticon e = (TextEmoticon) o;
                        content = e.text;
                    } else if (o instanceof EmoticonItem) {
                        EmoticonItem e = (EmoticonItem) o;
                        content = e.getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    //表情输入框出入
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }

        }
    };

}
