/*
 * Horizontal strip of recommended users that loads pages from UserApi and appends them as the user
 * scrolls toward the end. The scroll listener calls loadUserList once the last visible item nears
 * the end, and the loading flag blocks a second request until the current one succeeds or fails.
 * The page field counts pages already shown: a non-empty page 0 sets it to 1 and each later
 * non-empty page adds one. setList lets a caller seed the strip with data it already holds.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RecommendViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.UserApi;

public class ViewMyRecommList extends LinearLayout {
    private Context context;
    private View rootView;
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter<UserlistInfo> adapter;


    private Map<String, UserlistInfo> userCache = new HashMap<>();
    private UserlistReqParam reqParam = new UserlistReqParam();
    private boolean loading;
    private int page;


    public ViewMyRecommList(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewMyRecommList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewMyRecommList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mycomm_for_me, this, true);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        adapter = new RecyclerAdapter<UserlistInfo>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Each holder is built with the request's tab as it is at creation time.
                return new RecommendViewHolder(parent,reqParam.tab);
            }

            @Override
            public int getViewType(int position) {
                return 0;

            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 4 dp spacing between items, converted to pixels for this screen.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(context, 4.0F));
        spaceItemDecoration.setPaddingEdgeSide(true);
        spaceItemDecoration.setPaddingStart(false);
        spaceItemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().setAlwaysDrawnWithCacheEnabled(true);
        // Keeps seven off-screen items bound so scrolling back to them does not bind them again.
        recyclerView.getRecyclerView().setItemViewCacheSize(7);

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down or moving, the parent may not intercept, so an
                // enclosing scroll container does not take over a horizontal drag here; release
                // hands control back. Returning false lets the list still handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                return false;
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging only runs while HomeActivity.defaultTab is "first".
                if (TextUtils.equals(HomeActivity.defaultTab, "first")) {
                    //判断当前状态
                    LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    //获取可视的最后一个view
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    //获取Item的总数
                    int itemCount = recyclerView.getLayoutManager().getItemCount();

                    // Only scrolls toward the end (dx > 0) can start a load.
                    if (dx <= 0) {
                        return;
                    }
                    // Loads once the last visible item is within two of the end: with 10 items,
                    // seeing position 8 or 9 starts it.
                    if (lastItemPosition >= itemCount - 2 && !loading) {
                        //加载更多数据
                        loading = true;
                        loadUserList(page);
                    }
                }

            }

        });


    }


    /**
     * Returns the adapter's current items, or null when there is no adapter.
     */
    public List<UserlistInfo> getList() {
        if (adapter != null) {
            return adapter.getAllData();
        }
        return null;
    }

    /**
     * The parameter shadows the field, which changes only through ViewMyRecommList.this and only
     * on a non-empty response, so an empty or failed load leaves it as it was and the next scroll
     * asks for the same page. Only the scroll path sets the loading flag before calling this.
     */
    public void loadUserList(final int page) {
        new UserApi().loadNearbyUsers(reqParam, page, new HttpCallback2<List<UserlistInfo>>() {
            @Override
            public void onSuccess(List<UserlistInfo> content) {
                loading = false;
                if (content != null && content.size() > 0) {
                    // Page 0 replaces the list and sets the counter to 1; any other page appends
                    // and adds one.
                    if (page == 0) {
                        ViewMyRecommList.this.page = 1;
                        adapter.clear();
                    } else {
                        ViewMyRecommList.this.page++;
                    }
                    adapter.addAll(content);
                    if (page == 0) {
                        recyclerView.getRecyclerView().scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Failure only clears the flag so the next scroll can try again.
                loading = false;
            }
        });
    }

    /**
     * Replaces the contents only when the new list is longer than what is shown: with 6 items
     * shown, a 10-item list replaces them and a 5-item list is ignored.
     */
    public void setList(List<UserlistInfo> list) {
        if (list != null) {
            int listSize = list.size();
            if (listSize > 0 && adapter != null) {
                if (listSize > adapter.getCount()) {
                    if (adapter != null) {
                        if (adapter.getCount() > 0) {
                            adapter.clear();
                        }
                        adapter.addAll(list);
                        // Counts page 0 as loaded so the next scroll load requests page 1 instead
                        // of the first page again.
                        if (page == 0) {
                            page = 1;
                        }
                    }
                }
            }
        }

    }

}
