/*
 * Shows a paged list of members removed from one live room and lets the user revoke each removal.
 * initData and pull-to-refresh call onRefresh, which resets the shared request parameter to page 0
 * and replaces the adapter contents. A scroll listener calls loadMore near the end of the list,
 * which advances the page and appends results. isLoading is shared by these paths so the listener
 * does not start another page while a request is pending. Each row's revoke area calls
 * revokeNoSpeak, which drops the row by user id once the server confirms, and scrolling past ten
 * item heights in one direction clears the image cache.
 */
package com.mm.michat.liveroom.fragment;

import android.graphics.Color;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;
import com.mm.michat.liveroom.model.LiveRemoveMemberReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageCacheCleaner;
import androidx.annotation.RequiresApi;
import unnamed.LiveRoomUtils;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.StringUtils;
import unnamed.LiveEvent;
import unnamed.Logger;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;

public class LiveManagerRemoveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener {

    @Override
    public int getContentView() {
        // Layout inflated for this fragment; it must contain the recyclerView id bound through
        // @BindView below.
        return R.layout.live_removed_list_fragment;
    }
    /**
     * Pulled out of the EasyRecyclerView's own error and empty views in initView, so they stay
     * null until initView has run.
     */
    public View errorView, emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImageView;
    public TextView emptyText;

    /**
     * Tag for the Log.i calls in this class, including the row holder's setData.
     */
    public String logTag = LiveManagerRemoveListFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public Unbinder unbinder;
    /**
     * True from the start of a refresh or scroll-triggered page request until its callback clears
     * it. The success callbacks clear it only while the activity is still alive.
     */
    private boolean isLoading;
    /**
     * Pixels scrolled down and up since the last image-cache clear, counted separately and each
     * reset to 0 when it passes the threshold.
     */
    private int scrollUpDistance=0,scrollDownDistance=0;
    private String anchorId;
    private String roomId;
    /**
     * Passed unchanged as the member-type argument to both getRemovedMemberList and
     * requestRevokeSpeak.
     */
    String memberType = "2";
    private RecyclerAdapter<LiveNoSpeakAndRemoveInfo> adapter;
    /**
     * Mirrors what the adapter holds: a refresh points it at the response's list, and loadMore
     * appends into it.
     */
    private List<LiveNoSpeakAndRemoveInfo> members = new ArrayList<>();
    /**
     * Paging cursor shared by onRefresh and loadMore; pagenum is set to 0 on refresh and moved by
     * one per page request.
     */
    private LiveRemoveMemberReqParam reqParam = new LiveRemoveMemberReqParam();

    /**
     * Stores the ids under the "anchor_id" and "room_id" keys that initView reads back; a fragment
     * built without this leaves both ids null.
     */
    public static LiveManagerRemoveListFragment newInstance(String anchorId, String roomId) {
        Bundle args = new Bundle();
        LiveManagerRemoveListFragment fragment = new LiveManagerRemoveListFragment();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        // With no arguments, anchorId and roomId stay null and are sent to the API as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");
        }

        // Every row uses LiveRemoveInfoViewHolder, whatever viewType is passed.
        adapter = new RecyclerAdapter<LiveNoSpeakAndRemoveInfo>(getActivity()){
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveRemoveInfoViewHolder(parent);
            }
        };

        // Both showing and tapping the error footer call resumeMore on the adapter.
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
        // Needs recyclerView to be non-null already, which the ButterKnife bind in onCreateView
        // provides.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();

        emptyImageView =  emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("直播间很和谐哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Reload in the full-page error view restarts from page 0 rather than retrying the failed
        // page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(getActivity());
        //这里用线性显示 类似于listview
        recyclerView.setLayoutManager(wrapper);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20), 10);//令人可以设置颜色和分割线高度等
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // Makes a swipe-to-refresh gesture call this fragment's onRefresh.
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the manager set in initView being a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑到倒数第二项附近时加载下一页
                if (linearLayoutManager.findLastVisibleItemPosition() >= (recyclerView.getLayoutManager().getItemCount()-2) && dy>0) {
                    // Reached only while scrolling down with the last visible index at least the
                    // item count minus 2: with 20 items, index 18 or 19 qualifies. isLoading stops
                    // repeated scroll events from asking for the next page again before the
                    // current request's callback runs.
                    if(isLoading){
                        Logger.error("ignore manually update!");
                    }else {
                        loadMore();
                        isLoading =true;
                    }
                }
                // The first attached child's height serves as the item height; with no children
                // there is nothing to measure, so distances are not tracked.
                View  item = recyclerView.getLayoutManager().getChildAt(0);      //RecyclerView Item高度
                if (item == null) {
                    return;
                }
                // Example: a 120 px row gives 1200 px, so once the summed downward scroll exceeds
                // 1200 the counter returns to 0 and the cache is cleared.
                int threshold = item.getHeight()*10;   //10个item高度
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                }else{
                    scrollUpDistance += Math.abs(dy);
                }
                if ( scrollDownDistance > threshold) {
                    scrollDownDistance =0;
                    Logger.error("\u4e0b\u62c9\u6e05\u7f13\u5b58");
                    ImageCacheCleaner.clear(getContext());
                }
                if ( scrollUpDistance > threshold) {
                    scrollUpDistance =0;
                    Logger.error("\u4e0a\u6ed1\u6e05\u7f13\u5b58");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
    }
    @Override
    public void initData() {
        // First load goes through the same page-0 path as pull-to-refresh.
        onRefresh();

    }

    /**
     * Scans the adapter's data from the start and returns the first index whose userid matches, or
     * -1 when none does. Any exception, such as the one a null userId causes at equals, is caught,
     * and -1 is returned.
     */
    public int findPositionByUserId(String userId){
        int index =-1;
        try {
            for(int i =0;i<adapter.getCount();i++){
                if(userId.equals(adapter.getAllData().get(i).userid)){
                    index =i;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Field initializers run after the super(parent, layout) call returns, so each findView lookup
     * happens once per holder, not once per bind.
     */
    public class LiveRemoveInfoViewHolder extends BaseViewHolder2<LiveNoSpeakAndRemoveInfo> {

        public LiveRemoveInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_removed_member_info);
        }

        @BindView(R.id.img_head) public CircleImageView imgHead = (CircleImageView) findView(R.id.img_head);
        @BindView(R.id.txt_nickname)public TextView txtNickname = (TextView) findView(R.id.txt_nickname);
        @BindView(R.id.txt_age_sex_women)public RoundButton txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
        @BindView(R.id.txt_age_sex_men)public RoundButton txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
        @BindView(R.id.txt_end_time)public TextView txtEndTime = (TextView) findView(R.id.txt_end_time);

        @BindView(R.id.layout_revoke)public RelativeLayout layoutRevoke = (RelativeLayout) findView(R.id.layout_revoke);

        @Override
        public void setData(final LiveNoSpeakAndRemoveInfo dataBean) {
            try{
                LiveRoomUtils.loadImageWithPlaceholderKey(dataBean.headpho,imgHead,dataBean.sex);

                // An empty nickname is set to "" explicitly so a reused row does not keep the
                // previous member's name.
                if(!StringUtils.isEmpty(dataBean.nickname)){
                    txtNickname.setText(dataBean.nickname);
                }else{
                    txtNickname.setText("");
                }

                // Sex "1" shows the men badge with the age and hides the women badge; "2" does the
                // opposite. Any other value, or an empty one, leaves both badges as they were.
                if(!StringUtils.isEmpty(dataBean.sex)){
                    if(dataBean.sex.equals("1")){
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setText(dataBean.age);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if(dataBean.sex.equals("2")){
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setText(dataBean.age);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if(!StringUtils.isEmpty(dataBean.punish_time)){
                    txtEndTime.setText(dataBean.punish_time);
                }else{
                    txtEndTime.setText("");
                }

                // The listener captures this row's dataBean, and every bind replaces it with the
                // one for the new record.
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeNoSpeak(dataBean);

                    }
                });

            }catch (Exception e){
                e.printStackTrace();
                Log.i(logTag,"setData exception = "+e.toString());
            }
        }
    }
    /**
     * Asks the server to revoke the penalty for one member, then removes that member's row on
     * success. The row is found by userid when the response arrives, not by adapter position, so
     * rows added or removed meanwhile do not shift the target. If the member is no longer listed,
     * only the toast is shown.
     */
    public void revokeNoSpeak(final LiveNoSpeakAndRemoveInfo dataBean){
        LiveRoomApi.getInstance().requestRevokeSpeak(anchorId, roomId, memberType,dataBean.userid, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String reqParam) {
                int index =findPositionByUserId(dataBean.userid);
                if(index>=0){
                    adapter.remove(index);
                    adapter.notifyDataSetChanged();;
                }
                ToastUtil2.show("撤销成功");
            }

            @Override
            public void onFail(int error, String mesage) {
                // The server's message is shown as is.
                ToastUtil2.show(mesage);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Setting isLoading first keeps the scroll listener from requesting a further page while
        // page 0 loads.
        isLoading = true;
        reqParam.pagenum = 0;
        if (recyclerView != null)
            recyclerView.showProgress();
        LiveRoomApi.getInstance().getRemovedMemberList(reqParam,anchorId,roomId,memberType, new HttpCallback2<LiveRemoveMemberReqParam>() {
            @Override
            public void onSuccess(LiveRemoveMemberReqParam reqParam) {
                Log.i(logTag,"onRefresh getLiveListData onSuccess data = "+(reqParam != null && reqParam.alldataList != null ? reqParam.alldataList.size() : 0));
                // The response is applied only while the hosting activity exists and is not
                // finishing.
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    if (recyclerView != null) recyclerView.showRecycler();
                    // Both holders are emptied first so a refresh replaces the list instead of
                    // appending to it.
                    adapter.clear();
                    members.clear();
                    if(reqParam==null || reqParam.alldataList==null || reqParam.alldataList.size()== 0){
                        if (recyclerView != null) recyclerView.showEmpty(); //只加载第一页数据有空页面
                    }else{
                        // From here, members is the response's own list, and later pages are
                        // appended into it.
                        members = reqParam.alldataList;
                        adapter.addAll(members);
                    }
                    isLoading =false;
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(logTag,"getLiveListData onFail error = "+error+"|mesage|"+mesage);
                // A failed refresh switches the whole list to the error view, whose reload button
                // calls onRefresh again.
                if (recyclerView != null) recyclerView.showError();
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });

    }

    /**
     * Empty: paging is started by the scroll listener calling loadMore, not by this adapter
     * callback.
     */
    @Override
    public void onLoadMore() {
    }

    public void loadMore() {
        // The cursor is advanced before the request and is rolled back on failure, so a retry
        // asks for the same page.
        reqParam.pagenum++;
        LiveRoomApi.getInstance().getRemovedMemberList(reqParam,anchorId,roomId,memberType, new HttpCallback2<LiveRemoveMemberReqParam>() {
            // This parameter hides the field of the same name; it is the server response, not the
            // paging cursor.
            @Override
            public void onSuccess(LiveRemoveMemberReqParam reqParam) {
                Log.i(logTag, "onLoadMore getLiveListData onSuccess data = " + (reqParam != null && reqParam.alldataList != null ? reqParam.alldataList.size() : 0));
                if(getActivity()!=null && !getActivity().isFinishing()){
                    // An empty or missing page ends paging: further loading stops and the no-more
                    // footer is shown.
                    if(reqParam==null || reqParam.alldataList==null || reqParam.alldataList.size()== 0){
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }else {
                        // Each page is appended to both members and the adapter, keeping the two
                        // in the same order.
                        members.addAll(reqParam.alldataList);
                        adapter.addAll(reqParam.alldataList);
                    }
                    isLoading =false;
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(logTag,"getLiveListData onFail error = "+error+"|mesage|"+mesage);
                // No parameter hides the field here, so this undoes the increment made on the
                // field before the request.
                reqParam.pagenum--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });

    }

    /**
     * A retry reloads from page 0 through onRefresh.
     */
    public void onRetry() {
        onRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered for the whole
        // fragment lifetime. EventBus requires at least one @Subscribe method, which onEventBus
        // below provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent liveRoomCreated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !isDetached() && isHidden()) {
        }


    }



}
