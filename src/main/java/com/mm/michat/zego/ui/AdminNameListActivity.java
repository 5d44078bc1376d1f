/*
 * Shows the admins of the current user's live room and lets the user revoke them. onRefresh
 * fetches the list for userId, rewrites the count header and refills the adapter, switching to the
 * empty or error view when needed. Each row's cancel button opens a confirm dialog that runs
 * revokeAdmin. On a zero result code it drops the row, lowers the count and sends a room message.
 * adminList mirrors the adapter's rows index for index, so the two are cleared, filled and shrunk
 * together.
 */
package com.mm.michat.zego.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AdminNameListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.LiveMessageSender;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.RecyclerAdapter;
import unnamed.SendCallback;
import unnamed.StatusBarHelper;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtil2;
import unnamed.ApiResponse;
import unnamed.StringUtils;

/**
 * Swipe refresh, the reload button and onMoreShow all end in onRefresh, which reloads the whole
 * list.
 */
public class AdminNameListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener
{
    @BindView(R.id.tv_admin_count)
    public TextView tv_admin_count;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.divider_bottom)
    public View divider_bottom;

    private Unbinder unbinder;
    private RecyclerAdapter<AdminNameListEntity.DataBean> adapter;
    private LayoutInflater inflater;
    /**
     * managerNum and maxNum hold the last fetched counts shown in tv_admin_count. After each
     * successful revoke, managerNum is lowered locally instead of being refetched.
     */
    private int managerNum;
    private int maxNum;
    /**
     * Rows in adapter order. indexOfAdmin searches it, so an index found here is also the adapter
     * position to remove.
     */
    private List<AdminNameListEntity.DataBean> adminList = new ArrayList<>();
    /**
     * Room owner id sent with both requests; initView reads it from UserSession before its first
     * onRefresh.
     */
    private String userId = "";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The returned Unbinder is kept so onDestroy can release the bound view fields.
        unbinder = ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Start and end use the same simple class name as the page key so the analytics SDK can
        // pair them.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_admin_name_list;
    }

    @Override
    public boolean hasTitleBar()
    {
        return false;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initTopTitleBar()
    {

    }

    @Override
    public void initView()
    {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("管理员名单", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        userId = UserSession.getInstance().getUserid();
        // Every view type gets the same row layout, inflated with attachToRoot false so the
        // RecyclerView attaches it itself.
        adapter = new RecyclerAdapter<AdminNameListEntity.DataBean>(this)
        {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewtype)
            {
                return new AdminNameListViewHolder(inflater.inflate(R.layout.item_admin_name_list, parent, false));
            }
        };
        // Both error callbacks call resumeMore, undoing the pauseMore that the failure paths in
        // onRefresh apply.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
        {
            @Override
            public void onErrorShow()
            {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick()
            {
                adapter.resumeMore();
            }
        });

        // The reload button in the error view reruns onRefresh. The empty view's icon and text are
        // set here, before the first load can show it.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.live_empty_icon);
        tv_empty.setText("直播间还没有管理员，快去任命吧~");
        tv_empty.setTextColor(Color.parseColor("#BFBFBF"));
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onRefresh();
            }
        });

        recycler_view.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        //设置分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(this, 0.3f),
                DensityUtil.dp2px(this, 20.0f), 10);
        // Colour, then 0.3dp and 20dp sizes converted to px. No separator is drawn after the last
        // item or around headers and footers.
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        recycler_view.addItemDecoration(itemDecoration);
        recycler_view.addItemDecoration(itemDecoration);
        // Registering swipe refresh and then calling onRefresh directly loads the list once when
        // the screen opens.
        recycler_view.setRefreshListener(this);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Every reload shows progress first; the request still goes out when the view field is
        // null.
        if(recycler_view!=null)
            recycler_view.showProgress();
        LiveRoomApi.getInstance().requestAdminList(userId, new HttpCallback2<AdminNameListEntity>()
        {
            @Override
            public void onSuccess(AdminNameListEntity response)
            {
                try
                {
                    // A missing body or data list is handled like a failure. Load-more is paused,
                    // the error layout is set and the divider is hidden, while the counts and rows
                    // stay as they were.
                    if ((response == null || response.getData() == null))
                    {
                        adapter.pauseMore();
                        adapter.setError(R.layout.view_adaptererror);
                        divider_bottom.setVisibility(View.GONE);
                        return;
                    }

                    managerNum = response.getManager_num();
                    maxNum = response.getMax_num();
                    // For example, manager_num 2 and max_num 5 give 管理员（2/5）. The header updates
                    // even when the list is empty.
                    tv_admin_count.setText("管理员（" + managerNum + "/" + maxNum + "）");

                    recycler_view.showRecycler();
                    // Clearing both together keeps their indexes matching; an empty result then
                    // shows the empty view.
                    adapter.clear();
                    adminList.clear();
                    if (response.getData().size() == 0)
                    {
                        if(recycler_view!=null)
                            recycler_view.showEmpty();
                        divider_bottom.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The adapter receives the response's rows in the same order as adminList,
                        // which indexOfAdmin relies on.
                        adminList = response.getData();
                        adapter.addAll(adminList);
                        divider_bottom.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onFail(int errCode, String errMsg)
            {
                try
                {
                    // A network failure keeps the rows already shown, hides the divider and sets
                    // the error layout with load-more paused.
                    divider_bottom.setVisibility(View.GONE);
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                }
                catch (Exception e)
                {

                }
            }
        });
    }

    @Override
    public void onMoreShow() {
        // The request takes no page argument, so reaching the footer reloads the full list.
        onRefresh();
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Inner, non-static class so setData can reach the activity's colours, dialog and revokeAdmin.
     */
    public class AdminNameListViewHolder extends BaseViewHolder2<AdminNameListEntity.DataBean>
    {
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;

        @BindView(R.id.cirheadpho)
        public CircleImageView cirheadpho;

        @BindView(R.id.nickname)
        public TextView nickname;

        @BindView(R.id.ll_age)
        public LinearLayout ll_age;

        @BindView(R.id.tv_age)
        public TextView tv_age;

        @BindView(R.id.rb_cancel)
        public RoundButton rb_cancel;

        private AdminNameListViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AdminNameListEntity.DataBean bean)
        {
            try
            {
                //加载圆形头像
                LiveRoomUtils.loadImageFromCacheOrNet(bean.getHeadpho(), cirheadpho);

                // An empty or missing nickname falls back to the user id.
                if (!StringUtils.isEmpty(bean.getNickname()))
                    nickname.setText(bean.getNickname());
                else
                    nickname.setText(bean.getUserid());

                ll_age.setVisibility(View.VISIBLE);
                // Only sex "2" gets the lady background and woman icon; any other value, null
                // included, gets the man styling. ll_age is made visible on every bind because
                // holders are recycled.
                if ("2".equals(bean.getSex()))
                {
                    ll_age.setBackgroundColor(ContextCompat.getColor(AdminNameListActivity.this, R.color.rankinfoladyagebg));
                    iv_sex.setImageResource(R.drawable.whit_icon_woman);
                }
                else
                {
                    ll_age.setBackgroundColor(ContextCompat.getColor(AdminNameListActivity.this, R.color.rankinfomanagebg));
                    iv_sex.setImageResource(R.drawable.whit_icon_man);
                }
                // A new listener is set on each bind, so a recycled row's button acts on the bean
                // it currently shows.
                rb_cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showTipsDialog("温馨提示", "确认撤销该管理员?", true, "确认",
                                new CenterTipsDialog.ClickListener()
                                {
                                    @Override
                                    public void onConfirm()
                                    {
                                        revokeAdmin(getAdapterPosition(), bean);
                                    }

                                    @Override
                                    public void onCancel()
                                    {

                                    }
                                });
                    }
                });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void revokeAdmin(final int position, final AdminNameListEntity.DataBean bean)
    {
        // Sends status "0" for this member under owner userId. Nothing changes locally until the
        // reply arrives.
        LiveRoomApi.getInstance().requestChangeMemberStatus(userId, bean.getUserid(), "0", new HttpCallback2<ApiResponse>()
        {
            @Override
            public void onSuccess(ApiResponse response)
            {
                // Code 0 is the only success. Any other code shows the server's message as a toast
                // and leaves the list unchanged.
                if (response.getCode() == 0)
                {
                    // The row is looked up by user id when the reply arrives, so a refresh while
                    // the request ran cannot make it remove another row.
                    int index = indexOfAdmin(bean.getUserid());
                    if (index >= 0)
                    {
                        adminList.remove(index);
                        adapter.remove(index);
                    }
                    // Drops by one on each successful reply, even when the row was already gone;
                    // for example, 3/5 becomes 2/5.
                    managerNum--;
                    tv_admin_count.setText("管理员（" + managerNum + "/" + maxNum + "）");

                    // The entity names the removed admin by id and nickname and carries type 4108,
                    // the same value passed to sendMessage. Only success is logged.
                    ChatEntity chat = new ChatEntity();
                    chat.setPointid(bean.getUserid());
                    chat.setPointnickname(bean.getNickname());
                    chat.setType(4108);
                    LiveMessageSender.getInstance().sendMessage(4108, chat, new SendCallback()
                    {
                        @Override
                        public void onSuccess(ChatEntity entity)
                        {
                            Log.e("AdminNameList", "sendGroupCmdCommon onSuccess");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg)
                        {

                        }
                    });
                }
                else
                {
                    ToastUtil2.show(response.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg)
            {

            }
        });
    }

    /**
     * Linear search of adminList for the row whose user id equals targetId: with ids a, b, c and
     * target b it returns 1. A null target or no match gives -1, and revokeAdmin then removes
     * nothing.
     */
    private int indexOfAdmin(String targetId)
    {
        for (int i = 0; i < adminList.size(); i++)
        {
            if (targetId != null && targetId.equals(adminList.get(i).getUserid()))
                return i;
        }
        return -1;
    }

}
