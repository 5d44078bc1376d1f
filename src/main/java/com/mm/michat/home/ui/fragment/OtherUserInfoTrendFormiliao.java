/*
 * Shows another user's trends as a three-column grid of images in one page of a MyViewPager,
 * taking reqParam.trendsList from the constructor instead of fetching anything. onCreateView binds
 * the @BindView fields and registers the root view with the pager at its position. initView builds
 * the empty view, the non-scrolling grid and the adapter, fills it, and has the pager resize to
 * this page. Every tap leads to the same trends screen for the user.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.GridSpacingItemDecoration;
import unnamed.Logger;
import unnamed.RecyclerAdapter;

@SuppressLint("ValidFragment")
public class OtherUserInfoTrendFormiliao extends BaseFragment2{
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    public Unbinder unbinder;
    public RecyclerAdapter<OtherUserInfoTrends> adapter;

    public ImageView emptyImage;
    public TextView emptyText;
    public View emptyView;
    @BindView(R.id.rlviewgroup)
    public RelativeLayout viewgroup;


    public  View  rootView;

    private List<PhotoModel> photoList= new ArrayList<>();

    public OtherUserInfoReqParam reqParam;

    public MyViewPager viewPager;

    public int position;

    /**
     * viewPager is called unconditionally in onCreateView and initView, so it must be non-null; a
     * null reqParam just leads to the empty view.
     */
    public OtherUserInfoTrendFormiliao(OtherUserInfoReqParam reqParam, MyViewPager viewPager, int position) {
        this.reqParam = reqParam;
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public int getContentView()
    {
        return R.layout.fragment_otheruserinfophoto;
    }

    @Override
    public void initView()
    {

        // Uses the same page layout as the photo fragment, with the same empty-gift image and
        // empty-state message.
        emptyView=easyrectclerviewPhoto.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("哎呀，这里空空如也~");

        // With scrolling off, the grid never scrolls by itself; with 3 columns, for example, 4
        // trends lay out as 2 rows of 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
             return false;
            }
        };
        easyrectclerviewPhoto.setLayoutManager(layoutManager);
        easyrectclerviewPhoto.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        adapter = new RecyclerAdapter<OtherUserInfoTrends>(getContext()){
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };

        // The tapped position is ignored. reqParam is non-null whenever a cell can be tapped,
        // because only a non-empty reqParam.trendsList fills the adapter.
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openNewTrends(reqParam.userid,getContext());
            }

        });
        easyrectclerviewPhoto.setAdapter(adapter);
        // A null reqParam, a null trendsList and an empty list all show the empty view; either way
        // rootView is registered again and the pager height is updated.
        if(reqParam!=null&&reqParam.trendsList!=null&&(reqParam.trendsList).size()>0){
            adapter.addAll(reqParam.trendsList);
            easyrectclerviewPhoto.showRecycler();
            viewPager.setObjectForPosition(rootView,position);
            viewPager.updateLayoutHeight(position);
        }else{
            easyrectclerviewPhoto.showEmpty();//显示空布局
            viewPager.setObjectForPosition(rootView,position);
            viewPager.updateLayoutHeight(position);
        }
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onDataReady()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView uses easyrectclerviewPhoto; the Unbinder is kept for
        // onDestroyView.
        unbinder= ButterKnife.bind(this,rootView);
        // Registers the new root view under this page's index; initView repeats this once the
        // content is known.
        viewPager.setObjectForPosition(rootView,position);
        Logger.error("onCreateView"+getClass().getName()+"===="+toString());
        return rootView;

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Undoes the onCreateView binding, because the fragment can outlive its view.
        unbinder.unbind();
        Logger.error("onDestroyView"+getClass().getName()+"===="+toString());
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {
        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfophoformiliao);
        }

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = findView(R.id.roundimageview);

        @Override
        public void setData(OtherUserInfoTrends entity) {

            // Prefers converurl and falls back to url; for example, a trend without converurl
            // loads url. Unlike the photo grid, there is no "more" placeholder. Glide skips the
            // memory cache, stores all variants on disk and shows head_default while loading.
            if (entity.converurl != null) {
                Glide.with(getContext()).load(entity.converurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
            } else {

                Glide.with(getContext()).load(entity.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
            }
        }
    }


}
