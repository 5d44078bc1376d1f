/*
 * Shows a four-column grid of gifts passed in through the fragment arguments and reports a tapped
 * gift to the hosting activity. newInstance stores the list under "giftlist", and initView reads
 * it back and fills a RecyclerAdapter whose rows are GiftInfoViewHolder. A click hands the gift at
 * that position to the listener taken from the activity in onAttach. Each row shows the gift's
 * picture, name, price and a badge chosen from its mark.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.GridSpacingItemDecoration;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;

public class ChooseGiftGridFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private RecyclerAdapter<GiftsListsInfo.GiftBean> adapter;
    private List<GiftsListsInfo.GiftBean> giftList;

    /**
     * Set from the host activity in onAttach. The activity must implement OnGiftSelectedListener,
     * or the cast throws ClassCastException.
     */
    public ChooseGiftGridFragment.OnGiftSelectedListener listener;

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftsListsInfo.GiftBean gift);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ChooseGiftGridFragment.OnGiftSelectedListener) getActivity();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_gift_list;
    }

    public static ChooseGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> giftsList) {
        Bundle args = new Bundle();
        ChooseGiftGridFragment fragment = new ChooseGiftGridFragment();
        // The raw cast requires the given list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("giftlist", (ArrayList)giftsList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void initView() {

        // Needs the arguments set by newInstance; a fragment created any other way has null
        // arguments and fails on this line.
        giftList = getArguments().getParcelableArrayList("giftlist");

        adapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        // The gifts are added once, and nothing in this class refreshes the list later.
        adapter.addAll(giftList);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The span of 4 matches the GridLayoutManager above; 20 is the spacing, and true includes
        // the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's current data, which is the argument list added in
                // initView.
                listener.onGiftSelected(adapter.getAllData().get(position));
            }
        });

    }


    /**
     * One grid cell that binds a GiftBean to its picture, name, price and badge views.
     */
    public static class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {

        @BindView(R.id.iv_gift)
        public ImageView ivGift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.tv_giftprice)
        public TextView tvGiftprice;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_giftchose);
            // The views are looked up directly as well as declared with @BindView, so they are set
            // even without a ButterKnife bind.
            ivGift = findView(R.id.iv_gift);
            ivNewgift = findView(R.id.iv_newgift);
            tvGiftname = findView(R.id.tv_giftname);
            tvGiftprice = findView(R.id.tv_giftprice);

        }



        @Override
        public void setData(GiftsListsInfo.GiftBean dataBean) {
            super.setData(dataBean);

            // The badge is picked by an exact, case-sensitive mark: new, hot, sale or custom. Any
            // other non-empty mark hides the badge, and an empty mark leaves it as it was.
            if (!StringUtils.isEmpty(dataBean.mark)) {
                if (dataBean.mark.equals("new")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_new);
                } else if (dataBean.mark.equals("hot")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_hot);
                } else if (dataBean.mark.equals("sale")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_sale);
                } else if (dataBean.mark.equals("custom")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_custom);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            // Empty name or price clears the old text, which a recycled holder may still show from
            // an earlier item.
            if (!StringUtils.isEmpty(dataBean.name)) {
                tvGiftname.setText(dataBean.name);
            } else {
                tvGiftname.setText("");
            }

            if (!StringUtils.isEmpty(dataBean.price)) {
                tvGiftprice.setText(dataBean.price);
            } else {
                tvGiftprice.setText("");
            }

            // With an empty url, ivGift keeps whatever it showed before. Glide skips its memory
            // cache and keeps only the source data on disk, and shows the error drawable if
            // loading fails.
            if (!StringUtils.isEmpty(dataBean.url)) {
                Glide.with(getContext()).load(dataBean.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty).into(ivGift);
            }
        }
    }
}
