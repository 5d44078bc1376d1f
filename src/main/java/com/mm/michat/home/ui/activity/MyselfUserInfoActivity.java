/*
 * Shows a user profile screen: a header banner or image, labels, photos, trends, gifts and honors
 * lists, personal details and friend relation controls. When a user id is given, initData binds
 * any cached OtherUserInfoReqParam at once and then requests fresh data. Every result goes through
 * bindUserInfo, which sets texts, visibilities and header sizes and fills the four
 * RecyclerAdapters built in initView. Scrolling calls onScroll, which fades the toolbar and moves
 * the header using headerHeight and toolbarHeight from initView. Photo uploads and every EventBus
 * handler end by calling initData again, and the voice memo plays from a downloaded file, with
 * isPlayingMemo changed only by the VoicePlayer callbacks.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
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
import com.mm.michat.common.widget.MZbanner.MZBannerView;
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
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageCacheCleaner;
import unnamed.VoicePlayer;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.PhotoEvent;
import unnamed.PictureSelectManager;
import unnamed.RefreshUserInfoEvent;
import unnamed.AccountManager;
import unnamed.BlurTransformation;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.FileDownloader;
import unnamed.ToastUtil2;
import unnamed.UserInfoEvent;

/**
 * Implements ObservableScrollView.OnScrollListener so initView can register the activity itself as
 * the scroll listener of osvContent.
 */
public class MyselfUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {
    @BindView(R.id.content)
    public LinearLayout content;
    /**
     * Prefix for gift badge image URLs, reloaded from PrefsStore on every bindUserInfo call and
     * read by GiftsViewHolder, which appends the mark and ".png". Being static, it is shared by
     * every instance of this screen.
     */
    public static String giftTagUrl = "";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    /**
     * Set to the screen width in initView; onScroll uses headerHeight minus toolbarHeight as the
     * scroll distance over which the toolbar fades in.
     */
    public float headerHeight;
    // 滑动到什么位置的时候全部显示
    public float toolbarHeight;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Rebuilt by showLabels from each label string it displays, one entry per chip.
     */
    private List<String> labelList = new ArrayList<>();
    private List<String> likeLabelList = new ArrayList<>();
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.tv_married)
    public TextView tvMarried;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.selectlabel)
    public FlowLayout selectLabel;
    @BindView(R.id.labelhint)
    public TextView labelHint;
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;
    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;
    @BindView(R.id.iv_addphoto)
    public ImageView ivAddphoto;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.rb_editUserinfo)
    public RoundButton rbEditUserinfo;
    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    @BindView(R.id.tv_manplute)
    public TextView tvManplute;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.lv_bottom)
    public LinearLayout lvBottom;
    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;
    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;
    @BindView(R.id.layout_likelabel)
    public RelativeLayout layoutLikelabel;
    @BindView(R.id.selectlikelabel)
    public FlowLayout selectLikelabel;
    @BindView(R.id.tv_likelabelhint)
    public TextView tvLikelabelhint;
    @BindView(R.id.layout_selflabel)
    public LinearLayout layoutSelflabel;
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;
    @BindView(R.id.layout_selflikeable)
    public LinearLayout layoutSelflikeable;
    @BindView(R.id.tv_photohint)
    public TextView tvPhotohint;
    @BindView(R.id.tv_trendhint)
    public TextView tvTrendhint;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    /**
     * Whose profile is shown: read from the "userid" extra, or taken from the parcelled param in
     * initView. When it is empty, initData binds only the parcelled param and sends no request.
     */
    private String userId = "";
    /**
     * Current profile data. Each successful request replaces it, and label results in
     * onActivityResult change it in place. Many click handlers read it and its friendInfo.
     */
    public OtherUserInfoReqParam userInfoParam;
    public UserApiClient userRequest = new UserApiClient();
    /**
     * Set from param.sex in bindUserInfo; only "2" makes it true. It selects the man or the lady
     * block of the profile section.
     */
    private boolean isLady = false;
    private boolean isFollowed = false;
    private boolean isBlack = false;
    private boolean isSelf = false;
    /**
     * Mirrors friendInfo.otherfriendhide ("1" true, "0" false). The state button sends the
     * opposite value, so this must match the server state for a tap to flip it.
     */
    private boolean isVisibleToFriend = false;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;

    /**
     * Changed only by memoPlayListener's onPrepared and onStopped. playMemoSound and onStop
     * therefore treat playback as running only after the player has reported that it is prepared.
     */
    public boolean isPlayingMemo = false;
    public VoicePlayer memoPlayer = new VoicePlayer();
    private File memoSoundFile;
    /**
     * Set after the first failed memo download. From then on playMemoSound shows the failure toast
     * instead of downloading again, for as long as this activity lives.
     */
    private boolean memoDownloadFailed = false;
    /**
     * Banner items built from param.coverList in bindUserInfo. The banner's click handler reads
     * this list, so it must stay in step with the pages given to headbanner.
     */
    private List<UserHeadphoBean> headphoList = new ArrayList<>();
    public UserApi2 followRequest = new UserApi2();

    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;
    public RecyclerAdapter<OtherUserInfoTrends> trendsAdapter;
    public RecyclerAdapter<PhotoModel> photoAdapter;
    /**
     * Passed to the gift list screen. It stays "0" unless a successful request returns a non-null
     * isexclusivegift.
     */
    public String exclusiveGiftFlag = "0";
    /**
     * Pixel height of the system status bar, filled in by beforeCreate. A value of 0 means the
     * lookup failed, and initView then falls back to 20dp.
     */
    public int statusBarHeight = 0;
    private String memoSoundPath;

    @BindView(R.id.rl_verifyhead_img)
    public RelativeLayout rl_verifyhead_img;

    @BindView(R.id.iv_verifyhead_img)
    public ImageView iv_verifyhead_img;
    /**
     * Holds the current profile's authen_metadata object so that the dialog's confirm callback can
     * read its gotourl after the click handler has filled it in.
     */
    private BeanTwoButtonWithImgDialog authenDialog;

    private List<PhotoModel> photoList;
    /**
     * Screen width in pixels, set in initView. The header, the banner and the content padding are
     * all sized from it.
     */
    public int screenWidth;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the resource is absent, which leaves statusBarHeight at 0 so that initView uses its
        // fallback.
        int resourceId;
        try {
            resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * Branches on scroll direction and on whether scrollY has passed headerHeight - toolbarHeight.
     * Below that limit, the toolbar alpha follows the ratio and the header moves with the scroll.
     * Past it while scrolling down, the toolbar is opaque, the header is held at headerHeight, and
     * the dark icons and the divider appear. Scrolling up past the limit changes nothing.
     */
    @Override
    public void onScroll(int scrollY, int oldScrollY, boolean isScrollUp) {
        // 根据滑动距离与特定距离(headerHeight - toolbarHeight)的比例来设置导航栏背景色的透明度
        float scaledStatusBarHeight = headerHeight - toolbarHeight;
        // Worked numbers: with headerHeight 1080 px and toolbarHeight 147 px the limit is 933. A
        // scrollY of 466 gives alpha (466 / 933) * 255, which truncates to 127.
        if (!isScrollUp && scrollY <= scaledStatusBarHeight) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            updateToolbarAlpha(scrollY, scaledStatusBarHeight);
            applyHeaderParallax(scrollY);
        } else {
            if (!isScrollUp && (scrollY > scaledStatusBarHeight)) {
                // Passing 1 and 1 makes the ratio exactly 1, so alpha is 255 and the toolbar is
                // fully opaque.
                updateToolbarAlpha(1, 1);
                applyHeaderParallax(headerHeight);
                ivBack.setImageResource(R.drawable.ic_userinfo_return2);
                ivMore.setImageResource(R.drawable.ic_userinfo_more2);
                spiteLine.setVisibility(View.VISIBLE);
            } else {
                // Reached only when scrolling up. The inner test repeats the limit check, so an
                // upward scroll beyond the limit falls through with no change.
                if (!isScrollUp || !(scrollY > scaledStatusBarHeight)) {
                    if (isScrollUp && (scrollY <= scaledStatusBarHeight)) {
                        // 这里算的是滑出去的距离占顶部条隐藏的百分比
                        updateToolbarAlpha(scrollY, scaledStatusBarHeight);
                        applyHeaderParallax(scrollY);
                        // Light icons and a hidden divider restore the look used while the header
                        // image is under the toolbar.
                        ivBack.setImageResource(R.drawable.ic_userinfo_return);
                        ivMore.setImageResource(R.drawable.ic_userinfo_more);
                        spiteLine.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置LinearLayout上滑动效果
     *
     * @param scrollY scroll距离
     */
    private void applyHeaderParallax(float scrollY){
        // 通过更改LinearLayout顶部到TopBar底部距离实现上滑动画效果
        llHeader.setTranslationY(-scrollY);
        // Header以一半的速度反向平移，形成视差效果
        ivHeader.setTranslationY(scrollY / 2);
    }

    /**
     * 更新顶部TopBar的透明度
     *
     * @param scrollY scroll距离
     * @param min     滑动隐藏的TopBar高度按比例下的高度
     */
    private void updateToolbarAlpha(int scrollY, float min) {
        // Math.abs(scrollY) is an int divided by a float, so the ratio keeps its fraction. The
        // callers only pass a scrollY within min, which keeps alpha between 0 and 255.
        int alpha = (int) ((Math.abs(scrollY) / Math.abs(min)) * 255);
        // 设置顶部View渐变效果
        toolbar.getBackground().setAlpha(alpha);
        // 顶部文字跟随渐变
        tvNickname.setTextColor(Color.argb(alpha, 51, 51, 51));
        // 方便看出变化效果，透明度与上面背景相反
        ivBack.getBackground().setAlpha(255 - alpha);
        // The back and more button backgrounds fade the opposite way: at toolbar alpha 127 they
        // sit at 128.
        ivMore.getBackground().setAlpha(255 - alpha);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Either extra may be missing. initData and initView check for an empty userId and a null
        // param before using them.
        userId = getIntent().getStringExtra("userid");
        userInfoParam = (OtherUserInfoReqParam)getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * 初始化网络数据
     */
    @Override
    public void initData() {
        // With a userId, the cached profile is bound immediately so the screen is filled while the
        // request runs. Without one, only the parcelled param is shown, if there is one, and
        // nothing is requested.
        if (!StringUtils.isEmpty(userId)){
            // isSelf is true only when the id matches the signed-in session user.
            if (UserSession.getInstance().getUserid().equals(userId)){
                isSelf = true;
            }else{
                isSelf = false;
            }

            // 显示缓存数据
            userInfoParam = UserInfoCache.getUserInfo(userId);
            if (userInfoParam != null){
                bindUserInfo(userInfoParam);
            }else{
                userInfoParam = new OtherUserInfoReqParam();
            }

            userInfoParam.userid = userId;
            userInfoParam.getphotoheader = "Y";
            userInfoParam.getphotoheader = "Y";
            userInfoParam.gettrendheader = "Y";
            userInfoParam.gethonorheader = "Y";
            userInfoParam.getgiftheader = "Y";
            // On success the response replaces userInfoParam and is bound again. On failure the
            // cached view stays, and the message is shown and logged.
            userRequest.getOtherUserInfo(userInfoParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show2(MyselfUserInfoActivity.this, msg);
                    Logger.error(msg);
                }

                @Override
                public void onSuccess(OtherUserInfoReqParam param) {
                    userInfoParam = param;
                    bindUserInfo(userInfoParam);

                    // A null isexclusivegift keeps the previous flag rather than resetting it to
                    // "0".
                    if (param.isexclusivegift != null) {
                        exclusiveGiftFlag = param.isexclusivegift;
                    }
                }
            });
        } else {
            if (userInfoParam != null) {
                bindUserInfo(userInfoParam);
            }
        }
    }

    /**
     * 显示数据
     *
     * @param param
     */
    public void bindUserInfo(OtherUserInfoReqParam param) {
        // The badge prefix is refreshed before the null check, so even a call with a null param
        // updates giftTagUrl.
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        if (param == null) {
            return;
        }

        // A null sex is treated as not "2". The later "param.sex != null" check skips the profile block.
        if ("2".equals(param.sex)){
            isLady = true;
        }else{
            isLady = false;
        }

        // 自己标签
        if (!StringUtils.isEmpty(param.label)) {
            // When param.sex is not null, the sex-specific block further down overrides the label
            // section visibility chosen here.
            showLabels(param.label);
        } else {
            layoutSelflabel.setVisibility(View.GONE);
        }

        // 喜欢标签
        if (!StringUtils.isEmpty(param.likelabel)) {
            showLikeLabels(param.likelabel);
        } else {
            layoutSelflikeable.setVisibility(View.GONE);
        }

        // 构造画廊所需对象
        headphoList = buildHeadphoList(param);
        if (headphoList.size()>0){
            headbanner.setPages(headphoList, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }

        // 相册列表
        photoList = param.photosList;
        // The list is shown only when photosList is non-null and photoscount is not "0". The title
        // uses the server's count, which need not equal the list size. photoAdapter is null until
        // initView creates it, and in that case only the visibility and title change.
        if (photoList != null && !param.photoscount.equals("0")) {
            tvPhotohint.setVisibility(View.GONE);
            easyrectclerviewPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftText("相册 (" + param.photoscount + ")");
            if (photoAdapter != null) {
                photoAdapter.removeAll();
                if (photoList != null){
                    photoAdapter.addAll(photoList);
                }
            }
        } else {
            easyrectclerviewPhoto.setVisibility(View.GONE);
            tvPhotohint.setVisibility(View.VISIBLE);
        }

        // 动态列表
        if (param.trendsList != null && !param.trendscount.equals("0")) {
            easyrectclerviewTrends.setVisibility(View.VISIBLE);
            tvTrendhint.setVisibility(View.GONE);
            stvMorethends.setLeftText("动态 (" + param.trendscount + ")");
            if (trendsAdapter != null) {
                trendsAdapter.removeAll();
                if (param.trendsList != null){
                    trendsAdapter.addAll(param.trendsList);
                }
            }
        } else {
            easyrectclerviewTrends.setVisibility(View.GONE);
            tvTrendhint.setVisibility(View.VISIBLE);
        }

        //礼物
        if (param.giftsList != null && !param.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftText("礼物 (" + param.giftscount + ")");
            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (param.giftsList != null){
                    giftsAdapter.addAll(param.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }

        //成就
        if (param.medalsList != null && !param.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            // Whether the section shows depends on medalscount, while the title shows
            // medalsusercount.
            stvMorehonors.setLeftText("成就 (" + param.medalsusercount + ")");
            if (honorsAdapter != null) {
                honorsAdapter.removeAll();
                if (param.medalsList != null){
                    honorsAdapter.addAll(param.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(param.nickname)) {
            tvNickname.setText(param.nickname);
        }

        // 根据用户是否是vip显示VIP标识
        if (param.vipInfo != null) {
            if (!StringUtils.isEmpty(param.vipInfo.yellow) && param.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(param.vipInfo.blue) && param.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(param.vipInfo.purple) && param.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(param.vipInfo.red) && param.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        //rb_heigh
        if (param.height != null && !StringUtils.isEmpty(param.height)){
            rbHeigh.setText("身高：" + param.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }

        // ID
        if (param.usernum != null && !StringUtils.isEmpty(param.usernum)){
            rbID.setText("ID：" + param.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }

        // 签名
        if (!StringUtils.isEmpty(param.memotext)) {
            tvMemotext.setText(param.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        // 生日
        if (param.birthday != null && !StringUtils.isEmpty(param.birthday)){
            tvBirthday.setText(param.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        // 兴趣
        llInterest.setVisibility(View.GONE);

        // 所在城市
        if (!StringUtils.isEmpty(param.area)) {
            // The city is cut after the first 市: "广州市天河区" becomes "广州市". An area without 市 is
            // shown whole.
            String currentCity = null;
            if (param.area.contains("市")){
                currentCity = param.area.substring(0, param.area.indexOf("市") + 1);
            }

            if (!StringUtils.isEmpty(currentCity)){
                tvCity.setText(currentCity);
            }else{
                tvCity.setText(param.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        // 职业
        if (param.work != null && !StringUtils.isEmpty(param.work)){
            tvWork.setText(param.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // 婚姻状况
        if (!StringUtils.isEmpty(param.married)) {
            // Values other than "1", "2" and "3" leave the text the view already held. A missing
            // value shows 未婚.
            if ("1".equals(param.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(param.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(param.married)) {
                tvMarried.setText("离异");
            }
        } else {
            tvMarried.setText("未婚");
        }

        // 黑名单
        if (!StringUtils.isEmpty(param.isblack) && param.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }

        // There are three layouts. With no friendInfo, or with an empty otherfriendtitle, the
        // header is a square of screenWidth and the friend panel is hidden. With a title, the
        // friend panel shows, the header shrinks by 16dp, and the banner and image take three
        // quarters of the width. For example, a screenWidth of 1080 gives an 810 px banner,
        // because 1080 / 4 is computed before multiplying by 3.
        if (param.friendInfo != null) {
            if (StringUtils.isEmpty(param.friendInfo.otherfriendtitle)) {
                llContent.setPadding(0, screenWidth, 0, DensityUtil.dp2px(this,20));

                RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                llHeader.setLayoutParams(headerLp);

                RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                headbanner.setLayoutParams(bannerLp);

                RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                ivHeader.setLayoutParams(photoLp);

                rlLadyFriendly.setVisibility(View.GONE);
            } else {
                showFriendInfo(param.friendInfo);

                // 显示现身状态
                if (!StringUtils.isEmpty(param.friendInfo.otherfriendhide) && param.friendInfo.otherfriendhide.equals("0")) {
                    isVisibleToFriend = false;
                    dcbMyselfstate.setText("已隐身");
                } else if (!StringUtils.isEmpty(param.friendInfo.otherfriendhide) && param.friendInfo.otherfriendhide.equals("1")) {
                    isVisibleToFriend = true;
                    dcbMyselfstate.setText("已现身");
                }

                // 显示关注
                if (!StringUtils.isEmpty(param.friendInfo.otherfollow) && param.friendInfo.otherfollow.equals("Y")) {
                    isFollowed = true;
                    dcbLadyFollowuser.setText("已关注");
                    // setCompoundDrawables draws nothing without bounds, so each icon first gets
                    // bounds of its minimum size.
                    Drawable followIcon = getResources().getDrawable(R.drawable.ic_follow_p);
                    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(followIcon, null, null, null);
                } else if (!StringUtils.isEmpty(param.friendInfo.otherfollow) && param.friendInfo.otherfollow.equals("N")) {
                    isFollowed = false;
                    dcbLadyFollowuser.setText("关注");
                    Drawable followIcon = getResources().getDrawable(R.drawable.ic_follow_n);
                    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(followIcon, null, null, null);
                }

                llContent.setPadding(0, screenWidth - DensityUtil.dp2px(this,16), 0, DensityUtil.dp2px(this,20));

                RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(this,16));
                llHeader.setLayoutParams(headerLp);

                RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
                headbanner.setLayoutParams(bannerLp);

                RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth/ 4 * 3);
                ivHeader.setLayoutParams(photoLp);

                rlLadyFriendly.setVisibility(View.VISIBLE);
            }
        } else {
            llContent.setPadding(0, screenWidth, 0, DensityUtil.dp2px(this,20));

            RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(headerLp);

            RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(bannerLp);

            RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(photoLp);

            rlLadyFriendly.setVisibility(View.GONE);
        }

        // 显示语音签名入口
        if (!StringUtils.isEmpty(param.memoSound)) {
            // The entry shows whenever a memo URL exists; playMemoSound builds the local file path
            // from the same URL.
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);
        }

        // 显示认证头像
        if (TextUtils.equals("1", param.is_show_verify)) {
            rl_verifyhead_img.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", param.verify)) {
                iv_verifyhead_img.setImageResource(R.drawable.ic_userinfo_head_yes);
            } else {
                iv_verifyhead_img.setImageResource(R.drawable.ic_userinfo_head_no);
            }

            iv_verifyhead_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills the profile's dialog bean with the head photo and the verify state,
                    // then shows it. The left button appears only when rightTag is non-empty. The
                    // same object is changed in place, so each click rewrites it.
                    if (userInfoParam != null && userInfoParam.authen_metadata != null) {
                        try {
                            authenDialog = userInfoParam.authen_metadata;
                            authenDialog.imgurl = userInfoParam.headpho;
                            authenDialog.state = StringUtils.toInt(userInfoParam.verify, 0);
                            authenDialog.showLeftBtn = !TextUtils.isEmpty(authenDialog.rightTag);
                            authenDialog.showRightBtn = true;
                            authenDialog.isCancel = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ActivityLauncher.showTwoButtonDialog(MyselfUserInfoActivity.this, authenDialog, new CommonDialog.DialogListener() {

                            @Override
                            public void onConfirm() {
                                // Confirm opens gotourl as a web page only when the dialog has
                                // one.
                                if (authenDialog != null && !TextUtils.isEmpty(authenDialog.gotourl)) {
                                    ActivityLauncher.openWebPage("", "", authenDialog.gotourl, MyselfUserInfoActivity.this, "");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            rl_verifyhead_img.setVisibility(View.GONE);
        }

        // 显示个人资料
        if (param.sex != null){
            // For men, the like-label section is forced visible and the own-label section hidden,
            // whatever the label checks above decided. For women it is the reverse.
            if (!isLady){//当前用户角色是男士
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                dcbRelieveRelation.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                llManParams.setVisibility(View.VISIBLE);
                layoutSelflikeable.setVisibility(View.VISIBLE);
                layoutSelflabel.setVisibility(View.GONE);

                // Age is shown only when it is present and not "0"; otherwise the view keeps its
                // earlier text and visibility.
                if (param.age != null && !param.age.equals("0")){
                    rbManAge.setText(param.age);
                    rbManAge.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isEmpty(param.charmvalue)) {
                    tvMancharm.setText(param.charmvalue);
                }else{
                    tvMancharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(param.plutevalue)) {
                    tvManplute.setText(param.plutevalue);
                }else{
                    tvManplute.setText("0.0");
                }
            }else{//当前用户角色是女士
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.GONE);
                rbManAge.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                llManParams.setVisibility(View.GONE);
                layoutSelflikeable.setVisibility(View.GONE);
                layoutSelflabel.setVisibility(View.VISIBLE);

                if (param.age != null && !param.age.equals("0")){
                    rbLadyAge.setText(param.age);
                    rbLadyAge.setVisibility(View.VISIBLE);
                }

                // Prices use INVISIBLE rather than GONE, so the row keeps its space. Each price is
                // followed by a space and pricedesc: "20" with pricedesc "x" gives "20 x".
                if (!StringUtils.isEmpty(param.videoprice) && !param.videoprice.equals("0")) {
                    tvVideoprice.setText(param.videoprice + " " + param.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(param.soundprice) && !param.soundprice.equals("0")) {
                    tvSoundprice.setText(param.soundprice + " " + param.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(param.charmvalue)) {
                    tvLadycharm.setText(param.charmvalue);
                }else{
                    tvLadycharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(param.responseRate)) {
                    // responseRate is a fraction: "0.856" times 100 rounds to 86, shown as "86%".
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(param.responseRate) * 100) + "%");
                }else{
                    tvLadyresponseRate.setText("0%");
                }

                // A missing or "0" rating shows "0.0" and hides the whole row while keeping its
                // space.
                if (!StringUtils.isEmpty(param.assess) && !param.assess.equals("0")) {
                    tvLadyassess.setText(param.assess);
                }else{
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Applied last, this overrides the price, response rate, gift and honor visibility set
        // above. A lastId of "1" shows gifts and honors even when their lists are empty, "2" hides
        // them, and any other value shows them along with the response rate row. The price row is
        // hidden in all three branches.
        if (MiChatApplication.lastId.equals("1")){
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        }else if (MiChatApplication.lastId.equals("2")){
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
        }else{
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.VISIBLE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the friend panel with both avatars and the two titles. Image loads are skipped when
     * not on the main thread or once the activity is finishing. Empty titles leave the previous
     * text in place.
     */
    public void showFriendInfo(FriendInfo friendInfo) {
        String selfurl = UserSession.getInstance().getSelfHeadpho();
        if (!StringUtils.isEmpty(selfurl)) {
            if (Util.isOnMainThread() && !isFinishing()) {
                Glide.with(rivMyselfheadpho.getContext())
                        .load(selfurl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(rivMyselfheadpho);
            }
        }

        if (!StringUtils.isEmpty(friendInfo.otherheadpho)) {
            if (Util.isOnMainThread() && !isFinishing()) {
                Glide.with(rivFriendhead.getContext())
                        .load(friendInfo.otherheadpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(rivFriendhead);
            }
        }

        if (!StringUtils.isEmpty(friendInfo.otherfriendtitle)) {
            tvSelftitle.setText(friendInfo.otherfriendtitle);
        }

        if (!StringUtils.isEmpty(friendInfo.othernexttitle)) {
            tvFriendtitlenext.setText(friendInfo.othernexttitle);
        }
    }

    /**
     * 自身标签
     *
     * @param label
     */
    public void showLabels(String label) {
        if (!StringUtils.isEmpty(label)) {
            // Existing chips are removed first so that repeated calls do not stack labels.
            if (selectLabel.getChildCount() > 0) {
                selectLabel.removeAllViews();
            }
            labelHint.setVisibility(View.GONE);
            selectLabel.setVisibility(View.VISIBLE);

            // The label is split on the literal | character, so "旅游|美食" yields two chips. split
            // drops trailing empty pieces but keeps inner ones, so "a||b" adds an empty chip.
            String[] splitArr = label.split("[|]");//Split方法接受一个正则表达式作为参数
            if (splitArr.length > 0) {
                List<String> stringList = Arrays.asList(splitArr);
                labelList = new ArrayList<>(stringList);
                for (String str : labelList) {
                    LabelTextviewForUserinfo labelTextviewForUserinfo = new LabelTextviewForUserinfo(this);
                    labelTextviewForUserinfo.setText(str);
                    selectLabel.addView(labelTextviewForUserinfo);
                }
            }
        } else {
            labelHint.setVisibility(View.VISIBLE);
            selectLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 喜欢标签
     *
     * @param likelabel
     */
    public void showLikeLabels(String likelabel) {
        // Splits the same way as showLabels. Unlike showLabels, an empty string changes nothing
        // and leaves the old chips and hint in place.
        if (!StringUtils.isEmpty(likelabel)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }
            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);

            String[] splitarr = likelabel.split("[|]");//Split方法接受一个正则表达式作为参数
            if (splitarr.length > 0) {
                List<String> strlist = Arrays.asList(splitarr);
                likeLabelList = new ArrayList<>(strlist);
                for (String str : likeLabelList) {
                    LabelTextviewForUserinfo labelTextviewForUserinfo = new LabelTextviewForUserinfo(this);
                    labelTextviewForUserinfo.setText(str);
                    selectLikelabel.addView(labelTextviewForUserinfo);
                }
            }
        }
    }

    /**
     * Sends the new label string. Success is silent. Error code -1 shows a network message instead
     * of the server's text.
     */
    public void uploadLabel(String label) {
        UserApiClient request = new UserApiClient();
        request.addLabel(label, new HttpCallback2<String>() {
            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }

            @Override
            public void onSuccess(String param) {
            }
        });
    }

    /**
     * Works like uploadLabel, but for the like-label string.
     */
    public void uploadLikeLabel(String label) {
        UserApiClient request = new UserApiClient();
        request.addLikeLabel(label, new HttpCallback2<String>() {
            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }

            @Override
            public void onSuccess(String param) {
            }
        });
    }

    /**
     * 初始化view
     */
    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initView();
        // Registers this screen with AccountManager; onDestroy undoes this with removeOldest.
        AccountManager.getInstance().add("myuserinfo");
        // A parcelled param supplies userId and is bound at once. Otherwise an empty param is
        // created so that later handlers have an object to read.
        if (userInfoParam == null) {
            userInfoParam = new OtherUserInfoReqParam();
        } else {
            userId = userInfoParam.userid;
            bindUserInfo(userInfoParam);
        }

        // The title starts fully transparent, and updateToolbarAlpha fades it in as the page
        // scrolls.
        tvNickname.setTextColor(Color.argb(0, 51, 51, 51));
        tvFriend.setVisibility(View.GONE);
        tvFriendtitle.setVisibility(View.GONE);
        setImmersive(getResources().getColor(R.color.transparent30), false);
        ivMore.setVisibility(View.GONE);

        // headerHeight equals the screen width, so the fade limit in onScroll is the width minus
        // 49dp.
        toolbarHeight = DensityUtil.dp2px(this, 49);
        headerHeight = DensityUtil.getScreenWidth(this);
        screenWidth = DensityUtil.getScreenWidth(this);

        // The toolbar is made taller by the status bar height and padded by the same amount, so
        // its content sits below the status bar. 20dp is assumed when the lookup returned 0.
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // These defaults match the friend-title layout of bindUserInfo and replace any sizes an
        // earlier bind applied. The next bindUserInfo call sets them again according to its
        // friendInfo.
        llContent.setPadding(0, screenWidth - DensityUtil.dp2px(this,16), 0, DensityUtil.dp2px(this,20));

        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(this,16));
        llHeader.setLayoutParams(headerLp);

        RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        headbanner.setLayoutParams(bannerLp);

        RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(photoLp);

        RelativeLayout.LayoutParams friendLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DensityUtil.dp2px(this,16));
        rlLadyFriendly.setLayoutParams(friendLp);

        // Each info cell takes half of the width minus 24dp, so two cells fit in a row. For
        // example, 1080 px with 24dp = 72 px at density 3 gives (1080 - 72) / 2 = 504 px.
        int width = screenWidth - DensityUtil.dp2px(MiChatApplication.getInstance(), 24);
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        osvContent.setOnScrollListener(this);

        // Each of the four lists gets a horizontal layout manager, 8dp item spacing, and an
        // adapter that creates the matching inner holder. bindUserInfo fills them later.
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(MyselfUserInfoActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(MyselfUserInfoActivity.this, 8)));
        photoAdapter = new RecyclerAdapter<PhotoModel>(MyselfUserInfoActivity.this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        photoAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped index over userInfoParam.photosList, the list
                // the adapter was filled from.
                ActivityLauncher.openPhotoPreview(MyselfUserInfoActivity.this, userId, userInfoParam.photosList, position, false);
            }
        });
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(MyselfUserInfoActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(MyselfUserInfoActivity.this, 8)));
        trendsAdapter = new RecyclerAdapter<OtherUserInfoTrends>(MyselfUserInfoActivity.this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        trendsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Any trend tap opens the trends screen for userId; the tapped position is not
                // used.
                ActivityLauncher.openNewTrends(userId, MyselfUserInfoActivity.this);
            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(MyselfUserInfoActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(MyselfUserInfoActivity.this, 8)));
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(MyselfUserInfoActivity.this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Any gift tap opens the full gift list with exclusiveGiftFlag, just like the
                // more-gifts row.
                IntentNavigator.openUserGifts(MyselfUserInfoActivity.this, userId, userInfoParam.nickname,exclusiveGiftFlag);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(MyselfUserInfoActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(MyselfUserInfoActivity.this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(MyselfUserInfoActivity.this, userId, userInfoParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);

    }

    /**
     * One handler serves all the listed ids. stv_morefriend and osv_content have no case and do
     * nothing here.
     */
    @OnClick({R.id.osv_content, R.id.dcb_myselfstate, R.id.dcb_lady_followuser, R.id.rb_editUserinfo, R.id.iv_addphoto, R.id.iv_addtrends, R.id.iv_back, R.id.rl_memosound, R.id.stv_morefriend, R.id.stv_morepho, R.id.stv_moregifts, R.id.stv_morethends, R.id.stv_morehonors, R.id.layout_label, R.id.layout_likelabel})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 添加相册
            case R.id.iv_addphoto:
                // Request code 108 is matched in onActivityResult, which uploads the chosen
                // images.
                PictureSelectManager.getInstance().selectMultiImage(MyselfUserInfoActivity.this, 108);
                break;
            // 添加动态
            case R.id.iv_addtrends:
                ActivityLauncher.openAddTrendsForResult(MyselfUserInfoActivity.this, 1);
                break;
            //播放语音
            case R.id.rl_memosound:
                playMemoSound();
                break;
            // 现身
            case R.id.dcb_myselfstate:
                // Sends the opposite of the current state: when visible it sends "0" to hide, and
                // when hidden it sends "1" to show.
                if (isVisibleToFriend) {
                    toggleVisibility("0");
                } else {
                    toggleVisibility("1");
                }
                break;
            case R.id.dcb_lady_followuser://关注
                if (isFollowed) {
                    // Both follow branches read userInfoParam.friendInfo, and an empty otheruserid
                    // does nothing. The button and isFollowed change only after the server reports
                    // success.
                    if (!StringUtils.isEmpty(userInfoParam.friendInfo.otheruserid)) {
                        followRequest.unfollowUser(userInfoParam.friendInfo.otheruserid, new HttpCallback2<String>() {

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil2.show("取消关注失败，稍后再试下吧~");
                            }

                            @Override
                            public void onSuccess(String param) {
                                ToastUtil2.show("取消关注~");
                                isFollowed = false;
                                dcbLadyFollowuser.setText("关注");
                                Drawable followIcon = getResources().getDrawable(R.drawable.ic_follow_n);
                                followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(followIcon, null, null, null);
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isEmpty(userInfoParam.friendInfo.otheruserid)) {
                        followRequest.followUser(AccountManager.getInstance().getSummary(), userInfoParam.friendInfo.otheruserid, new HttpCallback2<String>() {
                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil2.show("关注失败，稍后再试下吧~");
                            }

                            @Override
                            public void onSuccess(String param) {
                                ToastUtil2.show(param);
                                isFollowed = true;
                                dcbLadyFollowuser.setText("已关注");
                                Drawable followIcon = getResources().getDrawable(R.drawable.ic_follow_p);
                                followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(followIcon, null, null, null);
                            }
                        });
                    }
                }
                break;
            case R.id.rb_editUserinfo:
                ActivityLauncher.openSetUserInfo(this, true);
                break;
            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(MyselfUserInfoActivity.this, userId, userInfoParam.nickname,exclusiveGiftFlag);
                break;
            case R.id.stv_morehonors:
                IntentNavigator.openHonorsList(MyselfUserInfoActivity.this, userId, userInfoParam.medalsList);
                break;
            case R.id.stv_morepho:
                ActivityLauncher.openMyPhoto(this);
                break;
            case R.id.stv_morethends:
                // Unlike the trend item click, this uses the session user id rather than userId.
                ActivityLauncher.openNewTrends(UserSession.getInstance().getUserid(), this);
                break;
            case R.id.layout_label:
                // onActivityResult acts on result code 110 (and 111 for like labels), not on these
                // request codes.
                intent = new Intent();
                intent.setClass(this, SetUserLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("labeltext", userInfoParam.label);
                bundle.putBoolean("needReturn", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 110);
                break;
            case R.id.layout_likelabel:
                intent = new Intent(this, SetUserLikeLabelActivity2.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("likelabeltext", userInfoParam.likelabel);
                bundle2.putBoolean("needReturn", true);
                intent.putExtras(bundle2);
                startActivityForResult(intent, 111);
                break;
        }
    }

    /**
     * Asks the server to set this user's visibility to the other user ("0" hides, "1" shows). The
     * button and the flag are updated only when the response carries a FriendInfo; a null item is
     * reported as a failure.
     */
    private void toggleVisibility(String isopen) {

        if ("0".equals(isopen)) {//点击了隐身
            userRequest.getFriendInfo(userInfoParam.friendInfo.otheruserid, isopen, new HttpCallback2<FriendInfo>() {
                @Override
                public void onFail(int errCode, String msg) {
                    if (errCode == -1) {
                        ToastUtil2.show("网络请求失败，请检查下您的网络哦~");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }

                @Override
                public void onSuccess(FriendInfo item) {
                    if (item != null) {
                        Drawable stateIcon = getResources().getDrawable(R.drawable.ic_hide_p);
                        stateIcon.setBounds(0, 0, stateIcon.getMinimumWidth(), stateIcon.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(stateIcon, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isVisibleToFriend = false;

                        ToastUtil2.show("隐身成功,你已在她的资料中隐藏~");
                    } else {
                        ToastUtil2.show("隐身失败，稍后再试下吧");
                    }
                }
            });
        } else {
            if (userInfoParam != null && userInfoParam.friendInfo != null) {
                userRequest.getFriendInfo(userInfoParam.friendInfo.otheruserid, isopen, new HttpCallback2<FriendInfo>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        if (errCode == -1) {
                            ToastUtil2.show("网络请求失败，请检查下您的网络哦~");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }

                    @Override
                    public void onSuccess(FriendInfo item) {
                        if (item != null) {
                            Drawable stateIcon = getResources().getDrawable(R.drawable.ic_hide_n);
                            stateIcon.setBounds(0, 0, stateIcon.getMinimumWidth(), stateIcon.getMinimumHeight());
                            dcbMyselfstate.setCompoundDrawables(stateIcon, null, null, null);
                            dcbMyselfstate.setText("已现身");
                            isVisibleToFriend = true;

                            ToastUtil2.show("现身成功,你已在她的资料中显示");
                        } else {
                            ToastUtil2.show("现身失败，稍后再试下吧");
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check is on the result code, so the label screen must finish with 110. The new label
        // is shown locally first and then uploaded, and an empty result is ignored.
        if (resultCode == 110) {//标签返回
            String label = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(label)) {
                userInfoParam.label = label;
                showLabels(label);
                uploadLabel(userInfoParam.label);

            }
        }
        if (resultCode == 111) {//喜欢标签返回
            String label = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(label)) {
                userInfoParam.likelabel = label;
                showLikeLabels(label);
                uploadLikeLabel(userInfoParam.likelabel);
            }
        }

        // Each selected image is uploaded in its own request, using the compressed path when there
        // is one. Every success calls initData, so three photos cause three refreshes. The loading
        // dialog is dismissed as soon as the requests have started, not when they finish.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 108) {
                showLoading("上传照片中");
                List<LocalMedia> mSelectList = PictureSelectorUtil.getSelectedMedia(data);
                if (mSelectList.size() != 0) {
                    for (LocalMedia local_media : mSelectList) {
                        File file;
                        if (local_media.isCompressed()) {// 压缩过则使用压缩后的路径
                            file = FileUtil.getFileByPath(local_media.getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(local_media.getPath());
                        }
                        if (file != null) {
                            userRequest.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                                @Override
                                public void onSuccess(AddPhotoCallbackBean bean) {
                                    initData();
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    Logger.error(msg);
                                    ToastUtil2.show(msg);
                                }
                            });
                        }
                    }
                }
                dismissLoading();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the AccountManager registration made in initView.
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops memo playback when the screen leaves view, then clears image caches through
        // ImageCacheCleaner.
        if (isPlayingMemo) {
            memoPlayer.stop();
        }
        ImageCacheCleaner.clear(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoDeleteEvent event) {
        // Below API 18 the liveness check is skipped. From API 18 on, the event is dropped once
        // the activity is finishing or destroyed. The four handlers below use the same guard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed())) {
            if (event != null) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoUpdateEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed())) {
            if (event != null) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUserInfoEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed())) {
            // This event triggers a refresh only when it carries non-empty content.
            if (event != null && !StringUtils.isEmpty(event.getContent())) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed())) {
            if (event != null) {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendsEvents.AddTrendsEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed())) {
            if (event != null) {
                // A new trend refetches the profile so that the trends list and its count update.
                initData();
            }
        }
    }

    /**
     * Banner page for one cover image. createView inflates the page and keeps its two image views,
     * and bind then fills them for one item. The views are held between the two calls, so bind
     * must follow createView on the same instance.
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
        public void bind(Context context, int position, UserHeadphoBean item) {
            previewView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            // An empty URL loads the default head drawable rather than leaving the recycled image.
            if (!StringUtils.isEmpty(item.getHeadpho())){
                Glide.with(context).load(item.getHeadpho())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(coverView);
            }else{
                Glide.with(context)
                        .load(R.drawable.head_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .into(coverView);
            }
            // A video item opens the player from the preview view. An image item hides the preview
            // and opens a preview of every banner URL, starting at this position.
            if (item.isIsvideo()) {
                previewView.setVisibility(View.VISIBLE);
                previewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(MyselfUserInfoActivity.this,item.getVideourl(),item.getHeadpho());
                    }
                });
            } else {
                previewView.setVisibility(View.GONE);
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URLs are collected at click time from headphoList, so the preview
                        // reflects the most recent bind.
                        List<String> headphoUrls = new ArrayList<>();
                        for (UserHeadphoBean bean : headphoList) {
                            headphoUrls.add(bean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(MyselfUserInfoActivity.this, headphoUrls, position);
                    }
                });
            }
        }
    }

    /**
     * Skips covers with an empty URL. A null or empty coverList gives an empty list, never null.
     */
    private List<UserHeadphoBean> buildHeadphoList(OtherUserInfoReqParam param) {
        List<UserHeadphoBean> headphoList = new ArrayList<>();
        if (param.coverList != null && param.coverList.size() != 0){
            for (SelfCoverlInfo.CoverPho coverPho : param.coverList) {
                if (!StringUtils.isEmpty(coverPho.coverpho)){
                    headphoList.add(new UserHeadphoBean(false, coverPho.coverpho));
                }
            }
        }
        return headphoList;
    }

    /**
     * Photo thumbnail: converurl is used when non-null, otherwise url. The memory cache is skipped
     * but the disk cache is kept.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(PhotoModel bean) {
            if (bean.converurl != null){
                Glide.with(getContext()).load(bean.converurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }else{
                Glide.with(getContext()).load(bean.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }
        }
    }

    /**
     * Trend thumbnail: an islock of "Y" draws the image blurred, otherwise it is drawn as is.
     * converurl takes precedence over url, as in PhotoViewHolder.
     */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(OtherUserInfoTrends param) {
            if (param.islock.equals("Y")) {
                if (param.converurl != null){
                    Glide.with(getContext()).load(param.converurl)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(10, 3))
                            .into(roundimageview);
                }else{
                    Glide.with(getContext()).load(param.url)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(10, 3))
                            .into(roundimageview);
                }
            } else {
                if (param.converurl != null){
                    Glide.with(getContext()).load(param.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.head_default)
                            .into(roundimageview);
                }else{
                    Glide.with(getContext()).load(param.url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.head_default)
                            .into(roundimageview);
                }
            }
        }
    }

    /**
     * Gift cell: the gift image, an optional badge built from giftTagUrl, the name, and the count
     * shown as "x" plus num, so "5" becomes "x5".
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname=(TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum=(RoundButton) findView(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(OtherUserInfoGifts param) {
            if (!StringUtils.isEmpty(param.url)) {
                Glide.with(getContext()).load(param.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }
            //礼物标签
            if (!StringUtils.isEmpty(param.mark) && !param.mark.equals("0")) {
                // The badge URL is giftTagUrl followed by the mark and ".png", so mark "3" gives
                // prefix + "3.png". An empty prefix, an empty mark or a mark of "0" hides the
                // badge.
                String url="";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    url = giftTagUrl + param.mark + ".png";
                }
                if (!StringUtils.isEmpty(url)) {
                    Glide.with(ivNewgift.getContext()).load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);

                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            //礼物名称
            if(!StringUtils.isEmpty(param.name)){
                tvGiftname.setText(param.name);
            }

            //礼物数量
            if(!StringUtils.isEmpty(param.num)){
                rbGiftnum.setText("x"+param.num);
            }
        }
    }

    /**
     * Honor cell showing the owned or unowned image and the honor name.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors param) {
            super.setData(param);
            // An is_own value ending in "1" loads image_owner; anything else loads the plain
            // image.
            if (!StringUtils.isEmpty(param.is_own) && param.is_own.endsWith("1")) {
                Glide.with(getContext()).load(param.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext()).load(param.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
            if(!StringUtils.isEmpty(param.name)){
                tvHonorsname.setText(param.name);
            }
        }
    }

    /**
     * Toggles the voice memo. A tap while playing stops the player and the animation. Otherwise it
     * plays the local copy, or downloads the memo to that path and plays it when the download
     * completes.
     */
    private void playMemoSound() {
        if (!StringUtils.isEmpty(userInfoParam.memoSound)){
            // The local file name is the part after the last /, so ".../memo/abc.amr" is saved as
            // downloadDir + "abc.amr".
            String soundName = userInfoParam.memoSound.substring(userInfoParam.memoSound.lastIndexOf("/") + 1, userInfoParam.memoSound.length());
            memoSoundPath = FileUtil.downloadDir + soundName;
            memoSoundFile = new File(memoSoundPath);
        }

        // memoSoundFile keeps its previous value when memoSound is empty, so an earlier path can
        // still be used here.
        if (memoSoundFile != null) {
            memoPlayer.setCallback(memoPlayListener);
            if (isPlayingMemo) {
                memoPlayer.stop();
                AnimationDrawable anim = (AnimationDrawable) this.ivMemosound.getBackground();
                anim.stop();
            } else {
                try {
                    if (memoSoundFile.exists()) {
                        memoPlayer.play(memoSoundPath, completionListener, errorListener);
                    } else {
                        // After one failed download, no further attempts are made; the failure
                        // toast is shown instead.
                        if (!memoDownloadFailed) {
                            FileDownloader memoDownloader = new FileDownloader(userInfoParam.memoSound, new FileDownloader.DownloadCallback() {

                                @Override
                                public void downloading(int progress) {
                                }

                                @Override
                                public void downloadFailed(int from) {
                                    // A failed download deletes any partial file so that a later
                                    // existence check does not try to play it.
                                    if (memoSoundFile != null && memoSoundFile.exists()) {
                                        memoSoundFile.delete();
                                    }
                                    memoDownloadFailed = true;
                                    ToastUtil.show2(MyselfUserInfoActivity.this, "语音加载失败~");
                                }

                                @Override
                                public void downloadComplete(String path) {
                                    // Plays from the path the downloader reports rather than from
                                    // memoSoundPath.
                                    memoPlayer.play(path, completionListener, errorListener);
                                }

                            }, true);
                            memoDownloader.setSavePath(memoSoundPath);
                            memoDownloader.start();
                        } else {
                            ToastUtil.show2(MyselfUserInfoActivity.this, "语音加载失败~");
                        }

                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download removes the local
                    // file, so the next tap downloads it again unless memoDownloadFailed is set.
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }
                    ToastUtil.show2(MyselfUserInfoActivity.this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * Returns the url of each photo whose iscover is "1", in list order. Null or empty input gives
     * an empty list.
     */
    private List<String> getCoverUrls(List<PhotoModel> photoList) {
        List<String> urls = new ArrayList<>();
        if (photoList != null){
            if (photoList.size() != 0){
                for (PhotoModel photo : photoList){
                    if ("1".equals(photo.iscover)){
                        urls.add(photo.url);
                    }
                }
            }
        }
        return urls;
    }



    /**
     * Passed to every memoPlayer.play call; it stops the player once the clip has finished.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            memoPlayer.stop();
        }
    };

    /**
     * Passed to every memoPlayer.play call. Returning false reports the error as unhandled, and
     * under the MediaPlayer contract a player it is registered on then calls its completion
     * listener.
     */
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Keeps the memo animation and isPlayingMemo in step with the player: preparation starts both,
     * stopping ends both, and a failure changes neither.
     */
    public VoicePlayer.PlayCallback memoPlayListener = new VoicePlayer.PlayCallback() {
        @Override
        public void onPrepared() {
            // ivMemosound's background must be an AnimationDrawable, or this cast throws.
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.start();
            isPlayingMemo = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable anim = (AnimationDrawable) ivMemosound.getBackground();
            anim.stop();
            isPlayingMemo = false;
        }

        @Override
        public void onFailed() {

        }
    };

}
