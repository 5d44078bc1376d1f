/*
 * Shows one anchor's devotion ranking in a paged list inside a dialog, for the time type, anchor
 * and room passed to newInstance. initView copies those arguments into one shared request object
 * and sets up the list, its spacer header, its empty and error views and a scroll listener.
 * onRefresh asks for page 0 and replaces the rows. loadMore is started by the scroll listener near
 * the bottom, moves to the next page and appends. The loading flag, shared by the refresh, the
 * page requests and the listener, stops a page request from starting while another request is
 * running.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import unnamed.RecyclerAdapter;

public class StarRankDialogFragment extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag, taken from the runtime class name.
     */
    public String tag = getClass().getSimpleName();

    /**
     * Set by onRefresh and right after each loadMore from the scroll listener; while it is true,
     * the listener only logs instead of loading again.
     */
    private boolean loading;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;

    private RecyclerAdapter<DevoteTopMemberInfo> adapter;
    /**
     * One object reused by every request, so its page number carries over: a refresh sets 0, and
     * two later loadMore calls ask for pages 1 and then 2.
     */
    private DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();
    private String timeType;
    private String anchorId = "";
    private String roomId;
    private String dataType;

    /**
     * Pixels scrolled in each direction since the last image-cache clear; each one is reset to 0
     * when it passes its threshold.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;


    /**
     * The bundle keys must match the ones initView reads back.
     */
    public static StarRankDialogFragment newInstance(String timeType, String anchorId, String roomId) {
        Bundle args = new Bundle();
        args.putString("timetype", timeType);
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        StarRankDialogFragment fragment = new StarRankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        // Without arguments, timeType and roomId stay null and anchorId keeps its field default,
        // and these values are still put into the request.
        if (args != null) {
            timeType = args.getString("timetype");
            anchorId = args.getString("anchor_id");
            roomId = args.getString("room_id");

        }
        // The flag is read only once, here, so a later change does not alter the data type of this
        // dialog's requests.
        if (LiveConstants.isRecording) {
            dataType = "anchor";
        } else {
            dataType = "anchor_user";
        }

        reqParam.setDatatype(dataType);
        reqParam.setTimetype(timeType);
        reqParam.setAnchor(anchorId);
        reqParam.setRoom_id(roomId);
        // It must stay a LinearLayoutManager, because onScrolled casts to it to find the last
        // visible position.
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new RecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {

                // Rows are always built with an empty title and subtitle, whatever the time type
                // or room.
                return new RoomAverageRankViewHolder(parent, getFragmentManager(), "", "");
            }
        };

        View error_view = recycler_view.getErrorView();
        RoundButton reloadingButton = (RoundButton) error_view.findViewById(R.id.rb_reloading);

        View empty_view = recycler_view.getEmptyView();

        ImageView iv_empty = empty_view.findViewById(R.id.iv_empty);

        TextView tv_empty = empty_view.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);

        tv_empty.setText("暂无数据");

        // The reload button on the list's error view runs a full refresh from page 0.
        reloadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // The header is an empty 76dp spacer with nothing to bind; it still counts toward the item
        // count used by the near-bottom check.
        RecyclerAdapter.HeaderBinder headerBinder = new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 76)));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        adapter.addHeader(headerBinder);

        // Error layout; both callbacks resume loading.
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

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);


        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiablePosition = layoutManager.findLastVisibleItemPosition();
                // Triggers when the last visible position reaches the second-to-last item. For
                // example, with 22 items, position 20 or more qualifies, and only a downward
                // scroll (dy > 0) loads more.
                if (lastVisiablePosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (loading) {
                            Logger.error("ignore manually update!");
                        } else {
                            loadMore();
                            // The flag is set after the call because the response arrives later in
                            // a callback, which clears it again.
                            loading = true;
                        }
                    }
                }

                // Clear the image cache after scrolling about ten item heights in one direction.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // There are no attached children yet, so there is no row height to measure.
                if (firstChild == null) {
                    return;
                }
                int oneItemHeight = firstChild.getHeight();
                // A dy of 0 takes the upward branch but adds nothing.
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                // With 60px rows, the threshold is 600px: a downward total of 610 clears the cache
                // and starts counting from 0 again.
                if (downScrollDistance > (oneItemHeight * 10)) {
                    downScrollDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (upScrollDistance > (oneItemHeight * 10)) {
                    upScrollDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });

        // This shows the progress view first. initView starts no request itself, so rows appear
        // only after onRefresh runs.
        recycler_view.setAdapterWithProgress(adapter);

        // A swipe-to-refresh gesture calls onRefresh on this fragment.
        recycler_view.setRefreshListener(this);
    }


    public void initListener() {
    }

    public void initData() {
    }

    public void onClick(View view) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume starts, under the same class-name key.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set before the request so that scrolling cannot start a page load while the first page
        // is being fetched.
        loading = true;
        reqParam.pagenum = 0;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveRoomApi.getInstance().requestDevoteRanking(reqParam, new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A null response is handled like a failure: the error footer is shown and loading
                // stops.
                if (data == null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                    return;
                }
                // This logs the size of alldataList, or 0 when it is null.
                Log.i(tag, "onRefresh getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));
                // The previous rows are cleared before the new page is filled in, so a refresh
                // never appends to stale rows.
                recycler_view.showRecycler();
                // The adapter is refilled with the returned rows. The total is shown in
                // txt_devote only when the list is non-empty.
                adapter.clear();

                if (data.alldataList == null || data.alldataList.size() == 0) {
                    if (recycler_view != null) {
                        recycler_view.showEmpty();
                    }

                } else {
                    adapter.addAll(data.alldataList);
                    txt_devote.setText(data.total);
                }

                loading = false;
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                StarRankDialogFragment.this.loading = false;

            }
        });
    }

    public void loadMore() {
        // The page number goes up before the request, and it is not restored if the request fails.
        reqParam.pagenum++;

        LiveRoomApi.getInstance().requestDevoteRanking(reqParam, new HttpCallback2<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                if (data == null) {
                    return;
                }
                Log.i(tag, "onLoadMore getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));

                // An empty page ends paging: more-loading stops and the no-more footer is shown.
                if (data.alldataList == null || data.alldataList.size() == 0) {
                    adapter.stopMore();
                    loading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    // Rows from a non-empty page are added below the earlier ones, and the flag
                    // is cleared, so the next near-bottom scroll can request the following page.
                    adapter.addAll(data.alldataList);
                    loading = false;
                }

            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // Shows the error footer, and its listener resumes loading when it is shown or
                // clicked.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;

            }
        });
    }
}
