/*
 * Shows another user's profile page and the actions a viewer can take on it. A profile comes from
 * the launching Intent, from UserInfoCache or from the network; initData, loadUserInfo and the
 * EventBus reload all end in bindUserInfo, which rewrites the header pager, the photo, post,
 * short-video, gift and medal lists, the badges and the bottom bar from one OtherUserInfoReqParam.
 * Click handlers then read the state that binding left behind (userInfoParam, isFollowing,
 * isBlacklisted, isReported, isFriendVisible, attentionHidden), so a tap always acts on the last
 * bound profile. Nested holders load images through Glide and fall back to DrawableCache files and
 * to drawables shared across holders. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy; its main-thread subscribers patch gifts, medals and the nickname, or
 * schedule a full reload.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlacklistEvent;
import unnamed.MarqueeFactory;
import unnamed.RecyclerAdapter;
import unnamed.ReloadEvent;
import unnamed.ImageCacheCleaner;
import androidx.annotation.RequiresApi;
import unnamed.PhotoClickCallback;
import unnamed.QueryGiftEvent;
import unnamed.TextMarqueeFactory;
import unnamed.DrawableCache;
import unnamed.VoicePlayer;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.GlideImageLoader;
import unnamed.AccountManager;
import unnamed.ConversionDao;
import unnamed.HomeHelper;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareDialog;
import unnamed.DensityUtil;
import unnamed.SearchEvent;
import unnamed.FollowStateEvent;
import unnamed.GiftApi;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.ChatEvent;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.HonorUpdateEvent;
import unnamed.FileDownloader;
import unnamed.ToastUtil;
import unnamed.CallHintDialog;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.NicknameChangedEvent;
import unnamed.FileLogger;
import unnamed.GiftSendInfo;

/**
 * 用户信息详情页
 */
public class OtherUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {
    /**
     * Tag for the Log.i calls in bindUserInfo, setOtherFriendInfo and PhotoViewHolder. It takes
     * the runtime class name, so a subclass would log under its own name.
     */
    public String logTag = getClass().getSimpleName();

    /**
     * Becomes true only after bindUserInfo has filled the photo, post, short-video, gift and medal
     * lists, and nothing resets it. Until then isPhotoListChanged and isTrendsListChanged return
     * true, so the first bind always fills the adapters.
     */
    private boolean infoLoaded;

    /**
     * 为 true 时聊天、通话、打招呼、关注都改为弹出亲密度提示，且不显示靓号
     */
    public static boolean hideAttention;
    /**
     * Per-instance copy of the static hideAttention, taken at the end of getIntentData. The click
     * handlers and the pretty-number block read this copy. When another page, or this one in
     * onDestroy, resets the static flag, the restrictions already chosen for this page stay as
     * they were.
     */
    private boolean attentionHidden;
    /**
     * 头图第一张是否已加载过
     */
    private boolean headLoaded;

    /**
     * Fallback header image. refreshHeadBanner shows it only when headPhotoList is empty and hides
     * it when the banner has enough pages, so at most one of the two is switched on by that
     * method.
     */
    @BindView(R.id.iv_header)
    public ImageView ivHeader;

    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;
    /**
     * 后台返回的封面Url
     */
    private String coverUrl = "";

    /**
     * Age badge for a female profile; rbManAge below is the male one. bindUserInfo shows only the
     * one that matches isLady and keeps the old text when age is null or "0".
     */
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;

    /**
     * Flow of evaluation chips. bindUserInfo clears it and rebuilds one chip per evalList entry,
     * formatted as name(num). Tapping the flow itself opens the evaluation page through
     * onViewClicked.
     */
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherEvaluateinfo;

    @BindView(R.id.layout_pretty)
    public RelativeLayout layout_pretty;
    /**
     * 标签
     */
    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;

    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;

    /**
     * Pager over headPhotoList. refreshHeadBanner calls setPages with a new HeadBannerHolder
     * factory each time it shows the banner, so pages are rebuilt from the current list contents.
     */
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    /**
     * 相册布局
     */
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;

    /**
     * 礼物布局
     */
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;

    /**
     * 空间头布局
     */
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;

    /**
     * Container for the free-video tip. showFreeVideoTip makes it visible after a delay, and the
     * animation listener sets it to INVISIBLE rather than GONE, so the space it takes stays
     * reserved.
     */
    @BindView(R.id.layout_freevideo)
    public ConstraintLayout layoutFreevideo;

    @BindView(R.id.tv_freevideotitle)
    public TextView tvFreevideotitle;

    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;

    @BindView(R.id.iv_pretty_bg_img)
    public SVGAImageView iv_pretty_bg_img;
    /**
     * 动态布局
     */
    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;

    @BindView(R.id.tv_interest)
    public TextView tvInterest;

    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    /**
     * 亲密度
     */
    @BindView(R.id.ll_feel)
    public LinearLayout ll_feel;
    /**
     * Per-user SVGA layer. It is filled only by the delayed task in bindUserInfo when the bind is
     * flagged isUseCache, the page is not paused and personal_svgurl starts with "http".
     */
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    /**
     * 主播认证
     */
    @BindView(R.id.ll_anchor)
    public LinearLayout llAnchor;

    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;

    /**
     * 内容
     */
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * initView sets its height to toolbarHeight plus statusBarHeight, with the status bar as top
     * padding. onScroll sets a translucent background on it while the page scrolls down inside the
     * header range.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;

    /**
     * 语音聊天
     */
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;


    /**
     * 打招呼
     */
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;

    /**
     * 价格布局
     */
    @BindView(R.id.ll_lady_price)
    public ConstraintLayout llLadyPrice;

    /**
     * 男女共用的布局，底部发信息，语音，视频
     */
    @BindView(R.id.lv_bottom)
    public ConstraintLayout lvBottom;


    /**
     * First of nine fixed honor slots that showHonorImages fills in order from pretty_list. A list
     * longer than nine leaves the extra entries unshown, and slots past the list size keep
     * whatever they showed before.
     */
    @BindView(R.id.ic_horizontal_honor1)
    public SVGAImageView ic_horizontal_honor1;
    @BindView(R.id.ic_horizontal_honor2)
    public SVGAImageView ic_horizontal_honor2;
    @BindView(R.id.ic_horizontal_honor3)
    public SVGAImageView ic_horizontal_honor3;
    @BindView(R.id.ic_horizontal_honor4)
    public SVGAImageView ic_horizontal_honor4;
    @BindView(R.id.ic_horizontal_honor5)
    public SVGAImageView ic_horizontal_honor5;
    @BindView(R.id.ic_horizontal_honor6)
    public SVGAImageView ic_horizontal_honor6;
    @BindView(R.id.ic_horizontal_honor7)
    public SVGAImageView ic_horizontal_honor7;
    @BindView(R.id.ic_horizontal_honor8)
    public SVGAImageView ic_horizontal_honor8;
    @BindView(R.id.ic_horizontal_honor9)
    public SVGAImageView ic_horizontal_honor9;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;

    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.tv_work)
    public TextView tvWork;

    @BindView(R.id.tv_married)
    public TextView tvMarried;

    @BindView(R.id.ll_work)
    public LinearLayout llWork;

    @BindView(R.id.tvnickname)
    public TextView tvNickname;

    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;

    @BindView(R.id.tv_anchor)
    public TextView tvAnchor;

    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;

    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;

    /**
     * Scroll container. initView registers this activity as its listener, so every scroll reaches
     * onScroll, which moves the header.
     */
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;

    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherLabelinfo;

    /**
     * 视频
     */
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;

    /**
     * 对方的头像
     */
    @BindView(R.id.riv_otherfriendhead)
    public CircleImageView rivOtherfriendhead;
    @BindView(R.id.rl_verifyhead_img)
    public RelativeLayout rl_verifyhead_img;
    @BindView(R.id.tv_otherfriendtitle)
    public TextView tvOtherfriendtitle;
    @BindView(R.id.tv_otherfriendtitlenext)
    public TextView tvOtherfriendtitlenext;
    @BindView(R.id.rl_otherfriend)
    public RelativeLayout rlOtherfriend;
    @BindView(R.id.rl_otherfriendtitle)
    public RelativeLayout rlOtherfriendtitle;

    /**
     * 自己的头像
     */
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;

    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;

    @BindView(R.id.layout_shortvideo)
    public LinearLayout layout_shortvideo;

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;

    /**
     * Horizontal photo strip. Its adapter is created in initView, and its holders report taps to
     * photoClickListener with their screen position for the zoom preview.
     */
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;

    @BindView(R.id.rl_checkbottom)
    public RelativeLayout rlCheckbottom;


    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;

    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;

    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;

    /**
     * Voice memo row. bindUserInfo shows it only when memoSound is non-empty and may call
     * performClick on it, which runs playMemoSound through onViewClicked just as a real tap does.
     */
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;


    /**
     * Its background has to be an AnimationDrawable, because playMemoSound and memoPlayerListener
     * cast it to start, stop and rewind the playing animation; any other background would throw
     * ClassCastException there.
     */
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;

    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;

    /**
     * First of the four VIP marks. bindUserInfo makes a mark visible when its vipInfo flag is "Y"
     * but never hides it again, so a later bind cannot turn a mark off.
     */
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;

    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;

    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;

    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;


    @BindView(R.id.spite_line)
    public View spiteLine;


    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;

    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;
    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    /**
     * 男性个人的参数
     */
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;

    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.dcb_kicking)
    public DrawableCenterButton dcbKicking;
    @BindView(R.id.content)
    public LinearLayout content;

    @BindView(R.id.rl_allbottom)
    public RelativeLayout rlAllbottom;

    /**
     * Follow button. For system users the same button reads as ban or unban, and its follow and
     * unfollow callbacks write userInfoParam.status as "2" or "0" in place of the follow wording.
     */
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;

    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;

    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    @BindView(R.id.easyrectclerview_shortvideo)
    public EasyRecyclerView easyrectclerview_shortvideo;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;

    /**
     * Marquee for report notices. showWarnNotice feeds it from a TextMarqueeFactory, flips it when
     * there are several notices and colours a single notice red.
     */
    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;

    @BindView(R.id.stv_shortvideo)
    public SuperTextView stv_shortvideo;

    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent;

    @BindView(R.id.iv_verifyhead_img)
    public ImageView iv_verifyhead_img;

    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;

    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;

    @BindView(R.id.tv_soundpricecontent)
    public TextView tvSoundpricecontent;

    @BindView(R.id.tv_soundpricedesc)
    public TextView tvSoundpricedesc;

    @BindView(R.id.tv_videopricecontent)
    public TextView tvVideopricecontent;

    @BindView(R.id.tv_videopricedesc)
    public TextView tvVideopricedesc;

    @BindView(R.id.iv_pretty_img)
    public SVGAImageView iv_pretty_img;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;

    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;

    @BindView(R.id.tv_manplute)
    public TextView tvManplute;


    @BindView(R.id.tv_match)
    public TextView tv_matchmaker;

    @BindView(R.id.ll_match)
    public LinearLayout llMatchmaker;

    @BindView(R.id.tv_feel)
    public TextView tv_feel;


    /**
     * initView assigns this from DensityUtil.getScreenWidth, so it holds the screen width in
     * pixels. onScroll subtracts toolbarHeight from it to get the scroll range over which the
     * header follows the content.
     */
    public float screenHeight;
    /**
     * 49dp converted to pixels in initView; at density 3.0 that is 147 px. It sizes the toolbar
     * and shortens the header scroll range in onScroll.
     */
    public float toolbarHeight;

    /**
     * Screen width in pixels that sizes the header area. On a 1080 px screen the banner and
     * ivHeader become 1080 x 810, because 1080 / 4 * 3 uses integer division (270 * 3). Without a
     * friendInfo the area is a 1080 px square.
     */
    public int screenWidth;


    /**
     * Height of the system status bar, read in beforeCreate. It stays 0 when the dimen is not
     * found, and initView then substitutes 20dp before it lays out the toolbar.
     */
    public int statusBarHeight = 0;
    /**
     * Profile id used as the key for UserInfoCache, the API calls and navigation. It comes from
     * the "userid" extra, and initView overwrites it with userInfoParam.userid when a profile
     * object was passed in.
     */
    private String userId = "";

    /**
     * Current profile. The same type is the request body and the response: loadUserInfo writes its
     * request flags onto this object, then replaces it wholesale with the response before binding.
     */
    public OtherUserInfoReqParam userInfoParam;
    public RecyclerAdapter<PhotoModel> photoAdapter;
    public RecyclerAdapter<OtherUserInfoTrends> trendsAdapter;

    /**
     * Null until a bind sees a non-empty shortVideoList. The short-video list page receives it as
     * it is, so that page can be opened with null.
     */
    private List<OtherUserInfoShortVideo> shortVideos = null;
    public RecyclerAdapter<OtherUserInfoShortVideo> shortVideoAdapter;
    /**
     * 使用场景
     */
    private String useScene = "";

    public UserApiClient userApi = new UserApiClient();

    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;

    /**
     * Placeholder for header page 0. loadHeadImage builds it once, from the DrawableCache file or
     * from the default avatar for the profile's sex, and reuses it on later binds of that page.
     */
    public Drawable headDrawable;
    /**
     * Shared by every TrendsViewHolder. Once a holder has set it, later holders whose cache lookup
     * misses take this drawable as their placeholder instead of running the listener-backed load.
     */
    public Drawable trendsDrawable;
    /**
     * Shared by every PhotoViewHolder in the same way, and also written by the retry paths of both
     * holder types. While it is non-null, setData loads with it as the placeholder and skips the
     * failure listener.
     */
    public Drawable photoDrawable;

    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;


    /**
     * Prefix for gift corner-mark images, read from the default PrefsStore at the start of each
     * bind. GiftsViewHolder appends the mark and ".png"; with prefix P and mark "3" the request is
     * P3.png. An empty prefix hides the mark.
     */
    public String giftTagUrl = "";
    public UserApi2 relationApi = new UserApi2();


    /**
     * Reference to data.photosList from the last bind. isPhotoListChanged compares it with the
     * adapter, and photoClickListener searches it by id to find the tapped index.
     */
    private List<PhotoModel> photoList;
    private List<OtherUserInfoTrends> trendsList;
    /**
     * True when the bound profile's sex is "2". It selects the female branch, with prices,
     * response rate and rating, in bindUserInfo.
     */
    private boolean isLady = false;
    /**
     * isFollowing, isBlacklisted and isReported are reset from isfollow, isblack and cancel_report
     * on every bind, and flipped by the follow, blacklist and report callbacks. The more menu
     * builds its labels from the current values.
     */
    private boolean isFollowing = false;
    private boolean isBlacklisted = false;
    private boolean isReported = false;//是否举报用户
    // 是否现身
    private boolean isFriendVisible = false;


    /**
     * 用户的音频文件
     */
    private File memoSoundFile;
    /**
     * Local path made of FileUtil.CACHE_DIR plus the last path segment of the memo URL. It serves
     * both as the cache lookup and as the download target.
     */
    private String memoSoundPath;

    //当前是否正在播放备注音频文件
    public boolean memoPlaying = false;

    /**
     * 播放控制
     */
    public VoicePlayer memoPlayer = new VoicePlayer();

    /**
     * 备注语音是否下载失败过
     */
    private boolean memoDownloadFailed = false;

    /**
     * Backing list for headbanner. When coverUrl is set, index 0 is the mid-size avatar added by
     * setupHeaderImage and later entries are extra covers. Binds trim and refill this list in
     * place.
     */
    private List<UserHeadphoBean> headPhotoList = new ArrayList<>();

    /**
     * Set in onPause and cleared in onResume. The delayed SVGA task in bindUserInfo checks it so
     * the animation does not start while the page is in the background.
     */
    public boolean paused = false;

    /**
     * Starts as "0" and takes isexclusivegift from each successful request that carries one; a
     * null value keeps the previous level. It is passed to the gift list page.
     */
    public String exclusiveGiftLevel = "0";

    /**
     * Uptime when initView ran. onDestroy reports the stay in whole seconds, so 12,500 ms becomes
     * 12 through long division.
     */
    private long activityStartTime = 0;

    // 图片加载失败后是否已用缓存重试过
    public boolean photoLoadRetried = false;
    /**
     * One-shot guard for the cache retry in TrendsViewHolder, shared by all its items;
     * photoLoadRetried above does the same for photos. After the first failure nothing resets it,
     * so later failures on this page skip the retry.
     */
    public boolean trendsLoadRetried = false;

    /**
     * Static bridge that lets the CallHintDialog confirm listeners in onViewClicked reach the
     * private startCall.
     */
    public static void startCallFromDialog(OtherUserInfoActivity activity, int type) {
        activity.startCall(type);
    }

    /**
     * Broadcasts a BusEvent with the action "refresh_anchor_follow". The follow callbacks pass "1"
     * after following and "0" after unfollowing as the content, not a user id.
     */
    private void postAnchorFollowEvent(String userId) {
        BusEvent event = new BusEvent();
        event.setAction("refresh_anchor_follow");
        event.setContent(userId);
        EventBus.getDefault().post(event);
    }

    /**
     * A negative translationY moves the header up by the given amount, so the header slides away
     * while the content scrolls over it.
     */
    private void setHeaderTranslation(float offset) {
        llHeader.setTranslationY(-offset);
    }

    private void logScrollMetrics(int scrollY, float maxOffset) {
        Math.abs(scrollY);
        Math.abs(maxOffset);
    }

    /**
     * Static read and write helpers that reach this activity's private state; each setter returns
     * the value it stored. Inside this file only getUserId, getShortVideos and reloadUserInfo are
     * called.
     */
    public static boolean setFriendVisible(OtherUserInfoActivity activity, boolean value) {
        activity.isFriendVisible = value;
        return value;
    }

    public static File getMemoSoundFile(OtherUserInfoActivity activity) {
        return activity.memoSoundFile;
    }

    public static boolean setMemoDownloadFailed(OtherUserInfoActivity activity, boolean value) {
        activity.memoDownloadFailed = value;
        return value;
    }

    public static List getHeadPhotoList(OtherUserInfoActivity activity) {
        return activity.headPhotoList;
    }

    public static List getShortVideos(OtherUserInfoActivity activity) {
        return activity.shortVideos;
    }

    public static List getPhotoList(OtherUserInfoActivity activity) {
        return activity.photoList;
    }

    public static void reloadUserInfo(OtherUserInfoActivity activity) {
        activity.loadUserInfo();
    }

    private BeanTwoButtonWithImgDialog verifyDialog;

    public static BeanTwoButtonWithImgDialog getVerifyDialog(OtherUserInfoActivity activity) {
        return activity.verifyDialog;
    }

    public static boolean setFollowing(OtherUserInfoActivity activity, boolean value) {
        activity.isFollowing = value;
        return value;
    }

    public static boolean isBlacklisted(OtherUserInfoActivity activity) {
        return activity.isBlacklisted;
    }

    public static boolean setBlacklisted(OtherUserInfoActivity activity, boolean value) {
        activity.isBlacklisted = value;
        return value;
    }


    /*
    图片点击
     */
    private PhotoClickCallback photoClickListener = new PhotoClickCallback() {

        // PhotoViewHolder always passes 0 as position, so the index is found by matching the
        // tapped model's id in photoList. When nothing matches, index 0 is used. The zoom preview
        // then opens over userInfoParam.photosList at that index.
        @Override
        public void onClick(int position, Object location, Object data) {
            int clickIndex = position;
            PhotoModel photoModel = (PhotoModel) data;
            if (photoModel != null) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoModel analogModel = photoList.get(i);
                    if (analogModel != null && TextUtils.equals(photoModel.id, analogModel.id)) {
                        clickIndex = i;
                        break;
                    }
                }
            }

            // location is the int[2] filled by getLocationOnScreen in the holder's click listener.
            // Its x and y are the starting point of the zoom animation.
            int[] locationOnScreen = (int[]) location;
            int begin_x = locationOnScreen[0];
            int begin_y = locationOnScreen[1];
            // The preview starts from an 80dp square whatever the thumbnail's real size; at
            // density 3.0 that is 240 x 240 px.
            int picWidth = DensityUtil.dp2px(OtherUserInfoActivity.this, 80.0F);
            int picHeight = picWidth;
            ActivityLauncher.openPhotoPreviewWithZoom(OtherUserInfoActivity.this, userId, userInfoParam.photosList, clickIndex, false, begin_x, begin_y, picWidth, picHeight, 0);
        }
    };


    /**
     * Called from onDestroy to stop the pretty-number SVGA. Any exception is printed so teardown
     * continues.
     */
    private void releasePrettyImage() {
        try {
            HomeHelper.getInstance().pauseSvga(iv_pretty_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求头部信息
     */
    private void loadUserInfo() {
        try {
            // The request flags are written onto the current userInfoParam, which may already hold
            // cached or passed-in data. That object itself is sent, with the five header flags set
            // to "Y", the scene, paging from 1 and is_shop_mall "1".
            userInfoParam.userid = userId;
            userInfoParam.getphotoheader = "Y";
            userInfoParam.gettrendheader = "Y";
            userInfoParam.gethonorheader = "Y";//成就
            userInfoParam.getgiftheader = "Y";
            userInfoParam.getevalheader = "Y";
            userInfoParam.type = "" + useScene;
            userInfoParam.indexFrom = 1;
            userInfoParam.is_shop_mall="1";
            userApi.getOtherUserInfo(userInfoParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    // isUseCache=true marks this as a full bind. It always refreshes the photo
                    // list, allows memo autoplay, the delayed SVGA, the honor images, the notice
                    // redirect and the free-video tip.
                    userInfoParam = data;
                    bindUserInfo(userInfoParam, true);
                    // Only a non-null value replaces the level, so a response without the field
                    // keeps the last known one.
                    String isexclusivegift = userInfoParam.isexclusivegift;
                    if (null != isexclusivegift) {
                        exclusiveGiftLevel = isexclusivegift;

                    }

                }

                @Override
                public void onFail(int errCode, String msg) {
                    // An errCode of -1 gets a fixed network-failure toast, and any other code
                    // shows the server message. Either way the page keeps what it already shows.
                    if (errCode == -1) {
                        ToastUtil.show2(OtherUserInfoActivity.this,"网络连接失败，请检查你的网络~");
                    } else
                        ToastUtil.show2(OtherUserInfoActivity.this,msg);
                    Logger.error(msg);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size is a threshold. The banner is shown only when headPhotoList has more than size entries,
     * and an empty list brings back ivHeader. With a cover, a count of 1 changes neither view;
     * with no cover, size 0 means a single photo already shows the banner.
     */
    private void refreshHeadBanner(int size) {
        if (headPhotoList.size() > size) {
            headbanner.setPages(headPhotoList, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });

            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else if (headPhotoList.size() == 0) {
            headbanner.setVisibility(View.GONE);
            // Resource 0 clears ivHeader, so an empty list shows a blank header rather than a
            // stale photo.
            ivHeader.setImageResource(0);
            ivHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用传入资料中的中等头像初始化头图，并记录封面地址
     */
    private void setupHeaderImage() {
        // Adds the mid-size avatar as a non-video page 0 and shows the banner at once, before any
        // network data arrives.
        if (userInfoParam != null && !StringUtils.isEmpty(userInfoParam.midleheadpho)) {
            headPhotoList.add(new UserHeadphoBean(false, userInfoParam.midleheadpho));
            refreshHeadBanner(0);
            // setPages in refreshHeadBanner has just installed the pager adapter; this forces the
            // pager to redraw with the new page.
            headbanner.getViewPager().getAdapter().notifyDataSetChanged();
        } else {
            // With no mid-size avatar the banner is left alone and ivHeader shows the default
            // avatar for the profile's sex.
            ivHeader.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userInfoParam.sex));
        }

        // Setting coverUrl makes loadHeadImage load the cover for page 0 and makes bindUserInfo
        // keep page 0 while it skips duplicate covers.
        if (userInfoParam != null && !StringUtils.isEmpty(userInfoParam.cover_url)) {
            coverUrl = userInfoParam.cover_url;
        }
    }

    /**
     * Page holder for headbanner. It inflates item_otheruserheadbanner and keeps the play overlay
     * and cover image of one page; refreshHeadBanner's factory creates a new one for each page.
     */
    public final class HeadBannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView previewView;
        private ImageView coverView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the pager, not the layout file's root, decides the
            // page size.
            View root = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            previewView = root.findViewById(R.id.record_preview);
            coverView = root.findViewById(R.id.cover);

            return root;
        }

        /**
         * Video pages show the play overlay, and tapping it opens the player with the video URL
         * and its cover. Picture pages hide the overlay, and tapping the cover opens the
         * head-photo preview at this position over every page's headpho, video covers included.
         */
        @Override
        public void bind(Context context, final int position, final UserHeadphoBean item) {
            // Both views are made visible before the item type is checked, so the video or picture
            // branch below decides the final state.
            previewView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);

            loadHeadImage(context, coverView, position, item);
            if (item.isIsvideo()) {
                previewView.setVisibility(View.VISIBLE);
                previewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(OtherUserInfoActivity.this, item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                previewView.setVisibility(View.GONE);
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> lists = new ArrayList<>();
                        for (UserHeadphoBean headBean : headPhotoList) {
                            lists.add(headBean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(OtherUserInfoActivity.this, lists, position);
                    }
                });
            }
        }
    }

    /**
     * 加载头图：第一张优先用本地缓存，有封面时加载封面，其余按头像地址加载
     */
    public void loadHeadImage(Context context, ImageView coverView, int index, UserHeadphoBean item) {
        // Null items or empty URLs leave coverView as it was; no placeholder is set.
        if (item == null || TextUtils.isEmpty(item.getHeadpho())) {
            return;
        }

        try {
            // Page 0 follows its own path the first time it is bound; other pages always load
            // their URL with the default avatar as placeholder.
            if (index == 0) {
                if (!headLoaded) {
                    // getCachedFile gives null when the URL has no cached file, and the code
                    // relies on that null to choose the network branches below.
                    File imageFile = DrawableCache.getInstance().getCachedFile(item.getHeadpho());
                    if (imageFile != null) {
                        headDrawable = DrawableCache.getInstance().loadDrawableFromFile(imageFile.getPath());
                    }

                    // The default avatar makes sure page 0 never has a null placeholder, even when
                    // the cache lookup or the decode fails.
                    if (headDrawable == null) {
                        headDrawable = context.getResources().getDrawable(HomeHelper.getInstance().getDefaultAvatar(userInfoParam.sex));
                    }

                    if (imageFile != null) { // 有缓存时：无封面则加载缓存文件，否则加载封面
                        if (StringUtils.isEmpty(coverUrl)) {
                            Glide.with(context).load(imageFile).centerCrop().into(coverView);
                        } else {
                            Glide.with(context)
                                    .load(coverUrl)
                                    .dontAnimate()
                                    .skipMemoryCache(false)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .placeholder(headDrawable)
                                    .into(coverView);
                        }
                    } else {
                        // Not cached: the avatar URL is loaded from the network, disk-cached with
                        // DiskCacheStrategy.ALL, over headDrawable.
                        Glide.with(context)
                                .load(item.getHeadpho())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .placeholder(headDrawable)
                                .into(coverView);
                    }

                } else {
                    // Later binds of page 0, for example after setPages rebuilds the banner,
                    // reload the avatar URL over the stored headDrawable without another cache
                    // lookup, even when coverUrl is set.
                    Glide.with(context).load(item.getHeadpho()).dontAnimate().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(headDrawable).into(coverView);
                }
                // Set after the first bind of page 0, so the DrawableCache lookup runs at most
                // once for each activity.
                headLoaded = true;
            } else {
                // Pages after the first use the default avatar resource as placeholder rather than
                // the shared headDrawable.
                Glide.with(context)
                        .load(item.getHeadpho())
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfoParam.sex))
                        .into(coverView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 礼物请求
     */
    private void queryGiftList() {
        GiftApi giftApi = new GiftApi();
        // Asks for the gift list with fixed arguments and the session user's id. The success
        // callback only returns early when the activity is finishing.
        giftApi.getGiftList("0", "message_new", UserSession.getInstance().getUserid(), new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                if (OtherUserInfoActivity.this.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
            }
        });
    }

    /**
     * 开始呼叫动作，1001 为语音通话，1000 为视频通话
     */
    private void startCall(int callType) {
        // Only 1001 and 1000 start a call; any other value does nothing.
        if (callType == 1001) {
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userInfoParam.userid;
            sendCallCustomParam.sex = userInfoParam.sex;
            sendCallCustomParam.headpho = userInfoParam.headpho;
            sendCallCustomParam.plutevalue = userInfoParam.plutevalue;
            sendCallCustomParam.charmvalue = userInfoParam.charmvalue;
            sendCallCustomParam.nickname = userInfoParam.nickname;

            // Of the copied fields, CallLauncher receives the user id, nickname and avatar, with
            // "userinfo" as the source tag and an empty extra argument.
            CallLauncher.startCallSimple(this, 1001, sendCallCustomParam.userid, "userinfo", "", sendCallCustomParam.nickname, sendCallCustomParam.headpho);
        } else if (callType == 1000) {
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userInfoParam.userid;
            sendCallCustomParam.sex = userInfoParam.sex;
            sendCallCustomParam.headpho = userInfoParam.headpho;
            sendCallCustomParam.plutevalue = userInfoParam.plutevalue;
            sendCallCustomParam.charmvalue = userInfoParam.charmvalue;
            sendCallCustomParam.nickname = userInfoParam.nickname;

            CallLauncher.startCallSimple(this, 1000, sendCallCustomParam.userid, "userinfo", "", sendCallCustomParam.nickname, sendCallCustomParam.headpho);
        }
    }


    /**
     * 取出设为封面的照片地址
     */
    private List<String> collectCoverUrls(List<PhotoModel> photoList) {
        List<String> headPhotos = new ArrayList<String>();
        // Returns an empty list, never null, for null or empty input, so callers can iterate
        // without checks.
        if (photoList == null || photoList.size() == 0) {
            return headPhotos;
        }

        for (PhotoModel model : photoList) {
            // The constant comes first, so a null iscover is skipped rather than thrown. With
            // covers a="1", b="0", c="1" the result is [a.url, c.url].
            if ("1".equals(model.iscover)) {
                headPhotos.add(model.url);
            }
        }

        return headPhotos;
    }

    /**
     * Waits 2000 ms, then requests the profile again. The Handler is tied to the current thread's
     * looper, which is the main thread when called from the ReloadEvent subscriber.
     */
    private void scheduleReload() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OtherUserInfoActivity.reloadUserInfo(OtherUserInfoActivity.this);
            }
        }, 2000);
    }

    /**
     * 播放备注语音逻辑
     */
    private void playMemoSound() {

        // Rebuilds the cache path on each tap from the part of the URL after the last "/". For a
        // URL ending in "/a/v12.mp3" the file is CACHE_DIR + "v12.mp3". An empty memoSound keeps
        // the file from an earlier call.
        if (!StringUtils.isEmpty(userInfoParam.memoSound)) {

            // 获取音频指定名称路径
            String soundUrl = userInfoParam.memoSound;
            String mp3Name = soundUrl.substring(soundUrl.lastIndexOf("/") + 1, userInfoParam.memoSound.length());

            memoSoundPath = FileUtil.CACHE_DIR + mp3Name;

            // 本地缓存文件
            memoSoundFile = new File(memoSoundPath);
        }

        // Still null when no memo URL has been seen, in which case the tap does nothing.
        if (memoSoundFile != null) {

            // 注册播放监听器
            memoPlayer.setCallback(memoPlayerListener);

            // A tap while playing stops the sound and rewinds the animation to its first frame.
            // The play flag itself is cleared by the player's onStopped callback, not here.
            if (memoPlaying) {
                // 重置播放状态
                memoPlayer.stop();
                AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
                anim.stop();
                anim.selectDrawable(0);//设置显示第一张图片

                // Stopping by hand turns autoplay off, so later binds flagged isUseCache do not
                // start the memo again.
                new PrefsStore("common").putBoolean("AUTO_MEMOSOUND", false);

            } else {

                // Starting playback turns autoplay back on for later visits to any profile page.
                new PrefsStore("common").putBoolean("AUTO_MEMOSOUND", true);

                try {
                    // A cached file plays straight away. A missing file is downloaded once; after
                    // a failed download every later tap only shows the failure toast.
                    if (memoSoundFile.exists()) {
                        memoPlayer.play(memoSoundPath, memoCompletionListener, memoErrorListener);
                    } else if (!memoDownloadFailed) {// 下载未失败过时，才进行下载操作
                        // The trailing true flag and the empty progress callback come from
                        // FileDownloader's interface. Playback starts only from downloadComplete.
                        FileDownloader fileDownloader = new FileDownloader(userInfoParam.memoSound, new FileDownloader.DownloadCallback() {

                            @Override
                            public void downloadComplete(String path) {
                                // Plays from the path the downloader reports, which should match
                                // memoSoundPath set below.
                                memoPlayer.play(path, memoCompletionListener, memoErrorListener);
                            }

                            @Override
                            public void downloadFailed(int finalLength) {
                                // A partial file is deleted so that the exists() check on the next
                                // tap does not take it for a finished download.
                                if (memoSoundFile != null && memoSoundFile.exists()) {
                                    memoSoundFile.delete();
                                }
                                // Stays true for the whole activity, which blocks further download
                                // attempts for this memo.
                                memoDownloadFailed = true;

                                ToastUtil.show2(OtherUserInfoActivity.this,"语音加载失败~");
                            }

                            @Override
                            public void downloading(int progress) {

                            }
                        }, true);
                        // The save path has to be set before start so that the file lands where
                        // memoSoundFile.exists() looks.
                        fileDownloader.setSavePath(memoSoundPath);
                        fileDownloader.start();

                    } else {
                        ToastUtil.show2(OtherUserInfoActivity.this,"语音加载失败~");
                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download deletes the cached
                    // file as well, so the next tap downloads it again rather than replaying a bad
                    // file.
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }

                    ToastUtil.show2(OtherUserInfoActivity.this,"语音加载失败~");
                }
            }

        }


    }

    /**
     * The only place memoPlaying changes. onPrepared starts the animation and sets the flag;
     * onStopped rewinds it and clears the flag, so the toggle in playMemoSound depends on these
     * callbacks arriving.
     */
    public VoicePlayer.PlayCallback memoPlayerListener = new VoicePlayer.PlayCallback() {
        @Override
        public void onPrepared() {
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.start();
            memoPlaying = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.stop();
            anim.selectDrawable(0);//设置显示第一张图片
            memoPlaying = false;
        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * On completion it calls memoPlayer.stop, the same path as a manual stop, so the animation
     * rewinds through onStopped.
     */
    public MediaPlayer.OnCompletionListener memoCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer paramMediaPlayer) {
            memoPlayer.stop();
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, and MediaPlayer then calls the
     * OnCompletionListener, which stops playback through memoCompletionListener.
     */
    public final MediaPlayer.OnErrorListener memoErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            return false;
        }
    };


    public static PhotoClickCallback getPhotoClickListener(OtherUserInfoActivity activity) {
        return activity.photoClickListener;
    }

    public static String getUserId(OtherUserInfoActivity activity) {
        return activity.userId;
    }

    /**
     * Builds the restriction dialog text from RoomFragmentK1.intimacyThreshold, with 0 read as
     * 1000; a threshold of 0 shows the limit as 1000. Confirming posts a "send_gift_to_chat"
     * ChatEvent with this profile's id, avatar, nickname and sex, then closes the page.
     */
    private void showIntimacyTip() {
        int limit = RoomFragmentK1.intimacyThreshold;
        if (limit == 0) {
            limit = 1000;
        }
        // Cancelling only closes the dialog; the page stays open.
        LiveRoomUtils.showCenterTips(getSupportFragmentManager(), "亲密度未达到" + limit + "，无法使用该功能", "送礼物加好友", "我知道了", new CenterTipsDialog.ClickListener() {
            @Override
            public void onConfirm() {
                ChatEvent chatEvent = new ChatEvent("send_gift_to_chat");
                chatEvent.setLabel(userId);
                chatEvent.setDetail(userInfoParam.headpho);
                chatEvent.setExtra(userInfoParam.nickname);
                chatEvent.setRemark(userInfoParam.sex);
                EventBus.getDefault().post(chatEvent);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 隐身功能设置
     */
    private void setHideState(final String type) {
        // "0" asks the server to hide the viewer on this profile and any other value asks to show;
        // onViewClicked passes "0" while currently visible. Both branches update the state button
        // and isFriendVisible only after a non-null response.
        if ("0".equals(type)) {
            userApi.getFriendInfo(userId, type, new HttpCallback2<FriendInfo>() {

                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {

                        // A non-empty istop in the response hides the other-friend avatar row and
                        // its title.
                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }

                        // Bounds must be set before setCompoundDrawables, or the drawable would
                        // have a size of zero and not show.
                        Drawable hideStateImg = getResources().getDrawable(R.drawable.ic_hide_p);
                        hideStateImg.setBounds(0, 0, hideStateImg.getMinimumWidth(), hideStateImg.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(hideStateImg, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isFriendVisible = false;

                        // 提示用户
                        ToastUtil2.show("隐身成功,你已在她的资料中隐藏~");

                    } else {
                        ToastUtil2.show("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (errCode == -1) {
                        ToastUtil.show2(OtherUserInfoActivity.this,"网络连接失败，请检查网络重试");
                    } else
                        ToastUtil.show2(OtherUserInfoActivity.this,msg);
                }

            });
        } else {
            // Same request with the show type; success swaps in the other icon and sets
            // isFriendVisible to true.
            userApi.getFriendInfo(userId, type, new HttpCallback2<FriendInfo>() {

                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {

                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }

                        Drawable hideStateImg = getResources().getDrawable(R.drawable.ic_hide_n);
                        hideStateImg.setBounds(0, 0, hideStateImg.getMinimumWidth(), hideStateImg.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(hideStateImg, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        dcbMyselfstate.setText("已现身");
                        isFriendVisible = true;

                        ToastUtil2.show("现身成功,你已在她的资料中显示");

                    } else {
                        ToastUtil2.show("现身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (errCode == -1) {
                        ToastUtil.show2(OtherUserInfoActivity.this,"网络连接失败，请检查网络重试");
                    } else
                        ToastUtil.show2(OtherUserInfoActivity.this,msg);
                }

            });
        }
    }

    /**
     * Fills slot n with entry n, up to the ninth entry. A null list changes nothing.
     */
    private void showHonorImages(List<String> strs) {
        if (null != strs) {
            int size = strs.size();
            if (size > 0) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(0), ic_horizontal_honor1);
            }
            if (size > 1) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(1), ic_horizontal_honor2);
            }
            if (size > 2) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(2), ic_horizontal_honor3);
            }
            if (size > 3) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(3), ic_horizontal_honor4);
            }
            if (size > 4) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(4), ic_horizontal_honor5);
            }
            if (size > 5) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(5), ic_horizontal_honor6);
            }
            if (size > 6) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(6), ic_horizontal_honor7);
            }
            if (size > 7) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(7), ic_horizontal_honor8);
            }
            if (size > 8) {
                HomeHelper.getInstance().loadImageOrSvga(this, strs.get(8), ic_horizontal_honor9);
            }
        }

    }

    /**
     * Runs only for binds flagged isUseCache whose profile carries notice_data. The notice goes
     * out as a SearchEvent together with the current scene, and the profile page closes, so a
     * notice replaces the profile.
     */
    private void handleNotice(OtherUserInfoReqParam param, boolean isUseCache) {
        try {
            boolean isNotice = param.notice_data != null;
            if (isUseCache && isNotice) {
                EventBus.getDefault().post(new SearchEvent(param.notice_data, useScene));
                finish();
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    /**
     * Does nothing for null or empty text. Otherwise it shows the HTML text and, after a delay,
     * bounces the container.
     */
    public void showFreeVideoTip(String freeVideoText) {
        if (TextUtils.isEmpty(freeVideoText)) { return; }

        tvFreevideotitle.setText(Html.fromHtml(freeVideoText));
        tvFreevideotitle.setVisibility(View.VISIBLE);

        // Moves 35 px down and back. With a repeat count of 3 and REVERSE mode it runs 4 passes of
        // 1000 ms (down, up, down, up), about 4 s in all.
        freeVideoAnimation = new TranslateAnimation(0, 0, 0, 35);
        freeVideoAnimation.setDuration(1000);
        freeVideoAnimation.setRepeatCount(3);
        freeVideoAnimation.setRepeatMode(Animation.REVERSE);
        freeVideoAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutFreevideo.setVisibility(View.INVISIBLE);
            }
        });

        // The container appears 3000 ms after the call, and the task returns early when the
        // activity is already finishing.
        layoutFreevideo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                layoutFreevideo.setVisibility(View.VISIBLE);
                layoutFreevideo.startAnimation(freeVideoAnimation);
            }
        }, 3000);
    }

    public TranslateAnimation freeVideoAnimation;


    /**
     * Reads the status bar height before the layout is built, so initView can size the toolbar.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // Looks up the system "status_bar_height" dimen by name. A result of 0 means not
            // found, and an exception is logged, leaving statusBarHeight at 0 in both cases.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

    }

    /**
     * Blacklisted profiles and empty notice lists hide the bar and drop its click listener. One
     * notice shows as static red text and two or more start flipping. A null list throws inside
     * the try and is only printed.
     */
    public void showWarnNotice(boolean isblack, List<String> notices) {
        try {
            if (isblack) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                int size = notices.size();
                if (size < 1) { // 不显示提示
                    llWarncontent.setVisibility(View.GONE);
                    llWarncontent.setOnClickListener(null);
                } else {
                    llWarncontent.setVisibility(View.VISIBLE);
                    MarqueeFactory mMarqueeFactory = new TextMarqueeFactory<String>(OtherUserInfoActivity.this);
                    mMarqueeFactory.setData(notices);
                    tvWarntext.setMarqueeFactory(mMarqueeFactory);
                    tvWarntext.setTextSize(12);

                    // Flipping only makes sense with several items, so a single notice gets the
                    // red colour instead.
                    if (size > 1) {
                        tvWarntext.startFlipping();
                    } else {
                        tvWarntext.setTextColor(getResources().getColor(R.color.color_red));
                    }
                }
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }


    /**
     * 比较图片有没有更换
     */
    public boolean isPhotoListChanged() {
        try {
            // Until the first bind, the result is always "changed", so the adapter gets filled.
            if (!infoLoaded) { return true; }

            if (photoList == null || photoAdapter == null) {
                return true;
            }

            int size = photoList.size();
            // A different item count is enough to rebuild without comparing URLs.
            if (size != photoAdapter.getAllData().size()) {
                return true;
            }

            for (int index = 0; index < size; index++) {
                PhotoModel bean = photoList.get(index);
                // Compared by position: [a, b] against adapter [a, c] reports a change at index 1.
                // A null url throws, and the catch then lets the method return false, which means
                // "unchanged".
                if (!bean.url.equals(photoAdapter.getItem(index).url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 头图随滚动上移，超出范围后固定
     */
    @Override
    public void onScroll(int scrollX, int scrollY, boolean isScrollUp) {
        // With a 1080 px width and a 147 px toolbar the limit is 933 px. Scrolling down within it
        // tints the toolbar and moves the header by scrollY. Scrolling down past it moves the
        // header by the full 1080 px. Scrolling up within it moves the header and resets the back
        // and more icons. Scrolling up past it changes nothing.
        float maxOffset = screenHeight - toolbarHeight;
        if (isScrollUp == false && scrollY <= maxOffset) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));
            logScrollMetrics(scrollY, maxOffset);
            setHeaderTranslation(scrollY);
        } else if (isScrollUp == false && scrollY > maxOffset) {
            logScrollMetrics(1, 1);
            setHeaderTranslation(screenHeight);
        } else if (isScrollUp == true && scrollY <= maxOffset) {
            logScrollMetrics(scrollY, maxOffset);
            setHeaderTranslation(scrollY);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }

    }

    /**
     * 比较动态有没有更换
     */
    public boolean isTrendsListChanged() {
        // Same check as isPhotoListChanged, made on trendsList against trendsAdapter and compared
        // by url position.
        try {
            if (!infoLoaded) { return true; }

            if (trendsList == null || trendsAdapter == null) {
                return true;
            }

            int size = trendsList.size();
            if (size != trendsAdapter.getAllData().size()) {
                return true;
            }

            for (int index = 0; index < size; index++) {
                OtherUserInfoTrends bean = trendsList.get(index);
                if (!bean.url.equals(trendsAdapter.getItem(index).url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * The static flag is reset first so that a value left by an earlier page does not carry over
     * when the extra is missing.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        hideAttention = false;
        userId = getIntent().getStringExtra("userid");

        useScene = getIntent().getStringExtra("useScene");
        // The passed profile may be null. initData then relies on userId, and initView creates an
        // empty profile.
        userInfoParam = getIntent().getParcelableExtra("otheruserinfo");
        hideAttention = getIntent().getBooleanExtra("hide_attention", false);
        // System users never get the intimacy restrictions, whatever the extra says.
        if (UserSession.getInstance().isSystemUser()) {
            hideAttention = false;
        }
        attentionHidden = hideAttention;


    }


    /**
     * With a userId, a cached copy is bound at once: the search scene does a full bind, other
     * scenes use showUserInfo. The search scene never requests the network and closes when the
     * cache holds notice_data; other scenes always call loadUserInfo. Without a userId, only a
     * passed profile is used. When both are null, nothing is shown.
     */
    @Override
    public void initData() {
        if (!StringUtils.isEmpty(userId)) {
            OtherUserInfoReqParam saveData = UserInfoCache.get(userId);
            if (saveData != null) {
                userInfoParam = saveData;
                // Search results bind the cache as a full bind, so the photo refresh, autoplay and
                // notice handling apply to cached data there.
                if (StringUtils.isEqual("search", useScene)) {
                    bindUserInfo(userInfoParam, true);
                } else {
                    showUserInfo(userInfoParam);
                }
            }

            if (StringUtils.isEqual("search", useScene)) {
                boolean isNotice = saveData != null && saveData.notice_data != null;
                if (isNotice) {
                    EventBus.getDefault().post(new SearchEvent(saveData.notice_data, useScene));
                    finish();
                }
            } else {
                loadUserInfo();
            }
        } else if (userInfoParam != null) {
            if (userInfoParam.notice_data != null) {
                EventBus.getDefault().post(new SearchEvent(userInfoParam.notice_data, useScene));
                finish();
            } else {
                showUserInfo(userInfoParam);
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        super.initView();

        // Registers "userinfo" with AccountManager; onDestroy calls removeOldest on the same
        // manager.
        AccountManager.getInstance().add("userinfo");

        // Makes sure userInfoParam is never null after this point. A passed profile also sets
        // userId and seeds the header with its avatar and cover.
        if (userInfoParam == null) {
            userInfoParam = new OtherUserInfoReqParam();
        } else {
            userId = userInfoParam.userid;
            setupHeaderImage();
        }

        setImmersive(getResources().getColor(R.color.transparent30), false);
        toolbarHeight = DensityUtil.dp2px(this, 49.0F);
        // Both size fields come from the screen width, which makes the header area square-based.
        screenHeight = DensityUtil.getScreenWidth(this);
        screenWidth = DensityUtil.getScreenWidth(this);

        LinearLayout.LayoutParams parmas;
        // Toolbar height is 49dp plus the status bar, and its top padding is the status bar
        // height. At density 3.0 with a 72 px status bar it is 147 + 72 = 219 px.
        if (statusBarHeight > 0) {
            parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(parmas);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // When beforeCreate found no height, 20dp is used, and the value is stored back into
            // statusBarHeight.
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(parmas);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // The content starts 16dp above the bottom of the header so it slightly overlaps it. On a
        // 1080 px, density 3.0 screen the top padding is 1080 - 48 = 1032 px and the bottom
        // padding is 60 px.
        llContent.setPadding(0, screenWidth - DensityUtil.dp2px(this, 16.0F), 0, DensityUtil.dp2px(this, 20.0F));

        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(this, 16.0F));
        llHeader.setLayoutParams(headerParams);
        // The banner and ivHeader are 4:3 landscape at first; bindUserInfo later resizes them
        // again depending on friendInfo.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        headbanner.setLayoutParams(bannerParams);
        RelativeLayout.LayoutParams headerImageParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(headerImageParams);
        RelativeLayout.LayoutParams friendlyParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(this, 16.0F));
        rlLadyFriendly.setLayoutParams(friendlyParams);

        // Each of the five info cells gets half of the width minus 24dp. At 1080 px and density
        // 3.0 that is (1080 - 72) / 2 = 504 px.
        int with = screenWidth - DensityUtil.dp2px(MiChatApplication.getInstance(), 24.0F);
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(with / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(with / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(with / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(with / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(with / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        osvContent.setOnScrollListener(this);
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        // Each photo holder gets photoClickListener, so taps go to the zoom preview with the
        // thumbnail's screen position.
        photoAdapter = new RecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                OtherUserInfoActivity.PhotoViewHolder viewHolder = new OtherUserInfoActivity.PhotoViewHolder(parent);
                viewHolder.setClickListener(photoClickListener);

                return viewHolder;
            }
        };
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        trendsAdapter = new RecyclerAdapter<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity.TrendsViewHolder(parent);
            }
        };

        // Any tap on a post opens the full post page for this user; the position is ignored.
        trendsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openNewTrends(getUserId(OtherUserInfoActivity.this), OtherUserInfoActivity.this);
            }
        });

        easyrectclerviewTrends.setAdapter(trendsAdapter);


        easyrectclerview_shortvideo.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerview_shortvideo.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        shortVideoAdapter = new RecyclerAdapter<OtherUserInfoShortVideo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity.ShortVideoViewHolder(parent);
            }
        };

        // Any tap opens the short-video list with shortVideos as it stands after the last bind.
        shortVideoAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserShortVideos(OtherUserInfoActivity.this, getUserId(OtherUserInfoActivity.this), getShortVideos(OtherUserInfoActivity.this));
            }
        });

        easyrectclerview_shortvideo.setAdapter(shortVideoAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity.GiftsViewHolder(parent);
            }
        };

        // Opens the gift page with the current nickname and exclusiveGiftLevel, both read when the
        // tap happens.
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                IntentNavigator.openUserGifts(OtherUserInfoActivity.this, getUserId(OtherUserInfoActivity.this), userInfoParam.nickname, exclusiveGiftLevel);
            }
        });

        easyrectclerviewGift.setAdapter(giftsAdapter);


        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity.HonorsViewHolder(parent);
            }
        };

        // Opens the medal list with medalsList from the current userInfoParam.
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(OtherUserInfoActivity.this, getUserId(OtherUserInfoActivity.this), userInfoParam.medalsList);
            }
        });

        easyrectclerviewHonors.setAdapter(honorsAdapter);


        activityStartTime = SystemClock.uptimeMillis();

        // A lastId of "1" hides only the video button. "2" hides the bottom bar, gifts, medals,
        // prices and response rate and shows rl_checkbottom, which onViewClicked handles like
        // chat. Any other value shows both the video button and the bottom bar.
        if ("1".equals(MiChatApplication.lastId)) {
            btvVideo.setVisibility(View.GONE);
            lvBottom.setVisibility(View.VISIBLE);
        } else if ("2".equals(MiChatApplication.lastId)) {
            lvBottom.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            rlCheckbottom.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.VISIBLE);
            lvBottom.setVisibility(View.VISIBLE);
        }


        // An is_young_mode value of "1" hides the whole bottom action area; every other value,
        // including the "0" default, shows it.
        PrefsStore pre = new PrefsStore("common");
        String youngMode = pre.getString("is_young_mode", "0");
        if ("1".equals(youngMode)) {
            rlAllbottom.setVisibility(View.GONE);
        } else if ("2".equals(youngMode)) {
            rlAllbottom.setVisibility(View.VISIBLE);
        } else {
            rlAllbottom.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;

    }

    /**
     * Returns false because the page draws its own transparent toolbar over the header.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 取消举报,再次点击为取消举报
     */
    public void cancelReport() {
        // Success clears isReported. Failure sets it to true so the menu keeps offering to undo
        // the report.
        new UserApi2().cancelReport(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                isReported = true;
                if (errCode == -1)
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                else
                    ToastUtil2.show(msg);
            }

        });

    }

    /**
     * Reached only through showBlacklistConfirm. Success posts a BlacklistEvent(true) so other
     * screens can update, sets isBlacklisted and shows a toast.
     */
    public void addToBlacklist() {
        relationApi.getUserData(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new BlacklistEvent(getUserId(OtherUserInfoActivity.this), true));
                isBlacklisted = true;
                ToastUtil.show2(OtherUserInfoActivity.this,"拉黑成功~");
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == -1) {
                    ToastUtil.show2(OtherUserInfoActivity.this,"网络连接失败，请检查网络重试");
                } else
                    ToastUtil.show2(OtherUserInfoActivity.this,msg);
            }

        });
    }

    /**
     * 上传相册选择的照片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 108 uploads anything; every other result only
        // reaches super.
        if (resultCode == RESULT_OK && requestCode == 108) {
            showLoading("上传照片中");
            // Prefers the compressed file when the picker produced one, and files that cannot be
            // resolved are skipped.
            List<LocalMedia> picList = PictureSelectorUtil.getSelectedMedia(data);
            if (picList.size() != 0) {
                File album = null;

                for (LocalMedia media : picList) {
                    if (media.isCompressed()) {
                        album = FileUtil.getFile(media.getCompressPath());
                    } else {
                        album = FileUtil.getFile(media.getPath());
                    }

                    if (album != null) {
                        // Each picture is uploaded on its own with the "N" flag. Failures show the
                        // server message and success changes nothing on this page.
                        userApi.uploadPhoto("N", album, new HttpCallback2<AddPhotoCallbackBean>() {
                            @Override
                            public void onFail(int errCode, String msg) {
                                Logger.error(msg);
                                ToastUtil.show2(OtherUserInfoActivity.this,msg);
                            }

                            @Override
                            public void onSuccess(AddPhotoCallbackBean data) {
                            }
                        });

                    }

                }
                // The loading dialog closes as soon as the uploads are queued, without waiting for
                // their callbacks.
                dismissLoading();
            }
        }
    }

    /**
     * Registers for EventBus after the base setup. onDestroy unregisters, and each subscriber
     * returns early once the activity is finishing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    /**
     * Reports the stay time, unregisters from EventBus, clears images, takes the oldest
     * AccountManager entry, pauses the pretty SVGA and resets the static flag for the next page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whole seconds since initView; 12,500 ms gives 12.
        long serviceTime = (SystemClock.uptimeMillis() - activityStartTime) / 1000L;
        AppUtils.reportStayTime(userId, 1, serviceTime);
        EventBus.getDefault().unregister(this);
        ImageCacheCleaner.clear(this);
        AccountManager.getInstance().removeOldest();
        releasePrettyImage();
        // Keeps a finished page from leaving the restriction switched on for the next profile
        // page.
        hideAttention = false;
    }

    /**
     * Patches the relation and intimacy texts from a gift result without reloading the page. Empty
     * fields keep their current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo event) {
        // Skips events that arrive while the activity is finishing or destroyed, so no view of a
        // dead page is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }

        SendGiftBean item = event.getGift();
        if (item == null) {
            return;
        }

        if (!StringUtils.isEmpty(item.friendlytitle)) {
            tvFriendtitle.setText("关系：“" + item.friendlytitle + "”");
        }

        if (!StringUtils.isEmpty(item.friendly)) {
            tvFriend.setText(",亲密度：“" + item.friendly + "”");
        }
    }

    /**
     * Marks the page as paused for the delayed SVGA task and stops any memo playback. Stop errors
     * are printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 重置播放状态
        paused = true;
        try {
            if (memoPlayer != null) {
                memoPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Stops a playing memo again and clears image memory when the page leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (memoPlaying) memoPlayer.stop();
        ImageCacheCleaner.clear(this);
    }


    /**
     * One ButterKnife handler for every clickable id on the page. The restricted actions
     * (greeting, chat, calls, follow) check attentionHidden and show the intimacy tip in place of
     * the action.
     */
    @OnClick({R.id.otherevaluateinfo
            , R.id.riv_otherfriendhead
            , R.id.dcb_relieveRelation
            , R.id.dcb_myselfstate
            , R.id.dcb_lady_followuser
            , R.id.dcb_kicking
            , R.id.rl_memosound
            , R.id.stv_morepho
            , R.id.stv_morethends
            , R.id.stv_shortvideo
            , R.id.stv_moregifts
            , R.id.stv_morehonors
            , R.id.iv_back
            , R.id.iv_more
            , R.id.btv_sayhellow
            , R.id.btv_chat
            , R.id.rl_checkbottom
            , R.id.btv_phone
            , R.id.btv_video
            , R.id.tv_selftitle
            , R.id.tv_friendtitlenext
            , R.id.tv_otherfriendtitle
            , R.id.tv_otherfriendtitlenext
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The other friend's avatar and the kick button both open GuardDialog2, and only when
            // the profile has friendInfo.
            case R.id.riv_otherfriendhead:
            case R.id.dcb_kicking:
                EventReporter.getInstance().onEvent("kick");

                if (userInfoParam.friendInfo != null) {
                    GuardDialog2 dialog = new GuardDialog2(userInfoParam.friendInfo, userInfoParam.smallheadpho, userInfoParam.userid, userInfoParam.nickname, userInfoParam.sex);
                    dialog.showDialog(getSupportFragmentManager());
                }

                break;
            case R.id.btv_sayhellow:

                // The early return skips the greeting dialog and its event report.
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }

                EventReporter.getInstance().onEvent("hello");
                SayHellowDialog sayHellowDialog = new SayHellowDialog(userId, userInfoParam.nickname, userInfoParam.headpho
                        , "4", userInfoParam.sex);
                sayHellowDialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.btv_video:

                // The "makevideo" limit check runs before the intimacy check, so a limited user
                // never sees the intimacy tip for video.
                if (AppUtils.isLimited(OtherUserInfoActivity.this, "makevideo"))
                    return;

                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }

                EventReporter.getInstance().onEvent("call_video");

                // A session user whose sex is "2" first sees a hint dialog unless
                // "ladycallhintswitch" is stored as true. Confirming the dialog starts the video
                // call; cancelling does nothing.
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore callHintSwitch = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    boolean switchOfLadyCallHint = callHintSwitch.getBoolean("ladycallhintswitch", false);
                    if (!switchOfLadyCallHint) {
                        CallHintDialog hintDialog = new CallHintDialog(this);
                        hintDialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OtherUserInfoActivity.startCallFromDialog(OtherUserInfoActivity.this, 1000);
                            }
                        });

                        hintDialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        hintDialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean ischecked) {
                            }
                        });
                        // The dialog receives the same preference key that decides above whether
                        // it appears.
                        hintDialog.setSwitchKey("ladycallhintswitch");
                        hintDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        hintDialog.setCancelable(false);
                        hintDialog.show();
                    } else {
                        startCall(1000);
                    }
                } else {
                    startCall(1000);
                }

                break;

            // Stops a playing memo before closing, so the sound does not continue after the page
            // is gone.
            case R.id.iv_back:
                if (memoPlaying) memoPlayer.stop();
                finish();
                break;

            case R.id.otherevaluateinfo:
                //跳入评语页面
                IntentNavigator.openUserEvaluate(this, userId);

                EventReporter.getInstance().onEvent("assess");

                break;

            case R.id.stv_morehonors:
                EventReporter.getInstance().onEvent("more_achievement");
                // 跳转到荣誉页
                IntentNavigator.openHonorsList(this, userId, userInfoParam.medalsList);

                break;

            // Chat and rl_checkbottom share this path. The whole profile object is handed to the
            // chat screen with "userinfo" as the source.
            case R.id.btv_chat:
            case R.id.rl_checkbottom:
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }

                // 发起聊天
                ChatNavigator.openChat(this, userInfoParam, "userinfo");
                EventReporter.getInstance().onEvent("chat");
                break;
            // Builds a menu whose items are numbered from 1 in the order they are added: note,
            // blacklist, report, and share when share ids exist. The switch below depends on that
            // order.
            case R.id.iv_more:
                EventReporter.getInstance().onEvent("more_top_sub_menu");

                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // The which values follow the addSheetItem order below, so adding or
                        // reordering items means changing these cases too.
                        switch (which) {
                            case 1: // 备注
                                EventReporter.getInstance().onEvent("more_top_sub_menu_remark");

                                new SetMemoNameDialog(getUserId(OtherUserInfoActivity.this), userInfoParam.headpho, userInfoParam.nickname, OtherUserInfoActivity.this, userInfoParam.sex).showDialog(getSupportFragmentManager());
                                break;
                            case 2: // 拉黑
                                EventReporter.getInstance().onEvent("more_top_sub_menu_defriend");
                                // Already blacklisted: queryUserState serves as the removal call,
                                // and its success posts BlacklistEvent(false) and clears the flag.
                                // Otherwise a confirm dialog comes first.
                                if (isBlacklisted) {
                                    relationApi.queryUserState(getUserId(OtherUserInfoActivity.this), new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            EventBus.getDefault().post(new BlacklistEvent(getUserId(OtherUserInfoActivity.this), false));
                                            isBlacklisted = false;
                                            ToastUtil.show2(OtherUserInfoActivity.this,"已取消~");
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.show2(OtherUserInfoActivity.this,"网络连接失败，请检查网络重试");
                                            } else
                                                ToastUtil.show2(OtherUserInfoActivity.this,msg);
                                        }

                                    });
                                } else {
                                    showBlacklistConfirm("是否拉黑 ");
                                }
                                break;
                            case 3: // 举报
                                // 已被举报时，取消举报
                                if (isReported) cancelReport();
                                else {
                                    EventReporter.getInstance().onEvent("more_top_sub_menu_report");
                                    IntentNavigator.reportUser(OtherUserInfoActivity.this, getUserId(OtherUserInfoActivity.this));
                                }
                                break;
                            case 4:// 分享
                                EventReporter.getInstance().onEvent("more_top_sub_menu_share");

                                // Share needs the share payload. The item only appears when a QQ
                                // or WeChat app id is present, and this check guards a null
                                // payload again.
                                if (userInfoParam != null && userInfoParam.share != null) {

                                    ShareDialog shareDialog = new ShareDialog(OtherUserInfoActivity.this, userInfoParam.share);
                                    shareDialog.setSource(AccountManager.getInstance().getSummary());
                                    shareDialog.show(getSupportFragmentManager());
                                }

                                break;
                        }
                    }

                };

                // Label of item 2. For system users it reflects verify ("1" and "0" give the two
                // review texts, any other value an empty label), while the click still runs the
                // blacklist logic. Normal users see add or remove from blacklist.
                String blackText = "";
                if (UserSession.getInstance().isSystemUser()) {
                    if ("1".equals(userInfoParam.verify)) {
                        blackText = "认证打回";
                    } else if ("0".equals(userInfoParam.verify)) {
                        blackText = "认证成功";
                    }
                } else {
                    blackText = isBlacklisted ? "取消黑名单" : "拉入黑名单";
                }


                // The share item is added only when qq_shareappid or wx_shareappid is non-empty.
                boolean hasQQ = false;
                boolean hasWX = false;
                if (userInfoParam != null && userInfoParam.share != null) {
                    hasQQ = !StringUtils.isEmpty(userInfoParam.share.qq_shareappid);
                    hasWX = !StringUtils.isEmpty(userInfoParam.share.wx_shareappid);
                }


                // 分享条件不为空，则显示
                if (hasQQ || hasWX) {
                    // Both menus are shown with setCancelable(false) but close on an outside
                    // touch; the report label follows isReported.
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(blackText, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)

                            .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.show();

                } else {

                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(blackText, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.show();
                }


                break;
            // Same flow as video with type 1001, after the "makeaudio" limit check and the
            // intimacy check.
            case R.id.btv_phone:
                if (AppUtils.isLimited(OtherUserInfoActivity.this, "makeaudio")) return;
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }


                EventReporter.getInstance().onEvent("call_audio");
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore preferenceUtil = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    boolean switchOfLadyCallHint = preferenceUtil.getBoolean("ladycallhintswitch", false);
                    if (!switchOfLadyCallHint) {
                        CallHintDialog hintDialog = new CallHintDialog(this);
                        hintDialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OtherUserInfoActivity.startCallFromDialog(OtherUserInfoActivity.this, 1001);
                            }
                        });

                        hintDialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        hintDialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean ischecked) {
                            }
                        });
                        hintDialog.setSwitchKey("ladycallhintswitch");
                        hintDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        hintDialog.setCancelable(false);
                        hintDialog.show();
                    } else {
                        startCall(1001);
                    }
                } else {
                    startCall(1001);
                }


                break;

            case R.id.stv_morepho:
                EventReporter.getInstance().onEvent("more_phpto");
                // 跳转到相册页
                IntentNavigator.openUserPhotos(this, userId);
                break;

            case  R.id.stv_shortvideo:
                EventReporter.getInstance().onEvent("more_shortvideo");
                IntentNavigator.openUserShortVideos(this, userId, shortVideos);
                break;


            case R.id.stv_moregifts:
                // 跳转到礼物页
                IntentNavigator.openUserGifts(this, userId, userInfoParam.nickname, exclusiveGiftLevel);
                break;

            case R.id.stv_morethends:
                EventReporter.getInstance().onEvent("more_trends");
                // 跳转到动态页面
                ActivityLauncher.openNewTrends(userId, this);
                break;


            case R.id.dcb_lady_followuser:
                EventReporter.getInstance().onEvent("follow");

                // An existing follow can always be removed, even under attentionHidden; only a new
                // follow is replaced by the intimacy tip. Both requests need a non-empty userId.
                if (isFollowing) { // 已关注，取消关注
                    if (!StringUtils.isEmpty(userId)) {

                        relationApi.unfollowUser(userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isFollowing = false;
                                // For system users unfollow means lifting a ban and sets status
                                // "0". Normal users get the follow event and
                                // FollowStateEvent(false) instead.
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcbLadyFollowuser.setText("封禁该用户");
                                    userInfoParam.status = "0";
                                    ToastUtil2.show("已解禁该用户");
                                } else {
                                    ToastUtil2.show("取消关注~");
                                    dcbLadyFollowuser.setText("关注");
                                    postAnchorFollowEvent("0");
                                    EventBus.getDefault().post(new FollowStateEvent(getUserId(OtherUserInfoActivity.this), false));
                                }

                                Drawable unfollowImg = getResources().getDrawable(R.drawable.ic_follow_n);
                                unfollowImg.setBounds(0, 0, unfollowImg.getMinimumWidth(), unfollowImg.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(unfollowImg, null, null, null);


                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                if (errCode == -1) {
                                    ToastUtil2.show("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil2.show(msg);
                                }
                            }
                        });
                    }
                } else if(attentionHidden){

                    // Not following and restricted: the tip replaces the follow request.
                    showIntimacyTip();

                } else {    // 未关注，加关注
                    if (!StringUtils.isEmpty(userId)) {
                        relationApi.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {

                            @Override
                            public void onSuccess(String data) {
                                isFollowing = true;
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcbLadyFollowuser.setText("解禁该用户");
                                    userInfoParam.status = "2";
                                    ToastUtil2.show("已禁用该用户");
                                } else {
                                    dcbLadyFollowuser.setText("已关注");
                                    ToastUtil2.show(data);
                                    postAnchorFollowEvent("1");
                                    EventBus.getDefault().post(new FollowStateEvent(getUserId(OtherUserInfoActivity.this), true));
                                }

                                Drawable followImg = getResources().getDrawable(R.drawable.ic_follow_p, null);
                                followImg.setBounds(0, 0, followImg.getMinimumWidth(), followImg.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(followImg, null, null, null);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil2.show(msg);
                            }
                        });
                    }
                }
                break;
            case R.id.dcb_myselfstate:
                // Toggles: while visible it sends "0" to hide, otherwise "1" to show.
                if (isFriendVisible) {
                    setHideState("0");
                } else setHideState("1");
                break;
            case R.id.rl_memosound:
                playMemoSound();
                break;
            case R.id.tv_selftitle:
            case R.id.tv_friendtitlenext:
                // Both relation labels on the viewer's side open the getRelationMe scheme when it
                // is set.
                if (!StringUtils.isEmpty(userInfoParam.getRelationMe)) {
                    SchemeRouter.handleUri(userInfoParam.getRelationMe, this);
                }
                break;
            case R.id.tv_otherfriendtitle:
            case R.id.tv_otherfriendtitlenext:
                //关系
                if (!StringUtils.isEmpty(userInfoParam.getRelationMax)) {
                    SchemeRouter.handleUri(userInfoParam.getRelationMax, this);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Binds with isUseCache false. Photos refresh only when they changed, and there is no memo
     * autoplay, SVGA, honor strip, notice redirect or free-video tip.
     */
    public void showUserInfo(OtherUserInfoReqParam userInfoParam) {
        bindUserInfo(userInfoParam, false);
    }

    /**
     * Rewrites every section from data. isUseCache switches on the side effects that fit a full
     * bind. Adapters are null-checked, so the lists are skipped when called before initView
     * creates them.
     */
    public void bindUserInfo(final OtherUserInfoReqParam data, boolean isUseCache) {
        // Read before the gift adapter is refilled below, so the new holders use the current
        // prefix.
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        // Only "2" counts as female; null and any other value take the male layout below.
        if ("2".equals(data.sex)) {
            isLady = true;
        } else {
            isLady = false;
        }


        // Merges covers into headPhotoList. With coverUrl C, the list is cut back to [C] and each
        // different cover is appended, so covers A, C, B give [C, A, B]. Without a coverUrl, each
        // non-empty cover replaces the list, so only the last one stays. An empty first cover
        // clears the list and stops; an empty coverList clears it; a null coverList leaves it
        // alone.
        List<SelfCoverlInfo.CoverPho> coverList = data.coverList;

        // 头部数据更新
        if (coverList != null) {
            int coverSize = coverList.size();
            if (coverSize > 0) {
                // Page 0 (the avatar from setupHeaderImage) is kept and everything after it is
                // dropped before the covers are merged in again.
                if (!StringUtils.isEmpty(coverUrl) && headPhotoList.size() > 1) {
                    headPhotoList.subList(1, headPhotoList.size()).clear();
                }
                for (int i = 0; i < coverSize; i++) {
                    SelfCoverlInfo.CoverPho cover = data.coverList.get(i);
                    if (!StringUtils.isEmpty(cover.coverpho)) {

                        if (!StringUtils.isEmpty(coverUrl)) {
                            if (!cover.coverpho.equals(coverUrl))
                                headPhotoList.add(new UserHeadphoBean(false, cover.coverpho));
                        } else {
                            headPhotoList.clear();
                            headPhotoList.add(new UserHeadphoBean(false, cover.coverpho));
                        }
                    } else if (i == 0) {
                        // An empty first cover clears all pages, including page 0, and ends the
                        // merge.
                        headPhotoList.clear();
                        break;
                    }
                }
            } else {
                // An empty coverList clears all pages, so refreshHeadBanner below falls back to
                // ivHeader.
                headPhotoList.clear();
            }
        }

        // With a cover, page 0 is already there, so the banner needs more than one page to switch
        // on; without one, a single page is enough.
        if (!StringUtils.isEmpty(coverUrl)) { // 封面存在，需要加上一位
            refreshHeadBanner(1);
        } else {    // 封面不存在，需要在第一位显示
            refreshHeadBanner(0);
        }

        // 认证头像信息显示
        if (TextUtils.equals("1", userInfoParam.is_show_verify)) {
            // The badge click reads the field userInfoParam, not data. It fills the
            // authen_metadata dialog bean with the avatar and the verify state, and shows a left
            // button only when rightTag is non-empty.
            rl_verifyhead_img.setVisibility(View.VISIBLE);
            rl_verifyhead_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userInfoParam != null) {
                        if (userInfoParam.authen_metadata != null) {
                            try {
                                // 构造认证相关数据
                                verifyDialog = userInfoParam.authen_metadata;
                                // The bean from the profile is changed in place and kept in
                                // verifyDialog, so the confirm listener reads the same object.
                                verifyDialog.imgurl = userInfoParam.headpho;
                                verifyDialog.state = StringUtils.toInt(userInfoParam.verify,0);
                                verifyDialog.showLeftBtn = !TextUtils.isEmpty(verifyDialog.rightTag);
                                verifyDialog.showRightBtn = true;
                                verifyDialog.isCancel = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // With an empty rightTag no listener is passed, so the dialog has no
                            // confirm action.
                            ActivityLauncher.showTwoButtonDialog(OtherUserInfoActivity.this, verifyDialog, TextUtils.isEmpty(verifyDialog.rightTag) ? null : new CommonDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    // A session user whose sex is "2" must pass
                                    // UserSession.hasPhone with the bind-mobile route before the
                                    // verify page opens; otherwise the confirm stops here.
                                    if (TextUtils.equals(UserSession.getInstance().getUserSex(), "2") && !UserSession.getInstance().hasPhone(OtherUserInfoActivity.this, "in://bindmobile?type=truthhead")) {
                                        return;
                                    }

                                    if (verifyDialog != null && !TextUtils.isEmpty(verifyDialog.gotourl)) {
                                        ActivityLauncher.openWebPage("", "", verifyDialog.gotourl, OtherUserInfoActivity.this, "");
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            rl_verifyhead_img.setVisibility(View.GONE);
        }

        // 相册信息更新
        photoList = data.photosList;
        // photoList has already been set to the new list, which isPhotoListChanged needs in order
        // to compare it with the adapter. The section shows only for a non-null list with a count
        // other than "0".
        if (photoList != null && !"0".equals(data.photoscount)) {
            layoutPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftText("相册 (" + data.photoscount + ")");

            // 图片变化后，刷新
            if (photoAdapter != null && (isUseCache || isPhotoListChanged())) {
                // A full bind always rebuilds the photos; otherwise only a changed list does.
                Log.i(logTag, "isNeedUpdatePhoto");
                photoAdapter.clear();
                photoAdapter.addAll(photoList);
            }
        } else {
            layoutPhoto.setVisibility(View.GONE);
        }

        // 动态信息更新
        trendsList = data.trendsList;
        // Posts are always rebuilt through the change check, whatever isUseCache is.
        if (trendsList != null && !"0".equals(data.trendscount)) {
            layoutTrends.setVisibility(View.VISIBLE);
            stvMorethends.setLeftText("动态 (" + data.trendscount + ")");

            // The change check compares the new trendsList, assigned just above, with what the
            // adapter holds.
            if (trendsAdapter != null && isTrendsListChanged()) {
                trendsAdapter.clear();
                if (data.trendsList != null) {
                    trendsAdapter.addAll(data.trendsList);
                }
            }
        } else {
            layoutTrends.setVisibility(View.GONE);
        }

        // 短视频数据更新
        List<OtherUserInfoShortVideo> shortVideoList = data.shortVideoList;
        // Short videos are rebuilt whenever the list is non-empty. An empty list hides the section
        // but keeps the previous shortVideos value.
        if (shortVideoList != null && shortVideoList.size() > 0) {
            layout_shortvideo.setVisibility(View.VISIBLE);
            stv_shortvideo.setLeftText("短视频 (" + data.shortvideocount + ")");
            shortVideos = data.shortVideoList;
            if (shortVideoAdapter != null ) {
                shortVideoAdapter.clear();
                shortVideoAdapter.addAll(data.shortVideoList);
            }
        } else {
            layout_shortvideo.setVisibility(View.GONE);
        }


        // 礼物信息更新
        if (TextUtils.equals("1", data.gifthide)) {
            // gifthide "1" hides the whole gift section. Without gifts only the list is hidden and
            // the title keeps its previous text.
            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.VISIBLE);
            // The title uses gift_title when it is set; otherwise a fixed gift label, with the
            // count in parentheses either way.
            if (data.giftsList != null && !"0".equals(data.giftscount)) {
                if (giftsAdapter != null) {
                    giftsAdapter.clear();
                    if (data.giftsList != null) {
                        giftsAdapter.addAll(data.giftsList);
                    }
                }

                if (!TextUtils.isEmpty(data.gift_title)) {
                    if (stvMoregifts != null) {
                        stvMoregifts.setLeftText(data.gift_title + " (" + data.giftscount + ")");
                    }

                } else {
                    if (stvMoregifts != null) {
                        stvMoregifts.setLeftText("礼物 (" + data.giftscount + ")");
                    }

                }
            } else {
                if (easyrectclerviewGift != null) {
                    easyrectclerviewGift.setVisibility(View.GONE);
                }
            }
        }

        // 徽章信息更新
        if (data.medalsList != null && !"0".equals(data.medalscount)) {
            // The medal title shows medalsusercount, not medalscount, next to medal_title or a
            // fixed label.
            layoutHonors.setVisibility(View.VISIBLE);
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                List<OtherUserInfoHonors> honorList = data.medalsList;
                honorsAdapter.addAll(honorList);
            }

            if (!TextUtils.isEmpty(data.medal_title)) {
                if (stvMorehonors != null) {
                    stvMorehonors.setLeftText(data.medal_title + " (" + data.medalsusercount + ")");
                }
            } else {
                stvMorehonors.setLeftText("成就 (" + data.medalsusercount + ")");
            }


        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        // Set here, after the lists are filled, so the change checks above still saw the first
        // bind as changed.
        infoLoaded = true;

        // VIP 标识显示
        if (data.vipInfo != null) {
            // isEmpty and "Y" are both checked; only the exact value "Y" shows a mark.
            if (!StringUtils.isEmpty(data.vipInfo.yellow)
                    && "Y".equals(data.vipInfo.yellow)) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(data.vipInfo.blue)
                    && "Y".equals(data.vipInfo.blue)) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(data.vipInfo.purple)
                    && "Y".equals(data.vipInfo.purple)) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(data.vipInfo.red)
                    && "Y".equals(data.vipInfo.red)) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        // Writes the top flag into the local conversation table and caches it only when the update
        // changed at least one row.
        if (!StringUtils.isEmpty(data.is_msg_top)) {
            int updateCount = ConversionDao.updateTop(userId, StringUtils.toInt(data.is_msg_top));
            if (updateCount != 0) UserInfoCache.saveMsgTop(userId, data.is_msg_top);
        }


        if (!StringUtils.isEmpty(data.label)) {
            // Old chips are removed first so that repeated binds do not add them twice.
            if (otherLabelinfo.getChildCount() > 0) { otherLabelinfo.removeAllViews(); }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            String labes = data.label;

            // "[|]" is a character class because a bare | is regex alternation. "a|b|c" becomes
            // three chips, and a trailing separator adds no empty chip because split drops
            // trailing empty strings.
            String[] strings = labes.split("[|]");

            if (strings.length > 0) {
                List labelList = Arrays.asList(strings);
                ArrayList<String> arrayList = new ArrayList<>(labelList);

                for (String label : arrayList) {
                    LabelTextviewForUserinfo m = new LabelTextviewForUserinfo(this);
                    m.setText(label);
                    otherLabelinfo.addView(m);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        // Only a non-empty evalList rebuilds the chips; otherwise the whole section is hidden.
        List<OtherUserEvalInfo> infos = data.evalList;
        if (null != infos && infos.size() > 0) {
            otherEvaluateinfo.removeAllViews();
            layoutEvaluateinfo.setVisibility(View.VISIBLE);
            for (OtherUserEvalInfo info : infos) {
                LabelTextviewForUserinfo m = new LabelTextviewForUserinfo(this);
                m.setText(info.name + "(" + info.num + ")");
                otherEvaluateinfo.addView(m);
            }
        } else {
            layoutEvaluateinfo.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.friendtitle)) {
            tvFriendtitle.setText("（" + data.friendtitle + "关系）");
        }

        if (!StringUtils.isEmpty(data.friendly)) {
            tvFriend.setText("亲密度:“" + data.friendly + "”");
        }

        if (!StringUtils.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        }

        // Concatenated without a check, so it always shows whatever friendly contains, followed by
        // the degree sign.
        tv_feel.setText(data.friendly + "℃");

        // A new listener is set on each bind. It opens the getRelationMe scheme of the current
        // userInfoParam once data has one.
        ll_feel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(data.getRelationMe)) {
                    SchemeRouter.handleUri(userInfoParam.getRelationMe, OtherUserInfoActivity.this);
                }
            }
        });


        if (data.height != null && !StringUtils.isEmpty(data.height)) {
            rbHeigh.setText("身高:" + data.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }

        // 靓号显示逻辑
        if (!attentionHidden && data.usernum != null && !StringUtils.isEmpty(data.usernum)) {
            // The pretty number stays hidden under attentionHidden, even when usernum is present.
            layout_pretty.setVisibility(View.VISIBLE);

            // Color.parseColor throws for unknown formats, so only values that start with "#" are
            // applied.
            if (!TextUtils.isEmpty(data.pretty_text_color) && data.pretty_text_color.startsWith("#")) {
                rbID.setTextColor(Color.parseColor(data.pretty_text_color));
            }

            if (!TextUtils.isEmpty(data.pretty_url)) {
                rbID.setText(data.usernum);
                HomeHelper.getInstance().loadImageOrSvga(this, data.pretty_url, iv_pretty_img);

                // An SVGA number is resized once to a square as tall as its container, after
                // layout has measured it; the listener removes itself on first use.
                if (data.pretty_url.endsWith("svga")) {
                    layout_pretty.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            layout_pretty.getViewTreeObserver().removeOnPreDrawListener(this);

                            int height = layout_pretty.getMeasuredHeight();
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
                            iv_pretty_img.setLayoutParams(layoutParams);
                            return true;
                        }
                    });
                }

                if (!TextUtils.isEmpty(data.pretty_bg_url)) {
                    HomeHelper.getInstance().loadImageOrSvga(this, data.pretty_bg_url, iv_pretty_bg_img);
                }
            } else {
                // Without pretty_url the plain "ID:" form is shown on the default background, and
                // loading empty URLs clears both pretty images.
                if (!StringUtils.isEmpty(data.usernum)) {
                    rbID.setText("ID:" + data.usernum);
                }
                layout_pretty.setBackgroundResource(R.drawable.bg_userinfo_prettyid);
                HomeHelper.getInstance().loadImageOrSvga(this, "", iv_pretty_img);
                HomeHelper.getInstance().loadImageOrSvga(this, "", iv_pretty_bg_img);
            }
        } else {
            layout_pretty.setVisibility(View.GONE);
        }

        // 个性签名
        if(!StringUtils.isEmpty(data.memotext)){
            // Empty text gets a fixed placeholder line instead of a blank row.
            tvMemotext.setText(data.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        // 生日
        if(data.birthday != null && !StringUtils.isEmpty(data.birthday)){
            tvBirthday.setText(data.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        llInterest.setVisibility(View.GONE);

        // 地区
        if(!StringUtils.isEmpty(data.area)){
            String city = null;
            // The area is cut just after the first "市": "广州市天河区" shows as "广州市". Text without it
            // shows in full.
            if (data.area.contains("市")) { city = data.area.substring(0, data.area.indexOf("市") + 1); }

            if (!StringUtils.isEmpty(city)) {
                tvCity.setText(city);
            }else {
                tvCity.setText(data.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        // 职位
        if(data.work != null && !StringUtils.isEmpty(data.work)){
            tvWork.setText(data.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Codes "1" and "3" both show single, "2" married and "4" in a relationship. Other
        // non-empty codes keep the previous text, and an empty value shows the private label.
        if (!StringUtils.isEmpty(data.married)) {
            if ("1".equals(data.married)) {
                tvMarried.setText("单身");
            } else if ("2".equals(data.married)) {
                tvMarried.setText("已婚");
            } else if ("3".equals(data.married)) {
                tvMarried.setText("单身");
            } else if ("4".equals(data.married)) {
                tvMarried.setText("恋爱中");
            }

        } else {
            tvMarried.setText("保密");
        }

        // System users see ban or unban wording chosen by status "2", whatever the follow state.
        // The icon always follows isfollow.
        if (!StringUtils.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
            isFollowing = true;
            if (UserSession.getInstance().isSystemUser()) {
                if ("2".equals(userInfoParam.status)) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("已关注");
            }

            Drawable followImg = getResources().getDrawable(R.drawable.ic_follow_p);
            followImg.setBounds(0, 0, followImg.getMinimumWidth(), followImg.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(followImg, null, null, null);
        } else {
            isFollowing = false;
            if (UserSession.getInstance().isSystemUser()) {
                if ("2".equals(userInfoParam.status)) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("关注");
            }

            Drawable unfollowImg = getResources().getDrawable(R.drawable.ic_follow_n);
            unfollowImg.setBounds(0, 0, unfollowImg.getMinimumWidth(), unfollowImg.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(unfollowImg, null, null, null);
        }
        // cancel_report "1" means the viewer already reported this profile, so the menu offers to
        // undo it.
        if (!StringUtils.isEmpty(data.cancel_report) && "1".equals(data.cancel_report)) {
            isReported = true;
        } else {
            isReported = false;
        }


        if (!StringUtils.isEmpty(data.isblack) && "Y".equals(data.isblack)) {
            isBlacklisted = true;
        } else {
            isBlacklisted = false;
        }

        // Autoplay happens only in a full bind and while AUTO_MEMOSOUND is true, which is also its
        // default.
        if (!StringUtils.isEmpty(data.memoSound)) {  //  备注音频
            rlMemosound.setVisibility(View.VISIBLE);

            // performClick runs the same playMemoSound path as a tap, so the stop-and-toggle rules
            // apply.
            if (isUseCache && new PrefsStore("common").getBoolean("AUTO_MEMOSOUND", true)){
                rlMemosound.performClick();
            }
        } else {
            rlMemosound.setVisibility(View.GONE);
        }



        // With friendInfo the relation card is shown and the header is width minus 16dp tall with
        // a 4:3 banner; without it the header, banner and image are full screen-width squares and
        // the content starts one width down. On 1080 px at density 3.0 that is 1032 px against
        // 1080 px.
        FriendInfo friendInfo = data.friendInfo;
        if (friendInfo != null) {
            // 对方好友展示
            if (friendInfo.othersmallheadpho == null) {
                rlOtherfriend.setVisibility(View.GONE);
                rlOtherfriendtitle.setVisibility(View.GONE);
            } else {
                setOtherFriendInfo(data);
            }

            setSelfHead(data);
            // friendhide "0" means hidden and "1" visible; any other value keeps the current state
            // and text.
            if (!StringUtils.isEmpty(data.friendInfo.friendhide) && "0".equals(data.friendInfo.friendhide)) {
                isFriendVisible = false;
                dcbMyselfstate.setText("已隐身");
            } else if (!StringUtils.isEmpty(data.friendInfo.friendhide) && "1".equals(data.friendInfo.friendhide)) {
                isFriendVisible = true;
                dcbMyselfstate.setText("已现身");
            }

            // Repeats the friendInfo sizes from initView, because the branch below may have
            // switched them to squares on an earlier bind.
            llContent.setPadding(0, screenWidth - DensityUtil.dp2px(OtherUserInfoActivity.this, 16.0F), 0, DensityUtil.dp2px(OtherUserInfoActivity.this, 20.0F));
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(OtherUserInfoActivity.this, 16.0F));
            llHeader.setLayoutParams(headerParams);
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            headbanner.setLayoutParams(bannerParams);
            RelativeLayout.LayoutParams headerImageParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            ivHeader.setLayoutParams(headerImageParams);
            RelativeLayout.LayoutParams friendlyParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(OtherUserInfoActivity.this, 16.0F));
            rlLadyFriendly.setLayoutParams(friendlyParams);
            rlLadyFriendly.setVisibility(View.VISIBLE);
        } else {
            // The content padding equals the square header height, so the content begins right
            // below the header.
            llContent.setPadding(0, screenWidth, 0, DensityUtil.dp2px(OtherUserInfoActivity.this, 20.0F));
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(headerParams);
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(bannerParams);
            RelativeLayout.LayoutParams headerImageParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(headerImageParams);
            rlLadyFriendly.setVisibility(View.GONE);
        }

        // Role labels and the male or female parameter blocks only change when sex is present; a
        // null sex leaves the previous layout.
        if (data.sex != null) {
            HomeHelper.getInstance().showRoleLabels(data.anchor_type, data.sex.equals("2"), llAnchor, tvAnchor, llMatchmaker, tv_matchmaker);

            // Male profiles show charm and wealth, with "0.0" and "***" when missing. Female
            // profiles show prices, response rate and rating.
            if (!isLady) {
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.GONE);

            /*
            男性个人参数相关设置
             */
                if (data.age != null && !data.age.equals("0")) {
                    rbManAge.setText(data.age);
                }

                if (!StringUtils.isEmpty(data.charmvalue)) {
                    tvMancharm.setText(data.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(data.plutevalue)) {
                    tvManplute.setText(data.plutevalue);
                } else {
                    tvManplute.setText("***");
                }
            } else {    // 女性个人参数设置
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                StringUtils.setVerifyLabel(this, userInfoParam.verify_name, userInfoParam.verify_color, rbLadyverify);


                if (data.age != null && !"0".equals(data.age)) {
                    rbLadyAge.setText(data.age);
                }

                if (!StringUtils.isEmpty(data.newSoundPrice)) {
                    tvSoundpricecontent.setText(data.newSoundPrice);
                    tvSoundpricecontent.setVisibility(View.VISIBLE);
                } else {
                    tvSoundpricecontent.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(data.newSoundPricedesc)) {
                    tvSoundpricedesc.setText(data.newSoundPricedesc);
                    tvSoundpricedesc.setVisibility(View.VISIBLE);
                } else {
                    tvSoundpricedesc.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(data.newVideoPrice)) {
                    tvVideopricecontent.setText(data.newVideoPrice);
                    tvVideopricecontent.setVisibility(View.VISIBLE);
                } else {
                    tvVideopricecontent.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(data.newVideoPricedesc)) {
                    tvVideopricedesc.setText(data.newVideoPricedesc);
                    tvVideopricedesc.setVisibility(View.VISIBLE);
                } else {
                    tvVideopricedesc.setVisibility(View.INVISIBLE);
                }


                if (!StringUtils.isEmpty(data.charmvalue)) {
                    tvLadycharm.setText(data.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(data.responseRate)) {
                    // responseRate is a fraction: "0.876" times 100 gives 87.6, rounded to 88%.
                    tvLadyresponseRate.setText(Math.round(StringUtils.toFloat(data.responseRate).floatValue() * 100.0F) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }

                // A missing or "0" rating shows "0.0" but makes the row invisible while it keeps
                // its space.
                if (!StringUtils.isEmpty(data.assess) && !"0".equals(data.assess)) {
                    tvLadyassess.setText(data.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The SVGA waits 2000 ms and starts only if the page is not paused when the task runs.
        if(isUseCache) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        if (!TextUtils.isEmpty(data.personal_svgurl) && data.personal_svgurl.startsWith("http")) {
                            GlideImageLoader.displaySvga(OtherUserInfoActivity.this, data.personal_svgurl, iv_svg);
                            iv_svg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 2000);

            // The honor strip is filled only on a full bind.
            if (data.pretty_list != null) {
                showHonorImages(data.pretty_list);
            }
        }

        // Runs after everything is bound, so a notice redirect still leaves a fully bound page
        // until finish takes effect.
        handleNotice(data, isUseCache);

        // The tip appears only on a full bind with canFreeCall equal to 1.
        if (isUseCache && data.canFreeCall == 1) {
            showFreeVideoTip(data.video10sFreeText);
        }

        // verify "4" and a null report_notice skip the notice update altogether; a blacklisted
        // profile hides the bar.
        if (!TextUtils.equals(data.verify, "4") && data.report_notice != null) {
            // 已拉黑时不显示提示
            showWarnNotice(TextUtils.equals(data.isblack, "Y"), data.report_notice);
        }
    }

    /**
     * Shows the viewer's own avatar and relation titles, and this profile's small avatar, which is
     * reloaded only when its URL differs from the one kept in the view tag.
     */
    public void setSelfHead(OtherUserInfoReqParam otherUserInfoParam) {
        FriendInfo friendInfo = otherUserInfoParam.friendInfo;
        // 自己的头像
        String headPho = UserSession.getInstance().getSelfHeadpho();
        // Stops before any Glide call, since loading into a destroyed activity's views would fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!StringUtils.isEmpty(headPho)) {
            Glide.with(rivMyselfheadpho.getContext()).load(headPho).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                    .priority(Priority.HIGH).into(rivMyselfheadpho);
        } else {
            rivMyselfheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()));
        }
        if (!StringUtils.isEmpty(friendInfo.friendtitle)) {
            tvSelftitle.setText(friendInfo.friendtitle);
        }

        if (!StringUtils.isEmpty(friendInfo.nexttitle)) {
            tvFriendtitlenext.setText(friendInfo.nexttitle);
        }


        // Glide.with on a view needs the main thread, and the page must not be finishing.
        if (Util.isOnMainThread() && !isFinishing()) {

            // The view tag keeps the last loaded URL, so repeated binds with the same avatar do
            // not reload it.
            if (rivFriendhead.getTag() == null) {
                Glide.with(rivFriendhead.getContext()).load(userInfoParam.smallheadpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(HomeHelper.getInstance().getDefaultAvatar(otherUserInfoParam.sex)).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(otherUserInfoParam.sex)).priority(Priority.HIGH)
                        .into(rivFriendhead);
                rivFriendhead.setTag(userInfoParam.smallheadpho);

            } else {
                if (!userInfoParam.smallheadpho.equals(rivFriendhead.getTag())) {
                    rivFriendhead.setTag(null);
                    Glide.with(rivFriendhead.getContext()).load(userInfoParam.smallheadpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(otherUserInfoParam.sex)).priority(Priority.HIGH)
                            .into(rivFriendhead);
                }
            }
        }
    }

    /**
     * Shows the other user's friend row and loads their avatar with the same tag-based skip as
     * setSelfHead; empty titles keep their current text.
     */
    public void setOtherFriendInfo(OtherUserInfoReqParam otherUserInfoParam) {
        rlOtherfriend.setVisibility(View.VISIBLE);

        rlOtherfriendtitle.setVisibility(View.VISIBLE);
        FriendInfo friendInfo = otherUserInfoParam.friendInfo;

        // Both rows stay visible even when the avatar URL is empty; only the image load is
        // skipped.
        if (!StringUtils.isEmpty(friendInfo.othersmallheadpho)) {
            if (Util.isOnMainThread() && !isFinishing()) {
                Log.i(logTag, "setOtherFriendInfo hadSetData = " + infoLoaded);
                if (rivOtherfriendhead.getTag() == null) {
                    Log.i(logTag, "rivOtherfriendhead.getTag() first = " );
                    Glide.with(rivOtherfriendhead.getContext()).load(friendInfo.othersmallheadpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .dontAnimate().priority(Priority.HIGH).into(rivOtherfriendhead);
                    rivOtherfriendhead.setTag(friendInfo.othersmallheadpho);
                } else {
                    Log.i(logTag, "rivOtherfriendhead.getTag() = " + rivOtherfriendhead.getTag());
                    if (!friendInfo.othersmallheadpho.equals(rivOtherfriendhead.getTag())) {
                        rivOtherfriendhead.setTag(null);
                        Glide.with(rivOtherfriendhead.getContext()).load(friendInfo.othersmallheadpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().priority(Priority.HIGH).into(rivOtherfriendhead);
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(friendInfo.otherfriendtitle)) {
            tvOtherfriendtitle.setText(friendInfo.otherfriendtitle);
        }

        if (!StringUtils.isEmpty(friendInfo.othernexttitle)) {
            tvOtherfriendtitlenext.setText(friendInfo.othernexttitle);
        }
    }

    /**
     * Confirming dismisses the dialog, then blacklists. Cancelling only dismisses.
     */
    public void showBlacklistConfirm(String message) {
        new ConfirmDialog2(OtherUserInfoActivity.this, R.style.CustomDialog, message, new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    addToBlacklist();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();
    }


    /**
     * Type 1 with an owned medal marks the matching adapter item as owned, matched by image_owner,
     * then refreshes. Any other type only refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorUpdateEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }

        // Only the first matching medal is updated, and the refresh needs a non-empty adapter
        // list.
        if (event.getType() == 1) {

            OtherUserInfoHonors honor = event.getHonor();

            if (honor != null && TextUtils.equals("1", honor.is_own)) {
                List<OtherUserInfoHonors> data = honorsAdapter.getAllData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        OtherUserInfoHonors medal = data.get(i);
                        if (medal != null && TextUtils.equals(medal.image_owner, honor.image_owner)) {
                            medal.is_own = honor.is_own;
                            Logger.debug("勋章已点亮后的刷新，honor.is_own :" + medal.is_own + "  honor.id :" + medal.image_owner);
                            break;
                        }
                    }


                    if (honorsAdapter != null) {
                        honorsAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (honorsAdapter != null) {
                honorsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the model and the title in step so that later dialogs use the new nickname; an empty
     * name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null || StringUtils.isEmpty(event.getNickname())) {
            return;
        }

        userInfoParam.nickname = event.getNickname();
        tvNickname.setText(event.getNickname());
    }

    /**
     * 收到事件后延迟重新请求用户资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReloadEvent event) {

        // Finishing or destroyed pages ignore the event, so no request starts for a page that is
        // closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }


        scheduleReload();
    }

    /**
     * Requests the gift list and clears "query_gift_time" only when the chat activity's static
     * instance is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(QueryGiftEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }

        if (MiChatActivity.instance == null) {
            queryGiftList();
            LiveRoomUtils.saveString("query_gift_time", "");
        }
    }

    /**
     * Medal item. Its field initialisers run right after the super constructor has inflated
     * item_otheruserinfohonors, so findView can resolve the views there.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors honors) {
            super.setData(honors);
            // 已获得的勋章显示点亮图
            if (!StringUtils.isEmpty(honors.is_own) && honors.is_own.endsWith("1")) {
                // A value ending in "1" loads the owned image; everything else, including an empty
                // value, loads the plain one.
                Glide.with(getContext()).load(honors.image_owner).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(honors.image).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }
            if (!StringUtils.isEmpty(honors.name)) {
                tvHonorsname.setText(honors.name);
            }
        }
    }

    /**
     * Gift item showing the image, an optional corner mark, the name and the count; empty fields
     * keep the recycled holder's previous text.
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(OtherUserInfoGifts gifts) {
            if (!StringUtils.isEmpty(gifts.url)) {
                Glide.with(getContext()).load(gifts.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).placeholder(R.drawable.default_img)
                        .into(roundimageview);
            }
            // 礼物角标
            if (!StringUtils.isEmpty(gifts.mark) && !gifts.mark.equals("0")) {
                // The mark URL is built only when giftTagUrl is set; "0" or an empty mark hides
                // the corner image.
                String markUrl;
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    markUrl = giftTagUrl + gifts.mark + ".png";
                } else {
                    markUrl = "";
                }
                if (!StringUtils.isEmpty(markUrl)) {
                    Glide.with(ivNewgift.getContext()).load(markUrl)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(gifts.name)) {
                tvGiftname.setText(gifts.name);
            }
            // The count is shown as "x" plus the number, so "5" reads x5.
            if (!StringUtils.isEmpty(gifts.num)) {
                rbGiftnum.setText("x" + gifts.num);
            }
        }
    }

    /**
     * Short-video item that wraps a VideoImage with a play icon and rounded corners.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<OtherUserInfoShortVideo> {
        @BindView(R.id.roundimageview)
        public VideoImage videoImage;

        /**
         * The view is looked up by R.id.videoimage in the constructor. Size, rounding and init
         * must be set before setData passes the cover.
         */
        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfo_shortvideo);
            videoImage = (VideoImage) findView(R.id.videoimage);
            // 80 for the play icon and 4 for the corner rounding, handed to VideoImage as they
            // are.
            videoImage.setPlayImageSize(80);
            videoImage.setContentRoundSize(4);
            videoImage.init();
        }

        @Override
        public void setData(OtherUserInfoShortVideo video) {
            if (video != null) {
                videoImage.setContentRoundImage(video.converurl);
            }
        }
    }

    /**
     * Post item. It loads cover images with the same cache, shared placeholder and one-retry
     * approach as PhotoViewHolder.
     */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        /**
         * Order of choices: the DrawableCache file, then the image the recycled view already
         * shows, then a network load with a failure listener. When a drawable exists it only
         * serves as the placeholder for the network load.
         */
        @Override
        public void setData(final OtherUserInfoTrends item) {
            if (!StringUtils.isEmpty(item.converurl)) {
                // getCachedFile gives null when nothing is cached; trendsDrawable then keeps
                // whatever an earlier item left.
                File imageFile = DrawableCache.getInstance().getCachedFile(item.converurl);
                if (imageFile != null) {
                    trendsDrawable = DrawableCache.getInstance().loadDrawableFromFile(imageFile.getPath());
                }
                if (trendsDrawable == null) {
                    trendsDrawable = roundimageview.getDrawable();
                }
                // Only when no drawable is available at all does the load carry the failure
                // listener with the one-time cache retry.
                if (trendsDrawable == null) {
                    Glide.with(getContext()).load(item.converurl).dontAnimate().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    Logger.debug("glide_error trends = " + e.toString() + " " + item.converurl);
                                    FileLogger.writeLogToFile("OtherUserInfo", "trends glide_error = " + e.toString() + " " + item.converurl);
                                    // 只用本地缓存重试一次
                                    if (!trendsLoadRetried) {
                                        File cacheFile = DrawableCache.getInstance().getCachedFile(item.converurl);
                                        if (cacheFile != null) {
                                            photoDrawable = DrawableCache.getInstance().loadDrawableFromFile(cacheFile.getPath());
                                        }
                                        Logger.debug("glide_error =  photoDraw = " + photoDrawable);
                                        if (photoDrawable != null) {
                                            roundimageview.setImageDrawable(photoDrawable);
                                        } else {
                                            photoAdapter.notifyDataSetChanged();
                                        }
                                        trendsLoadRetried = true;
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(roundimageview);
                } else {
                    // A drawable exists, so it stays on screen as the placeholder until the
                    // network image arrives.
                    Glide.with(getContext()).load(item.converurl).dontAnimate().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
                            .placeholder(trendsDrawable).into(roundimageview);
                }
            } else {
                // Without a cover URL the plain url is loaded, skipping the memory cache.
                Glide.with(getContext()).load(item.url).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
            }
        }
    }

    /**
     * Photo thumbnail item. It loads the image, passes taps to clickListener with the screen
     * position, and records its position for the zoom animation.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        /**
         * Set by the adapter factory in initView right after construction; a null listener makes
         * taps do nothing.
         */
        public PhotoClickCallback clickListener;
        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        /**
         * 记录图片在屏幕上的位置和宽度，供预览缩放动画使用
         */
        private void recordPicPosition(final View view, final PhotoModel model) {
            try {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the position is recorded once per
                        // bind and not on every frame.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        model.picPosition = location;
                        int measuredWidth = view.getMeasuredWidth();
                        model.picWidth = measuredWidth;
                        // The same position is written into the matching entry of
                        // userInfoParam.photosList, because the preview opens over that list
                        // rather than over the holder's item.
                        if (userInfoParam != null && userInfoParam.photosList != null) {
                            for (int i = 0; i < userInfoParam.photosList.size(); i++) {
                                PhotoModel photo = userInfoParam.photosList.get(i);
                                if (photo != null && TextUtils.equals(photo.id, model.id)) {
                                    photo.picPosition = location;
                                    photo.picWidth = measuredWidth;
                                    return true;
                                }
                            }
                            return true;
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("缩小动画初始化报错，e:" + e.getMessage());
            }
        }

        public void setClickListener(PhotoClickCallback listener) {
            clickListener = listener;
        }

        /**
         * Same image order as TrendsViewHolder, then a click listener and position recording on
         * every bind.
         */
        @Override
        public void setData(final PhotoModel item) {
            Log.i(logTag, "PhotoViewHolder  url = " + item.converurl + "drawable = " + photoDrawable);
            if (!StringUtils.isEmpty(item.converurl)) {
                File imageFile = DrawableCache.getInstance().getCachedFile(item.converurl);
                if (imageFile != null) {
                    photoDrawable = DrawableCache.getInstance().loadDrawableFromFile(imageFile.getPath());
                }
                // Falls back to the image the recycled view shows, so a rebind does not flash an
                // empty frame.
                if (photoDrawable == null) {
                    photoDrawable = roundimageview.getDrawable();
                }
                // Only this branch attaches the failure listener; its retry runs at most once for
                // the whole page because photoLoadRetried is shared.
                if (photoDrawable == null) {
                    Glide.with(getContext()).load(item.converurl).dontAnimate().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    Logger.debug("glide_error = " + e.toString() + " " + item.converurl);
                                    FileLogger.writeLogToFile("OtherUserInfo", "photo glide_error = " + e.toString() + " " + item.converurl);
                                    // 只用本地缓存重试一次
                                    if (!photoLoadRetried) {
                                        // Retries from the local cache file. When that also fails,
                                        // the whole adapter is refreshed, which binds every item
                                        // again.
                                        File cacheFile = DrawableCache.getInstance().getCachedFile(item.converurl);
                                        if (cacheFile != null) {
                                            photoDrawable = DrawableCache.getInstance().loadDrawableFromFile(cacheFile.getPath());
                                        }
                                        Logger.debug("glide_error =  photoDraw = " + photoDrawable);
                                        if (photoDrawable != null) {
                                            roundimageview.setImageDrawable(photoDrawable);
                                        } else {
                                            photoAdapter.notifyDataSetChanged();
                                        }
                                        // Set after the first retry; later failures only log, and
                                        // onLoadFailed returns false so Glide handles them itself.
                                        photoLoadRetried = true;
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(roundimageview);
                } else {
                    Glide.with(getContext()).load(item.converurl).dontAnimate().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
                            .placeholder(photoDrawable).into(roundimageview);
                }
            } else {
                Glide.with(getContext()).load(item.url).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
            }
            // The position passed is always 0; photoClickListener finds the real index by the
            // photo's id.
            roundimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (clickListener != null) {
                        clickListener.onClick(0, location, item);
                    }
                }
            });
            // Registered after the image request so the pre-draw pass measures the laid-out
            // thumbnail.
            recordPicPosition(roundimageview, item);
        }
    }
}
