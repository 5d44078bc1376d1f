/*
 * Shows the logged-in user's knapsack gifts in a four-column grid filled by one network request.
 * setupRecyclerView builds the adapter and layout first. When the base class calls onDataReady,
 * requestGifts shows the progress view and asks GiftApi for the list. On success,
 * showKnapsackGifts copies the entries under the "背包" key into gifts and attaches the adapter. The
 * recycler view is bound in onCreateView and unbound in onDestroy.
 */
package com.mm.michat.personal.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder2;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.BaseFragment2;
import unnamed.RecyclerAdapter;

public class FragmentKnapsackGift extends BaseFragment2 {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Backing list for giftAdapter; each successful load clears it and refills it.
     */
    private List<GiftsListsInfo.GiftBean> gifts=new ArrayList<>();
    public Unbinder unbinder;
    private RecyclerAdapter<GiftsListsInfo.GiftBean> giftAdapter;

    public FragmentKnapsackGift() {
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_myknapsack_gift;
    }

    @Override
    public void initView() {

        setupRecyclerView();

    }

    private void setupRecyclerView() {
        // Items reuse the gift shop's view holder with the knapsack item layout. The adapter is
        // attached to the view only later, in showKnapsackGifts, once there is data.
        giftAdapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int type) {
                return new GiftShopActivity.GiftGridFragment.GiftInfoViewHolder(parent, R.layout.item_giftshop_knapsack);
            }
        };


        recycler_view.setLayoutManager(new GridLayoutManager(getContext(),4));
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(4,20,true));

    }

    @Override
    public void onDataReady() {
        requestGifts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onCreateView never ran, unbinder is null. That NullPointerException, like anything
        // unbind throws, is caught and printed so destruction still completes.
        try{
            unbinder.unbind();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestGifts(){
        recycler_view.showProgress();
        GiftApi api = new GiftApi();
        // Both callbacks call showRecycler, so the progress view started above is dismissed
        // whether the request succeeds or fails.
        api.getGiftList("0","supreme_knapsack", UserSession.getInstance().getUserid(),new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo information) {
                recycler_view.showRecycler();
                showKnapsackGifts(information);
            }
            @Override
            public void onFail(int errCode, String errMessaeg) {
                // A failure only hides the progress view; gifts already shown stay as they were.
                recycler_view.showRecycler();
            }
        });
    }


    private void showKnapsackGifts(GiftsListsInfo info){
        if(null == info ){
            return;
        }
        // A null or empty map leaves the grid untouched, and so does a missing or empty "背包" entry
        // below.
        if (null == info.allgifts || 0 == info.allgifts.size()) {
            return;
        }
        try {
            // Only the first entry keyed "背包" with a non-empty list is used. A null key throws
            // inside equals, and the catch below logs that.
            for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : info.allgifts.entrySet()){
                if(entry.getKey().equals("背包")){
                    List<GiftsListsInfo.GiftBean> g=  entry.getValue();
                    if(g!=null&&g.size()>0){
                        gifts.clear();
                        gifts.addAll(entry.getValue());
                        giftAdapter.setData(gifts);
                        recycler_view.setAdapter(giftAdapter);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("setGiftData e=" + e.toString());
        }

    }

}
