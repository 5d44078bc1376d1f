/*
 * Shows one paged ranking list for a data-type and time-type pair. Pages are loaded through
 * UserApi.loadUserRank into a RecyclerAdapter inside an EasyRecyclerView. onRefresh requests page
 * 0 and replaces the list, while onLoadMore asks for the next page and appends it. The loading
 * flag keeps load-more to one request at a time, and both paths share reqParam.pagenum. A scroll
 * listener starts load-more near the end and clears the image cache after eight item heights of
 * scrolling in one direction. A GiftSendInfo event refreshes the visible list, and onDestroyView
 * nulls the views so later replies are dropped.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageCacheCleaner;
import unnamed.HttpCallback2;
import androidx.annotation.Nullable;
import unnamed.Logger;
import unnamed.DividerDecoration;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.GiftSendInfo;

public class LoveRankListFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener, RecyclerAdapter.OnMoreListener
{


    public RoundButton                   reloadButton;
    public View                          errorView;
    public View                          emptyView;
    public ImageView                     emptyImageView;
    public TextView                      emptyText;
    public RecyclerAdapter.HeaderBinder footerListener;
    public int  refreshCount = 0;
    /**
     * Shared request parameters: onRefresh sets both types and resets pagenum to 0, while
     * onLoadMore increments pagenum, so a refresh during a pending load-more changes the page
     * number its failure path sees.
     */
    public UserApi                presenter    = new UserApi();
    public UserRankReqParam reqParam        = new UserRankReqParam(); //参数
    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private RecyclerAdapter<LoveRankModel> adapter;
    /**
     * Mirrors what the adapter shows; a refresh reply replaces it and each load-more page extends
     * it.
     */
    private List<LoveRankModel>    rankList        = new ArrayList<>();  //数据
    private List<LoveRankModel>    pendingList     = new ArrayList<>();
    /**
     * Pixels scrolled since the last cache clear, counted separately for each direction; each
     * counter resets to 0 once it passes eight item heights.
     */
    private int     scrollUpDistance;                       //清理缓存的距离
    private int     scrollDownDistance;
    private String  dataType;
    private String  timeType;
    /**
     * Set to true at the start of onLoadMore and back to false when its reply arrives; both the
     * scroll listener and onLoadMore check it, so only one load-more request is pending.
     */
    private boolean loading;  //防止多次调用

    /**
     * Stores both types as arguments; initView reads them back under the same keys, "datatype" and
     * "timetype".
     */
    public static LoveRankListFragment newInstance(String dataType, String timeType)
    {

        Bundle   args     = new Bundle();
        LoveRankListFragment fragment = new LoveRankListFragment();
        args.putString("datatype", dataType);
        args.putString("timetype", timeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh()
    {

        refreshCount = 0;
        // Shows the progress view at once; the success path later switches to the list or empty
        // view, and the failure path to the error view.
        recyclerView.showProgress();

        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        // Page 0 restarts paging, so the next onLoadMore asks for page 1.
        reqParam.pagenum = 0;

        presenter.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>()
        {
            @Override
            public void onSuccess(UserRankReqParam bean)
            {

                // The reply can come after the activity or the view has gone, so nothing touches
                // the views then.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null || adapter == null)
                {

                    return;
                }

                // Clears both the adapter and rankList before adding the reply's rows, so a
                // refresh never appends to old rows.
                recyclerView.showRecycler();
                adapter.clear();
                rankList.clear();

                if (bean.rankModelList == null || bean.rankModelList.size() == 0)
                {

                    //显示为空内容
                    recyclerView.showEmpty();
                    return;
                }

                // rankList now refers to the reply's list, and later load-more pages are added to
                // that list.
                rankList = bean.loveRankModelList;
                adapter.addAll(rankList);
            }

            @Override
            public void onFail(int errorCode, String info)
            {

                // Only the activity is checked here; recyclerView is checked separately below,
                // because onDestroyView may already have set it to null.
                if (getActivity() == null || getActivity().isFinishing())
                {

                    return;
                }

                if(recyclerView!=null)
                {
                    recyclerView.showError();
                }

                // An errorCode of -1 shows a fixed network-failure message; any other code shows
                // the info text from the reply.
                if (errorCode == -1)
                {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else
                {
                    ToastUtil2.show(info);
                }

            }
        });
    }

    @Override
    public void onLoadMore()
    {
        // Drops calls while an earlier load-more is still waiting for its reply.
        if (loading)
        {
            return;
        }

        loading = true;
        // Incremented before the request and decremented again on failure, so a retry after an
        // error asks for the same page.
        reqParam.pagenum++;
        // Kept so the failure path can tell whether pagenum was changed in the meantime.
        final int requestedPage = reqParam.pagenum;

        presenter.loadUserRank(reqParam, new HttpCallback2<UserRankReqParam>()
        {
            @Override
            public void onSuccess(UserRankReqParam bean)
            {

                // Cleared before the activity check, so the early return cannot leave loading
                // stuck at true.
                loading = false;
                if (getActivity() == null || getActivity().isFinishing())
                {

                    return;
                }

                if (bean.rankModelList == null || bean.rankModelList.size() == 0)
                {
                    //忽略 加载更多
                    if (adapter != null)
                    {
                        // An empty page ends paging: more-loading is paused and the no-more footer
                        // is shown.
                        adapter.pauseMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    return;
                }

                // Rows go to both rankList and the adapter; the adapter is null once onDestroyView
                // has run, hence the check.
                rankList.addAll(bean.loveRankModelList);
                if (adapter != null)
                {
                    adapter.addAll(bean.loveRankModelList);
                }
            }

            @Override
            public void onFail(int errorCode, String info)
            {

                loading = false;
                // Steps back only if pagenum still holds this request's page. For example, pagenum
                // goes from 2 to 3 and the request fails, so pagenum returns to 2; but if
                // onRefresh has reset it to 0 meanwhile, it stays 0.
                if (reqParam.pagenum == requestedPage)
                {
                    reqParam.pagenum--;
                }

                if (getActivity() == null || getActivity().isFinishing())
                {

                    return;
                }
                //显示为异常页面
                if (adapter != null)
                {
                    // Pauses load-more and shows the error footer; the error listener set in
                    // initView calls resumeMore when that footer is shown or clicked.
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                }
                if (errorCode == -1)
                {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else
                {
                    ToastUtil2.show(info);
                }
            }
        });
    }

    @Override
    public int getContentView()
    {
        return R.layout.fragment_ranklist;
    }

    @Override
    public void initView()
    {
        // Read first because the view holders created just below receive both values.
        dataType = getArguments().getString("datatype");
        timeType = getArguments().getString("timetype");

        //  设置适配器
        adapter = new RecyclerAdapter<LoveRankModel>(getContext())
        {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType)
            {

                // Each row holder gets the child fragment manager and both types.
                return new UserLoveRankViewHolder(parent, getChildFragmentManager(),
                                                  dataType,
                                                  timeType);
            }
        };
        // 加载更多
        adapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) this);

        //设置加载失败布局
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
        {
            @Override
            public void onErrorShow()
            {
                adapter.resumeMore();//重新加载
            }

            @Override
            public void onErrorClick()
            {
                adapter.resumeMore();//重新加载
            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback()
        {
            @Override
            public void onItemClick(int position)
            {

            }
        });

        // The error and empty views come from the EasyRecyclerView, so recyclerView must already
        // be bound; onCreateView binds it before calling initView.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        //设置刷新颜色
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // The reload button on the error view reruns a full refresh from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                     /**重新加载*/
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"),
                                                                 DensityUtil.dp2px(getContext(), 1f));
        //reycleView的item之间的分割线
        recyclerView.addItemDecoration(itemDecoration);
        //清理缓存的时候，这里会释放缓存的图片
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Loads more when scrolling down and the last fully visible row is within the last
                // two positions. For example, with 20 items, reaching index 18 or 19 while dy > 0
                // triggers it.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0)
                {
                    //不让他自动调用 攻导致频繁加载数据
                    if (loading)
                    {
                        Logger.error("ignore manually update!");
                    } else
                    {
                        onLoadMore();
                    }
                }

                // Skips the cache logic when the adapter is empty, before getChildAt(0) reads a
                // row height.
                int size = recyclerView.getAdapter().getItemCount();
                if (size <= 0)
                {
                    return;
                }
                int itemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                int minNum = 8;
                // The threshold is eight rows tall, measured from the first visible child; for
                // example, 120 px rows give 960 px.
                int oneScreenH = minNum * itemHeight;
                // Down and up scrolling are counted separately; each counter clears the image
                // cache once it passes the threshold and then restarts from 0.
                if (dy > 0)
                {
                    scrollDownDistance += Math.abs(dy);
                } else
                {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > oneScreenH) //1个屏幕的距离，清理一次
                {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
                if (scrollUpDistance > oneScreenH)
                {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheCleaner.clear(getContext());
                }
            }
        });
        // rankList lives on the fragment, so when the view is recreated the new adapter is
        // refilled with rows already loaded; on first creation it is empty.
        adapter.addAll(rankList);

        // Attaches the adapter with the progress view showing until a load result switches it.
        recyclerView.setAdapterWithProgress(adapter);

        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so GiftSendInfo events reach this
     * fragment from onCreate until onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //需要开启 eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initView runs right after binding because it needs the bound recyclerView.
        initView();
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaches the adapter from the inner RecyclerView before the references are dropped.
        recyclerView.getRecyclerView().setAdapter(null);
        // The reply callbacks test recyclerView and adapter for null, so replies arriving after
        // this point leave the old views alone.
        recyclerView = null;
        adapter = null;
        rootView = null;
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + this.reqParam.datatype);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo msgInfo)
    {

        // The detached and hidden checks run only on API 18 and above; on older versions only the
        // visibility hint and a non-null event are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            if (isDetached() || isHidden())
            {
                return;
            }
        }

        // Refreshes from page 0 only when the fragment is marked visible to the user.
        if (getUserVisibleHint() && msgInfo != null)
        {
            //更新
            Logger.error("onRefresh------timetype=" + timeType + "------datatype=" + dataType);
            onRefresh();
        }
    }

    @Override
    public void onDataReady()
    {
        // The first load is a full refresh from page 0.
        onRefresh();
    }

    @Override
    public void onMoreClick()
    {

    }

    @Override
    public void onMoreShow()
    {

    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {
    }
}
