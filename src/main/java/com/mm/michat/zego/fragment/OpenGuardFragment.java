/*
 * Shows the page for buying a guard for an anchor. It reads the anchor id, source and product
 * guard info from the arguments, builds one price row per price with a buy button that opens the
 * cashier desk, and fills a two-column privilege grid from the product's items. initView runs
 * these steps in a fixed order. Price rows are added first so that loadPrivileges can measure
 * their total height. The scroll listener then compares scrollY with that height and posts
 * GuardLayoutEvent 1 or 0. Umeng page timing starts in onResume and ends in onPause.
 */
package com.mm.michat.zego.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPrivilegeViewHolder;
import com.mm.michat.zego.model.GuardPrivilegeEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.GuardLayoutEvent;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;

public class OpenGuardFragment extends BaseFragment2 {
    public String className = this.getClass().getSimpleName();
    @BindView(R.id.root_view)
    public NestedScrollView root_view;
    private String anchorId = "";
    private String anchorHead = "";
    private String source = "";
    @BindView(R.id.ll_price)
    public LinearLayout ll_price;
    @BindView(R.id.recycler_view_privilege)
    public EasyRecyclerView recycler_view_privilege;
    private RecyclerAdapter<GuardPrivilegeEntity> privilegeAdapter;
    /**
     * Measured height of the price rows. It is set in loadPrivileges and read by the scroll
     * listener; until then it stays 0, so any positive scroll posts 1.
     */
    private int listHeight =0;


    /**
     * Rebuilt from scratch on every loadPrivileges call, so items from an earlier call are never
     * kept.
     */
    private List<GuardPrivilegeEntity> privilegeList = new ArrayList<>();
    /**
     * Comes from the "data" argument. Both addPriceViews and loadPrivileges call methods on it, so
     * it must be non-null by the time initView runs.
     */
    private OpenGuardEntity.DataBean.ProductGuardInfoBean productGuardInfo;
    private LayoutInflater inflater;

    /**
     * Puts each value under the key that initView reads back. The guard info goes in as a
     * Parcelable, so it is restored from the Bundle rather than shared by reference.
     */
    public static OpenGuardFragment newInstance(String anchorId,String anchor_head,String source,OpenGuardEntity.DataBean.ProductGuardInfoBean productGuardInfo) {
        OpenGuardFragment openGuardFragment = new OpenGuardFragment();
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorId);
        args.putString("anchor_head", anchor_head);
        args.putString("source", source);
        args.putParcelable("data", productGuardInfo);
        openGuardFragment.setArguments(args);
        return openGuardFragment;
    }



    @Override
    public void initView() {

        // Cached because both the adapter's item holders and the price rows inflate with it.
        inflater = LayoutInflater.from(getActivity());

        Bundle bundle = getArguments();
        // With no arguments, the string fields keep their "" defaults and productGuardInfo stays
        // null.
        if (bundle != null) {
            anchorId = bundle.getString("anchor_id");
            anchorHead = bundle.getString("anchor_head");
            source = bundle.getString("source");
            productGuardInfo = bundle.getParcelable("data");
        }

        // Two columns. Vertical scrolling is switched off, so the grid never scrolls on its own.
        recycler_view_privilege.setLayoutManager(new GridLayoutManager(getActivity(),2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        privilegeAdapter = new RecyclerAdapter<GuardPrivilegeEntity>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GuardPrivilegeViewHolder(inflater.inflate(R.layout.item_guard_privilege, null));
            }
        };
        RoundButton rb_reloading = (RoundButton) recycler_view_privilege.getErrorView().findViewById(R.id.rb_reloading);
        View view = recycler_view_privilege.getEmptyView();
        ImageView iv_emptyview = (ImageView) view.findViewById(R.id.iv_empty);
        TextView tv_emptyview = (TextView) view.findViewById(R.id.tv_empty);
        iv_emptyview.setImageResource(R.mipmap.recycleview_followenpty);
        tv_emptyview.setText("暂无数据");
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both the error display and a tap on the error view call resumeMore on the adapter.
        privilegeAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow()
            {
                privilegeAdapter.resumeMore();
            }

            @Override
            public void onErrorClick()
            {
                privilegeAdapter.resumeMore();
            }
        });
        // 10dp of spacing between grid items, converted to pixels for the current screen density.
        recycler_view_privilege.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 10f)));
        recycler_view_privilege.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view_privilege.setAdapter(privilegeAdapter);
        privilegeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position)
            {

            }
        });
        // Price rows must exist before loadPrivileges measures ll_price, and setScrollListener
        // depends on the listHeight that this measure produces.
        addPriceViews();
        loadPrivileges();
        setScrollListener();

    }

    private void addPriceViews() {

        List<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean> prices = productGuardInfo.getPrices();
        // A null or empty price list leaves ll_price exactly as it was, including the rows the
        // layout declares.
        if(prices==null ||prices.size()==0){
            return;
        }

        // Old rows are removed first so a repeated call does not stack duplicates. With two
        // prices, ll_price ends up holding exactly two rows.
        ll_price.removeAllViews();
        for (int i=0;i<prices.size() ; i++) {
            final OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean price = prices.get(i);
            // root_view supplies layout params, but the row is not attached to it; the row is
            // added to ll_price below.
            View inflate = inflater.inflate(R.layout.item_open_guard_price, root_view,false);
            TextView tv_guard_time = (TextView) inflate.findViewById(R.id.tv_guard_time);
            TextView tv_guard_price = (TextView) inflate.findViewById(R.id.tv_guard_price);
            RoundButton rb_buy = (RoundButton) inflate.findViewById(R.id.rb_buy);

            String validity = price.getValidity();
            String money = price.getMoney();
            // The validity in days gets a "天" suffix, so "30" is shown as "30天".
            tv_guard_time.setText(validity+"天");
            tv_guard_price.setText(money);
            rb_buy.setText(price.getButton());
            rb_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // price is final and declared once per iteration, so each button sends its own
                    // price to the cashier desk. The 4 is passed unchanged.
                    ActivityLauncher.openCashierDeskForGuard(4,productGuardInfo.getProductid(),price,anchorId,source,getContext());
                }
            });
            ll_price.addView(inflate);
        }
    }

    private void loadPrivileges() {
        recycler_view_privilege.showProgress();
        privilegeAdapter.clear();
        privilegeList.clear();
        // getItems is called on every pass, so it must return a non-null list.
        for (int i=0;i<productGuardInfo.getItems().size();i++){
            OpenGuardEntity.DataBean.ProductGuardInfoBean.ItemsBean itemsBean = productGuardInfo.getItems().get(i);

            GuardPrivilegeEntity guardPrivilegeEntity = new GuardPrivilegeEntity();
            guardPrivilegeEntity.setRes_url(itemsBean.getLogo_url());
            guardPrivilegeEntity.setPrivilege_name(itemsBean.getItem_name());
            guardPrivilegeEntity.setPrivilege_remark(itemsBean.getRemark());
            guardPrivilegeEntity.setPrivilege_detail(itemsBean.getPrivilege_detail());

            privilegeList.add(guardPrivilegeEntity);
        }
        // An empty item list shows the grid's empty view instead of calling setData.
        if (privilegeList.size() != 0) {
            privilegeAdapter.setData(privilegeList);
        }else {
            recycler_view_privilege.showEmpty();
        }

        // A spec of 0 is UNSPECIFIED mode with size 0, so ll_price reports the height its rows
        // want regardless of parent limits.
        ll_price.measure(0, 0);//这里0，0 是measure函数的参数
          // For example, three rows of 60px each give a listHeight of 180.
          listHeight =ll_price.getMeasuredHeight();

        Logger.debug(" heightOfList:"+listHeight);

    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same simple class name as onPageStart, so each start and end pair matches.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_open_guard;
    }

    private void setScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older versions no
        // GuardLayoutEvent is ever posted.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            root_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // An event is posted on every scroll change, not only when crossing the
                    // threshold. With listHeight 180, scrollY 200 posts 1, while scrollY 180 posts
                    // 0.
                    if (scrollY>listHeight) {
                        EventBus.getDefault().post(new GuardLayoutEvent(1));
                    }else {
                        EventBus.getDefault().post(new GuardLayoutEvent(0));
                    }

                }
            });
        }


    }
}
