/*
 * Shows a list of short videos as a vertical pager that plays one page at a time. The list and
 * start position come from the launching intent. A PagerSnapHelper snaps each scroll to a single
 * page. Whenever scrolling settles, and once 500 ms after setup, startPlay finds the snapped
 * VideoViewHolder, releases the previous page's player and plays the new page's URL through the
 * manager keyed "singleplayer". Each holder binds its page's controls from the model and whether
 * the video belongs to the logged-in user. Like and follow taps update the screen first, call the
 * server, and roll the flag back if the call fails. VideoOperateEvent messages from the event bus
 * re-mark or remove videos in the list.
 */
package com.mm.michat.shortvideo.ui.activity;


import unnamed.ToastUtil2;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.IntentNavigator;
import unnamed.VideoPlayerListener;
import unnamed.VideoProgressListener;
import unnamed.AccountManager;
import unnamed.FollowStatusEvent;
import unnamed.VideoOperateEvent;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import unnamed.VideoLayoutConfig;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.ShareVideoDialog;
import unnamed.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil;
import unnamed.SchemeRouter;
import unnamed.TrendsVideoManager;

/**
 * initView hands the SVGA view and the gift animation view to the inherited svgaView and
 * secondaryAnimation fields, so gift animations from the base activity draw into this layout.
 */
public class ShortVideoPlayerActivity extends GiftBaseActivity {
    @BindView(R.id.shortvideolist)
    public EasyRecyclerView videolist;

    /**
     * initView replaces this with the list from the intent. startPlay and refreshVideoData index
     * it with adapter positions, so it must stay in the same order as the adapter's data.
     */
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    public RecyclerAdapter<ShortVideoModel> adapter;
    public LinearLayoutManagerWrapper layoutManager;
    public PagerSnapHelper snapHelper;

    /**
     * currentVideo, currentPosition, currentUrl and currentVideoId describe the page now playing.
     * startPlay updates all four together after releasing the previous player.
     */
    public ShortVideoModel currentVideo = new ShortVideoModel();
    public int currentPosition = -1;
    /**
     * Starts empty, so the first startPlay with a non-empty URL never matches it and always begins
     * playback.
     */
    public String currentUrl = "";

    public String currentVideoId = "";

    /**
     * Obtained in initView under the key "singleplayer". The same key is passed to the player in
     * startPlay and to pause, resume and release, so they all act on this one instance.
     */
    public TrendsVideoManager playerManager;

    /**
     * Holds the video view and like overlay of the page last started by startPlay. Both are null
     * until the first playback, and releasePlayer uses them to tear down that page before the next
     * one starts.
     */
    private ShanaiShortVideoView player;
    private LoveView loveView;

    /**
     * Set through setAutoPlay with the result of the tap-to-pause toggle. resumePlayer resumes
     * only while it is true, so a video the user paused by tapping stays paused after the activity
     * comes back to the foreground.
     */
    private boolean autoPlay = true;

    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * Height of the status bar in pixels. beforeCreate fills it in, and applyImmersiveLayout uses
     * it to size the status background and push the title bar down.
     */
    public int statusBarHeight = 0;

    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;

    @BindView(R.id.chat_gift_anim)
    public ChatGiftAnimation chat_gift_anim;


    @Override
    public int getLayoutResId() {
        // Layout that holds the pager list, the title bar, the status-bar background and both gift
        // animation views.
        return R.layout.activity_shortvideoplayer;
    }

    /**
     * Holder for one full-screen video page. It keeps per-page isFollowed and isLiked flags so
     * that the follow and like taps can flip the screen immediately and revert it if the server
     * call fails.
     */
    public class VideoViewHolder extends BaseViewHolder2<ShortVideoModel> {
        public ShanaiShortVideoView videoView;
        public LoveView loveView;
        public RelativeLayout spaceLayout;
        public RoundButton datingMark;
        public CircleImageView selfHeadImage;
        public LinearLayout moreLayout;
        public LinearLayout userFunctionLayout;
        public LinearLayout issueVideoLayout;
        public LinearLayout giftLayout;
        public LinearLayout evaluationLayout;
        public LinearLayout shareLayout;
        public LinearLayout userInfoLayout;
        public CircleImageView otherHeadImage;
        public RoundButton followButton;
        public AppCompatTextView nicknameText;
        public LinearLayout userActionLayout;
        public LinearLayout watchLiveLayout;
        public AVLoadingIndicatorView loadingView;
        public LinearLayout callLayout;
        public LinearLayout sayHelloLayout;
        public ShineButton evaluationButton;
        public TextView evaluationCount;
        public TextView shareCount;
        public MarqueTextView promptText;
        public ImageView addVideoImage;
        public TextView addVideoText;
        public TextView giftText;
        public ImageView space1Image;
        public ImageView space2Image;
        public ImageView hintImage;
        public ImageView onlineImage;
        /**
         * Supplied by the adapter from the activity. It is used to show the share, say-hello and
         * more-menu dialogs from inside click listeners.
         */
        public FragmentManager fragmentManager;
        public TextView titleText;
        /**
         * Two separate API clients: videoApi handles praise updates, and userApi handles follow
         * and unfollow.
         */
        private UserApiClient videoApi = new UserApiClient();
        private UserApi2 userApi = new UserApi2();
        /**
         * startPlay reads this through getPlayingUrl to decide whether the snapped page is already
         * the one playing.
         */
        public String playingUrl = "";
        public ImageView shareImage;
        /**
         * Local mirrors of the follow and like state. They are reset from the model on each bind
         * and flipped by taps and failure callbacks.
         */
        public boolean isFollowed = false;
        public boolean isLiked = false;

        public VideoViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
            // Inflates item_selfshortvideo and looks up every child view once, so setData only
            // changes visibility, text and listeners.
            super(parent, R.layout.item_selfshortvideo);
            this.fragmentManager = fragmentManager;
            loveView = (LoveView) findView(R.id.contentview);
            videoView = (ShanaiShortVideoView) findView(R.id.shanaishortvideo_view);
            datingMark = (RoundButton) findView(R.id.datingvideomark);
            selfHeadImage = (CircleImageView) findView(R.id.selfcirheadpho);
            moreLayout = (LinearLayout) findView(R.id.ll_videomore);
            hintImage = (ImageView) findView(R.id.iv_hintimg);
            userFunctionLayout = (LinearLayout) findView(R.id.ll_userfunction);
            issueVideoLayout = (LinearLayout) findView(R.id.ll_issuevideo);
            addVideoImage = (ImageView) findView(R.id.iv_addshortvideo);
            addVideoText = (TextView) findView(R.id.tv_addshortvideo);
            giftLayout = (LinearLayout) findView(R.id.ll_gift);
            giftText = (TextView) findView(R.id.tv_gift);
            evaluationLayout = (LinearLayout) findView(R.id.ll_evaluation);
            evaluationButton = (ShineButton) findView(R.id.sb_evaluationok);
            evaluationCount = (TextView) findView(R.id.tv_evaluationcount);
            shareLayout = (LinearLayout) findView(R.id.ll_sharevideo);
            shareImage = (ImageView) findView(R.id.iv_share);
            shareCount = (TextView) findView(R.id.tv_sharecount);
            userInfoLayout = (LinearLayout) findView(R.id.ll_userinfo);
            otherHeadImage = (CircleImageView) findView(R.id.othercirheadpho);
            nicknameText = (AppCompatTextView) findView(R.id.tv_nickname);
            followButton = (RoundButton) findView(R.id.rb_follow);
            userActionLayout = (LinearLayout) findView(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findView(R.id.ll_watchlive);
            loadingView = (AVLoadingIndicatorView) findView(R.id.av_loading);
            callLayout = (LinearLayout) findView(R.id.ll_callbutton);
            promptText = (MarqueTextView) findView(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findView(R.id.ll_sayhellow);
            onlineImage = (ImageView) findView(R.id.iv_online);
            titleText = (TextView) findView(R.id.tv_videotitle);
            spaceLayout = (RelativeLayout) findView(R.id.rl_space);
            space1Image = (ImageView) findView(R.id.iv_space1);
            space2Image = (ImageView) findView(R.id.iv_space2);

        }

        @Override
        public int getDataPosition() {
            // Only delegates to the base class. setData uses it to show the first-item hint.
            return super.getDataPosition();
        }

        @Override
        public void setData(final ShortVideoModel video) {
            super.setData(video);
            // Picks the bottom spacer from the screen ratio. Any ratio up to but not including
            // 1.96 hides space1 and shows space2 at a fixed 16 dp; for example, both 1.77 and 1.85
            // give that result. A ratio of 1.96 or more, such as 2.1, shows space1 instead and
            // hides space2.
            double power = DensityUtil.getScreenRatio(getContext());
            if (power <= 1.78) {
                space1Image.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) space2Image.getLayoutParams();
                params.height = DensityUtil.dp2px(getContext(), 16);
                space2Image.setLayoutParams(params);
                space2Image.setVisibility(View.VISIBLE);
            } else {
                if (power > 1.78 && power < 1.96) {
                    space1Image.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) space2Image.getLayoutParams();
                    params.height = DensityUtil.dp2px(getContext(), 16);
                    space2Image.setLayoutParams(params);
                    space2Image.setVisibility(View.VISIBLE);
                } else {
                    space1Image.setVisibility(View.VISIBLE);
                    space2Image.setVisibility(View.GONE);
                }
            }

            // Whether the video belongs to the logged-in user decides between the two binding
            // branches. It compares the session user id with the video's userid, so the session id
            // must be non-null here.
            final boolean is_myvideo = UserSession.getInstance().getUserid().equals(video.userid);
            if (is_myvideo) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);
                giftLayout.setVisibility(View.VISIBLE);
                // An empty or null gift count shows "0" instead of blank text.
                if (TextUtils.isEmpty(video.gift_num)) {
                    giftText.setText("0");
                } else {
                    giftText.setText(video.gift_num);
                }
                shareLayout.setVisibility(View.GONE);

                AppLogger.debug("getDataPosition()= " + getDataPosition());
                // The hint over the more button appears only on the first page. It keeps appearing
                // until the more menu is opened, which stores false under "setmatchvideohint".
                if (getDataPosition() == 0) {
                    Boolean isShowHint = new PrefsStore(PrefsStore.DEFAULT_NAME).getBoolean("setmatchvideohint", true);
                    if (isShowHint) {
                        hintImage.setVisibility(View.VISIBLE);
                    } else {
                        hintImage.setVisibility(View.GONE);
                    }

                }
                // refreshVideoData sets this flag to "1" for exactly one video and "0" for the
                // rest. The mark therefore appears on at most the one video named by the last
                // "dating" event.
                if (video.isSimulationVideo.equals("1")) {
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    Glide.with(selfHeadImage.getContext())
                            .load(video.smallheadpho)
                            .priority(Priority.HIGH)//设置加载的优先级
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(selfHeadImage);
                }
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the menu also switches off the first-page hint for good by
                        // saving false to the default preferences.
                        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        sharedPrefs.putBoolean("setmatchvideohint", false);
                        hintImage.setVisibility(View.GONE);
                        ShareVideoDialog showDialog = new ShareVideoDialog(getHostContext(VideoViewHolder.this), video, true);
                        // The owner's menu is the share dialog with deletion enabled. A delete
                        // made there reaches this activity as a VideoOperateEvent of type
                        // "delete".
                        showDialog.setCanDelete(true);
                        showDialog.show(fragmentManager);
                    }
                });

            } else {
                selfHeadImage.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                hintImage.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);
                userActionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueVideoLayout.setVisibility(View.VISIBLE);
                // Chooses which contact action to show. If lastId is "1" or young mode is on, only
                // say-hello appears. Otherwise a viewer of the same sex gets none of the three. A
                // viewer of the other sex gets watch-live when LiveInfo is present; without it,
                // they get say-hello plus either the call button (when show is "1", with gift
                // hidden) or the gift button.
                String is_young_mode = new PrefsStore("common").getString(
                        "is_young_mode", "0");
                if (MiChatApplication.lastId.equals("1") || is_young_mode.equals("1")){
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                }else {
                    if (video.sex.equals(UserSession.getInstance().getUserSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(video.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.equals("1", video.show)) {
                                callLayout.setVisibility(View.VISIBLE);
                                giftLayout.setVisibility(View.GONE);
                            } else {
                                giftLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }


                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    Glide.with(otherHeadImage.getContext())
                            .load(video.smallheadpho)
                            .priority(Priority.HIGH)//设置加载的优先级
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(otherHeadImage);
                }
                // Falls back to the user number when there is no nickname. If both are empty the
                // text view is left as it was.
                if (!StringUtils.isEmpty(video.nickname)) {
                    nicknameText.setText(video.nickname);
                } else if (!StringUtils.isEmpty(video.usernum)) {
                    nicknameText.setText(video.usernum);
                }
                // Only the exact value "N" counts as not followed. Any other value, including
                // empty, is treated as followed and hides the button. The button is also hidden
                // for a viewer of the same sex.
                if (!StringUtils.isEmpty(video.isfollow) && video.isfollow.equals("N")) {
                    if (is_myvideo || video.sex.equals(UserSession.getInstance().getUserSex())) {
                        followButton.setVisibility(View.GONE);
                    } else {
                        isFollowed = false;
                        followButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    isFollowed = true;
                    followButton.setVisibility(View.GONE);
                }
                // Flips the local flag and the button's visibility before the request goes out.
                // follow and unfollow undo both in their failure callbacks.
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFollowed) {
                            isFollowed = false;
                            followButton.setVisibility(View.VISIBLE);
                            unfollow(video);
                        } else {
                            isFollowed = true;
                            followButton.setVisibility(View.GONE);
                            follow(video);
                        }
                    }
                });
                //通话点击事件监听
                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a call to the video owner, passing the fixed value 1000, the
                        // source tag "shorvideo", the video id and the owner's name and photo.
                        CallLauncher.startCallSimple(getCallContext(VideoViewHolder.this), 1000, video.userid,
                                "shorvideo", video.videoid, video.nickname, video.smallheadpho);
                    }
                });
                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the greeting dialog for the owner with the source value "3".
                        new SayHellowDialog(video.userid, video.nickname, video.smallheadpho, "3", video.sex).showDialog(fragmentManager);
                    }
                });
                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(video.LiveInfo)) {
                            // LiveInfo holds a scheme URI, which SchemeRouter resolves into the
                            // live room with this activity as the launching context.
                            SchemeRouter.handleUri(video.LiveInfo, ShortVideoPlayerActivity.this);
                        }
                    }
                });
                giftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the bottom gift sheet for this owner and video, tagged
                        // "shortvideo" with the value 1.
                        ActivityLauncher.showBottomGiftDialog(
                                ShortVideoPlayerActivity.this,
                                video.userid, video.videoid,
                                "shortvideo", 1);
                    }
                });


                // The prompt is only changed when the model carries one. An empty prompt keeps
                // whatever text the view already shows.
                if (!StringUtils.isEmpty(video.prompt)) {
                    promptText.setText(video.prompt);
                }
                // The online badge shows for user_status values "1", "3" and "4".
                if (isVerifiedStatus(video)) {
                    onlineImage.setVisibility(View.VISIBLE);
                } else {
                    onlineImage.setVisibility(View.GONE);
                }

                // A share count of zero or less shows the label "分享" instead of a number. See
                // formatCount.
                shareCount.setText(formatCount("shares", video.shares));
                // Sharing is offered only when at least one of the QQ or WeChat app ids is
                // non-empty. When the share block is null, the share button's visibility is left
                // unchanged.
                if(video!=null&&video.share!=null){
                    boolean qq_shareflag=false;
                    boolean wx_shareflag=false;
                    if(!StringUtils.isEmpty(video.share.qq_shareappid)){
                        qq_shareflag=true;
                    }
                    if(!StringUtils.isEmpty(video.share.wx_shareappid)){
                        wx_shareflag=true;
                    }
                    if(!qq_shareflag&&!wx_shareflag){
                        shareLayout.setVisibility(View.GONE);
                    }else{
                        shareLayout.setVisibility(View.VISIBLE);
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareVideoDialog shareDialog = new ShareVideoDialog(getShareContext(VideoViewHolder.this),
                                        video
                                        , is_myvideo
                                );
                                shareDialog.show(fragmentManager);
                            }
                        });
                    }
                }

            }
            // playingUrl is set on every bind, and startPlay reads that value.
            playingUrl = video.videourl;
            if (!StringUtils.isEmpty(video.videoimgurl)) {
                // A new cover view is built on each bind and handed to the video view as its
                // thumbnail, so the page shows the still image until playback starts.
                ImageView thumbImageView = new ImageView(getContext());
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(thumbImageView.getContext())
                        .load(video.videoimgurl)
                        .priority(Priority.HIGH)//设置加载的优先级
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(thumbImageView);

                videoView.setThumbImageView(thumbImageView);
            }
            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uploading needs a bound phone number. Without one, the tap routes to the
                    // bind-mobile page with type uploadshortvideo; otherwise it routes straight to
                    // the add-video page.
                    if (StringUtils.isEmpty(UserSession.getInstance().getBindPhonenumber())) {

                        String scheme = "in://bindmobile?type=uploadshortvideo";
                        SchemeRouter.handleUri(scheme,getUploadContext(VideoViewHolder.this));
                    } else {
                        SchemeRouter.handleUri("in://addshortvideo", getAddVideoContext(VideoViewHolder.this));
                    }
                }
            });
            // One listener serves both the owner's and the viewer's head image, and opens the
            // profile of the video's owner.
            View.OnClickListener intentUserInfo = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openOtherUserInfo(getSpaceContext(VideoViewHolder.this), video.userid);
                }
            };
            selfHeadImage.setOnClickListener(intentUserInfo);
            otherHeadImage.setOnClickListener(intentUserInfo);
            // An empty title hides the title view, so an old title is never left showing.
            if (TextUtils.isEmpty(video.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(video.title);
            }

            evaluationCount.setText(formatCount("praise", video.praise));

            // Only "N" means not liked; any other value, including empty, binds as liked. The
            // second argument to setChecked is false here, while the tap handlers pass true.
            if (!StringUtils.isEmpty(video.isUp) && video.isUp.equals("N")) {
                isLiked = false;
                evaluationButton.setChecked(false, false);
            } else {
                isLiked = true;
                evaluationButton.setChecked(true, false);
            }

            evaluationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling changes the shown count by one right away and then calls praise or
                    // cancelPraise. Their failure callbacks reset the button and the flag.
                    if (isLiked) {
                        evaluationButton.setChecked(false);
                        isLiked = false;
                        video.praise--;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        cancelPraise(video);
                    } else {
                        evaluationButton.setChecked(true, true);
                        isLiked = true;
                        video.praise++;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });

            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    // The double-tap like on the overlay only ever adds a like. The checked-state
                    // guard keeps repeated double-taps from raising the count more than once.
                    if (!evaluationButton.isChecked()) {
                        evaluationButton.setChecked(true, true);
                        isLiked = true;
                        video.praise++;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        // A tap on the overlay toggles the video. The resulting playing state is
                        // stored as the activity's autoPlay, so resumePlayer respects a manual
                        // pause.
                        setAutoPlay(getOuterActivity(), videoView.togglePlay());
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppLogger.debugWithTag("LoveView", "onLongClick=" + v);
                    // Returns false so the long press is not consumed and goes on to the view's
                    // normal handling.
                    return false;
                }
            });
        }

        /**
         * Counts of 1 to 9999 show as plain digits. From 10000 up, the count is divided by 10000,
         * rounded half-up to one decimal and given the suffix "W": 12345 becomes 1.2345, then
         * "1.2W", and 10000 becomes "1.0W". Counts of zero or less show "0", except for type
         * "shares", which shows the share label.
         */
        public String formatCount(String type, int count) {
            String formatCount = "0";
            if (count <= 0) {
                if (type.equals("shares")) {
                    formatCount = "分享";
                }
            } else {
                if (count < 10000) {
                    formatCount = count + "";
                } else {
                    formatCount = new BigDecimal(count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).
                            doubleValue() + "W";
                }
            }
            return formatCount;
        }

        public void praise(final ShortVideoModel video) {
            // Sends "1" for the praise field to like the video. Success needs no change because
            // the screen was already updated. Failure shows the server message, unchecks the
            // button and clears isLiked.
            videoApi.updateVideoValue(video.videoid, "praise", "1", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String jsonObject) {
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show(msg);
                    evaluationButton.setChecked(false, true);
                    isLiked = false;
                }
            });
        }

        public void cancelPraise(final ShortVideoModel video) {
            // Sends "2" for the praise field to remove the like. Failure shows the message and
            // checks the button and isLiked again.
            videoApi.updateVideoValue(video.videoid, "praise", "2", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String jsonObject) {
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show(msg);
                    evaluationButton.setChecked(true, false);
                    isLiked = true;
                }
            });
        }

        public void follow(final ShortVideoModel video) {
            // Sends the follow request with the account summary. On success the model is marked
            // "Y", updateFollowStatus pushes "Y" to every video in the activity's list, and a
            // TrendsFollowStateEvent goes out for this user. The response text is then shown as a
            // toast. On failure the follow button comes back.
            userApi.followUser(AccountManager.getInstance()
                    .getSummary(), video.userid, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String jsonObject) {
                    video.isfollow = "Y";
                    com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity.this.updateFollowStatus("Y");
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(video.userid, true));
                    if (com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity.this != null) {
                        ToastUtil2.show("" + jsonObject);
                    }
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil2.show(msg);
                    isFollowed = false;
                    followButton.setVisibility(View.VISIBLE);
                }
            });
        }

        public void unfollow(final ShortVideoModel video) {
            // On success it marks the model "N", pushes "N" through updateFollowStatus and posts
            // the unfollow state. On failure it restores the followed state and hides the button
            // again.
            userApi.unfollowUser(video.userid,
                    new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            video.isfollow = "N";
                            updateFollowStatus("N");
                            EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(video.userid, false));
                        }

                        @Override
                        public void onFail(int error, String msg) {
                            ToastUtil2.show(msg);
                            isFollowed = true;
                            followButton.setVisibility(View.GONE);
                        }
                    });
        }

        public String getPlayingUrl() {
            // Returns the URL stored by the last setData. startPlay compares it with currentUrl.
            return playingUrl;
        }

        private boolean isVerifiedStatus(ShortVideoModel video) {
            // A null model gives false, so the badge is hidden.
            return video != null && (TextUtils.equals("1", video.user_status)
                    || TextUtils.equals("3", video.user_status)
                    || TextUtils.equals("4", video.user_status));
        }

        public Context getShareContext(VideoViewHolder videoViewHolder) {
            // These context getters each return the holder's own context. The click listeners call
            // them with VideoViewHolder.this to open dialogs, routes, calls and profiles.
            return videoViewHolder.getContext();
        }

        public Context getHostContext(VideoViewHolder videoViewHolder) {
            return videoViewHolder.getContext();
        }

        /**
         * 视频上传
         */
        public Context getUploadContext(VideoViewHolder videoViewHolder) {
            return videoViewHolder.getContext();
        }

        /**
         * 添加视频
         */
        public Context getAddVideoContext(VideoViewHolder videoViewHolder) {
            return videoViewHolder.getContext();
        }

        /**
         * 打电话
         */
        public Context getCallContext(VideoViewHolder videoViewHolder) {
            return videoViewHolder.getContext();
        }

        /**
         * 去看别人的视频空间
         */
        public Context getSpaceContext(VideoViewHolder videoViewHolder) {
            return videoViewHolder.getContext();
        }

        final ShortVideoPlayerActivity getOuterActivity() {
            // Lets the pause listener reach the static setAutoPlay with the enclosing activity.
            return ShortVideoPlayerActivity.this;
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Runs before the content view exists. It reads the system "status_bar_height" dimension,
        // and when it is missing or zero uses 20 dp instead. An exception is only logged and
        // leaves whatever value was already read.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            int resID = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resID > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resID);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

    public void applyImmersiveLayout() {
        // Makes the status bar transparent and then positions the 44 dp title bar just below it.
        // For example, with a 63 px status bar the title bar gets a 63 px top margin.
        int color = getResources().getColor(R.color.transparent0);
        setImmersive(color, false);

        // 按屏幕宽高比调整状态栏背景和标题栏位置
        double screenScale = DensityUtil.getScreenRatio(this);
        // On screens with a ratio above 1.78, the status background is also sized to the status
        // bar height. Both inner branches apply the same settings, only in a different order. At
        // 1.78 or below, only the title bar margin and cleared paddings are set.
        if (screenScale > 1.78) {
            if (screenScale > 1.78 && screenScale < 1.96) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
                ivStatusbg.setLayoutParams(params);
                ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
                FrameLayout.LayoutParams paramstitleBar = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44));
                paramstitleBar.setMargins(0, statusBarHeight, 0, 0);
                rltitleBar.setLayoutParams(paramstitleBar);
                flShortvideocontent.setPadding(0, 0, 0, 0);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
                ivStatusbg.setLayoutParams(params);
                ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
                flShortvideocontent.setPadding(0, 0, 0, 0);
                FrameLayout.LayoutParams paramstitleBar = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44));
                paramstitleBar.setMargins(0, statusBarHeight, 0, 0);
                rltitleBar.setLayoutParams(paramstitleBar);
            }
        } else {
            ivStatusbg.setPadding(0, 0, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams paramstitleBar = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44));
            paramstitleBar.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(paramstitleBar);
        }
    }

    @Override
    public void initView() {
        // Must follow beforeCreate, because the layout adjustments read statusBarHeight.
        applyImmersiveLayout();
        // Paired with removeOldest in onDestroy.
        AccountManager.getInstance().add("shortvideo");
        Intent intent = getIntent();
        // A missing position defaults to the first item. The list is read from the parcelable
        // array extra "ShortVideoModelList".
        this.currentPosition = intent.getIntExtra("position", 0);
        this.videoList = intent.getParcelableArrayListExtra("ShortVideoModelList");
        this.playerManager = TrendsVideoManager.getManager("singleplayer");

        adapter = new RecyclerAdapter<ShortVideoModel>(this, this.videoList) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup vg, int viewType) {
                // Each page holder gets the activity's support fragment manager for its dialogs.
                return new VideoViewHolder(vg, getSupportFragmentManager());
            }
        };
        layoutManager = new LinearLayoutManagerWrapper(this);
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(adapter);
        // Turning off the item animator stops notifyItemChanged and notifyDataSetChanged from
        // cross-fading a page when it is rebound.
        videolist.setItemAnimator(null);
        // The snap helper keeps one page on screen, and startPlay asks it for that page through
        // findSnapView.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the settled state starts playback. Repeated idle events on the same page
                // stop at the URL check in startPlay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    triggerStartPlay(ShortVideoPlayerActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // The initial jump happens only for an index inside the list. Otherwise the list stays at
        // the top.
        if (this.currentPosition >= 0 && this.currentPosition < this.videoList.size()) {
            videolist.scrollToPosition(currentPosition);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The first playback is tried after 500 ms, once the list has laid out. startPlay returns
        // early while no snap view exists.
        this.videolist.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerStartPlay(ShortVideoPlayerActivity.this);
            }
        }, 500);

        svgaView = iv_svg;
        secondaryAnimation = chat_gift_anim;
    }

    /**
     * Clears the listener before stopping, so the stop sends no callbacks to this activity. The
     * finish argument is not read.
     */
    public void stopPlayer(boolean finish) {
        if (playerManager != null) {
            playerManager.setPlayerListener(null);
            playerManager.stop();
        }
    }

    /**
     * Applies a VideoOperateEvent to the list. For "dating", the matching video is set to "1" and
     * every other video to "0", with each row rebound. For "delete", the first video with that id
     * is removed from the adapter and the list, and the activity finishes when nothing is left.
     * The return right after removal ends the loop before any index can shift. Any other type
     * changes nothing.
     */
    private void refreshVideoData(String type, String videoid) {
        AppLogger.debug("refreshVideoData--type= " + type + "--videoid= " + videoid);

        for (int position = 0; position < adapter.getAllData().size(); position++) {
            ShortVideoModel video = adapter.getAllData().get(position);


            if (type.equals("dating")) {

                if (videoid.equals(video.videoid)) {
                    adapter.getAllData().get(position).isSimulationVideo = "1";
                    videoList.get(position).isSimulationVideo = "1";
                } else {
                    adapter.getAllData().get(position).isSimulationVideo = "0";
                    videoList.get(position).isSimulationVideo = "0";
                }
                adapter.notifyItemChanged(position);
                AppLogger.debug("refreshVideoData--dating type= " + type + "--videoid= " + videoid);
            } else if (type.equals("delete")) {

                if (videoid.equals(video.videoid)) {
                    adapter.remove(video);
                    videoList.remove(video);
                    if (videoList.size() <= 0) {
                        finish();
                    }
                    AppLogger.debug("refreshVideoData--inform type= " + type + "--videoid= " + videoid);
                    return;
                }
            }


        }

    }


    public static void triggerStartPlay(ShortVideoPlayerActivity activity) {
        // Static entry point used by the scroll listener and the delayed first start.
        activity.startPlay();
    }

    public static boolean setAutoPlay(ShortVideoPlayerActivity activity, boolean autoPlay) {
        // Returns the stored value so the caller can use the toggle result directly.
        activity.autoPlay = autoPlay;
        return autoPlay;
    }

    private void pausePlayer() {
        if (playerManager != null) {
            // Pauses the "singleplayer" instance when the activity leaves the foreground.
            playerManager.pause("singleplayer");
        }
    }

    private void resumePlayer() {
        // Resumes only if the user has not paused by tapping.
        if (autoPlay) {
            if (playerManager != null) {
                playerManager.resume("singleplayer");
            }
        }
    }

    private void releasePlayer() {
        // The loveView check is false until the first startPlay, so there is nothing to release
        // before then. After that it resets the like overlay, detaches the progress listener and
        // releases the previous page's player.
        if (loveView != null) {
            loveView.reset();
            player.setGSYVideoProgressListener(null);
            player.release();
        }
    }

    private void startPlay() {
        AppLogger.debug("startPlay2");
        // Asks the snap helper for the page now on screen. It returns early when there is none,
        // which happens before the first layout.
        View view = snapHelper.findSnapView(layoutManager);
        if (videolist == null || view == null) {
            AppLogger.debug("startPlay2 return");
            return;
        }
        // The adapter position of the snapped page indexes videoList for the model to play.
        final int position = videolist.getRecyclerView().getChildAdapterPosition(view);
        RecyclerView.ViewHolder holder = videolist.getRecyclerView().getChildViewHolder(view);
        if (holder != null && holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            String url = videoViewHolder.getPlayingUrl();
            AppLogger.debugWithTag("AdapterDataObserver", "url= " + url + " ---position = " + position + "---currentPosition=" + currentPosition);
            // Returning when the URL matches the one already playing stops repeated idle events on
            // the same page from tearing down and restarting playback. An empty URL means there
            // is nothing to play.
            if (currentUrl.equals(url) || StringUtils.isEmpty(url)) {
                AppLogger.debug("url return");
                return;
            }
            try {
                releasePlayer();
                currentPosition = position;
                currentUrl = url;
                currentVideo = videoList.get(position);
                currentVideoId = currentVideo.videoid;
            } catch (Exception e) {
                // An exception here, such as a position outside videoList, is only logged. The
                // setup below still runs with whatever currentVideo then holds.
                AppLogger.debug("error" + e.getMessage());
            }
            if (holder != null) {
                // Remembers this page's views so the next releasePlayer can tear them down.
                player = videoViewHolder.videoView;
                loveView = videoViewHolder.loveView;
                VideoLayoutConfig.setShowType(4);
                playerManager.setPlayerListener(videoListener);
                // 仅在空闲、出错或未初始化状态下重新开始播放
                if (player.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL ||
                        player.getCurrentState() == -1 ||
                        player.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                    AppLogger.debug("开始播放");
                    // Sets up the new page's player: it shares the "singleplayer" key with the
                    // manager, loops, is tagged with the video id and position, caches into the
                    // video cache directory, and then starts. The URL played is currentVideo's
                    // videourl, not the holder's copy.
                    player.setGSYVideoProgressListener(progressListener);
                    player.setKey("singleplayer");
                    player.setLooping(true);
                    player.setPlayTag(currentVideo.videoid);
                    player.setPlayPosition(position);
                    player.setUp(currentVideo.videourl, true, FileUtil.getDirFile(FileUtil.VIDEO_CACHE_DIR), "");
                    player.startPlayLogic();
                } else {
                    AppLogger.debug("没有播放");
                }
            }
        }
    }

    /**
     * Receives progress updates from the playing view and ignores them.
     */
    public VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int currentTime, int duration, int currentProgress, int bufferedProgress) {
        }
    };

    /**
     * Registered with the manager in startPlay. Every callback only writes to the debug log.
     */
    public VideoPlayerListener videoListener = new VideoPlayerListener() {
        @Override
        public void onPrepared() {
            AppLogger.debug("onPrepared");
        }

        @Override
        public void onVideoPause() {
            AppLogger.debug("onVideoPause");
        }

        @Override
        public void onVideoResume() {
            AppLogger.debug("onVideoResume");
        }

        @Override
        public void onVideoResume(boolean seek) {
            AppLogger.debug("onVideoResume---seek= " + seek);
        }

        @Override
        public void onSeekComplete() {
            AppLogger.debug("onSeekComplete");
        }

        @Override
        public void onBackFullscreen() {
            AppLogger.debug("onBackFullscreen");
        }

        @Override
        public void onInfo(int what, int extra) {
            AppLogger.debug("onInfo---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onCompletion() {
            AppLogger.debug("onCompletion");
        }

        @Override
        public void onAutoCompletion() {
            AppLogger.debug("onAutoCompletion");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            AppLogger.debug("onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onVideoSizeChanged() {
            AppLogger.debug("onVideoSizeChanged");
        }

        @Override
        public void onError(int what, int extra) {
            AppLogger.debug("onBufferingUpdate---what= " + what + "---extra= " + extra);
        }

    };

    /**
     * Sets isfollow on every video in the list, rebinds all pages so the follow buttons update,
     * and posts a FollowStatusEvent. With a null or empty list it does nothing and posts no event.
     */
    public void updateFollowStatus(String isfollow) {
        if (videoList != null && videoList.size() > 0) {
            for (ShortVideoModel temp : videoList) {
                temp.isfollow = isfollow;
            }
            RecyclerView.Adapter adapter1 = this.adapter;
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
            EventBus.getDefault().post(new FollowStatusEvent(isfollow));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes after super so the window is active, subject to autoPlay.
        resumePlayer();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus registered in onCreate, releases the manager under the
        // same key, and removes the account entry added in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playerManager != null) {
            TrendsVideoManager.release("singleplayer");
        }
        AccountManager.getInstance().removeOldest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and registers this activity for VideoOperateEvent delivery.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoOperateEvent pEvent) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) && (isFinishing() || isDestroyed())) {
            return;
        }

        try {
            String videoId = pEvent.getVideoId();
            refreshVideoData(pEvent.getType(), videoId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean hasTitleBar() {
        // Reports no framework title bar. The layout's own rltitlebar, placed by
        // applyImmersiveLayout, serves instead.
        return false;
    }

}
