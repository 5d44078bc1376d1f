/*
 * Shows another user's profile page: a square head-photo banner that slides up under a transparent
 * toolbar as the page scrolls, then sections for photos, trends, short videos, gifts, honors,
 * labels, evaluations and personal details, and a bottom bar for chat, calls, greeting and follow.
 * Profile data arrives as an OtherUserInfoReqParam from the intent, the UserInfoCache, a server
 * request or a UserInfoEvent. Each of these paths stores it in the reqParam field and passes it to
 * bindUserInfo, which fills the sections and sets the followed, blacklisted and reported flags.
 * Click handlers and EventBus subscribers read those flags and reqParam to call the user APIs,
 * open other screens and patch single views. EventBus registration lasts from onCreate to
 * onDestroy, and the memo voice player is stopped on pause, stop and back.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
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
import com.mm.michat.common.widget.CircularCoverView;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.personal.widget.ViewGuardImageview;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlacklistEvent;
import unnamed.UserInfoActionEvent;
import unnamed.ImageCacheCleaner;
import unnamed.TextMarqueeFactory;
import androidx.annotation.RequiresApi;
import unnamed.PhotoClickCallback;
import unnamed.QueryGiftEvent;
import unnamed.DrawableCache;
import unnamed.VoicePlayer;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.GlideImageLoader;
import unnamed.AccountManager;
import unnamed.UserInfoEvent;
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
import unnamed.RecyclerAdapter;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.MicSession;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.HonorUpdateEvent;
import unnamed.FileDownloader;
import unnamed.ToastUtil2;
import unnamed.CallHintDialog;
import androidx.annotation.Nullable;
import unnamed.EventReporter;
import unnamed.NicknameChangedEvent;
import unnamed.GiftSendInfo;

/**
 * 个人主页
 */

public class OtherUserInfoActivity2 extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {
    /**
     * Log tag used by bindUserInfo and PhotoViewHolder.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Status bar height in pixels. beforeCreate reads it from the platform dimension, and initView
     * falls back to 20dp when it is still 0; the toolbar is then made taller and padded by this
     * amount.
     */
    public int statusBarHeight = 0;
    /**
     * Toolbar height in pixels, set to 49dp in initView; onScroll subtracts it from screenHeight
     * to get the scroll limit for the header.
     */
    public float toolbarHeight;
    /**
     * Filled in initView and used by onScroll as the full distance the header can be moved up.
     */
    public float screenHeight;
    /**
     * Extra dp added under the square head photo when sizing the header and content padding. On a
     * 1080 px wide screen at density 3 this gives 1080 + 64 × 3 = 1272 px.
     */
    public int headerPaddingDp = 64;
    public int screenWidth;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherEvaluateinfo;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.content)
    public LinearLayout content;
    /**
     * Placeholder for the first head banner page, taken from a cached file or the default avatar
     * by sex on the first load and reused by later loads of that page.
     */
    public Drawable headDrawable;
    /**
     * Shared by every TrendsViewHolder and never reset, so it keeps the last drawable any holder
     * found.
     */
    public Drawable trendDrawable;
    /**
     * Shared by every PhotoViewHolder in the same way as trendDrawable; it holds the last drawable
     * found.
     */
    public Drawable photoDrawable;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.img_coverview)
    public CircularCoverView img_coverview;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;
    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.layout_shortvideo)
    public LinearLayout layout_shortvideo;
    @BindView(R.id.stv_shortvideo)
    public SuperTextView stv_shortvideo;
    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;
    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    /**
     * The four section adapters are created in initView; bindUserInfo clears and refills them from
     * each new profile.
     */
    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    public RecyclerAdapter<OtherUserInfoTrends> trendsAdapter;
    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;
    public RecyclerAdapter<OtherUserInfoShortVideo> shortVideoAdapter;
    @BindView(R.id.easyrectclerview_shortvideo)
    public EasyRecyclerView easyrectclerview_shortvideo;
    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;
    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherLabelinfo;
    @BindView(R.id.layout_guard)
    public RelativeLayout layout_guard;
    @BindView(R.id.img_guard_head)
    public CircleImageView img_guard_head;
    @BindView(R.id.layout_guard_head)
    public RelativeLayout layout_guard_head;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.layout_pretty)
    public RelativeLayout layout_pretty;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    @BindView(R.id.iv_pretty_img)
    public SVGAImageView iv_pretty_img;
    @BindView(R.id.iv_pretty_bg_img)
    public SVGAImageView iv_pretty_bg_img;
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
    @BindView(R.id.iv_verifyhead_img)
    public ImageView iv_verifyhead_img;
    @BindView(R.id.rl_verifyhead_img)
    public RelativeLayout rl_verifyhead_img;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.tv_married)
    public TextView tvMarried;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.dcb_follow)
    public TextView dcb_follow;
    @BindView(R.id.lv_bottom)
    public ConstraintLayout lvBottom;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    @BindView(R.id.rl_allbottom)
    public RelativeLayout rlAllbottom;
    @BindView(R.id.rl_checkbottom)
    public RelativeLayout rlCheckbottom;
    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;
    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    @BindView(R.id.tv_manplute)
    public TextView tvManplute;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;
    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent;
    @BindView(R.id.marqueeview)
    public MarqueeView marqueeview;
    @BindView(R.id.tv_anchor)
    public TextView tvAnchor;
    @BindView(R.id.ll_anchor)
    public LinearLayout llAnchor;
    @BindView(R.id.ll_match)
    public LinearLayout llMatchmaker;
    @BindView(R.id.tv_match)
    public TextView tv_matchmaker;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;
    /**
     * Dialog data taken from reqParam.authen_metadata when the verify badge is tapped; its confirm
     * listener reads it again to get the page to open.
     */
    private BeanTwoButtonWithImgDialog authenDialog;
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    public RecyclerAdapter<PhotoModel> photoAdapter;
    public TranslateAnimation translateAnimation;
    /**
     * Prefix for gift mark images, read from preferences on each bindUserInfo; GiftsViewHolder
     * appends the mark and ".png" to it.
     */
    public String giftTagUrl = "";
    /**
     * The profile currently on screen. Every bind path stores the new profile here before calling
     * bindUserInfo, and click handlers read from it.
     */
    public OtherUserInfoReqParam reqParam;
    /**
     * Used both to fetch the profile and to upload photos picked in onActivityResult.
     */
    public UserApiClient photoApi = new UserApiClient();
    /**
     * Used for follow, unfollow, block, unblock and for cancelling a report.
     */
    public UserApi2 relationApi = new UserApi2();
    /**
     * Photo list from the last bind; hasPhotoChanged compares it with what the adapter holds.
     */
    private List<PhotoModel> photoList;
    private List<OtherUserInfoTrends> trendsList;
    /**
     * Starts as the intent's "userid" extra; initView replaces it with reqParam.userid when the
     * intent carried a profile object.
     */
    private String userId = "";
    /**
     * Passed to the short-video screen. It stays null until a bind brings at least one video.
     */
    private List<OtherUserInfoShortVideo> shortVideoList = null;
    /**
     * "search" changes the flow in initData; the value is also sent as the request type.
     */
    private String useScene = "";
    /**
     * True when the profile's sex is "2"; it chooses between the two sets of stat views in
     * bindUserInfo.
     */
    private boolean isLady = false;
    /**
     * Mirrors isfollow ("Y") from the last bind and is flipped by follow or unfollow success. The
     * follow button reads it to decide which call to make.
     */
    private boolean isFollowed = false;
    /**
     * Set from isblack ("Y") on bind and changed by block or unblock success; the More menu reads
     * it for its second item.
     */
    private boolean isBlacklisted = false;
    /**
     * Set from cancel_report ("1") on bind; the More menu then offers to withdraw the report
     * instead of filing one.
     */
    private boolean isReported = false;
    private final boolean enabledFlag = false;
    private final boolean flagB = false;
    /**
     * "0" until a profile response or UserInfoEvent carries isexclusivegift; it is passed to the
     * gift list screen.
     */
    public String exclusiveGift = "0";


    /**
     * Shows the head banner only when the list holds more than need entries. An empty list hides
     * the banner and shows a blank ivHeader. A count from 1 up to need leaves both views as they
     * were; for example, with need 1 and a single photo nothing changes.
     */
    private void refreshHeadBanner(int need) {
        if (headphoList.size() > need) {
            headbanner.setPages(headphoList, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else if (headphoList.size() == 0) {
            headbanner.setVisibility(View.GONE);
            ivHeader.setImageResource(0);
            ivHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so every instance shares it. getIntentData resets and reloads it, onDestroy clears
     * it, and attentionHidden keeps this instance's copy.
     */
    public static boolean hideAttention = false;
    /**
     * When true, the pretty ID row is hidden, and video, voice, greeting and follow show the
     * intimacy tip instead of acting.
     */
    private boolean attentionHidden = false;

    /**
     * Linear scan of headphoList; TextUtils.equals also treats two null URLs as equal.
     */
    private boolean hasHeadpho(String url) {
        for (UserHeadphoBean bean : headphoList) {
            if (TextUtils.equals(bean.getHeadpho(), url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Says whether the adapter must be refilled. Before the first bind it is always true. It is
     * also true when either list or adapter is null, when sizes differ, or when any url differs at
     * the same index. It is false only when both lists match url by url, or when an exception is
     * thrown.
     */
    public boolean hasPhotoChanged() {
        try {
            if (!photoListLoaded) {
                return true;
            }
            if (photoList != null && photoAdapter != null) {
                int localSize = photoList.size();
                int currentSize = photoAdapter.getAllData().size();
                if (localSize == currentSize) {
                    for (int i = 0; i < localSize; i++) {
                        PhotoModel localInfo = photoList.get(i);
                        PhotoModel currentInfo = photoAdapter.getItem(i);
                        if (!localInfo.url.equals(currentInfo.url)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same comparison as hasPhotoChanged but for trends. It checks the same photoListLoaded flag,
     * so before the first bind it always reports a change.
     */
    public boolean hasTrendsChanged() {
        try {
            if (!photoListLoaded) {
                return true;
            }
            if (trendsList != null && trendsAdapter != null) {
                int localSize = trendsList.size();
                int currentSize = trendsAdapter.getAllData().size();
                if (localSize == currentSize) {
                    for (int i = 0; i < localSize; i++) {
                        OtherUserInfoTrends localInfo = trendsList.get(i);
                        OtherUserInfoTrends currentInfo = trendsAdapter.getItem(i);
                        if (!localInfo.url.equals(currentInfo.url)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * False until the first bindUserInfo reaches its end; until then both change checks report a
     * change, so the first bind always fills the photo and trends adapters.
     */
    private boolean photoListLoaded = false;

    private void updateScrollAlpha(int totalDy, float maxDy) {
        float alpha = Math.abs(totalDy) / Math.abs(maxDy);
    }

    /**
     * A negative translation moves the header up by exactly totalDy pixels; for example 300 moves
     * it up 300 px.
     */
    private void setHeaderOffset(float totalDy) {
        llHeader.setTranslationY(-totalDy);
    }

    /**
     * Runs before the layout is set. It reads the status bar height so that initView can size the
     * toolbar.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // getIdentifier returns 0 when the dimension is missing; statusBarHeight then stays 0
            // and initView uses its 20dp fallback.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                this.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Moves the header up with the scroll until it reaches maxDy. Example: screenHeight 1080 and
     * toolbarHeight 147 (49dp at density 3) give maxDy 933.
     */
    @Override
    public void onScroll(int l, int totalDy, boolean down) {
        float maxDy = screenHeight - toolbarHeight;
        // With down false and totalDy 500, the toolbar turns transparent and the header moves up
        // 500 px.
        if (!down && totalDy <= maxDy) { 
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent0));
            updateScrollAlpha(totalDy, maxDy);
            setHeaderOffset(totalDy);
        } else if (!down && totalDy > maxDy) { 
            updateScrollAlpha(1, 1);
            setHeaderOffset(screenHeight);
        } else if (down && totalDy > maxDy) { 
        } else if (down && totalDy <= maxDy) {
            // When down is true and totalDy is within the limit, the header follows totalDy again
            // and the back and more icons are reset to their profile images.
            updateScrollAlpha(totalDy, maxDy);
            setHeaderOffset(totalDy);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }
    }

    /**
     * Loads one head banner page. Only the first page, and only on its first bind, uses a drawable
     * cache entry for the URL; later binds of that page reuse headDrawable as placeholder. Every
     * other page uses DATA disk caching and the default avatar for the profile's sex as
     * placeholder. An entry that is null or has an empty URL loads nothing.
     */
    public void loadHeadImage(Context context, ImageView headImage, int position, UserHeadphoBean userHeadphoBean) {
        if (userHeadphoBean == null || StringUtils.isEmpty(userHeadphoBean.getHeadpho())) {
            return;
        }
        try {
            if (position == 0) {
                if (!headImageLoaded) {
                    // A cached file for the head URL serves as an instant placeholder; when it is
                    // missing or unreadable, the default avatar for reqParam.sex is used instead.
                    File dorawableFile = DrawableCache.getInstance().getCachedFile(userHeadphoBean.getHeadpho());
                    if (dorawableFile != null) {
                        this.headDrawable = DrawableCache.getInstance().loadDrawableFromFile(dorawableFile.getPath());
                    }
                    if (this.headDrawable == null) {
                        this.headDrawable = context.getResources().getDrawable(HomeHelper.getInstance().getDefaultAvatar(reqParam.sex));
                    }
                    if (dorawableFile != null) {
                        // With a cached file and no cover URL, the file itself is shown. With a
                        // cover URL, the cover is loaded and the cached head image is the
                        // placeholder.
                        if (StringUtils.isEmpty(coverUrl)) {
                            Glide.with(context).load(dorawableFile).centerCrop().into(headImage);
                        } else {
                            Glide.with(context).load(coverUrl).dontAnimate().skipMemoryCache(false).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(this.headDrawable).into(headImage);
                        }
                    } else {
                        // With no cached file, the head URL is loaded directly over the
                        // placeholder.
                        Glide.with(context).load(userHeadphoBean.getHeadpho()).dontAnimate().skipMemoryCache(false).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(headDrawable)
                                .into(headImage);
                    }
                } else {
                    Glide.with(context).load(userHeadphoBean.getHeadpho()).dontAnimate().centerCrop().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(headDrawable)
                            .into(headImage);
                }
                // Set after the first page-0 load, so later binds skip the cache lookup and reuse
                // headDrawable.
                headImageLoaded = true;
            } else {
                Glide.with(context).load(userHeadphoBean.getHeadpho()).dontAnimate().centerCrop().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(reqParam.sex)).into(headImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserinfo5;
    }

    /**
     * Reads the intent extras. hide_attention is honoured only for viewers who are not system
     * users, and attentionHidden copies the result for this instance.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reset before reading, so a value left by an earlier instance does not carry over when
        // the extra is absent.
        hideAttention = false;
        userId = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        reqParam = getIntent().getParcelableExtra("otheruserinfo");
        hideAttention = getIntent().getBooleanExtra("hide_attention", false);
        if (UserSession.getInstance().isSystemUser()) {
            hideAttention = false;
        }
        attentionHidden = hideAttention;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Chooses where the first profile comes from. With a userId, a UserInfoCache entry is bound at
     * once, and then either the search path or a server request follows. Without one, the intent's
     * profile is used.
     */
    @Override
    public void initData() {
        if (!StringUtils.isEmpty(userId)) {
            OtherUserInfoReqParam cacheParam = UserInfoCache.get(userId);
            if (cacheParam != null) {
                reqParam = cacheParam;
                // In the search scene the cached profile is bound with the forced-refresh flag; in
                // other scenes it is bound without it and the server response rebinds it shortly
                // after.
                if (StringUtils.isEqual("search", useScene)) {
                    bindUserInfo(reqParam, true);
                } else {
                    bindUserInfoDefault(reqParam);
                }
            }
            // A cached profile with notice_data is handed to a SearchEvent and the page closes. In
            // the search scene without such data, no server request is made, so only the cached
            // data, if any, is shown.
            if (StringUtils.isEqual("search", useScene)) {
                if (cacheParam != null && cacheParam.notice_data != null) {
                    EventBus.getDefault().post(new SearchEvent(cacheParam.notice_data, useScene));
                    finish();
                }
            } else {
                requestUserInfo();
            }
        } else {
            // Intent-supplied profile without a userId: notice_data sends it on as a SearchEvent
            // and closes the page; otherwise it is bound as it is, with no request.
            if (reqParam != null) {
                if (reqParam.notice_data != null) {
                    EventBus.getDefault().post(new SearchEvent(reqParam.notice_data, useScene));
                    finish();
                    return;
                }
                bindUserInfoDefault(reqParam);
            }
        }
    }

    /**
     * Sizes the header, toolbar and info cells from the screen width, builds the five horizontal
     * lists, and shows or hides bottom controls from app-wide mode values.
     */
    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initView();
        AccountManager.getInstance().add("userinfo");
        // Without an intent profile, an empty one is created so that later field reads have an
        // object; with one, its userid wins and the head banner is seeded from it.
        if (reqParam == null) {
            reqParam = new OtherUserInfoReqParam();
        } else {
            userId = reqParam.userid;
            initHeadImage();
        }
        setImmersive(getResources().getColor(R.color.transparent30), false);
        toolbarHeight = DensityUtil.dp2px(this, 49);
        screenHeight = DensityUtil.getScreenWidth(this);
        screenWidth = DensityUtil.getScreenWidth(this);
        // Example: statusBarHeight 72 and toolbarHeight 147 give a 219 px toolbar with 72 px top
        // padding, so its icons sit below the status bar.
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams toolbarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            LinearLayout.LayoutParams toolbarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // Example: screenWidth 1080 at density 3 gives 1080 + 192 = 1272 px. This becomes the
        // content's top padding and the header height, with the banner and fallback image square
        // at 1080 × 1080.
        int tempWidth = screenWidth + DensityUtil.dp2px(this, headerPaddingDp);
        llContent.setPadding(0, tempWidth, 0, DensityUtil.dp2px(this, 5));
        RelativeLayout.LayoutParams paramNummberBanner = new RelativeLayout.LayoutParams(screenWidth, tempWidth);
        llHeader.setLayoutParams(paramNummberBanner);
        RelativeLayout.LayoutParams kanBanmer = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        headbanner.setLayoutParams(kanBanmer);
        RelativeLayout.LayoutParams nohneview = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        ivHeader.setLayoutParams(nohneview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, DensityUtil.dp2px(this, 80));
        // The 80dp guard strip overlaps the bottom 40dp of the square photo; with 1080 px width at
        // density 3 its top margin is 1080 − 120 = 960.
        layoutParams.topMargin = screenWidth - DensityUtil.dp2px(this, 40);
        layout_guard.setLayoutParams(layoutParams);
        // Each info cell takes half of the width left after 24dp of margins; 1080 px at density 3
        // gives (1080 − 72) / 2 = 504 px.
        int width = (screenWidth -  DensityUtil.dp2px(MiChatApplication.getInstance(), 24)) / 2;
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        osvContent.setOnScrollListener(this);

        // Each of the five lists below scrolls horizontally with 8dp between items.
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        photoAdapter = new RecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                OtherUserInfoActivity2.PhotoViewHolder photoViewHolder = new OtherUserInfoActivity2.PhotoViewHolder(parent);
                // Photo taps go to photoClickListener, which finds the tapped photo's index and
                // opens the zoom preview.
                photoViewHolder.setClickListener(photoClickListener);
                return photoViewHolder;
            }
        };
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        trendsAdapter = new RecyclerAdapter<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity2.TrendsViewHolder(parent);
            }
        };
        // The tapped position is ignored; any trend tap opens the user's full trends page.
        trendsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openNewTrends(userId, OtherUserInfoActivity2.this);
            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        easyrectclerview_shortvideo.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerview_shortvideo.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        shortVideoAdapter = new RecyclerAdapter<OtherUserInfoShortVideo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity2.ShortVideoViewHolder(parent);
            }
        };
        // Any tap opens the short-video screen with the whole list from the last bind.
        shortVideoAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserShortVideos(OtherUserInfoActivity2.this, userId, shortVideoList);
            }
        });
        easyrectclerview_shortvideo.setAdapter(shortVideoAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity2.GiftsViewHolder(parent);
            }
        };
        // Any gift tap opens the gift list with the user's nickname and the exclusiveGift value.
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(OtherUserInfoActivity2.this, userId, reqParam.nickname, exclusiveGift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserInfoActivity2.HonorsViewHolder(parent);
            }
        };
        // Any honor tap opens the honors list with the medals from reqParam.
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(OtherUserInfoActivity2.this, userId, reqParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
        EventReporter.getInstance().reportClickGuard(false);
        // Start time for the stay-time report sent in onDestroy.
        enterTime = SystemClock.uptimeMillis();
        // "1" hides only the video button. "2" hides the whole bottom bar, gifts, honors, price
        // and response rate and shows the single chat bar. Any other value shows both the video
        // button and the bottom bar.
        if (MiChatApplication.lastId.equals("1")) {
            btvVideo.setVisibility(View.GONE);
            lvBottom.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.lastId.equals("2")) {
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
        // Young-mode value "1" hides the whole bottom area; "2" and any other value show it.
        String modeType = new PrefsStore("common").getString("is_young_mode", "0");
        if (modeType.equals("1")) {
            rlAllbottom.setVisibility(View.GONE);
        } else if (modeType.equals("2")) {
            rlAllbottom.setVisibility(View.VISIBLE);
        } else {
            rlAllbottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Withdraws this user's report. Success clears isReported so the More menu offers reporting
     * again; failure keeps it set. An error code of -1 shows a network toast, any other code the
     * server message.
     */
    public void cancelReport() {
        new UserApi2().cancelReport(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int err, String errMsg) {
                isReported = true;
                if (err == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(errMsg);
                }
            }
        });
    }

    /**
     * Blocks the user through relationApi.getUserData. Success posts a BlacklistEvent with true
     * and sets isBlacklisted so the More menu then offers unblocking. Failure shows a network
     * toast for code -1, otherwise the server message.
     */
    public void blockUser() {
        relationApi.getUserData(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new BlacklistEvent(userId, true));
                isBlacklisted = true;
                ToastUtil.show2(OtherUserInfoActivity2.this, "拉黑成功~");
            }

            @Override
            public void onFail(int err, String errMsg) {
                if (err == -1) {
                    ToastUtil.show2(OtherUserInfoActivity2.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.show2(OtherUserInfoActivity2.this, errMsg);
                }
            }
        });
    }

    /**
     * Binds with the flag off, so photos refill only when changed, the memo voice does not
     * auto-play and the personal SVGA is not scheduled.
     */
    public void bindUserInfoDefault(final OtherUserInfoReqParam reqParam) {
        bindUserInfo(reqParam, false);
    }

    /**
     * Fills every section of the page from one profile. The parameter shadows the field; the lines
     * that read this.reqParam get the same object, because each caller stores the profile in the
     * field first. isOpenYinxianvideo forces the photo refill, allows memo voice auto-play and
     * schedules the personal SVGA.
     */
    public void bindUserInfo(final OtherUserInfoReqParam reqParam, boolean isOpenYinxianvideo) {
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        // sex "2" marks the profile as a lady's; any other value, the man's layout.
        if (reqParam.sex.equals("2")) {
            isLady = true;
        } else {
            isLady = false;
        }
        // Builds the head photo list from covers. Without a cover URL, each non-empty cover
        // replaces the list, so only the last one remains; with a cover URL, covers are appended,
        // skipping one equal to it or already listed. An empty first cover clears the list and stops the loop.
        if (reqParam.coverList != null) {
            int total = reqParam.coverList.size();
            if (total > 0) {
                for (int index = 0; index < total; index++) {
                    SelfCoverlInfo.CoverPho item = reqParam.coverList.get(index);
                    if (!StringUtils.isEmpty(item.coverpho)) {
                        if (!StringUtils.isEmpty(coverUrl)) {
                            if (!item.coverpho.equals(coverUrl) && !hasHeadpho(item.coverpho)) {
                                // Covers already in the list are skipped, so repeated binds with a
                                // cover URL do not add the same photos again.
                                headphoList.add(new UserHeadphoBean(false, item.coverpho));
                            }
                        } else {
                            headphoList.clear();
                            headphoList.add(new UserHeadphoBean(false, item.coverpho));
                        }
                    } else if (index == 0) {
                        headphoList.clear();
                        break;
                    }
                }
            } else {
                headphoList.clear();
            }
        }

        // With a cover URL, the banner needs at least two photos to appear. Without one, a single
        // photo is enough. Below that, refreshHeadBanner either hides it on an empty list or
        // leaves it as it is.
        if (!StringUtils.isEmpty(coverUrl)) {
            refreshHeadBanner(1);
        } else {
            refreshHeadBanner(0);
        }

        // The verify badge appears only for is_show_verify "1"; tapping it opens a two-button
        // dialog built from authen_metadata.
        if (TextUtils.equals("1", this.reqParam.is_show_verify)) {
            rl_verifyhead_img.setVisibility(View.VISIBLE);
            rl_verifyhead_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserInfoReqParam currentParam = OtherUserInfoActivity2.this.reqParam;
                    if (currentParam != null && currentParam.authen_metadata != null) {
                        try {
                            // The dialog object from the profile is changed in place: its image,
                            // its state (verify as an int, 0 if it does not parse) and which
                            // buttons are shown.
                            authenDialog = currentParam.authen_metadata;
                            authenDialog.imgurl = OtherUserInfoActivity2.this.reqParam.headpho;
                            authenDialog.state = StringUtils.toInt(OtherUserInfoActivity2.this.reqParam.verify, 0);
                            authenDialog.showLeftBtn = !TextUtils.isEmpty(authenDialog.rightTag);
                            authenDialog.showRightBtn = true;
                            authenDialog.isCancel = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ActivityLauncher.showTwoButtonDialog(OtherUserInfoActivity2.this, authenDialog,
                                TextUtils.isEmpty(authenDialog.rightTag) ? null : new CommonDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirm does nothing until the viewer has a bound phone;
                                        // hasPhone is passed the bind-mobile route to use. After
                                        // that, it opens gotourl when it is non-empty.
                                        if (!UserSession.getInstance().hasPhone(OtherUserInfoActivity2.this, "in://bindmobile?type=truthhead")) {
                                            return;
                                        }
                                        if (authenDialog == null || TextUtils.isEmpty(authenDialog.gotourl)) return;
                                        ActivityLauncher.openWebPage("", "", authenDialog.gotourl, OtherUserInfoActivity2.this, "");
                                    }
                                });
                    }
                }
            });
        } else {
            rl_verifyhead_img.setVisibility(View.GONE);
        }
        // 展示靓号/勋章图标
        ArrayList<String> prettyList = reqParam.pretty_list;
        // The pretty or honor icon URLs fill the nine fixed icon slots under the name.
        if (prettyList != null) {
            loadHonorImages(prettyList);
        }
        photoList = reqParam.photosList;
        // The album shows only when the list exists and photoscount is present and not "0"; its
        // header shows that count.
        if (photoList != null && reqParam.photoscount != null && !TextUtils.equals("0", reqParam.photoscount)) {
            layoutPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftText("相册 (" + reqParam.photoscount + ")");
            // A forced bind always refills the adapter; otherwise it refills only when
            // hasPhotoChanged finds a difference, which saves reloading images on a
            // cache-then-server double bind.
            if (photoAdapter != null && (isOpenYinxianvideo || hasPhotoChanged())) {
                Log.i(tag, "isNeedUpdatePhoto");
                photoAdapter.clear();
                photoAdapter.addAll(photoList);
            }
        } else {
            layoutPhoto.setVisibility(View.GONE);
        }

        trendsList = reqParam.trendsList;
        // The trends section is shown only when the trends list has items.
        if (trendsList != null && trendsList.size() > 0) {
            layoutTrends.setVisibility(View.VISIBLE);
            // The header count comes from trendscount, not from the list size.
            stvMorethends.setLeftText("动态 (" + reqParam.trendscount + ")");
            if (trendsAdapter != null && hasTrendsChanged()) {
                Log.i(tag, "isNeedUpdateTrends");
                trendsAdapter.clear();
                if(reqParam.trendsList != null) {
                    trendsAdapter.addAll(reqParam.trendsList);
                }
            }
        } else {
            layoutTrends.setVisibility(View.GONE);
        }
        // Short videos have no change check; the adapter is cleared and refilled on every bind
        // that has videos.
        List<OtherUserInfoShortVideo> videoList = reqParam.shortVideoList;
        if (videoList != null && videoList.size() > 0) {
            layout_shortvideo.setVisibility(View.VISIBLE);
            stv_shortvideo.setLeftText("短视频 (" + reqParam.shortvideocount + ")");
            shortVideoList = reqParam.shortVideoList;
            if (shortVideoAdapter != null) {
                shortVideoAdapter.clear();
                shortVideoAdapter.addAll(reqParam.shortVideoList);
            }
        } else {
            layout_shortvideo.setVisibility(View.GONE);
        }
        // gifthide "1" hides the whole gift section. Otherwise the section stays visible, but with
        // no list or a count of "0" only the list view is hidden.
        if (TextUtils.equals("1", reqParam.gifthide)) {
            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.VISIBLE);
            if (reqParam.giftsList != null && !reqParam.giftscount.equals("0")) {
                if (giftsAdapter != null) {
                    giftsAdapter.clear();
                    if (reqParam.giftsList != null) {
                        giftsAdapter.addAll(reqParam.giftsList);
                    }
                }
                // A server gift_title replaces the default label; either way the giftscount
                // follows in brackets.
                if (!TextUtils.isEmpty(reqParam.gift_title)) {
                    if (stvMoregifts != null)
                        stvMoregifts.setLeftText(reqParam.gift_title + " (" + reqParam.giftscount + ")");
                } else {
                    if (stvMoregifts != null)
                        stvMoregifts.setLeftText("礼物 (" + reqParam.giftscount + ")");
                }
            } else {
                if (easyrectclerviewGift != null) {
                    easyrectclerviewGift.setVisibility(View.GONE);
                }
            }
        }
        // Honors show when the list exists and medalscount is not "0"; the header count uses
        // medalsusercount.
        if (reqParam.medalsList != null && !reqParam.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);

            if (honorsAdapter != null) {
                honorsAdapter.clear();
                honorsAdapter.addAll(reqParam.medalsList);
            }
            if (!TextUtils.isEmpty(reqParam.medal_title)) {
                if (stvMorehonors != null)
                    stvMorehonors.setLeftText(reqParam.medal_title + " (" + reqParam.medalsusercount + ")");
            } else {
                stvMorehonors.setLeftText("成就 (" + reqParam.medalsusercount + ")");
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }
        // From here on, hasPhotoChanged and hasTrendsChanged compare real contents.
        photoListLoaded = true;
        // Each VIP colour "Y" shows its badge. Nothing here hides a badge, so one shown by an
        // earlier bind stays visible.
        if (reqParam.vipInfo != null) {
            if (!StringUtils.isEmpty(reqParam.vipInfo.yellow)) {
                if (reqParam.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.blue)) {
                if (reqParam.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.purple)) {
                if (reqParam.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.red)) {
                if (reqParam.vipInfo.red.equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                }
            }
        }
        // One guard shows as a single round image with the marquee hidden. Several guards become
        // one ViewGuardImageview each, which scroll in the marquee in place of the single image.
        List<String> guardHeadphoList = reqParam.guard_headpho;
        if (guardHeadphoList != null) {
            int total = guardHeadphoList.size();
            if (total > 0) {
                if (total == 1) {
                    try {
                        Glide.with(this).asBitmap().load(reqParam.guard_headpho.get(0)).skipMemoryCache(false).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).priority(Priority.HIGH).into(img_guard_head);
                    } catch (Exception e) {
                    }
                    try {
                        marqueeview.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        List<View> views = new ArrayList<>();
                        for (int index = 0; index < total; index++) {
                            try {
                                ViewGuardImageview imageview = new ViewGuardImageview(this);
                                imageview.setView(reqParam.guard_headpho.get(index));
                                views.add(imageview);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The loop stops at the first view that fails to build; the views
                                // already built are still shown.
                                break;
                            }
                        }
                        if (views.size() > 0) {
                            img_guard_head.setVisibility(View.GONE);
                            marqueeview.startWithViews(views, true);
                            marqueeview.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // is_msg_top is written to the local conversation table, and it is cached only when that
        // update reports a nonzero result.
        if (!StringUtils.isEmpty(reqParam.is_msg_top)) {
            if (ConversionDao.updateTop(userId, StringUtils.toInt(reqParam.is_msg_top)) != 0) {
                UserInfoCache.saveMsgTop(userId, reqParam.is_msg_top);
            }
        }
        // Old labels are removed before new ones are added, so a second bind does not duplicate
        // them.
        if (!StringUtils.isEmpty(reqParam.label)) {
            if (otherLabelinfo.getChildCount() > 0) {
                otherLabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // The regex "[|]" splits on a literal pipe, so "a|b|c" gives three labels.
            String[] labels = reqParam.label.split("[|]");
            if (labels.length > 0) {
                List<String> arrayList = Arrays.asList(labels);
                List<String> arrayLabels = new ArrayList<>(arrayList);
                for (String labelName : arrayLabels) {
                    LabelTextviewForUserinfo labelTextview = new LabelTextviewForUserinfo(OtherUserInfoActivity2.this);
                    labelTextview.setText(labelName);
                    otherLabelinfo.addView(labelTextview);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }
        // Each evaluation shows as "name(num)", for example a name with num 3 shows as "name(3)".
        List<OtherUserEvalInfo> evalList = reqParam.evalList;
        if (evalList != null && evalList.size() > 0) {
            otherEvaluateinfo.removeAllViews();
            layoutEvaluateinfo.setVisibility(View.VISIBLE);
            for (OtherUserEvalInfo evalInfo : reqParam.evalList) {
                LabelTextviewForUserinfo labelTextview = new LabelTextviewForUserinfo(OtherUserInfoActivity2.this);
                labelTextview.setText(evalInfo.name + "(" + evalInfo.num + ")");
                otherEvaluateinfo.addView(labelTextview);
            }
        } else {
            layoutEvaluateinfo.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(reqParam.friendtitle)) {
            tvFriendtitle.setText("（" + reqParam.friendtitle + "关系）");
        }
        if (!StringUtils.isEmpty(reqParam.friendly)) {
            tvFriend.setText("亲密度:“" + reqParam.friendly + "”");
        }
        if (!StringUtils.isEmpty(reqParam.nickname)) {
            tvNickname.setText(reqParam.nickname);
        }
        // Height shows with a "CM" suffix, for example "身高:170CM" for "170"; an empty value hides
        // the chip.
        if (reqParam.height != null && !StringUtils.isEmpty(reqParam.height)) {
            rbHeigh.setText("身高:" + reqParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        // The pretty ID row needs both attention not hidden and a non-empty usernum.
        if (!attentionHidden) {
            if (reqParam.usernum != null && !StringUtils.isEmpty(reqParam.usernum)) {
                layout_pretty.setVisibility(View.VISIBLE);
                // Only colours written with a leading "#" are passed to Color.parseColor.
                if (!TextUtils.isEmpty(reqParam.pretty_text_color) && reqParam.pretty_text_color.startsWith("#")) {
                    rbID.setTextColor(Color.parseColor(reqParam.pretty_text_color));
                }
                // With a pretty image, the number is shown as it is over the image or SVGA;
                // without one, a plain background is used and "ID:" is prefixed.
                if (!TextUtils.isEmpty(reqParam.pretty_url)) {
                    rbID.setText(reqParam.usernum);
                    HomeHelper.getInstance().loadImageOrSvga(this, reqParam.pretty_url, iv_pretty_img);
                    if (reqParam.pretty_url.endsWith("svga")) {
                        // For SVGA files, the image is made square, sized to the row's measured
                        // height on the first pre-draw; the listener then removes itself and lets
                        // drawing go on.
                        layout_pretty.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {

                                    @Override
                                    public boolean onPreDraw() {
                                        layout_pretty.getViewTreeObserver().removeOnPreDrawListener(this);
                                        int measuredHeight = layout_pretty.getMeasuredHeight();
                                        LinearLayout.LayoutParams parprams = new LinearLayout.LayoutParams(measuredHeight, measuredHeight);
                                        iv_pretty_img.setLayoutParams(parprams);
                                        return true;
                                    }
                                });
                    }
                    if (!TextUtils.isEmpty(reqParam.pretty_bg_url)) {
                        HomeHelper.getInstance().loadImageOrSvga(this, reqParam.pretty_bg_url, iv_pretty_bg_img);
                    }
                } else {
                    layout_pretty.setBackgroundResource(R.drawable.bg_userinfo_prettyid);
                    if (!StringUtils.isEmpty(reqParam.usernum)) {
                        rbID.setText("ID:" + reqParam.usernum);
                    }
                }
            } else {
                layout_pretty.setVisibility(View.GONE);
            }
        } else {
            layout_pretty.setVisibility(View.GONE);
        }

        // An empty memo text gets a fixed default line.
        if (!StringUtils.isEmpty(reqParam.memotext)) {
            tvMemotext.setText(reqParam.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }
        if (reqParam.birthday != null && !StringUtils.isEmpty(reqParam.birthday)) {
            tvBirthday.setText(reqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }
        // The interest cell is always hidden.
        llInterest.setVisibility(View.GONE);
        // The area is cut after its first 市 character: "X省Y市Z区" shows "X省Y市". An area without that
        // character is shown in full.
        if (!StringUtils.isEmpty(reqParam.area)) {
            String city = null;
            if (reqParam.area.contains("市")) {
                city = reqParam.area.substring(0, reqParam.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(reqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
        if (reqParam.work != null && !StringUtils.isEmpty(reqParam.work)) {
            tvWork.setText(reqParam.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Codes 1 and 3 both show single, 2 married and 4 in a relationship. Other non-empty codes
        // leave the previous text; an empty value shows the private label.
        if (!StringUtils.isEmpty(reqParam.married)) {
            if ("1".equals(reqParam.married)) {
                tvMarried.setText("单身");
            } else if ("2".equals(reqParam.married)) {
                tvMarried.setText("已婚");
            } else if ("3".equals(reqParam.married)) {
                tvMarried.setText("单身");
            } else if ("4".equals(reqParam.married)) {
                tvMarried.setText("恋爱中");
            }
        } else {
            tvMarried.setText("保密");
        }
        // For system users the follow button acts as a ban toggle, labelled by status "2" (banned)
        // or not. Other viewers see followed or follow from isfollow "Y".
        if (!StringUtils.isEmpty(reqParam.isfollow)) {
            if (reqParam.isfollow.equals("Y")) {
                isFollowed = true;
                if (UserSession.getInstance().isSystemUser()) {
                    if (this.reqParam.status.equals("2")) {
                        dcb_follow.setText("解禁该用户");
                    } else {
                        dcb_follow.setText("禁用该用户");
                    }
                } else {
                    dcb_follow.setText("已关注");
                }
            } else {
                isFollowed = false;
                if (UserSession.getInstance().isSystemUser()) {
                    if (this.reqParam.status.equals("2")) {
                        dcb_follow.setText("解禁该用户");
                    } else {
                        dcb_follow.setText("禁用该用户");
                    }
                } else {
                    dcb_follow.setText("关注");
                }
            }
        } else {
            isFollowed = false;
            if (UserSession.getInstance().isSystemUser()) {
                if (this.reqParam.status.equals("2")) {
                    dcb_follow.setText("解禁该用户");
                } else {
                    dcb_follow.setText("禁用该用户");
                }
            } else {
                dcb_follow.setText("关注");
            }
        }
        //我是否举报过他
        if (!StringUtils.isEmpty(reqParam.cancel_report) && reqParam.cancel_report.equals("1")) {
            isReported = true;
        } else {
            isReported = false;
        }
        // isblack "Y" marks the user as blacklisted; anything else, including an empty value,
        // clears the flag.
        if (!StringUtils.isEmpty(reqParam.isblack)) {
            if (reqParam.isblack.equals("Y")) {
                isBlacklisted = true;
            } else {
                isBlacklisted = false;
            }
        } else {
            isBlacklisted = false;
        }
        // The memo voice row shows whenever there is a memoSound. On a forced bind it is clicked
        // for the viewer when the AUTO_MEMOSOUND preference (default true) allows it.
        if (!StringUtils.isEmpty(reqParam.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);
            if (isOpenYinxianvideo) {
                if (new PrefsStore("common").getBoolean("AUTO_MEMOSOUND", true)) {
                    rlMemosound.performClick();
                }
            }
        } else {
            rlMemosound.setVisibility(View.GONE);
        }

        // Both branches size the banner, the fallback image and the guard strip in the same way.
        // The header is the tall screenWidth + 64dp only when friendInfo is present, and
        // screenWidth square otherwise, while the content padding is the tall value in both.
        if (reqParam.friendInfo != null) {
            int tempLayoutHeaderWidth = screenWidth + DensityUtil.dp2px(this, headerPaddingDp);
            llContent.setPadding(0, tempLayoutHeaderWidth, 0, DensityUtil.dp2px(this, 5));
            RelativeLayout.LayoutParams paramLayoutHeader = new RelativeLayout.LayoutParams(screenWidth, tempLayoutHeaderWidth);
            llHeader.setLayoutParams(paramLayoutHeader);

            RelativeLayout.LayoutParams paramBanner = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(paramBanner);
            RelativeLayout.LayoutParams paramImage = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(paramImage);
            RelativeLayout.LayoutParams paramsGuard = new RelativeLayout.LayoutParams(screenWidth, DensityUtil.dp2px(this, 80));
            paramsGuard.topMargin = screenWidth - DensityUtil.dp2px(this, 40);
            layout_guard.setLayoutParams(paramsGuard);
        } else {
            int tempLayoutHeaderWidth = screenWidth+DensityUtil.dp2px(this, headerPaddingDp);
            llContent.setPadding(0, tempLayoutHeaderWidth, 0, DensityUtil.dp2px(this, 5));
            RelativeLayout.LayoutParams paramLayoutHeader = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(paramLayoutHeader);

            RelativeLayout.LayoutParams paramBanner = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(paramBanner);
            RelativeLayout.LayoutParams paramImage = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(paramImage);
            RelativeLayout.LayoutParams paramsGuard = new RelativeLayout.LayoutParams(screenWidth, DensityUtil.dp2px(this, 80));
            paramsGuard.topMargin = screenWidth - DensityUtil.dp2px(this, 40);
            layout_guard.setLayoutParams(paramsGuard);
        }
        // Without a sex value, the role labels and both stat layouts are left untouched.
        if (reqParam.sex != null) {
            HomeHelper.getInstance().showRoleLabels(reqParam.anchor_type, reqParam.sex.equals("2"), llAnchor, tvAnchor, llMatchmaker, tv_matchmaker);
            // 用户信息处理
            if (!isLady) {
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.GONE);
                // An age of "0" or null leaves the age chip's previous text.
                if (reqParam.age != null && !reqParam.age.equals("0")) {
                    rbManAge.setText(reqParam.age);
                }
                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvMancharm.setText(reqParam.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(reqParam.plutevalue)) {
                    tvManplute.setText(reqParam.plutevalue);
                } else {
                    tvManplute.setText("***");
                }
            } else {
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                StringUtils.setVerifyLabel(this, this.reqParam.verify_name, this.reqParam.verify_color, rbLadyverify);

                if (reqParam.age != null && !reqParam.age.equals("0")) {
                    rbLadyAge.setText(reqParam.age);
                }
                // Zero or missing prices use INVISIBLE rather than GONE, so the price row keeps
                // its layout.
                if (!StringUtils.isEmpty(reqParam.videoprice) && !reqParam.videoprice.equals("0")) {
                    tvVideoprice.setText(reqParam.videoprice + " " + reqParam.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(reqParam.soundprice) && !reqParam.soundprice.equals("0")) {
                    tvSoundprice.setText(reqParam.soundprice + " " + reqParam.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvLadycharm.setText(reqParam.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(reqParam.responseRate)) {
                    // responseRate is a fraction: "0.856" becomes Math.round(85.6) = 86, shown as
                    // "86%".
                    tvLadyresponseRate.setText(Math.round(StringUtils.toFloat(reqParam.responseRate) * 100) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }

                // A missing or zero assessment shows "0.0" and hides its cell, again keeping its
                // space.
                if (!StringUtils.isEmpty(reqParam.assess) && !reqParam.assess.equals("0")) {
                    tvLadyassess.setText(reqParam.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Report notices are passed on unless verify is "4"; showWarnMarquee also hides them for
        // blacklisted users.
        if (!TextUtils.equals(reqParam.verify, "4")) {
            if (reqParam.report_notice != null) {
                showWarnMarquee(TextUtils.equals(reqParam.isblack, "Y"), reqParam.report_notice);
            }
        }

        // After 2 s the personal SVGA plays, but only if the page has not been paused since and
        // the URL starts with "http".
        if (isOpenYinxianvideo) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activityPaused && !TextUtils.isEmpty(reqParam.personal_svgurl) && reqParam.personal_svgurl.startsWith("http")) {
                        GlideImageLoader.displaySvga(OtherUserInfoActivity2.this, reqParam.personal_svgurl, iv_svg);
                        iv_svg.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Only request 108 with RESULT_OK is handled. Each picked image is uploaded with the
     * compressed file preferred over the original; a failed upload is logged and toasted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108: {
                    showLoading("上传照片中");
                    List<LocalMedia> mLocalMediaList = PictureSelectorUtil.getSelectedMedia(data);
                    if (mLocalMediaList.size() != 0) {
                        for (LocalMedia mMedia : mLocalMediaList) {
                            File originPic = null;
                            if (mMedia.isCompressed()) {
                                originPic = FileUtil.toFile(mMedia.getCompressPath());
                            } else {
                                originPic = FileUtil.toFile(mMedia.getPath());
                            }
                            if (originPic != null) {
                                String no = "N";
                                photoApi.uploadPhoto(no, originPic, new HttpCallback2<AddPhotoCallbackBean>() {
                                    @Override
                                    public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                    }

                                    @Override
                                    public void onFail(int err, String errMsg) {
                                        Logger.error(errMsg);
                                        ToastUtil.show2(OtherUserInfoActivity2.this, errMsg);
                                    }
                                });
                            }
                        }
                        dismissLoading();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Fetches the full profile for userId and rebinds it with the forced flag. The "Y" fields ask
     * the server to include the photo, trend, honor, gift and evaluation headers. An exception
     * while building the call is printed and swallowed.
     */
    private void requestUserInfo() {
        try {
            reqParam.userid = userId;
            reqParam.getphotoheader = "Y";
            reqParam.gettrendheader = "Y";
            reqParam.gethonorheader = "Y";
            reqParam.getgiftheader = "Y";
            reqParam.getevalheader = "Y";
            reqParam.type = "" + useScene;
            reqParam.indexFrom = 1;
            reqParam.is_shop_mall = "1";
            photoApi.getOtherUserInfo(reqParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam userInfoReqParam) {
                    // The response replaces the field before binding, so handlers that read
                    // reqParam see the new data.
                    reqParam = userInfoReqParam;
                    bindUserInfo(userInfoReqParam, true);
                    String isexclusivegift = userInfoReqParam.isexclusivegift;
                    if (isexclusivegift != null) {
                        exclusiveGift = isexclusivegift;
                    }
                }

                @Override
                public void onFail(int err, String errMsg) {
                    if (err == -1) {
                        ToastUtil.show2(OtherUserInfoActivity2.this, "网络连接失败，请检查你的网络~");
                    } else {
                        ToastUtil.show2(OtherUserInfoActivity2.this, errMsg);
                    }
                    Logger.error(errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an outgoing call: 1000 from the video button, 1001 from the voice button. Any other
     * type does nothing.
     */
    private void sendCallRequest(int type) {
        if (type == 1001) {
            SendCallCustomParam custom = new SendCallCustomParam();
            custom.userid = reqParam.userid;
            custom.sex = reqParam.sex;
            custom.headpho = reqParam.headpho;
            custom.plutevalue = reqParam.plutevalue;
            custom.charmvalue = reqParam.charmvalue;
            custom.nickname = reqParam.nickname;
            CallLauncher.startCallSimple(OtherUserInfoActivity2.this, 1001, custom.userid, "userinfo", "", custom.nickname, custom.headpho);
        } else if (type == 1000) {
            SendCallCustomParam custom = new SendCallCustomParam();
            custom.userid = reqParam.userid;
            custom.sex = reqParam.sex;
            custom.headpho = reqParam.headpho;
            custom.plutevalue = reqParam.plutevalue;
            custom.charmvalue = reqParam.charmvalue;
            custom.nickname = reqParam.nickname;
            CallLauncher.startCallSimple(OtherUserInfoActivity2.this, 1000, custom.userid, "userinfo", "", custom.nickname, custom.headpho);
        }
    }

    private File memoSoundFile;
    private List<String> getCoverUrls(List<PhotoModel> photoList) {
        List<String> urls = new ArrayList<>();
        if (photoList == null || photoList.size() == 0) {
            return urls;
        }
        for (PhotoModel album : photoList) {
            if ("1".equals(album.iscover)) {
                urls.add(album.url);
            }
        }
        return urls;
    }

    /**
     * Re-fetches the profile after the delay, on the looper of the thread that called it.
     */
    private void postRefreshDelayed(int milliseconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestUserInfo();
            }
        }, milliseconds);
    }

    private String memoSoundPath;

    /**
     * Toggles the memo voice. It resolves a local cache path from the URL, stops playback if
     * playing, else plays the cached file or downloads it first. Stopping saves AUTO_MEMOSOUND
     * false and starting saves true, so the viewer's last choice controls auto-play on later
     * visits.
     */
    private void playMemoSound() {
        if (!StringUtils.isEmpty(reqParam.memoSound)) {
            String memoSound = reqParam.memoSound;
            // The cache file name is the URL's last path segment: ".../dir/v1.amr" becomes
            // AUDIO_CACHE_DIR + "v1.amr".
            String path = memoSound.substring(memoSound.lastIndexOf("/") + 1, reqParam.memoSound.length());
            memoSoundPath = FileUtil.AUDIO_CACHE_DIR + path;
            memoSoundFile = new File(memoSoundPath);
        }
        // No memoSound on this profile and no file from an earlier call means there is nothing to
        // play.
        if (memoSoundFile == null) {
            return;
        }
        memoSoundPlayer.setCallback(memoSoundCallback);
        if (memoSoundPlaying) {
            memoSoundPlayer.stop();
            // The background frame animation is stopped and reset to its first frame so the icon
            // shows the idle image.
            AnimationDrawable frameAnimation = (AnimationDrawable) ivMemosound.getBackground();
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
            new PrefsStore("common").putBoolean("AUTO_MEMOSOUND", false);
        } else {
            new PrefsStore("common").putBoolean("AUTO_MEMOSOUND", true);
            try {
                if (memoSoundFile.exists()) {
                    memoSoundPlayer.play(memoSoundPath, memoCompletionListener, memoErrorListener);
                } else {
                    // The download is tried only until it fails once; after that each tap shows
                    // the failure toast without retrying.
                    if (!memoDownloadFailed) {
                        FileDownloader task = new FileDownloader(reqParam.memoSound, new FileDownloader.DownloadCallback() {
                            @Override
                            public void downloadComplete(String path) {
                                memoSoundPlayer.play(path, memoCompletionListener, memoErrorListener);
                            }

                            @Override
                            public void downloading(int progress) {
                            }

                            @Override
                            public void downloadFailed(int code) {
                                // A partly written file is deleted so that exists() does not later
                                // treat it as a cached clip.
                                if (memoSoundFile != null && memoSoundFile.exists()) {
                                    memoSoundFile.delete();
                                }
                                memoDownloadFailed = true;
                                ToastUtil.show2(OtherUserInfoActivity2.this, "语音加载失败~");
                            }
                        }, true);
                        task.setSavePath(memoSoundPath);
                        task.start();
                    } else {
                        ToastUtil.show2(OtherUserInfoActivity2.this, "语音加载失败~");
                    }
                }
            } catch (Exception e) {
                if (memoSoundFile != null && memoSoundFile.exists()) {
                    memoSoundFile.delete();
                }
                ToastUtil.show2(OtherUserInfoActivity2.this, "语音加载失败~");
            }
        }
    }

    /**
     * Tells the viewer that intimacy is too low for the action. Confirming posts a MicSession
     * carrying this user's id, photo, nickname and sex, then closes the page.
     */
    private void showIntimacyTip() {
        String needIntimacyString = "亲密度未达到" + RoomFragmentK1.intimacyThreshold + "，无法使用该功能";
        // A threshold of 0 is shown as 1000 in the message; any other value is shown as it is.
        if (RoomFragmentK1.intimacyThreshold == 0) {
            needIntimacyString = "亲密度未达到" + 1000 + "，无法使用该功能";
        }
        LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), needIntimacyString, "送礼物加好友", "我知道了",
                new CenterTipsDialog.ClickListener() {
                    @Override
                    public void onConfirm() {
                        MicSession microphoneSession = new MicSession("send_gift_to_chat");
                        microphoneSession.setLabel(userId);
                        microphoneSession.setDetail(reqParam.headpho);
                        microphoneSession.setExtra(reqParam.nickname);
                        microphoneSession.setRemark(reqParam.sex);
                        EventBus.getDefault().post(microphoneSession);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Posts a "refresh_anchor_follow" event with "1" after a follow and "0" after an unfollow.
     */
    private void postFollowRefresh(String followState) {
        BusEvent refreshEvent = new BusEvent();
        refreshEvent.setAction("refresh_anchor_follow");
        refreshEvent.setContent(followState);
        EventBus.getDefault().post(refreshEvent);
    }

    /**
     * Asks before blocking; only the confirm button calls blockUser, and both buttons dismiss the
     * dialog.
     */
    public void showBlockDialog(String text) {
        ConfirmDialog2 dialog = new ConfirmDialog2(OtherUserInfoActivity2.this, R.style.CustomDialog,
                text, new ConfirmDialog2.ConfirmDialogListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    blockUser();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21");
        dialog.show();
    }

    /**
     * Shows report notices in a marquee. Blacklisted users and empty lists hide it and remove its
     * click listener. More than one notice flips through them; a single notice stays still in red.
     */
    public void showWarnMarquee(boolean isBlache, List<String> reportNotice) {
        try {
            if (isBlache) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                int total = reportNotice.size();
                if (total < 1) {
                    llWarncontent.setVisibility(View.GONE);
                    llWarncontent.setOnClickListener(null);
                } else {
                    llWarncontent.setVisibility(View.VISIBLE);

                    TextMarqueeFactory<String> factory = new TextMarqueeFactory<>(this);
                    factory.setData(reportNotice);
                    tvWarntext.setMarqueeFactory(factory);
                    tvWarntext.setTextSize(12);
                    if (total > 1) {
                        tvWarntext.startFlipping();
                    } else {
                        tvWarntext.setTextColor(getResources().getColor(R.color.color_red));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMessageNew() {
        GiftApi api = new GiftApi();
        api.getGiftList("0", "message_new", UserSession.getInstance().getUserid(), new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
            }
        });
    }

    /**
     * Fills up to nine fixed icon views, in order, from the list. Entries after the ninth are
     * ignored, and slots past the list's end keep whatever they showed before.
     */
    private void loadHonorImages(List<String> honorImageList) {
        if (honorImageList != null) {
            int total = honorImageList.size();
            if (honorIconSize == 0) {
                honorIconSize = DensityUtil.dp2px(this, 20);
            }
            if (total > 0) {
                String headphoUrl = honorImageList.get(0);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor1);
            }

            if (total > 1) {
                String headphoUrl = honorImageList.get(1);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor2);
            }
            if (total > 2) {
                String headphoUrl = honorImageList.get(2);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor3);
            }
            if (total > 3) {
                String headphoUrl = honorImageList.get(3);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor4);
            }
            if (total > 4) {
                String headphoUrl = honorImageList.get(4);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor5);
            }

            if (total > 5) {
                String headphoUrl = honorImageList.get(5);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor6);
            }

            if (total > 6) {
                String headphoUrl = honorImageList.get(6);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor7);
            }

            if (total > 7) {
                String headphoUrl = honorImageList.get(7);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor8);
            }

            if (total > 8) {
                String headphoUrl = honorImageList.get(8);
                HomeHelper.getInstance().loadImageOrSvga(OtherUserInfoActivity2.this, headphoUrl, ic_horizontal_honor9);
            }
        }
    }

    /**
     * Rebinds with the forced flag when another part of the app sends a fresh profile, and updates
     * exclusiveGift the same way as requestUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoEvent event) {
        // Events that arrive once the page is finishing or destroyed are ignored; the same guard
        // opens each subscriber below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            if (event.getUserInfo() != null) {
                OtherUserInfoReqParam parmas = event.getUserInfo();
                if (parmas != null) {
                    reqParam = parmas;
                    bindUserInfo(parmas, true);
                    String isexclusivegift = reqParam.isexclusivegift;
                    if (isexclusivegift != null) {
                        exclusiveGift = isexclusivegift;
                    }
                }
            }
        }
    }

    private void openNotice(OtherUserInfoReqParam param, boolean isopenvideo) {
        if (isopenvideo) {
            try {
                IntentNavigator.showTwoButtonImageDialog(OtherUserInfoActivity2.this, param.notice_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Action -1 closes the page; action 2 re-fetches the profile after 2 s. Other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoActionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            if (event.action == -1) {
                finish();
            } else if (event.action == 2) {
                postRefreshDelayed(2000);
            }
        }
    }

    /**
     * Type 1 with an owned honor marks the matching list entry, found by image_owner, as owned and
     * redraws the list. Any other type just redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorUpdateEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            if (event.getType() == 1) {
                OtherUserInfoHonors honor = event.getHonor();
                if (honor != null && TextUtils.equals("1", honor.is_own)) {
                    List<OtherUserInfoHonors> adpterList = honorsAdapter.getAllData();
                    if (adpterList != null && adpterList.size() > 0) {
                        for (int i = 0; i < adpterList.size(); i++) {
                            OtherUserInfoHonors tempHonor = adpterList.get(i);
                            if (tempHonor != null && TextUtils.equals(tempHonor.image_owner, honor.image_owner)) {
                                tempHonor.is_own = honor.is_own;
                                Logger.info("勋章已点亮后的刷新，honor.is_own :" + tempHonor.is_own + "  honor.id :" + tempHonor.image_owner);
                                break;
                            }
                        }
                        if (honorsAdapter != null) {
                            honorsAdapter.notifyDataSetChanged();
                        }
                        // Returns only when the list had items; with an empty list nothing is
                        // redrawn.
                        return;
                    }
                }
            } else {
                if (honorsAdapter != null) {
                    honorsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Applies a changed nickname both to reqParam, for later dialogs and calls, and to the title;
     * an empty name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            if (!StringUtils.isEmpty(event.getNickname())) {
                reqParam.nickname = event.getNickname();
                tvNickname.setText(event.getNickname());
            }
        }
    }

    /**
     * Loads the message gift list and saves an empty query-time value, but only when no chat
     * screen instance exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(QueryGiftEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null) {
            return;
        }
        if (MiChatActivity.instance == null) {
            loadMessageNew();
            LiveRoomUtils.saveQueryTimeAndValue("query_gift_time", "");
        }
    }

    /**
     * After a gift is sent, updates the relation and intimacy text with the values returned for
     * it; empty values leave the old text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null)
            return;
        SendGiftBean mSendGiftBean = event.getGift();
        if (mSendGiftBean != null) {
            if (!StringUtils.isEmpty(mSendGiftBean.friendlytitle)) {
                tvFriendtitle.setText("关系：“" + mSendGiftBean.friendlytitle + "”");
            }
            if (!StringUtils.isEmpty(mSendGiftBean.friendly)) {
                tvFriend.setText(",亲密度：“" + mSendGiftBean.friendly + "”");
            }
        }

    }

    /**
     * Builds each head banner page. Video entries show a play button that opens the player; photo
     * entries open a preview of all head photos, starting at the tapped page.
     */
    public final class HeadBannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView record_preview, coverImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            record_preview = view.findViewById(R.id.record_preview);
            coverImage = view.findViewById(R.id.cover);
            return view;
        }

        /**
         * Both views are made visible first because pages are reused; the video check below then
         * hides the play button again for photos.
         */
        @Override
        public void bind(Context context, final int position, final UserHeadphoBean enty) {
            record_preview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            loadHeadImage(context, coverImage, position, enty);
            if (enty.isIsvideo()) {
                record_preview.setVisibility(View.VISIBLE);
                record_preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(OtherUserInfoActivity2.this, enty.getVideourl(), enty.getHeadpho());
                    }
                });
            } else {
                record_preview.setVisibility(View.GONE);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL list is rebuilt from headphoList at tap time, so it matches the
                        // banner as it is now.
                        List<String> headlists = new ArrayList<>();
                        for(UserHeadphoBean userHeadpho : headphoList){
                            headlists.add(userHeadpho.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(OtherUserInfoActivity2.this, headlists, position);
                    }
                });
            }

        }
    }

    /**
     * Set by the player callback when playback is prepared and cleared when it stops; back, onStop
     * and playMemoSound read it.
     */
    public boolean memoSoundPlaying = false;
    public VoicePlayer memoSoundPlayer = new VoicePlayer();
    /**
     * Drives the voice icon: the frame animation starts when playback is prepared, and on stop it
     * is stopped and reset to frame 0.
     */
    public VoicePlayer.PlayCallback memoSoundCallback = new VoicePlayer.PlayCallback() {
        @Override
        public void onPrepared() {
            ((AnimationDrawable) (ivMemosound.getBackground())).start();
            memoSoundPlaying = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable frameAnimation = (AnimationDrawable) (ivMemosound.getBackground());
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
            memoSoundPlaying = false;
        }

        @Override
        public void onFailed() {
        }
    };
    /**
     * When the clip ends the player is stopped, so a second tap starts it again.
     */
    public MediaPlayer.OnCompletionListener memoCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            memoSoundPlayer.stop();
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls the completion
     * listener, which stops the player.
     */
    public final MediaPlayer.OnErrorListener memoErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };
    /**
     * Set after one failed memo download; playMemoSound then shows a toast instead of downloading
     * again.
     */
    private boolean memoDownloadFailed = false;
    /**
     * Backing list for the head banner. initHeadImage seeds it with the middle head photo and
     * bindUserInfo merges the covers into it.
     */
    private final List<UserHeadphoBean> headphoList = new ArrayList<>();


    /**
     * Shows a trend's cover. When a cover URL exists, a cached or current drawable is used as
     * placeholder and the bitmap is set by hand; otherwise the trend's url is loaded directly.
     */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
            roundimageview = (ImageView) findView(R.id.roundimageview);
        }

        @Override
        public void setData(final OtherUserInfoTrends trModel) {
            // A cached file for the cover is the first choice for placeholder; when there is none,
            // the image already in this reused view is taken. Both write to the shared
            // trendDrawable field.
            if (!StringUtils.isEmpty(trModel.converurl)) {
                File drawableFile = DrawableCache.getInstance().getCachedFile(trModel.converurl);
                if (drawableFile != null) {
                    trendDrawable = DrawableCache.getInstance().loadDrawableFromFile(drawableFile.getPath());
                }
                if (trendDrawable == null) {
                    trendDrawable = roundimageview.getDrawable();
                }
                // With no placeholder at all, the cover loads straight into the view, skipping
                // Glide's memory cache.
                if (trendDrawable == null) {
                    Glide.with(getContext()).load(trModel.converurl).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
                } else {
                    Glide.with(getContext()).asBitmap().load(trModel.converurl).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).placeholder(trendDrawable).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            roundimageview.setImageBitmap(resource);
                        }
                    });
                }
            } else {
                Glide.with(getContext()).load(trModel.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
            }
        }

    }

    /**
     * Shows a short video's cover, rounded, with a play icon; a null item leaves the view
     * unchanged.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<OtherUserInfoShortVideo> {

        @BindView(R.id.roundimageview)
        public VideoImage videoImage;

        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfo_shortvideo);
            videoImage = (VideoImage) findView(R.id.videoimage);
            videoImage.setPlayImageSize(80);
            videoImage.setContentRoundSize(4);
            videoImage.showRoundImage();
        }

        @Override
        public void setData(final OtherUserInfoShortVideo shortVideo) {
            if (shortVideo != null) {
                videoImage.setContentRoundImage(shortVideo.converurl);
            }
        }

    }

    /**
     * Shows an album photo and reports taps, with the view's screen position, to clickListener.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        public PhotoClickCallback clickListener;

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview;

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
            roundimageview = (RoundImageView) findView(R.id.roundimageview);
        }

        public void setClickListener(PhotoClickCallback listener) {
            this.clickListener = listener;
        }

        /**
         * Same placeholder order as TrendsViewHolder: a cached file, then the view's current
         * drawable; without either, the cover loads with no placeholder. Photos with no cover URL
         * load their full url.
         */
        @Override
        public void setData(final PhotoModel photoModel) {
            Log.i(tag, "PhotoViewHolder  url = " + photoModel.converurl + "drawable = " + photoDrawable);

            if (!StringUtils.isEmpty(photoModel.converurl)) {
                File drawableFile = DrawableCache.getInstance().getCachedFile(photoModel.converurl);
                if (drawableFile != null) {
                    photoDrawable = DrawableCache.getInstance().loadDrawableFromFile(drawableFile.getPath());
                }
                if (photoDrawable == null) {
                    photoDrawable = roundimageview.getDrawable();
                }
                if (photoDrawable == null) {
                    Glide.with(getContext()).load(photoModel.converurl).skipMemoryCache(true).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
                } else {
                    Glide.with(getContext()).load(photoModel.converurl).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).placeholder(photoDrawable).into(roundimageview);
                }
            } else {
                Glide.with(getContext()).load(photoModel.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).into(roundimageview);
            }
            // The position 0 passed here is replaced by the real index in photoClickListener.
            roundimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (clickListener != null) {
                        clickListener.onClick(0, location, photoModel);
                    }
                }
            });
            // Records where this photo sits on screen so the preview can zoom from it.
            bindPreDraw(roundimageview, photoModel);
        }

        // 记录图片在屏幕上的位置和宽度，供预览的缩放动画使用
        private void bindPreDraw(final View view, final PhotoModel photoModel) {
            try {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs once per bind: the listener removes itself before measuring, so
                        // later frames are not slowed.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        photoModel.picPosition = location;
                        int width = view.getMeasuredWidth();
                        photoModel.picWidth = width;
                        // The same position and width are copied to the matching photo in
                        // reqParam.photosList, found by id, because the preview is given that list
                        // and not the adapter's items.
                        if(reqParam != null && reqParam.photosList != null){
                            for (int i = 0; i < reqParam.photosList.size(); i++) {
                                PhotoModel item = reqParam.photosList.get(i);
                                if (item != null && TextUtils.equals(item.id, photoModel.id)) {
                                    item.picPosition = location;
                                    item.picWidth = width;
                                    break;
                                }
                            }
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("缩小动画初始化报错，e:" + e.getMessage());
            }
        }
    }

    /**
     * Opens the zoom preview. The tapped photo's index comes from its id in photoList; when no id
     * matches, the 0 from the holder is used. The preview starts from the view's screen position
     * with a fixed size.
     */
    private PhotoClickCallback photoClickListener = new PhotoClickCallback() {

        @Override
        public void onClick(int position, Object locationObj, Object photoObj) {

            PhotoModel photo = (PhotoModel) photoObj;
            if (photo != null) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoModel item = photoList.get(i);
                    if (item != null && TextUtils.equals(photo.id, item.id)) {
                        position = i;
                        break;
                    }
                }
            }
            int[] location = (int[]) locationObj;
            int x = location[0];
            int y = location[1];
            // The preview's start box is a fixed 80dp square, 240 px at density 3, whatever the
            // real thumbnail size is.
            int width = DensityUtil.dp2px(OtherUserInfoActivity2.this, 80);
            int height = width;
            ActivityLauncher.openPhotoPreviewWithZoom(OtherUserInfoActivity2.this, userId, reqParam.photosList, position, false, x, y, width, height, 0);
        }
    };

    /**
     * Shows an honor icon and name, choosing the lit or unlit image by ownership.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;

        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
        }

        @Override
        public void setData(final OtherUserInfoHonors honor) {
            super.setData(honor);
            // Any is_own ending in "1" counts as owned and shows image_owner; otherwise the plain
            // image is shown.
            if (!StringUtils.isEmpty(honor.is_own) && honor.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honor.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(honor.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }
            if (!StringUtils.isEmpty(honor.name)) {
                tvHonorsname.setText(honor.name);
            }
        }
    }

    /**
     * Shows a gift icon, an optional mark badge, the gift name and a count like "x3".
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;

        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;

        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;

        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum;

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(final OtherUserInfoGifts gift) {
            if (!StringUtils.isEmpty(gift.url)) {
                Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(roundimageview);
            }
            // A mark other than "0" shows the badge image giftTagUrl + mark + ".png", for example
            // mark "3" loads giftTagUrl + "3.png". A missing prefix or a "0" mark hides the badge.
            if (!StringUtils.isEmpty(gift.mark)) {
                if (!gift.mark.equals("0")) {
                    String mark_url = "";
                    if (!StringUtils.isEmpty(giftTagUrl)) {
                        mark_url = giftTagUrl + gift.mark + ".png";
                    }
                    if (!StringUtils.isEmpty(mark_url)) {
                        Glide.with(ivNewgift.getContext()).load(mark_url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                        ivNewgift.setVisibility(View.VISIBLE);
                    } else {
                        ivNewgift.setVisibility(View.GONE);
                    }
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(gift.name)) {
                tvGiftname.setText(gift.name);
            }
            if (!StringUtils.isEmpty(gift.num)) {
                rbGiftnum.setText("x" + gift.num);
            }
        }
    }

    /**
     * Set in initView from uptimeMillis; onDestroy uses it to report the stay time in seconds.
     */
    private long enterTime = 0;
    private final int defaultOffset = 0;
    /**
     * Computed on first use in loadHonorImages as 20dp in pixels.
     */
    private int honorIconSize = 0;
    /**
     * False until page 0 of the head banner loads once; loadHeadImage then skips its cache lookup.
     */
    private boolean headImageLoaded = false;
    /**
     * The profile's cover_url, stored by initHeadImage. It changes how covers are merged in
     * bindUserInfo and which image page 0 loads.
     */
    private String coverUrl = "";

    /**
     * Seeds the banner with the middle-size head photo when there is one and refreshes its
     * adapter; otherwise shows the default avatar for the profile's sex. It also records cover_url
     * for later binds.
     */
    private void initHeadImage() {
        if (reqParam != null && !StringUtils.isEmpty(reqParam.midleheadpho)) {
            headphoList.add(new UserHeadphoBean(false, reqParam.midleheadpho));
            refreshHeadBanner(0);
            headbanner.getViewPager().getAdapter().notifyDataSetChanged();
        } else {
            ivHeader.setImageResource(HomeHelper.getInstance().getDefaultAvatar(reqParam.sex));
        }
        if(reqParam != null && !StringUtils.isEmpty(reqParam.cover_url)){
            coverUrl = reqParam.cover_url;
        }
    }

    private boolean pendingFlag = false;

    /**
     * Pauses the pretty-ID SVGA; a failure is only printed.
     */
    private void clearPrettyImage() {
        try {
            HomeHelper.getInstance().pauseSvga(iv_pretty_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for the EventBus subscribers above; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Clears activityPaused so the delayed personal SVGA may play again.
     */
    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
    }

    /**
     * Sets activityPaused, which blocks the delayed SVGA from starting while the page is in the
     * background, and stops the memo voice.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
        try {
            if (memoSoundPlayer != null) {
                memoSoundPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the stay time in whole seconds, for example 95,400 ms gives 95. It also unregisters
     * from EventBus, clears image caches, removes the account entry added in initView, pauses the
     * pretty SVGA and clears the static hideAttention.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.reportStayTime(userId, 1, (SystemClock.uptimeMillis() - enterTime) / 1000);
        EventBus.getDefault().unregister(this);
        ImageCacheCleaner.clear(OtherUserInfoActivity2.this);
        AccountManager.getInstance().removeOldest();
        clearPrettyImage();
        hideAttention = false;
    }

    public boolean activityPaused = false;

    /**
     * Stops the memo voice if it is still playing and clears the image cache whenever the page
     * leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (memoSoundPlaying) {
            memoSoundPlayer.stop();
        }
        ImageCacheCleaner.clear(this);
    }

    /**
     * Handles every bound click by view id. Video, voice, greeting and follow are blocked by the
     * intimacy tip while attentionHidden is set, and most actions are also reported to
     * EventReporter.
     */
    @OnClick({R.id.btv_video, R.id.dcb_follow, R.id.stv_morethends, R.id.stv_morepho, R.id.btv_chat,
            R.id.btv_sayhellow, R.id.btv_phone, R.id.otherevaluateinfo, R.id.rl_checkbottom,
            R.id.img_guard_head, R.id.layout_guard_head, R.id.iv_more, R.id.iv_back, R.id.stv_moregifts,
            R.id.stv_morehonors, R.id.rl_memosound, R.id.stv_shortvideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btv_chat: {
                ChatNavigator.openChat(this, reqParam, "userinfo");
                EventReporter.getInstance().reportOtherPersonInfo("chat");
            }
            break;
            case R.id.btv_video: {
                // Video calls stop here when AppUtils reports "makevideo" as restricted.
                if (AppUtils.isRestricted(this, "makevideo")) {
                    return;
                }
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }
                EventReporter.getInstance().reportOtherPersonInfo("call_video");
                // A viewer whose sex is "2" first sees the call hint dialog unless the
                // "ladycallhintswitch" preference is true; every other path starts the call at
                // once.
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    boolean ladycallhintswitch = new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("ladycallhintswitch", false);
                    if (!ladycallhintswitch) {
                        CallHintDialog dialog = new CallHintDialog(this);
                        dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                sendCallRequest(1000);
                            }
                        });
                        dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }

                        });
                        dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {

                            @Override
                            public void onCheckChanged(boolean isChecked) {

                            }
                        });
                        // The dialog is given the preference key, so its checkbox can control
                        // whether this hint appears next time.
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        sendCallRequest(1000);
                    }
                } else {
                    sendCallRequest(1000);
                }
                break;
            }
            // Same flow as the video button but for voice calls (type 1001), gated by the
            // "makeaudio" restriction.
            case R.id.btv_phone: {
                if (AppUtils.isRestricted(this, "makeaudio")) {
                    return;
                }
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }
                EventReporter.getInstance().reportOtherPersonInfo("call_audio");
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    boolean ladycallhintswitch = new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("ladycallhintswitch", false);
                    if (!ladycallhintswitch) {
                        CallHintDialog dialog = new CallHintDialog(this);
                        dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                sendCallRequest(1001);
                            }
                        });
                        dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }

                        });
                        dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {

                            @Override
                            public void onCheckChanged(boolean isChecked) {

                            }
                        });
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {

                        sendCallRequest(1001);
                    }
                } else {
                    sendCallRequest(1001);
                }
                break;
            }
            // Opens the greeting dialog with this user's id, nickname, photo and sex, and the
            // fixed source "4".
            case R.id.btv_sayhellow: {
                if (attentionHidden) {
                    showIntimacyTip();
                    return;
                }
                EventReporter.getInstance().reportOtherPersonInfo("hello");
                SayHellowDialog dialog = new SayHellowDialog(userId, reqParam.nickname, reqParam.headpho, "4", reqParam.sex);
                dialog.showDialog(getSupportFragmentManager());
                break;
            }
            case R.id.iv_more: {
                EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu");
                String option1 = "";
                // System users get a verify action as the second item: reject for verify "1",
                // approve for "0", and an empty item for other values. Other viewers get block or
                // unblock from isBlacklisted.
                if (UserSession.getInstance().isSystemUser()) {
                    if (reqParam.verify.equals("1")) {
                        option1 = "认证打回";
                    } else if (reqParam.verify.equals("0")) {
                        option1 = "认证成功";
                    }
                } else {
                    if (isBlacklisted) {
                        option1 = "取消黑名单";
                    } else {
                        option1 = "拉入黑名单";
                    }
                }
                ActionSheetDialog.OnSheetItemClickListener customListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int pos) {
                        // Cases 1 to 4 follow the order in which the items are added below:
                        // remark, block or verify, report, share.
                        switch (pos) {
                            case 1: {
                                EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_remark");
                                new SetMemoNameDialog(userId, reqParam.headpho, reqParam.nickname, OtherUserInfoActivity2.this, reqParam.sex).showDialog(getSupportFragmentManager());
                            }
                            break;
                            case 2: {
                                EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_defriend");
                                // A blacklisted user is unblocked at once through queryUserState,
                                // which posts a BlacklistEvent with false; a user who is not
                                // blacklisted goes through the confirm dialog first.
                                if (isBlacklisted) {
                                    relationApi.queryUserState(userId, new HttpCallback2<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            EventBus.getDefault().post(new BlacklistEvent(userId, false));
                                            isBlacklisted = false;
                                            ToastUtil.show2(OtherUserInfoActivity2.this, "已取消~");
                                        }

                                        @Override
                                        public void onFail(int err, String errMsg) {
                                            if (err == -1) {
                                                ToastUtil.show2(OtherUserInfoActivity2.this, "网络连接失败，请检查网络重试");
                                            } else {
                                                ToastUtil.show2(OtherUserInfoActivity2.this, errMsg);
                                            }
                                        }
                                    });
                                } else {
                                    showBlockDialog("是否拉黑 ");
                                }
                            }
                            break;
                            // After a report was filed, the third item withdraws it; otherwise it
                            // opens the report page.
                            case 3: {
                                if (isReported) {
                                    cancelReport();
                                } else {
                                    EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_report");
                                    IntentNavigator.reportUser(OtherUserInfoActivity2.this, userId);
                                }
                            }
                            break;
                            case 4: {
                                EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_share");
                                if (reqParam != null && reqParam.share != null) {
                                    ShareDialog dialog = new ShareDialog(OtherUserInfoActivity2.this, reqParam.share);
                                    dialog.setSource(AccountManager.getInstance().getSummary());
                                    dialog.showDialog(getSupportFragmentManager());
                                }
                            }
                            break;

                            default:
                                break;
                        }
                    }
                };
                boolean qqbool = false;
                boolean wxbool = false;
                if (reqParam != null && reqParam.share != null) {
                    if (!StringUtils.isEmpty(reqParam.share.qq_shareappid)) {
                        qqbool = true;
                    }
                    if (!StringUtils.isEmpty(reqParam.share.wx_shareappid)) {
                        wxbool = true;
                    }
                }
                // The share item is added only when the profile's share data has a QQ or WeChat
                // app id.
                if (qqbool || wxbool) {
                    new ActionSheetDialog(this).builder().
                            setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, customListener).
                            addSheetItem(option1, ActionSheetDialog.SheetItemColor.Blue, customListener).
                            addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, customListener).
                            addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, customListener).
                            show();
                } else {
                    new ActionSheetDialog(this).builder().
                            setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, customListener).
                            addSheetItem(option1, ActionSheetDialog.SheetItemColor.Blue, customListener).
                            addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, customListener).show();
                }
                break;
            }
            // Stops the memo voice before closing so playback does not go on after the page is
            // gone.
            case R.id.iv_back: {
                if (memoSoundPlaying) {
                    memoSoundPlayer.stop();
                }
                finish();
                break;
            }
            case R.id.layout_guard_head:
            case R.id.img_guard_head: {
                ActivityLauncher.openUserGuardList(this, userId, "userinfo");
                EventReporter.getInstance().reportClickGuard(true);
                break;
            }
            // Follow toggles on isFollowed. For system users the same calls ban and unban the user
            // and update reqParam.status; for others they update the label and post the follow
            // refresh and FollowStateEvent. An empty userId makes no call.
            case R.id.dcb_follow: {
                EventReporter.getInstance().reportOtherPersonInfo("follow");
                if (isFollowed) {
                    if (!StringUtils.isEmpty(userId)) {
                        relationApi.unfollowUser(userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isFollowed = false;
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcb_follow.setText("封禁该用户");
                                    reqParam.status = "0";
                                    ToastUtil2.show("已解禁该用户");
                                } else {
                                    ToastUtil2.show("取消关注~");
                                    dcb_follow.setText("关注");
                                    postFollowRefresh("0");
                                    EventBus.getDefault().post(new FollowStateEvent(userId, false));
                                }
                            }

                            @Override
                            public void onFail(int err, String errMsg) {
                                if (err == -1) {
                                    ToastUtil2.show("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil2.show(errMsg);
                                }
                            }
                        });
                    }
                } else {
                    // The intimacy tip blocks only following; unfollowing works even while
                    // attention is hidden.
                    if (attentionHidden) {
                        showIntimacyTip();
                        return;
                    }
                    if (!StringUtils.isEmpty(userId)) {
                        relationApi.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isFollowed = true;
                                if (UserSession.getInstance().isSystemUser()) {
                                    dcb_follow.setText("解禁该用户");
                                    reqParam.status = "2";
                                    ToastUtil2.show("已禁用该用户");
                                } else {
                                    dcb_follow.setText("已关注");
                                    ToastUtil2.show(data);
                                    postFollowRefresh("1");
                                    EventBus.getDefault().post(new FollowStateEvent(userId, true));
                                }
                            }

                            @Override
                            public void onFail(int err, String errMsg) {
                                ToastUtil2.show(errMsg);
                            }
                        });
                    }
                }
                break;
            }
            case R.id.stv_morepho: {
                EventReporter.getInstance().reportOtherPersonInfo("more_phpto");
                IntentNavigator.openUserPhotos(this, userId);
                break;
            }
            case R.id.rl_checkbottom: {
                ChatNavigator.openChat(this, reqParam, "userinfo");
                EventReporter.getInstance().reportOtherPersonInfo("chat");
                break;
            }
            case R.id.stv_morethends: {
                EventReporter.getInstance().reportOtherPersonInfo("more_trends");
                ActivityLauncher.openNewTrends(userId, this);
                break;
            }
            case R.id.stv_moregifts: {
                IntentNavigator.openUserGifts(OtherUserInfoActivity2.this, userId, reqParam.nickname, exclusiveGift);
                break;
            }
            case R.id.stv_morehonors: {
                EventReporter.getInstance().reportOtherPersonInfo("more_achievement");
                IntentNavigator.openHonorsList(OtherUserInfoActivity2.this, userId, reqParam.medalsList);
                break;
            }
            case R.id.stv_shortvideo: {
                EventReporter.getInstance().reportOtherPersonInfo("more_shortvideo");
                IntentNavigator.openUserShortVideos(this, userId, shortVideoList);
                break;
            }
            case R.id.otherevaluateinfo: {
                IntentNavigator.openUserEvaluate(OtherUserInfoActivity2.this, userId);
                EventReporter.getInstance().reportOtherPersonInfo("assess");
                break;
            }
            // Starts or stops the memo voice; it is also clicked from code by bindUserInfo for
            // auto-play.
            case R.id.rl_memosound: {
                playMemoSound();
                break;
            }
        }
    }

}
