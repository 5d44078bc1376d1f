/*
 * Shows the home message tab: a conversation list fed by ConversationAdapter, an optional ad
 * WebView sized from the menu argument, and a banner for a lost connection. initView builds the
 * adapter, registers it with ConversationManager and loads it, and initData reloads it on
 * pull-to-refresh and on RefreshEvent. EventBus subscribers are registered in onCreate and removed
 * in onDestroy, and they handle connection, refresh, scroll, notification-permission and open-chat
 * events. A long press opens an action sheet to pin or delete a conversation. Views are bound in
 * onCreateView and unbound in onDestroyView, so several handlers check a view for null before
 * using it.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.NetworkUtil;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.WebViewHelper;
import unnamed.ConnectionReadyEvent;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.ConversationManager;
import unnamed.ImConnectEvent;
import unnamed.HomeHelper;
import unnamed.UserIdEvent;
import unnamed.OpenChatEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.NotPermissionEvent;
import unnamed.BusEvent2;
import unnamed.HttpCallback2;
import unnamed.SessionActionEvent;
import unnamed.DanmuItemAnimator;
import unnamed.DensityUtil;
import unnamed.ChatRecordManager;
import unnamed.OnItemClickListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi;
import unnamed.OnItemLongClickListener;
import unnamed.NoticePermission;
import unnamed.ConversationDeletedEvent;
import unnamed.PopNotificationManager;
import unnamed.ChatNavigator;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.RefreshEvent;
import unnamed.ConversationAdapter;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.FileLogger;
import unnamed.IntentNavigator;

/**
 * 首页--消息
 */
public class SessionListFragment extends BaseFragment2 implements ConversationAdapter.RefreshStateListener {
    public static final String TITLE_KEY = "title";
    public static String currentTitle = "";
    @BindView(R.id.rv_session)
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    public View rootView;
    public TextView tvTitle;
    @BindView(R.id.webview)
    public WebView webview;
    public ImageView imageView;
    @BindView(R.id.srl_session)
    public SwipeRefreshLayout srlSession;
    @BindView(R.id.rl_loginfail)
    public RelativeLayout rlLoginfail;
    @BindView(R.id.tv_loginfail)
    public TextView tvLoginfail;
    private ConversationAdapter sessionAdapter;
    /**
     * The simple class name is used as the tag for every log call in this class.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * initView replaces this default with the parcelable stored under TITLE_KEY, so it can become
     * null when the fragment was created without a menu.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    /**
     * Set to true before the permission prompt is first queued and never reset here, so each
     * fragment instance queues that prompt at most once.
     */
    public boolean notificationPopShown = false;

    /**
     * Message what 1 is sent by the OpenChatEvent handler, carries user_id in its data bundle and
     * opens that chat. Any what value other than 1 or 2 is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    Bundle bundle = msg.getData();
                    String user_id = bundle.getString("user_id");
                    navigateToChat(user_id);
                    break;
                }

                case 2:
                    // EventBus.getDefault().post(...) is the same call this class uses for every event post, so it
                    // delivers SessionActionEvent to whoever subscribes.
                    EventBus.getDefault().post(new SessionActionEvent());
                    break;
            }
        }
    };

    /**
     * 设置会话置顶
     * @param userId
     * @param switchData
     */
    private void updateConversationTop(String userId, String switchData) {
        // Called only after the local pin update in showSessionActions has succeeded. Both
        // callbacks are empty, so the server's answer changes nothing locally.
        new UserApi().setTop(userId, switchData, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String bill) {
            }

            @Override
            public void onFail(int errno, String message) {
            }
        });
    }

    /**
     * Stores the menu under TITLE_KEY, and initView reads it back to size the WebView. A null menu
     * is stored as it is and leaves the WebView size unchanged.
     */
    public static SessionListFragment newInstance(SysParamBean.MenuBean menu) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, menu);
        SessionListFragment fragm = new SessionListFragment();
        fragm.setArguments(args);
        return fragm;
    }
    /**打开个人资料页 */
    private void navigateToUserInfo(String userid) {
        OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
        otherUserInfo.userid = userid;
        FileLogger.printDebug(logTag, "onItemClick otherUserInfo.userid");
        IntentNavigator.openUserInfoByParam("conversation", getActivity(), otherUserInfo);
    }

    /**
     * A null or empty id is logged and dropped. Any exception from opening the chat is caught and
     * printed, so a failed navigation never reaches the caller.
     */
    private void navigateToChat(String userid) {
        try {
            if (TextUtils.isEmpty(userid)) {
                Logger.warn("nav To Chat user_id null");
                return;
            }
            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
            otherUserInfo.userid = userid;
            ChatNavigator.openChat(getActivity(), otherUserInfo, 1, "conversation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开指定用户的资料页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserIdEvent otherUserInfoloadEvent) {
        // Events can arrive while the host activity is finishing. This guard, used by most
        // handlers here, skips the work in that case.
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (otherUserInfoloadEvent != null && !TextUtils.isEmpty(otherUserInfoloadEvent.userid)) {
            String user_id = otherUserInfoloadEvent.userid;
            navigateToUserInfo(user_id);
        }
    }

    /**
     * 清空事件, 刷新会话列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent event) {
        Log.i(logTag, "onEventBus ClearEvent");
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (event != null) {
            // Both the "sessionlist" and the "chattingrecords" type reload the list through
            // initData. Any other type is ignored.
            if ("sessionlist".equals(event.getType())) {
                initData();
            } else if ("chattingrecords".equals(event.getType())) {
                initData();
            }
        }
    }

    /**
     * 根据连接状态显示断网提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ImConnectEvent event) {
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (event != null && rlLoginfail != null) {
            // Status -1 and status 2 show the banner only when NetworkUtil reports no network.
            // Status 0 and status 1 hide it, and any other value leaves the banner unchanged.
            if (event.getStatus() == -1) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("当前没有网络，通讯已断开");
                }
            } else if (event.getStatus() == 0) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (event.getStatus() == 1) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (event.getStatus() == 2) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("当前没有网络，通讯已断开");
                }
            }
        }
    }

    /**
     * 消息刷新时滚动到列表顶部
     **/
	@Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(ConnectionReadyEvent event) {
		Log.i(logTag, "onEventBus RefresDatahEvent");
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

		// event.getValue() is called with no null check, so a null type throws here. Comparing the
		// literal first would avoid that.
		if (event != null && event.getValue().equals("message")) {
			if (recyclerView!=null) {
				// The list scrolls only when the adapter holds at least one item.
				if (recyclerView.getAdapter().getItemCount() > 0) {
					recyclerView.scrollToPosition(0);
				}
			}
		}
	}

    @Override
    public int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    public void onDataReady() {
    }

    /**
     * 刷新状态回调
     */
    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {
        if (srlSession != null) {
            srlSession.setRefreshing(isRefreshing);
        }
    }

    /**
     * 重新加载会话列表
     */
    @Override
    public void initData() {
        // The adapter is created in initView. Until then, refresh events and pull-to-refresh do
        // nothing.
        if (sessionAdapter!=null) {
            sessionAdapter.refresh();
        }

    }

    @Override
    public void initView() {
        // The bill URL and bill user id are read once into locals that the click listener
        // captures, so later changes to these prefs take effect only after the view is rebuilt.
        PrefsStore prefs = new PrefsStore("common");
        String billUrl = prefs.getString("bill_url", "");
        String billUserId = prefs.getString("bill_userid", "");

        menuBean = getArguments().getParcelable(TITLE_KEY);
        if (menuBean != null){
            // adheight is parsed with StringUtils.toInt, converted by DensityUtil.dp2px and used
            // as the height of a full-width layout.
            int heightInPx =  DensityUtil.dp2px(getActivity(),  StringUtils.toInt(menuBean.adheight));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
            webview.setLayoutParams(layoutParams);

            //设置webView的状态
            new WebViewHelper(webview).configure();
        }
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        sessionAdapter = new ConversationAdapter(getContext());
        // The adapter is registered with ConversationManager before loading, so it can receive the data
        // updates that loadData triggers.
        ConversationManager.getInstance().addObserver(sessionAdapter);
        // With this fragment as the listener, onRefreshStateChanged drives the swipe spinner from
        // the adapter's refresh state.
        sessionAdapter.setRefreshStateListener(this);
        // Clicks are routed in this order: item type 1 opens the speed conversation list, a
        // non-empty conversation link goes to SchemeRouter, the bill user opens the bill URL, and
        // any other item opens the user info page. Exceptions are caught, so a bad item cannot
        // crash the list.
        sessionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ConversionBean item) {
                try {
                    if (item.getItem_type() == 1) {
                        ChatNavigator.openSpeedConversationList(getActivity());
                    } else {
                        if (!TextUtils.isEmpty(item.getConversationLink())) {
                            //跳转到相应的链接页面
                            SchemeRouter.handleUri(item.getConversationLink(), getContext());

                        } else {
                            //账单会话跳转到账单链接
                            if (billUserId.equals(item.getUser_id())) {
                                SchemeRouter.handleUri(billUrl, getActivity());
                            } else {
                                navigateToUserInfo(item.getUser_id());
                                OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                                otherUserInfo.userid = item.getUser_id();
                                otherUserInfo.smallheadpho = item.getheadPath();
                                FileLogger.printDebug(logTag, "onItemClick otherUserInfo.userid");
                                IntentNavigator.openUserInfoByParam("conversation", getActivity(), otherUserInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sessionAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            /**
             * 消息列表栏长按弹框
             * @param item
             */
            @Override
            public void onItemLongClick(ConversionBean item) {
                showSessionActions(item);
            }
        });
        recyclerView.setAdapter(sessionAdapter);
        recyclerView.setItemAnimator(new DanmuItemAnimator());

        //下拉刷新
        srlSession.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Loads the list once each time the view is set up.
        initData();
    }

    /**
     * 弹框选择
     * @param item 聊天内容
     */
    public void showSessionActions(final ConversionBean item) {
        // Any istop greater than 1 returns before the sheet is built, so those conversations get
        // no long-press actions.
        if (item.getIstop() > 1) {
            return;
        }
        // One listener serves both sheet items and branches on the id it receives.
        ActionSheetDialog.OnSheetItemClickListener activity = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case 1: {

                        if(item.getItem_type() == 1){
                            ToastUtil2.show("当前会话无法置顶");
                            return;
                        }

                        // Toggles the pin state: 0 becomes 1, and any non-zero value becomes 0.
                        int istop = item.getIstop() == 0 ? 1 : 0;

                        String topUserId = item.getUser_id();
                        // The local store is updated first. The server request and the cached top
                        // state follow only when updateTop returns a positive value, so a failed
                        // local write sends nothing.
                        long ret = ConversationManager.getInstance().updateTop(topUserId, istop);
                        if (ret > 0) {
                            updateConversationTop(item.getUser_id(), String.valueOf(istop));
                            UserInfoCache.saveTopState(item.getUser_id(), String.valueOf(istop));
                        }
                        break;
                    }

                    case 2: {
                        //同城速配会话直接移除, 其余会话弹框确认删除
                        if(item.getItem_type() == 1){
                            Logger.info("delConversation 同城速配");
                            UserSession.getInstance().setSpeedEntry(true);
                            sessionAdapter.removeConversation(item);
                        }else{
                            showDeleteConfirm(item);
                        }

                        break;
                    }
                }
            }
        };
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem((item.getIstop() == 0 ? "置顶" : "取消置顶"), ActionSheetDialog.SheetItemColor.Blue,
                        activity);
        dialog.addSheetItem("删除该聊天", ActionSheetDialog.SheetItemColor.Blue,
                activity);
        dialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NotPermissionEvent event) {
        // Unlike the activity checks elsewhere, this handler and the message handler skip work
        // while the fragment is detached or hidden, so the dialog is not shown from a hidden
        // fragment.
        if (isDetached() || isHidden())
            return;
        NewNotivityPermissionDialog newNotivityPermissionDialog = new NewNotivityPermissionDialog();
        newNotivityPermissionDialog.showDialog(getChildFragmentManager());
    }

    /**
     * 收到消息时检查通知权限, 需要时弹出引导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 msg) {
        if (isDetached() || isHidden())
            return;

        // Only "message" events start the check, and only when notifications are disabled for the
        // app.
        if (msg != null && msg.getType().equals("message")) {
            if (!NoticePermission.isEnabled(MiChatApplication.getInstance())) {

                PrefsStore prefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
                String NotificationPermissionTime = prefs.getString("NotificationPermissionTime", "");
                try {
                    int mNoPermissionCount = UserSession.getInstance().getNoPermissionCount();
                    int guide_day = HomeHelper.getInstance().getSysParam().config.notice_guide_day;
                    // A positive notice_guide_day caps how many prompts are queued. For example,
                    // with a cap of 3 and a stored count of 3, the method returns at once. A value
                    // of zero or less disables the cap.
                    if (guide_day > 0 && mNoPermissionCount >= guide_day) {
                        return;
                    }
                    // With a stored timestamp, the prompt is queued only while
                    // TimeUtils.isOverInterval returns false. With no timestamp, it is queued on
                    // the first message. In both branches the flag, the stored time and the
                    // no-permission count are updated at the same step.
                    if (!StringUtils.isEmpty(NotificationPermissionTime)) {
                        boolean overInterval = TimeUtils.isOverInterval(NotificationPermissionTime);
                        if (!overInterval && !notificationPopShown) {
                            notificationPopShown = true;
                            prefs.putString("NotificationPermissionTime", TimeUtils.formatTime(TimeUtils.now()));
                            PopNotificationEntity entity = new PopNotificationEntity();
                            entity.setNotiFicationType(15);
                            entity.setNotiFicationScen("message");
                            entity.setPriority(4);
                            PopNotificationManager.getInstance().addNotification(entity);
                            UserSession.getInstance().saveNoPermissionCount();
                        }
                    } else {
                        if (!notificationPopShown) {
                            notificationPopShown = true;
                            prefs.putString("NotificationPermissionTime", TimeUtils.formatTime(TimeUtils.now()));
                            PopNotificationEntity entity = new PopNotificationEntity();
                            entity.setNotiFicationType(15);
                            entity.setNotiFicationScen("message");
                            entity.setPriority(4);
                            PopNotificationManager.getInstance().addNotification(entity);
                            UserSession.getInstance().saveNoPermissionCount();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 延迟打开与指定用户的聊天
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OpenChatEvent event) {
        if (event == null) return;
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        try {
            if (!TextUtils.isEmpty(event.userId)) {
                // ThreadMode.MAIN delivers this event on the main thread, so this Handler posts
                // there. After 150 ms the id is put into a what-1 message, and the handler field
                // turns that message into navigateToChat.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", event.userId);
                        msg.setData(bundle);
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }, 150);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps events arriving for the whole fragment lifetime, even
        // while its view is destroyed. This is why the handlers that touch views check them for
        // null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @BindView fields that initView uses, and onDestroyView releases
        // them through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is also removed from ConversationManager's observers, so it stops receiving
        // conversation updates.
        ConversationManager.getInstance().unregister(sessionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("onDestroyView" + this.getClass().getName() + "====" + this.toString());
        unbinder.unbind();
    }

    /**
     * 弹框 最终确定要删除会话, 清空聊天记录
     *
     * @param item ConversionBean消息会话栏
     */
    public void showDeleteConfirm(final ConversionBean item) {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();
            confirmDialog.setCancelable(true);
            confirmDialog.setMessage("删除后，将清空该聊天的消息记录");
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userId = item.getUser_id();
                    // The conversation entry is deleted first, then its stored chat records are
                    // cleared, then ConversationDeletedEvent carries the user id to subscribers,
                    // and finally the dialog closes.
                    ConversationManager.getInstance().deleteConversation(userId);
                    ChatRecordManager.clearUserChatRecords(userId);
                    //通知会话已清空
                    EventBus.getDefault().post(new ConversationDeletedEvent(userId));
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
