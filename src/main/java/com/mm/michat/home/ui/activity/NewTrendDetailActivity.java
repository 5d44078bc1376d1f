/*
 * Shows a single trend post in full: the author header with verify, gender and live status, the
 * text and topic, a looping muted video or an image grid, like and comment counters, a paged
 * comment list and an emoticon keyboard for writing comments or replies. The post arrives either
 * as a Parcelable extra or is fetched by id, and both paths run populateTrend, setupCommentList
 * and setupKeyboard in that order before comments are requested. The comments list backs the
 * adapter, lastCommentId is the paging cursor, and trend.commentId holds the reply target that
 * sendComment uses. EventBus, registered in onCreate and unregistered in onDestroy, keeps like,
 * comment and follow state in step with other screens, and this activity's own posts also come
 * back through its subscribers.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.home.ui.widget.UserSexView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.model.TrendsModel.PicturesBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.mm.michat.zego.model.TrendDetailEntity.DataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TrendReplyAdapter;
import unnamed.FlaggedLabel;
import unnamed.ActionCallback;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import unnamed.AccountManager;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.IntentNavigator;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.OnItemActionListener;
import unnamed.RefreshCommentsEvent;
import unnamed.ReplyTargetEvent;
import androidx.annotation.RequiresApi;
import unnamed.TextEmoticon;
import unnamed.TrendsCommentEvent;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.VideoLayoutConfig;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.KeyboardHelper;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.ApiResponse;
import unnamed.TrendsVideoManager;

/**
 * The FuncLayout keyboard listener is implemented only so that setupKeyboard can pass this
 * activity to setFuncChangeListener; both callbacks are empty.
 */
public class NewTrendDetailActivity extends MichatBaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.arb_follow)
    public RoundButton arbFollow;
    @BindView(R.id.iv_head)
    public ImageFilterView cirheadpho;
    @BindView(R.id.cl_titlebar)
    public ConstraintLayout clTitlebar;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;

    /**
     * Inflated once in initView and reused for the whole screen; loadComments and loadMoreComments
     * add it to the adapter as a footer only when no footer is present yet.
     */
    public View footerView;

    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_onlion)
    public AppCompatImageView ivOnlion;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.iv_userstatusbg)
    public ImageFilterView ivUserstatusbg;
    @BindView(R.id.lav_evaluationok)
    public LottieAnimationView lavEvaluationok;
    @BindView(R.id.layout_discuss)
    public LinearLayoutCompat layoutDiscuss;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.layout_trendvideo)
    public FrameLayout layoutTrendvideo;
    @BindView(R.id.main_content)
    public CoordinatorLayout mainContent;

    /**
     * Lives inside footerView. showLoadMore and showNoMore swap its label and click listener, and
     * with a null listener a tap does nothing.
     */
    public RoundButton moreButton;
    @BindView(R.id.music_move)
    public VoisePlayingIcon musicMove;
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;

    @BindView(R.id.tv_content)
    public ExpandableTextView tvContent;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_reson)
    public AppCompatTextView tvReson;
    @BindView(R.id.tv_topic)
    public TextView tvTopic;
    @BindView(R.id.tv_trendinfo)
    public AppCompatTextView tvTrendinfo;
    @BindView(R.id.tv_userrealnamestatus)
    public UserVerifyStatusView tvUserrealnamestatus;
    @BindView(R.id.tv_userrealpersonstatus)
    public UserVerifyStatusView tvUserrealpersonstatus;
    @BindView(R.id.usersexview)
    public UserSexView usersexview;
    @BindView(R.id.userstatus_group)
    public Group userstatusGroup;

    /**
     * Created in setupCommentList, so it stays null until a trend model exists; the code that
     * touches it is reached after that setup.
     */
    private TrendReplyAdapter commentAdapter;
    /**
     * The same list instance is handed to the adapter, so every change made here must be followed
     * by a notify call for the rows to update.
     */
    private List<DataBean> comments = new ArrayList();
    /**
     * Paging cursor: the id of the last loaded comment, as computed by getLastCommentId. An empty
     * string asks the server for the first page.
     */
    private String lastCommentId = "";
    /**
     * Set in populateTrend by comparing the author id with the logged-in user; it hides the follow
     * button and is passed to the image grid and the photo preview.
     */
    public boolean isSelf;
    /**
     * Comes from the intent extra or from loadTrendDetail; it is null in between, which is why
     * many handlers return early when it is null.
     */
    public TrendsModel trend;
    /**
     * The same key is given to TrendsVideoManager and to the video view, so pause, resume and
     * release act on this page's player.
     */
    private String pageKey = "trenddetail";
    /**
     * Reaching this length only raises a toast in afterTextChanged; the text itself is not cut
     * here.
     */
    private int maxMessageLength = 100;
    /**
     * Computed in beforeCreate and used in initView to size and pad the status bar background
     * view.
     */
    private int statusBarHeight = 0;
    /**
     * Read from the "trend_id" extra, then replaced by trend.trendid when a model was passed; all
     * requests and the event filters use it.
     */
    private String trendId = "";
    /**
     * Set only for video trends in populateTrend; for picture trends it stays null and the pause,
     * resume and release helpers do nothing.
     */
    public TrendsVideoManager trendPlayer;
    /**
     * Taken in initView with SystemClock.uptimeMillis; onDestroy reports the elapsed time in whole
     * seconds.
     */
    private long startTime = 0;
    /**
     * Index from the opening screen, default 0; it is only forwarded when the video is opened in
     * its own detail screen.
     */
    private int position;
    /**
     * The "reply to" hint shown in the keyboard; cleared by resetCommentInput.
     */
    private String replyHint;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_newtrenddetail;
    }

    @Override
    public boolean hasTitleBar() {
        // The layout draws its own title bar (cl_titlebar), so the base class is told not to add
        // one.
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up the platform dimension by name; getIdentifier returns 0 when it is not
            // found, in which case the size stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20dp when the lookup gave no positive size or threw, so the status bar
            // background never ends up with zero height.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20);
            }
        } catch (Exception ex) {
            Logger.debug(ex.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20);
        }
    }

    @Override
    public void initView() {

        // Makes the screen slide in from the bottom; finish() plays the matching slide-out.
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        //默认沉浸栏
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);


        // Sizes the status bar background view to the status bar height, so the content of the app
        // bar starts below the system bar.
        AppBarLayout.LayoutParams param = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(param);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // The footer button loads more comments from the start; showNoMore later removes that
        // listener.
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        moreButton = footerView.findViewById(R.id.rb_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });
        startTime = SystemClock.uptimeMillis();

        // Two ways in: with a model the screen is built at once; with only an id it is built after
        // loadTrendDetail succeeds; with neither a toast is shown and the screen closes.
        if (trend != null) {
            trendId = trend.trendid;
            populateTrend();
            setupCommentList();
            setupKeyboard();
            // Pushes a page tag on AccountManager that depends on whether the trend is a video;
            // onDestroy calls removeOldest on the same manager.
            if (TextUtils.equals("1", trend.isvideo)) {
                AccountManager.getInstance().add("trendsVideoDetail");
            } else {
                AccountManager.getInstance().add("trendsDetail");
            }
        } else {
            if (!StringUtils.isEmpty(trendId)) {
                loadTrendDetail();
            } else {
                ToastUtil2.show("动态异常");
                finish();
            }
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The model is read before the id, and initView overwrites trendId with trend.trendid
        // whenever a model is present.
        trend = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Subscribers in this class use ThreadMode.MAIN, so their handlers run on the main thread;
        // the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the player and collapsing the keyboard panel keeps video and input from staying
        // active while the screen is hidden.
        pauseVideoPlayback();
        diskeyboard.resetInputView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideoPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Integer division turns the milliseconds into whole seconds, for example 125400 ms since
        // initView gives 125.
        long delta = (SystemClock.uptimeMillis() - startTime) / 1000L;

        // Viewing time is reported only when a trend was loaded, because the author id comes from
        // it.
        if (trend != null) {
            AppUtils.reportViewTime(trend.userid, 2, delta, "detail");
        }

        AccountManager.getInstance().removeOldest();

        EventBus.getDefault().unregister(this);
        releaseVideoPlayer();
    }

    @Override
    public void initData() {
        // Only the intent-model path loads comments here; the id path calls loadComments itself
        // after loadTrendDetail succeeds. loadComments uses commentAdapter, which setupCommentList
        // creates.
        if (trend != null) {
            loadComments();
        }
    }

    /**
     * One ButterKnife click handler for the header, like, comment, video and background views,
     * dispatched on the view id.
     */
    @OnClick({R.id.arb_follow, R.id.iv_head, R.id.iv_more, R.id.iv_topback,
            R.id.tv_evaluationok, R.id.lav_evaluationok, R.id.layout_evaluationok,
            R.id.layout_discuss, R.id.tv_discuss_count, R.id.trendvideo_view,
            R.id.main_content})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.main_content:
                // A tap on the background drops any reply target and clears the typed text.
                resetCommentInput();
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_more:
                if (trend == null) {
                    return;
                }
                // The share sheet gets the same source tag that initView pushed, chosen by whether
                // the trend is a video.
                TrendShareNewBottomDialog dialog = new TrendShareNewBottomDialog(this, trend);

                if (TextUtils.equals("1", trend.isvideo)) {
                    dialog.setSourceTag("trendsVideoDetail");
                } else {
                    dialog.setSourceTag("trendsDetail");
                }

                dialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_head:
                if (trend == null)
                    return;
                // A non-empty go_to_live value is routed as a scheme URI; otherwise the author's
                // profile opens.
                if (StringUtils.isEmpty(trend.go_to_live)) {
                    IntentNavigator.openOtherUserInfo(this, trend.userid);
                } else {
                    SchemeRouter.handleUri(trend.go_to_live, this);
                }
                break;
            case R.id.arb_follow:
                if (trend == null) return;
                // isFastClick filters rapid repeated taps so that only one follow request goes
                // out.
                if (LiveRoomUtils.isFastClick()) {
                    return;
                }
                followUser(trend.userid);
                break;
            case R.id.tv_evaluationok:
            case R.id.lav_evaluationok:
            case R.id.layout_evaluationok:
                if (trend == null) return;
                // A trend already liked ("1") is not sent again; this path only ever sends "Y".
                if ("1".equals(trend.is_up)) return;
                // Passes the current count so sendLike can show count + 1, for example "12" is
                // sent as 12 and 13 is shown.
                sendLike(trendId, "Y", Integer.valueOf(trend.evaluationok));
                break;
            case R.id.layout_discuss:
            case R.id.tv_discuss_count:
                // The comment icon and counter open or close the emoticon keyboard.
                diskeyboard.toggleKeyboard(this);
                break;
            case R.id.trendvideo_view:
                // Opens the video in its own detail screen, forwarding the model, id and the
                // position received from the intent.
                IntentNavigator.openTrendVideoDetail(this, trend, trendId, position, 0);
                break;
        }
    }

    /**
     * Builds the comment list once a trend exists; it runs from initView or from loadTrendDetail.
     */
    private void setupCommentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.getRecyclerView().setHasFixedSize(true);
        // With nested scrolling off the list does not take part in nested scrolls, so scrolling
        // goes through the surrounding layout.
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);

        // The adapter gets the shared comments list, the author id and commentActionListener,
        // which opens the delete menu with type 1.
        commentAdapter = new TrendReplyAdapter(this, 0, R.layout.item_trend_detail_videocommend_discuss,
                comments, trend.userid, commentActionListener);
        recycler_view.setAdapter(commentAdapter);


        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from the adapter indexes comments directly, because both hold the
                // same list.
                DataBean dataBean = comments.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        // The avatar in a comment row opens the profile of that comment's
                        // replyto_userid.
                        IntentNavigator.openOtherUserInfo(NewTrendDetailActivity.this, dataBean.getReplyto_userid());
                        break;
                    case R.id.layout_content:
                        // Tapping a comment's text turns the next comment into a reply to it.
                        setReplyTarget(dataBean.getUser_name(), dataBean.getId());
                        break;
                    case R.id.tv_open:
                        // Posts a FlaggedLabel carrying the reply_id; the FlaggedLabel subscriber
                        // below looks for a comment whose id equals that label.
                        EventBus.getDefault().post(new FlaggedLabel(true, dataBean.getReply_id()));
                        break;
                }
            }
        });


        // The reply click opens the delete menu with type 0, so a successful delete removes the
        // row from comments directly. The position check drops the -1 a row reports when it is no
        // longer in the list.
        commentAdapter.setReplyClickListener(new OnItemActionListener() {
            @Override
            public void onclick(int position, Object clickObj) {
                if (position > -1 && commentAdapter != null) {
                    DataBean dataBean = commentAdapter.getData().get(position);
                    if (dataBean != null) {
                        showCommentMenu(0, position, dataBean);
                    }
                }
            }
        });
    }


    /**
     * Given to the adapter in setupCommentList; the adapter calls it with an action type, the
     * comment and its position.
     */
    private ActionCallback commentActionListener = new ActionCallback() {
        @Override
        public void onAction(int type, Object data, Object position) {
            // Only action 23 is handled here. It opens the delete menu with type 1, so the
            // deletion goes through the adapter's own removeReplyAt.
            if (type == 23) {
                DataBean bean = (DataBean) data;
                if (bean == null) return;
                // The position arrives as Object and is cast to Integer, so the adapter must pass
                // a boxed int for action 23.
                showCommentMenu(1, (Integer) position, bean);
            }
        }
    };

    /**
     * Handles the emoticon keyboard: the delete button removes one character, big-image emoticons
     * are ignored, and text emoticons are inserted at the cursor.
     */
    public EmoticonClickListener keyboardActionListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                // Deletion is left to KeyboardHelper so that a whole emoticon span can be handled
                // at once.
                KeyboardHelper.deleteChar(diskeyboard.getEtChat());
                return;
            } else {
                if (o == null) return;
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                    }
                } else {
                    // Text comes either from a TextEmoticon's text or an EmoticonItem's content;
                    // any other type or empty text leaves the field unchanged.
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        TextEmoticon textEmoticon = (TextEmoticon) o;
                        content = textEmoticon.text;
                    } else if (o instanceof EmoticonItem) {
                        EmoticonItem textEmoticon = (EmoticonItem) o;
                        content = textEmoticon.getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start keeps the cursor where the user put it
                    // instead of appending at the end.
                    int index = diskeyboard.getEtChat().getSelectionStart();
                    Editable editable = diskeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    /**
     * Wires the emoticon keyboard to this screen; it runs once per trend load, after
     * populateTrend.
     */
    private void setupKeyboard() {
        KeyboardHelper.initEditText(diskeyboard.getEtChat());
        diskeyboard.setAdapter(KeyboardHelper.createPageSetAdapter(this, keyboardActionListener));
        diskeyboard.setFuncChangeListener(this);
        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trend == null) return;
                // The send button is throttled through isClickAllowed with 1500, so repeated taps
                // cannot post the same comment twice.
                if (LiveRoomUtils.isClickAllowed(1500)) {
                    sendComment();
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
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so once the text is at or over the limit, for
                // example 100 of 100 characters, each further change shows the toast again.
                if (s.length() >= maxMessageLength)
                    ToastUtil2.show("最大消息长度" + maxMessageLength);
            }
        });
        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The send action sends the comment. An unspecified action is consumed so that no
                // other handling happens.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (trend == null) {
                        return true;
                    }
                    if (LiveRoomUtils.isClickAllowed(1500)) {
                        sendComment();
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return true;
                }
                // Any other action returns false so the default handling of the input method still
                // applies.
                return false;
            }
        });
    }


    /**
     * On every finger-down outside the chat field the keyboard panel is collapsed first; the event
     * is then passed on, so the tapped view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = diskeyboard.getEtChat();
            if (isTouchOutsideEditText(v, ev)) {
                diskeyboard.resetInputView();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Compares the touch point with the field's rectangle in window coordinates. The bounds are
     * strict, so a touch exactly on an edge counts as outside; for a field at left 0, top 1500,
     * 800 wide and 120 high, only 0 < x < 800 and 1500 < y < 1620 count as inside. A null or
     * non-EditText view yields false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    private void setReplyTarget(String nickname, String commentId) {
        String content = TextUtils.isEmpty(nickname) ? "" : nickname;
        replyHint = "回复 @" + content + " ";
        trend.commentId = commentId;
        diskeyboard.setHintString(replyHint);
        diskeyboard.setEditHint(replyHint);
        diskeyboard.showKeyboard();
    }


    /**
     * Fetches the model by id and, on success, runs the same setup as initView plus loadComments,
     * since initData skipped the comments while the model was missing. A null result changes
     * nothing and a failure only shows a toast.
     */
    private void loadTrendDetail() {
        LiveRoomApi.getInstance().requestTrendsModel(trendId, new HttpCallback2<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel data) {
                if (data != null) {
                    trend = data;
                    populateTrend();
                    setupCommentList();
                    setupKeyboard();
                    loadComments();
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });
    }


    /**
     * Fills every header, media and counter view from trend. It expects userid, isfollow and
     * isvideo to be non-null, because equals is called on them.
     */
    private void populateTrend() {
        if (!TextUtils.isEmpty(trend.theme_name)) {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(trend.theme_name);
            tvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openTopicTrendList(NewTrendDetailActivity.this, trend.theme_id, "", "", "");
                }
            });
        }
        // isSelf must be known before the image grid and follow button are set up below. The
        // avatar after this is loaded by Glide without the memory cache and falls back to a
        // default avatar chosen by gender.
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());

        //头像
        Glide.with(cirheadpho.getContext()).load(trend.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                .into(cirheadpho);


        //昵称
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        }

        tvUserrealnamestatus.setVerifyInfo(trend.verifyIcon, trend.verify_name, trend.verify_color);
        tvUserrealpersonstatus.setVerifyInfo(trend.realpersonIcon, trend.realpersonName, trend.realpersonColor);

        usersexview.setGenderAndAgeInfo(trend.gender, trend.age);

        //主播状态
        String isTalker = trend.isshow;
        // isshow "1", "2" and "4" show the live group with the animated icon; "3" shows only the
        // online icon; any other value hides both.
        if (TextUtils.equals("1", isTalker) || TextUtils.equals("2", isTalker)
                || TextUtils.equals("4", isTalker)) {
            ivOnlion.setVisibility(View.GONE);
            userstatusGroup.setVisibility(View.VISIBLE);
            musicMove.start();
        } else if (TextUtils.equals("3", isTalker)) {
            ivOnlion.setVisibility(View.VISIBLE);
            userstatusGroup.setVisibility(View.GONE);
        } else {
            ivOnlion.setVisibility(View.GONE);
            userstatusGroup.setVisibility(View.GONE);
        }


        // The follow button is hidden when the viewer already follows the author or is the author.
        if (trend.isfollow.equals("Y") || isSelf) {
            arbFollow.setVisibility(View.GONE);
        } else {
            arbFollow.setVisibility(View.VISIBLE);
        }

        // This topic block also hides the topic and removes its listener when theme_name is empty.
        if (!TextUtils.isEmpty(trend.theme_name)) {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(trend.theme_name);
            tvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openTopicTrendList(NewTrendDetailActivity.this, trend.theme_id, "", "", "");
                }
            });
        } else {
            tvTopic.setVisibility(View.GONE);
            tvTopic.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setContent(trend.title);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Video trends use the shared muted player and the video view; every other value goes to
        // the nine-image grid.
        if (trend.isvideo.equals("1")) {//视频动态

            // The manager is looked up by pageKey, the same key handed to the video view below, so
            // the lifecycle helpers reach this player.
            trendPlayer = TrendsVideoManager.getManager(pageKey);
            trendPlayer.setMute(true);
            PicturesBean pbean = null;
            if (trend.pictures != null) {
                // The first picture entry describes the video: its size, cover and URL.
                pbean = trend.pictures.get(0);
            }
            if (pbean != null) {
                layoutTrendvideo.setVisibility(View.VISIBLE);
                trendVideoView.setVisibility(View.VISIBLE);
                // Resizes the view from the video's width and height; see sizeTrendVideo for the
                // rules.
                ViewGroup.LayoutParams vl = sizeTrendVideo(trendVideoView.getLayoutParams(), pbean.width, pbean.height);
                trendVideoView.setLayoutParams(vl);

                // The cover image is loaded into a fresh ImageView used as the thumbnail until
                // playback starts.
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView.getContext())
                        .load(pbean.converurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(imageView);
                trendVideoView.setThumbImageView(imageView);
                trendVideoView.setLooping(true);
                trendVideoView.setNeedMute(true);
                trendVideoView.setKey(pageKey);
                trendVideoView.setPlayTag(trendId);
                // The video is set up with the app cache directory, then started at once, looping
                // and muted.
                trendVideoView.setUp(pbean.url, true, FileUtil.getFile(FileUtil.cachePath), "");
                trendVideoView.startPlay();
            } else {
                // Without a picture entry the whole video block is hidden.
                layoutTrendvideo.setVisibility(View.GONE);
            }
        } else {
            nine.setisSelf(isSelf);
            nine.setTrendid(trendId);
            nine.setVisibility(View.VISIBLE);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // An item marked as video opens the player with the first picture's URL and
                    // cover; any other item opens the photo preview at the tapped position.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.openVideoPlayer(NewTrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(NewTrendDetailActivity.this, trend.userid, trend.pictures, position, isSelf);
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(trend.trendIntroduce)) {
            tvTrendinfo.setText(trend.trendIntroduce);
        } else {
            tvTrendinfo.setText("");
        }
        //点赞数
        if (!TextUtils.equals(trend.evaluationok, "0")) {
            // A count of "0" shows a label in place of the number; the comment counter below
            // follows the same rule.
            tvEvaluationok.setText(trend.evaluationok);
        } else {
            tvEvaluationok.setText("点赞");
        }

        // With a repeat count of 0, playAnimation in sendLike runs the like animation once; a
        // liked trend starts at frame 17, any other at frame 0.
        lavEvaluationok.setRepeatCount(0);
        if (!StringUtils.isEmpty(trend.is_up) && "1".equals(trend.is_up)) {
            lavEvaluationok.setFrame(17);
        } else {
            lavEvaluationok.setFrame(0);
        }

        //评论数
        if (!TextUtils.equals(trend.comments, "0")) {
            tvDiscussCount.setText(trend.comments);
        } else {
            tvDiscussCount.setText("评论");
        }
    }

    /**
     * Fits the video box inside the screen width minus 24dp and returns the sized params. Default
     * is a square of half that width. Wider than 1.3 uses two thirds of the width, narrower than
     * 0.8 uses seven fifteenths, and the height follows the ratio. With 1008 px available:
     * 1920x1080 gives 672x378, 720x1280 gives 469x833, a square video gives 504x504.
     */
    private ViewGroup.LayoutParams sizeTrendVideo(ViewGroup.LayoutParams vl, int w, int h) {
        int screenWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 24);
        float weight = (float) w;
        float height = (float) h;
        float rate = weight / height;
        float maxWeight = screenWidth / 2;
        float maxHeight = screenWidth / 2;
        // A zero width or height keeps the square default, so the rate computed from them above is
        // never used in that case.
        if (w != 0 && h != 0) {
            if (rate > 1.3) {
                // Integer division happens before the multiply, so the result is truncated: 1008 /
                // 3 is 336, times 2 is 672.
                maxWeight = (screenWidth / 3) * 2;
                maxHeight = maxWeight / rate;
            } else if (rate < 0.8) {
                // Only positive ratios reach the tall branch; a negative ratio keeps the square
                // default.
                if (rate > 0.0f && rate <= 0.8) {
                    maxWeight = (screenWidth / 15) * 7;
                    maxHeight = maxWeight / rate;
                }
            }
        }
        vl.width = (int) maxWeight;
        vl.height = (int) maxHeight;

        // The chosen size is also stored in VideoLayoutConfig and on the video view itself, as tag
        // 1 with the expected width and height.
        VideoLayoutConfig.setTagWH(1);
        VideoLayoutConfig.setExpectH(maxHeight);
        VideoLayoutConfig.setExpectW(maxWeight);
        trendVideoView.setTagWH(1);
        trendVideoView.setExpectH(maxHeight);
        trendVideoView.setExpectW(maxWeight);
        return vl;
    }


    /**
     * Mute is set again on pause and resume, so the detail video stays silent whatever state the
     * shared player was left in.
     */
    private void pauseVideoPlayback() {
        if (trendPlayer != null) {
            trendPlayer.setMute(true);
            trendPlayer.pause(pageKey);
        }
    }

    private void resumeVideoPlayback() {
        if (trendPlayer != null) {
            trendPlayer.setMute(true);
            trendPlayer.resume(pageKey);
        }
    }

    /**
     * Releases the player for pageKey, and only when one was obtained for a video trend.
     */
    private void releaseVideoPlayer() {
        if (trendPlayer != null) {
            TrendsVideoManager.release(pageKey);
        }
    }

    /**
     * Posts the typed text as a comment, or as a reply when trend.commentId was set by
     * setReplyTarget. A rate limit check and an empty-text check come first.
     */
    private void sendComment() {
        if (AppUtils.isLimited(this, "livequickmessage")) {
            return;
        }
        String msg = diskeyboard.getEtChat().getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil2.show("说点什么吧...");
            return;
        }

        LiveRoomApi.getInstance().requestComment(trendId, trend.commentId, msg, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                // On success the input and reply target are cleared before the list reloads, so
                // the next message starts as a plain comment.
                resetCommentInput();
                ToastUtil2.show("评论成功");
                // With comments already shown, the next page after the cursor is fetched so the
                // new comment can be appended; an empty list reloads from the first page.
                if (commentAdapter != null && commentAdapter.getData().size() > 0) {
                    loadMoreComments();
                } else {
                    loadComments();
                }
                // RefreshCommentsEvent type 1 is ignored by this activity's own subscriber, so the
                // reload above is not repeated.
                EventBus.getDefault().post(new RefreshCommentsEvent(1));
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // Error -8888 is passed to AppUtils.handleLimit; other errors are shown as a
                // toast.
                if (errorNo == -8888) {
                    AppUtils.handleLimit(NewTrendDetailActivity.this);
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }
        });
    }

    /**
     * Clears the reply target and text and resets the hint; callers must have a non-null trend
     * because commentId is written on it.
     */
    private void resetCommentInput() {
        replyHint = "";
        trend.commentId = "";
        diskeyboard.setHintString("");
        diskeyboard.setEditHint("点赞是喜欢，评论是真爱");
        diskeyboard.getEtChat().setText("");
        diskeyboard.resetInputView();
    }

    /**
     * On success shows evaluationcount + 1 and plays the animation if the trend was not liked yet,
     * then posts an update_like event. This activity also receives that event, which sets is_up to
     * "1" and stores the same count: "12" becomes 13 in both places.
     */
    private void sendLike(final String trendId, final String evaluationSt, final int evaluationcount) {
        new UserApiClient().updateTrendCmd(trendId, evaluationSt, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                int count = evaluationcount + 1;
                if (evaluationSt.equals("Y")) {
                    if (!"1".equals(trend.is_up)) {
                        lavEvaluationok.playAnimation();
                    }
                    tvEvaluationok.setText(String.valueOf(count));
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });
    }

    /**
     * Loads the first page: resets the cursor, shows the progress view and, on success, replaces
     * the whole comment list.
     */
    public void loadComments() {

        recycler_view.showProgress();
        lastCommentId = "";

        LiveRoomApi.getInstance().requestTrendDetailByCid(trendId, lastCommentId, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                // The response can arrive after the screen has closed, so nothing is touched then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (data == null || data.getErrno() != 0) {
                    recycler_view.showEmpty();
                    return;
                }
                try {
                    List<DataBean> list = data.getData();
                    if (list != null && list.size() != 0) {
                        comments.clear();
                        comments.addAll(list);
                        commentAdapter.notifyDataSetChanged();
                        // The cursor moves to the last loaded id, so the next loadMoreComments
                        // fetches the following page.
                        lastCommentId = getLastCommentId();
                        //footer
                        if (commentAdapter.getFooterLayoutCount() <= 0) {
                            // The footer is added only when missing, so repeated loads do not
                            // stack footers.
                            commentAdapter.addFooterView(footerView);
                        }

                        // Five or more comments keep the "more" button active; for example 3
                        // comments switch it to "no more".
                        if (comments.size() >= 5) {
                            showLoadMore();
                        } else {
                            showNoMore();
                        }
                    } else {
                        // A successful response with no comments shows the empty view, and the
                        // counters below are still updated.
                        recycler_view.showEmpty();
                    }
                    //更新 评论数
                    updateDiscussTitle(trendId, data.getDiscussCount(), true);
                    // The update_discuss event is handled here too and sets the bottom counter to
                    // the server count, after updateDiscussTitle set it to the number loaded.
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_discuss", data.getDiscussCount()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                recycler_view.showEmpty();
            }
        });
    }

    /**
     * 更新评论
     */
    private void updateDiscussTitle(String trendId, int commentcount, boolean isPostEvent) {
        // The title shows the server total, while the bottom counter is set to the number of
        // loaded comments: 5 loaded of 12 shows 12 in the title and 5 below, until an
        // update_discuss event replaces it.
        Logger.debug("全部评论: " + commentcount + "  mData.size():" + comments.size());
        if (tvDiscusstitle != null) {
            if (comments.size() != 0) {
                tvDiscusstitle.setText("全部评论(" + commentcount + ")");
                tvDiscusstitle.setVisibility(View.VISIBLE);

                if (comments.size() > 0) {
                    tvDiscussCount.setText(comments.size() + "");
                } else {
                    tvDiscussCount.setText("评论");
                }
            } else {
                tvDiscusstitle.setVisibility(View.GONE);
            }
        }
        // Callers coming from the TrendsCommentEvent subscriber pass false, so handling that event
        // does not post another one.
        if (isPostEvent)
            EventBus.getDefault().post(new TrendsCommentEvent(trendId, commentcount));
    }

    /**
     * Fetches the page after lastCommentId and appends it. Each incoming comment first removes the
     * first existing row with the same id, so overlapping pages do not duplicate: [a, b, c] plus
     * [c, d] becomes [a, b, c, d].
     */
    public void loadMoreComments() {
        LiveRoomApi.getInstance().requestTrendDetailByCid(trendId, lastCommentId, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (data == null || data.getErrno() != 0) {
                    // An error response, like an empty page, turns the footer button into "no
                    // more".
                    showNoMore();
                    return;
                }
                List<DataBean> list = data.getData();
                if (list == null || list.size() == 0) {
                    showNoMore();
                } else {
                    //添加的时候会出现重复
                    int outerSize = list.size();

                    // Rows are removed while comments is scanned, and the inner loop stops after
                    // the first match, so each incoming id removes at most one row.
                    for (int i = 0; i < outerSize; i++) {
                        DataBean outValue = list.get(i);
                        if (outValue != null) {
                            for (int j = 0; j < comments.size(); j++) {
                                DataBean value = comments.get(j);
                                boolean result = TextUtils.equals(outValue.getId(), value.getId());
                                if (result) {
                                    comments.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                    if (list.size() > 0) {
                        comments.addAll(list);
                        commentAdapter.notifyDataSetChanged();
                    }
                    // The cursor moves to the last row, which is now the last item of the new
                    // page.
                    lastCommentId = getLastCommentId();
                    // The footer is added here only when it is missing. A page with at least 5
                    // comments keeps loading more; a shorter page switches the button to "no more".
                    if (comments.size() >= 5 && commentAdapter.getFooterLayoutCount() <= 0) {
                        //footer
                        commentAdapter.addFooterView(footerView);
                    }
                    // Unlike the footer check above, this depends on the size of this page, not on
                    // the whole list: a page of 3 ends paging.
                    if (list.size() >= 5) {
                        showLoadMore();
                    } else {
                        //footer
                        showNoMore();
                    }
                    //更新 评论数
                    updateDiscussTitle(trendId, data.getDiscussCount(), true);
                }
                // This post also runs when the page was empty, with the discuss count from the
                // response.
                EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_discuss", data.getDiscussCount()));
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showNoMore();
            }
        });
    }

    /**
     * Sets the footer button back to an active "see more" that loads the next page.
     */
    private void showLoadMore() {
        moreButton.setText("查看更多");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });
    }

    /**
     * The "no more" state removes the listener, so further taps do nothing.
     */
    private void showNoMore() {
        try {
            moreButton.setText("没有更多评论了");
            moreButton.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the last row, or an empty string for an empty list, which makes the next
     * request start from the first page.
     */
    public String getLastCommentId() {
        if (comments != null && comments.size() != 0) {
            DataBean model = comments.get(comments.size() - 1);
            return model.getId();
        } else {
            return "";
        }
    }

    /**
     * Handles like and comment-count changes for this trend only. update_like moves the local
     * count by one in the given direction and sets is_up; update_discuss replaces trend.comments
     * with the event count. A count that does not parse ends in the empty catch, leaving the view
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TrendsEvents.TrendsActionEvent event) {
        try {
            if (isDestroyed() || isFinishing())
                return;
            String id = event.getTrendId();
            if (trendId.equals(id)) {
                String action = event.getAction();
                if ("update_like".equals(action)) {
                    int count = Integer.parseInt(trend.evaluationok);
                    if (event.isLiked()) {
                        trend.is_up = "1";
                        count = count + 1;
                        trend.evaluationok = count + "";
                        tvEvaluationok.setText(trend.evaluationok);
                    } else {
                        trend.is_up = "0";
                        count = count - 1;
                        trend.evaluationok = count + "";
                        tvEvaluationok.setText(trend.evaluationok);
                    }
                } else if ("update_discuss".equals(action)) {
                    int count = event.getCount();
                    trend.comments = String.valueOf(count);
                    if (!TextUtils.equals(trend.comments, "0")) {
                        tvDiscussCount.setText(trend.comments);
                    } else {
                        tvDiscussCount.setText("评论");
                    }
                }
            }
        } catch (Exception ex) {

        }

    }


    /**
     * A refresh of any type other than 1 fetches the next page after a 600 ms delay on a Handler
     * created on the main thread; type 1, posted by sendComment, is ignored because that path
     * already reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final RefreshCommentsEvent event) {
        if (isDestroyed() || isFinishing() || event == null)
            return;
        try {
            if (event.type != 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreComments();
                    }
                }, 600);
            }
        } catch (Exception ex) {

        }
    }


    /**
     * 更新 评论数  事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TrendsCommentEvent event) {
        // Updates the title and counter for events whose type is not 1, and passes false so no new
        // event is posted.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(event.trendId)) return;
            if (event.type != 1) {
                updateDiscussTitle(event.trendId, event.count, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReplyTargetEvent event) {
        // A type 0 event with a comment id makes the next comment a reply to that comment, as if
        // its text had been tapped.
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }
        try {
            if (event.type == 0 && !TextUtils.isEmpty(event.commentId)) {
                setReplyTarget(event.nickname, event.commentId);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Expands a comment when flag is true. With more than one comment the first row whose id
     * equals the label is opened, its open text is hidden and only that row is refreshed. With
     * exactly one comment that row is opened whatever its id, without changing the open text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FlaggedLabel event) {
        if (isDestroyed() || isFinishing() || event == null) {
            return;
        }
        try {
            if (event.flag && commentAdapter != null && comments != null) {
                int size = comments.size();
                if (size > 0) {
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            DataBean m = comments.get(i);
                            if (m == null) continue;
                            boolean isMatch = TextUtils.equals(m.getId(), event.label);
                            if (isMatch) {
                                m.setOpen(event.flag);
                                m.setShowOpenText(false);
                                commentAdapter.setExpanded(event.flag);
                                commentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } else {
                        DataBean m = comments.get(0);
                        m.setOpen(event.flag);
                        commentAdapter.notifyItemChanged(0);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * 关注状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendsEvents.TrendsFollowStateEvent event) {
        // Follow changes for this trend's author, including the one followUser posts, update the
        // button and trend.isfollow.
        if (event != null) {
            if (TextUtils.equals(trend.userid, event.getUserId())) {
                updateFollowState(event.isFollowed());
            }
        }
    }

    /**
     * Keeps trend.isfollow in step with the button, so a later populateTrend shows the same state.
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            arbFollow.setVisibility(View.GONE);
            trend.isfollow = "Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trend.isfollow = "N";
        }
    }

    @Override
    public void onFuncClose() {

    }

    @Override
    public void onFuncPop(int height) {

    }

    /**
     * Pairs the exit animation with the slide-in set in initView.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    /**
     * Shows a one-item sheet to delete the comment. When the sheet reports item 1, deletion goes
     * ahead if the current user wrote the comment or is its replyto user; otherwise a toast
     * explains it cannot be deleted. type decides how deleteComment updates the list.
     */
    private void showCommentMenu(final int type, final int position, final DataBean bean) {

        ActionSheetDialog.OnSheetItemClickListener sheetItemListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    boolean location = TextUtils.equals(bean.getUserid(), UserSession.getInstance().getUserid());
                    boolean replay = TextUtils.equals(bean.getReplyto_userid(), UserSession.getInstance().getUserid());
                    if (location || replay) {
                        deleteComment(type, position, bean.getBlog_id(), bean.getId());//删除
                    } else {
                        ToastUtil2.show("你不能删除该评论");
                    }
                }
            }
        };

        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("删除此评论", ActionSheetDialog.SheetItemColor.Red, sheetItemListener)
                .show();

    }


    /**
     * Deletes on the server, then for type 1 lets the adapter remove the reply at that position;
     * for type 0 it removes the row from comments and updates the title with the count the server
     * returns. A response with an error shows a delete-failed toast.
     */
    public void deleteComment(final int type, final int position, String blog_id, String id) {
        LiveRoomApi.getInstance().deleteTrendComment(blog_id, id, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                // The response may come after the screen has closed, so views are left alone then.
                if (isActivityInvalid()) return;
                if (data == null || data.getErrno() != 0) {
                    ToastUtil2.show("删除失败");
                    return;
                } else {
                    if (type == 1) {
                        commentAdapter.removeReplyAt(position);
                    } else if (type == 0 && data.getErrno() == 0) {
                        comments.remove(position);
                        commentAdapter.notifyDataSetChanged();
                        updateDiscussTitle(blog_id, data.getDiscussCount(), true);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show("" + errorMsg);
            }
        });

    }


    /**
     * Opens the report dialog for the given post and user, with the fixed kind "2".
     */
    public void showAccusation(String blog_id, String userid) {
        AccusationDialog popFrag = new AccusationDialog(blog_id, "2", userid);
        popFrag.show(getSupportFragmentManager());
    }

    private boolean isActivityInvalid() {
        if (isFinishing() || isDestroyed()) return true;
        return false;
    }


    /**
     * Sends a follow request after a rate limit check. On success it posts TrendsFollowStateEvent,
     * which this activity also receives to hide the follow button.
     */
    public void followUser(final String userid) {
        if (AppUtils.isLimited(MiChatApplication.getContext(), "follow")) {
            return;
        }
        new UserApi2().followUser(AccountManager.getInstance().getSummary(), userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil2.show(msg);
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(userid, true));
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });
    }

}
