/*
 * Shows the signed-in user's own profile page. The page has a square header banner of cover or
 * pending head photos, label chips, personal details, and horizontal strips of photos, trends,
 * gifts and honors, under a toolbar that fades in as the content scrolls. A profile comes either
 * parcelled in the launching intent or as a user id. With an id, a cached copy is bound first and
 * loadUserInfo then rebinds with network data; bindUserInfo maps a profile onto the views in both
 * cases. A new head photo goes from a picker through upload, audit handling, saveHeadUrls and
 * EventBus notifications, and EventBus events registered in onCreate trigger reloads. Lifecycle
 * callbacks pause the info badge animation, gate a delayed SVGA effect and stop voice memo
 * playback.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.UpdateHeadDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageCacheCleaner;
import unnamed.VoicePlayer;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.PhotoEvent;
import unnamed.GlideImageLoader;
import unnamed.PictureSelectManager;
import unnamed.HeadphoReplacedEvent;
import unnamed.AccountManager;
import unnamed.HomeHelper;
import unnamed.BlurTransformation;
import unnamed.TrendsEvents;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.HeadPhotoEvent;
import unnamed.UploadService;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.HolderCreator;
import unnamed.EnvUtil;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.PickResultCallback;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.FileDownloader;
import unnamed.ToastUtil2;
import unnamed.HintDialog;
import unnamed.UserInfoRefreshEvent;
import unnamed.RealAuthEvent;

/**
 * Registers itself with osvContent in initView, so every vertical scroll offset arrives in
 * onScroll, which drives the header parallax and the toolbar fade.
 */
public class MyselfUserInfoActivityformiliao extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {
    @BindView(R.id.iv_back)    public ImageView      ivBack;
    @BindView(R.id.toolbar)    public Toolbar        toolbar;
    @BindView(R.id.iv_redcarmen)      public ImageView      ivRedCarmen;
    @BindView(R.id.tvnickname)        public TextView       tvNickname;
    @BindView(R.id.riv_myselfheadpho) public CircleImageView rivMyselfheadpho;
    @BindView(R.id.iv_more)    public ImageView      ivMore;
    @BindView(R.id.spite_line) public View           spiteLine;
    /**
     * Fallback header image, shown with a default avatar only when headList is empty;
     * translateHeader also shifts it down by half the scroll offset.
     */
    @BindView(R.id.iv_header)        public ImageView ivHeader;
    /**
     * Pages through headList. initView sizes it to a square of screen width, and bindUserInfo
     * shows it instead of ivHeader whenever headList has at least one entry.
     */
    @BindView(R.id.headbanner)       public com.mm.michat.common.widget.MZbanner.MZBannerView headbanner;
    /**
     * Header container, sized to a screenWidth square in initView and moved up by the full scroll
     * offset in translateHeader.
     */
    @BindView(R.id.ll_header)        public RelativeLayout            llHeader;
    @BindView(R.id.labelhint)        public TextView                  labelHint;
    /**
     * Chip container that showLabels clears and refills from the '|'-separated label string.
     */
    @BindView(R.id.selectlabel)      public FlowLayout                selectLabel;
    @BindView(R.id.ll_userparams)    public LinearLayout              llUserparams;
    @BindView(R.id.rb_heigh)         public RoundButton               rbHeigh;
    @BindView(R.id.rb_ID)            public RoundButton               rbID;
    @BindView(R.id.tv_videoprice)    public TextView                  tvVideoprice;
    @BindView(R.id.tv_soundprice)    public TextView                  tvSoundprice;
    @BindView(R.id.tv_mancharm)      public TextView                  tvMancharm;
    @BindView(R.id.iv_bluecarmen)    public ImageView                 ivBluecarmen;
    @BindView(R.id.ll_man_params)    public LinearLayout              llManParams;
    @BindView(R.id.rb_manage)        public RoundButton rbManAge;
    @BindView(R.id.tv_manplute)      public TextView    tvManplute;
    @BindView(R.id.iv_purplecarmen)  public ImageView   ivPurplecarmen;
    @BindView(R.id.iv_goldcarmen)    public ImageView   ivGoldcarmen;
    @BindView(R.id.tv_ladycharm)     public TextView    tvLadycharm;
    @BindView(R.id.tv_ladyassess)    public TextView    tvLadyassess;
    @BindView(R.id.rl_ladyassess)    public RelativeLayout rlLadyassess;
    @BindView(R.id.tv_ladyresponseRate)  public TextView       tvLadyresponseRate;
    @BindView(R.id.rl_ladyresponseRate)  public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.rl_ladycharm)         public RelativeLayout rlLadycharm;
    @BindView(R.id.rl_mancharm)          public RelativeLayout rlMancharm;
    @BindView(R.id.rl_manplute)          public RelativeLayout rlManplute;
    @BindView(R.id.rl_lady_friendly)     public RelativeLayout rlLadyFriendly;
    @BindView(R.id.ll_lady_params)       public LinearLayout llLadyParams;
    @BindView(R.id.ll_lady_price)        public LinearLayout llLadyPrice;
    @BindView(R.id.rb_ladyage)           public RoundButton  rbLadyAge;
    @BindView(R.id.stv_morethends)       public SuperTextView stvMorethends;
    @BindView(R.id.iv_addtrends)         public ImageView                                 ivAddtrends;
    @BindView(R.id.easyrectclerview_trends) public EasyRecyclerView        easyrectclerviewTrends;
    @BindView(R.id.tv_trendhint)            public TextView                tvTrendhint;
    @BindView(R.id.layout_trends)           public LinearLayout            layoutTrends;
    @BindView(R.id.stv_morepho)             public SuperTextView stvMorepho;
    @BindView(R.id.iv_addphoto)             public ImageView                                 ivAddphoto;
    @BindView(R.id.easyrectclerview_photo)  public EasyRecyclerView        easyrectclerviewPhoto;
    @BindView(R.id.tv_photohint)            public TextView                tvPhotohint;
    @BindView(R.id.layout_photo)            public LinearLayout            layoutPhoto;
    @BindView(R.id.stv_moregifts)           public SuperTextView stvMoregifts;
    @BindView(R.id.easyrectclerview_gift)   public EasyRecyclerView        easyrectclerviewGift;
    @BindView(R.id.layout_gifts)            public LinearLayout            layoutGifts;
    @BindView(R.id.stv_morehonors)          public SuperTextView stvMorehonors;
    @BindView(R.id.easyrectclerview_honors) public EasyRecyclerView        easyrectclerviewHonors;
    @BindView(R.id.layout_honors)           public LinearLayout            layoutHonors;
    @BindView(R.id.layout_selflabel)        public LinearLayout            layoutSelflabel;
    @BindView(R.id.layout_selflikeable)     public LinearLayout            layoutSelflikeable;
    @BindView(R.id.btv_chat)                public BottomTabView           btvChat;
    @BindView(R.id.btv_sayhellow)           public BottomTabView           btvSayhellow;
    @BindView(R.id.btv_video)               public BottomTabView           btvVideo;
    @BindView(R.id.btv_phone)               public BottomTabView           btvPhone;
    @BindView(R.id.lv_bottom)               public LinearLayout            lvBottom;
    @BindView(R.id.dcb_myselfstate)         public DrawableCenterButton    dcbMyselfstate;
    @BindView(R.id.dcb_lady_followuser)     public DrawableCenterButton    dcbLadyFollowuser;
    @BindView(R.id.commonTabLayout)         public CommonTabLayout         commonTabLayout;
    @BindView(R.id.rl_myselftitle)          public RelativeLayout          rlMyselftitle;
    @BindView(R.id.riv_friendhead)          public CircleImageView         rivFriendhead;
    @BindView(R.id.tv_selftitle)            public TextView                tvSelftitle;
    @BindView(R.id.tvfriendtitle)           public TextView                tvFriendtitle;
    @BindView(R.id.tvfriend)                public TextView                tvFriend;
    @BindView(R.id.tv_friendtitlenext)      public TextView                tvFriendtitlenext;
    @BindView(R.id.rl_myself)               public RelativeLayout          rlMyself;
    @BindView(R.id.rl_friend)               public RelativeLayout          rlFriend;
    @BindView(R.id.layout_label)            public RelativeLayout          layoutLabel;
    /**
     * Scroll view whose listener is this activity; its offsets feed onScroll.
     */
    @BindView(R.id.osv_content)             public ObservableScrollView    osvContent;
    /**
     * 自我介绍
     */
    @BindView(R.id.tv_memotext)            public TextView        tvMemotext;
    /**
     * 生日
     */
    @BindView(R.id.ll_birthday)            public LinearLayout    llBirthday;
    @BindView(R.id.tv_birthday)            public TextView        tvBirthday;
    /**
     * 婚姻状况
     */
    @BindView(R.id.ll_married)             public LinearLayout    llMarried;
    @BindView(R.id.tv_married)             public TextView        tvMarried;
    /**
     * 爱好
     */
    @BindView(R.id.ll_interest)            public LinearLayout    llInterest;
    @BindView(R.id.tv_interest)            public TextView        tvInterest;
    /**
     * 城市
     */
    @BindView(R.id.ll_city)                public LinearLayout    llCity;
    @BindView(R.id.tv_city)                public TextView        tvCity;
    /**
     * 工作
     */
    @BindView(R.id.ll_work)                public LinearLayout    llWork;
    @BindView(R.id.tv_work)                public TextView        tvWork;
    @BindView(R.id.rl_memosound)           public RelativeLayout  rlMemosound;
    @BindView(R.id.iv_memosound)           public ImageView       ivMemosound;
    @BindView(R.id.layout_likelabel)       public RelativeLayout  layoutLikelabel;
    @BindView(R.id.tv_likelabelhint)       public TextView        tvLikelabelhint;
    @BindView(R.id.selectlikelabel)        public FlowLayout      selectLikelabel;
    @BindView(R.id.dcb_relieveRelation)    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.content)                public LinearLayout    content;
    /**
     * Small badge that bounces via infoRedAnimator; bindUserInfo shows it only for network data
     * whose is_complete is "1".
     */
    @BindView(R.id.iv_info_red)            public ImageView       iv_info_red;
    @BindView(R.id.rb_editUserinfo)        public RoundButton     rbEditUserinfo;

    @BindView(R.id.iv_svg)                 public SVGAImageView        iv_svg;
    @BindView(R.id.rl_verifyhead_img)      public RelativeLayout       rl_verifyhead_img;
    @BindView(R.id.iv_verifyhead_img)      public ImageView            iv_verifyhead_img;
    /**
     * Review tag over the header; made visible when a pending new_headpho exists or right after a
     * head upload returns a URL.
     */
    @BindView(R.id.rb_examine)             public RoundButton          rb_examine;
    @BindView(R.id.layout_pretty)          public RelativeLayout       layout_pretty;
    /**
     * Decoration for the pretty id; bindUserInfo squares it to the height of layout_pretty when
     * the URL ends in "svga".
     */
    @BindView(R.id.iv_pretty_img)          public SVGAImageView        iv_pretty_img;
    @BindView(R.id.iv_pretty_bg_img)       public SVGAImageView        iv_pretty_bg_img;

    /**
     * First of nine fixed honor slots that loadHonorImages fills in list order; pretty_list
     * entries past the ninth have no slot.
     */
    @BindView(R.id.ic_horizontal_honor1)   public SVGAImageView        ic_horizontal_honor1;
    @BindView(R.id.ic_horizontal_honor2)   public SVGAImageView        ic_horizontal_honor2;

    @BindView(R.id.ic_horizontal_honor3)   public SVGAImageView        ic_horizontal_honor3;
    @BindView(R.id.ic_horizontal_honor4)   public SVGAImageView        ic_horizontal_honor4;
    @BindView(R.id.ic_horizontal_honor5)   public SVGAImageView        ic_horizontal_honor5;
    @BindView(R.id.ic_horizontal_honor6)   public SVGAImageView        ic_horizontal_honor6;
    @BindView(R.id.ic_horizontal_honor7)   public SVGAImageView        ic_horizontal_honor7;
    @BindView(R.id.ic_horizontal_honor8)   public SVGAImageView        ic_horizontal_honor8;
    @BindView(R.id.ic_horizontal_honor9)   public SVGAImageView        ic_horizontal_honor9;

    /**
     * Mutable copy of the split label string, replaced on each showLabels call with non-empty
     * input.
     */
    private List<String>             labelList     = new ArrayList<>();
    private List<String>             likeLabelList = new ArrayList<>();
    /**
     * Toolbar content height, 49dp in pixels, set in initView; subtracted from scrollThreshold to
     * find where the toolbar becomes opaque.
     */
    public  float                    toolbarHeight;
    /**
     * Equals the screen width, which is also the header height, so the fade completes when the
     * header has nearly scrolled under the toolbar.
     */
    public  float                    scrollThreshold;
    public  int                      screenWidth;
    /**
     * System status bar height read in beforeCreate; stays 0 when the dimension is not found, and
     * initView then substitutes 20dp.
     */
    public  int                      statusBarHeight = 0;
    /**
     * Profile id. It is an empty string by default and is filled from the "userid" extra or, in
     * initView, from the parcelled profile's userid.
     */
    private String                   userId          = "";
    /**
     * Profile currently shown. loadUserInfo replaces it wholesale with the network result, and the
     * view holders read its sex for placeholder avatars.
     */
    public  OtherUserInfoReqParam userInfo;
    private List<PhotoModel>         photoList;
    public RecyclerAdapter<PhotoModel>                    photoAdapter;
    public RecyclerAdapter<OtherUserInfoTrends>     trendsAdapter;
    public RecyclerAdapter<OtherUserInfoGifts>    giftsAdapter;
    public RecyclerAdapter<OtherUserInfoHonors>      honorsAdapter;
    /**
     * Created lazily by startInfoRedAnimation on first need and reused afterwards; paused in
     * onPause and resumed or started in onResume.
     */
    private ObjectAnimator           infoRedAnimator;
    private boolean                  isLady        = false;
    /**
     * Follow state for the follow button; flipped only in the success callbacks of follow and
     * unfollow requests.
     */
    private boolean                  isFollowed    = false;
    private boolean                  isBlack       = false;
    private boolean                  isSelf        = false;
    /**
     * Chooses which mode toggleHidden sends: "0" when true, "1" when false; each mode's success
     * callback sets it to the opposite of its start.
     */
    private boolean                  isHidden      = false;
    /**
     * Set by memoPlayerListener as playback prepares and stops; playMemoSound uses it to choose
     * stop versus play, and onStop uses it to stop playback.
     */
    public  boolean                  isMemoPlaying = false;
    public  VoicePlayer memoPlayer    = new VoicePlayer();
    /**
     * Local cache target derived from the last path segment of memoSound inside FileUtil.voiceDir;
     * an existing file is played without downloading.
     */
    private File                     memoSoundFile;
    private String                   memoSoundPath;
    /**
     * Once a memo download fails, later taps only show the failure toast and do not download again
     * while this activity lives.
     */
    private boolean                  isMemoDownloadFailed = false;
    /**
     * Banner pages: either the single pending head photo or one entry per non-empty cover photo,
     * rebuilt on each bindUserInfo.
     */
    private List<UserHeadphoBean> headList = new ArrayList<>();
    /**
     * Client for profile fetch, head update, photo upload and friend visibility requests.
     */
    public  UserApiClient            userRepository   = new UserApiClient();
    public  UserApi2           followRepository = new UserApi2();
    public  UploadService            uploadRepository = new UploadService();
    /**
     * Passed to the gifts screen. It starts as "0" and is overwritten by isexclusivegift from each
     * network result that carries a non-null value.
     */
    public  String                   exclusiveGiftFlag  = "0";
    /**
     * Verification dialog bean taken from the profile's authen_metadata when the verify icon is
     * tapped; kept so onConfirm can read gotourl.
     */
    private BeanTwoButtonWithImgDialog authDialog;
    // 礼物标签配置地址
    public  static String            giftTagUrl         = "";
    /**
     * True between onPause and onResume; the delayed personal SVGA in bindUserInfo is skipped if
     * it fires while the page is paused.
     */
    public boolean isPaused;

    /**
     * Content column under the header; initView pads its top by screenWidth so it starts below the
     * square header.
     */
    @BindView(R.id.ll_content) public LinearLayout llContent;

    @Override
    public boolean hasTitleBar() {
        // The page draws its own translucent toolbar instead of the base class title bar.
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Applies window flags before the content view exists, since they must be in place before
        // layout; the toolbar is padded by statusBarHeight afterwards to sit below the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // Looks up the platform dimension by name. An identifier of 0 means not found and
            // leaves statusBarHeight at 0, and any exception is only logged.
            int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    @Override
    public void onScroll(int l, int scrollY, boolean update) {
        // Worked case: a 1080px screen at density 3 gives toolbarHeight 147 and maxScroll 933.
        // Offsets up to 933 fade partially, and anything beyond switches to the opaque state.
        float maxScroll = scrollThreshold - toolbarHeight;
        // update true with an offset within maxScroll gives a partial fade with light icons.
        // update false beyond maxScroll gives full opacity with dark icons and the separator.
        // update true beyond maxScroll changes nothing. update false within maxScroll falls to the
        // else branch.
        if (update || scrollY > maxScroll) {
            if (update && scrollY <= maxScroll) {
                updateToolbarAlpha(scrollY, maxScroll);
                translateHeader((float) scrollY);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                spiteLine.setVisibility(View.GONE);
            } else if (!update && scrollY > maxScroll) {
                // Passing 1 over 1.0 gives alpha 255, a fully opaque toolbar and nickname with the
                // button backgrounds fully transparent.
                updateToolbarAlpha(1, 1.00f);
                // Pins the header at its maximum translation so it stops moving once the toolbar
                // is opaque.
                translateHeader(scrollThreshold);
                ivBack.setImageResource(R.drawable.ic_userinfo_return2);
                ivMore.setImageResource(R.drawable.ic_userinfo_more2);
                spiteLine.setVisibility(View.VISIBLE);
            }
        } else {
            // A white background is set here before its alpha is applied, so the fade always runs
            // over white in this branch.
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            updateToolbarAlpha(scrollY, maxScroll);
            translateHeader((float) scrollY);
        }
    }

    /** 转换头部视图 */
    private void translateHeader(float scrollY) {
        // The container moves up by the full offset while the image inside moves down by half.
        // Offset 200 gives -200 and +100, so the image appears to scroll at half speed.
        llHeader.setTranslationY(-scrollY);
        ivHeader.setTranslationY(scrollY / 2);
    }

    /** 更新Toolbar透明度 */
    private void updateToolbarAlpha(int scrollY, float maxScroll) {
        // Float division scaled to 0-255 and truncated. Offset 466 with maxScroll 933 gives
        // (466/933)*255 = 127.3, so alpha is 127. abs keeps the value non-negative for negative
        // offsets.
        int alpha = (int) (Math.abs(scrollY) / Math.abs(maxScroll) * 255);
        toolbar.getBackground().setAlpha(alpha);
        // The nickname fades in with the toolbar, using the same alpha on a fixed dark grey.
        tvNickname.setTextColor(Color.argb(alpha, 51, 51, 51));
        // Button backgrounds get the complementary alpha, so they fade out while the toolbar fades
        // in.
        ivBack.getBackground().setAlpha(255 - alpha);
        ivMore.getBackground().setAlpha(255 - alpha);
    }

    public void showLabels(String labels) {
        // Empty or null input shows the hint and hides the chip container instead of rendering
        // chips.
        if (!StringUtils.isEmpty(labels)) {
            if (selectLabel.getChildCount() > 0) {
                // Old chips are removed first so repeated calls replace the labels rather than
                // append to them.
                selectLabel.removeAllViews();
            }
            labelHint.setVisibility(View.GONE);
            selectLabel.setVisibility(View.VISIBLE);

            // The regex "[|]" matches a literal pipe. "a|b|c" gives three chips, trailing empty
            // pieces are dropped by split, and a leading pipe yields an empty first chip.
            String[] labelsArr = labels.split("[|]");
            if (labelsArr.length > 0) {
                labelList = Arrays.asList(labelsArr);
                // Arrays.asList is fixed-size, so it is copied into an ArrayList to give a list
                // that can later grow or shrink.
                labelList = new ArrayList<>(labelList);
                for (String item : labelList) {
                    LabelTextviewForUserinfo textview = new LabelTextviewForUserinfo(this);
                    textview.setText(item);
                    selectLabel.addView(textview);
                }
            }
        } else {
            labelHint.setVisibility(View.VISIBLE);
            selectLabel.setVisibility(View.GONE);
        }
    }

    public void showLikeLabels(String likelabels) {
        // Same parsing as showLabels. With empty input, this method leaves the hint and chip
        // container as they were.
        if (!StringUtils.isEmpty(likelabels)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }
            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);

            String[] labelsArr = likelabels.split("[|]");
            if (labelsArr.length > 0) {
                likeLabelList = Arrays.asList(labelsArr);
                likeLabelList = new ArrayList<>(likeLabelList);
                for (String item : likeLabelList) {
                    LabelTextviewForUserinfo textview = new LabelTextviewForUserinfo(this);
                    textview.setText(item);
                    selectLikelabel.addView(textview);
                }
            }
        }
    }

    public void loadFriendHeads(FriendInfo friendinfo) {
        // The own head comes from the session and the friend head from friendinfo. Each loads only
        // on the main thread and while the activity is not finishing.
        String selfhead   = UserSession.getInstance().getSelfHeadpho();
        if (!StringUtils.isEmpty(selfhead) && Util.isOnMainThread() && !isFinishing()) {
            Glide.with(rivMyselfheadpho.getContext())
                    .load(selfhead)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .into(rivMyselfheadpho);

        }
        if (!StringUtils.isEmpty(friendinfo.otherheadpho) && Util.isOnMainThread() && !isFinishing()) {
            Glide.with(rivFriendhead.getContext())
                    .load(friendinfo.otherheadpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH).into(rivFriendhead);
        }
        // Titles are overwritten only when non-empty, so empty values keep whatever text the views
        // already show.
        if (!StringUtils.isEmpty(friendinfo.otherfriendtitle)) {
            tvSelftitle.setText(friendinfo.otherfriendtitle);
        }
        if (!StringUtils.isEmpty(friendinfo.othernexttitle)) {
            tvFriendtitlenext.setText(friendinfo.othernexttitle);
        }

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // One of two entry modes: by id, which makes initData fetch from cache and network, or by
        // the parcelled profile read on the next line.
        userId = getIntent().getStringExtra("userid");// 通过用户id查

        userInfo = getIntent().getParcelableExtra("otheruserinfo");

    }

    @Override
    public void initData() {
        // With an id, the cached profile is shown immediately and loadUserInfo then refreshes it.
        // Without an id, only the parcelled profile, if any, is bound.
        if (!StringUtils.isEmpty(userId)) {
            // Compares the session's own id with the requested id.
            isSelf = UserSession.getInstance().getUserid().equals(userId);
            userInfo = UserInfoCache.get(userId);
            if (userInfo != null) {
                bindUserInfo(userInfo, false);
            } else {
                // An empty profile object is created so loadUserInfo has a request object to fill
                // with the query flags.
                userInfo = new OtherUserInfoReqParam();
            }
            loadUserInfo();
        } else {
            if (userInfo != null) {
                bindUserInfo(userInfo, false);
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        super.initView();
        // Paired with removeOldest in onDestroy.
        AccountManager.getInstance().add("myuserinfo");

        // A parcelled profile is bound at once and supplies userId. At this point the strip
        // adapters do not exist yet, so bindUserInfo's adapter checks skip filling the strips on
        // this call.
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
        } else {
            userId = userInfo.userid;
            bindUserInfo(userInfo, false);
        }

        // The nickname starts fully transparent and appears only as the toolbar fades in on
        // scroll.
        tvNickname.setTextColor(Color.argb(0, 51, 51, 51));
        tvFriend.setVisibility(View.GONE);
        tvFriendtitle.setVisibility(View.GONE);
        setImmersive(getResources().getColor(R.color.transparent30),false);
        ivMore.setVisibility(View.GONE);

        // 49dp converted to pixels.
        toolbarHeight = DensityUtil.dp2px(this, 49f);
        // The header is square with side screen width, so its height doubles as the scroll
        // distance for the fade.
        scrollThreshold = DensityUtil.getScreenWidth(this);
        screenWidth =  DensityUtil.getScreenWidth(this);
        // The toolbar's height grows by the status bar height and its content is pushed down by
        // top padding, so its icons sit below the status bar under the translucent window.
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // Fallback when the system dimension was not found: 20dp is used instead, and the same
            // sizing is applied.
            statusBarHeight = (int) (DensityUtil.dp2px(MiChatApplication.getInstance(), 20f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The content starts exactly one header height down; 20dp bottom padding leaves space
        // after the last section.
        llContent.setPadding(0, screenWidth, 0, DensityUtil.dp2px(this, 20f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        llHeader.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        headbanner.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        ivHeader.setLayoutParams(params3);

        // Usable width is screen width minus 24dp, and each detail cell gets half, giving two per
        // row. 1080px at density 3 gives 1080-72 = 1008, so each cell is 504px.
        int margin = screenWidth - DensityUtil.dp2px(MiChatApplication.getInstance(), 24f);

        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(margin / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(margin / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(margin / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(margin / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(margin / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        osvContent.setOnScrollListener(this);

        // Each of the four strips is a horizontal list with 8dp spacing and its own adapter and
        // holder type.
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8f)));
        photoAdapter = new RecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        photoAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Reads userInfo.photosList at tap time, so the preview uses the most recently
                // bound profile and opens at the tapped position.
                ActivityLauncher.openPhotoPreview(MyselfUserInfoActivityformiliao.this, getProfileUserId(), userInfo.photosList, position, false);
            }
        });
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8f)));
        trendsAdapter = new RecyclerAdapter<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        trendsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Any tapped trend opens the full trends list for this profile; the position is
                // not used.
                ActivityLauncher.openNewTrends(getProfileUserId(), MyselfUserInfoActivityformiliao.this);
            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8f)));
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens the gifts screen with the profile's nickname and the current
                // exclusiveGiftFlag.
                IntentNavigator.openUserGifts(MyselfUserInfoActivityformiliao.this, getProfileUserId(), userInfo.nickname, exclusiveGiftFlag);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8f)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens the honors list with the full medalsList regardless of which item was
                // tapped.
                IntentNavigator.openHonorsList(MyselfUserInfoActivityformiliao.this, getProfileUserId(), userInfo.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
    }

    /**
     * 用户信息请求调用，也是拿封面用的
     */
    public void bindUserInfo(OtherUserInfoReqParam userInfo, boolean isNetData) {
        // The gift tag prefix is re-read on every bind, so a value stored in preferences later
        // takes effect on the next refresh.
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");

        // "2" means lady, and any other value, null included, means the male layout.
        if ("2".equals(userInfo.sex)) {
            isLady = true;
        } else {
            isLady = false;
        }
        // Labels are rendered only when present; otherwise the whole section is hidden. The sex
        // branch further down may override this visibility again.
        if (!StringUtils.isEmpty(userInfo.label)) {
            showLabels(userInfo.label);
        } else {
            layoutSelflabel.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userInfo.likelabel)) {
            showLikeLabels(userInfo.likelabel);
        } else {
            layoutSelflikeable.setVisibility(View.GONE);
        }
        // A non-empty new_headpho is a photo awaiting review. The banner then shows only that
        // photo with the review tag raised above it. Otherwise the banner is built from cover
        // photos.
        if (!TextUtils.isEmpty(userInfo.new_headpho)) {
            headList.clear();
            headList.add(new UserHeadphoBean(false, userInfo.new_headpho, userInfo.sex));
            rb_examine.setVisibility(View.VISIBLE);
            rb_examine.bringToFront();
        } else {
            rb_examine.setVisibility(View.GONE);
            headList = buildHeadBannerList(userInfo);
        }
        // An empty page list falls back to a single default avatar chosen by the session user's
        // sex.
        if (headList.size() > 0) {
            //设置图片集合
            headbanner.setPages(headList, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setImageResource(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()));
            ivHeader.setVisibility(View.VISIBLE);
        }
        // Reads the field, not the parameter; every caller shown passes the field itself, so both
        // refer to the same profile.
        UserSession.getInstance().saveSelfSmallHeadpho(this.userInfo.smallheadpho);
        UserSession.getInstance().saveRealFaceAuth(this.userInfo.verify);
        // The verify icon appears only when is_show_verify is "1", and its image reflects whether
        // verify is "1".
        if (TextUtils.equals("1", userInfo.is_show_verify)) {
            rl_verifyhead_img.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", userInfo.verify)) {
                iv_verifyhead_img.setImageResource(R.drawable.ic_userinfo_head_yes);
            } else {
                iv_verifyhead_img.setImageResource(R.drawable.ic_userinfo_head_no);
            }
            iv_verifyhead_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyselfUserInfoActivityformiliao.this.userInfo != null) {
                        // The server-supplied dialog bean is mutated in place with the current
                        // head photo and the verify state, parsed as an int with 0 as default.
                        BeanTwoButtonWithImgDialog authen_metadata = MyselfUserInfoActivityformiliao.this.userInfo.authen_metadata;
                        if (authen_metadata != null) {
                            try {
                                authDialog = authen_metadata;
                                authDialog.imgurl = MyselfUserInfoActivityformiliao.this.userInfo.headpho;
                                authDialog.state = StringUtils.toInt(MyselfUserInfoActivityformiliao.this.userInfo.verify, 0);
                                authDialog.showLeftBtn = !TextUtils.isEmpty(MyselfUserInfoActivityformiliao.this.authDialog.rightTag);
                                authDialog.showRightBtn = true;
                                authDialog.isCancel = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActivityLauncher.showTwoButtonDialog(MyselfUserInfoActivityformiliao.this, authDialog, new CommonDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirm opens the bean's gotourl in a web page only when one
                                    // is present.
                                    if (authDialog != null && !TextUtils.isEmpty(authDialog.gotourl)) {
                                        ActivityLauncher.openWebPage("", "", authDialog.gotourl, MyselfUserInfoActivityformiliao.this, "");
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
        // 相册
        photoList = userInfo.photosList;
        if (photoList != null && !userInfo.photoscount.equals("0")) {
            tvPhotohint.setVisibility(View.GONE);
            easyrectclerviewPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftText("相册 (" + userInfo.photoscount + ")");
            if (photoAdapter != null) {
                photoAdapter.removeAll();
                if (photoList != null) {
                    photoAdapter.addAll(photoList);
                }
            }
        } else {
            easyrectclerviewPhoto.setVisibility(View.GONE);
            tvPhotohint.setVisibility(View.VISIBLE);
        }
        // 动态
        if (userInfo.trendsList != null && !userInfo.trendscount.equals("0")) {
            easyrectclerviewTrends.setVisibility(View.VISIBLE);
            tvTrendhint.setVisibility(View.GONE);
            stvMorethends.setLeftText("动态 (" + userInfo.trendscount + ")");
            if (trendsAdapter != null) {
                trendsAdapter.removeAll();
                if (userInfo.trendsList != null) {
                    trendsAdapter.addAll(userInfo.trendsList);
                }
            }
        } else {
            easyrectclerviewTrends.setVisibility(View.GONE);
            tvTrendhint.setVisibility(View.VISIBLE);
        }
        // 礼物
        if (userInfo.giftsList != null && !userInfo.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftText("礼物 (" + userInfo.giftscount + ")");
            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (userInfo.giftsList != null) {
                    giftsAdapter.addAll(userInfo.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        // 成就
        if (userInfo.medalsList != null && !userInfo.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            // The honors header shows medalsusercount, while the visibility check above uses
            // medalscount.
            stvMorehonors.setLeftText("成就 (" + userInfo.medalsusercount + ")");
            if (honorsAdapter != null) {
                honorsAdapter.removeAll();
                if (userInfo.medalsList != null) {
                    honorsAdapter.addAll(userInfo.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(userInfo.nickname)) {
            tvNickname.setText(userInfo.nickname);
        }
        // Each colour badge is shown when its flag is exactly "Y"; this block only turns badges
        // on.
        if (userInfo.vipInfo != null) {
            if (!StringUtils.isEmpty(userInfo.vipInfo.yellow) && userInfo.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.blue) && userInfo.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.purple) && userInfo.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.red) && userInfo.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }
        if (userInfo.height != null && !StringUtils.isEmpty(userInfo.height)) {
            rbHeigh.setText("身高：" + userInfo.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }

        // A custom id colour is applied only when it starts with "#".
        if (!TextUtils.isEmpty(userInfo.pretty_text_color) && userInfo.pretty_text_color.startsWith("#")) {
            rbID.setTextColor(Color.parseColor(userInfo.pretty_text_color));
        }

        // With a pretty_url the number is shown bare beside a decorative image or SVGA. Otherwise
        // it is prefixed "ID:" on the default background, and an empty URL is passed to both
        // decoration views.
        if (!TextUtils.isEmpty(userInfo.pretty_url)) {
            if (!StringUtils.isEmpty(userInfo.usernum)) {
                rbID.setText(userInfo.usernum);
            }
            HomeHelper.getInstance().loadImageOrSvga(this, userInfo.pretty_url, iv_pretty_img);
            if (userInfo.pretty_url.endsWith("svga")) {
                // SVGA decorations are squared to the measured height of layout_pretty on the
                // first pre-draw, when that height is known. The listener removes itself so this
                // runs once.
                layout_pretty.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        layout_pretty.getViewTreeObserver().removeOnPreDrawListener(this);
                        int measuredHeight = layout_pretty.getMeasuredHeight();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(measuredHeight, measuredHeight);
                        iv_pretty_img.setLayoutParams(layoutParams);
                        return true;
                    }
                });
            }
            if (!TextUtils.isEmpty(userInfo.pretty_bg_url)) {
                HomeHelper.getInstance().loadImageOrSvga(this, userInfo.pretty_bg_url, iv_pretty_bg_img);
            }
            layout_pretty.setBackgroundResource(0);
        } else {
            if (!StringUtils.isEmpty(userInfo.usernum)) {
                rbID.setText("ID:" + userInfo.usernum);
            }

            layout_pretty.setBackgroundResource(R.drawable.bg_userinfo_prettyid);
            HomeHelper.getInstance().loadImageOrSvga(this, "", iv_pretty_img);
            HomeHelper.getInstance().loadImageOrSvga(this, "", iv_pretty_bg_img);
        }
        // The network-only effects are skipped for cached or parcelled binds.
        if (isNetData) {
            // Runs 2000ms later and rechecks at that moment: the page must not be paused and the
            // URL must start with "http".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused && !TextUtils.isEmpty(userInfo.personal_svgurl) && userInfo.personal_svgurl.startsWith("http")) {
                        GlideImageLoader.displaySvga(MyselfUserInfoActivityformiliao.this, userInfo.personal_svgurl, iv_svg);
                        iv_svg.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000);
            //小勋章
            ArrayList<String> horizontal_honor = userInfo.pretty_list;
            // Honor slots are filled only from network data and only when pretty_list is present.
            if (horizontal_honor != null) {
                loadHonorImages(horizontal_honor);
            }
        }

        if (!StringUtils.isEmpty(userInfo.memotext)) {
            tvMemotext.setText(userInfo.memotext);
        } else {
            // An empty self-introduction gets a fixed placeholder sentence.
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        if (userInfo.birthday != null && !StringUtils.isEmpty(userInfo.birthday)) {
            tvBirthday.setText(userInfo.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        // The interest cell is hidden on every bind.
        llInterest.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(userInfo.area)) {
            String city = null;
            // Keeps the text up to and including the first "市": "广东省深圳市南山区" becomes "广东省深圳市". An
            // area without "市" is shown whole.
            if (userInfo.area.contains("市")) {
                city = userInfo.area.substring(0, userInfo.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(userInfo.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
        if (userInfo.work != null && !StringUtils.isEmpty(userInfo.work)) {
            tvWork.setText(userInfo.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(userInfo.married)) {
            // Codes "1" and "3" both show single, "2" married and "4" in a relationship. Any other
            // non-empty code leaves the previous text, and empty shows "保密".
            if ("1".equals(userInfo.married)) {
                tvMarried.setText("单身");
            } else if ("2".equals(userInfo.married)) {
                tvMarried.setText("已婚");
            } else if ("3".equals(userInfo.married)) {
                tvMarried.setText("单身");
            } else if ("4".equals(userInfo.married)) {
                tvMarried.setText("恋爱中");
            }
        } else {
            tvMarried.setText("保密");
        }

        // Only an exact "Y" marks the profile as blacklisted.
        if (!StringUtils.isEmpty(userInfo.isblack) && userInfo.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }

        if (!StringUtils.isEmpty(userInfo.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);
        }

        // A null sex skips both layouts, leaving visibility as set above. Non-null sex picks the
        // male or lady layout from isLady.
        if (userInfo.sex != null) {
            if (!isLady) {
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                dcbRelieveRelation.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                llManParams.setVisibility(View.VISIBLE);
                // In the male layout the like-label section is forced visible and the self-label
                // section hidden, overriding the label checks near the top.
                layoutSelflikeable.setVisibility(View.VISIBLE);
                layoutSelflabel.setVisibility(View.GONE);
                // Age is shown only when present and not "0"; otherwise the badge keeps its
                // previous visibility.
                if (userInfo.age != null && !userInfo.age.equals("0")) {
                    rbManAge.setText(userInfo.age);
                    rbManAge.setVisibility(View.VISIBLE);
                }
                // Missing charm and wealth values display as "0.0".
                if (!StringUtils.isEmpty(userInfo.charmvalue)) {
                    tvMancharm.setText(userInfo.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(userInfo.plutevalue)) {
                    tvManplute.setText(userInfo.plutevalue);
                } else {
                    tvManplute.setText("0.0");
                }
            } else {
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.GONE);
                rbManAge.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                llManParams.setVisibility(View.GONE);
                layoutSelflikeable.setVisibility(View.GONE);
                layoutSelflabel.setVisibility(View.VISIBLE);
                if (userInfo.age != null && !userInfo.age.equals("0")) {
                    rbLadyAge.setText(userInfo.age);
                    rbLadyAge.setVisibility(View.VISIBLE);
                }
                // Prices are shown with pricedesc appended when non-empty and not "0". Otherwise
                // the views are set INVISIBLE, so they keep their space in the layout.
                if (!StringUtils.isEmpty(userInfo.videoprice) && !userInfo.videoprice.equals("0")) {
                    tvVideoprice.setText(userInfo.videoprice + " " + userInfo.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(userInfo.soundprice) && !userInfo.soundprice.equals("0")) {
                    tvSoundprice.setText(userInfo.soundprice + " " + userInfo.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(userInfo.charmvalue)) {
                    tvLadycharm.setText(userInfo.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(userInfo.responseRate)) {
                    // responseRate is a fraction, scaled to a rounded percent: "0.856" becomes
                    // 86%.
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(userInfo.responseRate) * 100) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }
                // An empty or "0" assessment shows "0.0" and hides its row while keeping its
                // space.
                if (!StringUtils.isEmpty(userInfo.assess) && !userInfo.assess.equals("0")) {
                    tvLadyassess.setText(userInfo.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Applied last, so it overrides the earlier section checks. lastId "2" hides gifts and
        // honors even when data exists, and "1" or any other value shows them even when empty.
        // Every branch hides the lady price row.
        if (MiChatApplication.lastId.equals("1")) {
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.lastId.equals("2")) {
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
        } else {
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.VISIBLE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        }
        // The bouncing badge runs only for network data with is_complete "1". The animator is
        // created if needed, then started or resumed.
        if (!TextUtils.isEmpty(userInfo.is_complete) && userInfo.is_complete.equals("1") && isNetData) {
            if (iv_info_red.getVisibility() != View.VISIBLE) {
                iv_info_red.setVisibility(View.VISIBLE);
            }
            startInfoRedAnimation();
            resumeInfoRedAnimation();
        } else {
            iv_info_red.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are mapped to the nine slots in order. Slots past the list size are not touched and
     * keep any image loaded by an earlier bind.
     */
    private void loadHonorImages(List<String> honorList) {
        if (honorList != null) {
            int size = honorList.size();
            if (size > 0) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(0), ic_horizontal_honor1);
            }
            if (size > 1) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(1), ic_horizontal_honor2);
            }
            if (size > 2) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(2), ic_horizontal_honor3);
            }
            if (size > 3) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(3), ic_horizontal_honor4);
            }
            if (size > 4) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(4), ic_horizontal_honor5);
            }
            if (size > 5) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(5), ic_horizontal_honor6);
            }
            if (size > 6) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(6), ic_horizontal_honor7);
            }
            if (size > 7) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(7), ic_horizontal_honor8);
            }
            if (size > 8) {
                HomeHelper.getInstance().loadImageOrSvga(this, honorList.get(8), ic_horizontal_honor9);
            }
        }
    }

    /**
     * After a pause the animator is resumed, and if it has never started it is started. Nothing
     * happens unless the badge is visible.
     */
    private void resumeInfoRedAnimation() {
        if (infoRedAnimator != null && iv_info_red != null && iv_info_red.getVisibility() == View.VISIBLE) {
            if (infoRedAnimator.isStarted()) {
                infoRedAnimator.resume();
            } else {
                infoRedAnimator.start();
            }
        }
    }

    /**
     * Single place the strips and buttons read the profile id from.
     */
    private String getProfileUserId() {
        return userId;
    }

    /**
     * Holder for one photo tile; the image view lookup runs as a field initializer, after the
     * superclass constructor receives the layout id.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(PhotoModel photoInfo) {
            // The cover URL is preferred and the raw URL is the fallback. The placeholder avatar
            // follows the profile's sex, and the memory cache is skipped for these tiles.
            if (photoInfo.converurl != null) {
                Glide.with(getContext())
                        .load(photoInfo.converurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(photoInfo.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                        .into(roundimageview);
            }
        }
    }

    /**
     * Reuses the photo tile layout for trends.
     */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(OtherUserInfoTrends otheruserinfotrends) {
            // Locked trends ("Y") get a BlurTransformation(10, 3) so their content is obscured;
            // unlocked ones load like photos, cover URL first.
            if (otheruserinfotrends.islock.equals("Y")) {
                if (otheruserinfotrends.converurl != null) {
                    Glide.with(getContext()).load(otheruserinfotrends.converurl).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex)).transform(new BlurTransformation(10, 3)).into(roundimageview);
                } else {
                    Glide.with(getContext()).load(otheruserinfotrends.url).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex)).transform(new BlurTransformation(10, 3)).into(roundimageview);
                }
            } else {
                if (otheruserinfotrends.converurl != null) {
                    Glide.with(getContext())
                            .load(otheruserinfotrends.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(otheruserinfotrends.url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                            .into(roundimageview);
                }
            }
        }
    }

    /**
     * Holder for one gift tile with an optional tag image, a name and a count.
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview) public ImageView       roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)     public ImageView           ivNewgift  = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)    public TextView                tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)     public RoundButton      rbGiftnum  = (RoundButton) findView(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);

        }

        @Override
        public void setData(OtherUserInfoGifts otheruserinfogifts) {
            if (!StringUtils.isEmpty(otheruserinfogifts.url)) {
                Glide.with(getContext()).load(otheruserinfogifts.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex)).into(roundimageview);
            }
            // A tag shows only when mark is non-empty and not "0" and the prefix is set. Prefix P
            // with mark "2" loads "P2.png"; otherwise the tag is hidden.
            if (!StringUtils.isEmpty(otheruserinfogifts.mark) && !otheruserinfogifts.mark.equals("0")) {
                String tagUrl = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    tagUrl = giftTagUrl + otheruserinfogifts.mark + ".png";
                }
                if (!StringUtils.isEmpty(tagUrl)) {
                    Glide.with(ivNewgift.getContext()).load(tagUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(otheruserinfogifts.name)) {
                tvGiftname.setText(otheruserinfogifts.name);
            }
            if (!StringUtils.isEmpty(otheruserinfogifts.num)) {
                // The count is shown as "x" followed by the number, for example "x3".
                rbGiftnum.setText("x" + otheruserinfogifts.num);
            }
        }
    }

    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview) public ImageView       roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)  public TextView                tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors otheruserinfohonors) {
            super.setData(otheruserinfohonors);
            // Owned honors are recognised by is_own ending in "1" and use image_owner; the others
            // use image.
            if (!StringUtils.isEmpty(otheruserinfohonors.is_own) && otheruserinfohonors.is_own.endsWith("1")) {
                Glide.with(getContext()).load(otheruserinfohonors.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(otheruserinfohonors.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }
            if (!StringUtils.isEmpty(otheruserinfohonors.name)) {
                tvHonorsname.setText(otheruserinfohonors.name);
            }
        }
    }

    /**
     * Banner page holder. createView inflates one page and keeps its two image views, and bind
     * fills them for each position.
     */
    public final class HeadBannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView previewView;
        private ImageView coverView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            previewView = view.findViewById(R.id.record_preview);
            coverView = view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bind(Context context, int position, UserHeadphoBean headimg) {
            previewView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            // An empty photo URL shows the default avatar for the profile's sex directly, with no
            // load.
            if (!StringUtils.isEmpty(headimg.getHeadpho())) {
                Glide.with(context).load(headimg.getHeadpho()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex)).into(coverView);
            } else {
                coverView.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex));
            }
            // 如果是视频
            if (headimg.isIsvideo()) {
                previewView.setVisibility(View.VISIBLE);
                previewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(MyselfUserInfoActivityformiliao.this, headimg.getVideourl(), headimg.getHeadpho());
                    }
                });
            } else {
                previewView.setVisibility(View.GONE);
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUpdateHeadDialog();
                    }
                });
            }
        }
    }

    private void loadUserInfo() {
        // Sets the request flags so the response includes photo, trend, honor and gift headers for
        // the own profile type.
        userInfo.userid = userId;
        userInfo.getphotoheader = "Y";
        userInfo.gettrendheader = "Y";
        userInfo.gethonorheader = "Y";
        userInfo.getgiftheader = "Y";
        userInfo.type = "myself";
        userInfo.is_shop_mall = "1";
        userRepository.getOtherUserInfo(userInfo, new HttpCallback2<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otheruserinforeqparam) {
                // The field is replaced before binding, so bindUserInfo's reads of this.userInfo
                // and the parameter see the same new object.
                userInfo = otheruserinforeqparam;
                bindUserInfo(otheruserinforeqparam, true);
                // A local variable with the same name as the field; the field is updated through
                // the qualified this only when the response carries a non-null value.
                String exclusiveGiftFlag = otheruserinforeqparam.isexclusivegift;
                if (exclusiveGiftFlag != null) {
                    MyselfUserInfoActivityformiliao.this.exclusiveGiftFlag = exclusiveGiftFlag;
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Failure keeps the current binding, shows the error and logs it.
                ToastUtil.show2(MyselfUserInfoActivityformiliao.this, error);
                Logger.error(error);
            }
        });
    }

    public void saveHeadUrls(final String url, final String smallUrl, final String midleUrl) {
        userRepository.updateHeadpho(url, smallUrl, midleUrl, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                // The old head URL is captured before the overwrite so HeadphoReplacedEvent can
                // carry both old and new values.
                String oldHead = userInfo.headpho;
                userInfo.headpho = url;
                userInfo.smallheadpho = smallUrl;
                userInfo.midleheadpho = midleUrl;
                EventBus.getDefault().post(new HeadPhotoEvent(url, smallUrl, midleUrl, userInfo.sex));
                UserSession.getInstance().saveSelfHeadpho(url);
                // This activity subscribes to HeadphoReplacedEvent itself, so saving a head also
                // triggers refreshAfterVerify and a profile reload 1500ms later.
                EventBus.getDefault().post(new HeadphoReplacedEvent(oldHead, url));
            }

            @Override
            public void onFail(int code, String error) {
                Logger.error(error);
                ToastUtil2.show(error);
            }
        });
    }

    public void syncLabel(String labels) {
        // A new client is created for each call. Success is silent. Code -1 shows a network retry
        // message, and any other failure shows the server text.
        new UserApiClient().addLabel(labels, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int code, String error) {
                if (code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(error);
                }
            }
        });
    }

    public void syncLikeLabel(String likelabels) {
        // Same contract as syncLabel, for like-labels.
        new UserApiClient().addLikeLabel(likelabels, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(int code, String error) {
                if (code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 110 and 111 come back from the label editors opened in onViewClicked. They
        // are checked before RESULT_OK and without looking at requestCode.
        if (resultCode == 110) {
            String labeltext = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(labeltext)) {
                // The label is stored locally, redrawn, and then sent to the server; a server
                // failure only shows a toast and does not restore the old labels.
                userInfo.label = labeltext;
                showLabels(labeltext);
                syncLabel(userInfo.label);
            }
        }
        if (resultCode == 111) {
            String likelabeltext = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(likelabeltext)) {
                userInfo.likelabel = likelabeltext;
                showLikeLabels(likelabeltext);
                syncLikeLabel(userInfo.likelabel);
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 103 is the cropped head photo; the loading dialog stays up until
                // uploadHeadFromMedia or the upload callbacks dismiss it.
                case 103:
                    showLoading("上传头像中");
                    uploadHeadFromMedia(PictureSelectorUtil.getSelectedMedia(data));
                    break;
                // Request 108 is the multi-photo album picker; each selected image is uploaded on
                // its own.
                case 108:
                    showLoading("上传照片中");
                    List<LocalMedia> selectList = PictureSelectorUtil.getSelectedMedia(data);
                    if (!selectList.isEmpty()) {
                        for (LocalMedia media : selectList) {
                            String path;
                            // Path choice: cropped but not compressed uses the cut path. Neither
                            // cropped nor compressed uses the sandbox or real path depending on
                            // the environment. Any compressed image uses the compress path.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (!media.isCut() && !media.isCompressed()) {
                                // 原图
                                if (EnvUtil.useSandboxPath()) {
                                    path = media.getSandboxPath();
                                } else {
                                    path = media.getRealPath();
                                }
                            } else {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            }
                            if (!StringUtils.isEmpty(path)) {
                                File file = FileUtil.getImageFile(path);
                                if (file != null) {
                                    // Each successful upload calls initData, so selecting three
                                    // photos can lead to up to three profile reloads.
                                    userRepository.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                                        @Override
                                        public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                            initData();
                                        }

                                        @Override
                                        public void onFail(int code, String error) {
                                            Logger.error(error);
                                            ToastUtil2.show(error);
                                        }
                                    });
                                }
                            }
                        }
                        // Dismissed once the loop has issued all upload calls.
                        dismissLoading();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add call in initView.
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RealAuthEvent event) {
        // Every subscriber returns early for a finishing or destroyed page. isDestroyed exists
        // only on newer API levels, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            // Verification and head replacement do not reload at once; refreshAfterVerify waits
            // 1500ms and then loads.
            refreshAfterVerify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HeadphoReplacedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            refreshAfterVerify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            // Refresh events, new trends and photo adds or deletes rerun initData, which rebinds
            // the cached profile and then refetches it.
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendsEvents.AddTrendsEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoAddEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoDeleteEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }

        if (event != null) {
            initData();
        }
    }

    private void refreshAfterVerify() {
        Logger.info("真人认证之后回调刷新页面");
        // A Handler with no looper argument binds to the current thread, the main thread here
        // because the subscribers run in MAIN mode.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
            }
        }, 1500);
    }

    private List<String> collectCoverUrls(List<PhotoModel> photoList) {
        // Collects the URLs of photos whose iscover is "1"; a null or empty list gives an empty
        // result.
        List<String> list = new ArrayList<>();
        if (photoList != null && photoList.size() != 0) {
            for (PhotoModel photoModel : photoList) {
                if ("1".equals(photoModel.iscover)) {
                    list.add(photoModel.url);
                }
            }
        }
        return list;
    }

    private List<UserHeadphoBean> buildHeadBannerList(OtherUserInfoReqParam userInfo) {
        // Returns a new list that the caller assigns over headList. Covers with an empty URL are
        // skipped, and an empty result makes bindUserInfo fall back to the default avatar.
        List<UserHeadphoBean> headList = new ArrayList<>();
        List<SelfCoverlInfo.CoverPho> coverList = userInfo.coverList;
        if (coverList == null || coverList.size() == 0) {
            return headList;
        }
        for (SelfCoverlInfo.CoverPho coverPho : userInfo.coverList) {
            if (!StringUtils.isEmpty(coverPho.coverpho)) {
                headList.add(new UserHeadphoBean(false, coverPho.coverpho));
            }
        }
        return headList;
    }

    private void playMemoSound() {

        if (!StringUtils.isEmpty(userInfo.memoSound)) {
            // The file name is the last path segment of memoSound: a value ending in "/v/12.amr"
            // gives "12.amr", cached at FileUtil.voiceDir plus "12.amr".
            String filename = userInfo.memoSound.substring(userInfo.memoSound.lastIndexOf("/") + 1, userInfo.memoSound.length());
            memoSoundPath = FileUtil.voiceDir + filename;
            memoSoundFile = new File(memoSoundPath);
        }
        if (memoSoundFile != null) {
            // The state callback is attached on each tap so isMemoPlaying and the animation follow
            // the player.
            memoPlayer.setCallback(memoPlayerListener);
            // A tap while playing stops both the player and the speaker animation; otherwise
            // playback starts.
            if (isMemoPlaying) {
                memoPlayer.stop();
                AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
                anim.stop();
            } else {
                try {
                    // A cached file is played directly. Otherwise it is downloaded to
                    // memoSoundPath and played from the path the downloader reports.
                    if (memoSoundFile.exists()) {
                        memoPlayer.play(memoSoundPath, memoCompletionListener, memoErrorListener);
                    } else {
                        if (!isMemoDownloadFailed) {
                            FileDownloader downloader = new FileDownloader(userInfo.memoSound, new FileDownloader.DownloadCallback() {
                                @Override
                                public void downloadComplete(String path) {
                                    memoPlayer.play(path, memoCompletionListener, memoErrorListener);
                                }

                                @Override
                                public void downloadFailed(int status) {
                                    // A failed download deletes any partial file, so the next
                                    // attempt does not play a truncated clip from cache.
                                    if (memoSoundFile != null && memoSoundFile.exists()) {
                                        memoSoundFile.delete();
                                    }
                                    isMemoDownloadFailed = true;
                                    ToastUtil.show2(MyselfUserInfoActivityformiliao.this, "语音加载失败~");
                                }

                                @Override
                                public void downloading(int progress){
                                }
                            }, true);
                            downloader.setSavePath(memoSoundPath);
                            downloader.start();
                        } else {
                            ToastUtil.show2(MyselfUserInfoActivityformiliao.this, "语音加载失败~");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download removes the cached
                    // file and shows the failure toast.
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }
                    ToastUtil.show2(MyselfUserInfoActivityformiliao.this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * Playback state callbacks. The speaker icon's background must be an AnimationDrawable, since
     * both callbacks cast it to start or stop the frames.
     */
    public VoicePlayer.PlayCallback memoPlayerListener = new VoicePlayer.PlayCallback() {

        @Override
        public void onPrepared() {
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.start();
            isMemoPlaying = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.stop();
            isMemoPlaying = false;
        }

        @Override
        public void onFailed() {
        }
    };

    public MediaPlayer.OnCompletionListener memoCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Stops the player explicitly when the clip finishes.
            memoPlayer.stop();
        }
    };
    public final MediaPlayer.OnErrorListener memoErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false marks the error as unhandled, and MediaPlayer then calls the
            // completion listener, which stops the player.
            return false;
        }
    };

    private void toggleHidden(String mode) {
        // Mode "0" and the other mode call the same endpoint and differ in icon, text, resulting
        // isHidden value and toast. A null response counts as failure, and code -1 shows a network
        // message.
        if ("0".equals(mode)) {
            userRepository.getFriendInfo(userInfo.friendInfo.otheruserid, mode, new HttpCallback2<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    if (friendInfo != null) {
                        Drawable drawable = getResources()
                                .getDrawable(R.drawable.ic_hide_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable,
                                null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isHidden = false;
                        ToastUtil2.show("隐身成功,你已在她的资料中隐藏~");
                    } else {
                        ToastUtil2.show("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int code, String error) {
                    if (code == -1) {
                        ToastUtil2.show("网络请求失败，请检查下您的网络哦~");
                    } else {
                        ToastUtil2.show(error);
                    }
                }
            });
        } else {
            // The non-"0" mode runs only when the profile and its friendInfo are present.
            if (userInfo != null && userInfo.friendInfo != null) {
                userRepository.getFriendInfo(userInfo.friendInfo.otheruserid, mode, new HttpCallback2<FriendInfo>() {
                    @Override
                    public void onSuccess(FriendInfo friendInfo) {
                        if (friendInfo != null) {
                            Drawable drawable = getResources()
                                    .getDrawable(R.drawable.ic_hide_n);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            dcbMyselfstate.setCompoundDrawables(drawable, null,
                                    null, null);
                            dcbMyselfstate.setText("已现身");
                            isHidden = true;
                            ToastUtil2.show("现身成功,你已在她的资料中显示");
                        } else {
                            ToastUtil2.show("现身失败，稍后再试下吧");
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (code == -1) {
                            ToastUtil2.show("网络请求失败，请检查下您的网络哦~");
                        } else {
                            ToastUtil2.show(error);
                        }
                    }
                });
            }
        }
    }

    private void showUpdateHeadDialog() {
        // Offers two sources. Local picking crops with request 103 and returns through
        // onActivityResult. Camera picking returns through pickerCallback. Both end in
        // uploadHeadFromMedia.
        LiveRoomUtils.showPerfectHeadDialog(getSupportFragmentManager(), "", new UpdateHeadDialog.HeadUpdateListener() {
            @Override
            public void onPickLocal() {
                PictureSelectManager.getInstance().selectImageAndCrop(MyselfUserInfoActivityformiliao.this, 103);
            }

            @Override
            public void onCamera() {
                // A fresh callback is created before each camera pick, so results always reach the
                // current activity.
                createPickerCallback();
                PictureSelectManager.getInstance().pickImages(MyselfUserInfoActivityformiliao.this, pickerCallback);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Set by createPickerCallback and handed to the picker manager; forwards picked media to the
     * head upload path.
     */
    public PickResultCallback pickerCallback;

    private void createPickerCallback() {
        pickerCallback = new PickResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                super.onResult(result);
                uploadHeadFromMedia(result);
            }
            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
    }

    /**
     * 将选取的头像读取出对应的路径
     *
     * @param result 选择的头像图片
     */
    private void uploadHeadFromMedia(ArrayList<LocalMedia> result) {
        // Only the first selected item is used; an empty result does nothing. The path follows the
        // same cut, original and compressed rules as the album upload.
        if (!result.isEmpty()) {
            String path = "";
            LocalMedia media = result.get(0);
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                // 原图
                if (EnvUtil.useSandboxPath()) {
                    path = media.getSandboxPath();
                } else {
                    path = media.getRealPath();
                }
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }
            // An empty path dismisses loading and asks the user to pick again.
            if (StringUtils.isEmpty(path)) {
                dismissLoading();
                ToastUtil2.show("图片文件损坏，请重新选择");
            } else {
                uploadHeadImage(path);
            }
        }
    }

    private void uploadHeadImage(String path) {
        final File file = FileUtil.getImageFile(path);
        // When FileUtil returns no file, only the corrupted-image toast is shown.
        if (file == null) {
            ToastUtil2.show("图片文件损坏，请重新选择");
            return;
        }
        uploadRepository.uploadFileWithSmallPic("image", file, "Y", new HttpCallback2<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean upload) {
                try {
                    dismissLoading();
                    // Status "" or "1" with a URL counts as accepted: the review tag is shown and
                    // the URLs are saved. Status "0" or "2" shows the audit dialog instead.
                    if ((upload.update_status.equals("") || upload.update_status.equals("1"))) {
                        if (!StringUtils.isEmpty(upload.url)) {
                            if (rb_examine != null) {
                                rb_examine.setVisibility(View.VISIBLE);
                            }
                            saveHeadUrls(upload.url, upload.smallurl, upload.midleurl);
                        }
                    }
                    if (upload.update_status.equals("0") || upload.update_status.equals("2")) {
                        showAuditResult(upload.update_status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String error) {
                Logger.debug(error);
                // -703 offers a retry dialog with the server message. Codes below -101 show the
                // server text, and the rest show a generic network message. For example, -200
                // shows the server text and -1 the generic one.
                if (code == -703) {
                    showRetryUploadDialog(error);
                } else if (code < -101) {
                    ToastUtil2.show(error);
                } else {
                    ToastUtil2.show("上传失败，请检查网络重新上传");
                }
                dismissLoading();
            }
        });
    }

    private void showRetryUploadDialog(String msg) {
        // The dialog appears only when the server sent a message, and its confirm button reopens
        // the cropping picker with request 103.
        if (!TextUtils.isEmpty(msg)) {
            BeanTwoButtonWithImgDialog dialog = new BeanTwoButtonWithImgDialog();
            dialog.showLeftBtn = true;
            dialog.showRightBtn = true;
            dialog.isCancel = false;
            dialog.content = msg;
            dialog.confirm_button = "重新上传";
            ActivityLauncher.showTwoButtonDialog(MyselfUserInfoActivityformiliao.this, dialog, new CommonDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    PictureSelectManager.getInstance().selectImageAndCrop(MyselfUserInfoActivityformiliao.this, 103);
                }
            });
        }
    }

    // 显示头像审核结果
    public void showAuditResult(String status) {
        // "0" means rejected and offers a re-upload through the cropping picker. Any other status,
        // "2" from the upload path, shows an under-review notice with a no-op button.
        if (status.equals("0")) {
            // 未通过
            HintDialog progress = new HintDialog(this);
            progress.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    PictureSelectManager.getInstance().selectImageAndCrop(MyselfUserInfoActivityformiliao.this, 103);
                }
            });
            progress.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {
                }
            });
            progress.setTitle("封面头像更换失败");
            progress.setMessage("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            progress.setPositiveText("重新上传");
            progress.show();
        } else {
            // 审核中
            HintDialog progress = new HintDialog(this);
            progress.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                }
            });
            progress.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {
                }
            });
            progress.setTitle("已提交，正在审核中...");
            progress.setMessage("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            progress.setPositiveText("我知道了");
            progress.show();
        }
    }

    private void startInfoRedAnimation() {
        // Creates the bounce once: translationY -3 to 3 to -3 pixels over 1000ms, repeating
        // forever. Starting it is left to resumeInfoRedAnimation.
        if (infoRedAnimator == null) {
            infoRedAnimator = ObjectAnimator.ofFloat(iv_info_red,
                    "translationY",
                    -3,
                    3,
                    -3);
            infoRedAnimator.setDuration(1000);
            infoRedAnimator.setRepeatCount(ValueAnimator.INFINITE);
            infoRedAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    /**
     * Butter Knife routes clicks from the listed views here, and the switch picks the action by
     * view id.
     */
    @OnClick({2131362909, 2131363309, 2131363305, 2131362289, 2131362291, 2131362288, 2131364076, 2131364328,
            2131364661, 2131362763, 2131364662, 2131362767, 2131364659, 2131364660, 2131362783, 2131362990})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_header: {
                showUpdateHeadDialog();
                break;
            }
            case R.id.rb_editUserinfo:
                //编辑资料
                ActivityLauncher.openSetUserInfo(this, true);
                break;
            case R.id.dcb_lady_followuser: {
                // Unfollow or follow by the friend's id, chosen by isFollowed. The button text and
                // icon change only in the success callback, and failures leave the state
                // unchanged.
                if (isFollowed) {
                    if (!StringUtils.isEmpty(userInfo.friendInfo.otheruserid)) {
                        followRepository.unfollowUser(userInfo.friendInfo.otheruserid, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtil2.show("取消关注~");
                                isFollowed = false;
                                dcbLadyFollowuser.setText("关注");
                                Drawable drawableleft = getResources().getDrawable(
                                        R.drawable.ic_follow_n);
                                drawableleft.setBounds(0, 0,
                                        drawableleft.getMinimumWidth(),
                                        drawableleft.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawableleft, null,
                                        null, null);
                            }

                            @Override
                            public void onFail(int code, String error) {
                                ToastUtil2.show("取消关注失败，稍后再试下吧~");
                            }
                        });
                    }

                } else {
                    if (!StringUtils.isEmpty(userInfo.friendInfo.otheruserid)) {
                        // Follow requests also send the account summary from AccountManager.
                        followRepository.followUser(AccountManager.getInstance().getSummary(), userInfo.friendInfo.otheruserid, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtil2.show(result);
                                isFollowed = true;
                                dcbLadyFollowuser.setText("已关注");
                                Drawable drawableleft = getResources().getDrawable(
                                        R.drawable.ic_follow_p);
                                drawableleft.setBounds(0, 0,
                                        drawableleft.getMinimumWidth(),
                                        drawableleft.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawableleft, null,
                                        null, null);
                            }

                            @Override
                            public void onFail(int code, String error) {
                                ToastUtil2.show("关注失败，稍后再试下吧~");
                            }
                        });
                    }

                }
                break;
            }
            case R.id.iv_addphoto: {
                // Request 108 returns through onActivityResult, which uploads each selected image.
                PictureSelectManager.getInstance().selectMultiImage(MyselfUserInfoActivityformiliao.this, 108);
                break;
            }
            case R.id.iv_addtrends: {
                ActivityLauncher.openAddTrendsForResult(MyselfUserInfoActivityformiliao.this, 1);
                break;
            }
            case R.id.rl_memosound: {
                playMemoSound();
                break;
            }
            case R.id.dcb_myselfstate: {
                // A hidden state sends "0", and a visible state sends "1".
                if (isHidden) {
                    toggleHidden("0");
                } else {
                    toggleHidden("1");
                }
                break;
            }
            case R.id.stv_moregifts: {
                IntentNavigator.openUserGifts(this, getProfileUserId(), userInfo.nickname, exclusiveGiftFlag);
                break;
            }
            case R.id.stv_morehonors: {
                IntentNavigator.openHonorsList(this, getProfileUserId(), userInfo.medalsList);
                break;
            }
            case R.id.stv_morepho: {
                ActivityLauncher.openMyPhoto(MyselfUserInfoActivityformiliao.this);
                break;
            }
            case R.id.stv_morethends: {
                // Unlike the other strip actions, the trends list is opened with the session
                // user's id.
                ActivityLauncher.openNewTrends(UserSession.getInstance().getUserid(), MyselfUserInfoActivityformiliao.this);
                break;
            }
            case R.id.layout_label: {
                Intent intent = new Intent();
                intent.setClass(this, SetUserLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("labeltext", userInfo.label);
                // needReturn asks the editor to return its result; result code 110 carries
                // "labeltext" back to onActivityResult.
                bundle.putBoolean("needReturn", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 110);
                break;
            }
            case R.id.layout_likelabel: {
                Intent intent = new Intent(MyselfUserInfoActivityformiliao.this, SetUserLikeLabelActivity2.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("likelabeltext", userInfo.likelabel);
                bundle1.putBoolean("needReturn", true);
                intent.putExtras(bundle1);
                // Result code 111 carries "likelabeltext" back to onActivityResult.
                startActivityForResult(intent, 111);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets a pending delayed SVGA show if it fires after the page returns.
        isPaused = false;
        resumeInfoRedAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing, so a delayed SVGA that fires while the page is in the background is
        // skipped.
        isPaused = true;
        try {
            if (infoRedAnimator != null && iv_info_red != null && iv_info_red.getVisibility() == View.VISIBLE) {
                // Pausing keeps the animation position so onResume can resume it instead of
                // restarting; any exception here is swallowed.
                infoRedAnimator.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Memo playback stops whenever the page leaves the screen.
        if (isMemoPlaying) {
            memoPlayer.stop();
        }
        // Called on every stop, not only when the activity is destroyed.
        ImageCacheCleaner.clear(this);
    }
}
