/*
 * Shows a paged list of the users who visited the current user's profile. initData resets the page
 * counter and asks for the first page. The scroll listener asks for the next page whenever the
 * list can no longer scroll down. loadPage is the only path to the server: its loading and noMore
 * flags keep at most one request in flight and stop requests after an empty page. Each page's rows
 * are appended to the adapter, and after every reply the empty-state text shows only while the
 * adapter holds no rows.
 */
package com.mm.michat.personal.ui.activity;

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
import com.mm.michat.personal.model.AccessListReqParam;

import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.RecyclerAdapter;
import unnamed.UserApiClient;

/**
 * "谁看过我": the users who visited my profile, newest first, a page at a time as the list is
 * scrolled to its end. A tap opens the visitor's profile.
 */
public class MyAccessActivity extends MichatBaseActivity {

    /**
     * One request object is reused for every page. pagemum advances only after a page with rows
     * arrives, so a failed request is asked again with the same page number.
     */
    private final AccessListReqParam reqParam = new AccessListReqParam();
    private RecyclerAdapter<AllListInfo> adapter;
    private TextView tvEmpty;
    /**
     * Set while a request is in flight, so repeated onScrolled calls at the bottom of the list
     * don't send duplicate requests.
     */
    private boolean loading;
    /**
     * Set by a null or empty page and never cleared here, so no further pages are requested for
     * the life of the activity.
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
        titleBar.setCenterText("谁看过我", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        tvEmpty = findViewById(R.id.tv_userlist_empty);
        tvEmpty.setText("还没有人看过你");
        RecyclerView recyclerView = findViewById(R.id.rv_userlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter only supplies the row holder; binding a row is left to UserRowViewHolder.
        adapter = new RecyclerAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserRowViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openOtherUserInfo(MyAccessActivity.this, adapter.getItem(position).userid);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list, and also when the
                // rows don't fill the view. Every onScrolled call in that state asks for a page,
                // and loadPage's flags filter out the repeats.
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Page numbering starts at 0, and latesttime is reset before the first request too.
        reqParam.pagemum = 0;
        reqParam.latesttime = 0;
        loadPage();
    }

    private void loadPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        new UserApiClient().getAccessList(reqParam, new HttpCallback2<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam result) {
                loading = false;
                // A null or empty list marks the end of the data, and nothing is appended.
                if (result.dataList == null || result.dataList.isEmpty()) {
                    noMore = true;
                } else {
                    adapter.addAll(result.dataList);
                    reqParam.pagemum++;
                }
                // Checked after every reply, so the empty text shows only while no rows have ever
                // been added.
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                // Code -1 gets a fixed network message; any other code shows the server's own
                // message.
                showShortToast(code == -1 ? "网络连接失败，请检查网络后重试" : msg);
            }
        });
    }
}
