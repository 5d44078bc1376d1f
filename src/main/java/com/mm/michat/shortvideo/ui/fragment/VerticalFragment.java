/*
 * Shows the short videos of one channel as a vertical list that pages one item at a time, and
 * plays the item that has snapped into view. onRefresh and loadMore fetch pages from the server
 * with UserApiClient and fill videoList and the adapter together. When scrolling settles,
 * playVisibleVideoAt finds the snapped holder, tears down the item that was playing, starts that
 * holder's player and opens a watch-time session. EventBus events for the main tab, the channel
 * and the connection decide whether this fragment plays, resumes, pauses or refreshes; they
 * compare currentVideoType and mainTabType with selfVideoType and use firstPlay. A one-second
 * handler countdown restarts for each new video and can end in a notice dialog, and
 * VideoItemHolder binds each item and sends follow and praise requests.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Dialog;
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
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActionCallback;
import unnamed.ActivityLauncher;
import unnamed.ShortVideoEvents;
import unnamed.AppStateManager;
import unnamed.AppUtils;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.CallLauncher;
import unnamed.ConnectionReadyEvent;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import unnamed.ShareVideoDialog;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.SimpleCallback;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrendsEvents;
import unnamed.TrendsVideoManager;
import unnamed.ToastUtil2;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.VideoLayoutConfig;
import unnamed.VideoNoticeDialog;
import unnamed.VideoPlayerListener;
import unnamed.VideoProgressListener;
import unnamed.VideoPlayInfoEvent;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.VolumeMonitor;

/**
 * Acts as the refresh listener of the main list, so pull-to-refresh lands in onRefresh; the volume
 * callback only logs the new value.
 */
public class VerticalFragment extends BaseFragment2 implements VolumeMonitor.VolumeListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = VerticalFragment.class.getSimpleName();
    /**
     * The paged video list; its empty view also supplies the empty text, icon and reload button
     * that initView looks up.
     */
    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;

    /**
     * Secondary list that initRecommendList sets up with its own adapter and divider decoration.
     */
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;

    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;

    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;

    /**
     * Holds the same items as videoList, in the same order: onRefresh and loadMore always add the
     * same result to both, so an adapter position can index videoList.
     */
    public RecyclerAdapter<ShortVideoModel> adapter;
    /**
     * Updated on every scroll; onScrolled compares lastVisiblePosition with the item count to
     * detect the end of the list.
     */
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * Snaps the list one item at a time; playVisibleVideoAt asks it for the snapped view to decide
     * which item plays.
     */
    public PagerSnapHelper scrollHelper;
    public View emptyView;
    public TextView emptyText;//空数据时的显示
    public ImageView emptyIcon;
    public TextView reloadButton;
    /**
     * Replaced by the result list itself on a successful refresh, then appended to by loadMore.
     */
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private RecyclerAdapter<AllListInfo> recommendAdapter;
    private VideoNoticeDialog noticeDialog;
    /**
     * Video URLs for which the notice dialog has already been shown; it lets a URL get the dialog
     * at most once for the life of this fragment.
     */
    private List<String> shownNoticeUrls = new ArrayList<>();

    /**
     * Starts as an empty model rather than null, so getCurrentModel and resumePlayRecord have
     * something to read before the first video plays.
     */
    public ShortVideoModel currentModel = new ShortVideoModel();
    /**
     * -1 until the first video starts; afterwards it is the adapter position of the playing item.
     */
    public int currentPosition = -1;
    /**
     * playVisibleVideoAt skips a snapped item whose URL equals this one, so settling on the same
     * item again does not restart it. onRefresh clears it so the first item of a new list always
     * counts as new.
     */
    public String currentVideoUrl = "";
    public String currentVideoId = "";
    /**
     * Counts completed loops of the current video (the player loops); recordVideoInfo reports it
     * and resetCurrentView sets it back to zero.
     */
    public int cycleCount = 0;//播放视频次数
    /**
     * Filled by progressListener and reported by recordVideoInfo, which posts nothing while either
     * this or videoDuration is zero.
     */
    public int videoProgress = 0;
    public int videoDuration = 0;
    /**
     * Zero-based page index: onRefresh sets it to 0, loadMore raises it before the request and
     * lowers it again if the request fails.
     */
    public int page = 0;
    public boolean isFemale = true;//默认是女性
    /**
     * Blocks a second loadMore while one request is still out.
     */
    private boolean isLoading = false;
    /**
     * Set by the item's LoveView pause listener to whether the video was playing at that moment;
     * resumePlayRecord resumes only while it is true.
     */
    private boolean canPlay = true;
    private ShanaiShortVideoView videoView;
    /**
     * While true, becoming the active channel starts playback from scratch through
     * playVisibleVideo instead of resuming; it is cleared inside the delayed runnable that does
     * that first start.
     */
    private boolean firstPlay = true;
    public Unbinder unbinder;
    private boolean paused = false;
    /**
     * Overlay of the item now playing; being non-null is what tells resetCurrentView that a
     * previous video needs tearing down.
     */
    private LoveView loveView;
    public NearlistBean recommendBean = new NearlistBean();
    /**
     * Channel key of this fragment, replaced in initView by the key from the arguments; it is the
     * request type, the player manager key and the value compared with currentVideoType.
     */
    private String selfVideoType = "recomm";
    /**
     * Player manager fetched for this channel key in initView and released for the same key in
     * onDestroy.
     */
    public TrendsVideoManager playerManager;
    /**
     * Last main-tab name received through LiveToMainTabEvent; onResume resumes only when it is
     * "shortvideo".
     */
    public String mainTabType = "";
    /**
     * Channel the user has selected, taken from AddShortVideoEvent; this fragment plays only while
     * it equals selfVideoType.
     */
    public String currentVideoType = "";
    private Handler handler = new Handler();
    private int countdownTicks = 0;
    /**
     * Ticks once per second after startAutoPlayTimer posts it with no delay. Trace: the first run
     * sets the count to 1 and reposts, runs 2 to 5 follow a second apart, and the sixth run, about
     * five seconds after the start, sees 6 > 5. It then stops the chain and shows the notice
     * dialog if the home screen's default tab is "shortvideo".
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            countdownTicks++;
            if (countdownTicks > 5) {
                resetCountdown();
                if (TextUtils.equals("shortvideo", HomeActivity.defaultTab)) {
                    showNoticeDialog();
                }

            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Uptime in milliseconds when watching trackedUserId began; 0 means no watch-time session is
     * open.
     */
    private long playStartTime;
    /**
     * Uploader whose video is being timed for the watch-time report; null or empty means nothing
     * is being timed.
     */
    private String trackedUserId;
    private SimpleCallback dialogCallback = new SimpleCallback() {
        @Override
        public void onPositive(Object data) {
            Logger.error("positive message");
        }

        @Override
        public void onNegative(Object data) {
            Logger.error("negative message");
        }
    };
    /**
     * Keeps the latest position and duration of the playing video divided by 100, e.g. a position
     * of 12345 is stored as 123; these values feed recordVideoInfo.
     */
    public VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPositoon, int duration) {
            videoProgress = currentPositoon / 100;
            videoDuration = duration / 100;
        }
    };
    /**
     * Most callbacks only log; onAutoCompletion is the only one that changes fragment state.
     */
    public VideoPlayerListener playerListener = new VideoPlayerListener() {

        @Override
        public void onVideoSizeChanged() {
            Logger.error("onVideoSizeChanged");
        }

        @Override
        public void onPrepared() {
            Logger.error("onPrepared");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger.error("onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onVideoResume(boolean forWard) {
            Logger.error("onVideoResume---seek= " + forWard);
        }

        @Override
        public void onVideoResume() {
            Logger.error("onVideoResume");
        }

        @Override
        public void onVideoPause() {
            Logger.error("onVideoPause");
        }

        @Override
        public void onSeekComplete() {
            Logger.error("onSeekComplete");
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.error("onInfo---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onBackFullscreen() {
            Logger.error("onBackFullscreen");
        }


        @Override
        public void onAutoCompletion() {
            // The player is set to loop, so each completion marks one finished pass of the same
            // video.
            cycleCount++;
            Logger.error("onAutoCompletion");
        }

        @Override
        public void onCompletion() {
            Logger.error("onCompletion");
        }

        @Override
        public void onError(int what, int extra) {
            Logger.error("onBufferingUpdate---what= " + what + "---extra= " + extra);
        }
    };

    /**
     * These static helpers give the anonymous listeners and the inner holder class access to
     * private state and methods of the fragment.
     */
    public static void playVisibleVideo(VerticalFragment shortVideoFragment) {
        shortVideoFragment.playVisibleVideoAt();
    }

    public static boolean isLoading(VerticalFragment shortVideoFragment) {
        return shortVideoFragment.isLoading;
    }

    /**
     * Returns the value it was given, not the previous state.
     */
    public static boolean setLoading(VerticalFragment shortVideoFragment, boolean isLoading) {
        shortVideoFragment.isLoading = isLoading;
        return isLoading;
    }

    public static boolean setCanPlay(VerticalFragment shortVideoFragment, boolean isPlaying) {
        shortVideoFragment.canPlay = isPlaying;
        return isPlaying;
    }

    public static int getCountdownTicks(VerticalFragment verticalFragment) {
        return verticalFragment.countdownTicks;
    }

    /**
     * Post-increment: if the count is 3 it returns 3 and leaves 4.
     */
    public static int nextCountdownTick(VerticalFragment shortVideoFragment) {
        return shortVideoFragment.countdownTicks++;
    }

    public static void onCountdownFinished(VerticalFragment shortVideoFragment) {
        shortVideoFragment.resetCountdown();
    }

    public static Handler getHandler(VerticalFragment shortVideoFragment) {
        return shortVideoFragment.handler;
    }

    public static String getSelfVideoType(VerticalFragment shortVideoFragment) {
        return shortVideoFragment.selfVideoType;
    }

    public static boolean setFirstPlay(VerticalFragment shortVideoFragment, boolean firstPlay) {
        shortVideoFragment.firstPlay = firstPlay;
        return firstPlay;
    }

    public static boolean checkNoticeStatus(VerticalFragment shortVideoFragment, ShortVideoModel shortVideoModel) {
        return shortVideoFragment.isNoticeStatus(shortVideoModel);
    }

    /**
     * An item counts as being in notice status when user_status is "1", "3" or "4"; a null item,
     * or any other status, gives false. The holder uses this for the online icon and
     * showNoticeDialog uses it as one of its conditions.
     */
    private boolean isNoticeStatus(ShortVideoModel item) {
        if (null != item && (TextUtils.equals("1", item.user_status) || TextUtils.equals("3", item.user_status) || TextUtils.equals("4", item.user_status))) {
            return true;
        }
        return false;
    }

    /**
     * The bean is stored under "shortvidebean", and initView reads it back from there. Its key
     * becomes the channel key, so the fragment must be created through this method.
     */
    public static VerticalFragment newInstance(NearlistBean recommendBean) {

        Bundle args = new Bundle();
        args.putParcelable("shortvidebean", recommendBean);
        VerticalFragment fragment = new VerticalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pauses this channel's player and closes any open watch-time session. Example: a session
     * opened at uptime 10000 ms and closed at 25500 ms reports 15 seconds, because of integer
     * division. Clearing the user and start time means a second call reports nothing again.
     */
    private void pausePlayRecord() {
        if (playerManager != null) {
            playerManager.pause(selfVideoType);
        }
        if (!TextUtils.isEmpty(trackedUserId) && playStartTime > 0) {
            // Reports elapsed whole seconds for the tracked uploader together with the channel
            // key.
            AppUtils.recordWatchTime(trackedUserId, 4, (SystemClock.uptimeMillis() - playStartTime) / 1000, selfVideoType);
            trackedUserId = null;
            playStartTime = 0;
        }
    }

    /**
     * Posts one VideoPlayInfoEvent with the duration, progress, loop count and id of the current
     * video, but only when an id is set and both progress and duration are non-zero.
     */
    private void recordVideoInfo() {
        if (!StringUtils.isEmpty(currentVideoId) && videoProgress != 0 && videoDuration != 0) {
            Logger.debug("recordVideoInfo", "记录 curVideoid=" + currentVideoId);
            VideoPlayInfo playInfo = new VideoPlayInfo();
            playInfo.setVideoDuration(videoDuration);
            playInfo.setVideoProgress(videoProgress);
            playInfo.setVideoId(currentVideoId);
            playInfo.setVideoCycleCount(cycleCount);
            EventBus.getDefault().post(new VideoPlayInfoEvent(playInfo));
            Logger.error("结束recordVideoInfo" + currentVideoId);
        }
    }

    /**
     * Tears down the item that was playing before another one starts. The play info is posted
     * before the counters are zeroed, because it reads them.
     */
    private void resetCurrentView() {
        if (loveView != null) {
            loveView.reset();
            recordVideoInfo();
            // The listener is detached first so this player no longer writes into the shared
            // progress fields once the next video is being tracked.
            videoView.setGSYVideoProgressListener(null);
            videoView.release();
            cycleCount = 0;
            videoProgress = 0;
            videoDuration = 0;
            Logger.error("resetLastView");
        }
    }

    /**
     * Resumes this channel's player and opens a new watch-time session for the current uploader;
     * nothing happens when canPlay is false or no manager exists.
     */
    private void resumePlayRecord() {
        if (canPlay && playerManager != null) {
            playerManager.resume(selfVideoType);
            try {
                trackedUserId = currentModel.userid;
                playStartTime = SystemClock.uptimeMillis();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finds the snapped item and starts it if it differs from the current one. It stops early when
     * there is no snapped view, when the view holder is not a VideoItemHolder, or when its URL is
     * empty, equals currentVideoUrl or its position is -1. Each new video also restarts the notice
     * countdown.
     */
    private void playVisibleVideoAt() {
        View snapView = scrollHelper.findSnapView(layoutManager);
        if (videolist != null && snapView != null) {
            // Can be -1 when the adapter position is not yet known, a case the check below
            // rejects.
            int newPlayPosition = videolist.getRecyclerView().getChildAdapterPosition(snapView);
            RecyclerView.ViewHolder holder = videolist.getRecyclerView().getChildViewHolder(snapView);
            if (holder != null) {
                if (holder instanceof VideoItemHolder) {
                    VideoItemHolder videoItemHolder = (VideoItemHolder) holder;
                    String videoUrl = videoItemHolder.getVideoUrl();
                    Logger.debug("AdapterDataObserver", "url= " + videoUrl + " ---position = " + newPlayPosition + "---currentPosition=" + currentPosition);
                    if (!currentVideoUrl.equals(videoUrl) && !StringUtils.isEmpty(videoUrl) && newPlayPosition != -1) {
                        Logger.error("继续");
                        try {
                            // The old video is reset before currentModel and currentVideoId are
                            // overwritten, so its play info goes out under its own id.
                            resetCurrentView();
                            currentPosition = newPlayPosition;
                            currentVideoUrl = videoUrl;
                            // Relies on adapter positions matching videoList indexes; an exception
                            // here is logged and playback continues with whatever model was set
                            // before.
                            currentModel = videoList.get(newPlayPosition);
                            currentVideoId = currentModel.videoid;
                        } catch (Exception e) {
                            Logger.error("error" + e.getMessage());
                        }
                        Logger.error("currShortVideoModel" + currentModel);
                        if (holder != null && holder instanceof VideoItemHolder) {

                            Logger.error("开始播放");
                            videoView = videoItemHolder.videoView;
                            loveView = videoItemHolder.loveView;

                            VideoLayoutConfig.setShowType(4);
                            // The fragment's listener is installed for every new video, so loop
                            // counting follows whichever item is playing.
                            playerManager.setPlayerListener(playerListener);

                            Logger.error("播放器当前状态" + videoView.getCurrentState());

                            // A fresh start happens only when the player is idle, in state -1 or
                            // in error; a player in any other state is left as it is and only
                            // logged.
                            if (videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || videoView.getCurrentState() == -1 || videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                                Logger.error("开始播放");
                                videoView.setGSYVideoProgressListener(progressListener);
                                // Uses the same channel key as the manager obtained in initView,
                                // with looping on and the video id as play tag.
                                videoView.setKey(selfVideoType);
                                videoView.setLooping(true);
                                videoView.setPlayTag(currentModel.videoid);
                                videoView.setPlayPosition(newPlayPosition);

                                // Points the player at the model's URL with the app's video cache
                                // directory and then starts it.
                                videoView.setUp(currentModel.videourl, true, FileUtil.getVideoCacheDir(FileUtil.CACHE_DIR), "");
                                videoView.startPlayLogic();
                                // If a different uploader was being timed, that uploader's elapsed
                                // time is reported before the session moves on to the new video's
                                // owner.
                                if (!TextUtils.isEmpty(trackedUserId) && !TextUtils.equals(trackedUserId, currentModel.userid)) {
                                    AppUtils.recordWatchTime(trackedUserId, 4, (SystemClock.uptimeMillis() - playStartTime) / 1000, selfVideoType);
                                }
                                trackedUserId = currentModel.userid;
                                playStartTime = SystemClock.uptimeMillis();
                            } else {
                                Logger.error("没有播放");
                            }

                        } else {
                            Logger.error("无法播放");
                        }
                        // Runs for every new video, even when the player was not started above.
                        startAutoPlayTimer();
                    } else {
                        Logger.error("重复返回");
                    }
                }
            }

        }
    }

    /**
     * Removing pending callbacks before posting keeps just one countdown chain alive, starting
     * from zero.
     */
    private void startAutoPlayTimer() {
        countdownTicks = 0;
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, 0);
    }

    /**
     * Stops the countdown and zeroes it without showing anything.
     */
    private void resetCountdown() {
        countdownTicks = 0;
        handler.removeCallbacks(autoPlayRunnable);
    }

    public ShortVideoModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Sets up the secondary list with a linear layout, a progress-capable adapter and a divider of
     * colour #e5e5e5 whose sizes are converted from dp. The divider is drawn after the last item
     * but not on headers or footers.
     */
    public void initRecommendList() {
        recommendAdapter = new RecyclerAdapter<AllListInfo>(getActivity()) {

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return null;

            }
        };
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(linearLayoutManager);
        recommendvideofollowlist.setAdapterWithProgress(recommendAdapter);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20.0f), 10);
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(false);
        recommendvideofollowlist.addItemDecoration(decoration);
    }

    /**
     * Dismisses any previous notice dialog, then shows a new one only when the current model has
     * show_notice "1", the signed-in user's sex is "1", the model is in notice status and its URL
     * is non-empty and not yet in shownNoticeUrls. Any exception is caught and printed.
     */
    public void showNoticeDialog() {
        try {
            if (noticeDialog != null) {
                noticeDialog.dismiss();
            }

            if (getCurrentModel() != null && TextUtils.equals(getCurrentModel().show_notice, "1")) {
                if (!UserSession.getInstance().getUserSex().equals("1")) {
                    return;
                }

                if (getCurrentModel() != null && isNoticeStatus(getCurrentModel()) && !TextUtils.isEmpty(getCurrentModel().videourl) && !shownNoticeUrls.contains(getCurrentModel().videourl)) {
                    // The URL is recorded before the dialog shows, so the same video never
                    // triggers a second notice.
                    shownNoticeUrls.add(getCurrentModel().videourl);

                    noticeDialog = new VideoNoticeDialog(getActivity(), R.style.ShoreVideoFeeNoticeDialog, getCurrentModel(), new VideoNoticeDialog.NoticeListener() {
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
                            // The call uses getCurrentModel at tap time, which is the video
                            // playing then, not necessarily the one the dialog was shown for.
                            CallLauncher.startCallSimple(
                                    getContext(), 1000, getCurrentModel().userid, "shorvideo", getCurrentModel().videoid, getCurrentModel().nickname, getCurrentModel().smallheadpho
                            );
                        }
                    });
                    noticeDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Detaches the listener before stopping so no callbacks reach the fragment from the stopped
     * player.
     */
    public void releasePlayer() {
        if (playerManager != null) {
            playerManager.setPlayerListener(null);
            playerManager.stop();
        }
    }

    @Override
    public void onRefresh() {

        page = 0;
        videolist.showProgress();

        UserApiClient videoApi = new UserApiClient();
        videoApi.getShortVideos(selfVideoType, page, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                // Results that arrive after the activity is finishing, or after the list view is
                // gone, are dropped.
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    if (result != null && result.size() > 0) {
                        // Cleared so the first item of the new list counts as a new video, even
                        // with the same URL as before.
                        currentVideoUrl = "";
                        videoList.clear();
                        adapter.clear();
                        // videoList now points at the result list, which loadMore later appends
                        // to.
                        videoList = result;
                        adapter.addAll(result);
                        adapter.notifyDataSetChanged();

                        // Playback is posted 16 ms later so the list has laid out the new items
                        // before the snap view is looked up.
                        videolist.scrollToPosition(0);
                        if (videolist != null && !StringUtils.isEmpty(currentVideoType) && currentVideoType.equals(VerticalFragment.getSelfVideoType(VerticalFragment.this))) {
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playVisibleVideo(VerticalFragment.this);
                                }
                            }, 16);
                        }
                    } else {
                        // The follow channel gets its own empty-list message; every other channel
                        // gets a generic retry message.
                        if (VerticalFragment.getSelfVideoType(VerticalFragment.this).equals("follow")) {
                            emptyText.setText("暂无关注人视频");
                        } else {
                            emptyText.setText("暂无视频，请稍后重试");
                        }
                        videolist.showEmpty();
                    }
                }

            }

            @Override
            public void onFail(int code, String error) {
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    // With items already on screen a failed refresh leaves them visible; only an
                    // empty list switches to the empty view with a network message.
                    if (videoList != null && videoList.size() > 0) {
                        videolist.showRecycler();
                    } else {
                        videolist.showEmpty();
                        emptyText.setText("当前网络连接失败，请稍后后重试");
                    }
                    // Code -1 gets a fixed network-failure toast; any other code shows the
                    // server's error text.
                    if (code == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(error);
                    }
                }
            }
        });
    }

    /**
     * Requests the next page unless one is already loading. Results are appended to videoList and
     * the adapter; a failure undoes the page increment and shows the adapter's error footer.
     */
    public void loadMore() {

        if (isLoading) {
            return;
        }
        isLoading = true;
        page = page + 1;

        UserApiClient videoApi = new UserApiClient();
        videoApi.getShortVideos(selfVideoType, page, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    videolist.showRecycler();
                    if (result != null && result.size() > 0) {
                        videoList.addAll(result);
                        adapter.addAll(result);
                    }
                    // The flag is cleared only when the activity is still alive; otherwise it
                    // stays set and no further pages are requested.
                    isLoading = false;
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Lowered before any other check, so the next attempt asks for the same page
                // again: page 2 fails, page goes back to 1, and the retry asks for 2.
                page = page - 1;
                if (getActivity() != null && !getActivity().isFinishing() && videolist != null) {
                    if (adapter != null) {
                        adapter.setError(R.layout.view_adaptererror);
                        isLoading = false;
                    }
                    if (code == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(error);
                    }
                }
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Sets up the fragment: registers on EventBus (undone in onDestroy), reads the channel key
     * from the arguments and takes that channel's player manager. It then builds the adapter,
     * wires the empty view's reload button to onRefresh, and attaches the layout manager, snap
     * helper, refresh listener and scroll listener.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Requires the arguments written by newInstance; without them getParcelable returns
        // nothing and reading its key fails.
        recommendBean = getArguments().getParcelable("shortvidebean");
        selfVideoType = recommendBean.key;
        playerManager = TrendsVideoManager.getManager(selfVideoType);

        adapter = new RecyclerAdapter<ShortVideoModel>(getActivity()) {

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {

                // Every holder shares the fragment's itemListener, so the gift action is handled
                // in one place.
                VideoItemHolder videoItemHolder = new VideoItemHolder(parent, getChildFragmentManager());
                videoItemHolder.setItemListener(itemListener);
                return videoItemHolder;
            }
        };

        String sex = UserSession.getInstance().getUserSex();
        // Sex "2" marks a female user; any other value gives false.
        isFemale = sex.equals("2");
        emptyView = videolist.getEmptyView();
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        reloadButton = emptyView.findViewById(R.id.tv_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(adapter);
        videolist.setItemAnimator(null);

        videolist.setRefreshingColorResources(R.color.colorPrimary);
        videolist.setRefreshListener(this);

        scrollHelper = new PagerSnapHelper();
        // Attached to the inner RecyclerView that EasyRecyclerView wraps, which is where scrolling
        // happens.
        scrollHelper.attachToRecyclerView(videolist.getRecyclerView());

        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback is chosen only after the snap has settled, not during the fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo(VerticalFragment.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page when the last visible item is the last one, or the list can
                // no longer scroll down, while the user scrolls downward (dy > 0). Example: with
                // 10 items, last visible position 9 and a downward scroll, loadMore runs unless a
                // request is pending.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                //判断是否到了最后一个数据，如果有更多就加载更多
                if ((lastVisiblePosition == totalCount - 1 || !recyclerView.canScrollVertically(1)) //判断是否滚动到底部
                        && dy > 0 //判断滚动方向,大于0表示，正在向下滚动
                        ) {
                    if (!isLoading(VerticalFragment.this)) {
                        loadMore();
                    }
                }
            }
        });


    }

    @Override
    public void onVolumeChanged(int volume) {

        Logger.debug("onVolumeChanged: " + volume);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_vertical;
    }

    @Override
    public void initData() {

    }

    /**
     * ButterKnife binds the view fields here; onDestroyView undoes this through unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            TrendsVideoManager.release(selfVideoType);
        }
        EventBus.getDefault().unregister(this);
        if (null != handler) {
            handler.removeCallbacks(autoPlayRunnable);
            autoPlayRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        Logger.error("onDestroyView--selfVideoType=" + selfVideoType);
    }

    /**
     * Refreshes when the event value is "shortvideo" while this fragment is visible, the app is in
     * the foreground and this channel is selected. On API 18 and up a detached or hidden fragment
     * ignores the event; any exception is printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent connectionReadyEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }

        }
        try {
            if (connectionReadyEvent.getValue().equals("shortvideo") && getUserVisibleHint() && AppStateManager.getInstance().isForeground() && currentVideoType.equals(selfVideoType)) {

                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        Logger.debug("onPause---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onPause();
        paused = true;
        pausePlayRecord();
    }

    @Override
    public void onResume() {
        Logger.debug("onResume---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onResume();
        paused = false;
        if (!StringUtils.isEmpty(mainTabType) && mainTabType.equals("shortvideo") && currentVideoType.equals(selfVideoType) && getUserVisibleHint()) {
            resumePlayRecord();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("onViewCreated: " + getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDataReady() {
        Logger.error("lazyFetchData");
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {

        Logger.verbose("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }


        if (liveToMainTabEvent == null) {
            return;
        }
        // Stored before branching so a later onResume can check which tab is showing.
        mainTabType = liveToMainTabEvent.getText();
        Logger.debug("VIDEOTEST", "LiveToMainTabEvent--shortVideoPlayerManager=" + playerManager.getCurrentKey());
        if (videoView != null) {
            Logger.debug("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
        }
        //首页切换 不不切换到视频的情况
        if (!mainTabType.equals("shortvideo")) {
            pausePlayRecord();
            Logger.debug("VIDEOTEST", "pausePlayVideo");
        } else {
            Logger.debug("VIDEOTEST", "onEventBus " + getUserVisibleHint());
            //切换到视频,当前频道不是本频道
            if (!currentVideoType.equals(selfVideoType)) {
                pausePlayRecord();
                Logger.debug("VIDEOTEST", "pausePlayVideo");
            } else {
                if (getUserVisibleHint()) {
                    //切换到视频 当前fragment用户可见， 播放
                    if (firstPlay) {
                        //第一次播放 延迟播放
                        Logger.debug("VIDEOTEST", "fristPlay");
                        if (videolist != null) {
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playVisibleVideo(VerticalFragment.this);
                                    firstPlay = false;
                                }
                            }, 16);
                        }
                    } else {
                        Logger.debug("VIDEOTEST", "resumePlayVideo");
                        resumePlayRecord();
                    }
                } else {
                    Logger.debug("VIDEOTEST", "getUserVisibleHint=false");
                    pausePlayRecord();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoEvents.AddShortVideoEvent currVideoType) {

        Logger.debug(TAG, "AddShortVideoEvent.CurrVideoType");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }

        }
        try {
            Logger.debug("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + playerManager.getCurrentKey());
            if (videoView != null) {
                Logger.debug("VIDEOTEST", "LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
            }

            currentVideoType = currVideoType.getVideoType();
            Logger.debug(TAG, "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.debug("VIDEOTEST", "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.debug("VIDEOTEST", "AddShortVideoEvent.selfVideoType =" + selfVideoType);
            //如果定位到了短视频 区分频道  1.切换到自己频道 播放 2. 切换到别的频道 暂停播放当前播放器
            if (!StringUtils.isEmpty(currentVideoType) && !currentVideoType.equals(selfVideoType)) {
                Logger.debug("VIDEOTEST", "pausePlayVideo");
                pausePlayRecord();
            } else {
                if (firstPlay) {
                    //第一次播放 延迟播放
                    Logger.debug("VIDEOTEST", "fristPlay");
                    if (videolist != null) {
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVisibleVideo(VerticalFragment.this);
                                firstPlay = false;
                            }
                        }, 16);
                    }
                } else {
                    Logger.debug("VIDEOTEST", "resumePlayVideo");
                    resumePlayRecord();
                }
            }
            if (loveView != null) {
                loveView.reset();

            }

        } catch (Exception e) {
            Logger.debug("VIDEOTEST", "error" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Binds one short video item: the owner's view gets a more button and hint, anyone else's view
     * gets follow, call, hello, live and gift actions, and both get praise, share and thumbnail.
     * The followed and praised flags change before each request and are set back in onFail.
     */
    public class VideoItemHolder extends BaseViewHolder2<ShortVideoModel> {
        public static final String HOLDER_TAG = "shortVideoModelViewHolder";
        public LoveView loveView;
        public ShanaiShortVideoView videoView;
        public RoundButton datingMark;
        public CircleImageView selfHeadImage;
        public LinearLayout moreLayout;
        public ImageView hintImage;
        public LinearLayout userFunctionLayout;
        public LinearLayout issueLayout;
        public ImageView addVideoIcon;
        public TextView addVideoText;
        public LinearLayout giftLayout;
        public LinearLayout evaluationLayout;
        public ShineButton praiseButton;
        public TextView praiseCountText;
        public LinearLayout shareLayout;
        public ImageView shareIcon;
        public TextView shareCountText;
        public LinearLayout userInfoLayout;
        public CircleImageView otherHeadImage;
        public ImageView onlineIcon;
        public AppCompatTextView nicknameText;
        public RoundButton followButton;
        public LinearLayout actionLayout;
        public LinearLayout watchLiveLayout;
        public AVLoadingIndicatorView loadingIndicator;
        public LinearLayout callLayout;
        public MarqueTextView promptText;
        public LinearLayout sayHelloLayout;
        public RelativeLayout spaceLayout;
        public ImageView space1Image;
        public ImageView space2Image;
        public TextView callTipsText;
        /**
         * Local toggles mirroring the follow button and praise button; they flip before each
         * request and are set back by the failure callbacks.
         */
        public boolean followed = false;
        public boolean praised = false;
        private UserApiClient videoApi = new UserApiClient();
        private UserApi2 userApi = new UserApi2();
        public FragmentManager fragmentManager;
        public String videoUrl = "";
        private boolean isPending = false;
        private ActionCallback itemListener;
        private TranslateAnimation translateAnim;

        /**
         * Inflates the item layout and looks up each view once, so setData only fills and wires
         * them.
         */
        public VideoItemHolder(ViewGroup parent, FragmentManager manager) {
            super(parent, R.layout.item_shortvideo);
            this.fragmentManager = manager;
            loveView = (LoveView) findView(R.id.contentview);
            videoView = (ShanaiShortVideoView) findView(R.id.shanaishortvideo_view);
            datingMark = (RoundButton) findView(R.id.datingvideomark);
            selfHeadImage = (CircleImageView) findView(R.id.selfcirheadpho);
            moreLayout = (LinearLayout) findView(R.id.ll_videomore);
            hintImage = (ImageView) findView(R.id.iv_hintimg);
            userFunctionLayout = (LinearLayout) findView(R.id.ll_userfunction);
            issueLayout = (LinearLayout) findView(R.id.ll_issuevideo);
            addVideoIcon = (ImageView) findView(R.id.iv_addshortvideo);
            addVideoText = (TextView) findView(R.id.tv_addshortvideo);
            giftLayout = (LinearLayout) findView(R.id.ll_gift);
            evaluationLayout = (LinearLayout) findView(R.id.ll_evaluation);
            praiseButton = (ShineButton) findView(R.id.sb_evaluationok);
            praiseCountText = (TextView) findView(R.id.tv_evaluationcount);
            shareLayout = (LinearLayout) findView(R.id.ll_sharevideo);
            shareIcon = (ImageView) findView(R.id.iv_share);
            shareCountText = (TextView) findView(R.id.tv_sharecount);
            userInfoLayout = (LinearLayout) findView(R.id.ll_userinfo);
            otherHeadImage = (CircleImageView) findView(R.id.othercirheadpho);
            onlineIcon = (ImageView) findView(R.id.iv_online);
            nicknameText = (AppCompatTextView) findView(R.id.tv_nickname);
            followButton = (RoundButton) findView(R.id.rb_follow);
            actionLayout = (LinearLayout) findView(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findView(R.id.ll_watchlive);
            loadingIndicator = (AVLoadingIndicatorView) findView(R.id.av_loading);
            callLayout = (LinearLayout) findView(R.id.ll_callbutton);
            promptText = (MarqueTextView) findView(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findView(R.id.ll_sayhellow);
            spaceLayout = (RelativeLayout) findView(R.id.rl_space);
            space1Image = (ImageView) findView(R.id.iv_space1);
            space2Image = (ImageView) findView(R.id.iv_space2);
            callTipsText = (TextView) findView(R.id.tv_call_tips);
        }

        @Override
        public int getDataPosition() {
            return super.getDataPosition();
        }

        /**
         * On success marks the model as not followed ("N") and posts a follow-state event with
         * false; on failure shows the error and puts the holder back to followed with the button
         * hidden.
         */
        public void cancelFollow(ShortVideoModel item) {
            userApi.unfollowUser(item.userid, new HttpCallback2<String>() {

                @Override
                public void onSuccess(String result) {
                    item.isfollow = "N";
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(item.userid, false));
                }

                @Override
                public void onFail(int code, String error) {
                    ToastUtil2.show(error);
                    followed = true;
                    followButton.setVisibility(View.GONE);

                }
            });
        }

        /**
         * Sends praise value "2" for the video; on failure the button is checked again without
         * animation and praised goes back to true.
         */
        public void cancelPraise(ShortVideoModel item) {
            videoApi.updateVideoValue(item.videoid, "praise", "2", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFail(int code, String error) {
                    ToastUtil2.show(error);
                    praiseButton.setChecked(true, false);
                    praised = true;
                }
            });
        }

        /**
         * The follow source is the account summary, then "_shortvideo_" and the channel key.
         * Success stores "Y", posts a follow-state event with true and toasts the server result;
         * failure shows the button again with followed false.
         */
        public void follow(ShortVideoModel item) {
            userApi.followUser(AccountManager.getInstance().formatSummary(true) + "_shortvideo_" + getSelfVideoType(VerticalFragment.this) , item.userid, new HttpCallback2<String>() {

                @Override
                public void onSuccess(String result) {
                    item.isfollow = "Y";
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(item.userid, true));
                    ToastUtil2.show("" + result);
                }

                @Override
                public void onFail(int code, String error) {
                    ToastUtil2.show(error);
                    followed = false;
                    followButton.setVisibility(View.VISIBLE);
                }
            });
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setItemListener(ActionCallback itemListener) {
            this.itemListener = itemListener;
        }

        /**
         * Fills the holder for one item. The owner's own video hides the user info and actions and
         * shows the owner controls; anyone else's video shows follow, contact and gift controls.
         * Thumbnail, praise, like, share and profile clicks are wired for both cases.
         */
        @Override
        public void setData(ShortVideoModel item) {
            super.setData(item);
            final ShortVideoModel model = item;
            // Own video when the signed-in user id equals the item's userid.
            boolean ismy = UserSession.getInstance().getUserid().equals(item.userid);

            // Picks a spacer by screen ratio: up to 1.96 (exclusive) shows space2, 1.96 and above
            // shows space1. Example: 1.85 shows space2 and 2.0 shows space1.
            double ratio = DensityUtil.getScreenRatio(getContext());
            if (ratio <= 1.78) {
                space1Image.setVisibility(View.GONE);
                space2Image.setVisibility(View.VISIBLE);

            } else if (ratio > 1.78 && ratio < 1.96) {
                space1Image.setVisibility(View.GONE);
                space2Image.setVisibility(View.VISIBLE);
            } else {
                space1Image.setVisibility(View.VISIBLE);
                space2Image.setVisibility(View.GONE);
            }
            if (ismy) {
                actionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);

                Logger.error("getDataPosition()= " + getDataPosition());
                // The hint shows only on the first item, and only while the preference
                // "setmatchvideohint" is unset or true; tapping the more button sets it to false.
                if (getDataPosition() == 0) {
                    PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    if (prefsStore.getBoolean("setmatchvideohint", true)) {
                        hintImage.setVisibility(View.VISIBLE);
                    } else {
                        hintImage.setVisibility(View.GONE);
                    }
                }

                // isSimulationVideo "1" shows the dating mark on the owner's own item.
                if (item.isSimulationVideo.equals("1")) {
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(item.smallheadpho)) {
                    Glide.with(selfHeadImage.getContext())
                            .load(item.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(selfHeadImage);
                }

                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping more turns the hint off for good and opens the share dialog with
                        // deletion allowed.
                        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        prefsStore.putBoolean("setmatchvideohint", false);
                        hintImage.setVisibility(View.GONE);
                        ShareVideoDialog matchVideoDialog = new ShareVideoDialog(getContext(), model, true);
                        matchVideoDialog.setCanDelete(true);
                        matchVideoDialog.show(fragmentManager);
                    }
                });
            } else {
                selfHeadImage.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                hintImage.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueLayout.setVisibility(View.VISIBLE);
                // If MiChatApplication.lastId is "1" or the stored "is_young_mode" is "1", only
                // say-hello is offered.
                PrefsStore commenPrefs = new PrefsStore("common");
                String isYoungMode = commenPrefs.getString("is_young_mode", "0");
                //展示控制 青少年模式不能看直播
                if (MiChatApplication.lastId.equals("1") || isYoungMode.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    // Same-sex viewers get none of the three actions. Otherwise a non-empty
                    // LiveInfo offers watching live, and its absence offers say-hello; the call
                    // button stays hidden in every branch here.
                    if (item.sex.equals(UserSession.getInstance().getUserSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(item.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            callLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (!StringUtils.isEmpty(item.smallheadpho)) {
                    Glide.with(otherHeadImage.getContext())
                            .load(item.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(false)
                            .placeholder(R.drawable.head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .error(R.drawable.head)
                            .into(otherHeadImage);
                }
                // Falls back to usernum when there is no nickname; with neither, the text from an
                // earlier bind stays.
                if (!StringUtils.isEmpty(item.nickname)) {
                    nicknameText.setText(item.nickname);

                } else {
                    if (!StringUtils.isEmpty(item.usernum)) {
                        nicknameText.setText(item.usernum);
                    }
                }

                if (!StringUtils.isEmpty(item.isfollow) && item.isfollow.equals("N")) {
                    if (ismy || item.sex.equals(UserSession.getInstance().getUserSex())) {
                        followButton.setVisibility(View.GONE);

                    } else {
                        followed = false;
                        followButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    followed = true;
                    followButton.setVisibility(View.GONE);
                }
                // The online icon follows the same user_status rule as the notice dialog.
                if (checkNoticeStatus(VerticalFragment.this, item)) {
                    onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    onlineIcon.setVisibility(View.GONE);
                }


                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (followed) {
                            followed = false;
                            followButton.setVisibility(View.VISIBLE);
                            cancelFollow(model);
                        } else {
                            followed = true;
                            followButton.setVisibility(View.GONE);

                            follow(model);
                        }
                    }
                });
                // The final follow state for this bind: isfollow "N" shows the button with
                // followed false; anything else, including an empty value, counts as followed and
                // hides it.
                if (!StringUtils.isEmpty(item.isfollow) && item.isfollow.equals("N")) {
                    followed = false;
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followed = true;
                    followButton.setVisibility(View.GONE);
                }
                // Flips followed and the button before sending the request; cancelFollow and
                // follow restore both if the request fails.
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (followed) {
                            followed = false;
                            followButton.setVisibility(View.VISIBLE);
                            cancelFollow(model);
                        } else {
                            followed = true;
                            followButton.setVisibility(View.GONE);
                            follow(model);
                        }
                    }
                });
                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallLauncher.startCallSimple(
                                getContext(), 1000, model.userid, "shorvideo", model.videoid, model.nickname, model.smallheadpho
                        );
                    }
                });

                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the say-hello dialog in the holder's fragment manager with this
                        // item's user details.
                        SayHellowDialog sayHellowDialog = new SayHellowDialog(model.userid, model.nickname, model.smallheadpho, "3", model.sex);
                        sayHellowDialog.showDialog(fragmentManager);
                    }
                });

                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the item's LiveInfo as a URI when it is non-empty; an empty value
                        // does nothing.
                        if (!StringUtils.isEmpty(item.LiveInfo)) {

                            SchemeRouter.handleUri(item.LiveInfo, VerticalFragment.this.getContext());
                        }
                    }
                });


                giftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Forwards action 1 with the uploader id and video id to the listener set
                        // by the fragment's adapter.
                        if (itemListener != null) {
                            itemListener.onAction(1, model.userid, model.videoid);
                        }

                    }
                });

                if (!StringUtils.isEmpty(item.prompt)) {
                    promptText.setText(item.prompt);
                }


            }

            // videoUrl is set on every bind, and playVisibleVideoAt reads that value.
            videoUrl = item.videourl;
            // A new ImageView is created on each bind, filled by Glide with the cover image and
            // handed to the player as its thumbnail; without a cover URL the player keeps its
            // previous thumbnail.
            if (!StringUtils.isEmpty(item.videoimgurl)) {
                ImageView thumbImage = new ImageView(getContext());
                thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(thumbImage.getContext())
                        .load(item.videoimgurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(thumbImage);

                videoView.setThumbImageView(thumbImage);
            }

            issueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops here when AppUtils reports uploads as blocked; otherwise routes to the
                    // add-video screen.
                    if (AppUtils.isBlocked(VerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }
                   SchemeRouter.handleUri("in://addshortvideo", getContext());
                }
            });

            // Both head images open the uploader's profile.
            View.OnClickListener otherInfoClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openOtherUserInfo(getContext(), model.userid);
                }
            };
            selfHeadImage.setOnClickListener(otherInfoClick);
            otherHeadImage.setOnClickListener(otherInfoClick);

            // isUp "N" means not yet praised; any other value, including empty, shows the button
            // checked.
            praiseCountText.setText(formatCount("praise", item.praise));
            //是否点赞
            if (!StringUtils.isEmpty(item.isUp) && item.isUp.equals("N")) {

                praised = false;
                praiseButton.setChecked(false, false);
            } else {
                praised = true;
                praiseButton.setChecked(true, false);
            }
            // Updates the UI and model.praise before the request, so a rebind shows the new count.
            // Example: 9999 plus one praise shows "1.0W".
            praiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praised) {

                        praiseButton.setChecked(false);
                        praised = false;
                        // The model's count is changed in place, so it stays lowered even if the
                        // request later fails.
                        final int count = --model.praise;
                        praiseCountText.setText(formatCount("praise", count));
                        cancelPraise(model);
                    } else {
                        praiseButton.setChecked(true, true);
                        praised = true;
                        final int count = ++model.praise;
                        praiseCountText.setText(formatCount("praise", count));
                        praise(model);
                    }
                }
            });

            // A like on the overlay only ever adds a praise; when the button is already checked
            // nothing happens.
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    if (!praiseButton.isChecked()) {
                        praiseButton.setChecked(true, true);
                        praised = true;
                        final int count = ++model.praise;
                        praiseCountText.setText(formatCount("praise", count));
                        praise(model);
                    }
                }
            });

            // Records whether the video was playing when the overlay paused it; resumePlayRecord
            // checks this before resuming.
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        canPlay = videoView.isPlaying();
                    }
                }
            });

            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.debug("LoveView", "onLongClick=" + v);

                    // Returning false leaves the long press unconsumed, so other handlers still
                    // receive it.
                    return false;
                }
            });

            shareCountText.setText(formatCount("shares", item.shares));
            // Sharing is offered only when the item's share data has a QQ or WeChat app id; with
            // no share data the layout keeps its previous visibility.
            if (null != item && null != item.share) {
                if (!StringUtils.isEmpty(item.share.qq_shareappid) || !StringUtils.isEmpty(item.share.wx_shareappid)) {
                    shareLayout.setVisibility(View.VISIBLE);
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareVideoDialog shareDialog = new ShareVideoDialog(getContext(), model, false);
                            shareDialog.setExtraTag(currentVideoType);
                            shareDialog.show(fragmentManager);
                        }
                    });
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Counts of zero or less show a fixed label for shares and "0" otherwise; counts up to
         * 9999 are printed as they are. Larger counts are divided by 10000, rounded half up to one
         * decimal and given a "W" suffix. Example: 12345 gives 1.2345, then 1.2, so "1.2W"; 100000
         * gives "10.0W".
         */
        public String formatCount(String type, int count) {
            if (count <= 0) {
                if (type.equals("shares")) {
                    return "分享";
                } else {
                    return "0";
                }
            } else if (count < 10000) {
                return count + "";
            } else {
                BigDecimal format = new BigDecimal((double) count / 10000).setScale(1, BigDecimal.ROUND_HALF_UP);
                return format.doubleValue() + "W";
            }
        }

        /**
         * Sends praise value "1" for the video; on failure the button is unchecked and praised
         * goes back to false, while the shown count is left as it is.
         */
        public void praise(ShortVideoModel item) {
            videoApi.updateVideoValue(item.videoid, "praise", "1", new HttpCallback2<String>() {

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFail(int code, String error) {
                    ToastUtil2.show(error);
                    praiseButton.setChecked(false, true);
                    praised = false;
                }
            });
        }

    }

    /**
     * Action 1 opens the gift dialog. data is the uploader id and extra the video id. An empty user
     * id does nothing.
     */
    public ActionCallback itemListener = new ActionCallback() {
        @Override
        public void onAction(int actionId, Object data, Object extra) {
            switch (actionId) {
                case 1://赠送礼物
                    // Both values are cast to String, so callers must pass strings for action 1.
                    String userid = (String) data;
                    String dynimicId = (String) extra;
                    if (!TextUtils.isEmpty(userid)) {
                        ActivityLauncher.showBottomGiftDialog(getActivity(), userid, dynimicId, "shortvideo", 1);
                    }
                    break;
            }
        }
    };
}
