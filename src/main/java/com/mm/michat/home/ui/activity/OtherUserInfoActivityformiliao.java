/*
 * Shows another user's profile page: a square header banner built from the head photo or video and
 * cover photos, a three-tab pager of profile fragments, and bottom actions for greeting, chat,
 * video call and voice call, plus a more-menu for memo name, blacklist, report and share.
 * getIntentData reads the target userid, scene and an optional profile from the intent. initView
 * and initData then bind whatever profile is present through bindUserInfo. initData prefers
 * UserInfoCache and, unless the scene is "search", fetches fresh data whose result is bound again.
 * The followed, blacklisted, reported and hidden flags change only in network callbacks and are
 * read back to label buttons and menu items. EventBus delivers gift and nickname updates while the
 * activity is registered between onCreate and onDestroy.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.BlacklistEvent;
import unnamed.CallLauncher;
import unnamed.ChatNavigator;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import unnamed.FileDownloader;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftSendInfo;
import unnamed.CallHintDialog;
import unnamed.HolderCreator;
import unnamed.HttpCallback2;
import unnamed.ITabEntity;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.PageSelectEvent;
import unnamed.PictureSelectorUtil;
import unnamed.PrefsStore;
import unnamed.NicknameChangedEvent;
import unnamed.ShareDialog;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;
import unnamed.ViewHolder;
import unnamed.VoicePlayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ObservableScrollView.OnScrollListener so that osvContent, which is hooked up in
 * initView, reports its scroll offsets to onScroll.
 */
public class OtherUserInfoActivityformiliao extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {


    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.rl_otherfriendtitle)
    public RelativeLayout rlOtherfriendtitle;
    @BindView(R.id.tv_otherfriendtitle)
    public TextView tvOtherfriendtitle;
    @BindView(R.id.dcb_kicking)
    public DrawableCenterButton dcbKicking;
    @BindView(R.id.tv_otherfriendtitlenext)
    public TextView tvOtherfriendtitlenext;
    @BindView(R.id.riv_otherfriendhead)
    public CircleImageView rivOtherfriendhead;
    @BindView(R.id.rl_otherfriend)
    public RelativeLayout rlOtherfriend;
    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;

    /**
     * Toolbar height in pixels, set from 49dp in initView. At density 3.0 that is 147 px.
     */
    public float toolbarHeight;
    /**
     * Screen width in pixels. onScroll uses screenWidth - toolbarHeight as the scroll distance
     * over which the header slides under the toolbar; for example 1080 - 147 = 933 px.
     */
    public float screenWidth;
    /**
     * Side length of the header, equal to the screen width, so the header, banner and static image
     * are square.
     */
    public int headerSize;
    /**
     * Stays 0 unless beforeCreate finds the system status bar dimension; initView replaces a
     * remaining 0 with 20dp.
     */
    public int statusBarHeight = 0;
    private String userId = "";
    private String useScene = "";//用户在哪操作 search发送消息 userinfo发送消息
    /**
     * Profile model shared by the header, the three tab fragments, call, chat and the menu. It is
     * replaced wholesale after a successful fetch, so the fragments receive the new object only
     * because bindUserInfo rebuilds them.
     */
    public OtherUserInfoReqParam userInfoParam;
    /**
     * Client for the profile fetch, the hidden-state change and photo uploads.
     */
    public UserApiClient userApi = new UserApiClient();
    /**
     * Re-read from the "gifttag_url" preference on every bindUserInfo call.
     */
    public String giftTagUrl = "";
    /**
     * Client for follow, unfollow and blacklist requests.
     */
    public UserApi2 relationApi = new UserApi2();
    /**
     * Set in bindUserInfo: true only when the profile sex is "2".
     */
    private boolean isFemale = false;//对方为女性
    private boolean followed = false;//关注
    private boolean blacklisted = false;//加入黑名单
    /**
     * True when the profile's cancel_report is "1" or after a failed cancelReport. It picks the
     * label of the third menu item and what that item does.
     */
    private boolean reported = false;//举报
    /**
     * Computed only in initData, by comparing the session userid with the target userid.
     */
    private boolean isSelf = false;//是否是我
    /**
     * Flipped only by successful updateHiddenState callbacks. A click on dcb_myselfstate sends "0"
     * while this is true and "1" while it is false.
     */
    private boolean hidden = false;//隐藏
    /**
     * Turns true only when the player reports onPrepared and false on onStopped. It does not
     * change when play() is called, so a second click during preparation starts another play
     * rather than a stop.
     */
    public boolean memoSoundPlaying = false;//备注语音播放状态
    /**
     * A single player instance serves every memo playback; playMemoSound attaches playerListener
     * to it before each use.
     */
    public VoicePlayer audioPlayer = new VoicePlayer();//备注语音播放器
    /**
     * Local copy of the memo sound, at FileUtil.DOWNLOAD_DIR plus the last path segment of the
     * memo URL. It stays null until playMemoSound sees a non-empty memoSound.
     */
    private File memoSoundFile;//备注语音文件
    private String memoSoundPath;//备注语音地址
    /**
     * Once a download fails, this stays true for the rest of the activity's life, so later clicks
     * only show the failure toast and never download again.
     */
    private boolean memoSoundFailed = false;//备注语音下载失败
    /**
     * Banner items built by buildHeadPhotos. The cover click handler in HeadBannerHolder reads
     * this list at click time, so it has to match the list given to headbanner.setPages.
     */
    private List<UserHeadphoBean> headPhotos = new ArrayList<>();

    /**
     * Defaults to "0" and is overwritten by the fetched isexclusivegift only when that value is
     * non-null.
     */
    public String exclusiveGift = "0";
    /**
     * Tab labels and pager fragments are parallel lists: tab i selects fragment i. bindUserInfo
     * clears and refills both together.
     */
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserinfoformiliao;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Runs before the layout is set. It reads the system status bar height so that initView can
     * extend the toolbar under a translucent status bar.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);//这行代码是能够显示出状态栏
        try {
            // getIdentifier returns 0 when the platform has no such dimen. statusBarHeight then
            // keeps 0, and initView falls back to 20dp.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * t is the vertical scroll offset and isUser tells whether the user drove the scroll. The
     * branches are: a non-user scroll within endAlpha gives a translucent toolbar plus progress
     * t/endAlpha; a non-user scroll past it pins progress at 1; a user scroll within range updates
     * progress and restores the light icons. A user scroll past endAlpha matches no branch and
     * changes nothing.
     */
    @Override
    public void onScroll(int l, int t, boolean isUser) {
        float endAlpha = screenWidth - toolbarHeight;
        if (!isUser && t <= endAlpha) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));
            // Progress is t over endAlpha. For example t = 466 with endAlpha = 933 gives about
            // 0.5, and t = 0 gives 0.
            updateScrollState(t, endAlpha);
            updateHeaderAlpha(t);
            return;
        }
        if (!isUser && t > endAlpha) {//上拉 露出原生标题栏
            // Passing 1 and 1 makes the factor exactly 1, meaning fully scrolled, whatever the
            // actual offset beyond endAlpha.
            updateScrollState(1, 1);
            updateHeaderAlpha(screenWidth);
        } else if (isUser && t <= endAlpha) {//下拉 隐藏原生标题栏
            updateScrollState(t, endAlpha);
            updateHeaderAlpha(t);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }
    }

    /**
     * Derives the scroll fraction as |t| / |alphaDistance|, for example 300 / 900 = 0.333. This is
     * float division, so an alphaDistance of 0 gives Infinity, or NaN when t is also 0, rather
     * than throwing.
     */
    private void updateScrollState(final int t, final float alphaDistance) {
        final float factor = Math.abs(t) / (float) Math.abs(alphaDistance);
    }

    private void updateHeaderAlpha(float scrollHeight) {
    }


    /**
     * getStringExtra returns null for a missing extra, so userId and useScene lose their ""
     * defaults and become null when the intent omits them. userInfoParam is null when no
     * "otheruserinfo" parcel was passed.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        userInfoParam = getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * Chooses the data source. With a userid, cached data is bound at once and a fresh fetch
     * follows unless the scene is "search". Without a userid, only an intent-supplied profile is
     * bound and nothing is fetched.
     */
    @Override
    public void initData() {
        if (!StringUtils.isEmpty(userId)) {
            isSelf = UserSession.getInstance().getUserid().equals(userId);
            // A cache hit takes precedence over the intent profile and is bound immediately, so
            // the screen is filled before any network reply arrives.
            OtherUserInfoReqParam cachedInfo = UserInfoCache.get(userId);
            if (cachedInfo != null) {
                userInfoParam = cachedInfo;
                bindUserInfo(userInfoParam);
            } else if (userInfoParam == null) {
                userInfoParam = new OtherUserInfoReqParam();
            }

            // When opened from search, no network fetch is made and only the cached data (or the
            // passed-in profile, or an empty param) is used. A null useScene does trigger the fetch.
            if (StringUtils.isEmpty(useScene) || !useScene.equals("search")) {
                userInfoParam.userid = userId;
                userInfoParam.getphotoheader = "Y";
                userInfoParam.getphotoheader = "Y";
                userInfoParam.gettrendheader = "Y";
                userInfoParam.gethonorheader = "Y";
                userInfoParam.getgiftheader = "Y";
                userApi.getOtherUserInfo(userInfoParam, new HttpCallback2<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam headDataBean) {
                        // The reply replaces the request object entirely. The userid and request
                        // flags set above remain only if the server returns them in headDataBean.
                        userInfoParam = headDataBean;
                        bindUserInfo(headDataBean);
                        //同步专属礼物的开关值
                        String isexclusivegift = headDataBean.isexclusivegift;
                        if (isexclusivegift != null) {
                            exclusiveGift = isexclusivegift;
                        }
                    }

                    @Override
                    public void onFail(int err_code, String err_msg) {
                        // An err_code of -1 shows a fixed network-failure toast. Any other code
                        // shows the server's err_msg.
                        if (err_code == -1) {
                            ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc~");
                        } else {
                            ToastUtil.show2(OtherUserInfoActivityformiliao.this, err_msg);
                        }
                        Logger.debug(err_msg);
                    }
                });
            }
        } else if (userInfoParam != null) {
            bindUserInfo(userInfoParam);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initView();
        // Registers the "userinfo" entry with AccountManager; onDestroy balances this by calling
        // removeOldest.
        AccountManager.getInstance().add("userinfo");
        setImmersive(getResources().getColor(R.color.transparent30),false);
        toolbarHeight = DensityUtil.dp2px(OtherUserInfoActivityformiliao.this, 49);
        screenWidth = DensityUtil.getScreenWidth(OtherUserInfoActivityformiliao.this);
        headerSize = DensityUtil.getScreenWidth(OtherUserInfoActivityformiliao.this);
        if (statusBarHeight > 0) {
            // The toolbar height is the toolbar plus the status bar, and the same status-bar
            // height is used as top padding so the icons sit below the status bar. For example 147
            // + 63 = 210 px tall with 63 px of padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // This fallback is used when beforeCreate found no status bar dimension; the 20dp
            // value is then kept in statusBarHeight for later use.
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        osvContent.setOnScrollListener(this);
        llContent.setPadding(0, 0, 0, DensityUtil.dp2px(this, 20));
        // The header container, banner and static image all get headerSize by headerSize, so they
        // match the square header. The lady-friendly row is 16dp shorter than it is wide.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(headerSize, headerSize);
        llHeader.setLayoutParams(params1);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(headerSize, headerSize);
        headbanner.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(headerSize, headerSize);
        ivHeader.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(headerSize, headerSize - DensityUtil.dp2px(this, 16));
        rlLadyFriendly.setLayoutParams(params5);

        // Guarantees a non-null model, because the click handlers dereference userInfoParam
        // without checking. When a profile exists, its userid replaces the intent userid.
        if (userInfoParam == null) {
            userInfoParam = new OtherUserInfoReqParam();
        } else {
            userId = userInfoParam.userid;
            bindUserInfo(userInfoParam);
        }
        // The video call button is shown unless MiChatApplication.lastId is exactly "1".
        if (!MiChatApplication.lastId.equals("1")) {
            btvVideo.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.GONE);
        }
    }


    /**
     * Pushes a profile into the header, the banner and a freshly built tab pager. It can run
     * several times, for the intent profile, the cached profile and the fetched one, and each run
     * rebuilds the tabs, the fragments and the adapter.
     */
    public void bindUserInfo(OtherUserInfoReqParam userInfoParam) {
        PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
        giftTagUrl = store.getString("gifttag_url");

        // Requires sex to be non-null, since equals is called on it directly and a null value
        // would throw a NullPointerException.
        if (userInfoParam.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        // Reads the field rather than the parameter. Every caller in this class assigns the field
        // first, so both hold the same profile.
        StringUtils.setVerifyLabel(OtherUserInfoActivityformiliao.this, this.userInfoParam.verify_name, this.userInfoParam.verify_color, rbLadyverify);
        // An empty nickname leaves the text from an earlier bind in place.
        if (!StringUtils.isEmpty(userInfoParam.nickname)) {
            tvNickname.setText(userInfoParam.nickname);
        }
        headPhotos = buildHeadPhotos(userInfoParam.photosList);
        // The banner is shown when buildHeadPhotos produced at least one item. With no head photo,
        // video or cover, the static ivHeader is shown instead.
        if (headPhotos.size() > 0) {
            headbanner.setPages(headPhotos, new HolderCreator() {//设置需要切换的View
                @Override
                public ViewHolder createViewHolder() {
                    return new OtherUserInfoActivityformiliao.HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }
        //检测是否举报
        if (!StringUtils.isEmpty(userInfoParam.cancel_report) && userInfoParam.cancel_report.equals("1")) {
            reported = true;
        } else {
            reported = false;
        }

        if (userInfoParam != null) {
            // The tabs and fragments are cleared before refilling, so a second bind replaces the
            // three pages instead of appending three more.
            viewPager.clearObjects();
            tabEntities.clear();
            fragments.clear();
            tabEntities.add(new TabEntity("\u8d44\u6599", 0, 0));
            tabEntities.add(new TabEntity("\u76f8\u518c", 0, 0));
            tabEntities.add(new TabEntity("\u52a8\u6001", 0, 0));
            // Each fragment receives the profile, the pager and its own index, which matches its
            // tab position: 0, 1 or 2.
            fragments.add(new OtherUserInfoFormiliao(userInfoParam, viewPager, 0));
            fragments.add(new OtherUserInfoPhofoFormiliao(userInfoParam, viewPager, 1));
            fragments.add(new OtherUserInfoTrendFormiliao(userInfoParam, viewPager, 2));
        }
        commonTabLayout.setTabData(tabEntities);
        // A tab click moves the pager with animation. A page change moves the tab back in
        // onPageSelected, so the two stay in step in both directions.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position=" + position);
            }

            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                viewPager.setCurrentItem(position, true);
            }
        });
        // A new adapter is built over the refilled fragment list on every bind.
        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//viewPage选择回调
                Logger.debug("viewPager setpos = " + position);

                commonTabLayout.setCurrentTab(position);

                viewPager.updateLayoutHeight(position);
                // Broadcasts the selected page index through EventBus, so other subscribers can
                // react to the tab switch.
                EventBus.getDefault().post(new PageSelectEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the same per-page height call used on page change to page 0, which the pager
        // shows right after binding.
        viewPager.updateLayoutHeight(0);
    }

    /**
     * 构建banner
     */
    private List<UserHeadphoBean> buildHeadPhotos(List<PhotoModel> photoList) {
        // The lead item follows a fallback chain. A video URL gives a video item with headpho as
        // its cover. Otherwise the first non-empty of headpho, midleheadpho or smallheadpho gives
        // a photo item, and if all are empty there is no lead item. Every photo with iscover "1"
        // is appended after it. For example, no video, a headpho, and three photos of which two
        // are covers gives 3 items.
        List<UserHeadphoBean> userHeadphoBeanList = new ArrayList<>();
        UserHeadphoBean userHeadphoBean = new UserHeadphoBean();
        userHeadphoBean.setIsvideo(false);
        // The head fields come from the userInfoParam field, while the photo list comes from the
        // parameter.
        if (!StringUtils.isEmpty(userInfoParam.videourl)) {
            userHeadphoBean = new UserHeadphoBean(true, userInfoParam.headpho, userInfoParam.videourl);
            userHeadphoBeanList.add(userHeadphoBean);
        } else if (!StringUtils.isEmpty(userInfoParam.headpho)) {
            userHeadphoBean = new UserHeadphoBean(false, userInfoParam.headpho);
            userHeadphoBeanList.add(userHeadphoBean);
        } else if (!StringUtils.isEmpty(userInfoParam.midleheadpho)) {
            userHeadphoBean = new UserHeadphoBean(false, userInfoParam.midleheadpho);
            userHeadphoBeanList.add(userHeadphoBean);
        } else if (!StringUtils.isEmpty(userInfoParam.smallheadpho)) {
            userHeadphoBean = new UserHeadphoBean(false, userInfoParam.smallheadpho);
            userHeadphoBeanList.add(userHeadphoBean);
        }
        // With no photos, the result is just the lead item, or an empty list if no head image
        // exists.
        if (photoList == null || photoList.size() == 0) {
            return userHeadphoBeanList;
        }

        for (PhotoModel photo : photoList) {
            if ("1".equals(photo.iscover)) {
                userHeadphoBean = new UserHeadphoBean(false, photo.url);
                userHeadphoBeanList.add(userHeadphoBean);

            }
        }
        return userHeadphoBeanList;
    }

    /**
     * 封面图片列表
     */
    private List<String> buildCoverUrls(List<PhotoModel> photoList) {
        // Collects the URLs of the photos flagged iscover "1" in their original order. A null or
        // empty list gives an empty result.
        List<String> coverUrlList = new ArrayList<>();
        if (photoList == null || photoList.size() == 0) {
            return coverUrlList;
        }
        for (PhotoModel photo : photoList) {
            if ("1".equals(photo.iscover)) {
                coverUrlList.add(photo.url);
            }
        }
        return coverUrlList;
    }

    /**
     * The video button passes 1000 and the phone button passes 1001. Both branches launch through
     * CallLauncher with the target's id, nickname and headpho and the scene "userinfo". Any other
     * type does nothing.
     */
    private void startCall(int type) {
        if (type == 1001) {
            SendCallCustomParam customParam = new SendCallCustomParam();
            customParam.userid = userInfoParam.userid;
            customParam.sex = userInfoParam.sex;
            customParam.headpho = userInfoParam.headpho;
            customParam.plutevalue = userInfoParam.plutevalue;
            customParam.charmvalue = userInfoParam.charmvalue;
            customParam.nickname = userInfoParam.nickname;
            CallLauncher.startCallSimple(this, type, userInfoParam.userid, "userinfo", "", userInfoParam.nickname, userInfoParam.headpho);
        } else if (type == 1000) {
            SendCallCustomParam customParam = new SendCallCustomParam();
            customParam.userid = userInfoParam.userid;
            customParam.sex = userInfoParam.sex;
            customParam.headpho = userInfoParam.headpho;
            customParam.plutevalue = userInfoParam.plutevalue;
            customParam.charmvalue = userInfoParam.charmvalue;
            customParam.nickname = userInfoParam.nickname;
            CallLauncher.startCallSimple(this, type, userInfoParam.userid, "userinfo", "", userInfoParam.nickname, userInfoParam.headpho);
        }
    }

    /**
     * The switch below compares view ids with R.id constants. A clicked view whose id matches no
     * case falls through to default and is ignored.
     */
    @OnClick({2131364237, 2131362291, 2131362289, 2131362288, 2131362287, 2131364328, 2131362783, 2131362990,
            2131362096, 2131362094, 2131362095, 2131362097})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dcb_myselfstate:
                // The value sent is the opposite of the current flag: "0" when hidden is true and
                // "1" when it is false.
                if (hidden) {
                    updateHiddenState("0");
                } else {
                    updateHiddenState("1");
                }
                break;
            case R.id.btv_chat:
                ChatNavigator.openChat(this, userInfoParam, "userinfo");
                break;
            case R.id.btv_video:
                // When the current user's sex is "2" and the "ladycallhintswitch" preference is
                // still false, a hint dialog appears first, and only its confirm button starts the
                // call. Otherwise the call starts directly.
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    if (!store.getBoolean("ladycallhintswitch", false)) {//判断提示框是否一直打开
                        CallHintDialog aityellowDialog = new CallHintDialog(this);
                        aityellowDialog.setConfirmButton("\u6211\u77e5\u9053\u4e86", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startCall(1000);
                            }
                        });

                        aityellowDialog.setCancelButton("\u53d6\u6d88", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                        aityellowDialog.setCheckBox("\u4e0b\u6b21\u4e0d\u5728\u63d0\u9192!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean isCheck) {
                            }
                        });
                        // The dialog receives the same preference key that is checked above, so it
                        // works with the switch that decides whether the hint appears again.
                        aityellowDialog.setSwitchKey("ladycallhintswitch");
                        aityellowDialog.setMessage("\u4e3b\u52a8\u5411\u7537\u795e\u62e8\u6253\u901a\u8bdd,\u4e0d\u4f1a\u83b7\u5f97\u5143\u5b9d\u6536\u76ca!");
                        // The dialog cannot be dismissed with back, so the user has to choose
                        // confirm or cancel. Cancel does nothing.
                        aityellowDialog.setCancelable(false);
                        aityellowDialog.show();
                    } else {
                        startCall(1000);
                    }
                } else {
                    startCall(1000);
                }
                break;
            case R.id.btv_phone:
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    if (!store.getBoolean("ladycallhintswitch", false)) {//判断提示框是否一直打开
                        CallHintDialog aityellowDialog = new CallHintDialog(this);
                        aityellowDialog.setConfirmButton("\u6211\u77e5\u9053\u4e86", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startCall(1001);
                            }
                        });

                        aityellowDialog.setCancelButton("\u53d6\u6d88", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                        aityellowDialog.setCheckBox("\u4e0b\u6b21\u4e0d\u5728\u63d0\u9192!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean isCheck) {
                            }
                        });
                        aityellowDialog.setSwitchKey("ladycallhintswitch");
                        aityellowDialog.setMessage("\u4e3b\u52a8\u5411\u7537\u795e\u62e8\u6253\u901a\u8bdd,\u4e0d\u4f1a\u83b7\u5f97\u5143\u5b9d\u6536\u76ca!");
                        aityellowDialog.setCancelable(false);
                        aityellowDialog.show();
                    } else {
                        startCall(1001);
                    }
                } else {
                    startCall(1001);
                }
                break;
            case R.id.btv_sayhellow:
                new SayHellowDialog(userId,
                        userInfoParam.nickname,
                        userInfoParam.headpho,
                        "4", userInfoParam.sex).showDialog(getSupportFragmentManager());

                break;
            case R.id.iv_back:
                // Playback is stopped before finishing so the memo sound does not keep playing
                // after the page closes.
                if (memoSoundPlaying) {
                    audioPlayer.stop();
                }
                finish();
                break;
            case R.id.iv_more:
                // The cases 1 to 4 follow the order of the addSheetItem calls below: memo and
                // tags, blacklist toggle, report toggle, share.
                ActionSheetDialog.OnSheetItemClickListener itemCallback = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        switch (position) {
                            case 1:
                                new SetMemoNameDialog(getUserId(OtherUserInfoActivityformiliao.this), userInfoParam.headpho,userInfoParam.nickname, OtherUserInfoActivityformiliao.this,
                                        userInfoParam.sex).showDialog(getSupportFragmentManager());
                                break;
                            case 2:
                                // The action follows the current flag. While blacklisted,
                                // queryUserState is sent and its success posts BlacklistEvent with
                                // false. Otherwise getUserData is sent and its success posts true.
                                // The local flag changes only on success.
                                if (isBlacklisted(OtherUserInfoActivityformiliao.this)) {
                                    relationApi.queryUserState(getUserId(OtherUserInfoActivityformiliao.this),new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String s) {

                                            EventBus.getDefault().post(new BlacklistEvent(getUserId(OtherUserInfoActivityformiliao.this),false));
                                            setBlacklisted(OtherUserInfoActivityformiliao.this, false);
                                            ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u5df2\u53d6\u6d88~");
                                        }

                                        @Override
                                        public void onFail(int err_code, String err_msg) {
                                            if (err_code == -1) {
                                                ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                                            } else {
                                                ToastUtil.show2(OtherUserInfoActivityformiliao.this, err_msg);
                                            }
                                        }
                                    });
                                } else {
                                    relationApi.getUserData(getUserId(OtherUserInfoActivityformiliao.this),new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String resultBean) {
                                            EventBus.getDefault().post(new BlacklistEvent(getUserId(OtherUserInfoActivityformiliao.this),true));
                                            setBlacklisted(OtherUserInfoActivityformiliao.this, true);
                                            ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u62c9\u9ed1\u6210\u529f~");
                                        }

                                        @Override
                                        public void onFail(int err_code, String err_msg) {
                                            if (err_code == -1) {
                                                ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                                            } else {
                                                ToastUtil.show2(OtherUserInfoActivityformiliao.this, err_msg);
                                            }
                                        }
                                    });
                                }
                                break;
                            case 3:
                                // A reported user gets cancelReport in place. Otherwise the report
                                // screen opens with the target's userid.
                                if (isReported(OtherUserInfoActivityformiliao.this)) {
                                    cancelReport();


                                } else {
                                    IntentNavigator.reportUser(OtherUserInfoActivityformiliao.this, getUserId(OtherUserInfoActivityformiliao.this));
                                }
                                break;
                            case 4:
                                ShareDialog shareDialog = new ShareDialog(OtherUserInfoActivityformiliao.this, userInfoParam.share);
                                shareDialog.setScene("userinfo");
                                shareDialog.showDialog(getSupportFragmentManager());
                                break;
                        }
                    }
                };
                // System users see a verify-related label: one text when verify is "1", another
                // when it is "0", and an empty label otherwise. All other users see a blacklist
                // add or remove label chosen by the blacklisted flag.
                String blackString = UserSession.getInstance().isSystemUser()
                        ? userInfoParam.verify.equals("1") ? "\u8ba4\u8bc1\u6253\u56de" :
                        userInfoParam.verify.equals("0") ? "\u8ba4\u8bc1\u6210\u529f" : "" : blacklisted ? "\u53d6\u6d88\u9ed1\u540d\u5355" : "\u62c9\u5165\u9ed1\u540d\u5355";

                new ActionSheetDialog(OtherUserInfoActivityformiliao.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("\u8bbe\u7f6e\u5907\u6ce8\u53ca\u6807\u7b7e", ActionSheetDialog.SheetItemColor.Blue,
                                itemCallback)
                        .addSheetItem(blackString, ActionSheetDialog.SheetItemColor.Blue,
                                itemCallback)
                        .addSheetItem(reported ? "\u64a4\u9500\u4e3e\u62a5" : "\u4e3e\u62a5", ActionSheetDialog.SheetItemColor.Blue,
                                itemCallback)
                        .addSheetItem("\u5206\u4eab", ActionSheetDialog.SheetItemColor.Blue,
                                itemCallback)
                        .show();
                break;
            case R.id.rl_memosound:
                playMemoSound();
                break;
            case R.id.dcb_lady_followuser:
                // Toggles following and requires a non-empty userId; otherwise nothing is sent.
                // For system users the same button bans and unbans instead: unfollow success sets
                // status to "0" and follow success sets status to "2".
                if (followed) {
                    if (!StringUtils.isEmpty(userId)) {
                        relationApi.unfollowUser(userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String msg) {
                                setFollowed(OtherUserInfoActivityformiliao.this, false);
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcbLadyFollowuser.setText("\u5c01\u7981\u8be5\u7528\u6237");
                                    userInfoParam.status = "0";
                                    ToastUtil2.show("\u5df2\u89e3\u7981\u8be5\u7528\u6237");
                                } else {
                                    ToastUtil2.show("\u53d6\u6d88\u5173\u6ce8~");
                                    dcbLadyFollowuser.setText("\u5173\u6ce8");
                                }
                                // setBounds is required because setCompoundDrawables, unlike the
                                // WithIntrinsicBounds variant, draws nothing for a drawable
                                // without bounds.
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                            }

                            @Override
                            public void onFail(int err_code, String err_msg) {
                                if (err_code == -1) {
                                    ToastUtil2.show("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                                } else {
                                    ToastUtil2.show(err_msg);
                                }
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isEmpty(userId)) {
                        relationApi.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String msg) {
                                setFollowed(OtherUserInfoActivityformiliao.this, true);
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcbLadyFollowuser.setText("\u89e3\u7981\u8be5\u7528\u6237");
                                    userInfoParam.status = "2";
                                    ToastUtil2.show("\u5df2\u7981\u7528\u8be5\u7528\u6237");
                                } else {
                                    dcbLadyFollowuser.setText("\u5df2\u5173\u6ce8");
                                    ToastUtil2.show("\u5173\u6ce8\u6210\u529f");
                                }
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                            }

                            // Follow failures always show the server message, whereas unfollow
                            // failures with code -1 show a fixed network toast.
                            @Override
                            public void onFail(int err_code, String err_msg) {
                                ToastUtil2.show(err_msg);
                            }
                        });
                    }
                }
                break;
            case R.id.riv_otherfriendhead:
            case R.id.dcb_kicking:
                // Both the other friend's head and the dcb_kicking button open the same dialog,
                // and only when the profile carries friendInfo; otherwise the click does nothing.
                if (userInfoParam.friendInfo != null) {
                    GuardDialog2 giftTipDialog = new GuardDialog2(userInfoParam.friendInfo, userInfoParam.smallheadpho, userInfoParam.userid, userInfoParam.nickname, userInfoParam.sex);
                    giftTipDialog.showDialog(getSupportFragmentManager());
                }
                break;
            default:
        }
    }

    /**
     * 隐身变更
     */
    private void updateHiddenState(String status) {
        if ("0".equals(status)) {
            userApi.getFriendInfo(userId, status, new HttpCallback2<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    // A successful call that returns a null FriendInfo is handled like a failed
                    // change and shows a failure toast.
                    if (friendInfo != null) {
                        if (!StringUtils.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            String otherfriendly = friendInfo.otherfriendly;
                            if (!StringUtils.isEmpty(otherfriendly)) {
                            }
                        }
                        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("\u5df2\u9690\u8eab");
                        // The "0" branch sets hidden to false and uses ic_hide_p, while the other
                        // branch sets it to true and uses ic_hide_n. The next click sends
                        // whichever value this leaves.
                        hidden = false;
                        ToastUtil2.show("\u9690\u8eab\u6210\u529f,\u4f60\u5df2\u5728\u5979\u7684\u8d44\u6599\u4e2d\u9690\u85cf~");
                    } else {
                        ToastUtil2.show("\u9690\u8eab\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\u4e0b\u5427");
                    }
                }

                @Override
                public void onFail(int err_code, String err_msg) {
                    ToastUtil2.show("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u60a8\u7684\u7f51\u7edc\u54e6~");
                }
            });
        } else {
            userApi.getFriendInfo(userId, status, new HttpCallback2<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    if (friendInfo != null) {
                        if (!StringUtils.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            String otherfriendly = friendInfo.otherfriendly;
                            if (!StringUtils.isEmpty(otherfriendly)) {
                            }
                        }
                        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("\u5df2\u9690\u8eab");
                        dcbMyselfstate.setText("\u5df2\u73b0\u8eab");
                        hidden = true;
                        ToastUtil2.show("\u73b0\u8eab\u6210\u529f,\u4f60\u5df2\u5728\u5979\u7684\u8d44\u6599\u4e2d\u663e\u793a");
                    } else {
                        ToastUtil2.show("\u73b0\u8eab\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\u4e0b\u5427");
                    }
                }

                @Override
                public void onFail(int err_code, String err_msg) {
                    ToastUtil2.show("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u60a8\u7684\u7f51\u7edc\u54e6~");
                }
            });
        }
    }
    /**
     * Uses its own UserApi2 instance, which hides the userApi field inside this method. A failure
     * sets reported back to true, so the menu still offers to undo the report.
     */
    public void cancelReport() {
        UserApi2 userApi = new UserApi2();
        userApi.cancelReport(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil2.show("\u5df2\u64a4\u9500");
                setReported(OtherUserInfoActivityformiliao.this, false);
            }

            @Override
            public void onFail(int err_code, String err_msg) {
                setReported(OtherUserInfoActivityformiliao.this, true);
                if (err_code == -1) {
                    ToastUtil2.show("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                } else {
                    ToastUtil2.show(err_msg);
                }
            }
        });

    }
    /**
     * Toggles memo playback. The file name is the text after the last "/" of the memo URL; for
     * example ".../v/abc.mp3" becomes DOWNLOAD_DIR + "abc.mp3". A URL with no "/" makes
     * lastIndexOf return -1, so the whole string is used.
     */
    private void playMemoSound() {
        if (!StringUtils.isEmpty(userInfoParam.memoSound)) {
            String soundName = userInfoParam.memoSound.substring(userInfoParam.memoSound.lastIndexOf("/") + 1, userInfoParam.memoSound.length());
            memoSoundPath = FileUtil.DOWNLOAD_DIR + soundName;
            memoSoundFile = new File(memoSoundPath);
        }
        // With an empty memoSound on the first click, memoSoundFile is still null and the click
        // does nothing.
        if (memoSoundFile != null) {
            audioPlayer.setCallback(playerListener);
            // A click while playing acts as stop and also halts the icon animation here, before
            // returning.
            if (memoSoundPlaying) {
                audioPlayer.stop();
                ((AnimationDrawable) ivMemosound.getBackground()).stop();
                return;
            }
            try {
                // A file that already exists locally is played directly. Otherwise it is
                // downloaded once, and after a recorded failure only the toast is shown.
                if (memoSoundFile.exists()) {
                    audioPlayer.play(memoSoundPath, completionListener, errorListener);
                } else if (!memoSoundFailed) {
                    FileDownloader currTask = new FileDownloader(userInfoParam.memoSound, new FileDownloader.DownloadCallback() {
                        @Override
                        public void downloadComplete(String filePath) {
                            audioPlayer.play(filePath, completionListener, errorListener);
                        }

                        @Override
                        public void downloadFailed(int result) {
                            // A partial file is deleted, so that the exists() check on the next
                            // click does not treat it as a finished download.
                            if (memoSoundFile != null && memoSoundFile.exists()) {
                                memoSoundFile.delete();
                            }
                            memoSoundFailed = true;
                            ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u8bed\u97f3\u52a0\u8f7d\u5931\u8d25~");
                        }

                        @Override
                        public void downloading(int progress) {
                        }
                    }, true);
                    // Saving to memoSoundPath makes the next click find the file locally and skip
                    // the download.
                    currTask.setSavePath(memoSoundPath);
                    currTask.start();
                } else {
                    ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u8bed\u97f3\u52a0\u8f7d\u5931\u8d25~");
                }
            } catch (Exception e) {

                // Any exception while starting playback or a download removes the local file and
                // shows the failure toast.
                if (memoSoundFile != null && memoSoundFile.exists()) {
                    memoSoundFile.delete();
                }
                ToastUtil.show2(OtherUserInfoActivityformiliao.this, "\u8bed\u97f3\u52a0\u8f7d\u5931\u8d25~");
            }
        }
    }

    /**
     * Keeps the animated memo icon and memoSoundPlaying in step with the player. ivMemosound's
     * background must be an AnimationDrawable, or the casts throw a ClassCastException.
     */
    public VoicePlayer.PlayCallback playerListener = new VoicePlayer.PlayCallback() {

        @Override
        public void onPrepared() {
            ((AnimationDrawable) ivMemosound.getBackground()).start();
            memoSoundPlaying = true;
        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onStopped() {
            ((AnimationDrawable) ivMemosound.getBackground()).stop();
            memoSoundPlaying = false;
        }
    };
    /**
     * Sends a natural end of playback through audioPlayer.stop, the same path as a manual stop.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            audioPlayer.stop();
        }
    };
    /**
     * Returning false reports the error as unhandled, and under the MediaPlayer contract the
     * completion listener then runs, which stops the player.
     */
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }


    };

    /**
     * Refreshes the relationship title and intimacy text from a gift-sent event. The finishing or
     * destroyed guard runs only on API 18 and above, and empty event fields leave the existing
     * text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo sendInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (OtherUserInfoActivityformiliao.this.isFinishing() || OtherUserInfoActivityformiliao.this.isDestroyed())) {
            return;
        }
        if (sendInfo != null) {
            SendGiftBean sendGiftBean = sendInfo.getGift();
            if (sendGiftBean != null) {
                if (!StringUtils.isEmpty(sendGiftBean.friendlytitle)) {
                    tvFriendtitle.setText("\u5173\u7cfb\uff1a" + "\u201c" + sendGiftBean.friendlytitle + "\u201d");
                }
                if (!StringUtils.isEmpty(sendGiftBean.friendly)) {
                    tvFriend.setText(",\u4eb2\u5bc6\u5ea6\uff1a" + "\u201c" + sendGiftBean.friendly + "\u201d");
                }
            }
        }

    }

    /**
     * Banner page holder. createView inflates the item and caches its two image views, and bind
     * fills them for one UserHeadphoBean at the given position.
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
        public void bind(final Context context, final int position, final UserHeadphoBean data) {
            previewView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(data.getHeadpho()
            )) {
                // Loads the head photo as a bitmap into the cover through a CustomTarget. The
                // placeholder is the cover's current drawable, so a reused page shows its previous
                // image until the new one arrives.
                Glide
                        .with(context)
                        .asBitmap()
                        .load(data.getHeadpho())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(coverView.getDrawable())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                coverView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                // An empty head photo URL shows the bundled default head drawable instead.
                Glide
                        .with(context)
                        .load(R.drawable.head_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .into(coverView);
            }


            // A video item shows the preview view, and a click on it opens the video player with
            // the video URL and the cover. A photo item hides the preview and makes the cover open
            // the full photo preview.
            if (data.isIsvideo()) {
                previewView.setVisibility(View.VISIBLE);
                previewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(OtherUserInfoActivityformiliao.this,
                                data.getVideourl(), data.getHeadpho());
                    }
                });
            } else {
                previewView.setVisibility(View.GONE);
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is built from headPhotos at click time and includes the video
                        // item's cover, so each index lines up with the banner position passed to
                        // the preview.
                        List<String> headphoList = new ArrayList<>();
                        for (UserHeadphoBean userHeadphoBean : headPhotos) {
                            String headpho = userHeadphoBean.getHeadpho();
                            headphoList.add(headpho);
                        }
                        ActivityLauncher.openHeadPhoPreview(OtherUserInfoActivityformiliao.this, headphoList, position);
                    }
                });
            }
        }
    }

    /**
     * These static accessors let the anonymous callbacks read and write the private fields. Each
     * setter returns the value it has just stored.
     */
    public static boolean setFollowed(OtherUserInfoActivityformiliao activity, boolean value) {
        activity.followed = value;
        return value;
    }

    public static boolean isReported(OtherUserInfoActivityformiliao activity) {
        return activity.reported;
    }

    public static boolean setReported(OtherUserInfoActivityformiliao activity, boolean value) {
        activity.reported = value;
        return value;
    }

    public static String getUserId(OtherUserInfoActivityformiliao activity) {
        return activity.userId;
    }

    public static boolean isBlacklisted(OtherUserInfoActivityformiliao activity) {
        return activity.blacklisted;
    }

    public static boolean setBlacklisted(OtherUserInfoActivityformiliao activity, boolean value) {
        activity.blacklisted = value;
        return value;
    }

    /**
     * Passes the call type straight to startCall, which handles 1000 and 1001.
     */
    public static void startCallAfterHint(OtherUserInfoActivityformiliao activity, int type) {
        activity.startCall( type);
    }

    public static boolean setHidden(OtherUserInfoActivityformiliao activity, boolean value) {
        activity.hidden = value;
        return value;
    }

    public static File getMemoSoundFile(OtherUserInfoActivityformiliao activity) {
        return activity.memoSoundFile;
    }

    public static boolean setMemoSoundFailed(OtherUserInfoActivityformiliao activity, boolean value) {
        activity.memoSoundFailed = value;
        return value;
    }

    public static List getHeadPhotos(OtherUserInfoActivityformiliao activity) {
        return activity.headPhotos;
    }

    /**
     * Stops memo playback when the page leaves the screen and calls ImageCacheCleaner.clear, which
     * onDestroy calls again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (memoSoundPlaying) {
            audioPlayer.stop();
        }
        ImageCacheCleaner.clear(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to RESULT_OK with request code 108. It uploads each selected item, using the
        // compressed path when the picker compressed it and the original path otherwise.
        if (resultCode == RESULT_OK && requestCode == 108) {
            showLoading("\u4e0a\u4f20\u7167\u7247\u4e2d");
            List<LocalMedia> selectList = PictureSelectorUtil.getSelectedMedia(data);
            if (selectList.size() != 0) {
                for (LocalMedia localMedia : selectList) {
                    File file = null;
                    if (localMedia.isCompressed()) {
                        file = FileUtil.getFile(localMedia.getCompressPath());
                    } else {
                        file = FileUtil.getFile(localMedia.getPath());
                    }
                    // Media whose path FileUtil cannot turn into a File is skipped without any
                    // message.
                    if (file != null) {
                        userApi.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                            @Override
                            public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                            }

                            @Override
                            public void onFail(int err_code, String err_msg) {
                                Logger.debug(err_msg);
                                ToastUtil.show2(OtherUserInfoActivityformiliao.this, err_msg);
                            }
                        });
                    }
                }
                // dismissLoading is called once the loop has issued every upload call. A failed
                // upload shows its own toast with the server message.
                dismissLoading();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets RefreshOtherUserInfo and onEventBus receive events, and
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the AccountManager.add("userinfo") call in initView.
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
        ImageCacheCleaner.clear(this);
    }

    /**
     * Applies a changed nickname to both the model and the title. The guard skips a finishing or
     * destroyed activity on API 18 and above, and a null event or empty nickname changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent refreshUserNameEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (OtherUserInfoActivityformiliao.this.isFinishing() || OtherUserInfoActivityformiliao.this.isDestroyed())) {
            return;
        }
        if (refreshUserNameEvent == null) return;
        if (!StringUtils.isEmpty(refreshUserNameEvent.getNickname())) {
            userInfoParam.nickname = refreshUserNameEvent.getNickname();
            tvNickname.setText(refreshUserNameEvent.getNickname());
        }


    }

}
