/*
 * Shows the trends posted under one topic, whose id comes from the launching intent and is set as
 * the request's theme_id, above a header with the topic's name, description and a blurred cover
 * image. initView builds the adapter, header, item decoration and scroll listener; initData then
 * calls onRefresh, which loads page 0 into trendsList and the adapter, and scrolling near the end
 * calls onLoadMore for the following page. EventBus events, chat send results and like responses
 * change fields on the shared TrendsModel objects and then request partial rebinds with a string
 * payload, which the adapter's payload-aware onBindViewHolder dispatches on. The same scroll
 * listener also pauses off-screen video, fades the top bar and go-top button with the scroll
 * offset, and slides the join button in and out. EventBus registration happens in onCreate and the
 * send-result registration in initView; both are undone in onDestroy.
 */
package com.mm.michat.personal.ui.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.home.ui.widget.UserHellowView;
import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.VideoChatEvent;
import androidx.annotation.RequiresApi;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import bolts.Continuation;
import unnamed.RefreshStateEvent;
import unnamed.TrendUnlockEvent;
import unnamed.BlurTransformation;
import bolts.Task;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.MessageSendResultListener;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.VideoAutoPlayHelper;
import unnamed.UserApi;
import unnamed.ChatSender;
import unnamed.UserApi2;
import unnamed.StatusBarHelper;
import unnamed.MessageSendResultRegistry;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.TrendsPhotoHolder;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.TrendVideoViewHolder;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.TrendsActionListener;
import unnamed.TrendsVideoManager;

/**
 * 话题列表
 */
public class TopicTrendListActivity extends MichatBaseActivity implements
        RecyclerAdapter.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerAdapter.OnMoreListener, UserHellowView.HellowListener, MessageSendResultListener {

    /**
     * Back icon over the header; onRefresh switches it to the black back drawable when the first
     * page comes back empty.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * Second copy of the topic title, filled by fillTopicHeader together with the header's own
     * title view.
     */
    @BindView(R.id.tv_topic_name_has_bg)
    public TextView tv_topic_name_has_bg;
    /**
     * List wrapper that supplies the progress, empty and error states and the pull-to-refresh
     * hook, and exposes the inner RecyclerView through getRecyclerView.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Top bar whose alpha follows the vertical scroll offset, going from 0 at the top to 1 at 200
     * px.
     */
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    /**
     * Spacer sized to the status bar height in initView; its alpha is kept equal to the top bar's.
     */
    @BindView(R.id.view_temp)
    public View view_temp;
    /**
     * Back area padded down by the status bar height; a click on it finishes the activity.
     */
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;

    public Unbinder unbinder;
    /**
     * Used as the request type on refresh, as the key into TrendsVideoManager for pause, resume
     * and release, and as an argument to every created view holder.
     */
    private String type = "recomm";

    /**
     * Holds the header plus the trend rows; adapter positions are data indexes shifted by
     * getHeaderCount().
     */
    private RecyclerAdapter<TrendsModel> adapter;
    /**
     * Starts empty, is replaced by the server list on refresh and appended to on load-more; the
     * event handlers search it for trends to update.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * Carries theme_id from the intent and the page number: onRefresh sets pagenum to 0 and
     * onLoadMore increments it.
     */
    private UserTrendsReqParam reqParam = new UserTrendsReqParam();
    private UserApi trendsRequester = new UserApi();

    /**
     * Fades in with the scroll offset; a click jumps the list back to position 0.
     */
    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    /**
     * Join button moved by showAnimator and hideAnimator; its click shows errorMsg, the tipMsg
     * dialog or the add-trend screen, in that order of priority.
     */
    @BindView(R.id.ll_join)
    public LinearLayout ll_join;

    /**
     * Scroll totals compared against eight first-row heights in onScrolled; once either passes the
     * limit it is reset to 0.
     */
    private int pushUpDistance = 0;
    private int downScrollDistance = 0;
    /**
     * Set to the current time at the start of each refresh and load-more request.
     */
    public long lastRequestTime = System.currentTimeMillis();
    /**
     * Autoplay helper that receives scroll events and picks the visible video view by id to play.
     */
    public VideoAutoPlayHelper trendVideoHelper;
    /**
     * Stays true until initData runs; the empty-state branch at the end of initView only runs once
     * it is false.
     */
    private boolean firstLoad = true;
    public View emptyView;
    public TextView tvEmpty;
    public ImageView ivEmpty;

    public View errorView;
    public RoundButton rbReloading;
    /**
     * Video manager obtained for this page's type key and muted as soon as it is created.
     */
    public TrendsVideoManager videoController;
    public String pageTag = "";
    /**
     * Header views; onBindView of the header binder assigns them and fillTopicHeader writes to
     * them.
     */
    public TextView tvTopicName;

    public TextView tvTopicDesc;
    public ImageView ivBg;
    /**
     * Topic fields read from the intent; when no image came in, onRefresh fills all three from the
     * server's theme_info.
     */
    private String topicImg;
    private String topicName;
    private String topicDesc;
    private String topicId;
    public ImageView ivTopicImg;
    public LinearLayout llTopicImg;

    /**
     * Callback handed to every photo and video holder, so these actions run for every row.
     */
    public TrendsActionListener trendItemListener = new TrendsActionListener() {

        @Override
        public void onUserClick(TrendsModel trendModel) {
            // Checked in order: a non-empty go_to_live link is routed as a URI, an isshow of "4"
            // posts a VideoChatEvent and opens the video chat URI, and only otherwise is the
            // author's profile opened.
            if (!TextUtils.isEmpty(trendModel.go_to_live)) {
                SchemeRouter.handleUri(trendModel.go_to_live, TopicTrendListActivity.this);
                return;
            } else if (TextUtils.equals(trendModel.isshow, "4")) {
                EventBus.getDefault().post(new VideoChatEvent(trendModel.userid));
                SchemeRouter.handleUri("in://video_chat", TopicTrendListActivity.this);
                return;
            } else {
                final OtherUserInfoReqParam otherUserParam = new OtherUserInfoReqParam();
                otherUserParam.userid = trendModel.userid;
                // The profile request's head photo is taken from the trend's small head photo.
                otherUserParam.midleheadpho = trendModel.smallheadpho;
                IntentNavigator.openUserInfoByParam("", TopicTrendListActivity.this, otherUserParam);
            }
        }

        @Override
        public void onShareClick(TrendsModel trendModel) {
            TrendShareNewBottomDialog trendShareBottomDialog = new TrendShareNewBottomDialog(TopicTrendListActivity.this, trendModel);
            trendShareBottomDialog.setSourceTag("trends");
            trendShareBottomDialog.show(getSupportFragmentManager());
        }

        @Override
        public void onMediaClick(TrendsModel trendModel, boolean isVideo, boolean isPrivate, int Position) {
            // Video trends play the first picture's url with converurl; other trends open the
            // photo preview at the tapped index with the private flag.
            if (isVideo) {
                ActivityLauncher.openVideoPlayer(TopicTrendListActivity.this, trendModel.pictures.get(0).url, trendModel.pictures.get(0).converurl);
            } else {
                ActivityLauncher.openTrendsPhotoPreview(TopicTrendListActivity.this, trendModel.userid, trendModel.pictures, Position, isPrivate);
            }
        }

        @Override
        public void onCommentClick(TrendsModel trendModel) {
        }

        @Override
        public void onContentClick(TrendsModel trendModel, int position) {
            //去-动态详情
            IntentNavigator.openTrendDetail(TopicTrendListActivity.this, trendModel, "", position);
        }

        @Override
        public void onLikeClick(final TrendsModel trendModel) {
            // Sends a "Y" like command for this trend; the response changes the count locally,
            // without reloading the list.
            UserApiClient userApiClient = new UserApiClient();
            userApiClient.updateTrendCmd(trendModel.trendid, "Y", new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    Task.callInBackground(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            // Runs off the main thread through Task.callInBackground; it only changes model
                            // fields, and the UI notification happens in the continuation below on
                            // the UI thread executor.
                            if (adapter != null) {
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    TrendsModel trendsItem = adapter.getItem(i);
                                    // Only the first row with the same trendid is changed: for
                                    // example an evaluationok of "12" becomes "13", is_up becomes
                                    // "1", and its data index is returned.
                                    if (TextUtils.equals(trendModel.trendid, trendsItem.trendid)) {
                                        //0-未赞 1已赞
                                        trendsItem.evaluationok = String.valueOf(Integer.parseInt(trendsItem.evaluationok) + 1);
                                        trendsItem.is_up = "1";
                                        return i;
                                    }
                                }
                            }
                            return -1;
                        }
                    }).continueWith(new Continuation<Integer, Object>() {
                        @Override
                        public Object then(Task<Integer> task) throws Exception {
                            // Runs on the UI thread; the header count is added to turn a data
                            // index into an adapter position, so index 2 with one header becomes
                            // position 3.
                            int position = task.getResult();
                            position += adapter.getHeaderCount();
                            // Only positions below getCount() - 1 are notified, matching the bound
                            // used by the other notifiers in this activity.
                            if (position >= 0 && position < adapter.getCount() - 1) {
                                // The "CURRDIANZAN" payload makes onBindViewHolder rewrite only
                                // the like-count text instead of rebinding the whole row.
                                adapter.notifyItemChanged(position, "CURRDIANZAN");
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    // The server message is shown as is on failure, and no local state changes.
                    ToastUtil2.show(msg);
                }
            });
        }

        @Override
        public void onCommentCountClick(TrendsModel trendModel, int position) {
            //去-动态详情
            IntentNavigator.openTrendDetail(TopicTrendListActivity.this, trendModel, "", position);
        }

        @Override
        public void onAvatarClick(TrendsModel trendModel) {
            // Same first two branches as onUserClick, but with no profile fallback, so a plain
            // trend's avatar tap does nothing here.
            if (!TextUtils.isEmpty(trendModel.go_to_live)) {
                SchemeRouter.handleUri(trendModel.go_to_live, TopicTrendListActivity.this);
                return;
            }
            if (TextUtils.equals(trendModel.isshow, "4")) {
                EventBus.getDefault().post(new VideoChatEvent(trendModel.userid));
                SchemeRouter.handleUri("in://video_chat", TopicTrendListActivity.this);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_trend_list;
    }

    @Override
    public boolean hasTitleBar() {
        // No base title bar; the layout's own rl_top acts as the title bar and fades with
        // scrolling.
        return false;
    }

    @Override
    public void initView() {
        // Registers for chat send results, which arrive in onSendResult; onDestroy unregisters.
        MessageSendResultRegistry.getInstance().register(this);
        // Transparent immersive status bar so the header image can reach the top edge.
        setImmersive(getResources().getColor(R.color.transparent0), false);
        Intent intent = getIntent();
        // Intent extras give the topic id, name, description and image; the id goes into reqParam
        // so every page request is filtered by this topic.
        if (intent != null) {
            topicId = intent.getStringExtra("topic_id");
            topicName = intent.getStringExtra("topic_name");
            topicDesc = intent.getStringExtra("topic_desc");
            topicImg = intent.getStringExtra("topic_img");
            reqParam.theme_id = topicId;
        }

        // One status-bar height is used as the back area's top padding, the spacer's height and
        // part of the header padding.
        int statusbarHeight = DensityUtil.getStatusBarHeight();


        ll_back.setPadding(0, statusbarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = view_temp.getLayoutParams();
        layoutParams.height = statusbarHeight;
        view_temp.setLayoutParams(layoutParams);


        // Autoplay bounds: the video view height is 150 dp and the hide height is the screen
        // height minus 180 dp, so at density 3 on a 2400 px screen hideHeight is 2400 - 540 = 1860
        // px.
        int videoHeight = DensityUtil.dp2px(this, 150);
        int hideHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dp2px(this, 180);
        trendVideoHelper = new VideoAutoPlayHelper(R.id.trendvideo_view, videoHeight, hideHeight);
        // The manager is shared per type key, so the pause, resume and release calls below must
        // use the same type.
        videoController = TrendsVideoManager.getManager(type);
        videoController.setMute(true);

        (adapter = new RecyclerAdapter<TrendsModel>(this) {
            @Override
            public int getViewType(int position) {
                // The model decides its row type; createItemViewHolder maps it to a photo or video
                // holder.
                return getItem(position).getItemType();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, final int position, List<Object> payloads) {
                // An empty payload list means a full bind; otherwise only the first payload string
                // is acted on and just the matching views change.
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position);
                } else {
                    TrendsModel trendModel = null;

                    // Maps the adapter position back to a data index; with one header, position 3
                    // gives realPosition 2, which is used only while it is below size - 1.
                    int startPosition = adapter.getHeaderCount();

                    int endPosition = adapter.getAllData().size() - 1;
                    int realPosition = position - startPosition;
                    //realPosition --- [0,size-1)
                    if (realPosition >= 0 && realPosition < endPosition) {
                        trendModel = adapter.getAllData().get(realPosition);
                    }
                    if (trendModel != null) {
                        // Payload strings come from notifyItemChanged calls in this activity: MSG,
                        // FOLLOW, CURRDIANZAN or DIANZAN.
                        String type = (String) payloads.get(0);

                        // "MSG" reapplies the hello view state, including isClicked, picking the
                        // photo or video holder from isvideo "0" or "1"; a holder of the other
                        // class is left untouched.
                        if (TextUtils.equals(type, "MSG")) {
                            if (trendModel.isvideo.equals("0")) {
                                if (holder instanceof TrendsPhotoHolder) {
                                    ((TrendsPhotoHolder) holder).hellowView.setHellowInfo("trendlist", realPosition, trendModel.hellowStyle, trendModel.hellowMode, trendModel.isClicked, trendModel.userid, trendModel.nickname, trendModel.smallheadpho, trendModel.gender, trendModel.hellowTxtmsg, trendModel.beforeStr, trendModel.afterStr);
                                }

                            } else if (trendModel.isvideo.equals("1")) {
                                if (holder instanceof TrendVideoViewHolder) {
                                    ((TrendVideoViewHolder) holder).hellowView.setHellowInfo("trendlist", realPosition, trendModel.hellowStyle, trendModel.hellowMode, trendModel.isClicked, trendModel.userid, trendModel.nickname, trendModel.smallheadpho, trendModel.gender, trendModel.hellowTxtmsg, trendModel.beforeStr, trendModel.afterStr);
                                }
                            }
                        } else if (TextUtils.equals(type, "FOLLOW")) {
                            // "FOLLOW" only refreshes rows whose hellowMode is 4; other modes keep
                            // their current hello view.
                            if (trendModel.hellowMode == 4) {
                                if (trendModel.isvideo.equals("0")) {
                                    if (holder instanceof TrendsPhotoHolder) {
                                        ((TrendsPhotoHolder) holder).hellowView.setHellowInfo("trendlist", realPosition, trendModel.hellowStyle, trendModel.hellowMode, trendModel.isClicked, trendModel.userid, trendModel.nickname, trendModel.smallheadpho, trendModel.gender, trendModel.hellowTxtmsg, trendModel.beforeStr, trendModel.afterStr);
                                    }
                                } else if (trendModel.isvideo.equals("1")) {
                                    if (holder instanceof TrendVideoViewHolder) {
                                        ((TrendVideoViewHolder) holder).hellowView.setHellowInfo("trendlist", realPosition, trendModel.hellowStyle, trendModel.hellowMode, trendModel.isClicked, trendModel.userid, trendModel.nickname, trendModel.smallheadpho, trendModel.gender, trendModel.hellowTxtmsg, trendModel.beforeStr, trendModel.afterStr);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(type, "CURRDIANZAN")) {
                            // "CURRDIANZAN" shows the like count, or the fixed label when the
                            // count is exactly "0".
                            if (trendModel.isvideo.equals("0")) {
                                if (!TextUtils.equals(trendModel.evaluationok, "0")) {
                                    ((TrendsPhotoHolder) holder).evaluationText.setText(trendModel.evaluationok);
                                } else {
                                    ((TrendsPhotoHolder) holder).evaluationText.setText("点赞");
                                }
                            } else if (trendModel.isvideo.equals("1")) {
                                if (!TextUtils.equals(trendModel.evaluationok, "0")) {
                                    ((TrendVideoViewHolder) holder).evaluationText.setText(trendModel.evaluationok);
                                } else {
                                    ((TrendVideoViewHolder) holder).evaluationText.setText("点赞");
                                }
                            }
                        } else if (TextUtils.equals(type, "DIANZAN")) {
                            // "DIANZAN" refreshes the like count, the comment count and the like
                            // animation frame, each count falling back to its fixed label when it
                            // is "0".
                            if (trendModel.isvideo.equals("0")) {
                                if (holder instanceof TrendsPhotoHolder) {
                                    if (!TextUtils.equals(trendModel.evaluationok, "0")) {
                                        ((TrendsPhotoHolder) holder).evaluationText.setText(trendModel.evaluationok);
                                    } else {
                                        ((TrendsPhotoHolder) holder).evaluationText.setText("点赞");
                                    }

                                    if (!TextUtils.equals(trendModel.comments, "0")) {
                                        ((TrendsPhotoHolder) holder).discussCountText.setText(trendModel.comments);
                                    } else {
                                        ((TrendsPhotoHolder) holder).discussCountText.setText("评论");
                                    }
                                    // The animation rests on frame 0 unless is_up is exactly "1",
                                    // in which case it jumps to frame 17.
                                    if (StringUtils.isEmpty(trendModel.is_up) || !"1".equals(trendModel.is_up)) {
                                        ((TrendsPhotoHolder) holder).evaluationAnimation.setFrame(0);
                                    } else {
                                        ((TrendsPhotoHolder) holder).evaluationAnimation.setFrame(17);
                                    }
                                }
                            } else if (trendModel.isvideo.equals("1")) {
                                if (holder instanceof TrendVideoViewHolder) {
                                    if (!TextUtils.equals(trendModel.evaluationok, "0")) {
                                        ((TrendVideoViewHolder) holder).evaluationText.setText(trendModel.evaluationok);
                                    } else {
                                        ((TrendVideoViewHolder) holder).evaluationText.setText("点赞");
                                    }
                                    if (!TextUtils.equals(trendModel.comments, "0")) {
                                        ((TrendVideoViewHolder) holder).discussCountText.setText(trendModel.comments);
                                    } else {
                                        ((TrendVideoViewHolder) holder).discussCountText.setText("评论");
                                    }
                                    if (StringUtils.isEmpty(trendModel.is_up) || !"1".equals(trendModel.is_up)) {
                                        ((TrendVideoViewHolder) holder).evaluationAnimation.setFrame(0);
                                    } else {
                                        ((TrendVideoViewHolder) holder).evaluationAnimation.setFrame(17);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Row type 3 gives a photo holder and 4 a video holder; any other type falls back
                // to a photo holder.
                if (viewType == 3) {
                    TrendsPhotoHolder trendPhotoViewHolder = new TrendsPhotoHolder(parent, trendItemListener, TopicTrendListActivity.this, type);
                    // Each holder gets the topic id, so actions taken from a row know which topic
                    // it belongs to.
                    trendPhotoViewHolder.setThemeId(topicId);
                    return trendPhotoViewHolder;
                } else if (viewType == 4) {
                    TrendVideoViewHolder trendVideoViewHolder = new TrendVideoViewHolder(parent, trendItemListener, TopicTrendListActivity.this, type);
                    trendVideoViewHolder.setThemeId(topicId);
                    return trendVideoViewHolder;
                }
                TrendsPhotoHolder trendPhotoViewHolder = new TrendsPhotoHolder(parent, trendItemListener, TopicTrendListActivity.this, type);
                trendPhotoViewHolder.setThemeId(topicId);
                return trendPhotoViewHolder;
            }
        }).setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // ClickThrottle.isFastClick(position) returning true suppresses a repeated tap so the
                // detail page is not opened twice.
                if (!ClickThrottle.isFastClick(position)) {
                    // Opens the detail for the model at this index in trendsList, passing its
                    // trendid and the index.
                    IntentNavigator.openTrendDetail(TopicTrendListActivity.this, trendsList.get(position), trendsList.get(position).trendid, position);
                }
            }
        });
        // Registers the load-more footer layout with this activity as its load-more listener.
        adapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) this);
        // The error footer resumes loading both when it appears and when it is tapped.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The casts to LinearLayoutManager in onScrolled depend on the manager set here.
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Draws nothing of its own; the decoration only supplies offsets.
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row except adapter position 0, the header, gets a 4 dp inset on left and
                // right, so the header stays full width.
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.set(DensityUtil.dp2px(TopicTrendListActivity.this, 4), 0, DensityUtil.dp2px(TopicTrendListActivity.this, 4), 0);
                }
            }

        });

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll state changes go straight to the autoplay helper, which acts when
                // scrolling settles.
                trendVideoHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so all the work below is repeated for each dy.
                super.onScrolled(recyclerView, dx, dy);
                // The last and first visible positions of the LinearLayoutManager and the item
                // count are used for autoplay, paging and the bar logic below.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The last argument is the visible span, e.g. first 2 and last 5 give 3.
                trendVideoHelper.onScrolled(recyclerView, findFirstVisibleItemPosition, lastVisibleItem, lastVisibleItem - findFirstVisibleItemPosition);

                //当移动差 判断播放状态
                if (videoController != null) {
                    // A negative play position is skipped; otherwise the video pauses once it is
                    // more than one row outside the visible range, e.g. with rows 4 to 7 visible a
                    // video at 2 pauses but one at 3 keeps playing.
                    int playingPos = videoController.getPlayPosition();
                    if (playingPos >= 0 && (playingPos < findFirstVisibleItemPosition - 1 || playingPos > lastVisibleItem + 1)) {
                        //move new vide view ,pause current play video
                        pauseVideo();
                    }
                }

                // 加载更多
                if (lastVisibleItem >= totalItemCount - 3 && dy > 0) {
                    // Reached when scrolling down with the last visible row within three of the
                    // item count, e.g. row 17 of 20; isLoadingMore blocks a second request until a
                    // load-more callback clears it.
                    if (isLoadingMore) {
                        Logger.error("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }

                // Nothing below runs while the adapter has no rows.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                //设置 bottombar 显示隐藏
                if (findFirstVisibleItemPosition - lastFirstPos > 0) {//手势向上滑动
                    // Moving forward hides the join button once the first visible row is more than
                    // 3 past lastFirstPos, e.g. from 0 to 4; while hidden, lastFirstPos follows
                    // forward so one row back shows it again.
                    if (Math.abs(findFirstVisibleItemPosition - lastFirstPos) > 3) {//触发隐藏条件
                        setBottomBarVisible(false);
                        lastFirstPos = findFirstVisibleItemPosition;
                    }
                    if (!barVisible) {
                        lastFirstPos = findFirstVisibleItemPosition;
                    }
                } else {
                    //手势向下滑动
                    if (Math.abs(findFirstVisibleItemPosition - lastFirstPos) >= 1) {//触发显示条件
                        // Any step back of at least one row shows the join button and records the
                        // new position.
                        setBottomBarVisible(true);
                        lastFirstPos = findFirstVisibleItemPosition;
                    }
                }


                // Limit is eight times the height of the first attached child, e.g. 300 px gives
                // 2400 px; with no child it stays 0, so any movement resets the totals.
                int limitDistance = 0;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    View firstItemView = recyclerView.getLayoutManager().getChildAt(0);
                    int firstItemHeight = firstItemView.getHeight();
                    limitDistance = firstItemHeight * 8;
                }

                // Positive dy adds to downScrollDistance; zero and negative dy add to
                // pushUpDistance.
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    pushUpDistance += Math.abs(dy);
                }
                // Passing the limit only resets the total and logs; nothing else is cleared here.
                if (downScrollDistance > limitDistance) {
                    downScrollDistance = 0;
                    Logger.error("下拉清缓存");
                }
                if (pushUpDistance > limitDistance) {
                    pushUpDistance = 0;
                    Logger.error("上滑清缓存");
                }
                // The offset is first divided by 20 as an integer and then by 200, capped at 1, so
                // 2000 px gives 0.5 and full opacity needs 4000 px.
                float alpha = 1 < ((recyclerView.computeVerticalScrollOffset() / 20) / 200.0f) ? 1 : (recyclerView.computeVerticalScrollOffset() / 20) / 200.0f;
                iv_go_top.setAlpha(alpha);

                // Title alpha is offset / 200, capped at 1, so 100 px of scroll gives 0.5.
                float titleAlpha = recyclerView.computeVerticalScrollOffset() / 200.0f < 1.0f ? recyclerView.computeVerticalScrollOffset() / 200.0f : 1.0f;
                rl_top.setAlpha(titleAlpha);
                view_temp.setAlpha(titleAlpha);
                try {
                    // Status bar icons switch only at exactly 0 or 1 alpha, so the light-mode call
                    // is not repeated for values in between; any exception from it is ignored.
                    if (titleAlpha == 0) {
                        StatusBarHelper.setStatusBarLightMode(TopicTrendListActivity.this, false);
                    } else if (titleAlpha == 1) {
                        StatusBarHelper.setStatusBarLightMode(TopicTrendListActivity.this, true);

                    }
                } catch (Exception e) {
                }

            }
        });


        // Local copy captured by the header binder for its padding.
        int finalStatusbarHeight = statusbarHeight;
        RecyclerAdapter.HeaderBinder headerBinder=new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // If inflation throws, the parent itself is returned as the header view.
                View view=parent;
                try {
                   // Inflated with no root, so the header gets its layout params from the list
                   // when it is attached.
                   view= LayoutInflater.from(TopicTrendListActivity.this).inflate(R.layout.header_topic_bg,null);
                }catch (Exception e){

                }
                return view;
            }

            @Override
            public void onBindView(View headerview) {
                // fillTopicHeader writes to these fields, so the topic text and images appear only
                // once this bind has run.
                tvTopicName = headerview.findViewById(R.id.tv_topic_name);
                tvTopicDesc = headerview.findViewById(R.id.tv_topic_desc);
                ivBg = headerview.findViewById(R.id.iv_bg);
                ivTopicImg = headerview.findViewById(R.id.iv_topic_img);
                llTopicImg = headerview.findViewById(R.id.ll_topic_img);

                // Pushes the topic image block below the status bar plus 20 dp, because the list
                // is drawn under the transparent status bar.
                llTopicImg.setPadding(0, finalStatusbarHeight + DensityUtil.dp2px(TopicTrendListActivity.this, 20), 0, 0);
                fillTopicHeader();
            }
        };

        // The header goes in before the rows, which is why data indexes are shifted by
        // getHeaderCount() throughout.
        adapter.addHeader(headerBinder);
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();
        // The list starts in its progress state until the first response switches it to the list,
        // empty or error view.
        recyclerView.setAdapterWithProgress(adapter);

        // Pull-to-refresh calls onRefresh, which reloads from page 0.
        recyclerView.setRefreshListener(this);


        // 空状态、无法连接
        if (trendsList != null && trendsList.size() <= 0 && !firstLoad) {
            // Only runs when firstLoad is already false and the list is empty; at a first start
            // firstLoad is still true, so the progress view stays up.
            setupEmptyView();
            recyclerView.showEmpty();
        }

        // Needs ll_join bound, since both animators target it.
        initJoinAnimation();

    }

    /**
     * Fills the header and title from the topic fields; the blurred cover is loaded with high
     * priority, no memory cache and full disk caching, and any failure is ignored.
     */
    private void fillTopicHeader() {
        try {
            tvTopicName.setText(topicName);
            tv_topic_name_has_bg.setText(topicName);
            tvTopicDesc.setText(topicDesc);
            LiveRoomUtils.loadDefaultImage(topicImg, ivTopicImg);

            Glide.with(this)
                    .load(topicImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transform(new BlurTransformation(40, 4))
                    .into(ivBg);

        } catch (Exception e) {

        }

    }

    /**
     * Current state of the join button; it starts visible and changes only when an animator
     * actually starts.
     */
    private boolean barVisible = true;

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private PropertyValuesHolder showHolder;
    private PropertyValuesHolder hideHolder;

    /**
     * Starts an animator only on a real state change and only if it exists; if it is still null
     * the flag stays unchanged, so the next call tries again.
     */
    private void setBottomBarVisible(boolean isVisible) {
        if (isVisible) {
            if (barVisible) {

            } else {
                if (showAnimator != null) {
                    showAnimator.start();
                    barVisible = true;
                }
            }
        } else {
            if (barVisible) {
                if (hideAnimator != null) {
                    hideAnimator.start();
                    barVisible = false;
                }
            } else {

            }
        }
    }

    private void initJoinAnimation() {

        // One step is 20 dp; showing moves translationY from 5 steps down to 0 in equal fifths
        // over 200 ms, e.g. at density 3 from 300 px to 0, and hiding runs the same path in
        // reverse.
        int num = DensityUtil.dp2px(this, 20);
        showHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, num * 5),
                Keyframe.ofFloat(0.2f, num * 4),
                Keyframe.ofFloat(0.4f, num * 3),
                Keyframe.ofFloat(0.6f, num * 2),
                Keyframe.ofFloat(0.8f, num),
                Keyframe.ofFloat(1f, 0));

        hideHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.2f, num),
                Keyframe.ofFloat(0.4f, num * 2),
                Keyframe.ofFloat(0.6f, num * 3),
                Keyframe.ofFloat(0.8f, num * 4),
                Keyframe.ofFloat(1f, num * 5));
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_join, showHolder);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.setDuration(200);

        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_join, hideHolder);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setDuration(200);
    }

    /**
     * First visible row recorded at the last show, hide or hidden-forward step; compared against
     * it to decide the bar's state.
     */
    private int lastFirstPos = 0;

    /**
     * Set when the scroll listener starts a load-more request and cleared in both of its
     * callbacks.
     */
    private boolean isLoadingMore;

    /**
     * Looks up the error view's reload button and makes it call onRefresh.
     */
    private void setupErrorView() {
        errorView = recyclerView.getErrorView();
        rbReloading = errorView.findViewById(R.id.rb_reloading);
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    /**
     * Sets the empty view's icon and hint text each time the empty state is shown.
     */
    private void setupEmptyView() {
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("赶快发布一个话题，吸引更多人关注~");
    }

    @Override
    public void initData() {
        // Cleared before the first request, so later empty results can show the empty view.
        firstLoad = false;
        onRefresh();
    }

    /**
     * A refresh resets pagenum to 0 before the request; onLoadMore() increments it, so page numbers begin
     * at 1 after the first page.
     */
    @Override
    public void onRefresh() {
        lastRequestTime = System.currentTimeMillis();
        reqParam.pagenum = 0;
        // Every request goes out with this page's type together with the topic id set in initView.
        reqParam.type = type;
        trendsRequester.loadTrends(reqParam, new HttpCallback2<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam model) {
                try {
                    // On success the old rows are dropped from both the adapter and trendsList
                    // before the new page is applied.
                    recyclerView.showRecycler();
                    adapter.clear();
                    trendsList.clear();
                    if (model.dataList == null || model.dataList.size() == 0) {
                        setupEmptyView();
                        recyclerView.showEmpty();
                        iv_back.setImageResource(R.drawable.icon_back_black);
                    } else {
                        // trendsList now refers to the server's list, and the adapter receives the
                        // same rows.
                        trendsList = model.dataList;
                        adapter.addAll(trendsList);
                    }

                    // Autoplay waits 500 ms so the new rows can lay out before the visible video
                    // is chosen.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                                trendVideoHelper.playVisibleVideo(recyclerView.getRecyclerView());
                            }
                        }
                    }, 500);

                    // Server topic info replaces the header content only when no image came with
                    // the intent; tipMsg is taken from theme_info whenever it is present.
                    if (TextUtils.isEmpty(topicImg) && model.theme_info != null) {
                        topicImg = model.theme_info.getImage();
                        topicName = model.theme_info.getName();
                        topicDesc = model.theme_info.getDescribe();
                        tipMsg = model.theme_info.getTip_msg();
                        fillTopicHeader();
                    }
                    if (model.theme_info != null) {
                        tipMsg = model.theme_info.getTip_msg();
                    }
                    Logger.debug("TRENDSVIDEOTEST", "onRefresh");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // On failure, loaded rows stay on screen; with none, the error view is shown with
                // its reload button wired up.
                try {
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getAllData().size() > 0) {
                        if (recyclerView != null) {
                            recyclerView.showRecycler();
                        }
                    } else {
                        if (recyclerView != null) {
                            setupEmptyView();
                            setupErrorView();
                            recyclerView.showError();
                        }
                    }
                    // Code -1 gets a fixed network message; code -886 also stores the message in
                    // errorMsg, after which the join button shows it instead of opening the
                    // editor.
                    if (errCode == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else if (errCode == -886) {
                        ToastUtil2.show(msg);
                        errorMsg = msg;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Left empty; paging is started by the scroll listener.
     */
    @Override
    public void onMoreShow() {
    }

    @Override
    public void onMoreClick() {

    }

    //显示warnmsg
    private String tipMsg;
    /**
     * Set only on a refresh failure with code -886; in the join click it takes precedence over
     * tipMsg.
     */
    private String errorMsg;

    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent.
        lastRequestTime = System.currentTimeMillis();
        reqParam.pagenum++;
        trendsRequester.loadTrends(reqParam, new HttpCallback2<UserTrendsReqParam>() {

            @Override
            public void onSuccess(UserTrendsReqParam model) {
                try {
                    // An empty page ends paging with the no-more footer and releases the
                    // isLoadingMore guard.
                    if (model.dataList == null || model.dataList.size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                        isLoadingMore = false;
                    } else {
                        // New rows are added to both trendsList and the adapter so the event
                        // handlers can find them.
                        trendsList.addAll(model.dataList);
                        adapter.addAll(model.dataList);
                        isLoadingMore = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                try {
                    // A failed page shows the error footer and releases the guard; the toast uses
                    // the network message for -1 and the server message for other codes.
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }
                    if (errCode == -1) {
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil2.show(msg);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; status bar icons start in dark mode to
        // match the fully transparent title.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarLightMode(this, false);
    }

    @Override
    public void onAnimationFinished(final int position, final String userId) {
        // Sets isClicked to 2 on the first row whose author matches userId, searching by user
        // rather than by the given position; no rebind is requested.
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                for (int i = 0; i < adapter.getCount(); i++) {
                    TrendsModel trendsItem = adapter.getItem(i);
                    if (TextUtils.equals(trendsItem.userid, userId)) {
                        trendsItem.isClicked = 2;
                        return i;
                    }
                }
                return -1;
            }
        });
    }


    /**
     * Refreshes only when the list holds no rows, so an event does not reload a list that already
     * has content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshStateEvent eventBus) {
        if (eventBus != null) {
            if (eventBus.isRefresh()) {
                if (adapter.getAllData().size() <= 0) {
                    onRefresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendUnlockEvent event) {
        // Each row whose trendid matches is marked unlocked with islock "N" and fully rebound at
        // its adapter position.
        if (event.isUnlocked()){
            List<TrendsModel> list = adapter.getAllData();
            for (int i = 0; i < list.size(); i++) {
                TrendsModel trend = list.get(i);
                if (trend.trendid.equals(event.getTrendId())){
                    trend.islock = "N";
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendsEvents.TrendsActionEvent event) {
        // Updates only the first trend in trendsList with the event's id; any exception is
        // ignored.
        try {
            String trendId = event.getTrendId();
            for (int i = 0; i < trendsList.size(); i++) {
                TrendsModel trendsModel = trendsList.get(i);
                if (trendsModel.trendid.equals(trendId)) {
                    String actionType = event.getAction();
                    // A like toggles is_up and moves the count by one, e.g. "5" liked becomes "6"
                    // and unliked becomes "4"; a comment update sets comments to the event's
                    // count.
                    if ("update_like".equals(actionType)) {
                        int likeCount = StringUtils.toInt(trendsModel.evaluationok);
                        if (event.isLiked()) {
                            trendsModel.is_up = "1";
                            trendsModel.evaluationok = "" + (likeCount + 1);
                        } else {
                            trendsModel.is_up = "0";
                            trendsModel.evaluationok = "" + (likeCount - 1);
                        }
                    } else if ("update_discuss".equals(actionType)) {
                        trendsModel.comments = String.valueOf(event.getCount());
                    }

                    int no = i;
                    // The data index plus the header count gives the adapter position, which gets
                    // a "DIANZAN" partial rebind if it is below getCount() - 1.
                    no = adapter.getHeaderCount() + no;
                    if (no >= 0 && no < adapter.getCount() - 1) {
                        String type = "DIANZAN";
                        Logger.debug("UserHellowView", "notifyItemChanged= " + no);
                        adapter.notifyItemChanged(no, type);
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendsEvents.TrendsFollowStateEvent event) {
        // Events with an empty user id are ignored.
        String userId = event.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Every trend by this user is updated, not just the first, and isClicked is set to 1.
        for (int i = 0; i < trendsList.size(); i++) {
            TrendsModel trendsModel = trendsList.get(i);

            if (!TextUtils.isEmpty(trendsModel.userid)) {
                if (TextUtils.equals(trendsModel.userid, userId)) {
                    if (event.isFollowed()) {
                        trendsList.get(i).isfollow = "Y";
                    } else {
                        trendsList.get(i).isfollow = "N";
                    }
                    trendsList.get(i).isClicked = 1;
                    int no = i;
                    // Each match gets a "FOLLOW" rebind, which changes the row only when its
                    // hellowMode is 4.
                    no = adapter.getHeaderCount() + no;
                    if (no >= 0 && no < adapter.getCount() - 1) {
                        String type = "FOLLOW";
                        Logger.debug("UserHellowView", "notifyItemChanged= " + no);
                        adapter.notifyItemChanged(no, type);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // No request codes are handled here beyond the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Leaving the page mutes and pauses the video for this type key.
        super.onPause();
        Logger.debug("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + type);
        pauseVideo();
    }

    /**
     * Mutes before pausing so audio cannot continue while the pause takes effect.
     */
    private void pauseVideo() {
        if (videoController != null) {
            videoController.setMute(true);
            videoController.pause(type);
        }
    }

    /**
     * Releases the shared manager through the static call for this type key.
     */
    private void releaseVideo() {
        if (videoController != null) {
            TrendsVideoManager.release(type);
        }
    }

    /**
     * Keeps the muted state when resuming, the same as pauseVideo before pausing.
     */
    private void resumeVideo() {
        if (videoController != null) {
            videoController.setMute(true);
            videoController.resume(type);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the send-result registration from initView, releases video and unregisters from
        // EventBus.
        super.onDestroy();
        MessageSendResultRegistry.getInstance().unregister(this);
        Logger.debug("TRENDSVIDEOTEST", "onDestroytype==" + type);
        //释放视频播持资源
        releaseVideo();
        //解绑事件
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_has_bg, R.id.iv_go_top, R.id.ll_join, R.id.ll_back})
    public void onViewClick(View view) {
        // Both back views finish the activity; go-top jumps to the first row; join is handled
        // below.
        switch (view.getId()) {
            case R.id.iv_back_has_bg:
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_go_top:
                if (recyclerView != null) {
                    RecyclerView inbullet = recyclerView.getRecyclerView();
                    if (inbullet != null) {
                        // Jumps straight to the header without a smooth scroll.
                        inbullet.scrollToPosition(0);
                    }
                }
                break;
            case R.id.ll_join:
                // A stored errorMsg blocks posting with a toast; failing that, a tipMsg is shown
                // in a one-button dialog; only when both are empty does the add-trend screen open
                // with this topic.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil2.show(errorMsg);
                    break;
                }
                if (!TextUtils.isEmpty(tipMsg)) {
                    LiveRoomUtils.showCenterTipsWithTitle(
                            getSupportFragmentManager(),
                            tipMsg, "我知道了", "", new CenterTipsDialog.ClickListener() {

                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                }
                ActivityLauncher.openAddTrendsWithTopic(TopicTrendListActivity.this,topicId,topicName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendResult(int code, int state, ChatMessage chatMessage) {
        // Results arriving after the activity starts finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (code != 0) {
            // For a failed send, only state 120006 produces a toast; other failures pass silently.
            if (state == 120006) {
                ToastUtil2.show("对方账户异常:" + state);
            }
        } else {
            // On success, the first row by the message's user id gets isClicked 1 in the
            // background, then a "MSG" rebind on the UI thread.
            String userId = chatMessage.getMessage().getUserID();
            Task.callInBackground(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            TrendsModel trendsItem = adapter.getItem(i);
                            if (TextUtils.equals(trendsItem.userid, userId)) {
                                trendsItem.isClicked = 1;
                                return i;
                            }
                        }
                    }

                    return -1;
                }
            }).continueWith(new Continuation<Integer, Object>() {
                @Override
                public Object then(Task<Integer> task) throws Exception {
                    int no = task.getResult();
                    // -1 means no row by that user was found, so nothing is notified.
                    if (no != -1) {
                        no = adapter.getHeaderCount() + no;
                        if (no >= 0 && no < adapter.getCount() - 1) {
                            String type = "MSG";
                            Logger.debug("UserHellowView", "notifyItemChanged= " + no);
                            adapter.notifyItemChanged(no, type);
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onItemClicked(int position, int type, final String userid, final String nickname, final String headpho, final String errmsg, int hellowMode, final String content) {
        //type :单击事件 1=sendMsg  2=sayHello
        if (LiveRoomUtils.checkIntimacyLocked()) {
            // Nothing happens while the intimacy lock check returns true.
            return;
        }
        // hellowMode 1 or 2, or type 3, opens the profile before the type is checked any further,
        // so these modes never send or greet.
        if (hellowMode == 1 ||
                hellowMode == 2 ||
                type == 3) {
            {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userid;
                IntentNavigator.openUserInfoByParam("recommend_userlist", this, param);
            }
        } else if (type == 1) {
            //去发送消息
            if (!TextUtils.isEmpty(content)) {
                // Sends the preset text as a text message to this user only when there is content;
                // the outcome comes back through onSendResult.
                ChatSender sender = new ChatSender(userid, 1);
                TextMessage textMessage = new TextMessage(content, "5");
                sender.send(textMessage, null);
            }
        } else if (type == 2) {
            //打招呼
            SayHellowDialog dialog = new SayHellowDialog(userid, nickname, headpho, "5", errmsg);
            // Opens the greeting dialog with the user's name, head photo and error message.
            dialog.showDialog(getSupportFragmentManager());
        } else if (type == 4) {
            //直接打招呼
            sayHello(userid);
        }
    }

    public void sayHello(final String userId) {
        // Follows the user from the "trends" source; on success the posted follow event also
        // reaches TrendsFollowEvent here and updates this user's rows.
        UserApi2 userApi = new UserApi2();
        userApi.followUser("trends", userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String tipMsg) {
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(userId, true));
                ToastUtil2.show(tipMsg);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

}
