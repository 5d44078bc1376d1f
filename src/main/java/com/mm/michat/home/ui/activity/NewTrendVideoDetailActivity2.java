/*
 * Shows one trend as a full-screen video detail page. The trend either arrives as a parcelled
 * TrendsModel in the intent or is fetched by its trend id, and bindTrendData, initCommentList and
 * bindInputListeners run only once trendsModel is set. Playback goes through a TrendsVideoManager
 * controller looked up by videoKey; it is paused in onPause, resumed in onResume and released in
 * onDestroy, while a SeekBar whose progress is treated as a percentage follows playback and lets
 * the user drag to a new spot. Comments live in one shared list that loadComments replaces and
 * reloadComments extends page by page, with lastCommentId as the cursor. Likes, follows and
 * comment counts stay in step with other screens through EventBus events that this activity both
 * posts and receives.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.home.ui.widget.UserSexView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback;
import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.TrendReplyAdapter;
import unnamed.ReplyTargetEvent;
import unnamed.FlaggedLabel;
import unnamed.DensityUtil;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowStateEvent;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.KeyboardHelper;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextEmoticon;
import unnamed.ToastUtil2;
import unnamed.TrendsCommentEvent;
import unnamed.TrendsEvents;
import unnamed.RefreshCommentsEvent;
import unnamed.TrendsVideoManager;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.VideoLayoutConfig;
import unnamed.VideoProgressListener;

/**
 * Registered with the emoticon keyboard as its function-panel listener in bindInputListeners; both
 * callbacks of that interface are left empty at the end of the class.
 */
public class NewTrendVideoDetailActivity2 extends MichatBaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    /**
     * Views injected by ButterKnife from activity_newtrendvideodetail2. They are only usable after
     * the base activity has bound the layout, so every method that touches them runs from initView
     * or later.
     */
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.iv_onlion)
    public AppCompatImageView ivOnlion;
    @BindView(R.id.ifv_head)
    public ImageFilterView ifvHead;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.usersexview)
    public UserSexView userSexview;
    @BindView(R.id.tv_userrealnamestatus)
    public UserVerifyStatusView tvUserrealnamestatus;
    @BindView(R.id.tv_userrealpersonstatus)
    public UserVerifyStatusView tvUserrealpersonstatus;
    @BindView(R.id.userstatus_group)
    public Group userstatusGroup;
    @BindView(R.id.music_move)
    public VoisePlayingIcon musicMove;
    @BindView(R.id.iv_userstatusbg)
    public ImageFilterView ivUserstatusbg;
    @BindView(R.id.arb_follow)
    public RoundButton arbFollow;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_topic)
    public TextView tvTopic;
    @BindView(R.id.tv_title)
    public ExpandableTextView tvTitle;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.lav_evaluationok)
    public LottieAnimationView lavEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.layout_userinfo_total)
    public LinearLayout layout_userinfo_total;
    @BindView(R.id.ll_useroperation)
    public RelativeLayout llUseroperation;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.layout_input_total)
    public RelativeLayout layout_input_total;
    @BindView(R.id.layout_input_content)
    public RelativeLayout layout_input_content;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;
    @BindView(R.id.layout_trendvideo)
    public FrameLayout layoutTrendvideo;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.tv_changetime_left)
    public TextView tv_changetime_left;
    @BindView(R.id.unmovable_bar)
    public SeekBar unmovable_bar;
    @BindView(R.id.tv_changetime_right)
    public TextView tv_changetime_right;
    @BindView(R.id.layout_seekbar_time)
    public LinearLayout layout_seekbar_time;
    @BindView(R.id.layout_seekbar)
    public RelativeLayout layout_seekbar;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    @BindView(R.id.tv_trendinfo)
    public AppCompatTextView tvTrendinfo;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;

    /**
     * Button inside footerView; clicking it loads the next comment page, and
     * showNoMoreCommentsText turns it into a plain "no more" label by removing that listener.
     */
    public RoundButton moreButton;
    /**
     * Inflated once in initView and attached as the list footer only when at least 5 comments are
     * loaded and no footer is present yet.
     */
    public View      footerView;
    /**
     * Cached thumb drawable; its alpha is toggled instead of creating a new drawable for every
     * drag start and end.
     */
    private Drawable thumbDrawable;
    /**
     * While true, the playback progress listener stops moving the bar, so the user's finger
     * position is not overwritten during a drag.
     */
    private boolean  isTracking           = false;// 标记位，是否正在滑动Progressbar
    private TrendReplyAdapter      commentAdapter;
    /**
     * Read from the "showinput" extra; the value 1 opens the comment input panel as soon as the
     * view is built.
     */
    private int                 showInput;
    private int                 position;
    /**
     * Backing list handed to TrendReplyAdapter in initCommentList; loadComments, reloadComments,
     * deleteComment and the FlaggedLabel handler all change this same instance, and each change is
     * followed by an adapter notify call.
     */
    private List<TrendDetailEntity.DataBean> comments             = new ArrayList<>();
    /**
     * Only read, never assigned in this class, so it stays 0 and loadComments clears the list
     * before every fresh load.
     */
    private int                 pageIndex            = 0;
    /**
     * Video length in milliseconds, read from trendVideoView.getDuration() on each seek bar change
     * during a drag.
     */
    private int                 videoDuration        = 0;
    /**
     * Target position in milliseconds computed while dragging; onStopTrackingTouch seeks to it.
     */
    private int                 currentPosition      = 0;
    /**
     * Bar progress, as a percentage, recorded while dragging and reapplied to the bar when the
     * finger lifts.
     */
    private int                 seekProgress         = 0;
    /**
     * Shared key for the TrendsVideoManager controller. getManager, pause, resume and release
     * must all use the same key, or they act on another player.
     */
    private String              videoKey             = "trenddetail";

    /**
     * Paging cursor: the id of the last loaded comment, sent to requestTrendDetailByCid to ask for
     * the page after it. An empty value means the first page.
     */
    private                     String                 lastCommentId      = "";
    /**
     * Total comment count taken from the server in updateDiscussCount and lowered locally on each
     * top-level delete; reaching zero switches the footer to "no more".
     */
    private                     int                    commentCount       = 0;
    /**
     * Null until set from the intent or by loadTrendDetail; its commentId field doubles as the
     * current reply target used by sendComment.
     */
    public TrendsModel trendsModel;
    /**
     * Only produces a toast in afterTextChanged once the text reaches this length; the input is
     * not cut.
     */
    private int                 maxInputLength       = 100; //文字输入最大长度
    /**
     * Filled in beforeCreate from the system status bar dimension, with 20dp as the fallback;
     * initView uses it as the height of the status bar background view.
     */
    private int                 statusBarHeight      = 0;
    /**
     * Set to 50dp in initView; the scroll listener compares scrollY against it to pick light or
     * dark header icons.
     */
    private int                 titleBarHeight       = 0;
    /**
     * Controller returned by TrendsVideoManager.getManager(videoKey) in bindTrendData; null before
     * that, which is why each playback helper checks it first.
     */
    public TrendsVideoManager videoPlayer;


    private boolean isVerticalVideo = true;//是否为竖版视频，如果不传默认视视频为竖版视频方便显示
    private String  trendId         = "";//动态id
    private String replyHint;

    /**
     * Guard used by every network callback and event handler before touching views, because
     * responses can arrive after the user has left the screen.
     */
    private boolean isDestroyedOrFinishing() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Switches the header between a white style over the video and a dark style on a light
     * background, depending on scroll direction and on how far the content has moved past
     * titleBarHeight.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Read on every scroll event instead of being captured once, since titleBarHeight is
            // only set in initView.
            float titleBarHeight = getTitleBarHeight(NewTrendVideoDetailActivity2.this);
            Logger.debug("oldScrollY= " + oldScrollY);
            Logger.debug("scrollY= " + scrollY);
            Logger.debug("titleBar_Height= " + getTitleBarHeight(NewTrendVideoDetailActivity2.this));
            // Scrolling down past titleBarHeight, for example scrollY 180 with a 150px bar,
            // selects the black back icon, the dark more icon and the secondary text colour.
            if (oldScrollY < scrollY) {
                if (scrollY > titleBarHeight) {

                    updateTitleBar(NewTrendVideoDetailActivity2.this, scrollY, titleBarHeight);

                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                } else {
                    updateTitleBar(NewTrendVideoDetailActivity2.this, 0, 0);
                }

            } else if (oldScrollY > scrollY) {

                // Scrolling back up to within the bar height restores white icons and white text;
                // further up than the bar, the dark style stays.
                if (scrollY <= titleBarHeight) {
                    updateTitleBar(NewTrendVideoDetailActivity2.this, scrollY, titleBarHeight);
                    ivTopback.setImageResource(R.drawable.icon_back_white);
                    ivMore.setImageResource(R.drawable.nav_icon_more_white);
                    tvNickname.setTextColor(Color.WHITE);
                    tvTrendinfo.setTextColor(Color.WHITE);
                } else if (scrollY > titleBarHeight) {
                    updateTitleBar(NewTrendVideoDetailActivity2.this, 1, 1);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                }
            }
        }
    };

    /**
     * Static helpers that take the activity explicitly. The anonymous listeners and callbacks
     * below go through them to read or change private fields and call private methods; each setter
     * returns the value it stored.
     */
    public static boolean isTrackingProgress(NewTrendVideoDetailActivity2 activity) {
        return activity.isTracking;
    }

    public static boolean setTracking(NewTrendVideoDetailActivity2 activity, boolean tracking) {
        activity.isTracking = tracking;
        return tracking;
    }

    public static int getSeekProgress(NewTrendVideoDetailActivity2 activity) {
        return activity.seekProgress;
    }

    public static int setSeekProgress(NewTrendVideoDetailActivity2 activity, int progress) {
        activity.seekProgress = progress;
        return progress;
    }

    public static int getVideoDuration(NewTrendVideoDetailActivity2 activity) {
        return activity.videoDuration;
    }

    public static int setVideoDuration(NewTrendVideoDetailActivity2 activity, int duration) {
        activity.videoDuration = duration;
        return duration;
    }

    public static int getCurrentPosition(NewTrendVideoDetailActivity2 activity) {
        return activity.currentPosition;
    }

    public static int setCurrentPosition(NewTrendVideoDetailActivity2 activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static List getComments(NewTrendVideoDetailActivity2 activity) {
        return activity.comments;
    }

    public static int getPageIndex(NewTrendVideoDetailActivity2 activity) {
        return activity.pageIndex;
    }

    public static int getCommentCount(NewTrendVideoDetailActivity2 activity) {
        return activity.commentCount;
    }

    /**
     * Lowers commentCount by one. The returned value is the count before that step, and
     * deleteComment does not use it.
     */
    public static int decrementCommentCount(NewTrendVideoDetailActivity2 activity) {
        return activity.commentCount--;
    }
    private void applyScrollAlpha(int scrollY, float threshold) {
        Math.abs(scrollY);
        Math.abs(threshold);
    }
    public static void updateTitleBar(NewTrendVideoDetailActivity2 activity, int scrollY, float threshold) {
        activity.applyScrollAlpha(scrollY, threshold);
    }
    /**
     * Stores the paging cursor; callers pass getLastCommentId(), the id of the last item now in
     * the list.
     */
    public static String setLastCommentId(NewTrendVideoDetailActivity2 activity, String commentId) {
        activity.lastCommentId = commentId;
        return commentId;
    }

    public static boolean isDestroyedOrFinishingStatic(NewTrendVideoDetailActivity2 activity) {
        return activity.isDestroyedOrFinishing();
    }

    /**
     * Goes through updateDiscussCount, so besides the title it also posts a TrendsCommentEvent for
     * other screens.
     */
    public static void refreshDiscussCount(NewTrendVideoDetailActivity2 activity, String trendId, int count) {
        activity.updateDiscussCount(trendId, count);
    }

    public static void triggerCommentAction(NewTrendVideoDetailActivity2 activity, int type, int position, TrendDetailEntity.DataBean bean) {
        activity.showCommentActionSheet(type, position, bean);
    }

    public static void showNoMoreComments(NewTrendVideoDetailActivity2 activity) {
        activity.showNoMoreCommentsText();
    }

    public static void replyToCommentStatic(NewTrendVideoDetailActivity2 activity, String userName, String commentId) {
        activity.replyToComment(userName, commentId);
    }

    public static void clearInput(NewTrendVideoDetailActivity2 activity) {
        activity.resetInput();
    }

    public static void triggerSendComment(NewTrendVideoDetailActivity2 activity) {
        activity.sendComment();
    }

    public static void initInputBar(NewTrendVideoDetailActivity2 activity) {
        activity.bindInputListeners();
    }

    public static int getMaxInputLength(NewTrendVideoDetailActivity2 activity) {
        return activity.maxInputLength;
    }

    public static int getTitleBarHeight(NewTrendVideoDetailActivity2 activity) {
        return activity.titleBarHeight;
    }

    /**
     * True when a touch lies outside the given EditText's bounds in window coordinates; any other
     * kind of view, or null, yields false, so dispatchTouchEvent never hides the keyboard for it.
     */
    private boolean isTouchOutside(View view,MotionEvent event){
        if (view != null&& view instanceof EditText){
            // getLocationInWindow fills this with the view's left and top; the bounds test is
            // strict, so a touch exactly on an edge counts as outside.
            int[] location={0,0};
            view.getLocationInWindow(location);
            int left=location[0];
            int top=location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private boolean isPointInView(View view,int x,int y){
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    public static TrendReplyAdapter getCommentAdapter(NewTrendVideoDetailActivity2 activity) {
        return activity.commentAdapter;
    }

    public static void updateTimeLabelsStatic(NewTrendVideoDetailActivity2 activity, int currentSeconds, int totalSeconds) {
        activity.updateTimeLabels(currentSeconds, totalSeconds);
    }

    public static void setSeekBarThumbVisibleStatic(NewTrendVideoDetailActivity2 activity, boolean visible) {
        activity.setSeekBarThumbVisible(visible);
    }

    public static void seekVideoStatic(NewTrendVideoDetailActivity2 activity, int position, boolean autoPlay) {
        activity.seekVideo(position, autoPlay);
    }

    public static void pauseVideo(NewTrendVideoDetailActivity2 activity) {
        activity.stopVideo();
    }

    public static void bindTrendViews(NewTrendVideoDetailActivity2 activity) {
        activity.bindTrendData();
    }

    public static void setupCommentList(NewTrendVideoDetailActivity2 activity) {
        activity.initCommentList();
    }

    /**
     * Turns the input bar into a reply: it builds the hint from the nickname, stores the comment
     * id as the reply target and opens the keyboard. sendComment then sends trendsModel.commentId
     * along with the text.
     */
    private void replyToComment(String userName, String commentId) {
        // A null or empty nickname gives the hint "回复 @ " rather than inserting the text "null".
        String nick = TextUtils.isEmpty(userName) ? "" : userName;
        replyHint = "回复 @" + nick + " ";
        // This needs trendsModel to be non-null. It can be reached from a ReplyTargetEvent before
        // loadTrendDetail has finished.
        trendsModel.commentId = commentId;
        diskeyboard.setHintString(replyHint);
        diskeyboard.setEditHint(replyHint);
        diskeyboard.showKeyboard();
    }

    /**
     * Formats seconds as minutes and zero-padded seconds, for example 125 giving "2:05" and 3725
     * giving "62:05". A zero or negative value leaves that label unchanged.
     */
    private void updateTimeLabels(int currentSecond, int totalSecond) {
        if (currentSecond > 0) {
            tv_changetime_left.setText(String.format(Locale.CHINA, "%01d:%02d", currentSecond / 60, currentSecond % 60));
        }
        if (totalSecond > 0) {
            tv_changetime_right.setText(String.format(Locale.CHINA, "%01d:%02d", totalSecond / 60, totalSecond % 60));
        }
    }

    /**
     * Shows the thumb only during a drag by setting the drawable's alpha to 255 or 0; setThumb is
     * called again each time so the bar picks up the changed drawable.
     */
    private void setSeekBarThumbVisible(boolean visible) {
        if (unmovable_bar != null) {
            // Loaded once from bg_thumb_trendsvideo_seekbar and reused; the null check on
            // unmovable_bar skips all of this before views are bound.
            if (thumbDrawable == null) {
                thumbDrawable = getResources().getDrawable(R.drawable.bg_thumb_trendsvideo_seekbar);
            }
            if (visible) {
                thumbDrawable.setAlpha(255);
            } else {
                thumbDrawable.setAlpha(0);
            }
            unmovable_bar.setThumb(thumbDrawable);
        }
    }

    /**
     * Returns the input bar to posting top-level comments. It clears the reply hint and
     * trendsModel.commentId, restores the default hint, empties the text and hides the keyboard.
     * It reads trendsModel, so it needs the model to be loaded.
     */
    private void resetInput() {
        replyHint = "";
        trendsModel.commentId = "";
        diskeyboard.setHintString("");
        // Default hint shown when no reply target is set.
        diskeyboard.setEditHint("点赞是喜欢，评论是真爱");
        diskeyboard.getEtChat().setText("");
        diskeyboard.hideKeyboard();
    }

    /**
     * Frees the player registered under videoKey; called from onDestroy. Nothing is done when
     * bindTrendData never obtained a controller.
     */
    private void releaseVideo() {
        if (videoPlayer != null) {
            TrendsVideoManager.release(videoKey);
        }
    }

    /**
     * Pauses the controller for videoKey and turns mute off, so a later resume plays with sound.
     * Used in onPause and at the start of a seek bar drag.
     */
    private void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.setMute(false);
            videoPlayer.pause(videoKey);
        }
    }

    /**
     * The detail page plays with sound, so mute is switched off before the resume. autoPlay is
     * passed to resume as its seek flag: true goes back to the position kept at the pause first.
     */
    private void resumeVideo(boolean autoPlay) {
        if (videoPlayer != null) {
            videoPlayer.setMute(false);
            videoPlayer.resume(videoKey, autoPlay);
        }

    }

    /**
     * Used when a drag ends. It seeks to the position in ms and then resumes; autoPlay is the
     * seek flag of resume.
     */
    private void seekVideo(int position, boolean autoPlay) {
        if (videoPlayer != null) {
            videoPlayer.seekTo(position);
            videoPlayer.resume(videoKey, autoPlay);
        }

    }

    private void seekVideoPaused(int position) {
        if (videoPlayer != null) {
            videoPlayer.setMute(false);
            videoPlayer.seekTo(position);
        }
    }

    /**
     * Switches the footer button to the "no more comments" text and removes its click listener, so
     * further taps no longer load pages.
     */
    private void showNoMoreCommentsText() {

        // moreButton is created in initView, so the catch covers any call that comes before it
        // exists.
        try {
            moreButton.setText("没有更多评论了");
            moreButton.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a one-item action sheet offering to delete a comment. type is passed through to
     * deleteComment: 1 comes from commentActionListener and 0 from the adapter's reply click
     * listener.
     */
    private void showCommentActionSheet(final int type, final int position, final TrendDetailEntity.DataBean bean) {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The listener acts only when which is 1; every other value is ignored.
                switch (which){
                    case 1: {
                        // Deletion is allowed when the current user wrote the comment or is the
                        // user in its replyto_userid field; anyone else gets a toast and no
                        // request is made.
                        if (!TextUtils.equals(bean.getUserid(), UserSession.getInstance().getUserid()) &&
                                !TextUtils.equals(bean.getReplyto_userid(),UserSession.getInstance().getUserid())) {
                            ToastUtil2.show("你不能删除该评论");
                        } else {
                            deleteComment(type, position, bean.getBlog_id(), bean.getId());
                        }
                    }break;
                }
            }
        };
        // The sheet cannot be closed by tapping outside it, but the back key still cancels it.
        new ActionSheetDialog(this)
                .builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .addSheetItem("删除此评论", ActionSheetDialog.SheetItemColor.Red, listener)
                .show();

    }

    /**
     * Asks the server to delete a comment, then updates the list locally instead of reloading it.
     * position must still point at the same entry when the response arrives, since nothing is
     * re-fetched.
     */
    public void deleteComment(final int type, final int position, String blogId, String commentId) {

        LiveRoomApi.getInstance().deleteTrendComment(blogId, commentId, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity model) {
                // The response may come after the activity has closed; views and the list are left
                // alone then.
                if (isDestroyedOrFinishingStatic(NewTrendVideoDetailActivity2.this)) {
                    return;
                }
                if (model != null && model.getErrno() == 0) {
                    // Type 1 removes an entry through the adapter's removeReplyAt and leaves the
                    // counters unchanged.
                    if (type == 1) {
                        getCommentAdapter(NewTrendVideoDetailActivity2.this).removeReplyAt(position);
                    } else if (type == 0 && model.getErrno() == 0) {
                        decrementCommentCount(NewTrendVideoDetailActivity2.this);
                        getComments(NewTrendVideoDetailActivity2.this).remove(position);
                        getCommentAdapter(NewTrendVideoDetailActivity2.this).notifyDataSetChanged();

                        // When the local count reaches zero, the footer is switched to "no more"
                        // so it no longer offers to load pages.
                        if (getCommentCount(NewTrendVideoDetailActivity2.this) <= 0) {
                            showNoMoreComments(NewTrendVideoDetailActivity2.this);
                        }

                        // The server's returned discuss count replaces the local one, and
                        // updateDiscussCount broadcasts it.
                        refreshDiscussCount(NewTrendVideoDetailActivity2.this, blogId, model.getDiscussCount());
                    }
                } else {
                    ToastUtil2.show("删除失败");
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil2.show("" + msg);
            }
        });
    }

    /**
     * Callback given to the adapter. Only action type 23 is handled: data is the comment and data2
     * its position as an Integer, and both are passed on with type 1.
     */
    private ActionCallback commentActionListener = new ActionCallback() {
        @Override
        public void onAction(int type, Object data, Object data2) {
            if (type == 23) {
                TrendDetailEntity.DataBean model = (TrendDetailEntity.DataBean) data;
                if (model != null) {
                    // Unboxing cast: a null or non-Integer data2 would throw here.
                    int position = ((int) data2);
                    triggerCommentAction(NewTrendVideoDetailActivity2.this, 1, position, model);
                }
            }
        }
    };

    /**
     * Follows the trend's author. AppUtils.checkLimit is asked first with the "follow" key, and a
     * true result stops the request.
     */
    public void followUser(final String userId) {
        if (AppUtils.checkLimit(MiChatApplication.getInstance(), "follow")) {
            return;
        }
        UserApi2 userApi = new UserApi2();
        userApi.followUser(AccountManager.getInstance().getSummary(), userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil2.show(msg);
                // Hides the follow button and stores isfollow "Y"; the event posted next reaches
                // this activity's own TrendsFollowEvent handler as well, which sets the same state
                // again.
                setFollowStateStatic(NewTrendVideoDetailActivity2.this, true);
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(userId, true));
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    public static void setFollowStateStatic(NewTrendVideoDetailActivity2 activity, boolean followed) {
        activity.setFollowState(followed);
    }

    /**
     * Updates the "共N条评论" title and commentCount together, then posts the count for other screens
     * even when the title view is null.
     */
    private void updateDiscussCount(String trendId, int discussCount) {
        if (tvDiscusstitle != null) {
            // The server value replaces the local count, so deletions counted down before this are
            // replaced by it.
            commentCount = discussCount;
            tvDiscusstitle.setText("共" + discussCount + "条评论");
            tvDiscusstitle.setVisibility(View.VISIBLE);
        }
        // Posted even when tvDiscusstitle is null, so other screens still receive the new count.
        EventBus.getDefault().post(new TrendsCommentEvent(trendId, discussCount));
    }

    /**
     * Keeps trendsModel.isfollow and the follow button in agreement: "Y" hides the button and "N"
     * shows it.
     */
    private void setFollowState(boolean followed) {
        if (followed) {
            trendsModel.isfollow = "Y";
            arbFollow.setVisibility(View.GONE);
        } else {
            trendsModel.isfollow = "N";
            arbFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the text in the input bar as a comment on the trend. It replies to
     * trendsModel.commentId when replyToComment has set it, and to the trend itself when that id
     * is empty.
     */
    private void sendComment() {
        // checkLimit is asked with the "livequickmessage" key; a true result stops the send
        // without a message from this method.
        if (AppUtils.checkLimit(this, "livequickmessage")) {
            return;
        }
        final String content = diskeyboard.getEtChat().getText().toString();
        // Empty text only produces a prompt toast; nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show("说点什么吧...");
            return;
        }

        // Reads trendsModel directly; both send triggers in bindInputListeners return early while
        // it is null.
        LiveRoomApi.getInstance().requestComment(trendsModel.trendid, trendsModel.commentId, content, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse model) {
                clearInput(NewTrendVideoDetailActivity2.this);
                ToastUtil2.show("评论成功");
                // With comments already shown, the next page is fetched from the current cursor;
                // with an empty list, a full first-page load runs instead.
                if (commentAdapter != null && commentAdapter.getData().size() > 0) {
                    reloadComments();
                } else {
                    loadComments();
                }
                // Type 2 is the event this activity's own RefreshCommentsEvent handler ignores, so
                // posting it does not cause a second reload here.
                EventBus.getDefault().post(new RefreshCommentsEvent(2));
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Error code -8888 is passed to AppUtils.handleKickout instead of being shown as a
                // toast.
                if (errCode == -8888) {
                    AppUtils.handleKickout(NewTrendVideoDetailActivity2.this);
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Derives the cursor from the list itself, so it always matches whatever the list holds; for
     * an empty or null list it returns "", which makes the next request start from the first page.
     */
    public String getLastCommentId() {
        if (comments == null || comments.size() == 0) {
            return "";
        } else {
            TrendDetailEntity.DataBean dataBean = comments.get(comments.size() - 1);
            return dataBean.getId();
        }
    }

    private LinearLayout.LayoutParams buildVideoLayoutParams(int width, int height) {
        LinearLayout.LayoutParams lp = null;
        int screenwidth = DensityUtil.getScreenWidth(this);
        int screenheight = DensityUtil.getScreenHeight(this);
        float screenRatio = screenwidth / (float) screenheight;
        if (width != 0 && height != 0) {
            float videoRatio = width / (float) height;
            if (videoRatio > 1.3) {
                isVerticalVideo = false;
                lp = new LinearLayout.LayoutParams(
                        screenwidth,
                        (int) (screenwidth / videoRatio)
                );
            } else if (videoRatio < 0.8) {
                isVerticalVideo = true;
                int result = videoRatio < screenRatio ? -1 : videoRatio == screenRatio ? 0 : 1;
                lp = new LinearLayout.LayoutParams(
                        screenwidth,
                        screenheight
                );
            } else {
                isVerticalVideo = false;
                lp = new LinearLayout.LayoutParams(
                        screenwidth,
                        screenwidth
                );
            }
        } else {
            isVerticalVideo = false;
            lp = new LinearLayout.LayoutParams(
                    screenwidth,
                    screenwidth
            );
        }

        VideoLayoutConfig.setTagWH(0);
        VideoLayoutConfig.setExpectW(0f);
        VideoLayoutConfig.setExpectH(0f);
        trendVideoView.setTagWH(0);
        trendVideoView.setExpectH(0f);
        trendVideoView.setExpectW(0f);
        return lp;
    }

    /**
     * Sends a like for the trend. currentLikeCount is the count parsed from
     * trendsModel.evaluationok at tap time, and the success branch shows that value plus one.
     */
    private void likeTrend(final String trendId, final String islike, final int currentLikeCount) {
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.updateTrendCmd(trendId, islike, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String model) {
                int count = currentLikeCount + 1;
                // The UI only changes when liking a trend not yet marked liked. After the event
                // below sets is_up to "1", a second tap still sends the request but changes
                // nothing on screen.
                if (islike.equals("Y") && !"1".equals(trendsModel.is_up)) {
                    if (!"1".equals(trendsModel.is_up)) {
                        lavEvaluationok.playAnimation();
                    }
                    // For example evaluationok "12" shows "13". The event posted next makes
                    // TrendsDealEvent raise evaluationok to "13" and set is_up, and it writes the
                    // same text again.
                    tvEvaluationok.setText(String.valueOf(count));
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Used when the intent carried only a trend id. On success it runs the same binding steps as
     * initView and then loads the first comment page, since initData skipped that while
     * trendsModel was null.
     */
    private void loadTrendDetail() {
        LiveRoomApi.getInstance().requestTrendsModel(trendId, new HttpCallback2<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel model) {
                if (model != null) {
                    // Must be assigned before the bind steps, because each of them reads
                    // trendsModel.
                    trendsModel = model;
                    bindTrendViews(NewTrendVideoDetailActivity2.this);
                    setupCommentList(NewTrendVideoDetailActivity2.this);
                    initInputBar(NewTrendVideoDetailActivity2.this);
                    loadComments();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Handles taps on the emoticon keyboard. Text emoticons and items with content are inserted at
     * the cursor, the delete button hides the keyboard, and big image emoticons do nothing.
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                KeyboardUtil.hideKeyboard(diskeyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                    }
                } else {
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        TextEmoticon element = (TextEmoticon) o;
                        content = (element).text;
                    } else if (o instanceof EmoticonItem) {
                        EmoticonItem element = (EmoticonItem) o;
                        content = (element).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start puts the emoticon text at the cursor, not
                    // at the end of the input.
                    int index = diskeyboard.getEtChat().getSelectionStart();
                    Editable editable = diskeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }

    };

    /**
     * Wires the emoticon keyboard to the input: it installs the emoticon page adapter, registers
     * this activity for panel callbacks and attaches send, length and editor-action handlers.
     */
    private void bindInputListeners() {
        KeyboardHelper.initEditText(diskeyboard.getEtChat());
        // 情绪键盘
        diskeyboard.setAdapter(KeyboardHelper.createPageSetAdapter(this, emoticonListener));
        diskeyboard.setFuncChangeListener(this);

        // The send button does nothing until trendsModel exists, and taps are throttled through
        // LiveRoomUtils.isIntervalElapsed(1500) so a double tap does not send twice.
        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trendsModel == null) {
                    return;
                }

                if (LiveRoomUtils.isIntervalElapsed(1500)) {
                    triggerSendComment(NewTrendVideoDetailActivity2.this);
                }

            }
        });
        diskeyboard.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warns on every text change once the length reaches maxInputLength, for example
                // at 100 characters with the default limit.
                if (editable.length() >= getMaxInputLength(NewTrendVideoDetailActivity2.this)) {
                    ToastUtil2.show("最大消息长度" + getMaxInputLength(NewTrendVideoDetailActivity2.this));
                }
            }
        });

        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's send action goes through the same null check and 1500 ms throttle
                // as the send button, and the event is reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (trendsModel == null) {
                        return true;
                    }

                    if (LiveRoomUtils.isIntervalElapsed(1500)) {
                        triggerSendComment(NewTrendVideoDetailActivity2.this);
                    }

                    handled = true;
                } else if (actionId == EditorInfo.IME_NULL) {
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Builds the comment list. The adapter shares the comments list with this activity, gets
     * trendsModel.userid as the trend owner and commentActionListener for its action callbacks, so
     * it needs trendsModel to be set.
     */
    private void initCommentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.getRecyclerView().setHasFixedSize(false);
        // Nested scrolling is turned off for the inner RecyclerView, and it does not use a fixed
        // size because comment rows and the footer change its height.
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);
        commentAdapter = new TrendReplyAdapter(this, 1, R.layout.item_trend_detail_videocommend_discuss, comments, trendsModel.userid, commentActionListener);

        recycler_view.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks the comment up by the adapter position in the shared list, which is the
                // same list the adapter was built with.
                TrendDetailEntity.DataBean bean = (TrendDetailEntity.DataBean) getComments(NewTrendVideoDetailActivity2.this).get(position);
                switch (view.getId()) {
                    case R.id.iv_head: {
                        // Tapping the avatar opens the profile of the user in the comment's
                        // replyto_userid field.
                        IntentNavigator.openOtherUserInfo(NewTrendVideoDetailActivity2.this, bean.getReplyto_userid());
                    }
                    break;

                    case R.id.layout_content: {
                        // Tapping the comment body starts a reply to that comment's author and id.
                        replyToCommentStatic(NewTrendVideoDetailActivity2.this, bean.getUser_name(), bean.getId());
                    }
                    break;
                }
            }
        });
        commentAdapter.setReplyClickListener(new OnItemActionListener() {
            @Override
            public void onclick(int num, Object bean) {
                // A negative index, or no adapter yet, is ignored; otherwise the entry is taken
                // from the adapter's data and offered for deletion with type 0.
                if (num > -1 && getCommentAdapter(NewTrendVideoDetailActivity2.this) != null) {

                    TrendDetailEntity.DataBean model = getCommentAdapter(NewTrendVideoDetailActivity2.this).getData().get(num);
                    if (model != null) {
                        triggerCommentAction(NewTrendVideoDetailActivity2.this, 0, num, model);
                    }
                }
            }
        });


    }

    /**
     * Loads the first page of comments. It shows the progress state, clears the cursor and
     * replaces the whole list. A response with an empty list shows the error state rather than an
     * empty list.
     */
    public void loadComments() {

        recycler_view.showProgress();

        // Clearing the cursor before the request is what makes the server return the first page.
        this.lastCommentId = "";

        LiveRoomApi.getInstance().requestTrendDetailByCid(trendsModel.trendid, lastCommentId, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity model) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (model != null && model.getErrno() == 0) {
                    recycler_view.showRecycler();
                    try {

                        List<TrendDetailEntity.DataBean> list = model.getData();
                        // No comments, or a null list, counts as the error state; the discuss
                        // count is still refreshed below.
                        if (list == null || list.size() == 0) {
                            recycler_view.showError();
                        } else {
                            // pageIndex stays 0, so each successful load clears the previous
                            // comments before adding the new ones.
                            if (getPageIndex(NewTrendVideoDetailActivity2.this) == 0) {
                                getComments(NewTrendVideoDetailActivity2.this).clear();
                            }
                            getComments(NewTrendVideoDetailActivity2.this).addAll(list);
                            getCommentAdapter(NewTrendVideoDetailActivity2.this).notifyDataSetChanged();

                            setLastCommentId(NewTrendVideoDetailActivity2.this, getLastCommentId());

                            // The footer with the "more" button appears only once 5 or more
                            // comments are loaded, and getFooterLayoutCount stops it from being
                            // added twice.
                            if (getComments(NewTrendVideoDetailActivity2.this).size() >= 5) {
                                if (getCommentAdapter(NewTrendVideoDetailActivity2.this).getFooterLayoutCount() <= 0) {
                                    getCommentAdapter(NewTrendVideoDetailActivity2.this).setFooterView(footerView);
                                }
                            }
                        }
                        // Runs for both empty and non-empty results, so the title and broadcast
                        // count follow the server even when there are no comments.
                        refreshDiscussCount(NewTrendVideoDetailActivity2.this, trendsModel.trendid, model.getDiscussCount());
                        // This event is also received by this activity's own TrendsDealEvent,
                        // which updates tvDiscussCount and trendsModel.comments.
                        EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendsModel.trendid, "update_discuss", model.getDiscussCount()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    recycler_view.showError();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                recycler_view.showError();
            }
        });
    }

    /**
     * Called from the footer, after a send, and on refresh events. It requests the page after
     * lastCommentId and appends that page to the list. An empty or failed
     * result switches the footer to "no more". The footer is kept when there are at least 5 items.
     * Otherwise it is set to "no more".
     */
    public void reloadComments() {
        try {

            // The outer try only covers exceptions thrown while starting the request, such as a
            // null trendsModel; exceptions inside the callback are not caught here.
            LiveRoomApi.getInstance().requestTrendDetailByCid(trendsModel.trendid, lastCommentId, new HttpCallback2<TrendDetailEntity>() {
                @Override
                public void onSuccess(TrendDetailEntity model) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (model != null && model.getErrno() == 0) {
                        List<TrendDetailEntity.DataBean> list = model.getData();
                        if (list == null || list.size() <= 0) {
                            showNoMoreComments(NewTrendVideoDetailActivity2.this);
                        } else {
                            // With an empty cursor the server returns the first page, so the old
                            // entries are dropped first to avoid duplicating them.
                            if (StringUtils.isEmpty(lastCommentId)) {
                                getComments(NewTrendVideoDetailActivity2.this).clear();
                            }
                            getComments(NewTrendVideoDetailActivity2.this).addAll(list);
                            getCommentAdapter(NewTrendVideoDetailActivity2.this).notifyDataSetChanged();

                            setLastCommentId(NewTrendVideoDetailActivity2.this, getLastCommentId());

                            // Fewer than 5 items in total means all comments fit, so the footer is
                            // switched to "no more"; with 5 or more the footer is added if it is
                            // missing.
                            if (getComments(NewTrendVideoDetailActivity2.this).size() >= 5) {
                                if (getCommentAdapter(NewTrendVideoDetailActivity2.this).getFooterLayoutCount() <= 0) {
                                    getCommentAdapter(NewTrendVideoDetailActivity2.this).setFooterView(footerView);
                                }
                            } else {
                                showNoMoreComments(NewTrendVideoDetailActivity2.this);
                            }

                            // Done only for non-empty pages; an empty page leaves the title as it
                            // was.
                            refreshDiscussCount(NewTrendVideoDetailActivity2.this, trendsModel.trendid, model.getDiscussCount());
                        }

                        // Posted whenever the server answers with errno 0, even for an empty page,
                        // so other screens and this activity's TrendsDealEvent get the latest
                        // count.
                        EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendsModel.trendid, "update_discuss", model.getDiscussCount()));
                    } else {
                        showNoMoreComments(NewTrendVideoDetailActivity2.this);
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    showNoMoreComments(NewTrendVideoDetailActivity2.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header, like and comment counters and the video area from trendsModel, then
     * obtains the player controller and starts playback of the first picture entry's video.
     */
    private void bindTrendData() {
         // The avatar skips the memory cache but uses the resource disk cache, and shows
         // head_default on error.
         Glide.with(ifvHead.getContext())
                .load(trendsModel.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(ifvHead);
        String isshow = trendsModel.isshow;
        // isshow "1", "2" and "4" show the status group with its moving music icon, "3" shows only
        // the online icon, and any other value hides both.
        if (TextUtils.equals("1", isshow) || TextUtils.equals("2", isshow)||TextUtils.equals("4", isshow)) {
            ivOnlion.setVisibility(View.GONE);
            userstatusGroup.setVisibility(View.VISIBLE);
            musicMove.start();
        } else if (TextUtils.equals("3", isshow)) {
            ivOnlion.setVisibility(View.VISIBLE);
            userstatusGroup.setVisibility(View.GONE);
        } else {
            ivOnlion.setVisibility(View.GONE);
            userstatusGroup.setVisibility(View.GONE);
        }

        // Falls back to usernum when the nickname is empty.
        if (!TextUtils.isEmpty(trendsModel.nickname)) {
            tvNickname.setText(trendsModel.nickname);
        } else {
            tvNickname.setText(trendsModel.usernum);
        }
        userSexview.setGenderAndAgeInfo(trendsModel.gender, trendsModel.age);
        tvUserrealnamestatus.setVerifyInfo(trendsModel.verifyIcon, trendsModel.verify_name, trendsModel.verify_color);
        tvUserrealpersonstatus.setVerifyInfo(trendsModel.realpersonIcon, trendsModel.realpersonName, trendsModel.realpersonColor);

        if (TextUtils.equals("Y", trendsModel.isfollow)) {
            arbFollow.setVisibility(View.GONE);
        } else {
            arbFollow.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(trendsModel.theme_name)) {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(trendsModel.theme_name);
            tvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openTopicTrendList(NewTrendVideoDetailActivity2.this, trendsModel.theme_id, "", "", "");
                }
            });
        } else {
            tvTopic.setVisibility(View.GONE);
            tvTopic.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(trendsModel.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setContent(trendsModel.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // A count of "0" shows the word "点赞" instead of a zero.
        if (!TextUtils.equals(trendsModel.evaluationok, "0")) {
            tvEvaluationok.setText(trendsModel.evaluationok);
        } else {
            tvEvaluationok.setText("点赞");
        }
        lavEvaluationok.setRepeatCount(0);
        // The like animation never loops; it is jumped to frame 17 for a liked trend and to frame
        // 0 otherwise, so the shown state matches is_up without playing the animation.
        if (!StringUtils.isEmpty(trendsModel.is_up) && "1".equals(trendsModel.is_up)) {
            lavEvaluationok.setFrame(17);
        } else {
            lavEvaluationok.setFrame(0);
        }

        // An empty or "0" comment count shows the word "评论"; any other value is shown as it is.
        if (!StringUtils.isEmpty(trendsModel.comments)&& !TextUtils.equals("0", trendsModel.comments)) {
            tvDiscussCount.setText(trendsModel.comments);
        } else {
            tvDiscussCount.setText("评论");
        }
        // Must come before any playback call, because stopVideo, resumeVideo, seekVideo and
        // releaseVideo do nothing while videoPlayer is null.
        videoPlayer = TrendsVideoManager.getManager(videoKey);
        videoPlayer.setMute(false);
        //加载视频缩略图
        TrendsModel.PicturesBean pictureBean = null;
        // A null or empty picture list hides the whole video area, and no player view is set up.
        if(trendsModel.pictures!=null && !trendsModel.pictures.isEmpty()){
            // Only the first picture is used.
            pictureBean = trendsModel.pictures.get(0);
        }
        if (pictureBean != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            trendVideoView.setVisibility(View.VISIBLE);
            // A new ImageView is built here and used as the cover until the video plays; it loads
            // converurl, centre-cropped.
            ImageView ivThumb = new ImageView(this);
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(ivThumb.getContext())
                    .load(pictureBean.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(ivThumb);
            VideoLayoutConfig.setRenderType(1);
            VideoLayoutConfig.setShowType(4);
            trendVideoView.setThumbImageView(ivThumb);
            trendVideoView.setLooping(true);
            trendVideoView.setKey(videoKey);
            trendVideoView.setPlayTag(trendsModel.trendid);
            // Sets up the video from pictureBean.url with caching enabled in the app's cache
            // directory, then starts playback; looping is turned on just before.
            trendVideoView.setUp(pictureBean.url, true, FileUtil.getCachePath(FileUtil.cacheDir), "");
            trendVideoView.startPlayLogic();

            // Tapping the video goes through clickStart on the video view.
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trendVideoView.clickStart();
                }
            });

            trendVideoView.setGSYVideoProgressListener(new VideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    // Progress updates are ignored during a drag, and values at or above 100 are
                    // drawn as 100.
                    if (!isTrackingProgress(NewTrendVideoDetailActivity2.this)) {
                        if (progress >= 100) {
                            unmovable_bar.setProgress(100);
                        } else {
                            unmovable_bar.setProgress(progress);
                        }
                    }
                }
            });
        } else {
            layoutTrendvideo.setVisibility(View.GONE);
        }

        // The introduction line is hidden and its text cleared when trendIntroduce is empty.
        if (!StringUtils.isEmpty(trendsModel.trendIntroduce)) {
            tvTrendinfo.setText(trendsModel.trendIntroduce);
            tvTrendinfo.setVisibility(View.VISIBLE);
        } else {
            tvTrendinfo.setText("");
            tvTrendinfo.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps like and comment counters in step for the trend shown here; events for other trend ids
     * are ignored. Any exception, including from a null trendsModel, is swallowed by the empty
     * catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendsEvents.TrendsActionEvent event) {
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            String trendId = event.getTrendId();
            // Compares against trendsModel.trendid, so a trend without a loaded model never gets
            // past this line.
            if (trendsModel.trendid.equals(trendId)) {
                String action = event.getAction();
                if ("update_like".equals(action)) {
                    // The stored count is parsed, changed by one and written back as text; for
                    // example "12" becomes "13" on a like event and "11" on an unlike event.
                    int count = StringUtils.toInt(trendsModel.evaluationok);
                    if (event.isLiked()) {//点赞
                        trendsModel.is_up = "1";
                        count++;
                        trendsModel.evaluationok = "" + count;
                        tvEvaluationok.setText(trendsModel.evaluationok);
                    } else {
                        trendsModel.is_up = "0";
                        count--;
                        trendsModel.evaluationok = "" + count;
                        tvEvaluationok.setText(trendsModel.evaluationok);
                    }
                } else if ("update_discuss".equals(action)) {
                    // The new count comes from the event; zero shows the word "评论" instead of a
                    // number.
                    int discussNum = event.getCount();
                    trendsModel.comments = String.valueOf(discussNum);
                    if (StringUtils.isEmpty(trendsModel.comments) || TextUtils.equals("0", trendsModel.comments)) {
                        tvDiscussCount.setText("评论");
                    } else {
                        tvDiscussCount.setText(trendsModel.comments);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies follow changes posted for this trend's author, including the one followUser posts
     * itself. Unlike the other handlers it has no try block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendsEvents.TrendsFollowStateEvent event) {
        if (event != null) {
            if (TextUtils.equals(trendsModel.userid, event.getUserId())) {
                setFollowState(event.isFollowed());
            }
        }
    }


    /**
     * Reloads comments 600 ms after any refresh event except type 2, the type this activity posts
     * after its own send. The Handler is created on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshCommentsEvent event) {
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }
        try {
            // Type 2 is skipped; sendComment has already reloaded before posting that type.
            if (event.type != 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadComments();
                    }
                }, 600);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Starts a reply when another component asks for one: only type 1 events with a non-empty
     * comment id are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReplyTargetEvent event) {
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }
        try {
            if (event.type == 1 && !TextUtils.isEmpty(event.commentId)) {
                replyToComment(event.nickname, event.commentId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Expands the comment whose id equals the event label. Only events with flag true are handled,
     * and the comment's open flag and the adapter's expanded state are then set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FlaggedLabel event) {
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }

        try {
            if (event.flag) {
                if (commentAdapter != null && comments != null && comments.size() > 0) {
                    int discussCount = comments.size();
                    if (discussCount <= 0) {
                        return;
                    }
                    // With two or more comments the list is searched by id, and only the first
                    // match is changed.
                    if (discussCount > 1) {
                        for (int i = 0; i < discussCount; i++) {
                            TrendDetailEntity.DataBean commentModel = comments.get(i);
                            if (commentModel != null && TextUtils.equals(commentModel.getId(), event.label)) {
                                commentModel.setOpen(event.flag);
                                commentModel.setShowOpenText(false);

                                commentAdapter.setExpanded(event.flag);
                                commentAdapter.notifyItemChanged(i);

                                break;
                            }
                        }
                    } else {
                        // With exactly one comment, that comment is opened without comparing its
                        // id to the label.
                        TrendDetailEntity.DataBean commentModel = comments.get(0);
                        commentModel.setOpen(event.flag);
                        commentAdapter.notifyItemChanged(0);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Another follow event type with the same effect as TrendsFollowEvent, but it checks for a
     * null trendsModel and an empty user id before changing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowStateEvent event) {
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(event.userId)) {
                if (trendsModel != null && TextUtils.equals(trendsModel.userid, event.userId)) {
                    if (event.followed) {
                        trendsModel.isfollow = "Y";
                    } else {
                        trendsModel.isfollow = "N";
                    }
                    if (TextUtils.equals("Y", trendsModel.isfollow)) {
                        arbFollow.setVisibility(View.GONE);
                    } else {
                        arbFollow.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the report dialog for the given trend, passing "2" and the complaint type as the
     * dialog's arguments.
     */
    public void showAccusationDialog(String trendId, String complaintType) {
        AccusationDialog accusationDialog = new AccusationDialog(trendId, "2", complaintType);
        accusationDialog.show(getSupportFragmentManager());
    }

    /**
     * Hides the soft keyboard when a press starts outside the comment EditText, unless the
     * emoticon panel is showing. The event is always passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (isTouchOutside(diskeyboard.getEtChat(),ev)&&!diskeyboard.isEmoticonShown()){
                diskeyboard.hideKeyboard();
            }
        }
         return super.dispatchTouchEvent(ev);
    }

    /**
     * Works out the status bar height before the layout is created. The system "status_bar_height"
     * dimension is used when present and positive, with 20dp as the fallback.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        try {
            // getIdentifier returns 0 when the resource is missing, so a positive id is checked
            // before reading its size.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newtrendvideodetail2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The parcelled model and the trend id are both read; initView uses the model when present
        // and otherwise needs a non-empty trend id.
        trendsModel = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
        showInput = getIntent().getIntExtra("showinput", 0);
    }

    /**
     * The switch below matches on R.id constants. Cases that read trendsModel return early while
     * it is null, which is the case until loadTrendDetail succeeds when only a trend id was
     * passed.
     */
    @OnClick({2131363846, 2131363121, 2131362610, 2131361933, 2131364329, 2131365340, 2131363300, 2131363225,
            2131362846, 2131364938, 2131363237, 2131363174, 2131364969})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Following is only requested when the author is not already followed.
            case R.id.arb_follow: {
                if (trendsModel == null) {
                    return;
                }
                if (!TextUtils.equals("Y", trendsModel.isfollow)) {
                    followUser(trendsModel.userid);
                }
            }
            break;
            // When the author is live, the go_to_live link is routed through SchemeRouter;
            // otherwise the author's profile opens.
            case R.id.ifv_head:
                if (trendsModel == null) {
                    return;
                }
                if (!StringUtils.isEmpty(trendsModel.go_to_live)) {
                    SchemeRouter.handleUri(trendsModel.go_to_live, this);
                } else {
                    IntentNavigator.openOtherUserInfo(this, trendsModel.userid);
                }
                break;
            // All three comment entry points just show the input panel; the keyboard is not opened
            // here.
            case R.id.iv_discussic:
            case R.id.layout_discuss:
            case R.id.tv_discuss_count: {
                layout_input_total.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.iv_topback:
                finish();
                break;
            // Closing the panel through main_content also drops any pending reply target and
            // clears the text.
            case R.id.main_content: {
                resetInput();
                layout_input_total.setVisibility(View.GONE);
            }
            break;
            // All three like views send the same like, passing the count currently stored in
            // trendsModel.
            case R.id.layout_evaluationok:
            case R.id.lav_evaluationok:
            case R.id.tv_evaluationok: {
                if (trendsModel == null) {
                    return;
                }
                likeTrend(trendsModel.trendid, "Y", StringUtils.toInt(trendsModel.evaluationok));
            }
            break;
            case R.id.layout_info: {
                if (trendsModel == null) {
                    return;
                }
                IntentNavigator.openOtherUserInfo(this, trendsModel.userid);
            }
            break;
            // Opens the share sheet for the trend, tagged with the "trendsVideoDetail" source.
            case R.id.rl_moreactiion: {
                if (trendsModel == null) {
                    return;
                }
                TrendShareNewBottomDialog newDialog = new TrendShareNewBottomDialog(this, trendsModel);
                newDialog.setSourceTag("trendsVideoDetail");
                newDialog.show(getSupportFragmentManager());
            }
            break;
            // Tapping the panel's background closes it and resets the input, the same as
            // main_content.
            case R.id.layout_input_total: {
                layout_input_total.setVisibility(View.GONE);
                resetInput();
            }
            break;

            // Opens the greeting dialog for the author, passing the author's id, nickname, avatar,
            // gender and the fixed value "5".
            case R.id.tv_sayhellow: {
                if (trendsModel == null) {
                    return;
                }
                SayHellowDialog sayHellowDialog = new SayHellowDialog(trendsModel.userid, trendsModel.nickname, trendsModel.smallheadpho, "5",trendsModel.gender);
                sayHellowDialog.showDialog(getSupportFragmentManager());
            }
            break;
        }
    }


    /**
     * Builds the screen once views are bound. It sizes the status bar background, prepares the
     * footer, binds the trend or starts loading it, wires the seek bar, and sizes the input panel.
     */
    @Override
    public void initView() {
        // Paired with removeOldest in onDestroy.
        AccountManager.getInstance().add("trendsVideoDetail");
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        setImmersive(getResources().getColor(R.color.f9),false);
        StatusBarHelper.setStatusBarLightMode(this,false);

        // The background view behind the status bar is given exactly the status bar height from
        // beforeCreate.
        LinearLayout.LayoutParams ivStstaubgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(ivStstaubgParam);

        // Used by the scroll listener as the switch point for the header style.
        titleBarHeight = DensityUtil.dp2px(this, 50);
        // The footer is inflated before any comment load, so loadComments and reloadComments can
        // attach it.
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        moreButton = footerView.findViewById(R.id.rb_more);

        // Each tap on the footer button requests the next comment page until
        // showNoMoreCommentsText removes this listener.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadComments();
            }
        });


        // With a parcelled model the views bind at once and initData loads the first comments
        // page; without one, a missing trend id closes the screen with a toast, and otherwise the
        // model is fetched first.
        if (trendsModel != null) {
            bindTrendViews(NewTrendVideoDetailActivity2.this);
            setupCommentList(NewTrendVideoDetailActivity2.this);
            initInputBar(NewTrendVideoDetailActivity2.this);
        } else {
            if (StringUtils.isEmpty(trendId)) {
                ToastUtil2.show("动态异常");
                finish();
                return;
            }
            loadTrendDetail();
        }

        // Configured for both paths, because the video view exists in the layout even before the
        // trend is loaded.
        trendVideoView.setRound(0);
        trendVideoView.setLayoutBackgroundColor(R.color.transparent0);

        // The thumb starts hidden and is only shown during a drag.
        setSeekBarThumbVisible(false);

        // Dragging pauses playback, hides the user info and action rows and shows the time labels.
        // Releasing reverses this and seeks to the chosen spot.
        unmovable_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int audio_progress, boolean isBackCloud) {// 变化的时候持续调用
                if (isTrackingProgress(NewTrendVideoDetailActivity2.this)) {
                    setSeekProgress(NewTrendVideoDetailActivity2.this, audio_progress);
                    setVideoDuration(NewTrendVideoDetailActivity2.this, trendVideoView.getDuration());
                    // Turns a percentage into milliseconds: with a duration of 90000 ms and
                    // progress 40, the position is 36000 ms, and the labels read "0:36" and
                    // "1:30". The int product only overflows for durations above about 21,474,836
                    // ms.
                    setCurrentPosition(NewTrendVideoDetailActivity2.this, getVideoDuration(NewTrendVideoDetailActivity2.this) * audio_progress / 100);
                    updateTimeLabelsStatic(NewTrendVideoDetailActivity2.this, getCurrentPosition(NewTrendVideoDetailActivity2.this) / 1000, getVideoDuration(NewTrendVideoDetailActivity2.this) / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {// 按住的时候调用
                // Set first so the playback progress listener stops moving the bar while the
                // finger is down.
                setTracking(NewTrendVideoDetailActivity2.this, true);
                layout_seekbar_time.setVisibility(View.VISIBLE);
                layout_userinfo_total.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.GONE);
                setSeekBarThumbVisibleStatic(NewTrendVideoDetailActivity2.this, true);
                pauseVideo(NewTrendVideoDetailActivity2.this);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {// 松开的时候调用
                // Cleared before the bar is set back to the dragged value, so playback updates
                // take over again right after.
                setTracking(NewTrendVideoDetailActivity2.this, false);
                layout_seekbar_time.setVisibility(View.GONE);
                layout_userinfo_total.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.VISIBLE);
                setSeekBarThumbVisibleStatic(NewTrendVideoDetailActivity2.this, false);
                // Reapplies the value recorded during the drag so the bar ends where the finger
                // was released.
                unmovable_bar.setProgress(getSeekProgress(NewTrendVideoDetailActivity2.this));
                // Seeks with false as the resume flag, so resume does not jump back to the
                // position kept at the pause.
                seekVideoStatic(NewTrendVideoDetailActivity2.this, getCurrentPosition(NewTrendVideoDetailActivity2.this), false);
            }
        });
        // The input panel's content takes 66% of the screen height, for example 1320 px on a 2000
        // px screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_input_content.getLayoutParams();
        layoutParams.height = (int) (DensityUtil.getScreenHeight(this)*0.66);
        layout_input_content.setLayoutParams(layoutParams);
        // Opens the comment panel at once when the screen was started with showinput set to 1.
        if (showInput==1){
            layout_input_total.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back first closes an open comment panel and only finishes the activity when the panel is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (layout_input_total != null && layout_input_total.getVisibility() == View.VISIBLE) {
            layout_input_total.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers run only while this
        // activity exists.
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarLightMode(this, false);
    }


    /**
     * This runs regardless of how the screen was opened, and loadComments dereferences
     * trendsModel.trendid. If the intent carried only a trend id, trendsModel may still be null at
     * this point, and loadTrendDetail loads the comments once the model arrives.
     */
    @Override
    public void initData() {
        if (trendsModel != null) {
            loadComments();
        }
    }

    /**
     * Releases the video after unregistering from EventBus, so no event handler runs during
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the add call in initView.
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
        releaseVideo();
    }

    /**
     * Pauses playback and hides the keyboard whenever the screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
        if (diskeyboard != null) {
            diskeyboard.hideKeyboard();
        }
    }

    /**
     * Resumes with false as the seek flag of resume; before the controller exists this does
     * nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeVideo(false);
    }

    /**
     * Passing 0, 0 after super.finish() turns off the exit animation; the bottom-in animation set
     * in initView only applies on opening.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);

    }

    /**
     * Both function-panel callbacks are empty; the panel's open and close events change nothing on
     * this screen.
     */
    @Override
    public void onFuncClose() {}

    @Override
    public void onFuncPop(int height) {}
}
