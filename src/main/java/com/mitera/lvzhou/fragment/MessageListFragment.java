/*
 * Shows the user's conversation list in an EasyRecyclerView backed by a ConversationAdapter.
 * initView creates the adapter, registers it with ConversationManager and sets this fragment as
 * its refresh-state listener. A tap routes a conversation to its own link, to the bill URL stored
 * in prefs, or to a chat screen; a long press opens a sheet that toggles pinning or deletes the
 * conversation. The fragment is on the EventBus from onCreate to onDestroy, and its subscribers
 * reload the list, scroll to the top, prompt for notification permission, or open a chat after a
 * short delay. The view binding made in onCreateView is released in onDestroyView.
 */
package com.mitera.lvzhou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.NotivityPermissionDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.model.SysParamBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusEvent2;
import unnamed.ConversationManager;
import unnamed.ChatNavigator;
import unnamed.ChatRecordManager;
import unnamed.RefreshEvent;
import unnamed.ConfirmDialog;
import unnamed.ConnectionReadyEvent;
import unnamed.ConversationAdapter;
import unnamed.ConversationDeletedEvent;
import unnamed.ConversationRefreshEvent;
import unnamed.DanmuItemAnimator;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.NoticePermission;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.OpenChatEvent;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimeUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.UserInfoCache;
import unnamed.LvzhouIntentNavigator;
import androidx.annotation.Nullable;

/**
 * Implements RefreshStateListener so the adapter can drive the pull-to-refresh spinner.
 */
public class MessageListFragment extends BaseFragment implements ConversationAdapter.RefreshStateListener {
    /**
     * Bundle key under which newInstance stores the menu item as a Parcelable.
     */
    public final static String ARG_TITLE = "title";

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private ConversationAdapter adapter;
    public Unbinder unbinder;
    /**
     * Simple class name, used as the log tag; the anonymous click listener reads it through
     * getLogTag.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * Factory that puts the menu item into the arguments bundle before returning the fragment, so
     * the item comes back through getArguments after recreation.
     */
    public static MessageListFragment newInstance(SysParamBean.MenuBean item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, item);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_message_list;
    }

    @Override
    public void onRefreshStateChanged(boolean isOnRefresh) {
        if (recyclerView != null) {
            recyclerView.setRefreshing(isOnRefresh);
            recyclerView.showRecycler();
        }
    }

    @Override
    public void initData() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Set once the notification-permission dialog has been shown, so one fragment instance shows
     * it at most once.
     */
    public boolean permissionDialogShown = false;

    @Override
    public void initView() {
        // The bill URL and bill user id are read once here and captured by the click listener, so
        // later changes to these prefs apply only when initView runs again.
        PrefsStore billPrefsStore = new PrefsStore("common");
        String billUrl = billPrefsStore.getString("bill_url", "");
        String billUserId = billPrefsStore.getString("bill_userid", "");
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Customises the recycler's empty view with its own image and a centered message for when
        // there are no conversations.
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_messageenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有人给你发消息哦 \n 快去找人聊聊吧");
        emptyText.setGravity(Gravity.CENTER);

        // Every initView call makes a new adapter and replaces the previous field value.
        adapter = new ConversationAdapter<>(super.getContext());
        // The adapter is registered with ConversationManager here and removed in onDestroy.
        ConversationManager.getInstance().addObserver(adapter);
        adapter.setRefreshStateListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ConversionBean conversionBean) {
                try {
                    // Item type 1 opens the speed conversation list instead of a chat and skips
                    // the routing below.
                    if (conversionBean.getItem_type() == 1) {
                        ChatNavigator.openSpeedConversationList(getActivity());
                        return;
                    }


                    // Routing order: a non-empty conversation link wins; otherwise the bill user's
                    // conversation opens the bill URL; every other conversation opens a chat with
                    // that user id.
                    if (!TextUtils.isEmpty(conversionBean.getConversationLink())) {
                        SchemeRouter.handleUri(conversionBean.getConversationLink(), getContext());
                    } else {
                        if (billUserId.equals(conversionBean.getUser_id())) {
                            SchemeRouter.handleUri(billUrl, getActivity());
                        } else {
                            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                            otherUserInfo.userid = conversionBean.getUser_id();
                            FileLogger.printDebug(getLogTag(MessageListFragment.this), "onItemClick otherUserInfo.userid");
                            LvzhouIntentNavigator.openChatActivity(getActivity(), otherUserInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(ConversionBean conversionBean) {
                showItemMenu(conversionBean);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DanmuItemAnimator());
        // Pull-to-refresh reuses initData, so it reloads through the same adapter refresh.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Asks before deleting. Confirm removes the conversation from ConversationManager, clears that
     * user's chat records, posts ConversationDeletedEvent with the user id and then closes the
     * dialog; cancel only closes it. Errors while building the dialog are printed and swallowed.
     */
    public void showDeleteDialog(ConversionBean bean) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
            dialog.setCancelable(true);
            dialog.setMessage("删除后，将清空该聊天的消息记录");
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userId = bean.getUser_id();
                    ConversationManager.getInstance().deleteConversation(userId);
                    ChatRecordManager.clearUserChatRecords(userId); // 清空相应记录
                    EventBus.getDefault().post(new ConversationDeletedEvent(userId));
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showItemMenu(ConversionBean conversionBean) {
        // A long press on a conversation whose istop is above 1 shows no menu.
        if (conversionBean.getIstop() > 1) {
            return;
        }
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                // The switch maps position 1 to the pin toggle and 2 to delete, matching the order
                // in which the items are added below.
                switch (position) {
                    case 1:
                        // 置顶
                        if (conversionBean.getItem_type() == 1) {
                            // 不可置顶同城速配
                            ToastUtil2.show("当前会话无法置顶");
                            return;
                        }

                        // Toggles the flag: istop 0 becomes 1 (pin) and 1 becomes 0 (unpin).
                        int isTop = conversionBean.getIstop() == 0 ? 1 : 0;
                        long row = ConversationManager.getInstance().updateTop(conversionBean.getUser_id(), isTop);
                        // The server request and the UserInfoCache update happen only when the
                        // local update changed at least one row; with 0 rows neither is done.
                        if (row > 0) {
                            sendTopRequest(conversionBean.getUser_id(), String.valueOf(isTop));
                            UserInfoCache.setTop(conversionBean.getUser_id(), String.valueOf(isTop));
                        }
                        break;
                    case 2:
                        // The speed entry is removed without a confirm dialog: a session flag is
                        // set and only the adapter drops the item.
                        if (conversionBean.getItem_type() == 1) {
                            Logger.error("delConversation 同城速配");
                            UserSession.getInstance().setSpeedEntry(true);
                            adapter.removeConversation(conversionBean);
                            return;
                        }
                        showDeleteDialog(conversionBean);
                        break;
                }
            }
        };

        ActionSheetDialog rs = new ActionSheetDialog(super.getActivity())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);

        // The first item's label follows the current state: 置顶 when istop is 0, otherwise 取消置顶.
        String top = conversionBean.getIstop() == 0 ? "置顶" : "取消置顶";
        rs.addSheetItem(top, ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. A what of 1 expects a bundle with user_id and opens that user's chat;
     * a what of 2 posts ConversationRefreshEvent.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle b = msg.getData();
                    String user_id = b.getString("user_id");
                    openUserInfo(user_id);
                    break;
                case 2:
                    EventBus.getDefault().post(new ConversationRefreshEvent());
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // for the whole fragment lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept in unbinder and released in onDestroyView; recyclerView is injected
        // here.
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches the adapter from ConversationManager once the fragment itself is gone.
        ConversationManager.getInstance().unregister(adapter);
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString());
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent clearEvent) {
        Log.i(logTag, "onEventBus ClearEvent");
        // Events that arrive while the host activity is finishing or destroyed are dropped.
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        if (clearEvent == null)
            return;

        // Both sessionlist and chattingrecords reload the list; other types are ignored.
        if (clearEvent.getType().equals("sessionlist"))
            initData();
        else if (clearEvent.getType().equals("chattingrecords"))
            initData();
        else if (clearEvent.getType().equals("sessionlist"))
            initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConnectionReadyEvent event) {
        Log.i(logTag, "onEventBus RefresDatahEvent");
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (event == null)
            return;

        // Only a message value scrolls, and only when the list has at least one item, so an empty
        // list is left as it is.
        if (event.getValue().equals("message")) {
            if (recyclerView != null && recyclerView.getAdapter().getItemCount() > 0)
                recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Static accessors that expose private members to code outside the instance, such as the
     * anonymous click listener above.
     */
    public static String getLogTag(MessageListFragment messageListFragment1) {
        return messageListFragment1.logTag;
    }

    public static void sendTopRequestOf(MessageListFragment messageListFragment1, String userId, String isTop) {
        messageListFragment1.sendTopRequest(userId, isTop);
    }

    public static ConversationAdapter getAdapter(MessageListFragment messageListFragment1) {
        return messageListFragment1.adapter;
    }

    /**
     * Sends the pin state to the server. Both callbacks are empty, so the local row and cache keep
     * the new value whatever the reply.
     */
    private void sendTopRequest(String userId, String isTopValue) {
        UserApi userApi = new UserApi();
        userApi.setTop(userId, isTopValue, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Opens the chat screen at index 1 for the given user. An empty id does nothing, and errors
     * are printed and swallowed.
     */
    public void openUserInfo(String userid) {
        try {
            if (TextUtils.isEmpty(userid)) {
                return;
            }
            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
            otherUserInfo.userid = userid;
            LvzhouIntentNavigator.openChatAtIndex(getActivity(), otherUserInfo, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 busEvent) {
        // On JELLY_BEAN_MR2 and above, events are ignored while the fragment is detached or
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;

        if (busEvent == null)
            return;

        if (busEvent.getType().equals("message")) {
            // Only a message event with notifications disabled can prompt for permission.
            if (!NoticePermission.isEnabled(MiChatApplication.getInstance())) {
                String christmasPermissionTime = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("NotificationPermissionTime", "");
                try {
                    // The dialog is shown when no prompt time is stored or the stored time is not
                    // today, and at most once per instance. The current time is stored before the
                    // dialog opens, so a new instance created the same day finds today's time and
                    // does not prompt again.
                    if (StringUtils.isEmpty(christmasPermissionTime)) {
                        if (!permissionDialogShown) {
                            permissionDialogShown = true;
                            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("NotificationPermissionTime", TimeUtils.format(TimeUtils.now()));
                            NotivityPermissionDialog openIdVerifyDialog = new NotivityPermissionDialog();
                            openIdVerifyDialog.showDialog(getChildFragmentManager());
                        }
                    } else {
                        if (!TimeUtils.isToday(christmasPermissionTime)) {
                            if (!permissionDialogShown) {
                                permissionDialogShown = true;
                                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("NotificationPermissionTime", TimeUtils.format(TimeUtils.now()));
                                NotivityPermissionDialog openIdVerifyDialog = new NotivityPermissionDialog();
                                openIdVerifyDialog.showDialog(getChildFragmentManager());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OpenChatEvent event) {
        if (event == null)
            return;
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        try {
            if (!TextUtils.isEmpty(event.userId)) {
                // For a non-empty user id, a Runnable on a new Handler fires after 150 ms and
                // sends the id to handler in a bundle under user_id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        Bundle b = new Bundle(); // 存放数据
                        b.putString("user_id", event.userId);
                        msg.setData(b);
                        handler.sendMessage(msg);
                        msg.what = 1;
                    }
                }, 150);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
