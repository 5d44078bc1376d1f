/*
 * Runs a screen that plays two live video streams side by side, taken from a pool of users fetched
 * from the server, and lets the viewer call a user, follow them or hear their voice note. Fetched
 * users wait in liveTakeTwoEntities. currentEntities holds the users on screen, and slot i is
 * driven by playerControllers[i] and the i-th set of views. A user moves from the pool into a slot
 * and the pool entry is then removed. A Timer started in onResume checks the slots on a background
 * thread and posts numbered messages to messageHandler on the main looper; the handler refills
 * failed slots, toggles the empty-state view and asks for more users when fewer than two slots or
 * two pool entries remain. startPlay does nothing unless resumed is true, so onResume sets that
 * flag before clearCurrentPlayList, startPollTimer and refreshCurrentList run, and onPause stops
 * the players and the timer. In the package that isYaoyiyaoApp checks for, a shake detector clears
 * the slots and fetches a fresh pair.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.GuideBuilder;
import unnamed.TextValidator;
import androidx.annotation.RequiresApi;
import unnamed.CallEndEvent;
import unnamed.GuideController;
import unnamed.PlayerWrapper;
import unnamed.LiveRoomUtils;
import unnamed.AccountManager;
import unnamed.ShakeDetector;
import unnamed.HomeHelper;
import unnamed.GuideListener;
import unnamed.LiveTakeTwoApi;
import unnamed.CallDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PlayerCallback;
import unnamed.GuideLayoutListener;
import unnamed.UserInfoCache;
import unnamed.VoicePlayListener;
import unnamed.GuideBuilder2;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.ApiClient;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.ChoiceDialog;
import unnamed.VoicePlayer2;
import unnamed.AppForegroundEvent;
import unnamed.ToastUtil2;
import unnamed.CallBusyEvent;
import unnamed.LiveUserEvent;
import unnamed.JsonUtils;

/**
 * 直播直播间
 */
public class BlinddateVideoChatActivity extends MichatBaseActivity {


    /**
     * Class simple name, used as the log tag and as the guide mask's label; getLogTag returns it
     * to other code.
     */
    private final String logTag = this.getClass().getSimpleName();

    public ImageView img_shake_animal;

    public LinearLayout layoutSpec;

    public RelativeLayout layoutOften;

    public RelativeLayout layoutNoUser;

    public RoundButton startButton;

    public GridLayout layoutGrid;

    public ImageView closeButton;

    public TextView noticeText;

    private TextView callTipsText;


    /**
     * Number of video slots. Every per-slot array and loop is sized by it, so initViews reads only
     * the first two entries of each three-entry resource id array.
     */
    private final int playerCount = 2;

    /**
     * One player per slot, created in initPlayers. Each is wrapped with its video view in
     * playerControllers, and the rest of the class works through those wrappers.
     */
    public TXLivePlayer[] players = null;

    public TXCloudVideoView[] videoViews = null;

    public PlayerWrapper[] playerControllers = null;

    public RelativeLayout[] closeLayouts = null;

    public TextView[] nicknameViews = null;

    public TextView[] ageViews = null;

    public LinearLayout[] priceLayouts = null;

    public TextView[] priceViews = null;

    public AVLoadingIndicatorView[] loadingViews = null;

    public RelativeLayout[] itemLayouts = null;

    public RelativeLayout[] playVoiceLayouts = null;

    public CircleImageView[] headViews = null;

    public ImageView[] voiceStatusViews;

    /**
     * Filled by initVoiceAnimation from each status view's background; handler messages 4 and 5
     * start and stop these.
     */
    public AnimationDrawable[] voiceAnimations = null;

    public CircleImageView headIcon;

    public AudioManager audioManager = null;

    public RoundButton guideStartButton;

    /**
     * Waiting pool of fetched users. Each successful list load appends to it, and a user is
     * removed by id once shown in a slot, so index 0 is the next user to fill a slot.
     */
    private List<LiveTakeTwoEntity> liveTakeTwoEntities = new ArrayList<>();

    /**
     * Users on screen, where index i matches slot i. An entry whose url flag is false marks a slot
     * whose stream failed or whose user left, and that slot is waiting to be refilled.
     */
    private List<LiveTakeTwoEntity> currentEntities = new ArrayList<>();

    /**
     * Set when a video view is tapped. The call dialog's confirm and the follow dialog both act on
     * this id rather than on a slot index.
     */
    private String currentUserId = "";

    private int resumeCount = 0;

    public static SysParamBean sharedSysParam;

    public String freePrice = "0";

    /**
     * Runs the slot check every LiveConstants.retryIntervalMs after a 100 ms delay. startPollTimer
     * replaces it and stopPollTimer cancels it.
     */
    private Timer pollTimer = null;

    public int pollPeriod = LiveConstants.heartbeatTimeoutMs;

    /**
     * Incremented on the timer thread on each tick that finds no slots or no playable slot.
     * Message 1 reads its parity to alternate between the grid and the no-user layout.
     */
    public int pollCount = 0;

    public ShakeDetector shakeDetector = null;

    public Vibrator vibrator = null;

    /**
     * True from a shake until the delayed refetch is posted. While it is set, the poll timer makes
     * no list request, so only the shake's own fetch goes out.
     */
    public boolean shaking = false;

    /**
     * Time of the last onPause in ms. It starts at 0, so on the first resume the elapsed time is
     * far above 30 s and clearCurrentPlayList clears both lists, which are still empty.
     */
    public long pauseTime = 0;

    /**
     * Set true at the start of onResume and false in onPause. startPlay returns without playing
     * while it is false, and the call-busy and user-left handlers check it before showing a dialog
     * or replaying.
     */
    private boolean resumed = false;

    private int statusBarHeight = 0;

    /**
     * Starts as an empty bean. initView replaces it with HomeHelper's copy when there is one, and
     * later with the server copy if the async request succeeds.
     */
    public SysParamBean sysParam = new SysParamBean();


    @Override
    public void initView() {
        super.initView();

        //EventBus绑定当前Activity
        EventBus.getDefault().register(this);

        AccountManager.getInstance().add("videochat");

        // Starting from the locally held parameters, with an empty bean as fallback, keeps
        // sysParam non-null before the request below. A failed request leaves the value as it is.
        sysParam = HomeHelper.getInstance().getSysParam();

        if (sysParam == null) {

            sysParam = new SysParamBean();

        }

        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {

            @Override
            public void onSuccess(SysParamBean sysParamBean) {

                if (sysParamBean != null) {

                    sysParam = sysParamBean;
                }

            }

            @Override
            public void onFail(int errCode, String message) {

            }

        });


        startButton = (RoundButton) findViewById(R.id.btn_start);

        // The per-slot arrays must exist before initViews fills them and before bindClickListeners
        // and initPlayers index into them.
        playerControllers = new PlayerWrapper[playerCount];

        players = new TXLivePlayer[playerCount];

        videoViews = new TXCloudVideoView[playerCount];

        closeLayouts = new RelativeLayout[playerCount];

        nicknameViews = new TextView[playerCount];

        ageViews = new TextView[playerCount];

        priceViews = new TextView[playerCount];

        priceLayouts = new LinearLayout[playerCount];

        loadingViews = new AVLoadingIndicatorView[playerCount];

        itemLayouts = new RelativeLayout[playerCount];

        playVoiceLayouts = new RelativeLayout[playerCount];

        headViews = new CircleImageView[playerCount];

        voiceStatusViews = new ImageView[playerCount];

        voiceAnimations = new AnimationDrawable[playerCount];

        TXLiveBase.getSDKVersionStr();


        // The order matters: bindClickListeners uses the views found by initViews, and initPlayers
        // needs videoViews to build each PlayerWrapper.
        initViews();

        bindClickListeners();

        initPlayers();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


    }

    /**
     * Builds a one-page guide overlay tied to R.id.btn_start, set with alwaysShow false and a show
     * count of 1 under the logTag label. The overlay is not cancelable, so its own start button,
     * which calls controller.remove(), is how it goes away.
     */
    public void initGuideMask() {

        GuideBuilder
                .with(this)
                .setLabel(logTag)
                .alwaysShow(false)
                .setShowCounts(1)
                .addGuidePage(GuideBuilder2
                        .create()
                        .setCancelable(false)
                        .setLayoutRes(R.layout.live_audice_view_guide, R.id.btn_start)
                        .setCallback(new GuideLayoutListener() {
                            @Override
                            public void onLayoutInflated(View view, GuideController controller) {

                                //开始播放按钮
                                Log.i(logTag, "initMaskView  onLayoutInflated v");

                                guideStartButton = (RoundButton) view
                                        .findViewById(R.id.btn_guide_start);

                                guideStartButton
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Log.i(logTag, "close  click");

                                                controller.remove();

                                            }
                                        });

                            }
                        }))
                .setOnGuideChangedListener(new GuideListener() {
                    @Override
                    public void onShowed(GuideController controller) {

                        Log.i(logTag, "initMaskView  onShowed ");

                    }

                    @Override
                    public void onRemoved(GuideController controller) {

                        Log.i(logTag, "initMaskView  onRemoved ");

                    }
                })
                .show();

    }


    /**
     * Looks up the shared views and picks the layout variant by package. It then fills each slot's
     * view arrays from parallel id arrays and puts every slot into its loading state with its
     * details hidden.
     */
    public void initViews() {

        closeButton = (ImageView) findViewById(R.id.iv_close);

        layoutOften = (RelativeLayout) findViewById(R.id.layout_often);

        layoutSpec = (LinearLayout) findViewById(R.id.layout_spec);

        img_shake_animal = findViewById(R.id.img_shake_animal);

        noticeText = (TextView) findViewById(R.id.txt_notice_tips);

        callTipsText = (TextView) findViewById(R.id.tv_call_tips);


        // The shake variant shows layoutSpec and hides layoutOften; every other package gets the
        // reverse.
        if (isYaoyiyaoApp()) {

            layoutOften.setVisibility(View.GONE);

            layoutSpec.setVisibility(View.VISIBLE);

        } else {

            layoutOften.setVisibility(View.VISIBLE);

            layoutSpec.setVisibility(View.GONE);
        }

        layoutNoUser = (RelativeLayout) findViewById(R.id.layout_no_user);

        layoutGrid = (GridLayout) findViewById(R.id.layout_grid);


        // 显示直播画面
        Integer[] videoIds = new Integer[]{R.id.video_view1, R.id.video_view2, R.id.video_view3};

        // 关闭按钮
        Integer[] closeIds = new Integer[]{R.id.close1, R.id.close2, R.id.close3};

        Integer[] ageIds = new Integer[]{R.id.txt_age1, R.id.txt_age2, R.id.txt_age3};

        Integer[] nicknameIds = new Integer[]{R.id.txt_nickname1, R.id.txt_nickname2, R.id.txt_nickname3};

        Integer[] priceIds = new Integer[]{R.id.txt_price1, R.id.txt_price2, R.id.txt_price3};

        Integer[] priceLayoutIds = new Integer[]{R.id.layout_price1, R.id.layout_price2, R.id.layout_price3};

        Integer[] loadingIds = new Integer[]{R.id.av_loading1, R.id.av_loading2, R.id.av_loading3};

        Integer[] itemIds = new Integer[]{R.id.layout_view1, R.id.layout_view2, R.id.layout_view3};

        Integer[] playVoiceIds = new Integer[]{R.id.play_voice1, R.id.play_voice2, R.id.play_voice3};

        Integer[] headIds = new Integer[]{R.id.img_head1, R.id.img_head2, R.id.img_head3};

        Integer[] runAnimalIds = new Integer[]{R.id.img_play_voice_status1, R.id.img_play_voice_status2, R.id.img_play_voice_status3};

        for (int i = 0; i < playerCount; i++) {

            videoViews[i] = (TXCloudVideoView) findViewById(videoIds[i]);

            closeLayouts[i] = (RelativeLayout) findViewById(closeIds[i]);

            ageViews[i] = (TextView) findViewById(ageIds[i]);

            nicknameViews[i] = (TextView) findViewById(nicknameIds[i]);

            priceViews[i] = (TextView) findViewById(priceIds[i]);

            priceLayouts[i] = (LinearLayout) findViewById(priceLayoutIds[i]);

            loadingViews[i] = findViewById(loadingIds[i]);

            itemLayouts[i] = findViewById(itemIds[i]);

            playVoiceLayouts[i] = findViewById(playVoiceIds[i]);

            headViews[i] = findViewById(headIds[i]);

            voiceStatusViews[i] = findViewById(runAnimalIds[i]);

        }


        // Each slot starts visible with its details reset and its spinner running. Nothing else
        // appears until startPlay's player reports event 2003.
        for (int i = 0; i < playerCount; i++) {

            itemLayouts[i].setVisibility(View.VISIBLE);

            resetItemViews(i);

            showLoading(i);
        }


        headIcon = (CircleImageView) findViewById(R.id.img_head_icon);

        LiveRoomUtils.loadUserHead(UserSession.getInstance().getSelfHeadpho(), headIcon, UserSession.getInstance().getUserSex());


        initGuideMask();


        // The close button only finishes the activity; onPause and onDestroy then stop the players
        // and the timer and release resources.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BlinddateVideoChatActivity.this.finish();

            }
        });

    }

    /**
     * True only when the running application's package name equals com.mm.yaoyiyao. This choice
     * selects the shake layout, and in onResume and onPause it also decides whether the shake
     * detector, the rocking animation and the vibrator are used.
     */
    public boolean isYaoyiyaoApp() {


        if ("com.mm.yaoyiyao".equals(MiChatApplication.getInstance().getPackageName())) {


            return true;

        } else {


            return false;
        }


    }


    /**
     * Wires the start button to a first list load, and wires each slot's close, video-tap and
     * voice buttons. The slot index is stored as each view's tag, so one listener body per kind
     * serves both slots.
     */
    public void bindClickListeners() {


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 0 with an empty room id: the results are appended to the pool and
                // refreshPlayList fills any empty slots, keeping the existing ones.
                loadLiveUserList(0, "");

            }
        });


        for (int i = 0; i < playerCount; i++) {

            // 关闭
            closeLayouts[i].setTag(i);

            videoViews[i].setTag(i);

            playVoiceLayouts[i].setTag(i);


            closeLayouts[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Log.i(logTag, "mCloseList index = " + view.getTag());

                    // Closing a slot skips to the next user: the voice and the stream stop, the
                    // slot goes back to loading, then the pool head is copied in and played. If
                    // the pool is empty, refillEntity changes nothing and startPlay restarts the
                    // same user's stream.
                    try {

                        int index = (int) view.getTag();

                        VoicePlayer2.stop();

                        playerControllers[index].stop();

                        hidePlayView(index);

                        showLoading(index);

                        resetItemViews(index);

                        refillEntity(index);

                        startPlay(index);

                        stopVoiceAnimation(index);


                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

            videoViews[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Log.i(logTag, "mPlayerViewList index = " + view.getTag());

                    // A tap records that slot's user as currentUserId and, if the id is non-empty,
                    // opens the call dialog with the slot's nickname, price and head photo. A slot
                    // with no entry makes the get throw, the exception is caught, and nothing
                    // happens.
                    try {

                        int index = (int) view.getTag();

                        currentUserId = currentEntities.get(index).getUserid();

                        if (!TextUtils.isEmpty(
                                currentEntities.get(index).getUserid())) {


                            showUserDialog(

                                    currentEntities.get(index).getNickname(),
                                    currentEntities.get(index).getPrice(),
                                    currentEntities.get(index).getHeadpho());


                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }
            });

            playVoiceLayouts[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // A missing url or a volume of 0 shows a toast and stops here. Otherwise any
                    // playing note is stopped and every slot's animation is reset, so only the
                    // tapped slot animates while its note plays.
                    try {

                        int index = (int) view.getTag();

                        String playVoiceUrl = currentEntities.get(index).getMemosound();

                        Log.i(logTag, "mPlayVoiceList voice url = " + playVoiceUrl);


                        if (StringUtils.isEmpty(playVoiceUrl)) {

                            ToastUtil2.show("对方未上传语音签名");

                            return;
                        }


                        int vol = VoicePlayer2.getVolume(audioManager);

                        if (vol <= 0) {
                            ToastUtil2.showShortImgToast("请调大音量后播放", R.drawable.toast_volume_icon);
                            return;
                        }

                        VoicePlayer2.stop();

                        for(int i = 0; i < playerCount; i++){

                            stopVoiceAnimation(i);

                        }


                        startVoiceAnimation(index);

                        playVoice(playVoiceUrl, index);


                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

        }

    }


    /**
     * Sets the window flags before the content view exists. It then reads the system status bar
     * height into statusBarHeight, falling back to 20 dp when the resource is missing or reports 0
     * or less.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {

        // 透明状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");


            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil
                        .dp2px(MiChatApplication.getInstance(),
                                20f);
            }
        } catch (Exception e) {

            Logger.error(e.getMessage());

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.blinddate_activity_live_take_two_audice;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    // 撩他
    public void reportCall(String toUserID, String nickName, String api) {

        // Starts a call with request code 1000 and the mode string "liveMode". The api argument is
        // the dialog's third value, which showUserDialog receives as the slot's head photo URL.
        CallLauncher.startCallSimple(this, 1000, toUserID, "liveMode", "", nickName, api);
    }


    /**
     * Fetches users for roomId and merges them into the pool. Type 0 keeps the current slots and
     * fills gaps. Type 1, sent after a shake, empties the slots first so refreshPlayList picks a
     * fresh pair from the pool head.
     */
    public void loadLiveUserList(final int type, final String roomId) {

        Log.i(logTag, "start getLiveUserList");


        LiveTakeTwoApi
                .getInstance()
                .getLiveUserList(roomId, new HttpCallback2<String>() {


                    @Override
                    public void onSuccess(String data) {

                        Log.i(logTag, "data = " + data);

                        // The no-match text is set before parsing, so it is already in place
                        // whenever the no-user layout is shown.
                        noticeText.setText("暂无匹配对象，到其它地方看看~");

                        try {

                            // A null parse result ends here with no view change. Any exception
                            // below, including one from a null data list, is caught by the outer
                            // catch.
                            LiveTakeTwoUserListJson obj = JsonUtils.fromJson(data, LiveTakeTwoUserListJson.class);

                            if (obj == null) {

                                return;
                            }


                            // Only a non-empty list switches from the start or no-user screen to
                            // the grid; an empty list leaves the views and the pool as they were.
                            if (obj.getData().size() > 0) {

                                startButton.setVisibility(View.GONE);

                                layoutGrid.setVisibility(View.VISIBLE);

                                layoutNoUser.setVisibility(View.GONE);

                                for (int i = 0; i < obj.getData().size(); i++) {


                                    LiveTakeTwoEntity liveTakeTwoEntity =
                                            new LiveTakeTwoEntity();

                                    liveTakeTwoEntity.setAge(obj.getData().get(i).getAge());

                                    liveTakeTwoEntity.setHeadpho(obj.getData().get(i).getHeadpho());

                                    liveTakeTwoEntity.setNickname(obj.getData().get(i).getNickname());

                                    liveTakeTwoEntity.setPrice(obj.getData().get(i).getPrice());

                                    liveTakeTwoEntity.setMemosound(obj.getData().get(i).getMemosound());

                                    // Every fetched user starts marked valid. Only a playback
                                    // failure or a leave event clears the flag, through
                                    // clearEntity.
                                    liveTakeTwoEntity.setUrlValid(true);

                                    liveTakeTwoEntity.setRoom_id(obj.getData().get(i).getRoom_id());

                                    // push_url arrives Base64-encoded. The decoded bytes become a
                                    // String in the platform default charset, which is stored as
                                    // the stream url that startPlay plays.
                                    byte[] raw = Base64Util.decodeToBytes(obj.getData().get(i).getPush_url());

                                    String url = new String(raw);

                                    Log.i(logTag, "getLiveUserList url =   " + url);

                                    liveTakeTwoEntity.setPush_url(url);

                                    liveTakeTwoEntity.setUserid(obj.getData().get(i).getUserid());

                                    liveTakeTwoEntities.add(liveTakeTwoEntity);

                                }


                                // Users already playing in a valid slot are dropped from the pool,
                                // so the same person is not queued for the other slot. Example:
                                // with slots A and B valid and a fetch returning A and C, only C
                                // from this batch stays in the pool.
                                for (int i = 0; i < currentEntities.size(); i++) {

                                    if (currentEntities.get(i).getUrlValid()) {

                                        removeFromLiveByUserId(
                                                currentEntities.get(i).getUserid()
                                        );
                                    }

                                }


                                // After a shake (type 1) the slots are emptied, so refreshPlayList
                                // takes its first branch and plays the first two pool entries. The
                                // result sound plays only while the screen is resumed.
                                if (type == 1) {

                                    if (currentEntities != null) {

                                        currentEntities.clear();
                                    }

                                    if (resumed) {

                                        ensureAudioFocus();
                                    }


                                }

                                refreshPlayList();

                            }

                            // getInvalidCount returns how many slots have a true url flag. With
                            // one, slots whose spinner is still visible are hidden so only the
                            // playing one shows; with two, both are shown. A count of zero leaves
                            // the item layouts untouched.
                            if (getInvalidCount() == 1 || getInvalidCount() == 2) {

                                try {

                                    if (getInvalidCount() == 0) {

                                        for (int i = getInvalidCount(); i < playerCount; i++) {

                                            itemLayouts[i].setVisibility(View.INVISIBLE);

                                        }

                                    } else if (getInvalidCount() == 1) {

                                        for (int i = 0; i < playerCount; i++) {

                                            if (loadingViews[i].getVisibility() == View.VISIBLE) {

                                                itemLayouts[i].setVisibility(View.INVISIBLE);

                                            } else {

                                                itemLayouts[i].setVisibility(View.VISIBLE);
                                            }

                                        }

                                    } else {

                                        for (int i = 0; i < playerCount; i++) {

                                            itemLayouts[i].setVisibility(View.VISIBLE);

                                        }
                                    }


                                } catch (Exception e) {

                                    e.printStackTrace();
                                }

                            }


                            Log.i("TAG", " current " + currentEntities.size()
                                    + " List " + liveTakeTwoEntities.size()
                                    + " Count " + getInvalidCount());


                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String message) {

                        Log.i(logTag, "getLiveUserList error type = " + type + message + "-" + errCode);


                        // A failed shake request still plays the result sound while resumed, as
                        // the success path does.
                        if (type == 1 && resumed) {

                            ensureAudioFocus();
                        }


                        // Codes -99 and -98 show the server message as it is. Code -1 passes the
                        // message through setNoticeText, which applies it only if TextValidator
                        // accepts it, and also stops every player and the poll timer. Other codes
                        // change nothing.
                        if (errCode == -99 || errCode == -98) {

                            noticeText.setText(message);

                        } else if (errCode == -1) {

                            setNoticeText(message);

                            stopAllPlayers();

                            stopPollTimer();

                        }

                    }

                });
    }

    /**
     * Creates one TXLivePlayer per slot with this activity as context and wraps it with the
     * matching video view. releaseResources later releases the wrappers and sets them to null.
     */
    public void initPlayers() {

        Log.i(logTag, "initConfig");

        for (int i = 0; i < playerCount; i++) {

            players[i] = new TXLivePlayer(this);

            playerControllers[i] = new PlayerWrapper(players[i], videoViews[i]);

        }

        Log.i(logTag, "freePrice = " + freePrice);

    }

    /**
     * Cancels any previous timer first, so repeated calls keep a single timer. The task runs on
     * the Timer's own thread and only posts messages; all view and list changes happen when
     * messageHandler handles them on the main looper.
     */
    public void startPollTimer() {

        stopPollTimer();

        pollTimer = new Timer();

        pollTimer.schedule(

                new TimerTask() {

                    @Override
                    public void run() {

                        Log.i(logTag, "currentLiveTakeTwoEntitiesList size = "
                                + currentEntities.size()
                                + " getInvalidCount = " + getInvalidCount());


                        // Any slot whose stream failed, or whose user left, is refilled from the
                        // head of the pool on the main thread via message 6, which also restarts
                        // playback.
                        // Nothing is refilled while the pool is empty, so the slot stays invalid
                        // until a later tick.
                        for (int i = 0; i < currentEntities.size(); i++) {

                            if (!currentEntities.get(i).getUrlValid()) {

                                Log.i(logTag, "find invalid url ");

                                if (liveTakeTwoEntities.size() > 0) {

                                    Message message = new Message();

                                    message.what = 6;

                                    Bundle bundle = new Bundle();

                                    bundle.putInt("index", i);

                                    message.setData(bundle);

                                    messageHandler.sendMessage(message);

                                }

                            }

                        }


                        // With no slots, or no playable slot, message 1 toggles between the grid
                        // and the no-user layout, using the parity of pollCount to alternate on
                        // each such tick.
                        if (currentEntities.size() == 0 || getInvalidCount() == 0) {

                            pollCount++;

                            messageHandler.sendEmptyMessage(1);

                        }


                        // Asks for more users when there are fewer than two slots or fewer than
                        // two pool entries and no shake is pending. req adds 2, 1 or 0 for each
                        // list, by how far it is below two, then doubles unless it is 4. Examples:
                        // 1 slot, 2 pooled gives 1 then 2; 0 slots, 1 pooled gives 3 then 6; 1 and
                        // 1 gives 2 then 4; both empty gives 4, kept as is.
                        if (currentEntities.size() < 2 || liveTakeTwoEntities.size() < 2) {

                            Log.i(logTag, "startMyTimer get  getLiveUserList shakeing = " + shaking);

                            if (!shaking) {

                                int req = 0;

                                if (currentEntities.size() == 0) {

                                    req = 2;

                                } else if (currentEntities.size() == 1) {

                                    req = 1;
                                }

                                if (liveTakeTwoEntities.size() == 0) {

                                    req = req + 2;

                                } else if (liveTakeTwoEntities.size() == 1) {

                                    req = req + 1;
                                }


                                if (req != 4) {

                                    req = req + req;
                                }


                                Message message = new Message();

                                message.what = 0;

                                Bundle bundle = new Bundle();

                                bundle.putInt("index", req);

                                message.setData(bundle);

                                messageHandler.sendMessage(message);
                            }


                        }


                    }

                }, 100, LiveConstants.retryIntervalMs
        );

    }

    /**
     * Fills the slots from the pool. With no slots, it takes up to the first two pool entries (the
     * same objects) and plays each. Otherwise it refills and restarts every invalid slot from the
     * pool head, then tops the slot list up toward two entries. Exceptions are caught, and any
     * slots not yet handled are skipped.
     */
    public void refreshPlayList() {

        try {

            if (currentEntities.size() == 0) {


                if (liveTakeTwoEntities.size() >= 2) {

                    for (int i = 0; i < 2; i++) {

                        currentEntities.add(liveTakeTwoEntities.get(i));

                    }


                } else {

                    for (int i = 0; i < liveTakeTwoEntities.size(); i++) {

                        currentEntities.add(liveTakeTwoEntities.get(i));

                    }

                }

                // Each user is removed from the pool before its startPlay, so a later refill
                // cannot pick someone who is already on screen.
                for (int i = 0; i < currentEntities.size(); i++) {

                    removeFromLiveByUserId(currentEntities.get(i).getUserid());

                    startPlay(i);
                }


            } else {


                for (int i = 0; i < currentEntities.size(); i++) {

                    if (!currentEntities.get(i).getUrlValid()) {

                        Log.i(logTag, "find invalid url ");


                        refillEntity(i);

                        startPlay(i);
                    }

                }


                // req is the last slot index the loop below may fill: 1 when someone is waiting, 0
                // otherwise.
                int req = 0;

                if (liveTakeTwoEntities.size() >= 1) {

                    req = 1;

                } else {

                    req = 0;

                }


                // The bound is inclusive. With one slot and pool [A, B], req is 1 and the loop
                // runs once for i = 1: it adds A, plays slot 1 and removes A, leaving [B]. With
                // two slots, or one slot and an empty pool, it adds nothing.
                for (int i = currentEntities.size(); i <= req; i++) {


                    currentEntities.add(liveTakeTwoEntities.get(0));

                    startPlay(i);

                    removeFromLiveByUserId(liveTakeTwoEntities.get(0).getUserid());

                }


            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * In Android's pattern form this waits 500 ms, vibrates 200 ms, pauses 500 ms and vibrates 200
     * ms, and repeat -1 plays it once. vibrator is only obtained in onResume for the shake
     * package; elsewhere it is null and the call throws into the catch.
     */
    public void vibrate() {

        try {

            long[] patter = {500, 200, 500, 200};

            vibrator.vibrate(patter, -1);


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Leave notices are ignored once the activity is finishing or destroyed; the check runs only
     * on API 18 and above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveUserEvent event) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }


        if (event == null) {

            return;
        }

        handleUserLeft(event.data);

    }

    /**
     * Reads "userid" from the event JSON. A missing or empty id does nothing, and malformed JSON
     * is caught. The user is removed from the pool; if they are on screen, that slot is stopped
     * and flagged invalid, then given the pool head and replayed while resumed.
     */
    public void handleUserLeft(String data) {

        try {

            String toUserId = "";

            JSONObject object = new JSONObject(data);

            if (object.has("userid")) {

                toUserId = object.getString("userid");

            }

            if (StringUtils.isEmpty(toUserId)) {

                return;
            }


            // removeFromLiveByUserId already drops every matching entry, so the first pass removes
            // this user from the pool and later passes find nothing.
            for (int i = 0; i < liveTakeTwoEntities.size(); i++) {

                removeFromLiveByUserId(toUserId);

            }


            int willDelIndex = -1;

            for (int i = 0; i < currentEntities.size(); i++) {

                // Only the first slot holding this id is handled; removeDuplicates keeps the two
                // slots from holding the same user.
                if (currentEntities
                        .get(i)
                        .getUserid()
                        .equals(toUserId)) {

                    willDelIndex = i;

                    Log.i(logTag, "find will del index = " + willDelIndex);

                    break;
                }

            }


            if (willDelIndex != -1) {


                stopPlayer(willDelIndex);

                clearEntity(willDelIndex);


                if (liveTakeTwoEntities.size() > 0) {


                    refillEntity(willDelIndex);


                    if (resumed) {

                        startPlay(willDelIndex);
                    }


                } else {


                    // With no one waiting, the slot stays flagged invalid and keeps its spinner
                    // until a poll tick's message 6 refills it.
                    clearEntity(willDelIndex);
                }


            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * When both slots hold the same user id, the second slot entry is dropped, leaving one. Every
     * remaining slot user is then removed from the pool so none is queued again. A null user id
     * throws, and the catch skips the rest.
     */
    public void removeDuplicates() {


        try {

            if (currentEntities.size() == 2) {

                String id1 = currentEntities.get(0).getUserid();

                String id2 = currentEntities.get(1).getUserid();

                if (id1.equals(id2)) {


                    currentEntities.remove(1);
                }

            }


            for (int i = 0; i < currentEntities.size(); i++) {

                removeFromLiveByUserId(currentEntities.get(i).getUserid());

            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Creates the detector once; later calls return while one exists, and stopShakeDetector sets
     * it to null so the next onResume builds a fresh one. A shake clears the slots and pauses
     * detection, then after LiveConstants.pollIntervalMs detection resumes and message 2 fetches a
     * new pair.
     */
    public void startShakeDetector() {


        try {

            if (shakeDetector != null) {

                return;
            }

            shakeDetector = new ShakeDetector(this);

            shakeDetector

                    .setShakeListener(new ShakeDetector.ShakeListener() {

                        @Override
                        public void onShake() {


                            Log.i(logTag, " shake start");

                            stopAllPlayers();

                            if (currentEntities != null) {

                                currentEntities.clear();
                            }


                            // Detection stays off during the delay and the runnable restarts it,
                            // so a second shake cannot trigger another refetch in the meantime.
                            shakeDetector.stop();


                            // Plays the shake effect unless VoicePlayer2 reports a sound already
                            // playing.
                            ensureSpeakerRoute();


                            vibrate();

                            // Set after the slots are cleared, so the poll timer sends no list
                            // request during the delay. The runnable resets it after queuing
                            // message 2.
                            shaking = true;


                            new Handler().postDelayed(new Runnable() {

                                public void run() {

                                    if (vibrator != null) {

                                        vibrator.cancel();
                                    }


                                    // onPause may have stopped the detector and set it to null
                                    // during the delay, so it is checked before restarting.
                                    if (shakeDetector != null) {

                                        shakeDetector.start();
                                    }


                                    messageHandler.sendEmptyMessage(2);

                                    shaking = false;

                                }

                            }, LiveConstants.pollIntervalMs);


                        }


                    });


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Returns the number of slots whose url flag is true, that is, slots holding a playable user.
     * An exception mid-loop returns the count reached so far.
     */
    public int getInvalidCount() {

        int count = 0;

        try {

            for (int i = 0; i < currentEntities.size(); i++) {

                if (currentEntities.get(i).getUrlValid() != false) {

                    count++;

                }

            }


        } catch (Exception e) {

            e.printStackTrace();
        }


        return count;
    }

    /**
     * Decides what to keep after a pause, based on the time since pauseTime. Up to 5 s nothing
     * changes. Over 5 s and up to 30 s, the slots are emptied and refilled from the pool. Over 30
     * s, both lists are dropped, so the next poll tick sees both empty and requests users.
     * Example: a 12 s pause gives 12000 ms, so the slots are refilled.
     */
    public void clearCurrentPlayList() {

        try {

            long time = System.currentTimeMillis() - pauseTime;

            Log.i(logTag, "clearCurrentPlayList = " + time);

            if (time > 5000 && time <= 30000) {


                if (currentEntities.size() > 0) {

                    currentEntities.clear();

                    refreshPlayList();

                    Log.i(logTag, "clear current data");

                }


            } else if (time > 30000) {


                Log.i(logTag, "clear all data");

                currentEntities.clear();

                liveTakeTwoEntities.clear();


            }


        } catch (Exception e) {


            e.printStackTrace();
        }


    }

    /**
     * Each field is written back with its own value, so the only net change is the url flag set to
     * false. The slot keeps its user data, and refreshPlayList, the poll timer and
     * refreshCurrentList treat it as invalid. An out-of-range position is caught.
     */
    public void clearEntity(int position) {

        try {

            LiveTakeTwoEntity entity = currentEntities.get(position);

            currentEntities.get(position).setUserid(entity.getUserid());

            currentEntities.get(position).setPush_url(entity.getPush_url());

            currentEntities.get(position).setPrice(entity.getPrice());

            currentEntities.get(position).setNickname(entity.getNickname());

            currentEntities.get(position).setHeadpho(entity.getHeadpho());

            currentEntities.get(position).setAge(entity.getAge());

            currentEntities.get(position).setMemosound(entity.getMemosound());

            currentEntities.get(position).setUrlValid(false);

            currentEntities.get(position).setRoom_id(entity.getRoom_id());


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and calls reportCall with
     * currentUserId as it stands when confirm is pressed, plus the nickname and the third value
     * captured here.
     */
    public void showUserDialog(final String nickName, String price, final String api) {

        new CallDialog(
                this,
                R.style.CustomNewDialog,
                nickName,
                price,
                api,
                new CallDialog.CallDialogListener() {

                    @Override
                    public void onCancel(Dialog cDlg) {

                        if (cDlg != null) {
                            cDlg.dismiss();
                        }
                    }

                    @Override
                    public void onConfirm(Dialog cDlg) {

                        if (cDlg != null) {
                            cDlg.dismiss();
                        }


                        reportCall(currentUserId, nickName, api);

                    }

                }).show();

    }

    // 显示提示框
    public void showFollowDialog(String title, String message) {
        // The follow prompt shown after a call-busy event of type 5. Pressing the left button
        // follows currentUserId; the other button only dismisses.
        final ChoiceDialog dialog = new ChoiceDialog(this,
                R.style.CustomDialog, message,
                new ChoiceDialog.ButtonClickListener() {

                    @Override
                    public void onButtonClick(Dialog dlg, boolean bLeft) {
                        if (bLeft) {

                            dlg.dismiss();

                            followUser(currentUserId);

                        } else {


                            dlg.dismiss();
                        }
                    }
                });

        dialog.builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText("关注")
                .setCancelText("取消").setTitleText(title).show();
    }

    /**
     * A null id returns at once. Otherwise the request carries AccountManager's summary. On
     * success it records follow state "Y" in UserInfoCache for that id and toasts the returned
     * data; on failure it toasts a network message for -1 and the server message for any other
     * code.
     */
    public void followUser(final String toUserId) {

        if (toUserId == null) {
            return;
        }

        new UserApi2().followUser(
                AccountManager.getInstance().getSummary(), toUserId,
                new HttpCallback2<String>() {

                    @Override
                    public void onSuccess(String data) {


                        UserInfoCache.setFollowState(toUserId, "Y");

                        ToastUtil2.show(data);

                        Log.i(logTag, "followFriend onSuccess");

                    }

                    @Override
                    public void onFail(int errCode, String message) {

                        Log.i(logTag, "followFriend error");

                        if (errCode == -1) {

                            ToastUtil2.show("网络连接失败");

                        } else {

                            ToastUtil2.show(message);
                        }

                    }

                });
    }

    /**
     * Returns a slot to its bare state. The head view becomes INVISIBLE rather than GONE, so it
     * keeps its space in the layout. An out-of-range index is caught.
     */
    public void resetItemViews(int index) {

        try {

            closeLayouts[index].setVisibility(View.GONE);

            ageViews[index].setVisibility(View.GONE);

            nicknameViews[index].setVisibility(View.GONE);

            priceViews[index].setVisibility(View.GONE);

            priceLayouts[index].setVisibility(View.GONE);

            videoViews[index].setVisibility(View.GONE);

            playVoiceLayouts[index].setVisibility(View.GONE);

            headViews[index].setVisibility(View.INVISIBLE);

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void stopVoiceAnimation(int index) {

        // Animation changes are posted as message 5 (starting uses 4) with the slot in the bundle,
        // so they run on the main looper even when called from the voice player's callbacks.
        Message msg = new Message();

        msg.what = 5;

        Bundle bundle = new Bundle();

        bundle.putInt("index", index);

        msg.setData(bundle);

        messageHandler.sendMessage(msg);

    }

    public void startVoiceAnimation(int index) {

        Message msg = new Message();

        msg.what = 4;

        Bundle bundle = new Bundle();

        bundle.putInt("index", index);

        msg.setData(bundle);

        messageHandler.sendMessage(msg);

    }

    /**
     * VoicePlayer2.play runs on a new thread, and its error and completion callbacks reset the
     * slot's animation through the handler. The catch covers only creating and starting the
     * thread; failures inside the thread do not reach it.
     */
    public void playVoice(String url, int index) {

        try {

            new Thread(new Runnable() {


                @Override
                public void run() {


                    VoicePlayer2.play(url, index, new VoicePlayListener() {

                                @Override
                                public void onError(int index) {

                                    Log.i(logTag, "play error" + index);

                                    stopVoiceAnimation(index);
                                }

                                @Override
                                public void onComplete(int index) {

                                    Log.i(logTag, "play compelte index = " + index);

                                    stopVoiceAnimation(index);
                                }

                            }
                    );

                }
            }).start();


        } catch (Exception e) {

            e.printStackTrace();

            VoicePlayer2.stop();

            for(int i = 0; i < playerCount; i++){

                stopVoiceAnimation(i);

            }


        }

    }


    public void clearViewAnimation(View view) {

        try {

            if (view != null) {

                view.clearAnimation();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Rocks the view between 0 and 30 degrees about its centre, 800 ms each way, reversing with no
     * end and with acceleration. Fill-after keeps the last angle, and clearViewAnimation stops the
     * motion in onPause.
     */
    public void startRotateAnimation(View view) {


        try {

            Animation rotateAnimation = new RotateAnimation(

                    0.0f, 30.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            rotateAnimation.setFillAfter(true);

            rotateAnimation.setDuration(800);

            rotateAnimation.setRepeatCount(Animation.INFINITE);

            rotateAnimation
                    .setRepeatMode(Animation.REVERSE);

            rotateAnimation
                    .setInterpolator(new AccelerateInterpolator());

            if (view != null) {
                view.startAnimation(rotateAnimation);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * The status view's background must be an AnimationDrawable. It is stored for messages 4 and 5
     * and set to frame 1 as the idle picture; any other background type throws a
     * ClassCastException, which is caught.
     */
    public void initVoiceAnimation(int index) {


        if (voiceAnimations == null) {

            return;
        }


        try {

            voiceAnimations[index] = (AnimationDrawable) voiceStatusViews[index].getBackground();
            voiceAnimations[index].selectDrawable(1);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    public void showLoading(int index) {


        try {

            // Both the visibility and the indicator's own show call are set; hideLoading reverses
            // both.
            loadingViews[index].setVisibility(View.VISIBLE);

            loadingViews[index].show();


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void hideLoading(int index) {


        try {

            loadingViews[index].setVisibility(View.GONE);

            loadingViews[index].hide();


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void showPlayView(int index) {


        try {

            videoViews[index].setVisibility(View.VISIBLE);

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void hidePlayView(int index) {


        try {

            videoViews[index].setVisibility(View.GONE);

        } catch (Exception e) {


            e.printStackTrace();

            Log.i(logTag, "hidePlayView index = " + e.toString());
        }


    }


    /**
     * Copies the pool head's fields into the existing slot object instead of replacing it, marks
     * the slot valid and removes that user from the pool. Example: slot 0 invalid with pool [C, D]
     * means slot 0 takes C's data and the pool becomes [D]. With an empty pool nothing changes,
     * and the loops below only log.
     */
    public void refillEntity(int position) {

        try {

            if (liveTakeTwoEntities.size() > 0) {

                LiveTakeTwoEntity newEntity = liveTakeTwoEntities.get(0);

                currentEntities.get(position).setUserid(newEntity.getUserid());

                currentEntities.get(position).setPush_url(newEntity.getPush_url());

                currentEntities.get(position).setPrice(newEntity.getPrice());

                currentEntities.get(position).setNickname(newEntity.getNickname());

                currentEntities.get(position).setHeadpho(newEntity.getHeadpho());

                currentEntities.get(position).setAge(newEntity.getAge());

                currentEntities.get(position).setMemosound(newEntity.getMemosound());

                currentEntities.get(position).setUrlValid(true);

                currentEntities.get(position).setRoom_id(newEntity.getRoom_id());


                removeFromLiveByUserId(newEntity.getUserid());


                for (int i = 0; i < currentEntities.size(); i++) {

                    Log.i(logTag, "currentLiveTakeTwoEntitiesList add " + currentEntities.get(i).getUserid());
                }


                for (int i = 0; i < liveTakeTwoEntities.size(); i++) {

                    Log.i(logTag, "liveTakeTwoEntitiesList remove " + liveTakeTwoEntities.get(i).getUserid());

                }


            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Plays slot index from its current entity and returns without effect while paused. On event
     * 2003 the callback shows the video. On -2301, -2303, 3005 or 2103 it reports the stream to
     * the server, then stops the slot and flags it invalid for the poll timer to refill. A false
     * result from the wrapper, or any exception, stops and flags the slot the same way.
     */
    public void startPlay(int index) {


        try {

            if (!resumed) {

                return;

            }


            // The loading state is set before the validity check, so an invalid slot shows a
            // spinner and no video.
            showLoading(index);

            hidePlayView(index);


            LiveTakeTwoEntity entity = currentEntities.get(index);


            if (!entity.getUrlValid()) {

                Log.i(logTag, " startPlay invalid url return");

                return;
            }


            showItem(index, entity);

            Log.i(logTag, "------startPlay----|" + entity.getUserid());

            boolean ret = playerControllers[index].startPlay(entity.getPush_url(), index, entity,


                    new PlayerCallback() {


                        @Override
                        public void onPlayEvent(int event, Bundle bundle, int index, LiveTakeTwoEntity playEntity) {

                            Log.i(logTag, "event = " + event
                                    + " playIndex = " + index + " desrc = " + bundle.getString("EVT_MSG")
                            );


                            if (event == 2003) {

                                showPlayView(index);

                                hideLoading(index);


                            } else if (event == -2301 || event == -2303 || event == 3005 || event == 2103) {


                                try {


                                    // The status query's outcome is only logged; the slot is
                                    // stopped and flagged whether or not it succeeds.
                                    Log.i(logTag, " room_id " + playEntity.room_id + " user_id " + playEntity.userid);

                                    LiveTakeTwoApi
                                            .getInstance()

                                            .queryPullStreamStatus(playEntity.userid, playEntity.room_id, new HttpCallback2<String>() {
                                                @Override
                                                public void onSuccess(String data) {

                                                    Log.i(logTag, "liveTakeTwoPullStreamStatus onSuccess  data :" + data);

                                                }

                                                @Override
                                                public void onFail(int errCode, String message) {

                                                    Log.i(logTag, "liveTakeTwoPullStreamStatus onFail message :" + message);

                                                }
                                            });


                                } catch (Exception e) {

                                    e.printStackTrace();
                                }


                                stopPlayer(index);

                                clearEntity(index);
                            }


                        }
                    }
            );

            if (!ret) {

                stopPlayer(index);

                clearEntity(index);
            }


        } catch (Exception e) {

            e.printStackTrace();

            Log.i(logTag, "startPlay Exception =" + e.toString());

            stopPlayer(index);

            clearEntity(index);

        }

    }

    /**
     * Shows the slot's details and loads its head photo. The voice button appears only when the
     * user has a voice-note url, and the status animation is reset to its idle frame.
     */
    public void showItem(int position, LiveTakeTwoEntity entity) {


        try {

            closeLayouts[position].setVisibility(View.VISIBLE);

            priceLayouts[position].setVisibility(View.VISIBLE);

            ageViews[position].setVisibility(View.VISIBLE);

            nicknameViews[position].setVisibility(View.VISIBLE);

            priceViews[position].setVisibility(View.VISIBLE);

            headViews[position].setVisibility(View.VISIBLE);

            loadHeadImage(entity.getHeadpho(), headViews[position]);

            if (!StringUtils.isEmpty(entity.getMemosound())) {

                playVoiceLayouts[position].setVisibility(View.VISIBLE);

            } else {

                playVoiceLayouts[position].setVisibility(View.GONE);
            }


            ageViews[position].setText(entity.getAge());

            nicknameViews[position].setText(entity.getNickname());

            priceViews[position].setText(entity.getPrice());


            initVoiceAnimation(position);


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Shows the close button and the three text fields without changing their text, and leaves the
     * price layout, head and voice button as they are.
     */
    public void showItemPlaceholder(int position) {


        try {

            closeLayouts[position].setVisibility(View.VISIBLE);

            ageViews[position].setVisibility(View.VISIBLE);

            nicknameViews[position].setVisibility(View.VISIBLE);

            priceViews[position].setVisibility(View.VISIBLE);


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Leaves the current notice in place when TextValidator rejects the text.
     */
    public void setNoticeText(String text) {


        try {


            if (TextValidator.isValid(text)) {

                noticeText.setText(text);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Stops the slot's stream and returns its views to loading. The slot's entity is not changed,
     * so callers that want a refill also call clearEntity.
     */
    public void stopPlayer(int index) {


        resetItemViews(index);

        showLoading(index);

        playerControllers[index].stop();

    }

    public void ensureSpeakerRoute() {

        if (VoicePlayer2.isPlaying() == false) {

            VoicePlayer2.play(VoicePlayer2.SHAKE_EFFECT);

        }

    }

    /**
     * Same check as ensureSpeakerRoute but plays the result effect; it is called after a type 1
     * list load or failure while resumed.
     */
    public void ensureAudioFocus() {

        if (VoicePlayer2.isPlaying() == false) {

            VoicePlayer2.play(VoicePlayer2.RESULT_EFFECT);
        }

    }

    /**
     * Cancels and clears the timer and resets pollPeriod. A null timer makes this a no-op, so
     * onPause, the background event and a -1 failure can all call it in any order.
     */
    public void stopPollTimer() {


        try {

            if (pollTimer != null) {
                pollTimer.cancel();

                pollTimer = null;

                pollPeriod = LiveConstants.retryIntervalMs;

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void stopShakeDetector() {


        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }

    }

    /**
     * Stops each slot that has an entity, then drops a duplicate second slot and removes slot
     * users from the pool. Slots at or beyond currentEntities.size() are not touched.
     */
    public void stopAllPlayers() {


        try {

            for (int i = 0; i < currentEntities.size(); i++) {

                stopPlayer(i);

            }

            removeDuplicates();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void removeFromLiveByUserId(String userId) {


        try {

            // Removal goes through the iterator so the list can shrink while it is being scanned.
            // A pool entry with a null user id throws, and the catch ends the scan early.
            for (Iterator<LiveTakeTwoEntity> ite = liveTakeTwoEntities.iterator(); ite.hasNext(); ) {

                LiveTakeTwoEntity liveTakeTwoEntity = ite.next();

                if (liveTakeTwoEntity.getUserid().equals(userId)) {

                    ite.remove();

                }

            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void removeCurrentByUserId(String userId) {

        try {

            // Removing a slot entry shifts later entries down one index, so the slot's views then
            // show the next user when refreshCurrentList's startPlay loop runs.
            for (Iterator<LiveTakeTwoEntity> ite = currentEntities.iterator(); ite.hasNext(); ) {

                LiveTakeTwoEntity liveTakeTwoEntity = ite.next();

                if (liveTakeTwoEntity.getUserid().equals(userId)) {

                    ite.remove();

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Runs on resume: removes a duplicate slot, drops slots whose url flag is false, then restarts
     * every remaining slot's stream, since onPause stopped them all.
     */
    public void refreshCurrentList() {

        try {

            removeDuplicates();

            for (int i = 0; i < currentEntities.size(); i++) {

                if (!currentEntities.get(i).getUrlValid()) {

                    removeCurrentByUserId(currentEntities.get(i).getUserid());

                }

            }

            for (int i = 0; i < currentEntities.size(); i++) {

                startPlay(i);

            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEndEvent event) {

        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            if (isFinishing() || isDestroyed()) {
                return;
            }

        }


        if (event == null) {

            return;

        }


        // Stops every slot's player without touching the slot entries or views. Exceptions, such
        // as one from a wrapper already released and set to null, are ignored.
        try {

            for (int i = 0; i < playerCount; i++) {

                playerControllers[i].stop();
            }


        } catch (Exception e) {
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallBusyEvent event) {

        Log.i(logTag, "onEventBus LiveTakeTwoCallBusy");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }


        if (event == null) {

            return;
        }


        // Only type 5 is handled, and only while resumed. The follow dialog then acts on
        // currentUserId, the last tapped user.
        if (event.type == 5) {

            if (resumed) {

                showFollowDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");

            }


        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AppForegroundEvent event) {


        // A background event stops the timer and all players, and a null event only stops the
        // timer. A foreground event does nothing here; onResume restarts playback.
        try {
            if (event != null) {

                if (!event.foreground) {

                    Log.i(logTag, "is background");

                    stopPollTimer();

                    stopAllPlayers();

                }

            } else {


                Log.i(logTag, "foreground");

                stopPollTimer();

            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // After the base destroy, removeOldest is called on AccountManager, and releaseResources
        // unregisters from EventBus and releases the players.
        AccountManager.getInstance().removeOldest();


        releaseResources();


    }

    public void releaseResources() {

        try {

            //注销EventBus
            EventBus.getDefault().unregister(this);


            for (int i = 0; i < playerCount; i++) {

                playerControllers[i].release();

                playerControllers[i] = null;
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // resumed is cleared before the players stop, so any startPlay reached in between returns
        // early. pauseTime feeds clearCurrentPlayList; in the shake package the detector and the
        // rocking animation stop too.
        resumed = false;


        try {

            pauseTime = System.currentTimeMillis();

            stopAllPlayers();


            stopPollTimer();

            if (isYaoyiyaoApp()) {

                stopShakeDetector();


                clearViewAnimation(img_shake_animal);


            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Set first because startPlay, reached through clearCurrentPlayList and
        // refreshCurrentList, does nothing without it. The timer's first tick comes 100 ms later,
        // and its messages run on this same main looper after onResume returns.
        resumed = true;


        try {


            shaking = false;


            if (isYaoyiyaoApp()) {


                startShakeDetector();


                startRotateAnimation(img_shake_animal);


                if (vibrator == null) {

                    vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                }


            }


            resumeCount++;


            clearCurrentPlayList();

            startPollTimer();


            refreshCurrentList();

            // Any voice note from before the pause is stopped and every slot's animation is reset
            // to idle.
            VoicePlayer2.stop();


            for(int i = 0; i < playerCount; i++){

                stopVoiceAnimation(i);

            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Dispatches on msg.what for work posted by the poll timer, the shake runnable and the voice
     * callbacks, all on the application's main looper. The slot or request number travels in the
     * "index" extra; empty messages get an empty bundle and read it as 0.
     */
    public Handler messageHandler = new Handler(MiChatApplication
            .getInstance().getMainLooper()) {

        public void handleMessage(Message msg) {

            //接受message携带的对象。
            Bundle bundle = msg.getData();

            int index = bundle.getInt("index");


            switch (msg.what) {

                case 0:


                    // index here is the req value from the poll timer, sent as the roomId string;
                    // for example, "4" when both lists are empty.
                    loadLiveUserList(0, String.valueOf(index));


                    break;

                case 1:


                    // Even counts show the no-user layout and odd counts show the grid, so
                    // consecutive empty ticks alternate between the two.
                    if (pollCount % 2 == 0) {

                        layoutGrid.setVisibility(View.GONE);

                        layoutNoUser.setVisibility(View.VISIBLE);
                    } else {

                        layoutGrid.setVisibility(View.VISIBLE);

                        layoutNoUser.setVisibility(View.GONE);

                    }


                    break;

                case 2:


                    loadLiveUserList(1, "");


                    break;


                case 3:


                    try {

                        // Only slot 0 has its video view removed; other indices are only logged.
                        if (index < 1) {


                            videoViews[index].removeVideoView();
                        }


                        Log.i(logTag, "handler index =" + index);

                    } catch (Exception e) {

                        e.printStackTrace();


                        Log.i(logTag, "HANDER 3 EXCEPTON = " + e.toString());
                    }


                    break;


                case 4:


                    try {

                        if (voiceAnimations != null) {

                            voiceAnimations[index].start();

                        }

                    } catch (Exception e) {

                        e.printStackTrace();


                        Log.i(logTag, "HANDER 4 EXCEPTON = " + e.toString());
                    }


                    break;


                case 5:


                    try {

                        if (voiceAnimations != null) {

                            voiceAnimations[index].stop();

                            // Frame 1 is the same idle picture that initVoiceAnimation sets.
                            voiceAnimations[index].selectDrawable(1);


                        }

                    } catch (Exception e) {

                        e.printStackTrace();


                        Log.i(logTag, "HANDER 5 EXCEPTON = " + e.toString());
                    }


                    break;


                case 6:

                    // Re-checked because several ticks can queue message 6 for one slot, and an
                    // earlier message or a leave event may already have refilled it. startPlay
                    // runs either way, so a slot that is already valid is restarted.
                    if (index < currentEntities.size() && !currentEntities.get(index).getUrlValid()) {

                        refillEntity(index);
                    }

                    startPlay(index);

                    break;
            }


            super.handleMessage(msg);
        }

    };


    /**
     * These static accessors give other code read and write access to private state.
     * getCurrentEntities and getLiveEntities return the lists themselves, so changes made through
     * them affect playback here.
     */
    public static String getLogTag(BlinddateVideoChatActivity dlActivity) {

        return dlActivity.logTag;

    }


    public static String getCurrentUserId(BlinddateVideoChatActivity dlActivity) {

        return dlActivity.currentUserId;

    }


    public static String setCurrentUserId(BlinddateVideoChatActivity dlActivity, String userId) {

        dlActivity.currentUserId = userId;

        return dlActivity.currentUserId;

    }


    public static List getCurrentEntities(BlinddateVideoChatActivity dlActivity) {

        return dlActivity.currentEntities;

    }


    public static List getLiveEntities(BlinddateVideoChatActivity dlActivity) {

        return dlActivity.liveTakeTwoEntities;

    }


    public static boolean isResumed(BlinddateVideoChatActivity dlActivity) {

        return dlActivity.resumed;


    }

    /**
     * Loads a head photo with Glide at high priority, with no crossfade and no memory cache. The
     * final resource is cached on disk, and a default picture appears on error.
     */
    public static void loadHeadImage(String url, ImageView imgView) {


        try {

            Glide.with(imgView.getContext())
                    .load(url)
                    .error(R.drawable.shanlian_default_woman)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgView);
        } catch (Exception e) {


            e.printStackTrace();

        }

    }
}
