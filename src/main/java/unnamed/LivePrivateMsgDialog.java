/*
 * Bottom-anchored dialog that lists private-message conversations during a live room. onCreate
 * inflates and sizes the content. initViews wires the list and a ConversationAdapter registered
 * with ConversationManager, and loadConversations fills it. The adapter reports loading and unread
 * changes back through the ConversationListener callbacks. A static instance makes getInstance
 * hand out one dialog at a time, and onDismiss unregisters the adapter and clears that instance so
 * the next call builds a fresh dialog.
 */
package unnamed;

import bolts.Task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class LivePrivateMsgDialog extends Dialog implements ConversationAdapter.ConversationListener, DialogInterface.OnDismissListener {
    private Context context;
    public ConversationAdapter adapter;

    public EasyRecyclerView recyclerView;
    public TextView unreadResetText;
    public View emptyView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public String logTag = getClass().getSimpleName();
    /**
     * chatEnabled is handed to the adapter once, in initViews. liveInfo is read again on every
     * loadConversations.
     */
    public boolean chatEnabled = false;
    public LiveListInfo liveInfo;

    /**
     * Set only by getInstance and cleared in onDismiss.
     */
    public static LivePrivateMsgDialog instance;

    /**
     * Unlike the four-argument constructor, this one installs no dismiss listener and leaves
     * chatEnabled false and liveInfo null.
     */
    public LivePrivateMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public LivePrivateMsgDialog(Context context, int themeResId, boolean chatEnabled, LiveListInfo liveInfo) {
        super(context, themeResId);
        this.context = context;
        this.chatEnabled = chatEnabled;
        this.liveInfo = liveInfo;
        super.setOnDismissListener(this);
    }


    /**
     * Arguments are used only when no instance exists. While one is alive, later calls return it
     * unchanged and ignore the new context, theme and live info.
     */
    public static LivePrivateMsgDialog getInstance(Context context, int themeResId, boolean chatEnabled, LiveListInfo liveInfo) {
        if (instance == null) {
            synchronized (LivePrivateMsgDialog.class) {
                if (instance == null) {
                    instance = new LivePrivateMsgDialog(context, themeResId, chatEnabled, liveInfo);
                }
            }
        }
        return instance;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Before initViews has run the list does not exist yet, so the callback is skipped.
        if (recyclerView != null) {
            recyclerView.setRefreshing(loading);
            recyclerView.showRecycler();

        }
    }

    @Override
    public void onUnreadCountChanged(final long count) {
        // The visibility change is wrapped in a Callable and run on the UI thread through Task,
        // separate from the counter update and event post below.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (count > 0) {
                    unreadResetText.setVisibility(View.VISIBLE);
                } else {
                    unreadResetText.setVisibility(View.GONE);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // The count is narrowed to int both for the shared counter and for the posted event.
        LiveConstants.zeroCounter = (int) count;
        EventBus.getDefault().post(new RefreshUnReadLivePrivateMsgEvent((int) count, RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG));
    }

    public void loadConversations() {
        // Does nothing until initViews has created the adapter. With live info, the refresh is
        // scoped to the anchor's id, nickname and header; without it, only local conversations are
        // reloaded.
        if (adapter != null) {
            if (liveInfo != null) {
                adapter.refreshWithUser(liveInfo.anchor, liveInfo.nick_name, liveInfo.header);
            } else {
                adapter.refreshLocal();
            }

        }
    }

    public void initViews() {
        // Must run after setContentView, since the views are looked up in the dialog's content.
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        unreadResetText = (TextView) findViewById(R.id.txt_reset_unread);

        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        emptyView = recyclerView.getEmptyView();
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyIcon.setImageResource(R.mipmap.recycleview_messageenpty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("\u6ca1\u6709\u4eba\u7ed9\u4f60\u53d1\u6d88\u606f\u54e6 ");
        emptyText.setGravity(Gravity.CENTER);

        PrefsStore sharedPrefs = new PrefsStore("common");
        // The bill URL and user id are read once here and captured by the click listener below, so
        // later preference changes reach only a newly built dialog.
        final String billUrl = sharedPrefs.getString("bill_url", "");
        final String billUserId = sharedPrefs.getString("bill_userid", "");
        adapter = new ConversationAdapter<>(getContext(), chatEnabled, liveInfo != null ? liveInfo.anchor : "");
        // Registering the adapter as an observer here is undone in onDismiss, which unregisters
        // it.
        ConversationManager.getInstance().addObserver(adapter);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DanmuItemAnimator());
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadConversations();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ConversionBean data) {
                try {
                    // Routing works in order. Item type 1 opens the speed conversation list.
                    // Otherwise a non-empty conversation link is opened. Otherwise the bill user's
                    // row opens the bill URL, and any other row gets the action dialog.
                    if (data.getItem_type() == 1) {
                        ChatNavigator.openSpeedConversationList(LivePrivateMsgDialog.this.getContext());
                    } else {
                        if (TextUtils.isEmpty(data.getConversationLink())) {
                            if (billUserId.equals(data.getUser_id())) {
                                SchemeRouter.handleUri(billUrl, LivePrivateMsgDialog.this.getContext());
                            } else {
                                showActionDialog(data);
                            }

                        } else {
                            SchemeRouter.handleUri(data.getConversationLink(), LivePrivateMsgDialog.this.getContext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        unreadResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationManager.getInstance().markAllRead();
            }
        });
    }

    public void showActionDialog(ConversionBean data) {
        if (data == null) {
            return;
        }
        try {
            // Errors while building or showing the action dialog are printed and not rethrown.
            PrivateMessageDialog.getInstance(context, R.style.BottomDialogEx, data).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_private_msg_list, null);

        setContentView(inflate);
        // The layout params are read after setContentView, which gives the root view its params; a
        // view inflated with a null parent has none before that call.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is a share of the screen height: 65% below 2000 pixels, else 55%. For example,
        // 1920 gives 1248 and 2400 gives 1320.
        if (context.getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.65);
        } else {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55);

        }
        inflate.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setDimAmount(0.2f);
        this.setCanceledOnTouchOutside(true);

        // initViews needs the content set above, and loadConversations needs the adapter that
        // initViews creates.
        initViews();
        loadConversations();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the static instance lets getInstance build a new dialog. liveInfo and
        // chatEnabled are reset on this object too.
        if (adapter != null) {
            ConversationManager.getInstance().unregister(adapter);
            adapter = null;
        }
        if (instance != null) {
            instance = null;
        }
        if (liveInfo != null) {
            liveInfo = null;
        }
        chatEnabled = false;
    }
}
