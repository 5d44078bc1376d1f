/*
 * Shows the current user's follower list as a paged, pull-to-refresh list in which each row can be
 * followed or unfollowed. initView builds the adapter, empty and error views and scroll listener,
 * then calls initData, which calls onRefresh to load page 0; scrolling near the bottom calls
 * onLoadMore for the next page, and the shared loading flag blocks overlapping loads. Row button
 * presses reach actionListener, which calls followUser or unfollowUser; their success callbacks
 * patch the row in place through updateFollowStatus. EventBus events, registered from onCreate
 * until onDestroy, can reload the list or mark a user unfollowed.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil2;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.adapter.FriendInfoViewHolder;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ActionCallback;
import unnamed.AccountManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.CustomPopWindow;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DividerDecoration;
import unnamed.DensityUtil;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.FollowChangedEvent;
import unnamed.LiveEvent;
import unnamed.AppLogger;
import unnamed.BaseFragment2;
import unnamed.ToastUtil;
import androidx.annotation.Nullable;

public class FollowerFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener {

    /**
     * Log tag used by the lifecycle and event logging below.
     */
    public String tag = FollowerFragment.class.getSimpleName();

    /**
     * Filled by the generated view binder; initView and the request callbacks expect it to be
     * bound.
     */
    @BindView(R.id.recyclerView)
    public
    EasyRecyclerView recyclerView;//列表

    private CustomPopWindow presenter;
    /**
     * Created in initView; every list method below reads and changes rows through it.
     */
    private RecyclerAdapter<AllListInfo> adapter;
    public View emptyView;
    public View errorView;
    public TextView emptyText;
    public ImageView emptyImage;
    public RoundButton reloadButton;
    /**
     * True while a first-page or next-page request is pending; the scroll listener skips
     * onLoadMore while it is set, and both request callbacks clear it.
     */
    private boolean loading;
    /**
     * Tab kind taken from the "type" argument; it is sent with each list request, picks the empty
     * text and is compared with LiveEvent types.
     */
    private String type;//用来表明 是个胡Tab
    private String formType;

    /**
     * Mirror of the loaded rows: onRefresh replaces it with the first page and onLoadMore appends
     * later pages.
     */
    private List<AllListInfo> followers = new ArrayList<>(); //所有好友

    /**
     * Request state reused across calls; pagenum counts pages from 0 and is reset by onRefresh.
     */
    private AllListReqParam requestParam = new AllListReqParam();

    private UserApi listRequest = new UserApi();

    public UserApi2 followApi = new UserApi2();

    /**
     * Stores the tab kind under "type" so initView can read it back after the fragment is created.
     */
    public static FollowerFragment newInstance(String type) {
        Bundle args = new Bundle();
        FollowerFragment fragment = new FollowerFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores a "formType" argument that initView passes on to each
     * row holder.
     */
    public static FollowerFragment newInstanceWithFormType(String type, String formType) {
        Bundle args = new Bundle();
        FollowerFragment fragment = new FollowerFragment();
        args.putString("type", type);
        args.putString("formType", formType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Keeps only rows whose status is "1" by rebuilding the adapter contents from a filtered copy;
     * an empty list is left untouched, any error is only printed, and the method always returns
     * false.
     */
    public boolean filterFollowed() {


        try {

            List<AllListInfo> allListFinds = adapter.getAllData();

            if (allListFinds.size() > 0) {

                List<AllListInfo> allListInfoList = new ArrayList<>();

                for (AllListInfo allListInfo : allListFinds) {

                    if (allListInfo.status.equals("1")) {

                        allListInfoList.add(allListInfo);
                    }


                }

                adapter.removeAll();

                adapter.addAll(allListInfoList);

                adapter.notifyDataSetChanged();

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // The result is false on every path, whether rows were filtered or not.
        return false;
    }


    /**
     * Time of the last follow or unfollow success in this fragment; onEventBus ignores LiveEvents
     * arriving within 200 ms of it.
     */
    private long lastEventTime = 0;

    /**
     * Sends a follow request for one user; a null id sends nothing.
     */
    public void followUser(final String userid) {

        if (userid == null) {
            return;
        }

        // The first argument joins AccountManager's formatSummary(true) result with
        // "followerlist".
        new UserApi2().followUser(AccountManager.getInstance().formatSummary(true) + "followerlist", userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

                // Stamped before the row update so a LiveEvent this follow may cause is ignored,
                // not turned into a full reload.
                lastEventTime = System.currentTimeMillis();

                updateFollowStatus(userid, true);

                UserInfoCache.setFollowState(userid, "Y");

                ToastUtil2.show("关注成功");
            }

            @Override
            public void onFail(int errno, String errmsg) {

                ToastUtil2.show("关注失败");
            }
        });


    }


    /**
     * Sets status "1" on every row of a response in place; a null param or null list changes
     * nothing.
     */
    public void markAllFollowed(AllListReqParam allListReqParam) {

        try {
            if (allListReqParam != null) {

                List<AllListInfo> allListInfoList = allListReqParam.alldataList;

                if (allListInfoList != null) {


                    for (AllListInfo allListInfo : allListInfoList) {

                        allListInfo.status = "1";

                    }

                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }


    /**
     * Puts a gender icon at the left of the button: sex "1" picks the man icon and any other value
     * the lady icon; a null sex throws and is only printed.
     */
    public void updateGenderIcon(RoundButton roundButton, String sex, String age) {

        Drawable drawable;


        try {

            if (sex.equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {

                drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);

            }

            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // With an age shown (not empty and not "0") the button gets 5 px padding on both
            // sides; otherwise only on the left, e.g. age "0" gives padding (5, 0, 0, 0).
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {


                roundButton.setPadding(5, 0, 5, 0);
            } else {

                roundButton.setPadding(5, 0, 0, 0);
            }

            roundButton.setCompoundDrawables(drawable, null, null, null);

        } catch (Exception ex) {

            ex.printStackTrace();
        }


    }


    /**
     * 取消关注
     */
    public void unfollowUser(final String userid) {

        if (userid == null) {
            return;
        }


        // On success the row, the cached follow state "N" and a toast with the response text are
        // updated, the same way followUser does for "Y".
        new UserApi2().unfollowUser(userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

                lastEventTime = System.currentTimeMillis();

                updateFollowStatus(userid, false);

                UserInfoCache.setFollowState(userid, "N");

                ToastUtil2.show(data);
            }

            @Override
            public void onFail(int errno, String errmsg) {

                if (errmsg == null) {
                    ToastUtil2.show(errmsg);
                } else {
                    ToastUtil2.show(errmsg);

                }
            }
        });


    }


    /**
     * Finds the row for userid by a linear scan and sets its status to "1" (followed) or "0", then
     * refreshes only that row.
     */
    public void updateFollowStatus(String userid, boolean isFollowed) {

        try {

            // Starts at -1 and is incremented before the match test, so it holds the matching
            // row's index, e.g. 0 for the first row.
            int pos = -1;
            AllListInfo currentAllListInfo = null;

            for (AllListInfo allListInfo : adapter.getAllData()) {

                pos++;

                if (allListInfo.userid.equals(userid)) {

                    if (isFollowed) {
                        allListInfo.status = "1";
                    } else {

                        allListInfo.status = "0";
                    }

                    currentAllListInfo = allListInfo;
                    break;
                }

            }

            // If no row has this id, nothing is redrawn.
            if (currentAllListInfo != null) {
                adapter.update(currentAllListInfo, pos);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }


    /**
     * Same scan as updateFollowStatus, but always sets status "0"; it is driven by
     * FollowChangedEvent.
     */
    public void markUnfollowed(String userId) {

        try {
            int pos = -1;
            AllListInfo currentAllListInfo = null;

            for (AllListInfo allListInfo : adapter.getAllData()) {

                pos++;

                if (allListInfo.userid.equals(userId)) {
                    allListInfo.status = "0";
                    currentAllListInfo = allListInfo;
                    break;
                }
            }

            if (currentAllListInfo != null) {
                adapter.update(currentAllListInfo, pos);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Loads page 0 and replaces the whole list. It is called from initData, the pull-to-refresh
     * gesture, the reload button, onReload and a matching LiveEvent.
     */
    @Override
    public void onRefresh() {
        Log.i(tag, "onRefresh");
        loading = true;
        requestParam.pagenum = 0;
        requestParam.type = type;

        if (recyclerView != null) {
            recyclerView.showProgress();
        }

        listRequest.loadAllList(requestParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam allListReqParam) {

                // Callbacks that arrive after the activity has gone or is finishing touch no
                // views.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                recyclerView.showRecycler();
                // Both the adapter and the mirror list are cleared before the new page is added,
                // so a reload never keeps old rows.
                adapter.clear();
                FollowerFragment.this.followers.clear();

                if (allListReqParam == null) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {

                    if (allListReqParam.alldataList == null || allListReqParam.alldataList.size() == 0) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // A null response or an empty list shows the empty view instead.
                        FollowerFragment.this.followers = allListReqParam.alldataList;
                        adapter.addAll(followers);
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (recyclerView != null) {
                    recyclerView.showError();

                }
                loading = false;
            }
        });
    }


    /**
     * Asks for the page after the last one loaded. The page number is advanced before the request,
     * so the callbacks see the new value.
     */
    public void onLoadMore() {

        requestParam.pagenum++;
        // Remembered so that a failure rolls back only its own step. For example, page 2 fails
        // while pagenum is still 2, so it goes back to 1 and the next scroll retries page 2; if
        // onRefresh has reset it to 0 meanwhile, it is left alone.
        final int requestedPage = requestParam.pagenum;

        listRequest.loadAllList(requestParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam allListReqParam) {

                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // A null or empty page ends paging by stopping load-more and showing the no-more
                // footer.
                if (allListReqParam == null) {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                } else {

                    if (allListReqParam.alldataList == null || allListReqParam.alldataList.size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {

                        followers.addAll(allListReqParam.alldataList);
                        adapter.addAll(allListReqParam.alldataList);
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (requestParam.pagenum == requestedPage) {
                    requestParam.pagenum--;
                }
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });

    }

    @Override
    public void onDataReady() {

    }


    @Override
    public boolean getUserVisibleHint() {
        Log.i(tag, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void initView() {


        // Arguments come from newInstance or newInstanceWithFormType; formType is null when the
        // plain factory was used.
        type = getArguments().getString("type");
        formType = getArguments().getString("formType");
        (adapter = new RecyclerAdapter<AllListInfo>(getActivity()) {


            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {

                // Every row holder gets the tab type, formType and actionListener, so button
                // presses in a row come back to this fragment.
                return new FriendInfoViewHolder(parent, type, formType, actionListener);
            }

        }).setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            // Showing or tapping the error footer lets load-more run again.
            @Override
            public void onErrorShow() {
                adapter.resumeMore();

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });


        // The error and empty views come from the list widget; the reload button in the error view
        // calls onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        // Only "all", "follow" and "follower" get their own empty text; any other type keeps the
        // layout's default text.
        if (type.equals("all")) {
            emptyText.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            emptyText.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            emptyText.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //生成分割线
        DividerDecoration itemDecoration = new DividerDecoration(
                Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20f), 10);
        // The divider is drawn after the last row as well, but not around header or footer views.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);


        // Registers this fragment's onRefresh as the pull-to-refresh handler.
        recyclerView.setRefreshListener(this);


        // Triggers the next page once the last fully visible row is within two of the end; for
        // example, with 20 rows, reaching index 18 qualifies.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 滑动到接近底部时加载下一页
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {

                    // Only downward scrolling (dy > 0) loads more, so scrolling back up near the
                    // end does not.
                    if (dy > 0) {

                        if (loading) {
                            AppLogger.log("ignore manually update!");

                        } else {

                            onLoadMore();
                            // Set after the call so further scroll events in the same pass do not
                            // start another page before a callback clears it.
                            loading = true;
                        }


                    }
                }


            }
        });

        // Starts the first load once the views and listeners are ready.
        initData();

    }

    @Override
    public void initData() {

        onRefresh();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two onEventBus handlers get events
        // only during this fragment's life.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveEvent liveEvent) {
        // On API 18 and later, a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            if (isDetached() || isHidden()) //判断该Fragment是否可见
                return;
        }

        // Events within 200 ms of this fragment's own follow change are only logged. For example,
        // a success at t=1000 and an event at t=1150 gives 150 < 200, so there is no reload; at
        // t=1300 the type check below runs.
        if (System.currentTimeMillis() - lastEventTime < 200) {

            Log.i(tag, " current page");
        } else {

            // Reloads only if the event's type matches this tab's type.
            if (liveEvent.getType().equals(type)) {

                onRefresh();
            }

            Log.i(tag, " other page");
        }


    }

    public void onReload() {

        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(tag, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
    }


    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FollowChangedEvent followEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            if (isDetached() || isHidden()) //判断该Fragment是否可见
                return;
        }
        Log.i(tag, "RefreshFollowerEvent user");


        // Clears the follow status of the event's user in this list without a reload.
        markUnfollowed(followEvent.userId);
    }

    public void setupTabs() {

    }


    /**
     * Row callback: data1 must be the user id as a String; action 1 unfollows and any other action
     * follows. A wrong type throws and is only printed.
     */
    private ActionCallback actionListener = new ActionCallback() {


        @Override
        public void onAction(int action, Object data1, Object data) {


            try {

                String userId = (String) data1;

                if (action == 1) {//取消关注

                    unfollowUser(userId);
                } else {//请求关注

                    followUser(userId);

                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }

        }
    };
}
