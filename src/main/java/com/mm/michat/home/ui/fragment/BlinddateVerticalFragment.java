/*
 * Shows a vertically paged feed of short videos, one full-screen item at a time, and plays
 * whichever item the PagerSnapHelper settles on. onRefresh loads page 0 and replaces the list, and
 * loadMoreVideos appends later pages when scrolling reaches the end. When scrolling goes idle,
 * playCenterVideo finds the snapped holder, posts a play record for the previous video, releases
 * its player and starts the new one. EventBus events set which feed type is current, and that
 * decides whether this instance plays, resumes or pauses through a TrendsVideoManager keyed by its
 * own video type. Each video also starts a countdown that may open a call notice dialog, and the
 * inner view holder binds the user, follow, praise, share and call controls.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.VolumeMonitor;
import unnamed.VideoNoticeDialog;
import unnamed.ConnectionReadyEvent;
import androidx.annotation.RequiresApi;
import unnamed.LiveToMainTabEvent;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.IntentNavigator;
import unnamed.VideoPlayerListener;
import unnamed.ShortVideoEvents;
import unnamed.VideoProgressListener;
import unnamed.AccountManager;
import unnamed.AppStateManager;
import unnamed.HomeHelper;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.VideoPlayEvent;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.CallLauncher;
import unnamed.HttpCallback2;
import unnamed.VideoLayoutConfig;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DividerDecoration;
import unnamed.UserApi2;
import unnamed.ChatNavigator;
import unnamed.ShareVideoDialog;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.ShareDialog;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.TrendsVideoManager;

/**
 * Pull-to-refresh on the video list calls onRefresh through the OnRefreshListener interface, while
 * onVolumeChanged from the volume listener only logs.
 */
public class BlinddateVerticalFragment extends BaseFragment2 implements VolumeMonitor.VolumeListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = BlinddateVerticalFragment.class.getSimpleName();
    /**
     * Uploader of the video whose watch time is being measured, paired with lastPlayStartTime.
     * Watch time is reported when playback moves to a different uploader and again in
     * onDestroyView.
     */
    private String lastUserId;
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;
    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;
    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;
    public Unbinder unbinder;
    /**
     * Holds the same items as videoList. The two must change together, because playCenterVideo
     * maps an adapter position straight to an index in videoList.
     */
    public RecyclerAdapter<ShortVideoModel> videoAdapter;
    /**
     * Makes each fling settle on exactly one item, and its findSnapView result is the item that
     * gets played.
     */
    public PagerSnapHelper snapHelper;
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * The video and heart views of the holder that is currently playing, assigned in
     * playCenterVideo. A non-null loveView tells resetLastPlayer that a previous player exists and
     * must be released.
     */
    private ShanaiShortVideoView videoView;
    /**
     * The notice dialog currently or most recently shown; showFeeNoticeDialog dismisses it before
     * deciding whether to show a new one.
     */
    private VideoNoticeDialog feeNoticeDialog;
    private LoveView loveView;


    private RecyclerAdapter<AllListInfo> recommendAdapter;

    /**
     * Backing list that adapter positions index into. onRefresh replaces the reference with the
     * response list, and loadMoreVideos appends to it.
     */
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private List<AllListInfo> allList = new ArrayList<>();
    /**
     * Model of the item chosen by the last successful playCenterVideo. The notice dialog and its
     * call action read from it.
     */
    public ShortVideoModel currentVideo = new ShortVideoModel();
    public int currentPosition = -1;
    /**
     * Last URL handed to playback, used to ignore repeated idle-scroll events for the same item.
     * onRefresh clears it so that the first item of a new list is treated as new even if its URL
     * matches.
     */
    public String currentVideoUrl = "";
    public String currentVideoId = "";
    /**
     * Loop count, progress and duration of the current video, collected from the player callbacks
     * and sent by recordPlayInfo; resetLastPlayer zeroes them after sending.
     */
    public int loopCount = 0;
    public int progressSeconds = 0;
    public int durationSeconds = 0;
    /**
     * Page requested last. onRefresh resets it to 0, and loadMoreVideos increments it before each
     * request.
     */
    public int pageNumber = 0;
    /**
     * Set in initView from whether the session sex value is "2".
     */
    public boolean isMale = true;
    /**
     * Guard that keeps at most one load-more request in flight; both callbacks of loadMoreVideos
     * clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Video URLs that have already shown the notice dialog, so each URL opens it at most once
     * during this fragment's lifetime.
     */
    private List<String> shownNoticeUrls = new ArrayList<>();
    /**
     * Tick counter for countdownRunnable, reset whenever the countdown starts or stops.
     */
    private int elapsedSeconds = 0;
    private Handler handler = new Handler();
    /**
     * Set by the LoveView pause listener to whether the video was playing at that moment. While
     * false, resumePlayback does nothing, so a video the user paused stays paused across lifecycle
     * events.
     */
    private boolean autoResume = true;
    /**
     * True until the first activation of this feed. While true, activation starts the centered
     * video instead of resuming, because no player has started yet.
     */
    private boolean firstPlay = true;
    private boolean isPaused = false;
    public NearlistBean nearlistBean = new NearlistBean();
    /**
     * Overwritten in initView with the key from the arguments bean. It keys the player manager,
     * the video requests and the comparisons with currentVideoType.
     */
    private String videoType = "recomm"; // 短视频key  传参  用于区分列表类型
    /**
     * Feed type most recently announced by AddShortVideoEvent. onResume and LiveToMainTabEvent
     * only play when it equals videoType, so nothing resumes while it is still empty.
     */
    public String currentVideoType = "";
    public TrendsVideoManager shortVideoPlayerManager;
    public View emptyView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public TextView reloadButton;
    /**
     * Refreshed on every scroll callback from the layout manager; the last-visible value decides
     * when loadMoreVideos fires.
     */
    public int firstVisibleItem;
    public int lastVisibleItem;


    @Override
    public int getContentView() {
        return R.layout.fragment_vertical;
    }

    /**
     * Stores the bean under "shortvidebean". initView reads it back and uses its key right away,
     * so the fragment must be created through this method.
     */
    public static BlinddateVerticalFragment newInstance(NearlistBean nearlistBean) {
        BlinddateVerticalFragment fragment = new BlinddateVerticalFragment();
        Bundle args = new Bundle();
        args.putParcelable("shortvidebean", nearlistBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the player's position and duration as integer quotients by 100, for example position
     * 12345 and duration 30000 become 123 and 300.
     */
    public VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int what, int extra, int currentPosition, int duration) {
            progressSeconds = currentPosition / 100;
            durationSeconds = duration / 100;
        }
    };

    /**
     * Only onAutoCompletion changes state, by counting loops for the play record; every other
     * callback only logs.
     */
    public VideoPlayerListener playerListener = new VideoPlayerListener() {
        @Override
        public void onPrepared() {
            Logger.debug("onPrepared");
        }

        @Override
        public void onAutoCompletion() {
            loopCount++;
            Logger.debug("onAutoCompletion");
        }

        @Override
        public void onCompletion() {
            Logger.debug("onCompletion");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger.debug("onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onSeekComplete() {
            Logger.debug("onSeekComplete");
        }

        @Override
        public void onError(int what, int extra) {
            Logger.debug("onBufferingUpdate---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.debug("onInfo---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onVideoSizeChanged() {
            Logger.debug("onVideoSizeChanged");
        }

        @Override
        public void onBackFullscreen() {
            Logger.debug("onBackFullscreen");
        }

        @Override
        public void onVideoPause() {
            Logger.debug("onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Logger.debug("onVideoResume");
        }

        @Override
        public void onVideoResume(boolean seek) {
            Logger.debug("onVideoResume---seek= " + seek);
        }
    };

    /**
     * Pauses only the player registered under this feed's key, so another feed's player is left
     * alone.
     */
    private void pausePlayback() {
        if (shortVideoPlayerManager != null) {
            shortVideoPlayerManager.pause(videoType);
        }
    }

    /**
     * Resumes this feed's player unless the user left it paused through the LoveView, in which
     * case autoResume is false.
     */
    private void resumePlayback() {
        if (autoResume && shortVideoPlayerManager != null) {
            shortVideoPlayerManager.resume(videoType);
        }
    }

    /**
     * Posts a VideoPlayEvent with the current counters. It is skipped when there is no video id or
     * when progress or duration is still 0, for example when a video is swiped away before its
     * first progress callback.
     */
    private void recordPlayInfo() {
        if (StringUtils.isEmpty(currentVideoId) || progressSeconds == 0 || durationSeconds == 0) {
            return;
        }
        Logger.info("recordVideoInfo", "记录 curVideoid=" + currentVideoId);
        VideoPlayInfo shortVideoPlayInfo = new VideoPlayInfo();
        shortVideoPlayInfo.setVideoDuration(durationSeconds);
        shortVideoPlayInfo.setVideoProgress(progressSeconds);
        shortVideoPlayInfo.setVideoId(currentVideoId);
        shortVideoPlayInfo.setVideoCycleCount(loopCount);
        EventBus.getDefault().post(new VideoPlayEvent(shortVideoPlayInfo));
        Logger.debug("结束recordVideoInfo" + currentVideoId);
    }

    /**
     * Tears down the player that was playing before a switch. recordPlayInfo must run before the
     * counters are zeroed because it reads them, and the progress listener is removed before
     * release so the old player stops writing into counters that the next video will use.
     */
    private void resetLastPlayer() {
        if (loveView != null) {
            loveView.reset();
            recordPlayInfo();
            videoView.setGSYVideoProgressListener(null);
            videoView.release();
            loopCount = 0;
            progressSeconds = 0;
            durationSeconds = 0;
            Logger.debug("resetLastView");
        }
    }

    /**
     * Called when scrolling goes idle and after refresh or activation. It reads the snapped
     * child's adapter position and holder, and starts playback only when that holder carries a
     * new, non-empty URL.
     */
    private void playCenterVideo() {

        View centerView = snapHelper.findSnapView(layoutManager);
        if (videolist != null && centerView != null) {
            // Returns -1 when the child has no adapter position, for example during a data change;
            // the guard below rejects that case.
            int positon = videolist.getRecyclerView().getChildAdapterPosition(centerView);
            RecyclerView.ViewHolder holder = videolist.getRecyclerView().getChildViewHolder(centerView);
            if (holder == null || !(holder instanceof VideoViewHolder)) {
                return;
            }
            VideoViewHolder viewHolder = (VideoViewHolder) holder;

            String videoUrl = viewHolder.getVideoUrl();
            Logger.info("AdapterDataObserver", "url= " + videoUrl + " ---position = " + positon + "---currentPosition=" + currentPosition);
            // Returns early on the URL already playing, so repeated idle events or the 16 ms
            // posted calls never restart the same video.
            if (currentVideoUrl.equals(videoUrl) || StringUtils.isEmpty(videoUrl) || positon == -1) {
                Logger.debug("重复返回");
                return;
            }
            Logger.debug("继续");
            // If videoList and the adapter are out of step, get throws; the exception is only
            // logged, and the code below then uses whatever currentVideo already holds.
            try {
                resetLastPlayer();
                currentPosition = positon;
                currentVideoUrl = videoUrl;

                currentVideo = videoList.get(positon);
                currentVideoId = currentVideo.videoid;
            } catch (Exception e) {
                Logger.debug("error" + e.getMessage());
            }


            Logger.debug("currShortVideoModel" + currentVideo);
            if (holder != null && holder instanceof VideoViewHolder) {
                Logger.debug("开始播放");
                videoView = viewHolder.videoView;
                loveView = viewHolder.loveView;
                VideoLayoutConfig.setShowType(3);
                VideoLayoutConfig.setRenderType(0);
                shortVideoPlayerManager.setPlayerListener(playerListener);
                Logger.debug("播放器当前状态" + videoView.getCurrentState());
                // Playback starts only when the view's current state is 0, -1 or 7; for any other
                // state this is logged and the view is left as it is.
                if (videoView.getCurrentState() == 0 || videoView.getCurrentState() == -1 || videoView.getCurrentState() == 7) {
                    Logger.debug("开始播放");
                    videoView.setGSYVideoProgressListener(progressListener);
                    videoView.setKey(videoType);
                    videoView.setLooping(true);
                    videoView.setPlayTag(currentVideo.videoid);
                    videoView.setPlayPosition(positon);
                    // The video is set up with caching into the app's video cache directory, and
                    // looping is enabled above, so onAutoCompletion counts each repeat.
                    videoView.setUp(currentVideo.videourl, true, FileUtil.getVideoCacheDir(FileUtil.CACHE_DIR), "");
                    videoView.startPlay();
                    // Reports watch time only when the uploader changes, so consecutive videos by
                    // the same user add up into one span. Example: the span starts at uptime 50000
                    // ms and a different uploader plays at 62500 ms, so 12 seconds are reported
                    // for lastUserId after integer division.
                    if (!TextUtils.isEmpty(lastUserId) && !TextUtils.equals(lastUserId, currentVideo.userid)) {
                        long playDuration = (SystemClock.uptimeMillis() - lastPlayStartTime) / 1000;
                        AppUtils.reportPlayTime(lastUserId, 4, playDuration, videoType);
                    }
                    lastUserId = currentVideo.userid;
                    lastPlayStartTime = SystemClock.uptimeMillis();
                } else {
                    Logger.debug("没有播放");
                }
            } else {
                Logger.debug("无法播放");
            }

            // The countdown restarts for every newly snapped video, even when the state check
            // above skipped starting the player.
            startCountdown();
        }
    }

    /**
     * 开始计时函数
     */
    private void startCountdown() {
        // Removing pending callbacks before posting keeps only one tick chain alive, and the zero
        // delay makes the first tick run on the next loop pass.
        elapsedSeconds = 0;
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 0);
    }

    /**
     * 停止计时函数
     */
    private void stopCountdown() {
        // Clears the counter and cancels any scheduled tick; it is also called by the runnable
        // itself once the limit is passed.
        elapsedSeconds = 0;
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Each tick raises elapsedSeconds and reschedules itself after 1000 ms. Ticks run at about 0
     * s, 1 s, 2 s, 3 s, 4 s and 5 s, and the sixth tick sees 6 > 5, stops the chain and calls
     * showFeeNoticeDialog.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            if (elapsedSeconds > 5) {
                stopCountdown();
                showFeeNoticeDialog();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Uptime in milliseconds when the current watch span began; 0 means there is no open span.
     */
    private long lastPlayStartTime;

    public ShortVideoModel getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Configures the recommend-follow list with a wrapped linear layout manager, an adapter shown
     * with progress, and a divider decoration that is drawn after the last item but not around
     * headers or footers.
     */
    public void initRecommendList() {
        recommendAdapter = new RecyclerAdapter<AllListInfo>(this.getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        LinearLayoutManagerWrapper recommendLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(recommendLayoutManager);
        recommendvideofollowlist.setAdapterWithProgress(recommendAdapter);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f),
                DensityUtil.dp2px(getActivity(), 20), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recommendvideofollowlist.addItemDecoration(itemDecoration);
    }

    /**
     * Shows the notice at most once per video URL, and only when the video's show_notice is "1",
     * the session sex is "1", the uploader status passes isStatusEligible and the URL is
     * non-empty. Any earlier dialog is dismissed first, the URL is recorded before showing, and
     * exceptions are printed and swallowed.
     */
    public void showFeeNoticeDialog() {
        try {
            if (feeNoticeDialog != null) {
                feeNoticeDialog.dismiss();
            }
            if (getCurrentVideo() == null) {
                return;
            }
            if (!"1".equals(getCurrentVideo().show_notice)) {
                return;
            }
            if (UserSession.getInstance().getUserSex().equals("1")
                    && getCurrentVideo() != null
                    && isStatusEligible(getCurrentVideo())
                    && !TextUtils.isEmpty(getCurrentVideo().videourl)
                    && !shownNoticeUrls.contains(getCurrentVideo().videourl)) {
                shownNoticeUrls.add(getCurrentVideo().videourl);
                feeNoticeDialog = new VideoNoticeDialog(getActivity(),
                        R.style.ShoreVideoFeeNoticeDialog,
                        getCurrentVideo(),
                        new VideoNoticeDialog.NoticeListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Confirming starts a call to the uploader of whatever
                                // getCurrentVideo returns at tap time, which may differ from the
                                // video the dialog opened for if the user swiped meanwhile.
                                CallLauncher.startCallSimple(getContext(), 1000, getCurrentVideo().userid, "shorvideo", getCurrentVideo().videoid, getCurrentVideo().nickname, getCurrentVideo().smallheadpho);
                            }
                        });

                feeNoticeDialog.show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for user_status "1", "3" or "4"; a null card or any other status gives false. It
     * also drives the online icon in the view holder.
     */
    private boolean isStatusEligible(ShortVideoModel card) {
        return card != null && (TextUtils.equals("1", card.user_status) || TextUtils.equals("3", card.user_status)
                || TextUtils.equals("4", card.user_status));
    }

    /**
     * Clears the listener before stopping, so no callbacks from the stopped player reach this
     * fragment.
     */
    public void releasePlayer() {
        if (shortVideoPlayerManager != null) {
            shortVideoPlayerManager.setPlayerListener(null);
            shortVideoPlayerManager.stop();
        }
    }

    /**
     * Reloads from page 0. A non-empty result replaces both the list and the adapter contents,
     * scrolls to the top and then plays the first item. An empty result shows a message chosen by
     * feed type, and a failure keeps existing items visible.
     */
    @Override
    public void onRefresh() {
        pageNumber = 0;
        videolist.showProgress();
        UserApiClient request = new UserApiClient();
        request.getShortVideos(this.videoType, pageNumber, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            public void onSuccess(ArrayList<ShortVideoModel> response) {
                // Callbacks can arrive after the activity finishes or the views are unbound, so
                // every UI update is guarded by these checks.
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    if (response != null && response.size() > 0) {
                        currentVideoUrl = "";
                        videoList.clear();
                        videoAdapter.clear();
                        // The list reference becomes the response object itself, and the adapter
                        // receives the same items, which keeps positions aligned.
                        videoList = response;
                        videoAdapter.addAll(response);
                        videoAdapter.notifyDataSetChanged();
                        videolist.scrollToPosition(0);
                        if (videolist != null) {
                            // The 16 ms delay lets the RecyclerView lay out the new items before
                            // findSnapView looks for the centered child.
                            videolist.postDelayed(() -> triggerCenterPlay(), 16);
                        }
                    } else {
                        if ((getVideoType(BlinddateVerticalFragment.this)).equals("follow")) {
                            emptyText.setText("暂无关注人视频");
                        } else {
                            emptyText.setText("暂无视频，请稍后重试");
                        }
                        videolist.showEmpty();
                    }
                }
            }

            // Error number -1 gets a fixed network message, and any other error shows the server's
            // message.
            public void onFail(int errorNo, String message) {
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    if (videoList != null && videoList.size() > 0) {
                        videolist.showRecycler();
                    } else {
                        videolist.showEmpty();
                        emptyText.setText("当前网络连接失败，请稍后后重试");
                    }
                    if (errorNo == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(message);
                    }
                }
            }
        });
    }

    /**
     * Appends the next page when the list end is reached. Items go to both videoList and the
     * adapter so positions stay aligned, and an empty page adds nothing.
     */
    public void loadMoreVideos() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        // The page number advances before the request and is rolled back on failure, so a
        // retry asks for the same page.
        pageNumber++;
        // Captured so the failure callback can tell whether pageNumber changed while the request
        // was in flight.
        final int requestedPage = pageNumber;
        UserApiClient request2 = new UserApiClient();
        request2.getShortVideos(videoType, pageNumber, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> response) {
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    videolist.showRecycler();
                    if (response != null && response.size() > 0) {
                        videoList.addAll(response);
                        videoAdapter.addAll(response);
                    }
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(int errorNo, String message) {
                // The rollback happens only when no other call moved pageNumber in the meantime.
                // For example, if onRefresh reset it to 0 while page 3 was loading, the failure of
                // page 3 leaves 0 untouched.
                if (pageNumber == requestedPage) {
                    pageNumber--;
                }
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    try {
                        if (videoAdapter != null) {
                            videoAdapter.stopMore();
                            // Shows the adapter's error footer in place of the more indicator;
                            // isLoadingMore is cleared both here and in the catch, so a later
                            // scroll can retry.
                            videoAdapter.setError(R.layout.view_adaptererror);
                            isLoadingMore = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoadingMore = false;
                    }
                    if (errorNo == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(message);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.verbose("setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Runs once the views are bound. It registers for EventBus events, which onDestroy
     * unregisters, takes this feed's key from the arguments and fetches the player manager for
     * that key. It then wires the adapter, the empty-state reload button, the snap helper and the
     * scroll listener that plays and pages the feed.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        nearlistBean = getArguments().getParcelable("shortvidebean");
        this.videoType = nearlistBean.key;
        // The manager is looked up per key, so each feed instance controls its own player;
        // onDestroy releases it with the same key.
        shortVideoPlayerManager = TrendsVideoManager.getManager(videoType);
        videoAdapter = new RecyclerAdapter<ShortVideoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Holders get the child fragment manager so the share dialogs they open are
                // attached to this fragment.
                VideoViewHolder videoViewHolder = new VideoViewHolder(parent, getChildFragmentManager());
                return videoViewHolder;
            }


        };
        isMale = UserSession.getInstance().getUserSex().equals("2");
        emptyView = videolist.getEmptyView();
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        reloadButton = (TextView) emptyView.findViewById(R.id.tv_reloading);
        // The empty view's reload button repeats a full refresh from page 0.
        reloadButton.setOnClickListener(v -> {
            onRefresh();
        });
        layoutManager = new LinearLayoutManagerWrapper(getActivity());

        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(videoAdapter);
        videolist.setItemAnimator(null);
        videolist.setRefreshingColorResources(R.color.colorPrimary);
        videolist.setRefreshListener(this);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());


        // Playback is driven only by the scroll settling: a newly centered item starts when the
        // state becomes idle, not during the drag.
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //SCROLL_STATE_IDLE 表示Recycleview已经停止滚动
                    triggerCenterPlay();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more when the last item is visible or the list cannot scroll further down,
                // but only for dy > 0, so scrolling back up at the end never triggers a request.
                if (lastVisibleItem == (itemCount - 1) || !recyclerView.canScrollVertically(1)) {
                    if (dy > 0 && !isLoadingMore) {
                        loadMoreVideos();
                    }
                }
            }
        });

    }

    @Override
    public void onVolumeChanged(int volume) {
        Logger.verbose("onVolumeChanged: " + volume);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.verbose("onViewCreated: " + getUserVisibleHint());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * Frees the manager registered under this feed's key and stops EventBus delivery; both were
     * set up in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shortVideoPlayerManager != null) {
            TrendsVideoManager.release(videoType);
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Closes the open watch span on view destruction: it reports the seconds since
     * lastPlayStartTime and clears both fields so the span is not reported twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (!TextUtils.isEmpty(lastUserId) && lastPlayStartTime > 0L) {
            long playDuration = (SystemClock.uptimeMillis() - lastPlayStartTime) / 1000;
            AppUtils.reportPlayTime(lastUserId, 4, playDuration, videoType);
            lastUserId = null;
            lastPlayStartTime = 0L;
        }
    }

    /**
     * Refreshes the feed when the event value is "shortvideo", the fragment is visible, the app is
     * in the foreground and this is the current feed. Exceptions are printed and ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(api = 17)
    public void onEventBus(ConnectionReadyEvent event) {
        Log.i(TAG, "RefreshRecommendEvent");
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (event.getValue().equals("shortvideo") && getUserVisibleHint() && AppStateManager.getInstance().isForeground() && currentVideoType.equals(videoType)) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPaused records the lifecycle state, and the player is paused on every onPause regardless
     * of feed type.
     */
    @Override
    public void onPause() {
        Logger.verbose("onPause---selfVideoType=" + videoType + "          currentVideoType=" + currentVideoType);
        super.onPause();
        isPaused = true;
        pausePlayback();
    }

    /**
     * Resumes only when this feed is the current one and visible to the user; resumePlayback also
     * honours autoResume.
     */
    @Override
    public void onResume() {
        Logger.verbose("onResume---selfVideoType=" + videoType + "          currentVideoType=" + currentVideoType);
        super.onResume();
        isPaused = false;
        if (currentVideoType.equals(videoType) && getUserVisibleHint()) {
            resumePlayback();
        }

    }

    private static String getVideoType(BlinddateVerticalFragment fragment) {
        return fragment.videoType;
    }

    /**
     * First lazy load of the feed, done through the same path as pull-to-refresh.
     */
    @Override
    public void onDataReady() {
        Logger.debug("lazyFetchData");
        onRefresh();
    }

    /**
     * Applies a tab switch to playback. A feed that is not current pauses. The current visible
     * feed either starts its centered video the first time or resumes afterwards, and the current
     * feed that is not visible pauses.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN //移动到了主线程
    )
    @RequiresApi(api = 17)
    public void onEventBus(LiveToMainTabEvent event) {
        Logger.verbose("onEventBus liveToMainTabEvent  positon  = " + event.getText());
        // Returns early on API 18 and above when the activity is finishing or destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (event == null) return;
        Logger.info("VIDEOTEST", "LiveToMainTabEvent--shortVideoPlayerManager=" + shortVideoPlayerManager.getCurrentKey());
        if (videoView != null) {
            Logger.info("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
        }
        Logger.info("VIDEOTEST", "onEventBus " + getUserVisibleHint());
        if (!currentVideoType.equals(videoType)) {
            pausePlayback();
            Logger.info("VIDEOTEST", "pausePlayVideo");
        } else {
            if (getUserVisibleHint()) {
                if (firstPlay) {
                    Logger.info("VIDEOTEST", "fristPlay");
                    if (videolist != null) {
                        // firstPlay is cleared inside the posted runnable, so only the delayed
                        // start counts as the first play.
                        videolist.postDelayed(() -> {
                            triggerCenterPlay();
                            firstPlay = false;
                        }, 16);
                    }

                } else {
                    Logger.info("VIDEOTEST", "resumePlayVideo");
                    resumePlayback();
                }
            } else {
                Logger.info("VIDEOTEST", "getUserVisibleHint=false");
                pausePlayback();
            }
        }
    }

    private void triggerCenterPlay() {
        playCenterVideo();
    }

    /**
     * Stores and returns the flag that resumePlayback checks before resuming.
     */
    private boolean setAutoResume(boolean enabled) {
        autoResume = enabled;
        return autoResume;
    }

    private boolean isEligible(ShortVideoModel shortVideoModel) {
        return isStatusEligible(shortVideoModel);
    }

    /**
     * Full-screen item for one video. setData switches between the viewer's own video and another
     * user's video, and wires follow, praise, share, gift, call and chat actions. Follow and
     * praise update the UI first and send the request afterwards, and their failure callbacks
     * restore the earlier UI state.
     */
    public class VideoViewHolder extends BaseViewHolder2<ShortVideoModel> {
        public static final String VIEW_HOLDER_TAG = "shortVideoModelViewHolder";
        private UserApiClient videoRequest = new UserApiClient();
        private UserApi2 userRequest = new UserApi2();
        public LoveView loveView;
        public ShanaiShortVideoView videoView;
        public RoundButton datingMark;
        public CircleImageView selfHeadImage;
        public LinearLayout moreLayout;
        public ImageView hintImage;
        public LinearLayout userFunctionLayout;
        public LinearLayout issueVideoLayout;
        public ImageView addVideoIcon;
        public TextView addVideoText;
        public LinearLayout giftLayout;
        public TextView giftCount;
        public LinearLayout evaluationLayout;
        public ShineButton praiseButton;
        public TextView praiseCount;
        public LinearLayout shareLayout;
        public ImageView shareIcon;
        public TextView shareCount;
        public LinearLayout userInfoLayout;
        public CircleImageView otherHeadImage;
        public ImageView onlineIcon;
        public AppCompatTextView nicknameText;
        public RoundButton followButton;
        public LinearLayout userActionLayout;
        public LinearLayout watchLiveLayout;
        public AVLoadingIndicatorView loadingIndicator;
        public LinearLayout callButtonLayout;
        public AppCompatTextView promptText;
        public LinearLayout sayHelloLayout;
        public ImageView spaceIcon1;
        public ImageView spaceIcon2;
        /**
         * UI state for the follow and praise toggles, set from the model in setData and changed
         * optimistically by clicks.
         */
        public boolean isFollowState = false;
        public boolean isPraised = false;
        /**
         * URL of the bound video, read by playCenterVideo to tell whether the snapped item is
         * already playing.
         */
        public String videoUrl = "";
        private boolean pendingFlag = false;
        private TranslateAnimation slideAnimation;
        public RelativeLayout spaceLayout;
        public TextView callTipsText;
        public FragmentManager fragmentManager;

        public String getVideoUrl() {
            return videoUrl;
        }

        @Override
        public int getDataPosition() {
            return super.getDataPosition();
        }

        public VideoViewHolder(ViewGroup itemView, FragmentManager fragmentManager) {
            super(itemView, R.layout.item_shortvideo);
            this.fragmentManager = fragmentManager;
            loveView = ((LoveView) findView(R.id.contentview));
            videoView = ((ShanaiShortVideoView) findView(R.id.shanaishortvideo_view));
            datingMark = ((RoundButton) findView(R.id.datingvideomark));
            selfHeadImage = ((CircleImageView) findView(R.id.selfcirheadpho));
            moreLayout = ((LinearLayout) findView(R.id.ll_videomore));
            hintImage = ((ImageView) findView(R.id.iv_hintimg));
            userFunctionLayout = ((LinearLayout) findView(R.id.ll_userfunction));
            issueVideoLayout = ((LinearLayout) findView(R.id.ll_issuevideo));
            addVideoIcon = ((ImageView) findView(R.id.iv_addshortvideo));
            addVideoText = ((TextView) findView(R.id.tv_addshortvideo));
            giftLayout = ((LinearLayout) findView(R.id.ll_gift));
            giftCount = ((TextView) findView(R.id.tv_gift));
            evaluationLayout = ((LinearLayout) findView(R.id.ll_evaluation));
            praiseButton = ((ShineButton) findView(R.id.sb_evaluationok));
            praiseCount = ((TextView) findView(R.id.tv_evaluationcount));
            shareLayout = ((LinearLayout) findView(R.id.ll_sharevideo));
            shareIcon = ((ImageView) findView(R.id.iv_share));
            shareCount = ((TextView) findView(R.id.tv_sharecount));
            userInfoLayout = ((LinearLayout) findView(R.id.ll_userinfo));
            otherHeadImage = ((CircleImageView) findView(R.id.othercirheadpho));
            onlineIcon = ((ImageView) findView(R.id.iv_online));
            nicknameText = ((AppCompatTextView) findView(R.id.tv_nickname));
            followButton = ((RoundButton) findView(R.id.rb_follow));
            userActionLayout = ((LinearLayout) findView(R.id.ll_useraction));
            watchLiveLayout = ((LinearLayout) findView(R.id.ll_watchlive));
            loadingIndicator = ((AVLoadingIndicatorView) findView(R.id.av_loading));
            callButtonLayout = ((LinearLayout) findView(R.id.ll_callbutton));
            promptText = ((AppCompatTextView) findView(R.id.tv_prompt));
            sayHelloLayout = ((LinearLayout) findView(R.id.ll_sayhellow));
            spaceLayout = ((RelativeLayout) findView(R.id.rl_space));
            spaceIcon1 = ((ImageView) findView(R.id.iv_space1));
            spaceIcon2 = ((ImageView) findView(R.id.iv_space2));
            callTipsText = ((TextView) findView(R.id.tv_call_tips));
        }

        /**
         * The click handler has already shown the unfollowed state. On success the model is marked
         * "N" and a follow-state event with false is posted; on failure the followed state returns
         * and the button is hidden again.
         */
        public void unfollowUser(final ShortVideoModel model) {
            userRequest.unfollowUser(model.userid, new HttpCallback2<String>() {
                public void onSuccess(String response) {
                    model.isfollow = "N";
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(model.userid, false));
                }

                public void onFail(int errorNo, String message) {
                    ToastUtil2.show(message);
                    VideoViewHolder.this.isFollowState = true;
                    VideoViewHolder.this.followButton.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Sends the praise value "2". On failure the button is rechecked without animation and
         * isPraised becomes true again.
         */
        public void cancelPraise(final ShortVideoModel model) {
            videoRequest.updateVideoValue(model.videoid, "praise", "2", new HttpCallback2<String>() {
                public void onSuccess(String response) {
                }

                public void onFail(int errorNo, String message) {
                    ToastUtil2.show(message);
                    VideoViewHolder.this.praiseButton.setChecked(true, false);
                    VideoViewHolder.this.isPraised = true;
                }
            });
        }

        /**
         * Follows using the account summary. On success the model is marked "Y", a follow-state
         * event with true is posted and the response text is shown as a toast; on failure the
         * button reappears and isFollowState goes back to false.
         */
        public void followUser(final ShortVideoModel model) {
            userRequest.followUser(AccountManager.getInstance().getSummary(), model.userid, new HttpCallback2<String>() {
                public void onSuccess(String response) {
                    model.isfollow = "Y";
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(model.userid, true));
                    ToastUtil2.show("" + response);
                }

                public void onFail(int errorNo, String message) {
                    ToastUtil2.show(message);
                    VideoViewHolder.this.isFollowState = false;
                    VideoViewHolder.this.followButton.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Sends the praise value "1" and marks the model "Y" on success. On failure the button is
         * unchecked with animation and isPraised is cleared.
         */
        public void praise(final ShortVideoModel model) {
            videoRequest.updateVideoValue(model.videoid, "praise", "1", new HttpCallback2<String>() {
                public void onSuccess(String response) {
                    model.isUp = "Y";
                }

                public void onFail(int errorNo, String message) {
                    ToastUtil2.show(message);
                    VideoViewHolder.this.praiseButton.setChecked(false, true);
                    VideoViewHolder.this.isPraised = false;
                }
            });
        }

        /**
         * Binds one video to a holder that RecyclerView may reuse, so each branch sets visibility
         * for every view it controls. Own videos show gift count, the own avatar and the more
         * menu; other users' videos show the user info, follow and contact actions.
         */
        @Override
        public void setData(final ShortVideoModel model) {
            super.setData(model);
            // True when the session's user id equals the video's user id, which means the viewer
            // owns this video.
            final boolean bindLiveVideoFlag = UserSession.getInstance().getUserid().equals(model.userid);

            // Sizes the spacer by screen ratio. Ratios below 1.96 hide the first spacer and show
            // the second at 16 dp, for example 1.78 for a 1920x1080 screen, while 1.96 and above
            // show only the first, for example 2.0 for 2160x1080.
            double screenRatio = DensityUtil.getScreenRatio(getContext());
            if (screenRatio <= 1.78) {
                spaceIcon1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceIcon2.getLayoutParams();
                params.height = DensityUtil.dp2px(getContext(), 16);
                spaceIcon2.setLayoutParams(params);
                spaceIcon2.setVisibility(View.VISIBLE);
            } else if (screenRatio > 1.78 && screenRatio < 1.96) {
                spaceIcon1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceIcon2.getLayoutParams();
                params.height = DensityUtil.dp2px(getContext(), 16);
                spaceIcon2.setLayoutParams(params);
                spaceIcon2.setVisibility(View.VISIBLE);
            } else {
                spaceIcon1.setVisibility(View.VISIBLE);
                spaceIcon2.setVisibility(View.GONE);
            }

            if (bindLiveVideoFlag == true) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                giftLayout.setVisibility(View.VISIBLE);

                selfHeadImage.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(model.gift_num)) {
                    giftCount.setText("0");
                } else {
                    giftCount.setText(model.gift_num);
                }


                Logger.debug("getDataPosition()= " + getDataPosition());
                // The hint image is hidden for the first item; at other positions its visibility
                // is left as it was.
                if (getDataPosition() == 0) {
                    hintImage.setVisibility(View.GONE);
                }

                // A video with isSimulationVideo "1" shows the dating mark.
                if (model.isSimulationVideo.equals("1")) {
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }
                // An empty avatar URL uses the default avatar for the model's sex, and the same
                // default is used when Glide fails to load the image.
                if (StringUtils.isEmpty(model.smallheadpho)) {
                    selfHeadImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(model.sex));
                } else {
                    Glide.with(selfHeadImage.getContext()).load(model.smallheadpho).priority(Priority.HIGH)
                            .skipMemoryCache(true) //跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(HomeHelper.getInstance().getDefaultAvatar(model.sex))
                            .into(selfHeadImage);
                }
                // Opening the more menu stores false under "setmatchvideohint", hides the hint
                // image and shows the share dialog for this video with its flag set to true.
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefsStore pref = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        pref.putBoolean("setmatchvideohint", false);
                        hintImage.setVisibility(View.GONE);
                        ShareVideoDialog hintDialog = new ShareVideoDialog(VideoViewHolder.this.getUserContext(), model, true);
                        hintDialog.show(fragmentManager);

                    }
                });

            } else {
                // Branch for another user's video; the own-video controls are hidden here because
                // a recycled holder may have shown them.
                selfHeadImage.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                hintImage.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);
                userActionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueVideoLayout.setVisibility(View.VISIBLE);
                PrefsStore pref = new PrefsStore("common");
                String youngTeenager = pref.getString("is_young_mode", "0");
                // When lastId is "1" or the stored young mode is "1", only say-hello is offered
                // and live and call are hidden.
                if (MiChatApplication.lastId.equals("1") || youngTeenager.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callButtonLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    // When the uploader's sex equals the session sex, no live, call or say-hello
                    // action is offered.
                    if (model.sex.equals(UserSession.getInstance().getUserSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callButtonLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        // An uploader with LiveInfo gets only the watch-live action; otherwise
                        // say-hello is shown, and show equal to "1" swaps the gift button for the
                        // call button.
                        if (!StringUtils.isEmpty(model.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callButtonLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                            final String show = model.show;
                            if (TextUtils.equals("1", show)) {
                                callButtonLayout.setVisibility(View.VISIBLE);
                                giftLayout.setVisibility(View.GONE);
                            }else {
                                giftLayout.setVisibility(View.VISIBLE);
                                callButtonLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                if (StringUtils.isEmpty(model.smallheadpho)) {
                    otherHeadImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(model.sex));
                } else {
                    Glide.with(otherHeadImage.getContext()).load(model.smallheadpho).priority(Priority.HIGH)
                            .skipMemoryCache(true) //跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(HomeHelper.getInstance().getDefaultAvatar(model.sex))
                            .into(otherHeadImage);
                }


                // Falls back to the user number when the nickname is empty; when both are empty
                // the text is not changed.
                if (!StringUtils.isEmpty(model.nickname)) {
                    nicknameText.setText(model.nickname);
                } else {
                    if (!StringUtils.isEmpty(model.usernum)) {
                        nicknameText.setText(model.usernum);
                    }
                }


                // The follow button is shown only for an unfollowed uploader who is neither the
                // viewer nor of the same sex; any other isfollow value counts as already followed.
                if (!StringUtils.isEmpty(model.isfollow) && model.isfollow.equals("N")) {
                    if (bindLiveVideoFlag || model.sex.equals(UserSession.getInstance().getUserSex())) {
                        followButton.setVisibility(View.GONE);
                    } else {
                        isFollowState = false;
                        followButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    isFollowState = true;
                    followButton.setVisibility(View.GONE);
                }

                // The online icon follows the same status rule as the notice dialog: statuses "1",
                // "3" or "4".
                if (isEligible(model)) {
                    onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    onlineIcon.setVisibility(View.GONE);
                }


                followButton.setOnClickListener(v -> {
                    if (isFollowState) {
                        isFollowState = false;
                        followButton.setVisibility(View.VISIBLE);
                        unfollowUser(model);
                    } else {
                        isFollowState = true;
                        followButton.setVisibility(View.GONE);
                        followUser(model);
                    }
                });
                // The state is set again here from isfollow alone, so the button's final
                // visibility depends only on whether isfollow is "N".
                if (!StringUtils.isEmpty(model.isfollow) && model.isfollow.equals("N")) {
                    isFollowState = false;
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    isFollowState = true;
                    followButton.setVisibility(View.GONE);
                }
                // This listener replaces the one set above. A tap flips isFollowState and the
                // button first, then sends the matching follow or unfollow request.
                followButton.setOnClickListener(view -> {
                    if (isFollowState) {
                        isFollowState = false;
                        followButton.setVisibility(View.VISIBLE);
                        unfollowUser(model);
                    } else {
                        isFollowState = true;
                        followButton.setVisibility(View.GONE);
                        followUser(model);
                    }
                });
                // Starts a call to the uploader with the same arguments the notice dialog's
                // confirm action uses.
                callButtonLayout.setOnClickListener(view -> CallLauncher.startCallSimple(VideoViewHolder.this.getCallContext(), 1000, model.userid, "shorvideo", model.videoid, model.nickname, model.smallheadpho));
                // Opens a chat with the uploader under the "blind" source and reports a "chat"
                // event.
                sayHelloLayout.setOnClickListener(view -> {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = model.userid;
                    ChatNavigator.openChat(getActivity(), param, "blind");
                    EventReporter.getInstance().reportOtherPersonInfo("chat");

                });
                // Watch-live routes the LiveInfo string as a URI, and does nothing when it is
                // empty.
                watchLiveLayout.setOnClickListener(view -> {

                    if (!StringUtils.isEmpty(model.LiveInfo)) {
                        SchemeRouter.handleUri(model.LiveInfo, BlinddateVerticalFragment.this.getContext());
                    }

                });
                giftLayout.setOnClickListener(view -> ActivityLauncher.showBottomGiftDialog(getActivity(), model.userid, model.videoid, "shortvideo", 1));
                if (!StringUtils.isEmpty(model.prompt)) {
                    promptText.setText(model.prompt);
                }

            }


            // Set on every bind, including own videos, because playCenterVideo reads it to decide
            // what to play.
            videoUrl = model.videourl;
            // A fresh ImageView is built per bind so that a reused holder never shows the previous
            // video's cover.
            if (!StringUtils.isEmpty(model.videoimgurl)) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover image is shown as the thumbnail until playback starts.
                Glide.with(imageView.getContext()).load(model.videoimgurl)
                        .priority(Priority.HIGH).skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(imageView);
                videoView.setThumbImageView(imageView);
            }
            // The upload shortcut stops when checkLimit returns true, and otherwise routes to the
            // add-video scheme.
            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.checkLimit(BlinddateVerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }
                    SchemeRouter.handleUri("in://addshortvideo", VideoViewHolder.this.getCardContext());
                }
            });
            View.OnClickListener listener = v -> IntentNavigator.openOtherUserInfo(VideoViewHolder.this.getUserContext(), model.userid);
            selfHeadImage.setOnClickListener(listener);
            otherHeadImage.setOnClickListener(listener);
            praiseCount.setText(formatCount("praise", model.praise));
            // Only isUp equal to "N" counts as not praised; any other value, including empty,
            // shows the praised state.
            if (!StringUtils.isEmpty(model.isUp) && model.isUp.equals("N")) {
                this.isPraised = false;
                this.praiseButton.setChecked(isPraised, false);
            } else {
                this.isPraised = true;
                this.praiseButton.setChecked(isPraised, false);
            }

            // The count on the model is changed before the request is sent, so the label updates
            // at once.
            praiseButton.setOnClickListener(v -> {
                if (isPraised) {
                    praiseButton.setChecked(false);
                    isPraised = false;
                    praiseCount.setText(formatCount("praise", --model.praise));
                    cancelPraise(model);
                } else {
                    praiseButton.setChecked(true, true);
                    isPraised = true;
                    praiseCount.setText(formatCount("praise", ++model.praise));
                    praise(model);
                }
            });

            // The LoveView gesture can only add a praise: it acts when the button is unchecked and
            // never removes one.
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    if (!VideoViewHolder.this.praiseButton.isChecked()) {
                        praiseButton.setChecked(true, true);
                        isPraised = true;
                        praiseCount.setText(formatCount("praise", ++model.praise));
                        praise(model);
                    }
                }
            });
            // Records whether the video was playing when the LoveView pause fired, which decides
            // whether later resume calls take effect.
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        setAutoResume(videoView.isPlaying());
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.info("LoveView", "onLongClick=" + v);
                    return false;
                }
            });
            // formatCount shows the share label instead of a number when the share count is 0 or
            // below.
            shareCount.setText(formatCount("shares", model.shares));

            // The share entry is shown only when a QQ or WeChat share app id exists; a missing
            // share object leaves its visibility unchanged.
            if (model != null && model.share != null) {
                boolean isQQ = !StringUtils.isEmpty(model.share.qq_shareappid);
                boolean isWx = !StringUtils.isEmpty(model.share.wx_shareappid);
                if (isQQ || isWx) {
                    shareLayout.setVisibility(View.VISIBLE);
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareDialog(VideoViewHolder.this.getShareContext(), model.share).show(fragmentManager);
                        }
                    });
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            }


        }

        /**
         * Counts of 0 or below give the share label for "shares" and "0" otherwise, counts below
         * 10000 are shown as digits, and larger counts are divided by 10000, rounded half-up to
         * one decimal and suffixed with W. Examples: 123456 gives "12.3W", and 10000 gives "1.0W"
         * because doubleValue keeps the trailing zero.
         */
        public String formatCount(String type, int count) {
            String text = "";
            if (count <= 0) {
                if (type.equals("shares")) {
                    text = "分享";
                } else {
                    text = "0";
                }
            } else if (count < 10000) {
                text = count + "";
            } else {
                double tenThousands = count / 10000.0;
                BigDecimal bg = new BigDecimal(tenThousands).setScale(1, BigDecimal.ROUND_HALF_UP);
                text = (bg.doubleValue() + "W");
            }

            return text;
        }

        /**
         * Each of these context getters returns the holder's own context.
         */
        public Context getShareContext() {
            return getContext();
        }

        public Context getUserContext() {
            return getContext();
        }

        public Context getCardContext() {
            return getContext();
        }

        public Context getCallContext() {
            return getContext();
        }


    }

    /**
     * Records the feed type named by the event as current. A non-empty type that differs from this
     * feed pauses playback; an empty or matching type starts the first play or resumes. The heart
     * view is reset in either case, and exceptions are logged.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(api = 17)
    public void onEventBus(ShortVideoEvents.AddShortVideoEvent event) {
        Logger.info(TAG, "AddShortVideoEvent.CurrVideoType" );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {

            Logger.info("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + shortVideoPlayerManager.getCurrentKey());
            if (videoView != null) {
                Logger.info("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
            }
            // Stored before the comparison, so onResume and the tab event read the newly announced
            // feed type.
            currentVideoType = event.getVideoType();
            Logger.info(TAG, "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.info("VIDEOTEST", "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.info("VIDEOTEST", "AddShortVideoEvent.selfVideoType =" + videoType);
            if (!StringUtils.isEmpty(currentVideoType) && !currentVideoType.equals(videoType)) {
                Logger.info("VIDEOTEST", "pausePlayVideo");
                pausePlayback();
            } else {
                // The same first-play path as the tab event: a posted center play that clears
                // firstPlay after it runs.
                if (firstPlay) {
                    Logger.info("VIDEOTEST", "fristPlay");
                    if (videolist != null) {
                        videolist.postDelayed(() -> {
                            triggerCenterPlay();
                            firstPlay = false;
                        }, 16);
                    }

                } else {
                    Logger.info("VIDEOTEST", "resumePlayVideo");
                    resumePlayback();
                }
            }
            if (loveView != null) {
                loveView.reset();
            }
        } catch (Exception e) {
            Logger.info("VIDEOTEST", "error" + e.getMessage());

            e.printStackTrace();
        }
    }

}
