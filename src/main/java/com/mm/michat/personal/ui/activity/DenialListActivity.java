/*
 * Pages the blacklist from the server into a RecyclerAdapter. initData resets the request to the
 * first page and loads it, and the scroll listener asks for the next page whenever the list can no
 * longer scroll down. loadPage keeps two flags: loading drops requests while one is in flight, and
 * noMore is set once a page comes back empty. Each reply advances pagenum and lasttime. Tapping a
 * row asks for confirmation, calls the server and, on success, drops the row and posts a
 * BlacklistEvent; showEmpty follows every change.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.adapter.UserRowViewHolder;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.DenialListReqParam;

import unnamed.BaseViewHolder2;
import unnamed.BlacklistEvent;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.UserApi2;

/**
 * "黑名单": the users I blocked, a page at a time as the list is scrolled to its end. Tapping one
 * asks whether to take the user off the list.
 */
public class DenialListActivity extends MichatBaseActivity {

    /**
     * Reused across pages: pagenum and lasttime are advanced in place after each successful page,
     * so the next request continues where the last one ended.
     */
    private final DenialListReqParam reqParam = new DenialListReqParam();
    private RecyclerAdapter<AllListInfo> adapter;
    private TextView tvEmpty;
    /**
     * Stops the scroll listener, which fires on every scroll step at the bottom, from sending
     * overlapping requests.
     */
    private boolean loading;
    /**
     * Never cleared once set, so further scrolls send no more requests while this screen lives.
     */
    private boolean noMore;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("黑名单", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        tvEmpty = findViewById(R.id.tv_userlist_empty);
        tvEmpty.setText("黑名单里还没有人");
        RecyclerView recyclerView = findViewById(R.id.rv_userlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserRowViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                confirmRemove(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false when the list sits at its bottom edge.
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both are reset before loading so the first request starts from page 0.
        reqParam.pagenum = 0;
        reqParam.lasttime = 0;
        loadPage();
    }

    private void loadPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        new UserApi2().getDenialList(reqParam, new HttpCallback2<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam result) {
                loading = false;
                // An empty or missing page ends paging. For example, if pages 0 and 1 return rows
                // and page 2 returns none, noMore stops further calls and pagenum stays at 2.
                if (result.dataList == null || result.dataList.isEmpty()) {
                    noMore = true;
                } else {
                    adapter.addAll(result.dataList);
                    reqParam.pagenum++;
                    // The reply's lasttime is sent with the next request, alongside the
                    // incremented page number.
                    reqParam.lasttime = result.lasttime;
                }
                showEmpty();
            }

            @Override
            public void onFail(int code, String msg) {
                // loading is reset, so the next scroll to the bottom retries the same page, since
                // pagenum did not advance.
                loading = false;
                showEmpty();
                // Code -1 gets a fixed network-failure message; any other code shows the server's
                // message.
                showShortToast(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
            }
        });
    }

    private void confirmRemove(final AllListInfo user) {
        new ConfirmDialog2(this, R.style.CustomDialog, "确定将TA移出黑名单吗？", new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                new UserApi2().queryUserState(user.userid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The row is removed only after the server call succeeds, so a failed call
                        // leaves the list unchanged.
                        adapter.remove(user);
                        showEmpty();
                        // Lets BlacklistEvent subscribers elsewhere learn of the change for this
                        // userid.
                        EventBus.getDefault().post(new BlacklistEvent(user.userid, false));
                        showShortToast("已移出黑名单");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showShortToast(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
                    }
                });
            }
        }).setCancelText("取消").setConfirmText("确定").show();
    }

    private void showEmpty() {
        // A count of 0 shows the hint; it runs after every load, failure and removal so the hint
        // tracks the list.
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
