/*
 * Shows a user profile page: a cover banner or header image, info and tag chips, an introduction,
 * charm and rate or price figures, gift and honor strips, ID and VIP badges, and a playable voice
 * memo. A profile can come from the intent, from UserInfoCache or from a getOtherUserInfo request
 * in initData, and bindUserInfo draws each one; EventBus events and photo uploads rerun initData.
 * initView sizes the top bar that onScroll divides by and creates the adapters that bindUserInfo
 * fills, so it has to run before both. Scrolling fades the title bar in over the cover, and the
 * memo is cached as a file that is downloaded on first play.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.utils.FileUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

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
import unnamed.AccountManager;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HolderCreator;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi2;
import unnamed.ViewHolder;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.FileDownloader;
import unnamed.ToastUtil2;
import unnamed.ActivityLauncher;
import unnamed.UserInfoRefreshEvent;

public class MyselfUserInfoActivityK1 extends MichatBaseActivity implements ObservableScrollView.OnScrollListener {
    // 屏幕宽度
    public int screenWidth;
    @BindView(R.id.top_view)
    public View top_view;
    @BindView(R.id.temp_top_view)
    public View temp_top_view;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;
    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;
    @BindView(R.id.rb_editUserinfo)
    public RoundButton rbEditUserinfo;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.iv_memosound)
    public ImageView iv_memosound;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.tv_charm)
    public TextView tv_charm;
    @BindView(R.id.tv_charm_text)
    public TextView tv_charm_text;
    @BindView(R.id.tv_connect_rate)
    public TextView tv_connect_rate;
    @BindView(R.id.tv_connect_text)
    public TextView tv_connect_text;
    @BindView(R.id.ll_video)
    public LinearLayout ll_video;
    @BindView(R.id.tv_video_price)
    public TextView tv_video_price;
    @BindView(R.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R.id.tv_audio_price)
    public TextView tv_audio_price;
    @BindView(R.id.info_flow_layout)
    public TagFlowLayout info_flow_layout;

    @BindView(R.id.label_flow_layout)
    public TagFlowLayout label_flow_layout;
    @BindView(R.id.tv_label_text)
    public TextView tv_label_text;

    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    /**
     * Starts as the "userid" intent extra and is replaced in initView by the userid of a passed-in
     * profile; initData only queries the server when this is non-empty.
     */
    private String userId = "";
    /**
     * Both adapters stay null until initView creates them, and bindUserInfo checks for null before
     * filling them, so a bind that runs earlier only sets counts and visibility.
     */
    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;
    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    public OtherUserInfoReqParam userInfoParam;
    public UserApiClient userApi = new UserApiClient();
    /**
     * True only when the bound profile's sex is "2"; it picks the branch in bindUserInfo that
     * shows age, response rate and prices instead of the male-only figures.
     */
    private boolean isFemale = false;
    private boolean hasLoadedProfile = false;
    private boolean isBlacklisted = false;      // 标记当前用户是否在黑名单中
    private boolean isSelf = false;             // 标记是否是自己的主页
    private boolean isPendingRefresh = false;
    /**
     * Static, so it is shared by every instance; bindUserInfo reloads it from preferences, and
     * GiftsViewHolder puts it in front of a gift's mark to build a tag image path.
     */
    public static String giftTagUrl = "";
    /**
     * Set and cleared only by memoPlayListener; playMemoSound reads it to choose between stopping
     * and starting, and onStop reads it to stop playback when the screen is left.
     */
    public boolean isMemoPlaying = false;
    public VoicePlayer memoPlayer = new VoicePlayer();
    /**
     * Local cache file for the voice memo, named after the memo URL's last path segment; it keeps
     * its previous value when a later profile has no memo.
     */
    private File memoSoundFile;
    private String memoSoundPath;
    /**
     * Once a download fails this stays true for the life of the activity, so later taps show the
     * failure toast instead of downloading again.
     */
    private boolean isDownloadFailed = false;
    private List<String> infoLabels;
    private List<String> tagLabels;
    /**
     * Holds the banner items from the last bind; the photo click reads it at click time through
     * getCoverPhotos, so the preview lists whatever was bound most recently.
     */
    private List<UserHeadphoBean> coverPhotos = new ArrayList<>();
    /**
     * These three are pixel sizes set by initTopBarHeight: the status-bar height, the status bar
     * plus 360 dp, and the status bar plus 45 dp; onScroll fades the title over the difference of
     * the last two.
     */
    private int topBarHeight;
    private int coverScrollRange;
    private int titleThreshold;
    public  UserApi2 pageHelper = new UserApi2();
    public  String exclusiveGiftFlag = "0"; // 专属礼物标记
    /**
     * 播放语音回调
     */
    public VoicePlayer.PlayCallback memoPlayListener = new VoicePlayer.PlayCallback() {
        // Assumes iv_memosound's background is an AnimationDrawable, since the cast throws
        // otherwise; the animation starts here, so it only runs once the player reports it is
        // prepared.
        @Override
        public void onPrepared() {
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_memosound.getBackground();
            animationDrawable.start();
            isMemoPlaying = true;
        }

        @Override
        public void onFailed() {

        }

        // Mirrors onPrepared: it stops the same animation and clears the flag that playMemoSound
        // uses to decide whether the next tap stops or plays.
        @Override
        public void onStopped() {
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_memosound.getBackground();
            animationDrawable.stop();
            isMemoPlaying = false;
        }
    };
    /**
     * 语音播放完成
     */
    public MediaPlayer.OnCompletionListener memoCompletionListener = new MediaPlayer.OnCompletionListener() {
        // Hands the end of playback back to memoPlayer by stopping it; isMemoPlaying is cleared
        // only through the onStopped callback, not here.
        @Override
        public void onCompletion(MediaPlayer mp) {
            //播放结束
            memoPlayer.stop();
        }
    };
    /**
     * 播放语音出错
     */
    public final MediaPlayer.OnErrorListener memoErrorListener = new MediaPlayer.OnErrorListener() {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener, which stops memoPlayer.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Fades the opaque title bar in and the floating back and more buttons out as the content
     * scrolls over the cover, using the sizes from initTopBarHeight.
     */
    @Override
    public void onScroll(int scrollX, int scrollY, boolean isUserScroll) {
        // In the divisor, coverScrollRange minus titleThreshold, the status-bar height cancels
        // out, leaving the pixel size of 360 dp minus 45 dp. For example, with a divisor of 945
        // px, scrollY 472 gives about 0.4995, and scrollY 1200 is clamped to 1.
        float progress = Math.min(1f, scrollY / (float) (coverScrollRange - titleThreshold * 1f));

        ll_title.setAlpha(progress);
        rl_base_top.setAlpha(progress);
        top_view.setAlpha(progress);

        iv_back_has_bg.setAlpha(1f - progress);
        iv_more_has_bg.setAlpha(1f - progress);
        // The status-bar mode flips at half alpha: with the 945 px divisor, scrollY 472 keeps
        // light mode off and 473 (about 0.5005) turns it on.
        if (progress >= 0.5f) {
            StatusBarHelper.setStatusBarLightMode(this, true);
        } else if (progress < 0.5f) {
            StatusBarHelper.setStatusBarLightMode(this, false);
        }
    }

    /**
     * Reads the "userid" string and the "otheruserinfo" parcelable profile; either may be absent,
     * and initView replaces a missing profile with an empty one.
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
        userInfoParam = getIntent().getParcelableExtra("otheruserinfo");
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
    }

    /**
     * 基本信息标签（地理位置缩小到市）和个人标签
     */
    private void bindBaseInfo(OtherUserInfoReqParam param) {
        // Builds new label lists on every call, so a rebind replaces the chips instead of adding
        // to the previous ones.
        infoLabels = new ArrayList<>();
        tagLabels = new ArrayList<>();
        if (param.birthday != null && !StringUtils.isEmpty(param.birthday)) {
            infoLabels.add(param.birthday);
        }
        if (!StringUtils.isEmpty(param.area)) {
            String areaStr = null;
            // Keeps the area up to and including the first "市" character, so a value shaped like
            // "X省Y市Z区" becomes "X省Y市"; an area without that character is shown whole.
            if (param.area.contains("市")) {
                areaStr = param.area.substring(0, param.area.indexOf("市") + 1);
            }

            if (!StringUtils.isEmpty(areaStr)) {
                infoLabels.add(areaStr);
            } else {
                infoLabels.add(param.area);
            }
        }
        // Codes "1", "2" and "3" map to the unmarried, married and divorced labels; an empty value
        // also shows unmarried, while any other non-empty code adds no label.
        if (!StringUtils.isEmpty(param.married)){
            if ("1".equals(param.married)){
                infoLabels.add("未婚");
            } else if ("2".equals(param.married)){
                infoLabels.add("结婚");
            } else if ("3".equals(param.married)){
                infoLabels.add("离异");
            }
        } else {
            infoLabels.add("未婚");
        }

        if (param.work != null && !StringUtils.isEmpty(param.work)) {
            infoLabels.add(param.work);
        }
        // Info chips use item_video_lady_label views and the personal tags below use
        // item_detail_info_label; each is inflated without attaching, so the flow layout adds it
        // itself.
        info_flow_layout.setAdapter(new TagAdapter<String>(infoLabels) {
            @Override
            public int getCount() {
                // Caps the chips at 15: with 20 labels, only the first 15 are drawn. The size
                // comes from the activity's infoLabels list, which this call has just filled.
                if (getInfoLabels(MyselfUserInfoActivityK1.this).size() < 15)
                    return super.getCount();
                else
                    return 15;
            }

            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView textView = (TextView) LayoutInflater.from(MyselfUserInfoActivityK1.this).inflate(R.layout
                        .item_video_lady_label, info_flow_layout, false);
                textView.setText(label);
                return textView;
            }
        });

        if (!StringUtils.isEmpty(param.label)) {
            tv_label_text.setVisibility(View.VISIBLE);
            label_flow_layout.setVisibility(View.VISIBLE);
            String text = param.label;
            // The pipe sits in a character class because a bare "|" is a regex alternation of two
            // empty patterns and would split between every character; "a|b|c" gives three tags.
            String[] texts = text.split("[|]");
            // A label made only of separators, such as "|", splits to an empty array because
            // trailing empty strings are dropped, so no tags are added, though the section stays
            // visible.
            if (texts.length > 0) {
                List<String> targetList = Arrays.asList(texts);
                if (targetList.size() != 0)
                    tagLabels.addAll(targetList);
            }
        } else {
            tv_label_text.setVisibility(View.GONE);
            label_flow_layout.setVisibility(View.GONE);
        }

        // Same 15-chip cap as the info chips, but counting tagLabels directly.
        label_flow_layout.setAdapter(new TagAdapter<String>(tagLabels) {
            @Override
            public int getCount() {
                if (tagLabels.size() < 15)
                    return super.getCount();
                else
                    return 15;
            }

            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView textView = (TextView) LayoutInflater.from(MyselfUserInfoActivityK1.this).inflate(R.layout
                        .item_detail_info_label, label_flow_layout, false);
                textView.setText(label);
                return textView;
            }
        });
    }

    /**
     * 初始化顶部栏高度和封面滚动范围
     */
    private void initTopBarHeight() {
        // Sets the two top spacer views to the status-bar height so the content starts below it,
        // and computes the scroll sizes that onScroll uses.
        topBarHeight = DensityUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        topLp.height = topBarHeight;
        top_view.setLayoutParams(topLp);

        RelativeLayout.LayoutParams tempLp = (RelativeLayout.LayoutParams) temp_top_view.getLayoutParams();
        tempLp.height = topBarHeight;
        temp_top_view.setLayoutParams(tempLp);

        // If dp2px returns 135 for 45 dp and 1080 for 360 dp, a 72 px status bar gives 207 and
        // 1152 px here, a fade distance of 945 px.
        titleThreshold = topBarHeight + DensityUtil.dp2px(this, 45.0F);
        coverScrollRange = topBarHeight + DensityUtil.dp2px(this, 360.0F);
    }

    /**
     * 构建封面照片列表
     */
    private List<UserHeadphoBean> buildCoverList(OtherUserInfoReqParam param) {
        // Turns the profile's coverList into banner items and skips entries whose coverpho is
        // empty; a null or empty list gives an empty result, and bindUserInfo then shows the
        // single header image.
        List<UserHeadphoBean> list = new ArrayList<>();
        if (param.coverList != null && param.coverList.size() != 0) {
            for (SelfCoverlInfo.CoverPho item : param.coverList) {
                if (!StringUtils.isEmpty(item.coverpho))
                    list.add(new UserHeadphoBean(false, item.coverpho));
            }
        }
        return list;
    }

    /**
     * 播放语音签名
     */
    private void playMemoSound() {
        // The cache name is the memo URL's text after the last "/", so a memo ending in
        // "/voice/abc.amr" maps to VOICE_CACHE_DIR + "abc.amr"; with no "/", the whole string is
        // used.
        if (!StringUtils.isEmpty(userInfoParam.memoSound)) {
            int index = userInfoParam.memoSound.lastIndexOf("/");
            String Name = userInfoParam.memoSound.substring(index + 1, userInfoParam.memoSound.length());
            memoSoundPath = FileUtil.VOICE_CACHE_DIR + Name;
            memoSoundFile = new File(memoSoundPath);
        }
        // Works as a toggle: a tap while playing stops the player and the animation; otherwise the
        // memo plays from the cached file or, if that file is missing, is first downloaded to the
        // same path.
        if (memoSoundFile != null) {
            memoPlayer.setCallback(memoPlayListener);
            if (isMemoPlaying) {
                // 停止播放
                memoPlayer.stop();
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_memosound.getBackground();
                animationDrawable.stop();
            } else {
                try {
                    if (memoSoundFile.exists()) {
                        memoPlayer.play(memoSoundPath, memoCompletionListener, memoErrorListener);
                    } else {
                        // The download is saved straight to memoSoundPath, so after it succeeds
                        // the next tap finds the file and plays it without another request.
                        if (!isDownloadFailed) {
                            // 等文件下载完毕后再播放
                            FileDownloader fileDownloader = new FileDownloader(userInfoParam.memoSound, new FileDownloader.DownloadCallback() {
                                @Override
                                public void downloadComplete(String filePath) {
                                    memoPlayer.play(filePath, memoCompletionListener, memoErrorListener);
                                }

                                @Override
                                public void downloading(int percentage) {

                                }

                                @Override
                                public void downloadFailed(int errorCode) {
                                    // Deletes any partly written file so the next tap does not
                                    // find a broken file at the cache path and try to play it,
                                    // then blocks further downloads through setDownloadFailed.
                                    if (getMemoSoundFile(MyselfUserInfoActivityK1.this) != null) {
                                        if (getMemoSoundFile(MyselfUserInfoActivityK1.this).exists()) {
                                            getMemoSoundFile(MyselfUserInfoActivityK1.this).delete();
                                        }
                                    }
                                    setDownloadFailed(MyselfUserInfoActivityK1.this, true);
                                    ToastUtil.show2(MyselfUserInfoActivityK1.this, "语音加载失败~");
                                }
                            }, true);
                            fileDownloader.setSavePath(memoSoundPath);
                            fileDownloader.start();
                        } else {
                            ToastUtil.show2(this, "语音加载失败~");
                        }
                    }
                } catch (Exception e) {
                    // An exception while playing or starting the download also removes the cached
                    // file, so a later tap downloads it again unless an earlier download has
                    // failed.
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }
                    ToastUtil.show2(this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * Pushes one profile into every view on the page. initView calls it with the intent's profile,
     * and initData calls it with the cached profile and again with the server reply, so every part
     * must cope with being bound more than once.
     */
    public void bindUserInfo(OtherUserInfoReqParam param) {
        // Refreshes the static gift-tag prefix before the gift adapter is refilled, because
        // GiftsViewHolder reads it while drawing each row.
        giftTagUrl = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("gifttag_url");
        // param.sex must be non-null because equals is called on it; only "2" counts as female.
        if (param.sex.equals("2"))
            isFemale = true;
        else
            isFemale = false;
        // bind header info
        coverPhotos = buildCoverList(param);
        // Shows the cover banner when at least one usable cover URL exists; otherwise it hides the
        // banner and shows the single header image.
        if (coverPhotos.size() > 0) {
            headbanner.setPages(coverPhotos, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new CoverBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }

        // 基本信息
        bindBaseInfo(param);

        if (!StringUtils.isEmpty(param.memotext)){
            tv_introduce.setText(param.memotext);
        } else {
            tv_introduce.setText("这个人很懒，什么都没有留下~");
        }

        // charmvalue
        if (!StringUtils.isEmpty(param.charmvalue))
            tv_charm.setText(param.charmvalue);
        else
            tv_charm.setText("0");
        // Female profiles show the lady-age badge, the response rate and the video and voice
        // prices; the age text is only replaced when age is present and not "0".
        if (isFemale) {
            rbLadyAge.setVisibility(View.VISIBLE);
            rbManAge.setVisibility(View.GONE);
            if (param.age != null && !param.age.equals("0")) {
                rbLadyAge.setText(param.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            }

            // responseRate
            if (!StringUtils.isEmpty(param.responseRate)) {
                // The rate arrives as a fraction string: "0.856" times 100 is 85.6, which rounds
                // to 86 and shows as "86%". A non-numeric value makes Float.valueOf throw.
                tv_connect_rate.setText(Math.round(Float.valueOf(param.responseRate) * 100) + "%");
            } else {
                tv_connect_rate.setText("0%");
            }
            // videoprice
            if (!StringUtils.isEmpty(param.videoprice) && !param.videoprice.equals("0")) {
                tv_video_price.setText(param.videoprice + " " + param.pricedesc);
                ll_video.setVisibility(View.VISIBLE);
            } else {
                ll_video.setVisibility(View.GONE);
            }
            // soundprice
            if (!StringUtils.isEmpty(param.soundprice) && !param.soundprice.equals("0")) {
                tv_audio_price.setText(param.soundprice + " " + param.pricedesc);
                ll_audio.setVisibility(View.VISIBLE);
            } else {
                ll_audio.setVisibility(View.GONE);
            }

        } else {
            // Male profiles reuse the charm and rate rows with other icons and captions, show
            // plutevalue (or "***" when empty) in the rate field, and hide both price rows.
            rbLadyAge.setVisibility(View.GONE);
            rbManAge.setVisibility(View.VISIBLE);
            if (param.age != null && !param.age.equals("0")) {
                rbManAge.setText(param.age);
                rbManAge.setVisibility(View.VISIBLE);
            }

            //男士信息修改
            Drawable charm = getResources().getDrawable(R.drawable.icon_charm_man);
            charm.setBounds(0, 0, charm.getMinimumWidth(), charm.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(charm, null, null, null);
            tv_charm_text.setText("男神值:");

            Drawable connect = getResources().getDrawable(R.drawable.per_icon_local);
            connect.setBounds(0, 0, connect.getMinimumWidth(), connect.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(connect, null, null, null);
            tv_connect_text.setText("土豪值:");

            if (!StringUtils.isEmpty(param.plutevalue)){
                tv_connect_rate.setText(param.plutevalue);
            } else {
                tv_connect_rate.setText("***");
            }

            ll_video.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
        }

        // gifts
        if (param.giftsList != null && !param.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftText("礼物 (" + param.giftscount + ")");
            // When this runs from initView the adapter does not exist yet, so only the count and
            // visibility are set. The section shows when giftsList is non-null and giftscount is
            // not "0", so giftscount must be non-null.
            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (param.giftsList != null) {
                    giftsAdapter.addAll(param.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }

        // honors
        if (param.medalsList != null && !param.medalscount.equals("0")) {
            // Visibility uses medalsList and medalscount, as the gifts section does, while the
            // caption shows medalsusercount.
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftText("成就 (" + param.medalsusercount + ")");
            if (honorsAdapter != null) {
                honorsAdapter.removeAll();
                if (param.medalsList != null) {
                    honorsAdapter.addAll(param.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(param.nickname)) {
            tvNickname.setText(param.nickname);
            tv_name.setText(param.nickname);
        }
        // VIP badges are only switched to visible here, never hidden, so each one starts from the
        // visibility set in the layout.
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
        // usernum is shown with an "ID：" prefix; without it the ID badge is hidden.
        if (param.usernum != null && !StringUtils.isEmpty(param.usernum)) {
            rbID.setText("ID：" + param.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        //isblack
        if (!StringUtils.isEmpty(param.isblack) && param.isblack.equals("Y"))
            isBlacklisted = true;
        else
            isBlacklisted = false;

        // The memo button appears only when the profile has a memo URL, which is also what
        // playMemoSound needs to build a new cache path.
        if (!StringUtils.isEmpty(param.memoSound)) {
            iv_memosound.setVisibility(View.VISIBLE);
        } else {
            iv_memosound.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches clicks on the bound ids. The gift and honor rows open the full lists with the
     * current userId, the last bound profile's nickname or medals, and the exclusive-gift flag
     * from the last server reply.
     */
    @OnClick({R.id.iv_goto_chat, R.id.iv_back, R.id.stv_moregifts, R.id.stv_morehonors, R.id.rb_editUserinfo, R.id.iv_memosound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addtrends:
                ActivityLauncher.openAddTrendsForResult(this, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_memosound:
                playMemoSound();
                break;
            case R.id.stv_morethends:
                ActivityLauncher.openNewTrends(UserSession.getInstance().getUserid(), this);
                break;
            case R.id.rb_editUserinfo:
                ActivityLauncher.openSetUserInfo(this, true);
                break;
            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(this, userId, userInfoParam.nickname, exclusiveGiftFlag);
                break;
            case R.id.stv_morehonors:
                IntentNavigator.openHonorsList(this, userId, userInfoParam.medalsList);
                break;
            default:
                break;
        }
    }


    /**
     * A profile refresh event reloads the page through initData; the guard drops events that
     * arrive once the activity is finishing or destroyed, so no new request or rebind starts then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoRefreshEvent event) {
        // Below JELLY_BEAN_MR2 the condition stops before isFinishing is checked, so on those
        // devices every non-null event reloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            //do nothing when current activity has been Destroyed
        } else {
            if (event != null) {
                initData();
            }
        }
    }

    /**
     * Adding a post reloads the profile in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendsEvents.AddTrendsEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            //do nothing when current activity has been Destroyed
        } else {
            if (event != null) {
                initData();
            }
        }
    }

    /**
     * Deleting a photo reloads the profile so the cover banner matches the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoDeleteEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            //do nothing when current activity has been Destroyed
        } else {
            if (event != null) {
                initData();
            }
        }
    }
    /**
     * Adding a photo reloads the profile in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.PhotoAddEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            //do nothing when current activity has been Destroyed
        } else {
            if (event != null) {
                initData();
            }
        }
    }

    /**
     * Sends the label string to the server and ignores success; an error code of -1 shows a
     * network-retry toast, and any other code shows the server's message.
     */
    public void addLabel(String strings) {
        new UserApiClient().addLabel(strings, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // -1 is the code these callbacks treat as a network failure, as opposed to a
                // server-side error that comes with its own message.
                if (errorCode == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(errorMsg);
                }

            }
        });
    }

    /**
     * Sends the string through addLikeLabel, with the same error toasts as addLabel.
     */
    public void removeLabel(String strings) {
        new UserApiClient().addLikeLabel(strings, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (errorCode == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(errorMsg);
                }

            }
        });
    }

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        super.initView();
        // Pairs with the removeOldest call in onDestroy.
        AccountManager.getInstance().add("userinfo");
        setImmersive(getResources().getColor(R.color.transparent0), false);
        initTopBarHeight();

        // A missing intent profile is replaced by an empty one so later handlers can read its
        // fields without a null check; userId then stays the "userid" extra.
        if (userInfoParam == null) {
            userInfoParam = new OtherUserInfoReqParam();
        } else {
            userId = userInfoParam.userid;
            bindUserInfo(userInfoParam);
        }
        screenWidth = DensityUtil.getScreenWidth(this);

        // gift list (horizontal)
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, 0, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        // Rows are built by GiftsViewHolder; a tap on any gift opens the full gift list, so the
        // position is ignored.
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(MyselfUserInfoActivityK1.this, getUserId(MyselfUserInfoActivityK1.this), userInfoParam.nickname, exclusiveGiftFlag);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        // honors list (horizontal)
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, 0, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8.0F)));
        // Honors follow the same pattern: any tap opens the honor list with the current
        // medalsList.
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(MyselfUserInfoActivityK1.this, getUserId(MyselfUserInfoActivityK1.this), userInfoParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);

        // Attached last, after initTopBarHeight has set the sizes that onScroll divides by.
        osvContent.setOnScrollListener(this);
    }

    /**
     * Shows the cached profile at once if there is one, then always asks the server for a fresh
     * one and rebinds on success; with no userId it only redraws the profile already held.
     */
    @Override
    public void initData() {
        if (!StringUtils.isEmpty(userId)) {
            // Compares the session user with the page's user, so the session userid must be
            // non-null here.
            isSelf = UserSession.getInstance().getUserid().equals(userId);

            // A cache hit is bound right away so the page is filled before the network reply
            // arrives; on a miss, a new empty request object is used.
            OtherUserInfoReqParam cachedInfo = UserInfoCache.getUserInfo(userId);
            if (cachedInfo != null) {
                userInfoParam = cachedInfo;
                bindUserInfo(userInfoParam);
            } else {
                userInfoParam = new OtherUserInfoReqParam();
            }

            // The userid and the header flags set to "Y" are written onto the object sent as the
            // request, which is the cached profile itself when one was found.
            userInfoParam.getphotoheader = "Y";
            userInfoParam.userid = userId;
            userInfoParam.getphotoheader = "Y";
            userInfoParam.gettrendheader = "Y";
            userInfoParam.gethonorheader = "Y";
            userInfoParam.getgiftheader = "Y";
            userApi.getOtherUserInfo(userInfoParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam infoReqParam) {
                    userInfoParam = infoReqParam;
                    bindUserInfo(userInfoParam);
                    // exclusiveGiftFlag keeps its earlier value, which starts as "0", when the
                    // reply has none.
                    if (infoReqParam.isexclusivegift != null) {
                        exclusiveGiftFlag = infoReqParam.isexclusivegift;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show2(MyselfUserInfoActivityK1.this, msg);
                    Logger.error(msg);
                }
            });
        } else if (userInfoParam != null) {
            // Without a userId, only the existing profile is redrawn, which repeats the bind that
            // initView did for an intent profile.
            bindUserInfo(userInfoParam);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the @Subscribe event handlers; it is paired with the call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Stops an active memo so it does not keep playing after the screen is left, and calls
     * ImageCacheCleaner.clear each time the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isMemoPlaying)
            memoPlayer.stop();
        ImageCacheCleaner.clear(this);
    }


    /**
     * Unregisters from EventBus to match onCreate, and calls removeOldest to match the add in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AccountManager.getInstance().removeOldest();
    }

    /**
     * Handles request code 108 with RESULT_OK: each selected picture is uploaded, and every
     * successful upload reruns initData, so three pictures cause three reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 108) {
            showLoading("上传照片中");
            List<LocalMedia> selectList = PictureSelectorUtil.getSelectedMedia(data);
            if (selectList.size() != 0) {
                for (LocalMedia localMedia : selectList) {
                    File file = null;
                    // Uses the compressed copy when the selector made one, otherwise the original
                    // path; a null file is skipped.
                    if (localMedia.isCompressed())
                        file = FileUtil.getFileByPath(localMedia.getCompressPath());
                    else
                        file = FileUtil.getFileByPath(localMedia.getPath());
                    if (file != null) {
                        userApi.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                            @Override
                            public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                initData();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Logger.error(msg);
                                ToastUtil2.show(msg);
                            }
                        });
                    }
                }
                // Runs right after the loop and does not wait for the upload callbacks.
                dismissLoading();
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_info;
    }

    /**
     * Draws one honor as an icon and a name; honorsAdapter creates one holder per row.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
            // The views are looked up in the constructor, so they are set before setData first
            // runs.
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
        }

        @Override
        public void setData(OtherUserInfoHonors honors) {
            super.setData(honors);
            // An is_own value ending in "1" shows image_owner, otherwise image; both loads skip
            // the memory cache but keep all disk caching. The name is only set when non-empty.
            if (!StringUtils.isEmpty(honors.is_own) && honors.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honors.image_owner).dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(honors.image).dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(roundimageview);
            }
            if (!StringUtils.isEmpty(honors.name))
                tvHonorsname.setText(honors.name);
        }
    }

    /**
     * Draws one gift as a picture, an optional tag badge, a name and a count; giftsAdapter creates
     * one holder per row.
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
        public void setData(OtherUserInfoGifts gifts) {

            // An empty url leaves the image view unchanged, with no placeholder applied.
            if (!StringUtils.isEmpty(gifts.url)) {
                Glide.with(getContext()).load(gifts.url).dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
            }
            // The badge path is giftTagUrl + mark + ".png", so mark "3" gives giftTagUrl +
            // "3.png"; the badge is hidden when mark is empty or "0", or when giftTagUrl is empty.
            if (!StringUtils.isEmpty(gifts.mark) && !gifts.mark.equals("0")) {
                String giftTagPath = "";
                if (!StringUtils.isEmpty(giftTagUrl))
                    giftTagPath = giftTagUrl + gifts.mark + ".png";

                if (!StringUtils.isEmpty(giftTagPath)) {
                    Glide.with(ivNewgift.getContext()).load(giftTagPath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(gifts.name))
                tvGiftname.setText(gifts.name);
            // The count is shown with an "x" in front, so num "5" shows "x5"; an empty num leaves
            // the text as it was.
            if (!StringUtils.isEmpty(gifts.num)) {
                rbGiftnum.setText("x" + gifts.num);
            }
        }
    }

    /**
     * Banner page holder: createView inflates one page and keeps its two views, and bind fills
     * them for the item at a position. Taps open a video player for video items, or a preview of
     * all cover photos for the others.
     */
    public final class CoverBannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView recordPreview, cover;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the root element's layout attributes from the XML are
            // not turned into layout params here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            recordPreview = view.findViewById(R.id.record_preview);
            cover = view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bind(final Context context, final int position, final UserHeadphoBean item) {
            // Both views are made visible first so a reused page starts from a known state before
            // the video check may hide recordPreview.
            recordPreview.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);

            // An empty URL falls back to the default head drawable instead of leaving the cover
            // blank.
            if (!StringUtils.isEmpty(item.getHeadpho()))
                Glide.with(context).load(item.getHeadpho()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH).placeholder(R.drawable.head_default).into(cover);
            else
                Glide.with(context).load(R.drawable.head_default).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH).into(cover);

            // Each branch sets only one listener: video items get it on recordPreview, photo items
            // on cover.
            if (item.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(MyselfUserInfoActivityK1.this, item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> photos = new ArrayList<>();
                        // The URL list is built at click time from the latest coverPhotos, and
                        // position indexes into it, so the preview opens on the tapped page.
                        for (UserHeadphoBean bean : (List<UserHeadphoBean>) getCoverPhotos(MyselfUserInfoActivityK1.this)) {
                            photos.add(bean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(MyselfUserInfoActivityK1.this, photos, position);
                    }
                });
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * These static accessors give the anonymous adapters, callbacks and holders access to private
     * state: getUserId for item clicks, getInfoLabels for the chip count, getMemoSoundFile and
     * setDownloadFailed for the download callback, and getCoverPhotos for the banner click.
     */
    public static String getUserId(MyselfUserInfoActivityK1 activity) {
        return activity.userId;
    }

    public static List getInfoLabels(MyselfUserInfoActivityK1 activity) {
        return activity.infoLabels;
    }

    public static File getMemoSoundFile(MyselfUserInfoActivityK1 activity) {
        return activity.memoSoundFile;
    }

    /**
     * Sets the flag and returns the value that was set.
     */
    public static boolean setDownloadFailed(MyselfUserInfoActivityK1 activity, boolean downloadFailed) {
        return activity.isDownloadFailed = downloadFailed;
    }

    public static List getCoverPhotos(MyselfUserInfoActivityK1 activity) {
        return activity.coverPhotos;
    }
}
