/*
 * Shows one trend and the comments under it. The trend id comes from the launching intent.
 * loadTrendDetail fetches the trend and installs it as the adapter's header view, and loadDiscuss
 * appends pages of comments to discussList. initView must run before initData, because it reads
 * the intent extras and builds the adapter and emoticon panel that both loads use. The self flag,
 * set from the fetched author before the header is built, hides the follow button and the comment
 * bar on the viewer's own trend. Comments are typed in et_chat, with an emoticon panel that swaps
 * with the soft keyboard, and sent by sendComment, which then loads more comments.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.ChatNavigator;
import unnamed.DefaultEmoticonHandler;
import unnamed.DiscussListAdapter;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonHandler;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.KeyboardHelper;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomApi;
import unnamed.PageSetAdapter;
import unnamed.PageTracker;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TextEmoticon;
import unnamed.TimeUtils;
import unnamed.ToastUtil2;
import unnamed.TrendsEvents;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;

/**
 * Acts as its own emoticon pager and toolbar listener. The page indicator and the toolbar
 * selection follow swipes in the function view, and a toolbar tap switches the shown page set.
 */
public class TrendDetailActivity extends MichatBaseActivity implements EmoticonsFuncView.FuncViewListener, EmoticonsToolBarView.ToolBarListener {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.et_chat)
    public EditText et_chat;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;
    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.view_bottom)
    public View view_bottom;

    /**
     * Read from the "trend_id" extra; keys the trend request, every comment page request and every
     * comment post.
     */
    private String trendId;
    private int position;
    /**
     * Set only when the trend loads; it stays null after a failed load and is passed as such to
     * reportPageDuration in onDestroy.
     */
    private String authorId;
    private DiscussListAdapter discussAdapter;
    /**
     * Shared by reference with discussAdapter, so loadDiscuss appends in place and only notifies.
     * The id of its last element is the cursor for the next page.
     */
    private List<TrendDetailEntity.DataBean> discussList = new ArrayList<>();
    /**
     * Stays false until the trend loads; createHeaderView reads it, so loadTrendDetail assigns it
     * before building the header.
     */
    private boolean self;//是否是自己的动态 true:自己
    /**
     * Lives in the header view, so it is null until the first header is built; updateDiscussTitle
     * skips it while null.
     */
    private TextView discussTitle;//评论总数

    private UserApi2 followModel = new UserApi2();


    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    /**
     * The state last shown by the follow button; only updateFollowButton writes it, and the follow
     * tap reads it to choose follow or unfollow.
     */
    private boolean followed;


    public List<EmoticonHandler> emoticonHandlers;
    /**
     * Only drives the warning toast in afterTextChanged; the watcher never shortens the text.
     */
    private int maxMessageLength = 50;

    /**
     * Uptime at initView; onDestroy reports the time since then in whole seconds.
     */
    private long startTime = 0;
    /**
     * Optional scheme URI from the "go_to_live" extra. When set, the header shows the living badge
     * and avatar taps route to this URI instead of the author's profile.
     */
    private String goToLive;
    /**
     * 表情点击回调，删除或插入表情文本
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int type, boolean isDel) {
            if (isDel) {
                KeyboardHelper.deleteChar(et_chat);
            } else {
                // A null item on an insert is ignored; deletes never look at the item.
                if (o == null) return;
                // Big-image emoticons take this branch and insert nothing, so only text emoticons
                // change et_chat.
                if (type == EmoticonType.BIG_IMAGE) {
                    boolean isEmoticonItem = o instanceof EmoticonItem;
                } else {
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).text;
                    } else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }
                    // An item of neither type, or one with empty content, leaves the text
                    // unchanged.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start without replacing selected text; with the
                    // cursor at 3 in "abcdef", the content lands between "c" and "d".
                    int index = et_chat.getSelectionStart();
                    Editable editable = et_chat.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trend_detail;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void initView() {
        // Paired with endPage in onDestroy; follow() reads the current page name from this same
        // tracker while the page is open.
        PageTracker.getInstance().beginPage("trendsDetail");
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("动态详情", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);
        // A missing "trend_id" extra leaves trendId null, and a missing "position" defaults to 0.
        if (getIntent() != null) {
            trendId = getIntent().getStringExtra("trend_id");
            position = getIntent().getIntExtra("position", 0);
            goToLive = getIntent().getStringExtra("go_to_live");
        }
        startTime = SystemClock.uptimeMillis();//页面创建的时间
        // The adapter must exist before initData, since loadTrendDetail sets its header and
        // loadDiscuss notifies it.
        initRecycler();
        initEmoticons();
    }


    /**
     * Shows how many comments are loaded so far, not a server total. After pages of 10 and 4 it
     * reads "评论内容(14)"; with none it hides the title.
     */
    private void updateDiscussTitle() {
        if (discussTitle != null) {

            if (discussList.size() != 0) {
                discussTitle.setText("评论内容(" + discussList.size() + ")");
                discussTitle.setVisibility(View.VISIBLE);
            } else {
                discussTitle.setVisibility(View.GONE);
            }
        }
    }

    private void updateFollowButton(boolean isFollowed) {
        // Recorded before the try, so the follow toggle keeps the new state even if restyling the
        // views throws and the exception is swallowed.
        followed = isFollowed;
        try {
            if (isFollowed) {
                followText.setText("已关注");
                followIcon.setImageResource(R.drawable.ic_trend_followed);
                followLayout.setBackgroundResource(R.drawable.bg_trend_followed);
                followText.setTextColor(getResources().getColor(R.color.TextColorFinal));
            } else {
                followText.setText("关注");
                followIcon.setImageResource(R.drawable.ic_trend_follow);
                followLayout.setBackgroundResource(R.drawable.bg_trend_follow);
                followText.setTextColor(getResources().getColor(R.color.trendfollow));
            }
        } catch (Exception e) {

        }
    }



    @Override
    public void initData() {
        // Both requests start at once and their callbacks can arrive in either order. For that
        // reason the comment title is refreshed both when the header is built and after each
        // comment page.
        loadTrendDetail();
        loadDiscuss(false);
    }

    private void initEmoticons() {
        et_chat.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_chat.setSingleLine(false);

        // emoticonHandlers is public, so it may already hold handlers; it is created only when
        // null, and the default handler is appended after any present.
        if (emoticonHandlers == null) {
            emoticonHandlers = new ArrayList<>();
        }
        emoticonHandlers.add(new DefaultEmoticonHandler());
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // Adds one toolbar item per page set. A null adapter or null list adds none, and the
        // function view is still given the adapter as returned.
        PageSetAdapter pageSetAdapter = KeyboardHelper.createPageSetAdapter(this, emoticonListener);
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {

                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);

        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each handler sees every text change, in list order.
                if (emoticonHandlers == null) return;
                for (EmoticonHandler handler : emoticonHandlers) {
                    handler.onTextChanged(et_chat, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every change, so once the text holds 50 or more characters,
                // each further edit shows the toast again.
                if (s.length() >= maxMessageLength) {
                    ToastUtil2.show("最大消息长度" + maxMessageLength);
                }
            }
        });


        et_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The IME send action posts the comment. IME_NULL is reported as handled and does
                // nothing; any other action returns false to get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                } else if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }

                return false;
            }
        });
    }

    private void sendComment() {
        // When AppUtils.isBlocked returns true, the post stops before the text is even read.
        if (AppUtils.isBlocked(this, "livequickmessage")) {
            return;
        }
        String content = et_chat.getText().toString();
        // Only an empty string is rejected; text of spaces alone is sent as typed.
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show("说点什么吧...");
            return;
        }
        LiveRoomApi.getInstance().requestPostBlog(trendId, content, new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil2.show("评论成功");
                KeyboardUtil.hideKeyboard(et_chat);
                et_chat.setText("");
                // loadDiscuss(true) requests the page after the last loaded comment rather than
                // reloading from the start. It then scrolls to the last adapter item.
                loadDiscuss(true);
            }

            @Override
            public void onFail(int code, String message) {
                // Code -8888 goes to the login-expired handler; every other failure shows the
                // server message.
                if (code == -8888) {
                    AppUtils.handleLoginExpired(TrendDetailActivity.this);
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    private void initRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        discussAdapter = new DiscussListAdapter(R.layout.item_trend_detail_discuss, discussList);
        recycler_view.setAdapter(discussAdapter);
        discussAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes discussList, the same list the adapter shows.
                TrendDetailEntity.DataBean dataBean = discussList.get(position);
                switch (view.getId()) {
                    case R.id.rb_reply:
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        // Both the reply button and the avatar act on the comment's reply-to user
                        // id.
                        param.userid = dataBean.getReplyto_userid();
                        ChatNavigator.openChat(TrendDetailActivity.this, param, "trenddetail");
                        break;
                    case R.id.iv_head:
                        IntentNavigator.openOtherUserInfo(TrendDetailActivity.this, dataBean.getReplyto_userid());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /*
     * 点赞
     */
    private void requestLike(final TextView textView, final ShineButton shineButton, final String trendId, final String status, final int evaluationok) {
        // On success with status "Y", shows the passed count plus one, checks the shine button
        // with its animation and posts an "update_like" event. A count of 7 shows 8. Any other
        // status changes nothing on success, and a failure shows the error message.
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.updateTrendCmd(trendId, status, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String reslut) {
                // Derived from the count passed in, not from the text on screen, so every
                // successful tap from one header shows the same number.
                int evas = evaluationok + 1;
                if (status.equals("Y")) {
                    textView.setText(String.valueOf(evas));
                    shineButton.setChecked(true, true);
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil2.show(errmsg);
            }
        });
    }

    private View createFooterView() {
        // Tapping the footer requests the next page after the last loaded comment.
        View view = View.inflate(this, R.layout.footer_trend_detail, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDiscuss(false);
            }
        });
        return view;
    }

    /**
     * Builds the trend header and also reassigns the discussTitle and follow view fields to this
     * new view, so later updates reach only the latest header. It reads self, so self must be set
     * before this is called.
     */
    private View createHeaderView(final TrendsModel trend) {
        View view = View.inflate(this, R.layout.header_trend_detail, null);
        RoundButton rb_living = view.findViewById(R.id.rb_living);
        CircleImageView cirHeadPho = view.findViewById(R.id.cirheadpho);
        TextView tv_nickName = view.findViewById(R.id.tv_nickname);
        TextView tv_time = view.findViewById(R.id.tv_time);
        CollapsibleTextView tv_title = view.findViewById(R.id.tv_title);
        final MultiImageView nineGrid = view.findViewById(R.id.nine);
        final VideoImage videoimage = view.findViewById(R.id.videoimage);
        RelativeLayout evaluationOKLL = view.findViewById(R.id.layout_evaluationok);
        final TextView tv_evaluationOk = view.findViewById(R.id.tv_evaluationok);
        final ShineButton sb_evaluationOk = view.findViewById(R.id.sb_evaluationok);//喜欢
        discussTitle = view.findViewById(R.id.tv_discuss_title);
        ImageView iv_more = view.findViewById(R.id.iv_more);
        followLayout = view.findViewById(R.id.ll_follow);
        followText = view.findViewById(R.id.tv_follow);
        followIcon = view.findViewById(R.id.iv_icon_follow);

        // The avatar skips the memory cache and keeps the decoded image in the disk cache; on
        // error it falls back to a default avatar chosen by gender.
        Glide.with(cirHeadPho.getContext())
                .load(trend.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                .into(cirHeadPho);
        tv_evaluationOk.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tv_nickName.setText(trend.nickname);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tv_title.setDesc(trend.title, tv_title, trend, TextView.BufferType.NORMAL);
        } else {
            tv_title.setDesc("", tv_title, trend, TextView.BufferType.NORMAL);
        }
        // dateline is in seconds and is scaled to milliseconds; "12" becomes 12000. A non-numeric
        // value throws NumberFormatException here.
        tv_time.setText(TimeUtils.formatTime(Long.parseLong(trend.dateline) * 1000L));
        updateDiscussTitle();

        // Only "1" counts as already liked; the shine button is then checked and disabled, while
        // any other value leaves it unchecked and enabled.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            sb_evaluationOk.setChecked(true);
            sb_evaluationOk.setEnabled(false);
        } else {
            sb_evaluationOk.setChecked(false);
            sb_evaluationOk.setEnabled(true);
        }
        // The follow button appears only on others' trends, and only isfollow "Y" starts it in the
        // followed state.
        if (!self) {
            followLayout.setVisibility(View.VISIBLE);
            if (trend.isfollow.equals("Y")) {
                updateFollowButton(true);
            } else {
                updateFollowButton(false);
            }
            // followed changes only after the server confirms, so a second tap while a request is
            // pending sends the same request again.
            followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is the one last shown on the follow button.
                    String uid = trend.userid;
                    if (followed) {
                        cancelFollow(uid);
                    } else {
                        follow(uid);
                    }
                }
            });
        } else {
            followLayout.setVisibility(View.GONE);
        }

        // The living badge appears only when a go-to-live URI was passed in.
        if (!TextUtils.isEmpty(goToLive)) {
            rb_living.setVisibility(View.VISIBLE);
        } else {
            rb_living.setVisibility(View.GONE);
        }

        cirHeadPho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(goToLive)) {
                    SchemeRouter.handleUri(goToLive, TrendDetailActivity.this);
                } else {
                    // Stores the trend as the author's cached user info only when none is cached,
                    // before opening the profile.
                    if (UserInfoCache.getUser(trend.userid) == null) {
                        UserInfoCache.saveUser(trend.userid, trend, 0);
                    }
                    IntentNavigator.openOtherUserInfo(TrendDetailActivity.this, trend.userid);
                }

            }
        });

        // The shine button ignores taps itself; the surrounding layout takes them and sends a "Y"
        // like with the count parsed from trend.evaluationok.
        sb_evaluationOk.setClickable(false);
        evaluationOKLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLike(tv_evaluationOk, sb_evaluationOk, (trend.trendid), "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        // Only isvideo "0" shows the picture grid; any other value, null included, shows the video
        // cover built from the first picture.
        if ("0".equals(trend.isvideo)) {
            nineGrid.setVisibility(View.VISIBLE);
            if (self) {
                nineGrid.setisSelf(true);
            } else {
                nineGrid.setisSelf(false);
            }
            nineGrid.setTrendid(trend.trendid);
            nineGrid.setList(trend.pictures);

            nineGrid.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
                @Override
                public void onItemClick(View v, final int index) {
                    // Both branches make the same calls, and self only reaches the photo preview.
                    // A cell flagged as video plays the first picture's url and cover, whatever
                    // index was tapped; other cells open the preview at the tapped index.
                    if (self) {
                        if (trend.pictures.get(index).isvideo.equals("1")) {
                            ActivityLauncher.openVideoPlayer(TrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                        } else {
                            ActivityLauncher.openTrendsPhotoPreview(TrendDetailActivity.this, trend.userid, trend.pictures, index, self);
                        }
                    } else {
                        if (trend.pictures.get(index).isvideo.equals("1")) {
                            ActivityLauncher.openVideoPlayer(TrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                        } else {
                            ActivityLauncher.openTrendsPhotoPreview(TrendDetailActivity.this, trend.userid, trend.pictures, index, self);
                        }
                    }

                }
            });
        } else {
            videoimage.setVisibility(View.VISIBLE);
            videoimage.setContentImage(trend.pictures.get(0).converurl);
            videoimage.setPlayimageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openVideoPlayer(TrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                }
            });
        }
        // The more menu gets this activity and the loaded trend, so a report uses the trend's
        // userid and trendid.
        iv_more.setOnClickListener(new MoreMenuClickListener(this, trend));
        return view;
    }

    public void showAccusationDialog(String userId, String trendid) {
        AccusationDialog accusationDialog = new AccusationDialog(userId, "2", trendid);
        accusationDialog.show(getSupportFragmentManager());
    }


    public void cancelFollow(final String uid) {
        // On success, resets the button to unfollowed and posts a follow-state event with false; a
        // failure shows a fixed message and leaves the button as it was.
        followModel.unfollowUser(uid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil2.show("取消关注");
                updateFollowButton(false);
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(uid, false));

            }

            @Override
            public void onFail(int errno, String errmsg) {

                ToastUtil2.show("取消关注失败");
            }
        });
    }

    public void follow(final String uid) {
        // The block check uses the application context rather than this activity.
        if (AppUtils.isBlocked(MiChatApplication.getInstance(), "follow")) {
            return;
        }
        // Passes the tracker's current page name, "trendsDetail" while this page is open, along
        // with the request.
        followModel.followUser(PageTracker.getInstance().getCurrentPage(), uid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil2.show("关注成功");
                updateFollowButton(true);
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(uid, true));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil2.show(errmsg);
            }
        });
    }


    public void loadTrendDetail() {
        // The progress view stays up until either callback switches back to the recycler.
        recycler_view.showProgress();
        LiveRoomApi.getInstance().requestTrendsModel(trendId, new HttpCallback2<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel response) {
                recycler_view.showRecycler();
                try {
                    authorId = response.userid;
                    // self is true only when the session user id equals the author id; the header
                    // and the bottom bar both depend on it.
                    self = UserSession.getInstance().getUserid().equals(authorId);
                    // Any exception while building the header is caught and printed, leaving the
                    // recycler shown with no header.
                    discussAdapter.setHeaderView(createHeaderView(response));
                    if (self) {
                        view_bottom.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    // Scrolls to the top so the new header is in view.
                    recycler_view.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errno, String errmsg) {
                recycler_view.showRecycler();
                ToastUtil2.show(errmsg);
            }
        });
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in window coordinates. The bounds are strict, so for a field spanning x 0 to 100,
     * x=50 is inside while x=100 counts as outside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            int left, top, bottom, right;
            view.getLocationInWindow(location);
            left = location[0];
            top = location[1];
            bottom = top + view.getHeight();
            right = left + view.getWidth();
            return !(motionEvent.getX() > left && motionEvent.getX() < right && motionEvent.getY() > top && motionEvent.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, and every event is still dispatched normally afterward.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                KeyboardUtil.hideKeyboard(et_chat);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onPageMoved(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.scrollIndicator(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onPageSelected(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.selectIndicator(position, pageSetEntity);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    public void loadDiscuss(final boolean isScroll) {
        // An empty cursor asks for the first page; otherwise the id of the last loaded comment
        // asks for the page after it.
        String lastId = (discussList == null || discussList.size() == 0) ? "" : discussList.get(discussList.size() - 1).getId();
        LiveRoomApi.getInstance().requestTrendDetailByBlogId(trendId, lastId, new HttpCallback2<TrendDetailEntity>() {

            @Override
            public void onSuccess(TrendDetailEntity response) {
                // A null response, a nonzero errno and onFail all leave the list unchanged without
                // any message.
                if (response == null) return;
                if (response.getErrno() == 0) {
                    try {
                        List<TrendDetailEntity.DataBean> datas = response.getData();
                        if (datas == null || datas.size() == 0) {
                            // An empty page shows "到底啦" only when paging on from loaded comments,
                            // not when the very first load comes back empty.
                            if (!TextUtils.isEmpty(lastId)) {
                                ToastUtil2.show("到底啦");
                            }
                        } else {
                            discussList.addAll(datas);
                            discussAdapter.notifyDataSetChanged();
                            // The footer is added once, the first time the loaded total reaches 5;
                            // a first page of 4 adds none, and the next page that lifts the total
                            // to 5 or more adds it.
                            if (discussAdapter.getFooterLayout() == null && discussList.size() >= 5) {
                                discussAdapter.addFooterView(createFooterView());
                            }
                        }
                        updateDiscussTitle();
                        if (isScroll) {
                            // The last adapter position counts the header and any footer as well
                            // as the comments.
                            recycler_view.getRecyclerView().smoothScrollToPosition(discussAdapter.getItemCount() - 1);
                        }
                        // The count sent with "update_discuss" is the number of comments loaded,
                        // not a server total.
                        EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_discuss", discussList.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }

    @OnClick({R.id.rb_send, R.id.iv_emoticon, R.id.et_chat, R.id.ll_root})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_chat:
                et_chat.requestFocus();
                KeyboardUtil.showKeyboard(et_chat);
                break;
            case R.id.rb_send:
                sendComment();
                break;
            case R.id.iv_emoticon:
                // Switches between the emoticon panel and the soft keyboard, showing one and
                // hiding the other, and sets the icon to the input the next tap would bring back.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    KeyboardUtil.showKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
                break;
            case R.id.ll_root:
                KeyboardUtil.hideKeyboard(et_chat);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //浏览动态详情
        AppUtils.reportPageDuration(authorId, 2, (SystemClock.uptimeMillis() - startTime) / 1000, "detail");
        PageTracker.getInstance().endPage();
    }


}
