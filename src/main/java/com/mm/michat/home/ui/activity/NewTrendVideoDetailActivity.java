/*
 * Shows one trend post built around a video: it takes the trend from the intent, or fetches it by
 * id, then binds the author header, a looping player sized to the video's aspect ratio, a paged
 * comment list and an emoticon keyboard for posting comments. Both paths into a bound page run
 * bindTrendInfo, setupDiscussList and setupKeyboard in that order and then load the first comment
 * page. Like and comment counts stay in step through TrendsActionEvent, which this activity both
 * posts and receives, updating the shared trend object and the count views. Playback is keyed by
 * videoKey; it is paused and resumed with the lifecycle and released on destroy. When the video is
 * portrait, the title bar starts transparent over the video and turns opaque as the scroll view
 * moves.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.IntentNavigator;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import unnamed.AccountManager;
import unnamed.EmoticonClickListener;
import unnamed.TextEmoticon;
import unnamed.HomeHelper;
import unnamed.LiveRoomApi;
import unnamed.DiscussListAdapter;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.VideoLayoutConfig;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.KeyboardHelper;
import unnamed.UserApi2;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.ApiResponse;
import unnamed.TrendsVideoManager;

/**
 * 动态
 * 广场视频动态展示
 */
public class NewTrendVideoDetailActivity extends MichatBaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.iv_usergader)
    public ImageView ivUsergader;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_useronliontimeinfo)
    public AppCompatTextView tvUseronliontimeinfo;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.layout_scroll)
    public NestedScrollView layoutScroll;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_trendinfo)
    public RelativeLayout layoutTrendinfo;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;

    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.arb_follow)
    public TextView arbFollow;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;

    /**
     * Model read by binding, click handlers and the event subscriber. It is null until the intent
     * or loadTrend supplies it, and follow and like events change its fields in place.
     */
    public TrendsModel trend;
    /**
     * The same list instance is handed to DiscussListAdapter, so changing it and calling
     * notifyDataSetChanged updates the UI.
     */
    private List<TrendDetailEntity.DataBean> discussList = new ArrayList<>();
    /**
     * Nothing shown here changes this from 0, so loadDiscussList always clears the list before
     * adding a new first page.
     */
    private int pageIndex = 0;

    public View footerView;
    public RoundButton moreButton;
    private DiscussListAdapter discussAdapter;
    public TrendsVideoManager videoManager;
    /**
     * Selects the shared player manager and is passed to the video view, pause, resume and
     * release, so every one of these calls must use the same key.
     */
    private String videoKey = "trenddetail";
    private int position;
    /**
     * Id of the last loaded comment, sent as the paging cursor. loadDiscussList resets it to empty
     * to request the first page.
     */
    private String replyCursor = "";
    /**
     * Only used for the warning toast in afterTextChanged. The watcher itself does not cut the
     * text.
     */
    private int maxMessageLength = 100;
    /**
     * Set in beforeCreate. It sizes the status-bar spacer and is part of the video's top margin.
     */
    private int statusBarHeight = 0;
    /**
     * Set to 50dp in initView. It is the video's extra top margin and the scroll distance over
     * which the title bar fades in.
     */
    private int titleBarHeight = 0;
    /**
     * Written by buildVideoLayoutParams and read right after it in bindTrendInfo. It keeps its
     * default true when the trend has no video.
     */
    private boolean titleOverlay = true;
    /**
     * Uptime taken in initView. onDestroy subtracts it to report time spent on the page.
     */
    private long enterTime = 0;

    private String trendId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newtrendvideodetail;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        try {
            // Looks up the system status bar dimension by name. An identifier of 0 means it was
            // not found and the dp fallback below applies.
            int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(identifier);
            }
            if (statusBarHeight <= 0) {
                // The fallback is 20dp, which is 60px at density 3. The same value is used if the
                // lookup throws.
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The parcelable trend wins. trend_id is only used when no parcelable was passed.
        trend = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {
        // Pairs with removeOldest in onDestroy.
        AccountManager.getInstance().add("trendsVideoDetail");
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        setImmersive(getResources().getColor(R.color.f9), false);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Gives the status-bar spacer exactly the system bar height, so the title bar sits just
        // below it.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(linearParams);
        titleBarHeight = DensityUtil.dp2px(this, 50);
        // The footer is inflated once and reused. Its click loads the next page until
        // showNoMoreComments detaches the listener.
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        moreButton = footerView.findViewById(R.id.rb_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMoreDiscuss();
            }
        });
        enterTime = SystemClock.uptimeMillis();
        // With a trend in hand the page binds at once. With only an id it waits for loadTrend, and
        // with neither it toasts and closes.
        if (trend != null) {
            bindTrendInfo();
            setupDiscussList();
            setupKeyboard();
        } else {
            if (!StringUtils.isEmpty(trendId)) {
                loadTrend();
            } else {
                ToastUtil2.showLong("动态异常");
                finish();
            }
        }
    }

    @Override
    public void initData() {
        // Skipped when the trend is still being fetched, because loadTrend calls loadDiscussList
        // itself after binding.
        if (trend != null) {
            loadDiscussList();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Mirrors the slide-in from initView, so the page leaves downward.
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    //点击外方空闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every ACTION_DOWN outside the chat field the keyboard is hidden. The event is still
        // passed on, so the tapped view also gets its click.
        View v = diskeyboard.getEtChat();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(v, event)) {
                diskeyboard.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the event's x/y with the field's window location. The bounds are strict, so a touch
     * exactly on an edge counts as outside. Returns false for a null or non-EditText view, which
     * leaves the keyboard open.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses screen coordinates and measured sizes with inclusive bounds, so the edges count as
     * inside.
     */
    private boolean isPointInView(View v, int x, int y) {
        if (v == null) return false;
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getMeasuredHeight(),
                right = left + v.getMeasuredWidth();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * videoManager is only set once bindTrendInfo has run, so the null check covers pauses that
     * happen while the trend is still loading.
     */
    private void pauseVideo() {
        if (videoManager != null) {
            videoManager.setMute(false);
            videoManager.pause(videoKey);
        }
    }

    /**
     * Releases through the static call by key, but only if this page created a manager.
     */
    private void releaseVideo() {
        if (videoManager != null) {
            TrendsVideoManager.release(videoKey);
        }
    }

    private void resumeVideo() {
        if (videoManager != null) {
            videoManager.setMute(false);
            videoManager.resume(videoKey);
        }
    }

    /**
     * Resets the cursor and loads the first page. With errno 0 and a non-empty list, it replaces
     * the list, moves the cursor to the last id and adds the footer once 5 or more comments are
     * shown. An empty page shows the error view. Both outcomes update the title and broadcast the
     * server's comment count.
     */
    public void loadDiscussList() {
        recycler_view.showProgress();
        replyCursor = "";
        LiveRoomApi.getInstance().requestTrendDetailByBlogId(trend.trendid, replyCursor, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity commentInfo) {
                // Responses can arrive after the page closes, so the views are left alone then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (commentInfo == null || commentInfo.getErrno() != 0) {
                    recycler_view.showError();
                    return;
                }
                recycler_view.showRecycler();
                try {
                    List<TrendDetailEntity.DataBean> commentEntitys = commentInfo.getData();
                    if (commentEntitys != null && commentEntitys.size() != 0) {
                        if (pageIndex == 0) {
                            discussList.clear();
                        }
                        discussList.addAll(commentEntitys);
                        discussAdapter.notifyDataSetChanged();
                        replyCursor = getLastDiscussId();
                        // A first page of 3 comments gets no footer, so there is no "load more"
                        // button. A page of 5 gets it. getFooterLayout stops a second footer being
                        // added on reload.
                        if (discussAdapter.getFooterLayout() == null && discussList.size() >= 5) {
                            discussAdapter.addFooterView(footerView);//加载更多
                        }
                    } else {
                        recycler_view.showError();
                    }
                    updateDiscussTitle(commentInfo.getDiscussCount());
                    //发布最新评论数
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trend.trendid, "update_discuss", commentInfo.getDiscussCount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                recycler_view.showError();
            }
        });
    }

    /*
     * 获取最后一条评论id
     * */
    public String getLastDiscussId() {
        // Returns "" when nothing is loaded, which is the same value loadDiscussList sends for the
        // first page.
        if (discussList == null || discussList.size() == 0) {
            return "";
        } else {
            TrendDetailEntity.DataBean commentEntity = discussList.get(discussList.size() - 1);
            return commentEntity.getId();
        }
    }

    private void updateDiscussTitle(int count) {
        if (tvDiscusstitle != null) {
            // Shows the server's total count, but hides the title whenever no comments are loaded,
            // even if the count is above zero.
            if (discussList.size() != 0) {
                tvDiscusstitle.setText("全部评论(" + count + ")");
                tvDiscusstitle.setVisibility(View.VISIBLE);
            } else {
                tvDiscusstitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removing the listener makes the footer inert. Nothing shown here puts the listener back.
     */
    private void showNoMoreComments() {
        moreButton.setText("没有更多评论了");
        moreButton.setOnClickListener(null);
    }

    /**
     * Appends the page that follows replyCursor. The size check is on the whole list after
     * appending, so a total below 5 ends paging. An empty page, an errno other than 0 or a failed
     * request also ends paging. getParent guards against attaching the footer twice.
     */
    public void loadMoreDiscuss() {
        LiveRoomApi.getInstance().requestTrendDetailByBlogId(trend.trendid, replyCursor, new HttpCallback2<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity commentInfo) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (commentInfo != null && commentInfo.getErrno() == 0) {
                    List<TrendDetailEntity.DataBean> commentEntitys = commentInfo.getData();
                    if (commentEntitys != null && commentEntitys.size() != 0) {
                        discussList.addAll(commentEntitys);
                        discussAdapter.notifyDataSetChanged();
                        replyCursor = getLastDiscussId();
                        if (discussList.size() >= 5) {
                            if (footerView.getParent() == null) {
                                discussAdapter.addFooterView(footerView);
                            }
                        } else {
                            showNoMoreComments();
                        }
                    } else {
                        showNoMoreComments();
                    }
                    //发布最新评论数
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trend.trendid, "update_discuss", commentInfo.getDiscussCount()));

                } else {
                    showNoMoreComments();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showNoMoreComments();
            }
        });
    }

    /**
     * Must run before any comment load, because the callbacks use discussAdapter. Nested scrolling
     * is off so the outer NestedScrollView does the scrolling and the list measures to its full
     * height.
     */
    private void setupDiscussList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.getRecyclerView().setHasFixedSize(true);
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);
        discussAdapter = new DiscussListAdapter(R.layout.item_trend_detail_discuss, discussList);
        recycler_view.setAdapter(discussAdapter);
        discussAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter positions are used directly as indices into discussList, which holds
                // only the comments. The footer sits after them.
                TrendDetailEntity.DataBean adData = discussList.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        // Both the avatar and the reply button act on the comment's
                        // replyto_userid.
                        IntentNavigator.openOtherUserInfo(NewTrendVideoDetailActivity.this, adData.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        //回复
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = adData.getReplyto_userid();
                        // The reply button opens a private chat with that user rather than
                        // replying in the thread.
                        ChatNavigator.openChat(NewTrendVideoDetailActivity.this, otherUserInfoReqParam, "videotrendlist");
                        break;
                }
            }
        });
    }

    public void followUser(String callid) {
        // Returns silently when the "follow" action is restricted. AppUtils decides what the user
        // sees.
        if (AppUtils.isRestricted(MiChatApplication.getInstance(), "follow")) {
            return;
        }

        new UserApi2().followUser(AccountManager.getInstance().getSummary(), callid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show(result);

                // On success the button is hidden and isfollow becomes "Y" before the follow state
                // is broadcast to other screens.
                setFollowState(true);
                //发布是否关注的状态
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(callid, true));
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Keeps the follow button and trend.isfollow in step. true hides the button and stores "Y",
     * false shows it and stores "N".
     */
    private void setFollowState(boolean state) {
        if (state) {
            //已关注
            arbFollow.setVisibility(View.GONE);
            trend.isfollow = "Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trend.isfollow = "N";
        }
    }

    /**
     * A delete action removes one character. Big-image emoticons are ignored. Text emoticons are
     * inserted at the cursor, and items with empty content are skipped.
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {

            if (isDel) {
                KeyboardHelper.deleteChar(diskeyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                        //该类型表情不插入输入框
                    }
                } else {
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).text;
                    } else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, so the emoticon lands where the cursor is
                    // instead of at the end.
                    int index = diskeyboard.getEtChat().getSelectionStart();
                    Editable editable = diskeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Wires the emoticon pages, makes this activity the function-panel listener, and sets up the
     * two send paths: the send button and the IME send action.
     */
    private void setupKeyboard() {
        KeyboardHelper.initEditText(diskeyboard.getEtChat());

        diskeyboard.setAdapter(KeyboardHelper.createPageSetAdapter(this, emoticonListener));
        diskeyboard.setFuncChangeListener(this);
        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trend == null) {
                    return;
                }
                // sendComment reads the text before it returns, so clearing the field on the next
                // line does not empty the message being sent.
                sendComment();
                diskeyboard.getEtChat().setText("");
                diskeyboard.hideKeyboard();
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
                // The check is >= 100, so the toast first appears when the 100th character is
                // typed and repeats on every edit after that.
                if (s.length() >= maxMessageLength) {
                    ToastUtil2.show("最大消息长度" + maxMessageLength);
                }
            }
        });

        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME send action posts the comment but, unlike the send button, neither
                // clears the field nor hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (trend == null) {
                        return true;
                    }
                    sendComment();
                    return true;
                } else if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the same setup as initView and then loads comments, because initData skipped them. A
     * null model leaves the page unbound with no message, and a failure only toasts.
     */
    private void loadTrend() {
        LiveRoomApi.getInstance().requestTrendsModel(trendId, new HttpCallback2<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel trendsModel) {
                if (trendsModel != null) {
                    trend = trendsModel;
                    bindTrendInfo();
                    setupDiscussList();
                    setupKeyboard();
                    loadDiscussList();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    private void sendComment() {
        // Stops when the "livequickmessage" action is restricted. Empty text only triggers a
        // prompt.
        if (AppUtils.isRestricted(this, "livequickmessage")) {
            return;
        }
        String message = diskeyboard.getEtChat().getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.show("说点什么吧...");
            return;
        }
        LiveRoomApi.getInstance().requestPostBlog(trend.trendid, message, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse resultData) {

                ToastUtil2.show("评论成功");
                // If comments are already shown, it pages on from the cursor so the new comment is
                // appended after the last one. Otherwise it reloads from the first page.
                if (discussAdapter != null && discussAdapter.getData().size() > 0) {
                    loadMoreDiscuss();
                } else {
                    loadDiscussList();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                // Error -8888 goes to AppUtils.handleRestricted instead of a toast.
                if (errno == -8888) {
                    AppUtils.handleRestricted(NewTrendVideoDetailActivity.this);
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    private void bindTrendInfo() {
        // The avatar skips the memory cache and falls back to a default avatar chosen by gender on
        // error.
        Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(trend.gender)).into(cirheadpho);
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openOtherUserInfo(NewTrendVideoDetailActivity.this, trend.userid);
            }
        });
        if (!StringUtils.isEmpty(trend.gender)) {
            ivUsergader.setVisibility(View.VISIBLE);
            // "2" selects the woman icon. Any other non-empty value shows the man icon, and an
            // empty gender hides the icon.
            if (trend.gender.equals("2")) {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_woman);
            } else {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_man);
            }
        } else {
            ivUsergader.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        }
        // isfollow is compared directly, so it must be non-null here. Only exactly "Y" hides the
        // follow button.
        if (trend.isfollow.equals("Y")) {
            //已关注
            arbFollow.setVisibility(View.GONE);
        } else {
            arbFollow.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setDesc(trend.title, tvTitle,
                    trend, TextView.BufferType.NORMAL);
        } else {
            tvTitle.setDesc("", tvTitle,
                    trend, TextView.BufferType.NORMAL);
        }
        // Like count and state are bound only when evaluationok is set. is_up "1" shows the button
        // as checked and disabled so it cannot be liked twice.
        if (!StringUtils.isEmpty(trend.evaluationok)) {
            tvEvaluationok.setText(trend.evaluationok);
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
        }
        if (!StringUtils.isEmpty(trend.comments)) {
            tvDiscussCount.setText(trend.comments);
        }
        //处理视频
        videoManager = TrendsVideoManager.getManager(videoKey);
        videoManager.setMute(false);
        List<TrendsModel.PicturesBean> videoList = trend.pictures == null ? null : trend.pictures;
        // The first picture entry is the video. A null or empty list hides the whole video block.
        TrendsModel.PicturesBean videoDetailInfo = videoList == null || videoList.isEmpty() ? null : videoList.get(0);

        if (videoDetailInfo != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            trendVideoView.setVisibility(View.VISIBLE);
            // Building the params also sets titleOverlay, which the title styling below reads, so
            // this call must stay before that check.
            LinearLayout.LayoutParams linearParams = buildVideoLayoutParams(videoDetailInfo.width, videoDetailInfo.height);
            layoutTrendvideo.setLayoutParams(linearParams);
            // A fresh thumbnail view gets the center-cropped cover URL and is shown until playback
            // starts.
            ImageView under = new ImageView(this);
            under.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(under.getContext()).load(videoDetailInfo.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(under);

            VideoLayoutConfig.setShowType(0);
            trendVideoView.setThumbImageView(under);
            trendVideoView.setLooping(true);
            trendVideoView.setKey(videoKey);
            trendVideoView.setPlayTag(trend.trendid);
            // Sets the video up with caching into the video cache folder and starts it at once.
            // Looping is on, and a tap on the view calls clickStart.
            trendVideoView.setUp(videoDetailInfo.url, true, FileUtil.getDirFile(FileUtil.VIDEO_CACHE_DIR), "");
            trendVideoView.startPlayLogic();
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trendVideoView.clickStart();
                }
            });
        } else {
            layoutTrendvideo.setVisibility(View.GONE);
        }
        // In overlay mode the bar starts fully transparent with white icons and text, and the
        // scroll listener fades it in. In the other mode the bar is opaque with dark icons, and no
        // scroll listener is attached.
        if (titleOverlay) {
            rlTitlebar.getBackground().setAlpha(0);//0~255透明度值
            ivStatusbg.getBackground().setAlpha(0);
            layoutScroll.setOnScrollChangeListener(scrollListener);
            ivTopback.setImageResource(R.drawable.icon_back_white);
            ivMore.setImageResource(R.drawable.nav_icon_more_white);
            tvNickname.setTextColor(Color.WHITE);
            tvUseronliontimeinfo.setTextColor(Color.WHITE);
            tvTrendpublishdistrict.setTextColor(Color.WHITE);

        } else {
            rlTitlebar.getBackground().setAlpha(255);//0~255透明度值
            ivStatusbg.getBackground().setAlpha(255);
            ivTopback.setImageResource(R.drawable.icon_back_black);
            ivMore.setImageResource(R.drawable.dyn_icon_more);
            tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
        }
        if (!StringUtils.isEmpty(trend.onlineDes)) {
            tvUseronliontimeinfo.setText(trend.onlineDes);
            // The 4dp right padding is added only when there is online text, to space it from the
            // district text.
            tvUseronliontimeinfo.setPadding(0, 0, DensityUtil.dp2px(this, 4), 0);
        } else {
            tvUseronliontimeinfo.setText("");
        }
        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
        } else {
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtils.isEmpty(trend.timedes)) {
            tvTrendpublishtime.setText(trend.timedes);
        } else {
            tvTrendpublishtime.setText("");
        }
        if (!StringUtils.isEmpty(trend.address)) {
            // The address gets a middle-dot prefix so it reads as a continuation of the publish
            // time.
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }

    }

    /**
     * The width is always the screen width, and the height follows the video's width/height ratio.
     * Above 1.3 (wide) the height is w/scale; a 1920x1080 video on a 1080px screen gives
     * 1080/1.778 = 607. Below 0.8 (tall) the view fills the screen height if the video is narrower
     * than the screen, otherwise w/scale. On a 1080x2160 screen (0.5), a 720x1280 video (0.5625)
     * gets 1080/0.5625 = 1920. Ratios in between, and zero sizes, give a w by w square.
     */
    private LinearLayout.LayoutParams buildVideoLayoutParams(int videoWidth, int videoHeight) {
        LinearLayout.LayoutParams linearParams = null;
        int screenW = DensityUtil.getScreenWidth(this);
        int screenH = DensityUtil.getScreenHeight(this);
        int w = screenW;
        float screenScale = (float) w / (float) screenH;
        if (videoWidth != 0 && videoHeight != 0) {
            float scale = (float) videoWidth / (float) videoHeight;

            // Wide and square layouts sit below the status and title bars, with topMargin =
            // statusBarHeight + titleBarHeight, and turn the overlay off.
            if (scale > 1.3) { //宽视频：根据宽高比例计算高度
                float videoScale = (float) videoWidth / (float) videoHeight;
                int h = (int) ((float) w / videoScale);
                VideoLayoutConfig.setTagWH(0);
                VideoLayoutConfig.setExpectW(0.0f);
                VideoLayoutConfig.setExpectH(0.0f);
                trendVideoView.setTagWH(0);
                trendVideoView.setExpectH(0);
                trendVideoView.setExpectW(0);
                titleOverlay = false;
                linearParams = new LinearLayout.LayoutParams(w, h);//布局宽度 高度
                linearParams.topMargin = statusBarHeight + titleBarHeight;
            } else if (scale < 0.8) { //竖屏
                int expectH;
                if (scale < screenScale) {
                    expectH = screenH;
                } else {//对比图片宽高
                    expectH = (int) ((float) w / scale);
                }
                VideoLayoutConfig.setTagWH(0);
                VideoLayoutConfig.setExpectW(0.0f);
                VideoLayoutConfig.setExpectH(0.0f);
                trendVideoView.setTagWH(0);
                trendVideoView.setExpectH(0);
                trendVideoView.setExpectW(0);
                // Only the tall case keeps the title bar over the video, with no top margin.
                titleOverlay = true;
                linearParams = new LinearLayout.LayoutParams(w, expectH);//布局宽度 高度
            } else {
                VideoLayoutConfig.setTagWH(0);
                VideoLayoutConfig.setExpectW(0.0f);
                VideoLayoutConfig.setExpectH(0.0f);
                trendVideoView.setTagWH(0);
                trendVideoView.setExpectH(0);
                trendVideoView.setExpectW(0);
                titleOverlay = false;

                int h = w;
                linearParams = new LinearLayout.LayoutParams(w, h);//布局宽度 高度
                linearParams.topMargin = statusBarHeight + titleBarHeight;
            }

        } else {
            VideoLayoutConfig.setTagWH(0);
            VideoLayoutConfig.setExpectW(0.0f);
            VideoLayoutConfig.setExpectH(0.0f);
            trendVideoView.setTagWH(0);
            trendVideoView.setExpectH(0);
            trendVideoView.setExpectW(0);
            titleOverlay = false;

            int h = w;
            linearParams = new LinearLayout.LayoutParams(w, h);//布局宽度 高度
            linearParams.topMargin = statusBarHeight + titleBarHeight;
        }
        return linearParams;
    }

    /**
     * Required by FuncLayout.OnFuncKeyBoardListener. Nothing happens when the function panel
     * closes or opens.
     */
    @Override
    public void onFuncClose() {

    }

    @Override
    public void onFuncPop(int keyboardHeight) {

    }

    public void showAccusationDialog(String userid, String type) {
        // Shows the report dialog for the given user and type through the fragment manager.
        AccusationDialog dialog = new AccusationDialog(userid, "2", type);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Runs on the main thread for events posted here and by other screens. Events for other trend
     * ids are ignored. update_like moves evaluationok by one, so "12" liked becomes "13" with the
     * button locked, and unliked becomes "11" with the button re-enabled. update_discuss stores
     * and shows the new count. Any exception, such as a non-numeric evaluationok in parseInt, is
     * caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendsEvents.TrendsActionEvent event) {
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            String trendId = event.getTrendId();
            if (trend.trendid.equals(trendId)) {
                String action = event.getAction();
                if ("update_like".equals(action)) {
                    int likeCount = Integer.parseInt(trend.evaluationok);
                    if (event.isLiked()) {
                        trend.is_up = "1";
                        trend.evaluationok = (likeCount + 1) + "";
                        tvEvaluationok.setText(trend.evaluationok);
                        sbEvaluationok.setChecked(true);
                        sbEvaluationok.setEnabled(false);
                    } else {
                        trend.is_up = "0";
                        trend.evaluationok = (likeCount - 1) + "";
                        tvEvaluationok.setText(trend.evaluationok);
                        sbEvaluationok.setChecked(false);
                        sbEvaluationok.setEnabled(true);
                    }
                } else if ("update_discuss".equals(action)) {
                    int discussCount = event.getCount();
                    trend.comments = String.valueOf(discussCount);
                    tvDiscussCount.setText(trend.comments);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows likeCount + 1 on success, so a count of 12 shows 13, and animates the button. Only the
     * posted update_like event, handled by TrendsDealEvent here, writes is_up and evaluationok
     * into trend and disables the button. Only likeFlag "Y" changes the UI.
     */
    private void likeTrend(final String trendId, final String likeFlag, final int likeCount) {
        new UserApiClient().updateTrendCmd(trendId, likeFlag, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                int count = likeCount + 1;
                if (likeFlag.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    sbEvaluationok.setChecked(true, true);
                    //发布更新like
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Attached only in overlay mode. Scrolling up past titleBarHeight makes the bar opaque with
     * dark icons. Scrolling up within it keeps the bar fully transparent. Scrolling down within it
     * fades the bar by distance and restores white icons. Scrolling down while still past it keeps
     * the bar opaque. Equal old and new positions change nothing.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            //oldScrollY和scrollY相等（停止滑动）或过度滑动，什么也不做
            int titleBar_Height = titleBarHeight;//titleBar的高度
            float alphaHeight = (float) titleBar_Height;  //截取到标题高度可以变色
            Logger.debug("oldScrollY= " + oldScrollY);
            Logger.debug("scrollY= " + scrollY);
            Logger.debug("titleBar_Height= " + titleBar_Height);
            if (oldScrollY < scrollY) { //向上滑动
                if (scrollY > alphaHeight) {//如果滚动的Y值大于titlebar的高度
                    updateTitleAlpha(scrollY, alphaHeight);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                } else {
                    // With both arguments 0 the division gives NaN, and the int cast turns that
                    // into alpha 0, so the bar is fully transparent.
                    updateTitleAlpha(0, 0);
                }
            } else {
                if (oldScrollY > scrollY) { //向下滑动
                    if (scrollY <= alphaHeight) {//如果滚动的Y值小于alphaHeight
                        // With a 150px title bar, scrollY 75 gives alpha (75/150)*255 = 127.
                        updateTitleAlpha(scrollY, alphaHeight);
                        ivTopback.setImageResource(R.drawable.icon_back_white);
                        ivMore.setImageResource(R.drawable.nav_icon_more_white);
                        tvNickname.setTextColor(Color.WHITE);
                        tvUseronliontimeinfo.setTextColor(Color.WHITE);
                        tvTrendpublishdistrict.setTextColor(Color.WHITE);

                    } else {
                        if (scrollY > alphaHeight) {
                            // 1/1 gives alpha 255, so the bar stays fully opaque.
                            updateTitleAlpha(1, 1);
                            ivTopback.setImageResource(R.drawable.icon_back_black);
                            ivMore.setImageResource(R.drawable.dyn_icon_more);
                            tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                            tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                            tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                        }
                    }
                }
            }
        }
    };

    /**
     * The ratio is float division times 255, capped at 255 so positions past the title height stay
     * fully opaque. Both the title bar and the status-bar background get the same alpha.
     */
    private void updateTitleAlpha(int scrollY, float alphaHeight) {
        int alpha = (int) ((Math.abs(scrollY) / Math.abs(alphaHeight)) * 255);
        Logger.debug("alpha= " + alpha);
        alpha = alpha > 255 ? 255 : alpha;
        rlTitlebar.getBackground().setAlpha(alpha);//0~255透明度值
        ivStatusbg.getBackground().setAlpha(alpha);
    }

    /**
     * Every branch that reads trend returns early while it is null. The like branch also stops
     * when is_up is "1", and it needs evaluationok to be numeric for Integer.valueOf.
     */
    @OnClick({R.id.iv_topback, R.id.tv_evaluationok, R.id.sb_evaluationok, R.id.layout_evaluationok,
            R.id.layout_discuss, R.id.tv_discuss_count, R.id.iv_discussic, R.id.layout_sayhellow, R.id.tv_sayhellow, R.id.iv_sayhellow, R.id.rl_moreactiion, R.id.main_content, R.id.arb_follow,
            R.id.cirheadpho, R.id.layout_info})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.main_content:
                // A tap on the root content hides the keyboard.
                diskeyboard.hideKeyboard();
                break;
            case R.id.layout_sayhellow:
            case R.id.iv_sayhellow:
            case R.id.tv_sayhellow:
                if (trend == null) {
                    return;
                }
                SayHellowDialog dialog = new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5", trend.gender);
                dialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.layout_discuss:
            case R.id.iv_discussic:
            case R.id.tv_discuss_count:
                // Tapping the comment icon, count or area opens or closes the comment keyboard.
                diskeyboard.toggleKeyboard(this);

                break;
            case R.id.sb_evaluationok:
            case R.id.tv_evaluationok:
            case R.id.layout_evaluationok:
                if (trend == null || "1".equals(trend.is_up)) {
                    return;
                }
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                break;
            case R.id.arb_follow:
                if (trend == null) {
                    return;
                }
                followUser(trend.userid);
                break;
            case R.id.cirheadpho:
                if (trend == null) {
                    return;
                }
                // A non-empty go_to_live link is routed as a scheme URI. Otherwise the author's
                // profile opens.
                if (!StringUtils.isEmpty(trend.go_to_live)) {
                    SchemeRouter.handleUri(trend.go_to_live, this);
                } else {
                    IntentNavigator.openOtherUserInfo(NewTrendVideoDetailActivity.this, trend.userid);
                }
                break;
            case R.id.layout_info:
                if (trend == null) {
                    return;
                }
                IntentNavigator.openOtherUserInfo(NewTrendVideoDetailActivity.this, trend.userid);
                break;
            case R.id.rl_moreactiion:
                if (trend == null) {
                    return;
                }
                TrendShareNewBottomDialog trendShareBottomDialog = new TrendShareNewBottomDialog(NewTrendVideoDetailActivity.this, trend);
                // The source tag matches the one added to AccountManager in initView.
                trendShareBottomDialog.setSourceTag("trendsVideoDetail");
                trendShareBottomDialog.show(getSupportFragmentManager());
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for TrendsDealEvent to receive events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stay time is reported in whole seconds, so 95,400 ms becomes 95. It is only reported
        // when a trend was bound.
        long useTime = SystemClock.uptimeMillis() - enterTime;
        if (trend != null) {
            AppUtils.reportStayTime(trend.userid, 1, useTime / 1000, "video");
        }
        // Pairs with the add call in initView.
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
        releaseVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止滚动，隐藏键盘
        pauseVideo();
        diskeyboard.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

}
