/*
 * Shows a paged list of users in a pull-to-refresh list, with follow and unfollow actions on each
 * row. initView reads the "type" and "formType" arguments, builds the adapter and the empty and
 * error views, and starts onRefresh, which reloads page 0. Scrolling near the bottom calls
 * loadMore for the next page through the same shared reqParam. Row buttons reach follow or
 * unfollow through actionCallback, whose success callbacks stamp lastUpdateTime and patch the
 * matching row through updateFollowStatus. The isLoading flag keeps scroll-triggered loads from
 * overlapping a pending one, and needsRefresh holds a full reload back until the fragment is next
 * shown.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.mm.michat.common.widget.morecommend.MoreRecommendView;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActionCallback;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowChangedEvent;
import unnamed.CustomPopWindow;
import unnamed.HttpCallback2;
import unnamed.LiveEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserInfoCache;

/**
 * 关注fragment
 */
public class FollowFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
    public String logTag = FollowFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Shown after a refresh returns no rows, when getFollowRecommend is called, and set to GONE
     * once any page brings rows; it is checked for null before each use.
     */
    @BindView(R.id.ll_more_empty_recommend)
    public MoreRecommendView ll_more_empty_recommend; // 空列表推荐

    /**
     * Children of the list's empty and error views, looked up in initView; their texts and image
     * depend on listType.
     */
    public TextView emptyText;
    public TextView emptySubText;
    public ImageView emptyImage;
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;
    /**
     * Holds the rows on screen; filterFollowed and updateFollowStatus read and change its data
     * directly, not dataList.
     */
    private RecyclerAdapter<AllListInfo> adapter;
    private String listType;
    private String formType;
    /**
     * True while a refresh or page load is pending; callbacks clear it unless the activity is gone
     * or finishing, and the scroll listener checks it to skip a second load.
     */
    private boolean isLoading;
    /**
     * Mirror of the loaded rows: a refresh points it at the response's own list, and loadMore
     * appends each later page to it.
     */
    private List<AllListInfo> dataList = new ArrayList<>();
    /**
     * Request state shared by onRefresh and loadMore; refresh resets pagenum to 0 and loadMore
     * advances it one page at a time.
     */
    private AllListReqParam reqParam = new AllListReqParam();
    private CustomPopWindow requestHandle;
    private UserApi listRequester = new UserApi();
    /**
     * Millisecond time of the last successful follow or unfollow; onEventBus compares it with the
     * current time.
     */
    private long lastUpdateTime = 0;

    /**
     * Set by actionCallback after any follow action; setUserVisibleHint uses it to reload once
     * when the fragment is next shown.
     */
    private boolean needsRefresh = false;

    /**
     * Stores only "type"; formType stays unset, so initView reads null for it.
     */
    public static FollowFragment newInstance(String type) {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as newInstance but also stores formType, which initView passes to every row's view
     * holder.
     */
    public static FollowFragment newInstanceWithFormType(String type,String formType) {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        args.putString("type",type);
        args.putString("formType",formType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 只保留关注中的
     */
    public boolean filterFollowed() {
        // A row with a null status throws inside the loop, before removeAll, so the catch leaves
        // the adapter's rows unchanged.
        try {

            // An empty adapter is left alone and no change is notified.
            if(adapter.getAllData().size() > 0) {                        // 删除未关注的
                List<AllListInfo> dataList = new ArrayList<>();
                for (AllListInfo info : adapter.getAllData()) {
                    if (info.status.equals("1")) {
                        dataList.add(info);
                    }
                }
                adapter.removeAll();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false in every case.
        return false;
    }


    public void follow(final String userId) {
        // A null id sends no request.
        if (userId == null) return;

        UserApi2 httpRequester = new UserApi2();
        String token = AccountManager.getInstance().formatSummary(true);


        // The token from formatSummary(true) has "followlist" appended before it goes out with the
        // request.
        httpRequester.followUser(token + "followlist", userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // The time stamp is set first, so onEventBus can tell a change made within the
                // last 200 ms; then the row and the shared user cache, set to "Y", are updated.
                lastUpdateTime = System.currentTimeMillis();
                updateFollowStatus(userId, true);//修改follow 字段为1

                UserInfoCache.setFollowState(userId,"Y");
                ToastUtil2.show("关注成功");
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // The error number and message are not shown; every failure gives the same toast.
                ToastUtil2.show("关注失败");
            }
        });
    }

    /**
     * Sets status "1" on every row of the given response; a null parameter or a null list changes
     * nothing.
     */
    public void markAllFollowed(AllListReqParam reqParam) {
        if(reqParam != null) {
            try {
                if(reqParam.alldataList != null) {
                    for (AllListInfo info : reqParam.alldataList) {
                        info.status = "1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only gender "1" gets the male icon; any other value gets the female icon. The icon is
     * bounded to its own minimum size so setCompoundDrawables can draw it. A null gender throws,
     * and the catch leaves the button as it was.
     */
    public void setGenderDrawable(RoundButton agetextView, String gender, String age) {
        Drawable drawable = null;
        try {
            if (gender.equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);

            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // Right padding is 5 only for an age that is non-empty and not "0": age "23" gives
            // (5,0,5,0), while null, empty or "0" gives (5,0,0,0).
            if (StringUtils.isEmpty(age) || age.equals("0")) {
                agetextView.setPadding(5, 0, 0, 0);
            } else {
                agetextView.setPadding(5, 0, 5, 0);
            }
            agetextView.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unfollow(final String userId) {
        if (userId == null) {
            return;
        }
        // Unlike follow, this request sends no token.
        UserApi2 httpRequester = new UserApi2();
        httpRequester.unfollowUser(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                lastUpdateTime = System.currentTimeMillis();
                updateFollowStatus(userId, false);//修改follow 字段为0

                // The cache stores "N", the counterpart of follow's "Y".
                UserInfoCache.setFollowState(userId,"N");
                ToastUtil2.show("取消关注成功");
                //通知其他页面取消关注
                EventBus.getDefault().post(new FollowChangedEvent(userId));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // The server's message is shown when present, with a fixed text as the fallback.
                if(errmsg == null) {
                    ToastUtil2.show("取消关注失败");
                } else {
                    ToastUtil2.show(errmsg);
                }
            }
        });
    }


    /**
     * Finds the first row with this user id and sets status "1" or "0". If no row matches, hint
     * stays null and adapter.update is not called.
     */
    public void updateFollowStatus(String otheruserId, boolean follow) {
        //update UI accordingly
        AllListInfo hint = null;
        // index counts the rows visited, so after the break it holds the matching row's position.
        int index = -1;
        try {
            for (AllListInfo info : adapter.getAllData()) {
                index++;
                // A row with a null userid throws here, before any row is matched, so the catch
                // ends the update with no row changed.
                if (info.userid.equals(otheruserId)) {
                    if (follow) {
                        info.status = "1";
                    } else {
                        info.status = "0";
                    }
                    hint = info;
                    break;
                }
            }

            if (hint != null) {
                adapter.update(hint, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    /**
     * Both callbacks are empty; initView gives the adapter a separate error listener.
     */
    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {
    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i(logTag, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {
        Log.i(logTag, "initData");
        // initView also calls onRefresh, so both paths reload page 0.
        onRefresh();
    }

    @Override
    public void initView() {
        // Arguments must come from newInstance or newInstanceWithFormType; without them
        // getArguments() is null and this line throws.
        listType = getArguments().getString("type");
        formType = getArguments().getString("formType");

        adapter = new RecyclerAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row's holder gets listType, formType and actionCallback, so row buttons
                // lead back to follow and unfollow here.
                return new FriendInfoViewHolder(parent, listType,formType,actionCallback);
            }
        };
        // Whether the error row is shown or tapped, paging resumes so the next scroll can retry.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage =  emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptySubText =  emptyView.findViewById(R.id.tv_empty2);

        // listType must be non-null; "all" and "follow" get their own empty texts, and other types
        // keep the layout's text.
        if(listType.equals("all")) {
            emptyText.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        }

        if(listType.equals("follow")) {
            emptyText.setText("暂无好友");
            emptySubText.setText("赶紧去关注吧~");
            emptySubText.setVisibility(View.VISIBLE);

            // The FOLLOW_RECOMM preference defaults to "0"; only "1" switches the empty view to
            // the other image and margins.
            String FOLLOW_RECOMM = new PrefsStore("common").getString("FOLLOW_RECOMM","0");
            if(FOLLOW_RECOMM.equals("1")) {// 开关打开
                emptyImage.setImageResource(R.drawable.null_frieng_icon);
                int screenHeight = DensityUtil.getScreenHeight();
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
                // The image's top margin grows with screen height: above 2350 it is 28dp, above
                // 2130 it is 18dp, otherwise 8dp; a height of 2200 takes the middle branch and
                // gets 18dp.
                if (screenHeight > 2350) {
                    linearParams.setMargins(0, DensityUtil.dp2px(getContext(), 28), 0, 0);

                } else if (screenHeight > 2130) {
                    linearParams.setMargins(0, DensityUtil.dp2px(getContext(), 18), 0, 0);

                } else {
                    linearParams.setMargins(0, DensityUtil.dp2px(getContext(), 8), 0, 0);
                }
                emptyImage.setLayoutParams(linearParams);

                RelativeLayout.LayoutParams emptytext = (RelativeLayout.LayoutParams) emptyText.getLayoutParams();
                // This 14 is passed as it is, not through dp2px like the image margins above.
                emptytext.setMargins(0, 14, 0, 0);
                emptyText.setLayoutParams(emptytext);

            }
        }



        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // The error view's reload button retries with a full refresh from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper mLayoutManger = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(mLayoutManger);

        // Divider in #e5e5e5, 0.3dp thick, with 20dp and 10 as the remaining arguments; it is
        // drawn after the last row but not around headers or footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setRefreshListener(this);              // can be refreshed

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 20 items, a fully visible position of 18 or 19 passes the test below
                // (itemCount - 2 = 18); dy > 0 limits it to downward scrolls.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // 接近列表底部且向下滑动时加载更多
                if (lastCompletelyVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        // While a refresh or load is pending, isLoading stays true, so scrolling
                        // only logs until a callback clears it.
                        if (isLoading) {
                            Logger.error("ignore manually update!");
                        } else {
                            loadMore();
                            isLoading = true;
                        }
                    }
                }
            }
        });
        // A first refresh starts here, once the listener is attached.
        onRefresh();
    }

    /**
     * 加载更多
     */
    public void loadMore() {

        // Page number is advanced before the request and rolled back on failure, so a retry asks
        // for the same page.
        reqParam.pagenum++;

        // onSuccess's reqParam parameter shadows the field; onFail's pagenum rollback works on the
        // field.
        listRequester.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(final AllListReqParam reqParam) {
                // Results arriving after the activity is gone or finishing are dropped, and
                // isLoading keeps its value.
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                 // An empty or missing page ends paging and shows the no-more footer.
                 if(reqParam == null || reqParam.alldataList == null || reqParam.alldataList.size() == 0) {
                     adapter.stopMore();
                     isLoading = false;
                     adapter.setNoMore(R.layout.view_nomore);
                 } else {
                     // New rows are appended to both dataList and the adapter.
                     dataList.addAll(reqParam.alldataList);
                     adapter.addAll(reqParam.alldataList);      // 加载更多时刷新
                     isLoading = false;
                    if (ll_more_empty_recommend != null) {
                        ll_more_empty_recommend.setVisibility(View.GONE);
                    }
                 }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // The guard keeps pagenum from going below 0.
                if (reqParam.pagenum > 0) {
                    reqParam.pagenum--;
                }
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Paging is stopped and paused; the error listener set in initView calls
                // resumeMore.
                adapter.stopMore();
                adapter.pauseMore();
                isLoading = false;
            }
        });



    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LiveEvent delivery covers the
        // fragment's whole lifetime, not only its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent event) {
        // isDetached and isHidden are checked only on API 18 and up; below that every event goes
        // on to the time test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // An event within 200 ms of a successful follow change is logged as this page's own; any
        // later one is logged as from another page.
        if (System.currentTimeMillis() - lastUpdateTime < 200) {
            Log.i(logTag, " current page");
        } else {
            event.getType().equals(listType);
            Log.i(logTag, " other page");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private ActionCallback actionCallback = new ActionCallback() {
        @Override
        public void onAction(int action, Object o1, Object o2) {
            try {
                // Rows pass the user id as o1 and leave o2 unread; action 1 means unfollow and any
                // other value means follow.
                String otheruserId = (String)o1;
                if(action == 1) {
                    unfollow(otheruserId);
                } else {
                    follow(otheruserId);
                }
                // Set as soon as the request is sent, whether or not it succeeds; a non-String o1
                // throws before this line and leaves the flag unchanged.
                needsRefresh = true;                //需要刷新
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    public void onDataReady() {
        // Each onDataReady reloads from page 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.i(logTag, "onRefresh");
        // Set before the request, so scrolling cannot start loadMore while page 0 is pending.
        isLoading = true;
        // Both pagenum and type are reset because loadMore has been advancing the shared reqParam.
        reqParam.pagenum = 0;
        reqParam.type = listType;
        if(recyclerView!=null){
            recyclerView.showProgress();
        }
        listRequester.loadAllList(reqParam, new HttpCallback2<AllListReqParam>() {
            @Override
            public void onSuccess(final AllListReqParam reqParam) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                // Old rows are cleared only once a result arrives; a failed refresh leaves the
                // adapter's rows as they were.
                adapter.clear();
                dataList.clear();
                // With no rows, the empty view is shown and recommendations are requested.
                if(reqParam == null || reqParam.alldataList == null || reqParam.alldataList.size() == 0) {
                    if(recyclerView!=null){
                        recyclerView.showEmpty();
                    }
                    if (ll_more_empty_recommend != null) {
                       ll_more_empty_recommend.getFollowRecommend();
                    }
                }else{
                    // dataList now refers to the response's own list, so later loadMore pages are
                    // appended into that list.
                    dataList = reqParam.alldataList;
                    adapter.addAll(dataList);
                    if (ll_more_empty_recommend != null) {
                       ll_more_empty_recommend.setVisibility(View.GONE);
                    }
                }
                isLoading = false;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if(recyclerView!=null){
                    // The error view's reload button calls onRefresh again.
                    recyclerView.showError();
                }

                isLoading = false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(logTag,"setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        // A pending reload runs once, when the fragment is visible, and the flag is then cleared.
        if(needsRefresh && getUserVisibleHint()) {
            onRefresh();
            needsRefresh = false;
        }
        if(isVisibleToUser){
            // Each time the fragment is shown, rows whose status is not "1" leave the adapter; a
            // row unfollowed here, with status "0", is gone the next time.
            filterFollowed();
        }
    }
}
