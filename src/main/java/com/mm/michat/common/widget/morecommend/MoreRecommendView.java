/*
 * A LinearLayout that shows a list of recommended users with a "change batch" button, fed either
 * from a cached JSON copy or from a fresh user-list request. getFollowRecommend checks a
 * preference flag and then the cache, and falls back to UserApi; both paths end in
 * showRecommendList. showRecommendList keeps recommendList and the adapter filled with the same
 * items in the same order, and hides the whole view when there is nothing to show.
 * updateFollowState relies on that shared order to refresh one row in place. release detaches the
 * adapter and drops the list view and adapter.
 */
package com.mm.michat.common.widget.morecommend;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.ClickThrottle;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.FollowStateEvent;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.RecommendViewHolder;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import unnamed.UserApi;

public class MoreRecommendView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout changeBatchButton;
    private EasyRecyclerView recyclerView;

    /**
     * Mirror of the adapter's items, kept in the same order so an index found here is also the
     * adapter position used by updateFollowState.
     */
    private List<UserlistInfo> recommendList = new ArrayList<>();
    private RecyclerAdapter<UserlistInfo> adapter;

    public MoreRecommendView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MoreRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MoreRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MoreRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_recommend, this);

        changeBatchButton = (LinearLayout) view.findViewById(R.id.ll_changebatch);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.empty_recyclerView);

        changeBatchButton.setOnClickListener(this);
    }

    /**
     * After this, updateFollowState does nothing because adapter is null, and showRecommendList's
     * first call on the list view throws into its own catch block.
     */
    public void release(){
        recyclerView.getRecyclerView().setAdapter(null);
        this.recyclerView = null;
        this.adapter=null;
    }

    /**
     * 更新推荐列表关注状态
     */
    public void updateFollowState(FollowStateEvent event) {
        // Only the first entry whose userid matches is changed and redrawn; later duplicates keep
        // their old isFollower value.
        if(recommendList != null && recommendList.size() > 0 && !StringUtils.isEmpty(event.userid) && adapter != null) {
            for (int index = 0; index < recommendList.size(); index++) {
                if (TextUtils.equals(event.userid, recommendList.get(index).userid)) {
                    recommendList.get(index).isFollower = event.isFollower;
                    adapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    /**
     * 显示推荐列表
     */
    public void showRecommendList(List<UserlistInfo> userlist) {
        try{
            // The adapter is built lazily on the first call, so the view can be inflated without
            // ever creating one.
            recyclerView.showRecycler();
            if (adapter == null){
                initAdapter();
            }

            // Both collections are cleared before refilling, so each call replaces the previous
            // batch rather than appending to it.
            adapter.clear();
            recommendList.clear();
            // An empty or null batch hides the whole widget instead of leaving an empty list on
            // screen.
            if (userlist == null|| userlist.size() == 0) {
                recyclerView.showEmpty();
                Logger.debug("getFollowRecommendDataOk, 隐藏");
                setVisibility(View.GONE);
            }else {
                recommendList.addAll(userlist);
                adapter.addAll(userlist);
                // stopMore marks the list as complete, because each batch is a single fixed-size
                // page.
                adapter.stopMore();
                adapter.notifyDataSetChanged();
                Logger.debug("getFollowRecommendDataOk, 显示");
                setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.debug("getFollowRecommendDataOk, e"+e.getMessage());
        }
    }

    /**
     * Runs once per adapter lifetime; calling it again would add a second divider decoration to
     * the same list view.
     */
    public void initAdapter() {
        adapter = new RecyclerAdapter<UserlistInfo>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new RecommendViewHolder(parent);
            }
        };

        LinearLayoutManagerWrapper myLayoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(myLayoutManager);

        // Adds a white 10 dp divider between rows, converted to pixels for the current screen
        // density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.WHITE, DensityUtil.dp2px(context,10), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                //跳转 to 详情
                try {
                    // The avatar passed to the profile screen prefers midleheadpho, then headpho,
                    // and falls back to an empty string when both are empty.
                    String headpho;
                    if(!StringUtils.isEmpty(adapter.getItem(position).midleheadpho)){
                        headpho = adapter.getItem(position).midleheadpho;
                    }else if (!StringUtils.isEmpty(adapter.getItem(position).headpho)) {
                        headpho = adapter.getItem(position).headpho;

                    }else {
                        headpho = "";
                    }
                    OtherUserInfoReqParam otherUserInfoParam = new OtherUserInfoReqParam();
                    otherUserInfoParam.userid = adapter.getItem(position).userid;
                    otherUserInfoParam.midleheadpho = headpho;
                    otherUserInfoParam.cover_url = adapter.getItem(position).cover_url;
                    IntentNavigator.openUserInfoByParam("", MoreRecommendView.this.getContext(), otherUserInfoParam);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Both showing and tapping the error layout call resumeMore, which re-enables loading on
        // the adapter.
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
        // Seeds the new adapter with whatever recommendList already holds. showRecommendList
        // clears it right afterwards.
        adapter.addAll(recommendList);
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * 获取关注推荐列表
     */
    public void getFollowRecommend(){
        //是否显示关注推荐
        if(TextUtils.equals("1", new PrefsStore("common").getString("FOLLOW_RECOMM","0"))){
            try {
                String isFollowRecommData = new PrefsStore("common").getString("isFollowRecommData");
                long isFollowRecommDataTime = new PrefsStore("common").getLong("isFollowRecommDataTime");
                // The cached JSON is used only if it was saved less than 60,000 ms ago. For
                // example, data saved 45 s earlier is reused, while data from 61 s earlier
                // triggers a new request.
                if( !StringUtils.isEmpty(isFollowRecommData)
                        &&(System.currentTimeMillis() - isFollowRecommDataTime) < 1 * 60 * 1000 ){
                    List<UserlistInfo> otherUserInfoList = (List<UserlistInfo>) new Gson().fromJson(isFollowRecommData,new TypeToken<List<UserlistInfo>>() {}.getType());
                    if (otherUserInfoList != null && otherUserInfoList.size() > 0){
                        //显示数据
                        showRecommendList(otherUserInfoList);
                        return;
                    }
                }
                // Reached when the cache is empty, stale, or parses to an empty list. A parse
                // exception is caught below, and both cases fall through to the network request.
                Logger.debug("isFollowRecommData: " + isFollowRecommData);
            }catch (Exception e){
                e.printStackTrace();
            }

            //去请求
            UserlistReqParam userlistParam = new UserlistReqParam();
            // Asks the server for a page size of five users per batch.
            userlistParam.pagenum = "5";
            userlistParam.latitude = MiChatApplication.latitude;
            userlistParam.longitude = MiChatApplication.longitude;
            new UserApi().loadUserList(userlistParam, new HttpCallback2<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam data) {
                    // Stores the serialized response together with the current time, which starts
                    // the one-minute reuse window checked above.
                    String isFollowRecommData = new Gson().toJson(data);
                    if (!TextUtils.isEmpty(isFollowRecommData)){
                        new PrefsStore("common").putString("isFollowRecommData",isFollowRecommData);
                        new PrefsStore("common").putLong("isFollowRecommDataTime",System.currentTimeMillis());
                    }
                    //显示数据
                    showRecommendList(data.dataList);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.debug("getFollowRecommend,e:"+msg);
                    // A failed request hides the widget rather than showing an error state.
                    setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_changebatch) {
            //换一批，重新请求数据
            if (ClickThrottle.isFastClick(555)) {
                return;
            }
            // "Change batch" reuses getFollowRecommend, so a tap within a minute of the last
            // successful fetch redisplays the cached list rather than fetching new users.
            getFollowRecommend();
        }
    }
}
