/*
 * Runs the anchor's side of a live broadcast on a Zego live room. A setup panel collects a cover
 * photo, title, protocol consent, beauty settings, sticker text and a share target, and
 * checkAndStartLive gates going live on those inputs before startLiveRoom begins publishing. Once
 * live, the ViewLive widgets in viewLiveList form a pool, and the publish, play, removal and
 * lookup methods all find their target by stream ID in it. Remote stream, user, phone-call and
 * EventBus callbacks feed that pool and the PK score and rank-head views. initEvents reads
 * roomContainerView and liveRoom, which initView sets, and releaseRoom undoes the registrations
 * those two make.
 */
package com.mm.michat.zego.base;


import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LivePKRandListHeadView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.model.UploadLiveResultEntity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.home.ui.widget.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.mm.michat.zego.widgets.usertags.GifView;
import com.mob.tools.gui.RoundRectLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zego.zegoavkit2.camera.ZegoCamera;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.AppUtils;
import unnamed.BusEvent;
import unnamed.ClickThrottle;
import unnamed.DensityUtil;
import unnamed.EnvUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.KeyboardUtil;
import unnamed.KeyboardWatcher;
import unnamed.LiveMessageSender;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomState;
import unnamed.LiveRoomUtils;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.PlayerManager;
import unnamed.PlayerStateEvent;
import unnamed.QqShare;
import unnamed.QzoneSharer;
import unnamed.AnimationUtil;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.ShareListener;
import unnamed.ShareParams;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.WechatShare;
import unnamed.ZegoManager;

public abstract class BaseLiveActivity extends AbsBaseLiveActivity implements View.OnClickListener {
    /**
     * Static handle assigned to this in initView, so it points at the most recently initialized
     * screen; nothing in this class clears it.
     */
    public static BaseLiveActivity instance;

    /**
     * Prefix for logInfo messages about this device's own publishing.
     */
    public static final String SELF_TAG = "MySelf";

    public static final int MODE_PK = 2;

    /**
     * Sample rate written into every AuxData that buildAuxData returns, which also always declares
     * two channels.
     */
    public static final int SAMPLE_RATE = 44100;


    public TextureView previewView;

    public String tag = this.getClass().getSimpleName();
    /**
     * PCM asset stream opened lazily by buildAuxData and read chunk by chunk; it is closed and set
     * back to null at end of stream, so the next call reopens it from the start.
     */
    public InputStream pcmStream = null;
    // all the ViewLive in this list, you should: viewLiveList.add(...)
    public LinkedList<ViewLive> viewLiveList = new LinkedList<>();

    /**
     * publishParams and publishFlag are passed unchanged as the last two arguments of both
     * startPublishing calls in this class.
     */
    public String publishParams = null;
    public String publishStreamId = null;
    /**
     * Set by onPublishStarted and cleared by onPublishStopped; stopPublishStream does nothing
     * unless it is true, so repeated stop calls are harmless.
     */
    public boolean publishing = false;
    /**
     * cameraEnabled and micEnabled are applied only by startPublishing; startPublishWithPreview
     * always turns both devices on.
     */
    public boolean cameraEnabled = true;
    public boolean micEnabled = true;
    /**
     * When false, buildAuxData returns null without touching the PCM asset.
     */
    public boolean useAuxAudio = false;
    /**
     * Gates tap-to-focus on bigViewLive; while false the touch listener returns false and the
     * touch is not consumed.
     */
    public boolean focusEnabled = false;
    /**
     * Raised by onPlayStarted and lowered by both onPlayStreamStopped and onPlayStopped.
     */
    public int streamCount = 0;
    /**
     * Set when the phone rings so that the idle state resumes the paused module only after a ring
     * was seen.
     */
    public boolean callRinging = false;

    public ZegoLiveRoom liveRoom = null;
    public String currentStreamId = null;

    public PhoneStateListener phoneStateListener = null;

    public List<ZegoStreamInfo> streamInfos = new ArrayList<>();
    public String pendingStreamId = null;
    public int publishFlag = 0;
    public int pendingCount = 0;

    /**
     * Room member list kept by onUserUpdate: replaced on a full update, then grown and shrunk per
     * user flag.
     */
    public List<ZegoUserState> userStates = new ArrayList<>();

    /**
     * Twenty-one levels in steps of 0.10; index i holds (i - 10) / 10, so index 10 is 0.00 and
     * index 20 is 1.00.
     */
    public float[] beautyLevels = new float[]{-1.00f, -0.90f, -0.80f, -0.70f, -0.60f, -0.50f, -0.40f, -0.30f, -0.20f, -0.10f, 0.00f, 0.10f,
            0.20f, 0.30f, 0.40f, 0.50f, 0.60f, 0.70f, 0.80f, 0.90f, 1.00f};
    public int selectedIndex = -1;


    // ***************************************************************
    public int roomMode;
    /**
     * Holds the room views and room data that this class and other room code share, such as the
     * drawer, chat keyboard, info layouts and share info.
     */
    public LiveRoomState liveRoomState = LiveRoomState.create();


    // PK相关参数
    public RelativeLayout pkProgressLayout;
    public ProgressBar pkProgressBar;
    /**
     * Width in pixels of one progress unit of pkProgressBar, computed once after the bar's first
     * layout; until then it stays 0, so the PK gif is not shifted.
     */
    private float pkBarUnit;
    public   TextView mineAnchorText,otherAnchorText;
    public    GifView pkGifView;
    public   ViewLive pkAnchor1View,pkAnchor2View,bigViewLive;
    public  TXCloudVideoView  txCloudView;
    public  ImageView myHostResultImage,  otherPkResultImage,  pkPeaceImage, pkFollowImage;
    public  CircleImageView pkFollowHead;
    public  RelativeLayout liveDisplayLayout, pkFollowLayout, pkRankSubLayout,addCoverLayout;
    public  RoundRectLayout modifyCoverLayout;
    public  LinearLayout pkViewListLayout;
    public  TextureView videoView;
    /**
     * Last scores shown; updatePkScore never shows a smaller value than these, and resetPkScore
     * sets both back to 0.
     */
    public  int pkLeftScore,pkRightScore;
    public     TextView followNicknameText;
    public boolean pkStarted = false;
    public final int PK_WIN = 3;
    public final int PK_LOSE = 4;
    public final int PK_DRAW = 5;
    private RelativeLayout rankHeadLayout;
    public  VerticalViewPager viewPager;


    public FragmentManager fragmentManager;

    public  View pcBgView;
    public String AUDIO_LINK_KEY = "audio_link";

    public  FrameLayout fragmentContainer;
    public  RelativeLayout roomContainerView;

    public  boolean showPkRankList = false;
    /**
     * While true, setPkRankHeads returns before touching the rank heads, leaving what is already
     * shown.
     */
    private boolean switchingPk = false;


    /**
     * PK states passed in as pkState; updatePkResultView and updatePkScore compare against these
     * values to pick which views to show.
     */
    public int STATE_SINGLE = 1;
    public int STATE_MATCHED = 2;
    public int STATE_OTHER = 3;
    public int STATE_NONE = -1;


    private ImageView wechatShareImage, friendsShareImage,qqShareImage,qizeShareImage;
    private LinearLayout shareTipLayout,   stickersContentLayout,otherAnchorLayout,leftRankLayout,rightRankLayout;
   private TextView shareTipText,   stickersText;
   private RelativeLayout beautyView,  stickersRoot, stickersBgLayout,beautyContainer;
    private ImageView  beautyImage,closeStickersImage;
    private  EditText stickersEdit;
    private RoundButton  startButton;
    private LinearLayout stickersLayout;
    private boolean stickersOpen;
    /**
     * Stream ID of the latest audio-link stream seen by onStreamsAdded.
     */
    public String audioLinkStreamId = "";

    /**
     * Once true, initEvents skips the setup panel and enterLiveRoom returns at once.
     */
    public boolean roomEntered = false;// 是否进入直播间
    public boolean wechatInstalled = false;//是否安装微信
    public boolean qqInstalled = false;//是否安装qq
    /**
     * onClick toggles this: tapping the selected target again resets it to 0, and a target whose
     * app is missing also resets it to 0.
     */
    private int shareType = 0;//0没分享 1微信好友 2微信朋友圈 3qq 4qq空间
    /**
     * 开播设置界面
     */
    public ImageView backImage;
    public TextView coverStatusText, protocolText;
    public ImageView coverImage,  addCoverImage;
    public CheckBox protocolCheckBox;
    public EditText coverTitleEdit;
    /**
     * Not read or written by any method in this class.
     */
    public boolean loadingCover = false;
    private WechatShare wechatShareHandler;
    private QqShare qqShareHandler;
    private QzoneSharer qizeShareHandler;
    private int stickersPosition = 0;//0上面 1左边 2右边
    /**
     * Filled from the upload response in uploadCoverAndStart, and only when that response carries
     * non-empty sticker content.
     */
    public String stickersContent = "", stickersGravity = "", stickersBg = "";
    public String extraText = "";

    /**
     * Swaps the beauty container for the sticker text input; focus and the keyboard are requested
     * 100 ms later, after the input has been made visible.
     */
    private void focusStickersInput() {
        beautyContainer.setVisibility(View.GONE);
        stickersContentLayout.setVisibility(View.VISIBLE);
        // The delayed runnable goes through uiHandler, so cancelUiHandlerCallbacks also drops it
        // if it has not yet run.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stickersEdit.setFocusable(true);
                stickersEdit.setFocusableInTouchMode(true);
                stickersEdit.requestFocus();
                KeyboardUtil.showKeyboard(stickersEdit);
            }
        }, 100);
    }

    /**
     * Loads an image with Glide into a SimpleTarget and sets it as the background of the sticker
     * layout; the null check guards a callback that arrives while that field is unset.
     */
    private void loadStickersBackground(String path) {
        Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (stickersBgLayout != null) {
                    stickersBgLayout.setBackground(resource);
                }
            }
        });
    }

    /**
     * 直播动画
     */
    private AnimationSet showAnimation;
    /**
     * Both AnimationSets share their interpolator (constructor argument true) and are built by
     * initAnimations.
     */
    private AnimationSet hideAnimation;
    private MyBeautyControlView beautyControlView;
    /**
     * True while either panel animation runs; toggleBeautyPanel and hideBeautyPanel do nothing
     * while it is set.
     */
    private boolean animating;
    /**
     * Builds the two beauty-panel animations: the show set fades in over 700 ms while sliding up
     * over 400 ms, and the hide set fades out over 300 ms while sliding down over 200 ms.
     */
    private void initAnimations() {
        //显示的动画
        showAnimation = new AnimationSet(true);
        final Animation alphaShow = AnimationUtil.createFadeAnimation(700, 0.0F, 1.0F);
        showAnimation.addAnimation(alphaShow);
        Animation transShow = AnimationUtil.createVerticalSlide(400, 1.0F, 0.0F);
        showAnimation.addAnimation(transShow);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                // The panel is made visible when the show animation starts, so the slide-in is
                // actually drawn.
                if (beautyView != null) beautyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //隐藏的动画
        hideAnimation = new AnimationSet(true);
        Animation alphaHide = AnimationUtil.createFadeAnimation(300, 1.0F, 0.0F);
        hideAnimation.addAnimation(alphaHide);
        Animation transHide = AnimationUtil.createVerticalSlide(200, 0.0F, 1.0F);
        hideAnimation.addAnimation(transHide);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the hide animation ends, so the fade-out stays
                // visible until it finishes.
                if (beautyView != null) beautyView.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Binds the pre-live setup panel: cover, title, protocol checkbox, start button, share buttons
     * and beauty controls. It then shows any local cover, asks the server for the current one, and
     * attaches a face renderer to the beauty control view. initEvents calls it only while
     * roomEntered is false.
     */
    private void initBeauty() {
        Logger.debug("???", "initBeauty");
        initAnimations();
        coverStatusText = roomContainerView.findViewById(R.id.tv_bottom_text);
        protocolText = roomContainerView.findViewById(R.id.txt_live_protocol);
        backImage = roomContainerView.findViewById(R.id.iv_back);
        protocolText.setText("<<用户平台协议>>");
        startButton = roomContainerView.findViewById(R.id.btn_start);

        shareTipLayout = roomContainerView.findViewById(R.id.ll_pop_wechat);
        shareTipText = roomContainerView.findViewById(R.id.tv_title_wechat);

        backImage.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // The four share images are looked up in initEvents before it calls this method, so they
        // are already bound here.
        wechatShareImage.setOnClickListener(this);
        friendsShareImage.setOnClickListener(this);
        qqShareImage.setOnClickListener(this);
        qizeShareImage.setOnClickListener(this);
        addCoverImage = roomContainerView.findViewById(R.id.img_add_cover);
        addCoverImage.setOnClickListener(this);
        protocolCheckBox = roomContainerView.findViewById(R.id.cb_live_protocol);
        // Starts checked to match the default protocolAccepted = true; the click listener keeps
        // the two in step afterwards.
        protocolCheckBox.setChecked(true);
        protocolCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (protocolCheckBox.isChecked()) {
                    protocolAccepted = true;
                } else {
                    protocolAccepted = false;
                }
            }

        });
        // certified is only ever raised here, never lowered; enterLiveRoom and uploadCoverAndStart
        // read it.
        if (UserSession.getInstance().getIsCertified().equals("1")) {
            certified = true;
        }
        coverTitleEdit = roomContainerView.findViewById(R.id.edit_cover_title);
        coverImage = roomContainerView.findViewById(R.id.img_cover);
        coverImage.setOnClickListener(this);
        modifyCoverLayout = roomContainerView.findViewById(R.id.layout_modify_cover);
        modifyCoverLayout.setOnClickListener(this);
        int radius = DensityUtil.dp2px(this, 6);
        // Only the last two of the four corner radius arguments are nonzero, each 6 dp converted
        // to pixels.
        modifyCoverLayout.setRound(0, 0, radius, radius);
        addCoverLayout = roomContainerView.findViewById(R.id.layout_add_cover);
        // The locally cached cover and title are shown first; the server response to
        // requestLiveCover can overwrite them later through parseCoverInfo and refreshCoverView.
        showLocalCoverAndTitle();
        requestLiveCover();
        protocolUrl = LiveRoomUtils.getLiveProtocolText();
        EventReporter.getInstance().reportAnchorOpenSetting();
        // With the "zego" render type a renderer is taken from ZegoManager, or an FURenderer is
        // created when it has none; with any other type the renderer comes later through the
        // RendererListener callback.
        if (ZegoManager.getInstance().getRenderType().equals("zego")) {
            faceRenderer = ZegoManager.getInstance().getFaceRenderer();
            if (faceRenderer != null) {
                beautyControlView.setFaceBeautyManager(faceRenderer);
            } else {
                faceRenderer = FURenderer.getInstance(this);
                faceRenderer.setUserScene("BaseLiveActivity");

                if (faceRenderer != null)
                    beautyControlView.setFaceBeautyManager(faceRenderer);
            }
        } else {
            // The callback ignores a null renderer and checks beautyControlView for null; any
            // exception it throws is logged and swallowed.
            ZegoManager.getInstance().setRendererListener(new ZegoManager.RendererListener() {
                @Override
                public void onRendererReady(FURenderer fuRenderer) {
                    try {

                        if (fuRenderer != null) {
                            faceRenderer = fuRenderer;
                            if (beautyControlView != null)
                                beautyControlView.setFaceBeautyManager(fuRenderer);
                        }
                    } catch (Exception e) {
                        Logger.debug("FUVideoCaptureFromCam2", "error= " + e.getMessage());
                    }
                }
            });
        }


        beautyImage = roomContainerView.findViewById(R.id.iv_beauty);
        startButton = roomContainerView.findViewById(R.id.btn_start);
        beautyImage.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               toggleBeautyPanel();
                                           }
                                       }
        );

        // A tap anywhere on the room container slides the beauty panel out if it is visible.
        roomContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beautyView.getVisibility() == View.VISIBLE)
                    beautyView.startAnimation(hideAnimation);
            }
        });

        // Checks for the messenger apps by package name; when the first one is present, the
        // friends-circle target (shareType 2) is preselected, and its tip is shown at the same
        // offset its button uses in onClick.
        wechatInstalled = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
        qqInstalled = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
        if (wechatInstalled) {
            friendsShareImage.setAlpha(1f);
            shareType = 2;
            shareTipText.setText("开启分享微信朋友圈");
            showShareTip(93);
        }
    }


    /**
     * Switches the setup screen into broadcasting: the sticker can no longer be closed or tapped,
     * the onPublishBegin hook runs, and publishing starts with no preview view attached.
     * startPublishWithPreview returns quietly if publishStreamId is empty or already in the pool,
     * and the stream IDs are still recorded in liveRoomState.
     */
    private void startLiveRoom() {
        closeStickersImage.setVisibility(View.GONE);
        stickersRoot.setEnabled(false);
        onPublishBegin(currentStreamId);
        setCameraPreview(false);
        liveRoomState.updateStreamIds(currentStreamId, publishStreamId);

    }


    /**
     * 开播设置
     */

    private void parseCoverInfo(String response) {
        // The response's "data" member is read as a string and parsed again as a nested JSON
        // object; a missing "data" returns early, so refreshCoverView does not run.
        try {
            JSONObject coverJson = new JSONObject(response);
            if (!coverJson.has("data")) return;
            String data = coverJson.getString("data");
            if (data != null) {
                JSONObject coverData = new JSONObject(data);
                if (coverData.has("cover_ver")) {
                    String coverVer = coverData.getString("cover_ver");
                    // cover_ver and update_img are first checked as non-empty strings and then
                    // read with getInt, so a non-numeric value throws into the catch below and
                    // skips refreshCoverView.
                    if (!StringUtils.isEmpty(coverVer))
                        LiveConstants.coverData.version = coverData.getInt("cover_ver");
                }
                if (coverData.has("update_img")) {
                    String updateImg = coverData.getString("update_img");
                    if (!StringUtils.isEmpty(updateImg))
                        LiveConstants.coverData.update_img = coverData.getInt("update_img");
                }
                if (coverData.has("cover_img")) {
                    String coverPhotoUrl = coverData.getString("cover_img");
                    if (!StringUtils.isEmpty(coverPhotoUrl)) {
                        LiveConstants.coverData.cover_img = coverData.getString("cover_img");
                        LiveConstants.coverData.timestamp = System.currentTimeMillis();
                        // The approved cover is cached locally only when the stored version is
                        // missing, unreadable or lower, for example stored "3" against a new
                        // version 4.
                        if (isCoverVersionOutdated(LiveConstants.coverData.version)){
                            // 下载封面图到本地
                            LiveRoomUtils.cacheLiveVersionImage(BaseLiveActivity.this, LiveConstants.coverData.cover_img, "" + LiveConstants.coverData.version);
                        }
                    }
                }
                // A non-empty check_cover_img replaces cover_img as the cover shown; update_img 0
                // then marks it as under review and 1 marks it as rejected with the server's
                // ban_reason or a default text.
                if (coverData.has("check_cover_img") && !StringUtils.isEmpty(coverData.getString("check_cover_img"))) {
                    LiveConstants.coverData.cover_img = coverData.getString("check_cover_img");
                    LiveConstants.coverData.timestamp = System.currentTimeMillis();
                    if (LiveConstants.coverData.update_img == 0) {
                        coverStatusText.setText("审核中");
                        coverRejected = false;
                    } else if (LiveConstants.coverData.update_img == 1) {
                        coverStatusText.setText("未通过");
                        coverRejected = true;
                        if (coverData.has("ban_reason") && !StringUtils.isEmpty(coverData.getString("ban_reason"))) {
                            banReason = coverData.getString("ban_reason");
                        } else {
                            banReason = "封面照未审核通过，请重新上传!";
                        }
                    }
                } else {
                    // With no check_cover_img, only update_img 1 changes the state, marking the
                    // cover rejected; coverRejected blocks checkAndStartLive until a new cover is
                    // picked.
                    if (LiveConstants.coverData.update_img == 1) {
                        coverStatusText.setText("未通过");
                        coverRejected = true;
                        if (coverData.has("ban_reason") && !StringUtils.isEmpty(coverData.getString("ban_reason"))) {
                            banReason = coverData.getString("ban_reason");
                        } else {
                            banReason = "封面照未审核通过，请重新上传!";
                        }
                    }
                }
                // The title prefers title over check_title, and either is saved to the user-scoped
                // preference; with neither, the shared title is cleared but the saved preference
                // is left as it is.
                if (coverData.has("title") && !StringUtils.isEmpty(coverData.getString("title"))) {
                    LiveConstants.coverData.title = coverData.getString("title");
                    LiveRoomUtils.saveUserScopedPref(this, LiveConstants.coverData.title, LiveRoomUtils.liveTitleKey);
                } else if (coverData.has("check_title") && !StringUtils.isEmpty(coverData.getString("check_title"))) {
                    LiveConstants.coverData.title = coverData.getString("check_title");
                    LiveRoomUtils.saveUserScopedPref(this, LiveConstants.coverData.title, LiveRoomUtils.liveTitleKey);
                } else {
                    LiveConstants.coverData.title = "";
                }
            }
            refreshCoverView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Link for the protocol text, read from LiveRoomUtils in initBeauty; onClick opens it only
     * when non-empty.
     */
    public String protocolUrl = "";
    public boolean certified = false;
    public boolean protocolAccepted = true;
    /**
     * Not read or written by any method in this class.
     */
    public boolean pendingReload = false;
    /**
     * Set by requestLiveCover on the two failure codes it singles out; checkAndStartLive then
     * shows banReason and refuses to start.
     */
    private boolean banned = false;
    private String banReason = "禁止开播，请联系小秘书";
    private boolean coverRejected = false;
    /**
     * Set before a share that does not call enterLiveRoom itself, so the next onResume enters the
     * room once and clears it.
     */
    private boolean resumeRefresh = false;


    /**
     * Copies the shared cover data into the setup panel: the title is written only when non-empty,
     * so a locally restored title survives an empty server title, and the cover area switches
     * between its modify and add states.
     */
    public void refreshCoverView() {
        if (!StringUtils.isEmpty(LiveConstants.coverData.title)) {
            coverTitleEdit.setText(LiveConstants.coverData.title);
        }
        if (!StringUtils.isEmpty(LiveConstants.coverData.cover_img)) {
            LiveRoomUtils.loadRoundedImage(LiveConstants.coverData.cover_img, coverImage);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverImage.setVisibility(View.GONE);
            addCoverLayout.setBackgroundResource(0);
        } else {
            modifyCoverLayout.setVisibility(View.GONE);
            addCoverImage.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(R.drawable.live_add_cover_circle_bg);
        }
    }

    /**
     * Grabs the shared Zego room from ZegoManager with the front camera selected, fills
     * liveRoomState with the activity's views, and inflates the room container with no parent.
     * initLiveViews runs after liveRoomState's views are set, and EventBus registration comes
     * last, matching the unregister in releaseRoom.
     */
    @Override
    public void initView(Bundle bundle) {
        instance = this;
        liveRoom = ZegoManager.getInstance().getLiveRoom();
        liveRoom.setFrontCam(true);
        viewPager = (VerticalViewPager) findViewById(R.id.view_pager);

        liveRoomState.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        liveRoomState.recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        liveRoomState.mainRootView = (RelativeRootView) findViewById(R.id.activity_main);
        roomContainerView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_room_container, null);
        fragmentContainer = (FrameLayout) roomContainerView.findViewById(R.id.fragment_container);
        liveRoomState.svgaView = (SVGAImageView) roomContainerView.findViewById(R.id.iv_svg);
        liveRoomState.bulletChatLayout = (RelativeLayout) roomContainerView.findViewById(R.id.rl_bulletchat);
        liveRoomState.chatKeyboard = (UserChatKeyBoard) roomContainerView.findViewById(R.id.user_chat_keyboard);
        initLiveViews();
        initPhoneListener();


        // Mutates the returned layout params in place, sizing the texture view to the full display
        // width and height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) roomContainerView.findViewById(R.id.textureView).getLayoutParams();
        params.height = getWindowManager().getDefaultDisplay().getHeight();
        params.width = getWindowManager().getDefaultDisplay().getWidth();

        EventBus.getDefault().register(this);
    }

    /**
     * Binds the room container's widgets and builds the ViewLive pool in the order big view, PK
     * anchor 1, PK anchor 2, then the grid views from bindPkViews. It sets up tap-to-focus on the
     * big view and the PK and follow views, then either shows the setup panel through initBeauty
     * or, if the room was already entered, hides it and shows the fragment container.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initEvents(Bundle bundle) {
        otherAnchorLayout = roomContainerView.findViewById(R.id.ll_other_anchor);
        otherAnchorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to whatever anchor LiveConstants.streamUrl names at tap time.
                jumpToAnchor(LiveConstants.streamUrl);
            }
        });

        stickersEdit = roomContainerView.findViewById(R.id.et_stickers);
        stickersLayout = roomContainerView.findViewById(R.id.ll_stickers);
        stickersContentLayout = roomContainerView.findViewById(R.id.ll_stickers_content);
        stickersRoot = roomContainerView.findViewById(R.id.rl_live_stickers);
        stickersBgLayout = roomContainerView.findViewById(R.id.rl_stickers_bg);
        stickersText = roomContainerView.findViewById(R.id.tv_stickers);
        closeStickersImage = roomContainerView.findViewById(R.id.iv_close_stickers);
        pcBgView = roomContainerView.findViewById(R.id.view_pc_bg);
        bigViewLive = roomContainerView.findViewById(R.id.vl_big_view);
        pkAnchor1View = roomContainerView.findViewById(R.id.viewlist_pk_auchor1);
        pkAnchor2View = roomContainerView.findViewById(R.id.viewlist_pk_auchor2);
        liveDisplayLayout = roomContainerView.findViewById(R.id.layout_live_display_view);
        videoView = roomContainerView.findViewById(R.id.video_view);
        txCloudView = roomContainerView.findViewById(R.id.txCloundViewView);
        pkViewListLayout = roomContainerView.findViewById(R.id.ll_viewlist_pk);
        wechatShareImage = roomContainerView.findViewById(R.id.iv_share_wechat);
        friendsShareImage = roomContainerView.findViewById(R.id.iv_share_friends);
        qqShareImage = roomContainerView.findViewById(R.id.iv_share_qq);
        qizeShareImage = roomContainerView.findViewById(R.id.iv_share_qize);

       if (bigViewLive != null) {
            bigViewLive.setActivityHost(this);
            bigViewLive.setZegoLiveRoom(liveRoom);
           // The callback returns currentStreamId when it is invoked, so later changes to that
           // field are reflected.
           bigViewLive.setShareToQQCallback(new ViewLive.ShareToQQCallback() {
               @Override
               public String getRoomId() {
                   return currentStreamId;
               }
           });
            viewLiveList.add(bigViewLive);
        }

        if (pkAnchor1View != null) {
            pkAnchor1View.setActivityHost(this);
            pkAnchor1View.setZegoLiveRoom(this.liveRoom);
            viewLiveList.add(pkAnchor1View);
        }

        if (pkAnchor2View != null) {
            pkAnchor2View.setActivityHost(this);
            pkAnchor2View.setZegoLiveRoom(this.liveRoom);
            viewLiveList.add(pkAnchor2View);
        }


        bindPkViews(bigViewLive);


        bigViewLive.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!focusEnabled) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Turns the touch into fractions of the first pool view's size, e.g. x = 540
                    // on a 1080 px wide view gives 0.5, then sets the focus point and auto-focus
                    // mode for camera index 0.
                    List<Float> point = getNormalizedTouchPoint(event.getX(), event.getY());
                    ZegoCamera.setCamFocusPoint(point.get(0), point.get(1), 0);
                    ZegoCamera.setCamFocusMode(ZegoCameraFocusMode.AUTO, 0);
                    return true;
                }
                // Any action other than ACTION_DOWN is consumed without effect while focus is
                // enabled.
                return true;
            }
        });

        initPkViews();
        initFollowViews();
        beautyContainer = roomContainerView.findViewById(R.id.rl_beauty);
        beautyView = roomContainerView.findViewById(R.id.rl_mybeautyview);
        beautyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beautyView.startAnimation(hideAnimation);
            }
        });
        beautyControlView = roomContainerView.findViewById(R.id.mybeautyview);

        if (!roomEntered) {
            initBeauty();
        } else {
            beautyContainer.setVisibility(View.GONE);
            beautyView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        initStickersListeners();
    }

    /**
     * Connects the sticker flow. Pressing Enter with non-empty text commits it and sets
     * stickersOpen; the keyboard-hidden callback that follows shows the sticker and opens the
     * position picker, clearing stickersOpen so the picker opens once per commit.
     */
    private void initStickersListeners() {
        stickersEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = stickersEdit.getText().toString();
                // Empty content shows a toast and returns false, so the editor action is not
                // consumed.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil2.show("请输入贴纸内容");
                    return false;
                } else {
                    // Only a real Enter KeyEvent commits; an IME action arrives with a null event
                    // and returns false.
                    if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        stickersText.setText(content);
                        beautyContainer.setVisibility(View.VISIBLE);
                        stickersContentLayout.setVisibility(View.GONE);
                        stickersOpen = true;
                        KeyboardUtil.hideKeyboard(stickersEdit);
                        return true;
                    }
                    return false;
                }
            }
        });
        KeyboardWatcher.attach(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (stickersContentLayout == null || beautyContainer == null) {
                    return;
                }
                // Hiding the keyboard with the input still open also closes the input and brings
                // back the beauty container, even if nothing was committed.
                if (stickersContentLayout.getVisibility() == View.VISIBLE) {
                    beautyContainer.setVisibility(View.VISIBLE);
                    stickersContentLayout.setVisibility(View.GONE);
                }
                if (stickersOpen) {
                    stickersOpen = false;
                    stickersRoot.setVisibility(View.VISIBLE);
                    LiveRoomUtils.showStickersGravity(getSupportFragmentManager(), stickersPosition, new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            setStickersPosition(position);

                        }
                    });
                }
            }
        });

        stickersLayout.setOnClickListener(this);
        closeStickersImage.setOnClickListener(this);
        stickersRoot.setOnClickListener(this);
    }

    /**
     * Collects the ViewLive cells two levels down in the PK grid (rows that are LinearLayouts,
     * cells inside them) and sets up each one with the host and room. A tap swaps that cell's
     * content with targetView.
     */
    private void bindPkViews(final ViewLive targetView) {
        List<ViewLive> pkViews = new ArrayList<>();
        LinearLayout pkLayout = (LinearLayout) roomContainerView.findViewById(R.id.ll_viewlist_pk);
        int childCount = pkLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (pkLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) pkLayout.getChildAt(i);
                int rowCount = row.getChildCount();
                for (int j = 0; j < rowCount; j++) {
                    if (row.getChildAt(j) instanceof ViewLive) {
                        final ViewLive viewLive = (ViewLive) row.getChildAt(j);
                        viewLive.setActivityHost(this);
                        viewLive.setZegoLiveRoom(liveRoom);
                        viewLive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewLive.exchangeView(targetView);
                            }
                        });
                        pkViews.add(viewLive);
                    }
                }
            }
        }
        // Cells are appended in reverse of the order found, e.g. rows holding A,B and C,D become
        // D,C,B,A in the pool, so getFreeViewLive fills the grid from its last cell backwards.
        for (int i = pkViews.size() - 1; i >= 0; i--) {
            viewLiveList.add(pkViews.get(i));
        }
    }

    /**
     * Passes every result to the Tencent SDK with a listener that ignores all outcomes, then
     * handles the picker result started from onClick with the same request code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int code) {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == 103) {
                List<LocalMedia> resultMedia = PictureSelectorUtil.getSelectedMedia(data);
                if (!resultMedia.isEmpty()) {
                    LocalMedia selectMedia = resultMedia.get(0);
                    String path;
                    // Picks the path by processing state: cropped and uncompressed uses the crop
                    // path, untouched uses the sandbox or real path, and any compressed media uses
                    // the compressed path.
                    if (selectMedia.isCut() && !selectMedia.isCompressed()) {
                        // 裁剪过
                        path = selectMedia.getCutPath();
                    } else if (!selectMedia.isCut() && !selectMedia.isCompressed()) {
                        // 原图
                        if (EnvUtil.isSandboxMode()) {
                            path = selectMedia.getSandboxPath();
                        } else {
                            path = selectMedia.getRealPath();
                        }
                    } else {
                        // 压缩过
                        path = selectMedia.getCompressPath();
                    }
                    // Only a successful copy to a cache file clears the rejection and sets
                    // coverChanged, which makes checkAndStartLive upload the new cover.
                    coverFile = FileUtil.toCacheFile(path);
                    if (coverFile != null) {
                        coverRejected = false;
                        modifyCoverLayout.setVisibility(View.VISIBLE);
                        addCoverImage.setVisibility(View.GONE);
                        LiveRoomUtils.loadRoundedFile(coverFile, coverImage);
                        coverChanged = true;
                        coverStatusText.setText("修改封面");
                    }
                }
            }
        }
    }

    /**
     * Routes clicks from the setup panel and sticker views. The four share buttons behave alike:
     * all are dimmed, the chosen one is lit and its tip shown, and tapping the selected one again
     * clears shareType and hides the tip at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_add_cover:
            case R.id.img_cover:
            case R.id.layout_modify_cover:
                PictureSelectManager.getInstance().selectImageAndCrop(this, 103);
                break;
            case R.id.btn_start:
                // The recording flag is set before the throttle check, so even a throttled tap
                // marks this device as recording.
                if (!LiveConstants.isRecording) {
                    LiveConstants.isRecording = true;
                }
                if (!ClickThrottle.isClickTooFast(id)) {
                    checkAndStartLive();
                }
                break;
            case R.id.iv_back:
                liveRoomState.finishRoom(true);
                break;
            case R.id.txt_live_protocol:
                if (!StringUtils.isEmpty(protocolUrl)) {
                    SchemeRouter.handleUri(protocolUrl, this);
                }
                break;
            case R.id.iv_share_wechat:
                setShareButtonsAlpha();
                if (wechatInstalled) {
                    if (shareType == 1) {
                        shareType = 0;
                        uiHandler.sendEmptyMessage(1);
                        // Returns before showShareTip, leaving all four buttons dimmed and no
                        // target selected.
                        return;
                    } else {
                        shareType = 1;
                        wechatShareImage.setAlpha(1f);
                        shareTipText.setText("开启分享微信好友");
                    }
                } else {
                    shareType = 0;
                    shareTipText.setText("未检测安装微信，暂时无法分享");
                }
                // The tip offsets for the four buttons, 25, 93, 161 and 229 dp, step by 68 dp.
                showShareTip(25);
                break;
            case R.id.iv_share_friends:
                setShareButtonsAlpha();
                if (wechatInstalled) {
                    if (shareType == 2) {
                        shareType = 0;
                        uiHandler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareType = 2;
                        friendsShareImage.setAlpha(1f);
                        shareTipText.setText("开启分享微信朋友圈");
                    }
                } else {
                    shareType = 0;
                    shareTipText.setText("未检测安装微信，暂时无法分享");
                }
                showShareTip(93);
                break;
            case R.id.iv_share_qq:
                setShareButtonsAlpha();
                if (qqInstalled) {
                    if (shareType == 3) {
                        shareType = 0;
                        uiHandler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareType = 3;
                        qqShareImage.setAlpha(1f);
                        shareTipText.setText("开启分享QQ好友");
                    }
                } else {
                    shareType = 0;
                    shareTipText.setText("未检测安装QQ，暂时无法分享");
                }
                showShareTip(161);
                break;
            case R.id.iv_share_qize:
                setShareButtonsAlpha();
                if (qqInstalled) {
                    if (shareType == 4) {
                        shareType = 0;
                        uiHandler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareType = 4;
                        qizeShareImage.setAlpha(1f);
                        shareTipText.setText("开启分享QQ空间");
                    }
                } else {
                    shareType = 0;
                    shareTipText.setText("未检测安装QQ，暂时无法分享");
                }
                showShareTip(229);
                break;
            case R.id.ll_stickers:
                // Picking any sticker in the dialog opens the text input; the position argument is
                // not used.
                LiveRoomUtils.showStickersDialog(getSupportFragmentManager(), new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        focusStickersInput();
                        loadStickersBackground("");
                    }
                });
                break;
            case R.id.iv_close_stickers:
                stickersRoot.setVisibility(View.GONE);
                break;
            case R.id.rl_live_stickers:
                // Tapping the placed sticker removes it and reopens the input so it can be edited.
                stickersRoot.setVisibility(View.GONE);
                focusStickersInput();
                break;
            case R.id.root_layout:
                KeyboardUtil.hideKeyboard(coverTitleEdit);
                break;
            default:
                break;
        }
    }

    /**
     * Places the share tip at a left offset given in dp for a 360 dp wide screen and shifts it by
     * half the width difference. On a 411 dp screen, offset 93 becomes 93 + 51 / 2 = 118 dp with
     * integer division. The tip hides 2 s later, and each call restarts that timer.
     */
    public void showShareTip(int leftScreen) {
        shareTipLayout.setVisibility(View.VISIBLE);
        int dpWidth = DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this));
        if (dpWidth > 360) leftScreen += (dpWidth - 360) / 2;
        else if (dpWidth < 360) leftScreen -= (360 - dpWidth) / 2;
        setViewMargins(shareTipLayout, DensityUtil.dp2px(this, leftScreen), 0, 0, -DensityUtil.dp2px(this, 20));
        uiHandler.removeCallbacks(hideRunnable);
        uiHandler.postDelayed(hideRunnable, 2000);
    }

    /**
     * Hides the tip by sending message 1 rather than touching the view directly, so it shares the
     * handler's hide path.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            uiHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Main-looper handler; message 1 hides the share tip if it is visible, and no other message is
     * handled.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Logger.debug("???", "base_activit_mHandler:" + msg.what);
            switch (msg.what) {
                case 1:
                    if (shareTipLayout.getVisibility() == View.VISIBLE) {
                        shareTipLayout.setVisibility(View.GONE);
                    }
            }
        }
    };

    /**
     * Dims all four share buttons to half opacity so the caller can light only the chosen one.
     */
    public void setShareButtonsAlpha() {
        ImageView[] imageViews = new ImageView[4];
        imageViews[0] = wechatShareImage;
        imageViews[1] = friendsShareImage;
        imageViews[2] = qqShareImage;
        imageViews[3] = qizeShareImage;
        for (int i = 0; i < 4; i++) {
            imageViews[i].setAlpha(0.5f);
        }
    }

    /**
     * Handles the "jump_other_anchor" action by moving the pager to that anchor; any exception is
     * printed and swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        try {
            if (event != null) {
                if ("jump_other_anchor".equals(event.getAction())) {
                    jumpToAnchor(event.getAnchorId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareResultEvent event) {
        // Both "success" and "fail" results enter the room and drop the share handler; any other
        // result is ignored.
        if (event != null && (event.getResult().equals("success") || event.getResult().equals("fail"))) {
            Logger.debug(tag, " shareFriends " + event.getResult());
            enterLiveRoom();
            if (wechatShareHandler != null) {
                wechatShareHandler.detach();
                wechatShareHandler = null;
            }
        }
    }

    /**
     * After a share that set resumeRefresh, returning to this screen enters the room once and
     * releases the share handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, " onResume ");
        if (resumeRefresh) {
            enterLiveRoom();
            resumeRefresh = false;
            if (wechatShareHandler != null) {
                wechatShareHandler.detach();
                wechatShareHandler = null;
            }
        }
    }

    /**
     * Pages to the first entry in the live list whose anchor matches; it does nothing while
     * recording, when the list is missing or empty, or when no entry matches.
     */
    public void jumpToAnchor(String streamUrl) {
        try {
            if (viewPager != null && !LiveConstants.isRecording && LiveConstants.liveList != null && LiveConstants.liveList.size() != 0) {
                ArrayList<LiveListInfo> arrayList = LiveConstants.liveList;
                for (int i = 0; i < arrayList.size(); i++) {
                    LiveListInfo liveListInfo = arrayList.get(i);
                    if (liveListInfo.anchor.equals(streamUrl)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile("BaseListActivity", "toOtherSideAnchor exception = " + e.toString());
        }
    }


    /**
     * Reuses a cached cover file as coverFile, which satisfies checkAndStartLive's cover check
     * without marking it changed, so no upload is triggered; a saved title is restored when
     * non-empty.
     */
    public void showLocalCoverAndTitle() {
        if (FileUtil.isFileExists(FileUtil.coverTempPath)) {
            coverFile = new File(FileUtil.coverTempPath);
            Logger.info(tag, "showLocalCoverPhotoAndTitle file " + coverFile);
            LiveRoomUtils.loadRoundedFile(coverFile, coverImage);
            modifyCoverLayout.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(0);
            addCoverImage.setVisibility(View.GONE);
        }
        String title = LiveRoomUtils.getUserScopedPref(this, LiveRoomUtils.liveTitleKey);
        if (!StringUtils.isEmpty(title)) {
            coverTitleEdit.setText(title);
        }
    }

    /**
     * Set from the cached cover or the picker result; uploadCoverAndStart clears it when the cover
     * was not changed and the user is not certified.
     */
    public File coverFile = null;
    public boolean coverChanged = false;
    public boolean needsRefresh = false;

    /**
     * " 检测是否会开播成功"
     */
    public void checkAndStartLive() {
        if (banned || coverRejected) {
            ToastUtil2.showLong(banReason);
            LoadingDialogUtil.dismissLoadingDialog();
            startButton.setEnabled(true);
            return;
        }
        if (!protocolAccepted) {
            ToastUtil2.show("您未同意《用户平台协议》，无法开始直播");
            LoadingDialogUtil.dismissLoadingDialog();
            startButton.setEnabled(true);
            return;
        }
        if (coverFile == null && TextUtils.isEmpty(LiveConstants.coverData.cover_img)) {
            ToastUtil2.show("请上传你的封面照片");
            LoadingDialogUtil.dismissLoadingDialog();
            startButton.setEnabled(true);
            return;
        }

        // A video speed match still running is quit before going live, and other screens are
        // told through a PlayerStateEvent.
        if (PlayerManager.getInstance().isMatching()) {
            PlayerManager.getInstance().setMatchActive(false);
            PlayerManager.getInstance().quitMatch();
            PlayerManager.getInstance().stopHeartTimer();
            EventBus.getDefault().post(new PlayerStateEvent(false));
            ToastUtil2.showLong("退出视频速配");
        }
        if (coverChanged || stickersRoot.getVisibility() == View.VISIBLE) {
            uploadCoverAndStart();
        } else {
            startLiveRoom();
        }
    }

    /**
     * Uploads the cover file, sticker text and sticker position, then starts the room on success.
     * When only the sticker triggered the upload and the user is not certified, the file is
     * dropped first. On failure the button is re-enabled and the room is not started.
     */
    public void uploadCoverAndStart() {
        try {
            if (!coverChanged) {
                if (!certified) {
                    coverFile = null;
                }
            }
            String content = stickersEdit.getText().toString();
            LiveRoomApi.getInstance().uploadLiveAttachment(coverFile, "", content, stickersPosition, new HttpCallback2<UploadLiveResultEntity>() {
                @Override
                public void onSuccess(UploadLiveResultEntity response) {
                    UploadLiveResultEntity.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        String content = dataBean.getStickers_content();
                        // Sticker fields are stored only when the server returns non-empty
                        // content, so earlier values survive an empty reply.
                        if (!TextUtils.isEmpty(content)) {
                            String gravity = dataBean.getStickers_gravity();
                            String bg = dataBean.getStickers_bg();
                            stickersContent = content;
                            stickersGravity = gravity;
                            stickersBg = bg;
                        }
                    }
                    ToastUtil2.show(response.getContent());
                    startLiveRoom();
                    Logger.info(tag, " uploadLiveCoverPhoto onSuccess" + response);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.info(tag, "uploadLiveCoverPhoto onFail error = " + error + " message = " + message);
                    ToastUtil2.show(message);
                    startButton.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换美颜
     */
    public void toggleBeautyPanel() {
        if (!animating) {
            if (beautyView.getVisibility() == View.VISIBLE) {
                beautyView.startAnimation(hideAnimation);
            } else {
                beautyView.startAnimation(showAnimation);
            }
        }
    }

    public void hideBeautyPanel() {
        if (beautyView.getVisibility() == View.VISIBLE && !animating) {
            beautyView.startAnimation(hideAnimation);
        }
    }

    /**
     * Acts only when start is true. Target 0 enters the room directly; targets 1 and 2 set
     * resumeRefresh because their listeners never call enterLiveRoom; targets 3 and 4 enter from
     * their own completion or cancel callbacks.
     */
    public void shareBySelectedType(boolean start) {
        if (start) {
            switch (shareType) {
                case 0:
                    enterLiveRoom();
                    break;
                case 1:
                    resumeRefresh = true;
                    shareToWechatFriends();
                    break;
                case 2:
                    resumeRefresh = true;
                    shareToWechatCircle();
                    break;
                case 3:
                    shareToQq();
                    break;
                case 4:
                    shareToQzone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shares through QqShare with the activity wrapped in a WeakReference. Complete and cancel
     * enter the room and detach the helper, while an error only logs and leaves the setup panel
     * up. The channel report is sent right after launching, whatever the outcome, tagged "liver"
     * while recording and "live" otherwise.
     */
    public void shareToQq() {
        qqShareHandler = new QqShare(new WeakReference<>(this), liveRoomState.shareInfo.qq_shareappid);
        ShareParams shareParams = ShareParams.fromShareInfo(liveRoomState.shareInfo);
        qqShareHandler.share(shareParams, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                Logger.debug(tag, " shareQQ onComplete");
                enterLiveRoom();
                if (qqShareHandler != null) {
                    qqShareHandler.detach();
                    qqShareHandler = null;
                }

            }

            @Override
            public void onError(Exception e) {
                Logger.debug(tag, " shareQQ onError");
            }

            @Override
            public void onCancel() {
                Logger.debug(tag, " shareQQ onCancel");
                enterLiveRoom();
                if (qqShareHandler != null) {
                    qqShareHandler.detach();
                    qqShareHandler = null;
                }
            }
        });
        new UserApiClient().reportChannel(LiveConstants.isRecording ? "liver" : "live", "qqfriend");
    }

    /**
     * Same flow as shareToQq, but through QzoneSharer, which is released rather than detached; it
     * also increments LiveConstants.roomCount on every call.
     */
    public void shareToQzone() {
        qizeShareHandler = new QzoneSharer(new WeakReference<>(this), liveRoomState.shareInfo.qq_shareappid);
        LiveConstants.roomCount++;
        ShareParams shareParams = ShareParams.fromShareInfo(liveRoomState.shareInfo);
        qizeShareHandler.share(shareParams, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                Logger.debug(tag, " shareQize onComplete");
                enterLiveRoom();
                if (qizeShareHandler != null) {
                    qizeShareHandler.release();
                    qizeShareHandler = null;
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.debug(tag, " shareQize onError");
            }

            @Override
            public void onCancel() {
                Logger.debug(tag, " shareQize onCancel");
                enterLiveRoom();
                if (qizeShareHandler != null) {
                    qizeShareHandler.release();
                    qizeShareHandler = null;
                }
            }
        });
        new UserApiClient().reportChannel(LiveConstants.isRecording ? "liver" : "live", "qqzone");
    }

    /**
     * The listener only reports the channel on completion; entering the room comes from onResume
     * through resumeRefresh or from a ShareResultEvent.
     */
    public void shareToWechatFriends() {
        wechatShareHandler = new WechatShare(this, liveRoomState.shareInfo.wx_shareappid);
        ShareParams shareParams = ShareParams.fromShareInfo(liveRoomState.shareInfo);
        shareParams.shareType = ShareType.WECHAT;
        wechatShareHandler.share(shareParams, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                new UserApiClient().reportChannel(LiveConstants.isRecording ? "liver" : "live", "wxfriend");
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same as shareToWechatFriends but with share type WECHAT_FRIENDS and the "wxcircle" channel.
     */
    public void shareToWechatCircle() {
        wechatShareHandler = new WechatShare(this, liveRoomState.shareInfo.wx_shareappid);
        ShareParams shareParams = ShareParams.fromShareInfo(liveRoomState.shareInfo);
        shareParams.shareType = ShareType.WECHAT_FRIENDS;
        wechatShareHandler.share(shareParams, new ShareListener() {
            @Override
            public void onComplete(Object result) {
                new UserApiClient().reportChannel(LiveConstants.isRecording ? "liver" : "live", "wxcircle");
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //显示贴图
    public void setStickersVisible(boolean show) {
        if (stickersRoot != null) {
            stickersRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setOtherAnchorVisible(boolean show) {
        if (otherAnchorLayout != null) {
            otherAnchorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the sticker's layout params entirely: 0 is centred 60 dp from the top, 1 is 200 dp
     * down and 15 dp from the left, 2 is 200 dp down aligned 15 dp from the right. Any other value
     * leaves plain wrap-content params at the top-left corner.
     */
    public void setStickersPosition(int position) {
        stickersPosition = position;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case 0:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.topMargin = DensityUtil.dp2px(this, 60);
                break;
            case 1:
                params.topMargin = DensityUtil.dp2px(this, 200);
                params.leftMargin = DensityUtil.dp2px(this, 15);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = DensityUtil.dp2px(this, 200);
                params.rightMargin = DensityUtil.dp2px(this, 15);
                break;
        }
        stickersRoot.setLayoutParams(params);
    }

    /**
     * Exceptions from loading the drawable are printed and swallowed, leaving the background
     * unchanged.
     */
    public void setPkBackground(boolean isPk) {
        try {
            if (isPk) {
                liveDisplayLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_change_pk));
            } else {
                liveDisplayLayout.setBackgroundDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses a Zego module while the phone rings and resumes it 2 s after the call state returns
     * to idle. The resume is posted on the decor view, not uiHandler, so cancelUiHandlerCallbacks
     * does not cancel it. releaseRoom removes the listener with LISTEN_NONE.
     */
    public void initPhoneListener() {

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING: {
                        logInfo("MySelf: call state ringing");
                        callRinging = true;
                        liveRoom.pauseModule(12);
                    }
                    break;
                    case TelephonyManager.CALL_STATE_IDLE: {
                        // Idle only resumes after a ring was seen, so idle events without a
                        // preceding ring leave the module alone.
                        if (callRinging) {
                            callRinging = false;
                            logInfo("MySelf: call state idle");
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    liveRoom.resumeModule(12);
                                }
                            }, 2000);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Idempotent through roomEntered. It switches from the setup panel to the room fragment only
     * when the user is certified or a cover file exists; otherwise nothing changes and a later
     * call can try again.
     */
    public void enterLiveRoom() {
        if (roomEntered) return;
        if (certified || coverFile != null) {
            EventReporter.getInstance().reportAnchorEntryLiveRoom();
            roomEntered = true;
            beautyContainer.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * onPublishStopped runs first, freeing the view bound to publishStreamId and clearing
     * publishing, before the SDK stops publishing and preview and the preview view is detached.
     */
    public void stopPublishStream() {
        if (publishing) {
            onPublishStopped(1, publishStreamId);
            updatePublishState();
            logInfo(SELF_TAG + ": stop publishing(" + publishStreamId + ")");
            liveRoom.stopPublishing();
            liveRoom.stopPreview();
            liveRoom.setPreviewView(null);
        }
    }

    /**
     * Stops each pool view's stream and frees it, and unlike stopAllStreams also calls
     * setGoneView(false). Because stopPublishStream clears publishing, any further publish view in
     * the loop triggers no second stop.
     */
    public void stopAllStreamsOnExit() {
        Logger.debug("???", "stopAllStreamByExit");
        for (ViewLive viewLive : viewLiveList) {
            if (viewLive.isPublishView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPublishView = " + viewLive.getStreamID());
                stopPublishStream();
            } else if (viewLive.isPlayView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPlayView = " + viewLive.getStreamID());
                stopPlayingViewStream(viewLive.getStreamID());
            }
            viewLive.setGoneView(false);
            viewLive.setFree();
            Logger.info("ZegoViewMode", "mListViewLive.size()=" + viewLiveList.size());
        }
    }


    public void stopAllStreams() {
        for (ViewLive viewLive : viewLiveList) {
            if (viewLive.isPublishView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPublishView = " + viewLive.getStreamID());
                stopPublishStream();
            } else if (viewLive.isPlayView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPlayView = " + viewLive.getStreamID());
                stopPlayingViewStream(viewLive.getStreamID());
            }
            viewLive.setFree();
            Logger.info("ZegoViewMode", "mListViewLive.size()=" + viewLiveList.size());
        }
    }

    /**
     * Abstract hooks that a concrete subclass must supply: initLiveViews runs inside initView, and
     * prepareRoomPublish runs before each publish starts.
     */
    public abstract void initLiveViews();

    public abstract void prepareRoomPublish();


    /**
     * Binds the PK progress and rank-head views. The layout listener removes itself, so pkBarUnit
     * is computed once as width divided by max, e.g. 600 px over a max of 100 gives 6 px per unit.
     */
    public void initPkViews() {
        pkProgressLayout = (RelativeLayout) roomContainerView.findViewById(R.id.layout_pk_progress);
        pkProgressBar = (ProgressBar) roomContainerView.findViewById(R.id.pk_progressBar);
        pkGifView = (GifView) roomContainerView.findViewById(R.id.gif_view);
        mineAnchorText = (TextView) roomContainerView.findViewById(R.id.txt_mine_auchor);
        otherAnchorText = (TextView) roomContainerView.findViewById(R.id.txt_other_auchor);
        myHostResultImage = (ImageView) roomContainerView.findViewById(R.id.img_myhost_pk_result);
        otherPkResultImage = (ImageView) roomContainerView.findViewById(R.id.img_other_pk_result);
        pkPeaceImage = (ImageView) roomContainerView.findViewById(R.id.img_pk_peace);

        rankHeadLayout = roomContainerView.findViewById(R.id.rl_pk_ranklist_head);
        leftRankLayout = roomContainerView.findViewById(R.id.ll_pk_ranklist_left);
        rightRankLayout = roomContainerView.findViewById(R.id.ll_pk_ranklist_right);

        HomeHelper.getInstance().setDinTypeface(this, mineAnchorText, otherAnchorText);

        pkProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pkProgressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int w = pkProgressBar.getWidth();
                pkBarUnit = (float) (1.0 / pkProgressBar.getMax() * w);
            }
        });
    }

    public void initFollowViews() {
        pkFollowHead = (CircleImageView) roomContainerView.findViewById(R.id.img_pk_follow_head);
        followNicknameText = (TextView) roomContainerView.findViewById(R.id.img_pk_follow_nickname);
        pkFollowImage = (ImageView) roomContainerView.findViewById(R.id.iv_pk_follow);
        pkFollowLayout = (RelativeLayout) roomContainerView.findViewById(R.id.layout_pk_follow_main);
    }

    /**
     * Hides every PK view through runOnUiThread: on the UI thread the body runs at once, and from
     * another thread it is queued, so the end log line can be written before the views change.
     */
    public void hideAllPkViews() {
        try {
            FileLogger.writeLogToFile("BaseLiveActivity", "hideAllPKView start");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pkProgressLayout.setVisibility(View.GONE);
                    pkGifView.setVisibility(View.GONE);
                    liveRoomState.liveInfoLayout.setVisibility(View.GONE);
                    myHostResultImage.setVisibility(View.GONE);
                    otherPkResultImage.setVisibility(View.GONE);
                    pkPeaceImage.setVisibility(View.GONE);
                    pkFollowLayout.setVisibility(View.GONE);


                    rankHeadLayout.setVisibility(View.GONE);
                    leftRankLayout.setVisibility(View.GONE);
                    rightRankLayout.setVisibility(View.GONE);
                }
            });

            FileLogger.writeLogToFile("BaseLiveActivity", "hideAllPKView end");
        } catch (Exception e) {
            FileLogger.writeLogToFile("BaseLiveActivity", "hideAllPKView error = " + e.toString());
        }
    }

    /**
     * Hides only the views that are currently visible; any exception, such as an unbound view, is
     * silently ignored.
     */
    public void hidePkViews() {
        try {
            if (pkProgressLayout.getVisibility() == View.VISIBLE) {
                pkProgressLayout.setVisibility(View.GONE);
            }
            if (pkGifView.getVisibility() == View.VISIBLE) {
                pkGifView.setVisibility(View.GONE);
            }

            setPkRankHeadVisible(View.GONE);


            if (liveRoomState.liveInfoLayout.getVisibility() == View.VISIBLE) {
                liveRoomState.liveInfoLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress bar and gif, then arranges the room layouts by state: single shows the
     * info and side layouts and hides the match ones; matched hides the side layout and shows the
     * match layout, plus its tip only while recording; any other state hides side and match
     * layouts. The title is always set to pkId.
     */
    public void updatePkResultView(String pkId, int pkState) {

        pkProgressLayout.setVisibility(View.VISIBLE);
        pkGifView.setVisibility(View.VISIBLE);
        if (pkState == STATE_SINGLE) {


            if (liveRoomState.liveInfoLayout.getVisibility() == View.GONE) {
                liveRoomState.liveInfoLayout.setVisibility(View.VISIBLE);
            }
            if (liveRoomState.sideLayout.getVisibility() == View.GONE) {
                liveRoomState.sideLayout.setVisibility(View.VISIBLE);
            }
            if (liveRoomState.matchLayout.getVisibility() == View.VISIBLE) {
                liveRoomState.matchLayout.setVisibility(View.GONE);
            }
            if (liveRoomState.matchTipLayout.getVisibility() == View.VISIBLE) {
                liveRoomState.matchTipLayout.setVisibility(View.GONE);
            }
        } else if (pkState == STATE_MATCHED) {
            if (liveRoomState.liveInfoLayout.getVisibility() == View.VISIBLE) {
                liveRoomState.liveInfoLayout.setVisibility(View.VISIBLE);
            }

            if (liveRoomState.sideLayout.getVisibility() == View.VISIBLE) {
                liveRoomState.sideLayout.setVisibility(View.GONE);
            }
            if (liveRoomState.matchLayout.getVisibility() == View.GONE) {
                liveRoomState.matchLayout.setVisibility(View.VISIBLE);
            }
            if (liveRoomState.matchTipLayout.getVisibility() == View.GONE && LiveConstants.isRecording) {
                liveRoomState.matchTipLayout.setVisibility(View.VISIBLE);
            }
        } else {
            liveRoomState.sideLayout.setVisibility(View.GONE);
            liveRoomState.matchLayout.setVisibility(View.GONE);
            liveRoomState.matchTipLayout.setVisibility(View.GONE);
        }
        liveRoomState.titleText.setText(pkId);
    }

    public void resetPkScore() {
        pkLeftScore = 0;
        pkRightScore = 0;
    }

    /**
     * Keeps displayed scores from going down, then sets the bar to my share of the total, clamped
     * to 13..87 and 50 when both are 0. For example, 30 against 10 gives 75, so the gif moves (75
     * - 50) * pkBarUnit pixels; 100 against 1 gives 99, clamped to 87.
     */
    public void updatePkScore(int scoreMine, int scoreOther, int pkState) {

        if (scoreMine < pkLeftScore) {
            scoreMine = pkLeftScore;
        }
        if (scoreOther < pkRightScore) {
            scoreOther = pkRightScore;
        }

        mineAnchorText.setText(scoreMine + "");
        otherAnchorText.setText(scoreOther + "");

        if (pkFollowLayout.getVisibility() == View.GONE) {
            pkFollowLayout.setVisibility(View.VISIBLE);
        }

        double percent;
        if (scoreMine == 0 && scoreOther == 0) {
            percent = 50;
        } else {
            percent = LiveRoomUtils.divideToRatio(scoreMine, scoreMine + scoreOther) * 100;
            if (percent >= 87) {
                percent = 87;
            }
            if (percent <= 13) {
                percent = 13;
            }
        }
        if (pkProgressLayout.getVisibility() != View.VISIBLE) {
            pkProgressLayout.setVisibility(View.VISIBLE);
        }

        if (pkGifView.getVisibility() != View.VISIBLE) {
            pkGifView.setVisibility(View.VISIBLE);
        }

        int progress = (int) percent;
        pkProgressBar.setProgress(progress);
        pkGifView.setTranslationX((progress - 50) * pkBarUnit);

        // In the matched state a tie shows the draw image; otherwise the win and lose images are
        // assigned, but only when a result image goes from GONE to VISIBLE.
        if (pkState == STATE_MATCHED) {
            if (scoreMine == scoreOther) {
                if (pkPeaceImage.getVisibility() == View.GONE) {
                    pkPeaceImage.setVisibility(View.VISIBLE);
                }

                if (myHostResultImage.getVisibility() == View.VISIBLE) {
                    myHostResultImage.setVisibility(View.GONE);
                }

                if (otherPkResultImage.getVisibility() == View.VISIBLE) {
                    otherPkResultImage.setVisibility(View.GONE);
                }
            } else if (scoreMine > scoreOther) {
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }

                if (myHostResultImage.getVisibility() == View.GONE) {
                    myHostResultImage.setVisibility(View.VISIBLE);
                    myHostResultImage.setImageResource(R.drawable.live_win_pic);
                }

                if (otherPkResultImage.getVisibility() == View.GONE) {
                    otherPkResultImage.setVisibility(View.VISIBLE);
                    otherPkResultImage.setImageResource(R.drawable.live_lose_pic);
                }
            } else {
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }

                if (myHostResultImage.getVisibility() == View.GONE) {
                    myHostResultImage.setVisibility(View.VISIBLE);
                    myHostResultImage.setImageResource(R.drawable.live_lose_pic);
                }

                if (otherPkResultImage.getVisibility() == View.GONE) {
                    otherPkResultImage.setVisibility(View.VISIBLE);
                    otherPkResultImage.setImageResource(R.drawable.live_win_pic);
                }
            }
        } else if (pkState == STATE_OTHER) {

        } else if (pkState == STATE_SINGLE) {
            if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                pkPeaceImage.setVisibility(View.GONE);
            }

            if (myHostResultImage.getVisibility() == View.VISIBLE) {
                myHostResultImage.setVisibility(View.GONE);
            }

            if (otherPkResultImage.getVisibility() == View.VISIBLE) {
                otherPkResultImage.setVisibility(View.GONE);
            }
        } else if (pkState == STATE_NONE) {
            hideAllPkViews();
        }

        // The scores saved here become the floor for the next call.
        pkLeftScore = scoreMine;
        pkRightScore = scoreOther;
    }

    public void setPkViewListVisible(boolean visible) {
        if (visible) {
            pkViewListLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the grid keeps its space in the layout while hidden.
            pkViewListLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops playback in the SDK only; no pool view is freed and streamCount is unchanged.
     */
    public void stopPlayingStream(String streamID) {
        if (StringUtils.isEmpty(streamID)) return;
        if (liveRoom == null) return;
        liveRoom.stopPlayingStream(streamID);
    }

    /**
     * 只拉流，不显示
     */
    public void startPlayStreamNoView(final String streamID) {
        if (StringUtils.isEmpty(streamID)) return;
        if (liveRoom == null) return;
        liveRoom.startPlayingStream(streamID, null);
    }

    public void cancelUiHandlerCallbacks() {
        if (uiHandler != null) {
            // 移除所有消息和回调
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Tears the room down in order: handler work, then the phone listener, then the Zego callbacks
     * are cleared before logoutRoom, then each pool view is released and the message-sender and
     * EventBus registrations are removed.
     */
    public void releaseRoom() {
        cancelUiHandlerCallbacks();
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        liveRoom.setZegoLivePublisherCallback(null);
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.setZegoIMCallback(null);
        liveRoom.logoutRoom();
        for (ViewLive viewLive : viewLiveList) {
            viewLive.release();
        }
        LiveMessageSender.getInstance().setCallback(null);
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns x and y as fractions of the first pool view's width and height; with an empty pool
     * the list comes back empty.
     */
    public List<Float> getNormalizedTouchPoint(float x, float y) {
        List<Float> point = new ArrayList<>();
        if (viewLiveList.size() > 0) {
            ViewLive firstViewItem = viewLiveList.get(0);
            int viewWidth = firstViewItem.getWidth();
            int viewHeight = firstViewItem.getHeight();

            float developX = x / viewWidth;
            float developY = y / viewHeight;
            point.add(developX);
            point.add(developY);

        }
        return point;
    }

    /**
     * Passes the display rotation to Zego and swaps encode and capture sizes so the long side
     * follows the orientation, e.g. 640x360 at ROTATION_0 becomes 360x640; the config is written
     * back in either case.
     */
    public void updateAppOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        liveRoom.setAppOrientation(rotation);
        ZegoAvConfig config = ZegoManager.getInstance().getAvConfig();
        int width = config.getVideoEncodeResolutionWidth();
        int height = config.getVideoEncodeResolutionHeight();
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && width > height
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && height > width) {
            config.setVideoEncodeResolution(height, width);
            config.setVideoCaptureResolution(height, width);
        }
        ZegoManager.getInstance().setAvConfig(config);
    }

    /**
     * Always refreshes PK state, then adjusts only landscape frames. A portrait view gets mode 1
     * while the PK rank list shows and 0 otherwise (fit), and a landscape view always gets mode 1
     * (fill), matching the log text.
     */
    public void onVideoSizeChanged(String streamID, int width, int height) {
        refreshPkState();
        if (width > height) {
            ViewLive viewLive = findViewLiveByStreamId(streamID);
            if (viewLive != null) {
                if (viewLive.getWidth() < viewLive.getHeight()) {
                    int viewMode = showPkRankList ? 1 : 0;
                    viewLive.setZegoVideoViewMode(true, viewMode);
                    liveRoom.setViewMode(viewMode, streamID);
                    Logger.info("ZegoViewMode", "ScaleAspectFit");
                } else {
                    viewLive.setZegoVideoViewMode(true, 1);
                    Logger.info("ZegoViewMode", "ScaleAspectFill");
                    liveRoom.setViewMode(1, streamID);
                }
            }
        }

    }


    /**
     * Ignores empty or already placed IDs, takes the first free pool view, and returns quietly
     * when none is free, leaving the stream unplayed. prepareForPlay runs before the view is
     * bound.
     */
    public void startPlay2(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            FileLogger.writeLogToFile("BaseLiveActivity", "startPlay streamID is null");
            return;
        }

        if (isStreamExists(streamID)) {
            FileLogger.writeLogToFile("BaseLiveActivity", "startPlay streamID exists");
            Logger.debug("???", "startPlay(String streamID) 流已存在:" + streamID);
            return;
        }

        ViewLive viewLive = getFreeViewLive();
        if (viewLive == null) return;
        prepareForPlay();
        viewLive.setStreamID(streamID);
        viewLive.setPlayView(true);
        liveRoom.startPlayingStream(streamID, viewLive.getTextureView());
        Logger.info("ZegoViewMode", "startPlay001");
        liveRoom.setViewMode(1, streamID); // ScaleAspectFill

    }

    /**
     * Publishes into the view the caller passes instead of a pool view. The watermark rectangle
     * spans 150 by 150 from (50, 20), the same for preview and stream. The preview view is
     * attached before startPreview, and mic and camera follow the cameraEnabled and micEnabled
     * fields.
     */
    public void startPublishing(ViewLive publishViewLive) {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }
        if (isStreamExists(publishStreamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_LONG).show();
            return;
        } else {
            publishViewLive.setStreamID(publishStreamId);
            publishViewLive.setPublishView(true);
            publishViewLive.setVisibility(View.VISIBLE);
        }

        prepareRoomPublish();
        logInfo(SELF_TAG + ": start publishing(" + publishStreamId + ")");

        ZegoLiveRoom.setWaterMarkImagePath("asset:watermark.png");
        Rect rect = new Rect();
        rect.left = 50;
        rect.top = 20;
        rect.right = 200;
        rect.bottom = 170;

        ZegoLiveRoom.setPreviewWaterMarkRect(rect);
        ZegoLiveRoom.setPublishWaterMarkRect(rect);

        liveRoom.enableTrafficControl(3, true);

        liveRoom.setAudioChannelCount(2);
        liveRoom.setPreviewView(publishViewLive.getTextureView());
        liveRoom.startPreview();
        liveRoom.enableMic(micEnabled);
        liveRoom.enableCamera(cameraEnabled);
        liveRoom.startPublishing(publishStreamId, publishParams, publishFlag);
        liveRoom.setPreviewViewMode(1);


    }

    // 只预览+推流=====================
    public void startPreviewOnLive() {
        ViewLive viewLive = getFreeViewLive();
        if (viewLive == null) return;
        liveRoom.setPreviewView(viewLive.getTextureView());
        liveRoom.setVideoMirrorMode(1, 0);
        liveRoom.startPreview();
        liveRoom.setPreviewViewMode(1);

    }

    public void setCameraPreview(boolean withPreview) {
        startPublishWithPreview(withPreview);
    }

    /**
     * Publishes from the first free pool view after the same empty and duplicate checks. Mic,
     * camera, both publish mutes and capture volume are forced to their on settings. With
     * withPreview false no preview view is attached, yet publishing still starts.
     */
    public void startPublishWithPreview(boolean withPreview) {

        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }
        if (isStreamExists(publishStreamId)) {
            return;
        }
        ViewLive viewLive = getFreeViewLive();
        if (viewLive == null) return;
        viewLive.setStreamID(publishStreamId);
        viewLive.setPublishView(true);
        prepareRoomPublish();
        logInfo(SELF_TAG + ": start publishing(" + publishStreamId + ")");
        liveRoom.enableTrafficControl(1, true);

        liveRoom.setAudioChannelCount(2);
        if (withPreview) {
            liveRoom.setPreviewView(viewLive.getTextureView());
            liveRoom.startPreview();
        }
        liveRoom.enableMic(true);
        liveRoom.enableCamera(true);
        liveRoom.muteVideoPublish(false);
        liveRoom.muteAudioPublish(false);
        liveRoom.setCaptureVolume(100);
        liveRoom.startPublishing(publishStreamId, publishParams, publishFlag);
    }

    /**
     * streamID 为空或者流已认存在则 返回 true .
     */
    public boolean isStreamExists(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return true;
        } else {
            // A linear scan over every pool view, so callers can reject empty and duplicate IDs
            // with one test.
            for (ViewLive viewLive : viewLiveList) {
                if (streamID.equals(viewLive.getStreamID())) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Fills a new buffer of length bytes from the PCM asset. At end of stream the asset is closed
     * and reset so the next call starts over, and the buffer returned on that call is left all
     * zeros. An IOException is printed and the data still returned.
     */
    public AuxData buildAuxData(int length) {
        if (!useAuxAudio) {
            return null;
        }

        AuxData auxData = new AuxData();

        auxData.dataBuf = new byte[length];
        try {
            AssetManager assets = getAssets();
            if (pcmStream == null) {
                pcmStream = assets.open("a.pcm");
            }
            int read = pcmStream.read(auxData.dataBuf);
            if (read <= 0) {
                pcmStream.close();
                pcmStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        auxData.channelCount = 2;
        auxData.sampleRate = SAMPLE_RATE;

        return auxData;

    }

    /**
     * Stream IDs containing AUDIO_LINK_KEY are played without a view, remembered and followed by
     * refreshPkState; every other stream goes through startPlay2 into the pool.
     */
    public void onStreamsAdded(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; i++) {
                logInfo(streamList[i].userName + ": added stream(" + streamList[i].streamID + ")");
                if (streamList[i].streamID.contains(AUDIO_LINK_KEY)) {
                    startPlayStreamNoView(streamList[i].streamID);
                    audioLinkStreamId = streamList[i].streamID;
                    refreshPkState();
                } else {
                    startPlay2(streamList[i].streamID);
                }
            }
        }
    }

    /**
     * Audio-link streams are stopped directly and followed by refreshPkState and resetAudioLink;
     * other streams go through onStreamDeleted, which also compacts the pool.
     */
    public void onStreamsDeleted(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; i++) {
                logInfo(streamList[i].userName + ": deleted stream(" + streamList[i].streamID + ")");
                if (streamList[i].streamID.contains(AUDIO_LINK_KEY)) {
                    stopPlayingStream(streamList[i].streamID);
                    refreshPkState();
                    resetAudioLink();
                } else {
                    onStreamDeleted(streamList[i].streamID);
                }
            }
        }
    }

    /**
     * updateType 1 means a full list, so it clears first. Per user, flag 1 adds and flag 2 removes
     * by equals; a removed user with roomRole 1 triggers the finish dialog.
     */
    public void onUserUpdate(ZegoUserState[] states, int updateType) {
        if (states != null) {
            if (updateType == 1) {
                userStates.clear();
            }
            for (ZegoUserState state : states) {
                int updateFlag = state.updateFlag;
                if (updateFlag == 1) {
                    userStates.add(state);
                } else if (updateFlag == 2) {
                    userStates.remove(state);
                    if (state.roomRole == 1) {
                        showFinishDialog("提示", "当前主播停止直播");
                    }
                }
            }
        }
    }

    /**
     * The OK button finishes the activity; closing the dialog another way leaves the activity
     * open.
     */
    public void showFinishDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    /**
     * Play views that are full screen in view mode 1 get rotation 0 whatever the display rotation;
     * every other play view follows the display rotation.
     */
    public void onConfigurationChanged2(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        for (ViewLive viewLive : viewLiveList) {
            if (viewLive.isPlayView()) {
                if (viewLive.isFullScreen() && viewLive.getZegoVideoViewMode() == 1) {
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        liveRoom.setViewRotation(0, viewLive.getStreamID());
                    } else {
                        liveRoom.setViewRotation(0, viewLive.getStreamID());
                    }
                } else {
                    liveRoom.setViewRotation(rotation, viewLive.getStreamID());
                }
            }
        }
    }

    /**
     * Frees the view and shifts the pool through onPlayStreamStopped before stopping SDK playback,
     * keeping occupied views at the front.
     */
    public void onStreamDeleted(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            onPlayStreamStopped(1, streamID);
            liveRoom.stopPlayingStream(streamID);
        }
    }

    /**
     * Only lowers streamCount and stops the SDK stream; the stop-all loops that call it free the
     * view themselves.
     */
    public void stopPlayingViewStream(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            onPlayStopped(1, streamID);
            liveRoom.stopPlayingStream(streamID);
        }
    }

    /**
     * Abstract hook with no caller in this class.
     */
    public abstract void bindViewLive(ViewLive viewLive, String streamId);

    /**
     * Like startPlay2, but the caller chooses the view, which is made visible; empty or duplicate
     * IDs are ignored.
     */
    public void startPlayInto(String streamID, ViewLive viewLive) {
        if (TextUtils.isEmpty(streamID)) {
            Logger.info("ZegoViewMode", "startPlay00000");
            return;
        }
        if (isStreamExists(streamID)) {
            Logger.info("ZegoViewMode", "startPlay1111111");
            return;
        }

        prepareForPlay();
        viewLive.setStreamID(streamID);
        viewLive.setPlayView(true);
        viewLive.setVisibility(View.VISIBLE);
        liveRoom.startPlayingStream(streamID, viewLive.getTextureView());
        Logger.info("ZegoViewMode", "startPlay002");
        liveRoom.setViewMode(1, streamID); // ScaleAspectFill
    }

    /**
     * Returns the first free view in pool order and makes it visible as a side effect; with none
     * free it returns null.
     */
    public ViewLive getFreeViewLive() {
        int size = viewLiveList.size();
        for (int i = 0; i < size; i++) {
            ViewLive viewLive = viewLiveList.get(i);
            if (viewLive.isFree()) {
                viewLive.setVisibility(View.VISIBLE);
                return viewLive;
            }
        }
        return null;
    }

    /**
     * Removes a stream while keeping occupied views packed at the front. Each following occupied
     * view's stream is redrawn into the previous texture and the views are exchanged, then the
     * last moved slot is freed. With pool [A, B, C, free], removing A redraws B into A's slot and
     * C into B's, then frees the third. Playback itself is not stopped here.
     */
    public void removeViewLive(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        int size = viewLiveList.size();
        for (int i = 0; i < size; i++) {
            ViewLive viewLive = viewLiveList.get(i);
            if (streamId.equals(viewLive.getStreamID())) {
                // 把后面占用中的 ViewLive 依次前移，再释放最后移动的那个
                for (; i < size - 1; i++) {
                    ViewLive next = viewLiveList.get(i + 1);
                    if (next.isFree()) {
                        break;
                    }
                    if (next.isPublishView()) {
                        // A publish view is moved by repointing the preview, since it has no play
                        // view to update.
                        liveRoom.setPreviewView(viewLive.getTextureView());
                    } else {
                        liveRoom.updatePlayView(next.getStreamID(), viewLive.getTextureView());
                    }
                    viewLive.exchangeView(next);
                    viewLive = next;
                }
                viewLiveList.get(i).setFree();
                return;
            }
        }
    }

    public boolean isSwitching() {
        return switchingPk;
    }

    public void setSwitching(boolean switching) {
        this.switchingPk = switching;
    }

    /**
     * Abstract hooks for subclasses: audio-link reset after that stream ends, preparation before
     * play, PK state refresh, publish state refresh, room ready and PK state change.
     */
    public abstract void resetAudioLink();

    public abstract void prepareForPlay();

    public abstract void refreshPkState();

    public abstract void updatePublishState();

    public abstract void onRoomReady();

    public abstract void onPkStateChanged(int index);

    /**
     * Empty defaults that subclasses may override; startLiveRoom calls onPublishBegin just before
     * publishing.
     */
    public void onPublishBegin(String streamID) {
    }

    public void onPreviewToggled(boolean open) {
    }

    /**
     * Marks publishing as started and lets updatePublishState react.
     */
    public void onPublishStarted(String streamID) {
        publishing = true;
        updatePublishState();
    }

    /**
     * Frees the view holding the stream whatever the error code, then updates publish state.
     */
    public void onPublishStopped(int error, String streamID) {
        publishing = false;
        freeViewLiveByStreamId(streamID);
        updatePublishState();
    }

    /**
     * Frees only the first matching view and does not shift the others, unlike removeViewLive.
     */
    public void freeViewLiveByStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) return;
        for (int i = 0; i < viewLiveList.size(); i++) {
            ViewLive viewLive = viewLiveList.get(i);
            if (streamId.equals(viewLive.getStreamID())) {
                viewLive.setFree();
                break;
            }
        }
    }

    /**
     * Linear search by stream ID; empty IDs and unknown streams give null.
     */
    public ViewLive findViewLiveByStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) return null;
        for (ViewLive viewLive : viewLiveList) {
            if (streamId.equals(viewLive.getStreamID())) {
                return viewLive;
            }
        }
        return null;
    }

    public void onPlayStarted(String streamID) {
        streamCount++;
    }

    public void onPlayStreamStopped(int error, String streamID) {
        removeViewLive(streamID);
        streamCount--;
    }

    public void onPlayStopped(int error, String streamID) {
        streamCount--;
    }

    public void onPlayFailed(int error, String streamID) {
    }

    /**
     * Both quality methods forward to the view showing that stream and ignore streams not in the
     * pool.
     */
    public void updateLiveQuality(String streamId, int quality, double fps, double kbps) {
        ViewLive vl = findViewLiveByStreamId(streamId);
        if (vl != null) {
            vl.setLiveQuality(quality, fps, kbps);
        }
    }

    public void onQualityUpdate(String streamID, int quality, double fps, double kbps) {
        ViewLive vl = findViewLiveByStreamId(streamID);
        if (vl != null) {
            vl.setLiveQuality(quality, fps, kbps);
        }
    }

    /**
     * Only applies when the view's params support margins; otherwise it does nothing.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Returns at most two URLs, the first HLS entry then the first RTMP entry; a missing map or
     * empty arrays give fewer.
     */
    public List<String> extractPlayUrls(HashMap<String, Object> streamInfo) {
        List<String> playUrls = new ArrayList<>();
        if (streamInfo != null) {
            String[] hlsList = (String[]) streamInfo.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                playUrls.add(hlsList[0]);
            }
            String[] rtmpList = (String[]) streamInfo.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                playUrls.add(rtmpList[0]);
            }
        }
        return playUrls;
    }

    /**
     * Rebuilds three rank slots per side on each call. The left side is ranked 1 to 3 in order and
     * the right side is built from index 2 down to 0, so it reads 3, 2, 1 as a mirror. A short or
     * missing list leaves numbered empty slots, since the index errors are swallowed. It hides
     * everything when the rank list is off and returns early while switching.
     */
    public void setPkRankHeads(List<LiveOnlineMemberEntityReqParam.RankGuardBean> blueHeads, List<LiveOnlineMemberEntityReqParam.RankGuardBean> redHeads) {
        try {
            if (showPkRankList == false) {
                setPkRankHeadVisible(View.GONE);
                return;
            }
            if (isSwitching()) {
                Logger.debug("????", "setPKRandListHeadLayout !切换中打回");
                return;
            }

            // ---左边成员
            setPkRankHeadVisible(View.VISIBLE);
            if (leftRankLayout != null) {
                if (leftRankLayout.getChildCount() > 0) {
                    leftRankLayout.removeAllViews();

                }
                for (int i = 0; i < 3; i++) {
                    LivePKRandListHeadView view = new LivePKRandListHeadView(this);
                    LiveOnlineMemberEntityReqParam.RankGuardBean bean = null;
                    try {
                        if (blueHeads != null && blueHeads.size() > 0) {
                            bean = blueHeads.get(i);
                        }
                    } catch (Exception e) {
                    }
                    if (bean != null) {
                        view.setHeadInfo(true, bean.headpho, (i + 1) + "", false, bean.sex);
                    } else {
                        view.setHeadInfo(false, "", (i + 1) + "", false, null);
                    }

                    view.setCallBack(rankHeadCallback);
                    leftRankLayout.addView(view);
                    leftRankLayout.setVisibility(View.VISIBLE);
                }

            }

            // ---右边
            if (rightRankLayout != null) {

                if (rightRankLayout.getChildCount() > 0) {
                    rightRankLayout.removeAllViews();
                }
                for (int i = 2; i >= 0; i--) {
                    LivePKRandListHeadView view = new LivePKRandListHeadView(this);
                    LiveOnlineMemberEntityReqParam.RankGuardBean bean = null;
                    try {
                        if (redHeads != null && redHeads.size() > 0) {
                            bean = redHeads.get(i);
                        }
                    } catch (Exception e) {
                    }
                    if (bean != null) {
                        view.setHeadInfo(true, bean.headpho, (i + 1) + "", true, bean.sex);
                    } else {
                        view.setHeadInfo(false, "", (i + 1) + "", true, null);
                    }
                    view.setCallBack(rankHeadCallback);
                    rightRankLayout.addView(view);
                    rightRankLayout.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only views whose visibility differs from the requested value are changed.
     */
    public void setPkRankHeadVisible(int visibile) {
        try {
            if (rankHeadLayout != null && rankHeadLayout.getVisibility() != visibile) {
                rankHeadLayout.setVisibility(visibile);
            }
            if (leftRankLayout != null && leftRankLayout.getVisibility() != visibile) {
                leftRankLayout.setVisibility(visibile);
            }
            if (rightRankLayout != null && rightRankLayout.getVisibility() != visibile) {
                rightRankLayout.setVisibility(visibile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("setPkRankListHeadVisible:" + e.getMessage());
        }
    }

    /**
     * Opens the rank list for the current room, passing the tapped slot's position; exceptions are
     * printed.
     */
    private OnItemActionListener rankHeadCallback = new OnItemActionListener() {
        @Override
        public void onclick(int position, Object obj) {
            try {
                LiveRoomUtils.showPkRankList(fragmentManager, liveRoomState.roomId, liveRoomState.roomCategory, position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setViewPagerScrollable(boolean allow) {
        if (viewPager != null) {
            viewPager.setScrollable(allow);
        }
    }

    /**
     * Fetches the current cover and title and passes the reply to parseCoverInfo. Failure codes -2
     * and -10 both set banned with the server message, which then blocks checkAndStartLive; any
     * other failure only shows a toast.
     */
    public void requestLiveCover() {
        LiveRoomApi.getInstance().requestDefaultType(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.info(tag, "getLiveCoverPhoto onSuccess" + response);
                parseCoverInfo(response);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.info(tag, "getLiveCoverPhoto onFail error = " + error + " message = " + message);
                ToastUtil2.show(message);
                if (error == -2) {
                    banned = true;
                    banReason = message;
                } else if (error == -10) {
                    banned = true;
                    banReason = message;
                }
            }
        });
    }

    /**
     * Treats a missing or unparsable stored version as outdated; otherwise compares numerically,
     * e.g. stored "3" against 4 returns true and against 3 returns false.
     */
    public boolean isCoverVersionOutdated(int version) {
        try {
            String ver = LiveRoomUtils.getUserScopedPref(this, LiveRoomUtils.liveVersionKey);
            if (StringUtils.isEmpty(ver))
                return true;
            return Integer.parseInt(ver) < version;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onReadyToStart(Bundle bundle) {
    }

    /**
     * The activity layout whose views initView looks up by ID; the empty overrides around it add
     * nothing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
