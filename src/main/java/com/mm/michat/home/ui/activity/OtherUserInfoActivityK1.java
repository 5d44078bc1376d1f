/*
 * Shows another user's profile: a banner of cover photos, name, ID, age and VIP badges, a follow
 * button, a three-tab pager (info, photos, trends) and bottom buttons for chat, greeting, voice
 * and video calls. Profile data comes from the launching intent or a per-user cache and, unless
 * useScene is "search", is refreshed by a network request. Every one of these sources goes through
 * bindData, which rewrites the tab titles, follow state and header views. While the content
 * scrolls, the single tab indicator moves between a fixed container and a floating one, and the
 * top bar fades in. Flags such as isFollowed, inBlacklist and isReported are set by bindData and
 * by request callbacks, then read by the click handler and the more menu to pick between paired
 * actions.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ImageCacheCleaner;
import unnamed.VoicePlayer;
import unnamed.IntentNavigator;
import unnamed.PictureSelectorUtil;
import unnamed.ViewPagerHelper;
import unnamed.BlacklistEvent;
import unnamed.HomeHelper;
import unnamed.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareDialog;
import unnamed.FragmentListPagerAdapter;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.UserInfoEvent;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.FileDownloader;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.NicknameChangedEvent;
import unnamed.GiftSendInfo;
import unnamed.CallHintDialog;
import unnamed.IPagerTitleView;

/**
 * The BindView fields name views of the layout returned by getLayoutResId, and the OnClick handler
 * near the end routes taps from eleven of them. EventBus registration in onCreate and
 * unregistration in onDestroy bracket the two Subscribe methods.
 */
public class OtherUserInfoActivityK1 extends MichatBaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;
    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;
    @BindView(R.id.top_view)
    public View top_view;
    /**
     * The fixed and suspension containers trade one mainMagicIndicator between them: the fixed one
     * sits inside the scroll content, and the suspension one floats at suspensionTopMargin from
     * the top of the screen.
     */
    @BindView(R.id.line_add_navigation_fixation)
    public LinearLayout lineAddNavigationFixation;
    @BindView(R.id.line_add_navigation_suspension)
    public LinearLayout lineAddNavigationSuspension;        //悬浮
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;
    @BindView(R.id.temp_top_view)
    public View temp_top_view;
    //
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_ladyverify)
    public RoundButton rbLadyverify;
    //
    @BindView(R.id.tv_name)
    public TextView tv_name;  //昵称
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.btv_chat)
    public RoundButton btvChat;
    @BindView(R.id.btv_sayhellow)
    public RoundButton btvSayhellow;
    @BindView(R.id.btv_phone)
    public RoundButton btvPhone;
    //
    @BindView(R.id.btv_video)
    public RoundButton btvVideo;
    @BindView(R.id.myScrollview)
    public ObservableScrollView myScrollview;

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.main_magic_indicator)
    public MagicIndicator mainMagicIndicator;
    public String tag = getClass().getSimpleName();

    /**
     * Filled in beforeCreate from the system "status_bar_height" dimension and left at 0 when that
     * resource is not found; initSizes measures the bar separately through
     * DensityUtil.getStatusBarHeight.
     */
    public int statusBarHeightValue = 0;

    /**
     * getIntentData overwrites both with the intent extras, which can be null. initView may later
     * replace userId with otherUserInfo.userid, so the passed-in profile wins over the "userid"
     * extra when both are present.
     */
    private String userId = "", useScene = "";

    public UserApiClient userModel = new UserApiClient();

    /**
     * Used for blacklisting, un-blacklisting, following and unfollowing; each result arrives
     * through an HttpCallback2 whose onSuccess updates the matching flag below.
     */
    public UserApi2 blacklistModel = new UserApi2();

    private boolean isFemale = false;

    /**
     * bindData and the request callbacks write these flags, and showMoreMenu and onViewClicked
     * read them to choose between follow and unfollow, block and unblock, report and cancel
     * report. isSelf is only assigned, in initData.
     */
    private boolean isFollowed = false, inBlacklist = false, isReported = false, isSelf = false;

    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;

    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconFollow;

    @BindView(R.id.tv_follow)
    public TextView tvFollow;

    private boolean flagF = false;

    //
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    //
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    //
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    //
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Both lists are index-aligned: 0 is the info tab, 1 photos, 2 trends. titleAdapter reads
     * titles each time it rebuilds, so bindData can relabel tabs by rewriting this list and
     * notifying the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    //自定义Fragment
    private PersonalInfoFragment infoFragment;//资料
    private PersonalPhotoFragment photoFragment;//相册
    private PersonalTrendsFragment trendsFragment;//动态

    /**
     * Flipped only inside soundCallback, so it follows what the player reports (prepared or
     * stopped) rather than the user's taps.
     */
    public boolean isMemoPlaying = false;                //是否正在播放备注声音
    public VoicePlayer soundPlayer = new VoicePlayer();
    private File memoSoundFile;                      //备注声音的文件
    private String memoSoundPath;                    //备注声音的地址
    /**
     * Once a download fails this stays true for the life of the screen, and playMemoSound then
     * shows the failure toast instead of downloading again.
     */
    private boolean memoDownloadFailed = false;
    private boolean flagI = false;

    /**
     * Replaced by bindData on every bind; the photo click handler in BannerHolder reads the
     * current list to build the preview URLs.
     */
    private List<UserHeadphoBean> headphoList = new ArrayList<>();
    //传递过来的用户信息
    public OtherUserInfoReqParam otherUserInfo;
    //是否独家礼物
    public String exclusiveGift = "0";
    private CommonNavigatorAdapter titleAdapter;
    /**
     * Drives the memo button's animation from playback events. Both handlers cast ivMemosound's
     * background to AnimationDrawable, so the view's background must be one. onFailed leaves the
     * flag and animation as they are.
     */
    public VoicePlayer.PlayCallback soundCallback = new VoicePlayer.PlayCallback() {
        @Override
        public void onPrepared() {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.start();
            isMemoPlaying = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.stop();
            isMemoPlaying = false;
        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * Stops the player when a clip ends, so the player's stop event can reset the animation and
     * isMemoPlaying.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            soundPlayer.stop();
        }
    };

    /**
     * Returning false tells a MediaPlayer the error was not handled, and under that contract the
     * player then calls the completion listener, which stops playback.
     */
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * All six are set by initSizes. initData calls initSizes before it installs the scroll
     * listener, so the listener never reads them while they are still zero.
     */
    private int topViewHeight;
    private int suspensionTopMargin;
    private int fixedTopMargin;
    private int scrollThreshold;
    private int fixedBgColor;
    private int suspensionBgColor;

    /**
     * Moves the indicator back into the content container. The childCount guard makes repeated
     * scroll events a no-op once the indicator is already there. The old parent's background is
     * made transparent before removal, so the floating bar does not stay white while empty. The
     * pager's top margin drops to 0 because the indicator is once more inside the content above
     * it.
     */
    private void showFixedNavigation() {
        if (lineAddNavigationFixation.getChildCount() == 0) {
            if (mainMagicIndicator.getParent() != null) {
                ViewGroup parent = (ViewGroup) mainMagicIndicator.getParent();
                parent.setBackgroundColor(fixedBgColor);
                //从原父容器中移除
                parent.removeView(mainMagicIndicator);
            }
            //再添加到新的父容器
            lineAddNavigationFixation.addView(mainMagicIndicator);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            linearParams.topMargin = 0;
            viewPager.setLayoutParams(linearParams);
        }
    }

    /**
     * Moves the indicator into the floating container once the fixed container has scrolled up to
     * suspensionTopMargin. Like showFixedNavigation, it does nothing when the target already holds
     * the indicator. It gives the pager fixedTopMargin (40 dp) so the pager stays offset while the
     * indicator sits elsewhere.
     */
    private void showSuspensionNavigation() {
        if (lineAddNavigationSuspension.getChildCount() == 0) {
            if (mainMagicIndicator.getParent() != null) {
                //从原父容器中移除
                ((ViewGroup) mainMagicIndicator.getParent()).removeView(mainMagicIndicator);
            }

            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) lineAddNavigationSuspension.getLayoutParams();
            frameParams.topMargin = suspensionTopMargin;
            //再添加到新的父容器
            lineAddNavigationSuspension.addView(mainMagicIndicator);
            lineAddNavigationSuspension.setBackgroundColor(suspensionBgColor);
            lineAddNavigationSuspension.setLayoutParams(frameParams);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            linearParams.topMargin = fixedTopMargin;
            viewPager.setLayoutParams(linearParams);
        }
    }

    // 更新关注状态 UI
    private void updateFollowUi(boolean followed, boolean showToast) {
        if (followed) {
            isFollowed = true;
            if (UserSession.getInstance().isSystemUser()) {
                tvFollow.setText("解禁该用户");
                otherUserInfo.status = "2";
                if (showToast) ToastUtil2.show("已禁用该用户");
            } else {
                tvFollow.setText("已关注");
                if (showToast) ToastUtil2.show("关注成功");
            }
            ivIconFollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setTextColor(getResources().getColor(R.color.square_text_true));
            // The icon gets a 2 dp right margin next to the check icon and 5 dp next to the plus
            // icon; both branches read and write the same LinearLayout params.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivIconFollow.getLayoutParams();
            p.rightMargin = DensityUtil.dp2px(this, 2.0F);
            ivIconFollow.setLayoutParams(p);
        } else {
            isFollowed = false;
            if (UserSession.getInstance().isSystemUser()) {
                tvFollow.setText("封禁该用户");
                otherUserInfo.status = "0";
                if (showToast) ToastUtil2.show("已解禁该用户");
            } else {
                if (showToast) ToastUtil2.show("取消关注~");
                tvFollow.setText("关注");
            }
            ivIconFollow.setImageResource(R.drawable.icon_plus);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivIconFollow.getLayoutParams();
            p.rightMargin = DensityUtil.dp2px(this, 5.0F);
            ivIconFollow.setLayoutParams(p);
        }
        llFollow.setVisibility(View.VISIBLE);
    }

    // ==================== BannerHolder ====================
    public final class BannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView ivCover, ivVideoPreview;

        @Override
        public View createView(Context context) {
            // Inflated with a null root, so the banner view supplies the layout params when it
            // adds the page.
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            ivVideoPreview = view.findViewById(R.id.record_preview);
            ivCover = view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bind(Context context, final int position, final UserHeadphoBean userHeadphoBean) {
            ivVideoPreview.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(userHeadphoBean.getHeadpho())) {
                // The cover's tag records the URL last loaded into it, so rebinding a page with
                // the same URL skips a Glide request. When the URL differs, the tag is cleared and
                // the new image is loaded with the current drawable as placeholder, so the old
                // picture stays visible until the new one arrives.
                if (ivCover.getTag() == null) {
                    Glide.with(context)
                            .load(userHeadphoBean.getHeadpho())
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(ivCover.getDrawable())
                            .into(ivCover);
                    ivCover.setTag(userHeadphoBean.getHeadpho());
                } else if (!ivCover.getTag().equals(userHeadphoBean.getHeadpho())) {
                    ivCover.setTag(null);
                    Glide.with(context)
                            .load(userHeadphoBean.getHeadpho())
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(ivCover.getDrawable())
                            .into(ivCover);
                }
            } else {
                // With no image URL, the default avatar is picked from the profile's sex.
                ivCover.setImageResource(HomeHelper.getInstance().getDefaultAvatar(otherUserInfo.sex));
            }
            // Video entries open the player with the video URL and the cover as its still. Photo
            // entries open a preview of every banner image, starting at this page's position.
            if (userHeadphoBean.isIsvideo()) {
                ivVideoPreview.setVisibility(View.VISIBLE);
                ivVideoPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(OtherUserInfoActivityK1.this, userHeadphoBean.getVideourl(), userHeadphoBean.getHeadpho());
                    }
                });
            } else {
                ivVideoPreview.setVisibility(View.GONE);
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL list is rebuilt at click time from the current headphoList, so
                        // position indexes the same list the banner was built from in the latest
                        // bindData.
                        List<String> dataList = new ArrayList<>();
                        for (UserHeadphoBean item : headphoList) {
                            dataList.add(item.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(OtherUserInfoActivityK1.this, dataList, position);
                    }
                });
            }
        }
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getIdentifier returns 0 when the dimension is not defined, in which case
        // statusBarHeightValue stays 0; any exception is only logged.
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeightValue = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reads the extras "userid", "useScene" and "otheruserinfo"; any of them may be absent and
        // come back null.
        userId = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        otherUserInfo = getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * Asks the server to withdraw the report on userId. Success clears isReported so the next menu
     * offers "举报" again. Failure keeps it true, so the menu still offers "撤销举报". Error code -1 is
     * treated as no network.
     */
    public void cancelReport() {
        UserApi2 userApi2 = new UserApi2();
        userApi2.cancelReport(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int code, String message) {
                isReported = true;
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    public void blacklistUser() {
        // On success, other screens get a BlacklistEvent, and inBlacklist
        // becomes true, so the next menu shows "取消黑名单".
        blacklistModel.getUserData(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new BlacklistEvent(userId, true));
                inBlacklist = true;
                ToastUtil.show2(OtherUserInfoActivityK1.this, "拉黑成功~");
            }

            // A failed request leaves inBlacklist unchanged; code -1 shows the network message,
            // any other code shows the server's message.
            @Override
            public void onFail(int code, String message) {
                if (code == -1) {
                    ToastUtil.show2(OtherUserInfoActivityK1.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.show2(OtherUserInfoActivityK1.this, message);
                }
            }
        });
    }

    @Override
    public void initData() {
        // With a userId, a cached profile takes precedence over the one passed in the intent and
        // is bound right away. The request below then refreshes it, unless the scene is "search".
        // Without a userId only the passed-in profile, if any, is bound.
        if (!StringUtils.isEmpty(userId)) {
            // Calls equals on the session's user id, so the session must hold a non-null id here.
            isSelf = UserSession.getInstance().getUserid().equals(userId);
            OtherUserInfoReqParam cachedInfo = UserInfoCache.getByUserId(userId);
            if (cachedInfo != null) {
                otherUserInfo = cachedInfo;
                bindData(otherUserInfo);
            } else if (otherUserInfo == null) {
                // With no cache entry and no passed-in profile, an empty param object is used so
                // the request fields below can be set.
                otherUserInfo = new OtherUserInfoReqParam();
            }
            // From the "search" scene no request is sent and the screen shows only the cached or
            // passed-in data. Every other scene, including a null one, fetches fresh data.
            if (StringUtils.isEmpty(useScene) || !useScene.equals("search")) {
                otherUserInfo.userid = userId;
                // 发起请求

                otherUserInfo.getphotoheader = "Y";
                otherUserInfo.getphotoheader = "Y";
                otherUserInfo.gettrendheader = "Y";
                otherUserInfo.gethonorheader = "Y";
                otherUserInfo.getgiftheader = "Y";
                otherUserInfo.getevalheader = "Y";
                // The request object is the profile itself, with userid and the "Y" flags set. On
                // success the response replaces otherUserInfo before bindData runs, so later reads
                // (menu, calls, chat) use server data.
                userModel.getOtherUserInfo(otherUserInfo, new HttpCallback2<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        otherUserInfo = data;
                        bindData(data);

                        // 独家礼物
                        String isexclusivegift = data.isexclusivegift;
                        // Only a non-null value replaces exclusiveGift, so a response without the
                        // field keeps the earlier value, initially "0".
                        if (isexclusivegift != null) {
                            exclusiveGift = isexclusivegift;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (errorCode == -1) {
                            ToastUtil.show2(OtherUserInfoActivityK1.this, "网络连接失败，请检查你的网络~");
                        } else {
                            ToastUtil.show2(OtherUserInfoActivityK1.this, msg);
                        }
                        Logger.error(msg);
                    }
                });
            }
        } else {
            if (otherUserInfo != null) {
                bindData(otherUserInfo);
            }
        }
        //获取Scroll相关数据
        initSizes();
        myScrollview.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, boolean isScrolled) {
                // getLocationOnScreen gives the fixed container's window y. Once it is at or above
                // suspensionTopMargin (status bar height plus 45 dp), the indicator is moved into
                // the floating bar; below that it goes back.
                int[] location = new int[2];
                lineAddNavigationFixation.getLocationOnScreen(location);

                if (location[1] <= suspensionTopMargin) {
                    showSuspensionNavigation();
                } else {
                    showFixedNavigation();
                }
                //
                float alpha = Math.min(1, (float) t / (scrollThreshold - suspensionTopMargin * 1f));
                ll_title.setAlpha(alpha);
                rl_base_top.setAlpha(alpha);
                top_view.setAlpha(alpha);

                iv_back_has_bg.setAlpha(1 - alpha);
                iv_more_has_bg.setAlpha(1 - alpha);

                // At alpha 0.5 and above the status bar switches to light mode (dark icons) for
                // the white bar; below 0.5 it switches back.
                if (alpha >= 0.5f) {
                    StatusBarHelper.setStatusBarLightMode(OtherUserInfoActivityK1.this, true);
                } else if (alpha < 0.5f) {
                    StatusBarHelper.setStatusBarLightMode(OtherUserInfoActivityK1.this, false);
                }

            }
        });
    }

    /**
     * Sizes the two status-bar spacer views and derives the scroll limits: 40 dp for the pager
     * offset, status bar plus 45 dp for the floating bar, status bar plus 360 dp for full fade.
     * The fixed container uses a fully transparent color, the floating one white.
     */
    private void initSizes() {
        topViewHeight = DensityUtil.getStatusBarHeight();

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        topParams.height = topViewHeight;
        top_view.setLayoutParams(topParams);

        RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) temp_top_view.getLayoutParams();
        tempParams.height = topViewHeight;
        temp_top_view.setLayoutParams(tempParams);

        fixedTopMargin = DensityUtil.dp2px(this, 40);
        suspensionTopMargin = topViewHeight + DensityUtil.dp2px(this, 45);
        scrollThreshold = topViewHeight + DensityUtil.dp2px(this, 360);

        fixedBgColor = Color.parseColor("#00000000");
        suspensionBgColor = Color.parseColor("#ffffff");
    }

    // 1001: 语音通话, 1000: 视频通话
    private void startCall(int callType) {
        if (callType == 1001) {
            SendCallCustomParam customUserInfo = new SendCallCustomParam();
            customUserInfo.userid = otherUserInfo.userid;
            customUserInfo.sex = otherUserInfo.sex;
            customUserInfo.headpho = otherUserInfo.headpho;
            customUserInfo.plutevalue = otherUserInfo.plutevalue;
            customUserInfo.charmvalue = otherUserInfo.charmvalue;
            CallLauncher.startCallSimple(this, 1001,
                    customUserInfo.userid, "userinfo", "",
                    customUserInfo.nickname = otherUserInfo.nickname,
                    customUserInfo.headpho);
        } else if (callType == 1000) {
            SendCallCustomParam customUserInfo = new SendCallCustomParam();
            customUserInfo.userid = otherUserInfo.userid;
            customUserInfo.sex = otherUserInfo.sex;
            customUserInfo.headpho = otherUserInfo.headpho;
            customUserInfo.plutevalue = otherUserInfo.plutevalue;
            customUserInfo.charmvalue = otherUserInfo.charmvalue;
            CallLauncher.startCallSimple(this, 1000,
                    customUserInfo.userid, "userinfo", "",
                    customUserInfo.nickname = otherUserInfo.nickname,
                    customUserInfo.headpho);
        }
    }

    /**
     * Turns the response's coverList into banner entries, skipping covers with an empty URL. A
     * null or empty coverList yields an empty list, which makes bindData hide the banner.
     */
    private List<UserHeadphoBean> buildHeadphoList(OtherUserInfoReqParam response) {
        List<UserHeadphoBean> list = new ArrayList<>();
        if (response.coverList != null && response.coverList.size() != 0) {
            for (SelfCoverlInfo.CoverPho cover : response.coverList) {
                if (!StringUtils.isEmpty(cover.coverpho)) {
                    UserHeadphoBean item = new UserHeadphoBean(false, cover.coverpho);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Keeps only the URLs of photos whose iscover is "1"; null or empty input returns an empty
     * list.
     */
    private List<String> getCoverUrls(List<PhotoModel> photos) {
        List<String> urls = new ArrayList<>();
        if (photos == null || photos.size() == 0) return urls;
        for (PhotoModel photo : photos) {
            if ("1".equals(photo.iscover)) {
                urls.add(photo.url);
            }
        }
        return urls;
    }

    private void playMemoSound() {
        if (!StringUtils.isEmpty(otherUserInfo.memoSound)) {
            // The local file name is the part after the last "/": a memoSound of
            // ".../voice/a1.amr" becomes audioDir + "a1.amr". When memoSound is empty,
            // memoSoundFile keeps its earlier value, which is null until a first successful
            // derivation.
            String audioName = otherUserInfo.memoSound.substring(
                    otherUserInfo.memoSound.lastIndexOf("/") + 1, otherUserInfo.memoSound.length());
            memoSoundPath = FileUtil.audioDir + audioName;
            memoSoundFile = new File(memoSoundPath);
        }
        if (memoSoundFile != null) {
            // The callback is set again on every tap so that start and stop events drive this
            // screen's animation and isMemoPlaying.
            soundPlayer.setCallback(soundCallback);
            // A tap while playing stops the player and the animation; a tap while idle plays the
            // cached file, or downloads it first.
            if (isMemoPlaying) {
                soundPlayer.stop();
                AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
                animationDrawable.stop();
            } else {
                try {
                    if (memoSoundFile.exists()) {
                        soundPlayer.play(memoSoundPath, completionListener, errorListener);
                    } else if (!memoDownloadFailed) {
                        FileDownloader downloader = new FileDownloader(otherUserInfo.memoSound, new FileDownloader.DownloadCallback() {
                            @Override
                            public void downloadComplete(String filePath) {
                                soundPlayer.play(filePath, completionListener, errorListener);
                            }

                            @Override
                            public void downloading(int progress) {
                            }

                            @Override
                            public void downloadFailed(int errorCode) {
                                // A failed download deletes any partial file so that a later tap
                                // does not treat it as a complete clip, and it marks
                                // memoDownloadFailed.
                                if (memoSoundFile != null && memoSoundFile.exists()) {
                                    memoSoundFile.delete();
                                }
                                memoDownloadFailed = true;

                                ToastUtil.show2(OtherUserInfoActivityK1.this, "语音加载失败~");
                            }
                        }, true);
                        downloader.setSavePath(memoSoundPath);
                        downloader.start();
                    } else {
                        ToastUtil.show2(this, "语音加载失败~");
                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download also deletes the local
                    // file, so the next attempt starts from a fresh download.
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }
                    ToastUtil.show2(this, "语音加载失败~");
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initView();

        // Pairs with removeOldest in onDestroy: each open profile screen adds one "userinfo" entry
        // and removes one when destroyed.
        AccountManager.getInstance().add("userinfo");


        setImmersive(getResources().getColor(R.color.transparent0), false);

        // Falls back to the passed-in profile's userid when the intent gave no "userid".
        if (TextUtils.isEmpty(userId)) {
            if (otherUserInfo != null) {
                userId = otherUserInfo.userid;
            }
        }

        // initPager runs before the null check below, so PersonalInfoFragment gets otherUserInfo
        // as it is at this moment, which may be null.
        initPager();

        if (otherUserInfo == null) {
            otherUserInfo = new OtherUserInfoReqParam();
        } else {
            // When a profile was passed in, its userid overrides the intent's "userid", and it is
            // bound right away so the header shows before any request returns.
            userId = otherUserInfo.userid;
            bindData(otherUserInfo);
        }

        // MiChatApplication.lastId "1" hides the video call button; every other value shows it.
        if (MiChatApplication.lastId.equals("1")) {
            btvVideo.setVisibility(View.GONE);
        } else if (MiChatApplication.lastId.equals("2")) {
            btvVideo.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.VISIBLE);
        }
        PrefsStore prefsStore = new PrefsStore("common");
        //青少年模式下隐藏底部栏
        String is_young_mode = prefsStore.getString("is_young_mode", "0");
        if (is_young_mode.equals("1")) {
            llBottom.setVisibility(View.GONE);
        } else if (is_young_mode.equals("2")) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

        headbanner.setIndicatorVisible(false);

    }

    /**
     * Builds the three tab fragments and the title indicator from scratch; fragments and titles
     * are cleared first, so calling it again does not duplicate tabs.
     */
    private void initPager() {
        fragments.clear();
        titles.clear();
        titles.add("资料");
        titles.add("相册");
        titles.add("动态");
        infoFragment = PersonalInfoFragment.newInstance(userId, otherUserInfo);
        fragments.add(infoFragment);
        photoFragment = PersonalPhotoFragment.newInstance(userId);
        fragments.add(photoFragment);
        trendsFragment = PersonalTrendsFragment.newInstance(userId);
        fragments.add(trendsFragment);
        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Each page change resizes the pager for the new index and asks that page's fragment to
        // refresh. Index 0 refreshes honors, 1 the photo adapter, and any other index the trends
        // list.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);

                if (position == 0) {
                    infoFragment.refreshHonors();

                } else if (position == 1) {
                    photoFragment.refreshAdapter();

                } else {
                    trendsFragment.notifyAdapterChanged();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the size for page 0 at start, because onPageSelected is not called for the page
        // shown first.
        viewPager.resetHeight(0);

        //其余设置
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles live, so the three labels written by bindData show after
                // notifyDataSetChanged.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#BD10E0"));
                indicator.setLineHeight(DensityUtil.dp2px(OtherUserInfoActivityK1.this, 1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#BD10E0"));
                // Tapping a title jumps the pager to the same index, since titles and fragments
                // share their order.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        mainMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swipes move the line and the title colors; this
        // holds while showFixedNavigation and showSuspensionNavigation move the indicator between
        // containers.
        ViewPagerHelper.bind(mainMagicIndicator, viewPager);
    }

    /**
     * Applies one profile to the whole screen; initView, initData and the request callback all
     * call it. It posts the profile on EventBus before touching any view, then rewrites tab
     * titles, follow state, banner, memo button, names, age, VIP badges and the report flag.
     */
    public void bindData(OtherUserInfoReqParam data) {

        EventBus.getDefault().post(new UserInfoEvent(data));

        //准备数据刷新
        titles.clear();
        String photoCount = data.photoscount;
        String dynamicCount = data.trendscount;
        titles.add("资料");
        // Counts are appended when present: photoscount "12" gives "相册(12)", an empty count gives
        // plain "相册". The titleAdapter guard covers a call made before initPager has built the
        // adapter.
        if (!TextUtils.isEmpty(photoCount)) {
            titles.add("相册(" + photoCount + ")");
        } else {
            titles.add("相册");
        }
        if (!TextUtils.isEmpty(dynamicCount)) {
            titles.add("动态(" + dynamicCount + ")");
        } else {
            titles.add("动态");
        }
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }

        // Only an isfollow of exactly "Y" counts as followed; null, empty or any other value means
        // not followed. The UI is updated without a toast.
        if (!StringUtils.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
            isFollowed = true;
        } else {
            isFollowed = false;
        }
        updateFollowUi(isFollowed, false);

        //头像banner，视频也算在banner里
        headphoList = buildHeadphoList(data);
        if (headphoList.size() > 0) {
            headbanner.setPages(headphoList, new HolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createViewHolder() {
                    return new BannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
        } else {
            headbanner.setVisibility(View.GONE);
        }
        //声音备注
        if (!StringUtils.isEmpty(data.memoSound)) {
            ivMemosound.setVisibility(View.VISIBLE);
        } else {
            ivMemosound.setVisibility(View.GONE);
        }

        // tvFriend shows the nickname when a friendtitle exists, otherwise the user number. The
        // intimacy line is only set when friendly is non-empty, and it puts friendtitle into the
        // text even if friendtitle is empty.
        if (!StringUtils.isEmpty(data.friendtitle)) {
            tvFriend.setText(data.nickname);
        } else {
            tvFriend.setText(data.usernum);
        }
        if (!StringUtils.isEmpty(data.friendly)) {
            tvFriendtitle.setText("亲密度:\u201c" + data.friendly + "\u201d,（" + data.friendtitle + "关系）");
        }

        //昵称
        if (!StringUtils.isEmpty(data.nickname)) {
            tv_name.setText(data.nickname);
        } else {
            tv_name.setText(data.usernum);
        }
        // The ID chip is shown only for a non-empty usernum, as "ID:" plus the number.
        String applyCode = data.usernum;
        if (applyCode != null && !StringUtils.isEmpty(applyCode)) {
            rbID.setText("ID:" + data.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        // Only sex "2" counts as female; data.sex must be non-null here. Females get the lady age
        // chip plus the verify label, others get only the man age chip. An age of "0" or null
        // leaves the chip's existing text.
        if (data.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        // 年龄
        if (!isFemale) {
            rbLadyAge.setVisibility(View.GONE);
            rbManAge.setVisibility(View.VISIBLE);
            rbLadyverify.setVisibility(View.GONE);
            String agerequest = data.age;
            if (agerequest != null && !agerequest.equals("0")) {
                rbManAge.setText(data.age);
            }
        } else {
            rbManAge.setVisibility(View.GONE);
            rbLadyAge.setVisibility(View.VISIBLE);
            rbLadyverify.setVisibility(View.VISIBLE);

            // 动态渲染女性认证标签
            StringUtils.setVerifyLabel(this, otherUserInfo.verify_name, otherUserInfo.verify_color, rbLadyverify);

            String agerequest = data.age;
            if (agerequest != null && !agerequest.equals("0")) {
                rbLadyAge.setText(data.age);
            }
        }

        //会员信息
        if (data.vipInfo != null) {
            if (!StringUtils.isEmpty(data.vipInfo.yellow) && data.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.blue) && data.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.purple) && data.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.red) && data.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        // A cancel_report of "1" means this user is already reported, so the more menu offers
        // "撤销举报" instead of "举报".
        if (!StringUtils.isEmpty(data.cancel_report) && data.cancel_report.equals("1")) {
            isReported = true;
        } else {
            isReported = false;
        }

        // Raises the overlay views within their parents so the banner images do not cover the back
        // and more buttons, the top bar, the floating indicator bar and the memo button.
        iv_back_has_bg.bringToFront();
        iv_more_has_bg.bringToFront();


        rl_base_top.bringToFront();//解决handpho的遮挡
        top_view.bringToFront();
        lineAddNavigationSuspension.bringToFront();
        ivMemosound.bringToFront();

    }

    /**
     * Shows a confirm dialog with the given message. Confirm dismisses it and sends the blacklist
     * request; cancel only dismisses it.
     */
    public void showBlacklistConfirm(
            String message) {

        new ConfirmDialog2(this,
                R.style.CustomDialog,
                message,
                new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            blacklistUser();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelText("取消")
                .setConfirmText("确认")
                .setCancelColor("#9a9a9a")
                .setConfirmColor("#ffce21")
                .show();
    }

    /**
     * Builds a four-item sheet whose labels come from the current flags. The listener expects
     * indices 1 to 4 in the order the items are added: memo and tag, blacklist, report, share.
     */
    private void showMoreMenu() {
        EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu");

        ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int item) {
                if (item == 1) {
                    EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_remark");

                    new SetMemoNameDialog(userId, otherUserInfo.headpho, otherUserInfo.nickname, OtherUserInfoActivityK1.this, otherUserInfo.sex)
                            .showDialog(getSupportFragmentManager());
                } else if (item == 2) {
                    EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_defriend");

                    // When already blacklisted, the request goes out at once and on success posts
                    // a BlacklistEvent with false and clears inBlacklist. Otherwise the user
                    // confirms first through showBlacklistConfirm.
                    if (inBlacklist) {

                        blacklistModel.queryUserState(userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                EventBus.getDefault().post(new BlacklistEvent(userId, false));
                                inBlacklist = false;

                                ToastUtil.show2(OtherUserInfoActivityK1.this, "已取消~");
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                if (errorCode == -1) {
                                    ToastUtil.show2(OtherUserInfoActivityK1.this, "网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.show2(OtherUserInfoActivityK1.this, msg);
                                }
                            }
                        });
                    } else {
                        showBlacklistConfirm("是否拉黑 ");
                    }

                } else if (item == 3) {
                    //举报他
                    if (isReported) {
                        cancelReport();
                    } else {
                        EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_report");

                        IntentNavigator.reportUser(OtherUserInfoActivityK1.this, userId);
                    }
                } else if (item == 4) {
                    EventReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_share");
                    ShareDialog shareDialog = new ShareDialog(OtherUserInfoActivityK1.this, otherUserInfo.share);
                    shareDialog.setSource("userinfo");
                    shareDialog.show(getSupportFragmentManager());
                }
            }
        };

        // System users see a verify label instead: verify "1" gives "认证打回", "0" gives "认证成功", and
        // any other value leaves the label empty. Item 2 runs the blacklist branch above whatever
        // label is shown. otherUserInfo.verify must be non-null for system users.
        String verr = "";
        if (UserSession.getInstance().isSystemUser()) {
            if (otherUserInfo.verify.equals("1")) {
                verr = "认证打回";
            } else if (otherUserInfo.verify.equals("0")) {
                verr = "认证成功";
            }
        } else {
            if (inBlacklist) {
                verr = "取消黑名单";
            } else {
                verr = "拉入黑名单";
            }
        }
        String oprateString = isReported ? "撤销举报" : "举报";

        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, itemClickListener)
                .addSheetItem(verr, ActionSheetDialog.SheetItemColor.Blue, itemClickListener)
                .addSheetItem(oprateString, ActionSheetDialog.SheetItemColor.Blue, itemClickListener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, itemClickListener).show();
    }

    /**
     * Runs on the main thread after a gift is sent and rewrites the relation and intimacy texts
     * from the gift result. It uses a different wording than bindData, and friendly goes into
     * tvFriend, not tvFriendtitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo giftSendInfo) {
        // On API 18 and above, events that arrive while the activity is finishing or destroyed are
        // dropped, so views of a dead screen are not touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) return;
        }

        if (giftSendInfo != null) {
            SendGiftBean sendGiftBean = giftSendInfo.getGift();
            // 赠送礼物后刷新亲密度和关系
            if (sendGiftBean != null) {
                if (!StringUtils.isEmpty(sendGiftBean.friendlytitle)) {
                    tvFriendtitle.setText("关系：“" + sendGiftBean.friendlytitle + "”");
                }
                if (!StringUtils.isEmpty(sendGiftBean.friendly)) {
                    tvFriend.setText(",亲密度：“" + sendGiftBean.friendly + "”");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 with RESULT_OK is handled. Each selected item is uploaded with
        // "N", using the compressed file when there is one, otherwise the original path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    showLoading("上传照片中");

                    List<LocalMedia> list = PictureSelectorUtil.getSelectedMedia(data);
                    if (list.size() != 0) {
                        for (LocalMedia localMedia : list) {
                            File file = null;
                            if (localMedia.isCompressed()) {
                                file = FileUtil.getFile(localMedia.getCompressPath());//压缩后的图片地址
                            } else {
                                file = FileUtil.getFile(localMedia.getPath());//其他时候显示原图
                            }
                            if (file != null) {
                                userModel.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        Logger.error(msg);
                                        ToastUtil.show2(OtherUserInfoActivityK1.this, msg);
                                    }

                                    @Override
                                    public void onSuccess(AddPhotoCallbackBean response) {


                                    }
                                });
                            }
                        }
                        // Runs right after the loop has issued every upload request, not when they
                        // finish. The success callback does nothing, and a failure only logs and
                        // toasts the message.
                        dismissLoading();
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserinfo_k1;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration follows super.onCreate. It must stay paired with the unregister in
        // onDestroy, or EventBus keeps delivering to a destroyed activity.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the AccountManager add in initView, then unregisters from EventBus and clears
        // image caches.
        AccountManager.getInstance().removeOldest();

        EventBus.getDefault().unregister(this);

        ImageCacheCleaner.clear(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) return;
        }
        // Updates only when the event carries a non-empty nickname; the stored profile is updated
        // too, so later dialogs and chat use the new name.
        if (event != null && !StringUtils.isEmpty(event.getNickname())) {
            otherUserInfo.nickname = event.getNickname();
            tv_name.setText(event.getNickname());
        }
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
        // Leaving the screen stops a playing memo clip and clears image caches; playback does not
        // resume on return.
        if (isMemoPlaying) {
            soundPlayer.stop();
        }

        ImageCacheCleaner.clear(this);
    }

    @OnClick({R.id.iv_memosound, R.id.iv_back, R.id.ll_follow, R.id.iv_more, R.id.ll_title, R.id.btv_video, R.id.btv_phone, R.id.btv_sayhellow, R.id.btv_chat, R.id.iv_back_has_bg, R.id.iv_more_has_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isMemoPlaying) {
                    soundPlayer.stop();
                }
                finish();
                break;
            case R.id.iv_back_has_bg:
                if (isMemoPlaying) {
                    soundPlayer.stop();
                }
                finish();
                break;
            case R.id.ll_follow:
                EventReporter.getInstance().reportOtherPersonInfo("follow");

                // isFollowed picks the request: followed sends an unfollow, otherwise a follow.
                // Nothing is sent when userId is empty. Success updates the button and shows a
                // toast; a failed follow shows only the server message, with no separate network
                // case.
                if (isFollowed) {
                    //取消关注
                    if (!StringUtils.isEmpty(userId)) {
                        blacklistModel.unfollowUser(userId, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                updateFollowUi(false, true);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                if (errorCode == -1) {
                                    ToastUtil2.show("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil2.show(msg);
                                }
                            }

                        });
                    }
                } else {//没有关注
                    //关注
                    if (!StringUtils.isEmpty(userId)) {
                        blacklistModel.followUser(AccountManager.getInstance().getSummary(),
                                userId, new HttpCallback2<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        updateFollowUi(true, true);
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        ToastUtil2.show(msg);
                                    }

                                });
                    }
                }
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.iv_more_has_bg:
                showMoreMenu();
                break;
            case R.id.ll_title:
                onTitleClicked();
                break;
            case R.id.btv_video://视频聊天
                EventReporter.getInstance().reportOtherPersonInfo("call_video");

                // When the current user's sex is "2", a hint dialog appears before the call unless
                // the "ladycallhintswitch" preference is true. Confirm places the call and cancel
                // does nothing; the same key goes to the dialog through setSwitchKey. Other users
                // call directly.
                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    if (!store.getBoolean("ladycallhintswitch", false)) {
                        CallHintDialog dialog = new CallHintDialog(this);
                        dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startCall(1000);
                            }
                        });
                        dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean check) {

                            }
                        });
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        startCall(1000);
                    }
                } else {
                    startCall(1000);
                }
                break;
            case R.id.btv_phone: //语音聊天
                // Same hint flow as the video button, ending in a voice call (1001) instead of
                // video (1000).
                EventReporter.getInstance().reportOtherPersonInfo("call_audio");

                if (UserSession.getInstance().getUserSex().equals("2")) {
                    PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    if (!store.getBoolean("ladycallhintswitch", false)) {
                        CallHintDialog dialog = new CallHintDialog(this);
                        dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startCall(1001);
                            }
                        });
                        dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                            @Override
                            public void onCheckChanged(boolean check) {

                            }
                        });
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        startCall(1001);
                    }
                } else {
                    startCall(1001);
                }
                break;
            case R.id.btv_sayhellow:
                EventReporter.getInstance().reportOtherPersonInfo("hello");
                // Passes "4" as the greeting source, with the profile's nickname, avatar and sex.
                SayHellowDialog sayDialog = new SayHellowDialog(userId, otherUserInfo.nickname, otherUserInfo.headpho, "4", otherUserInfo.sex);
                sayDialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.btv_chat:
                // Opens chat with the whole profile object and the source "userinfo", then reports
                // the tap.
                ChatNavigator.openChat(this, otherUserInfo, "userinfo");
                EventReporter.getInstance().reportOtherPersonInfo("chat");
                break;
            case R.id.iv_memosound:
                playMemoSound();
                break;
        }
    }

    private void onTitleClicked() {

    }
}
