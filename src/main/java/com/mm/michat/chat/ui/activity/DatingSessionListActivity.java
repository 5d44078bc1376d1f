/*
 * Shows the speed-dating conversation list in a pull-to-refresh recycler, backed by a
 * SpeedDatingConversationAdapter that is added as an observer of ConversationManager. initView
 * sets up the title bar, the empty view and the adapter's tap and long-press listeners, then calls
 * initData. initData asks the adapter to refresh, and the adapter reports its loading state back
 * through onRefreshStateChanged, which drives the recycler's spinner. A tap opens a link, the bill
 * page or a profile. A long press offers a delete sheet that removes the conversation and its
 * records and posts an event. The Handler lets messages open a chat or post a list event.
 */
package com.mm.michat.chat.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.new_message_db.ConversionBean;

import unnamed.ConversationManager;
import unnamed.ChatNavigator;
import unnamed.ChatRecordManager;
import unnamed.SpeedDatingConversationAdapter;
import unnamed.ConversationDeletedEvent;
import unnamed.DanmuItemAnimator;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.NoticePermission;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.SessionListEvent;
import unnamed.StringUtils;
import unnamed.IntentNavigator;

/**
 * Implements RefreshStateListener so the adapter can turn the swipe spinner on and off through
 * onRefreshStateChanged.
 */
public class DatingSessionListActivity extends MichatBaseActivity implements SpeedDatingConversationAdapter.RefreshStateListener {

    @BindView(R.id.goto_setting)
    public RoundButton  gotoSetting;
    @BindView(R.id.tv_persionhint)
    public TextView     tvPersionhint;
    @BindView(R.id.rl_loginfail)
    public RelativeLayout rlLoginfail;
    @BindView(R.id.tv_loginfail)
    public TextView     tvLoginfail;
    @BindView(R.id.notice_layout)
    public RelativeLayout  noticeLayout;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * The three empty-view fields are not bound by ButterKnife; they are set in initView from
     * recyclerView.getEmptyView(), so they are null until initView runs.
     */
    public View        emptyView;
    @BindView(R.id.webview)
    public WebView  webview;
    public ImageView   emptyImage;
    public TextView    emptyText;
    public static final String TITLE_KEY = "title";

    public Unbinder unbinder;
    private String tag = getClass().getSimpleName();
    private SpeedDatingConversationAdapter adapter;

    public static ConversionBean currentConversion;
    public boolean notificationEnabled = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * handleMessage and navToChat run on that thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 1: open the chat with the user id carried in the message data
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String user_id = bundle.getString("user_id");
                    navToChat(user_id);
                    break;
                // Posts a SessionListEvent to the default EventBus for its subscribers; any other
                // what value is ignored.
                case 2:
                    EventBus.getDefault().post(new SessionListEvent());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static entry that forwards to the private openUserInfo, so code holding only an instance can
     * open a profile.
     */
    public static void goToUserInfo(DatingSessionListActivity datingSessionListActivity, String user_id) {
        datingSessionListActivity.openUserInfo(user_id);
    }

    private void openUserInfo(String user_id) {

        OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
        otherUserInfo.userid = user_id;
        FileLogger.printDebug(tag,"onItemClick otherUserInfo.userid");
        IntentNavigator.openUserInfoByParam("conversation", this, otherUserInfo);
    }

    /**
     * Static accessor for the private tag, used by the anonymous item-click listener in initView.
     */
    public static String getTag(DatingSessionListActivity datingSessionListActivity) {
        return  datingSessionListActivity.tag;
    }

    /**
     * Runs in order: remove the conversation, clear that user's chat records, then post
     * ConversationDeletedEvent. Any exception, including one from a null bean, is printed and
     * swallowed, and the steps after the failing one are skipped.
     */
    public void deleteConversion(ConversionBean ConversionBean) {
        try {
            String user_id = ConversionBean.getUser_id();

            ConversationManager.getInstance().deleteConversation(user_id);
            ChatRecordManager.clearUserChatRecords(user_id);
            EventBus.getDefault().post(new ConversationDeletedEvent(user_id));
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty id is logged and ignored. Otherwise the chat opens with the id wrapped in a
     * request param, the value 1 and the source "conversation". Exceptions are printed, not
     * rethrown.
     */
    public void navToChat(String user_id) {

        try {
            if (TextUtils.isEmpty(user_id)) {
                Logger.debug("nav To Chat user_id null");
                return;
            }
            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
            otherUserInfo.userid = user_id;
            ChatNavigator.openChat(this, otherUserInfo, 1,"conversation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet has only one item, so the which index is ignored and any pick deletes the given
     * conversation.
     */
    public void showDeleteSheet(final ConversionBean ConversionBean) {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                deleteConversion(ConversionBean);
            }
        };

        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, listener).show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_session_list;
    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * The null check covers calls from the adapter when the recycler is not bound.
     */
    @Override
    public void onRefreshStateChanged(boolean show) {
        if(recyclerView != null)
            recyclerView.setRefreshing(show);
    }

    /**
     * Called at the end of initView and on every swipe refresh; it does nothing if the adapter has
     * not been built.
     */
    @Override
    public void initData() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void initView() {
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        this.titleBar.setBackgroundResource(R.drawable.tpv_white);
        this.titleBar.setCenterText("同城速配", R.color.TitleBarTextColorPrimary);
        this.titleBar.setLeftImage(R.drawable.icon_back_black);
        this.titleBar.setTitleBarCall(this);

        // The bill URL and user id are read once here and captured by the click listener. Prefs
        // changes made after initView are not seen. Both default to an empty string.
        PrefsStore prefsStore = new PrefsStore("common");

        final String billUrl = prefsStore.getString("bill_url", "");
        final String billUserId = prefsStore.getString("bill_userid", "");

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_messageenpty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有人给你发消息哦 \n 快去找人聊聊吧");
        emptyText.setGravity(Gravity.CENTER);
        adapter = new SpeedDatingConversationAdapter(this);
        // Registration here is paired with unregister in onDestroy, which keeps the manager from
        // holding the adapter after the activity is gone.
        ConversationManager.getInstance().addObserver(adapter);
        adapter.setRefreshStateListener(this);
        // A non-empty conversation link always wins. Otherwise, if the user id equals the stored
        // bill_userid, bill_url is opened; else the user's profile opens. For example, a row with
        // no link whose id matches bill_userid opens the bill page. A null user id fails equals
        // and falls to the profile.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ConversionBean ConversionBean) {
                try {
                    if (!TextUtils.isEmpty(ConversionBean.getConversationLink())) {
                        SchemeRouter.handleUri(ConversionBean.getConversationLink(), DatingSessionListActivity.this);
                    } else {
                        if (billUserId.equals(ConversionBean.getUser_id()) ) {
                            SchemeRouter.handleUri(billUrl, DatingSessionListActivity.this);
                        } else {
                            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                            otherUserInfo.userid = ConversionBean.getUser_id();
                            FileLogger.printDebug(DatingSessionListActivity.getTag(DatingSessionListActivity.this),"onItemClick otherUserInfo.userid");
                            IntentNavigator.openUserInfoByParam("conversation", DatingSessionListActivity.this, otherUserInfo);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //长按选择删除用户
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(ConversionBean ConversionBean) {
                showDeleteSheet(ConversionBean);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DanmuItemAnimator());
        // Pull-to-refresh reuses initData, so a swipe and the first load take the same path.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "onDestroy");
        // Mirrors addObserver in initView.
        ConversationManager.getInstance().unregister(adapter);
    }

    @OnClick({R.id.goto_setting, R.id.layout_closeimg,R.id.tv_persionhint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
                // Both branches hide the notice layout after routing.
                if (notificationEnabled) {
                    NoticePermission.openNotificationSettings(this);
                    noticeLayout.setVisibility(View.GONE);
                } else {
                    SchemeRouter.handleUri("in://power?type=start", this);
                    noticeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_closeimg:
                noticeLayout.setVisibility(View.GONE);
                // falls through to open the help page
            case R.id.tv_persionhint:

                // helps_url comes from the default prefs file, while the bill values come from the
                // "common" file.
                PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                String helpsUrl = prefsStore.getString("helps_url", "");

                if(!StringUtils.isEmpty(helpsUrl)){
                    SchemeRouter.handleUri(helpsUrl, this);
                }
                // The notice is hidden even when helps_url is empty and nothing opens.
                noticeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
