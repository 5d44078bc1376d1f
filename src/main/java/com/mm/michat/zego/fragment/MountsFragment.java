/*
 * Lists purchase options for a mount from a MountShopEntity passed in the arguments: type 1 shows
 * points options with a balance header, and any other type shows cash prices. initView picks one
 * adapter from the type, and onDataReady reads the first product of the entity and refills that
 * adapter's backing list. A cash tap opens the cashier desk directly. A points tap opens a confirm
 * dialog that compares the cost with jifenBalance and either shows the entity's popup or sends an
 * exchange request whose reply updates the balance. jifenBalance is thus shared between the title
 * data, the dialog check and the exchange response.
 */
package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.JifenExchangeBean;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog2;
import unnamed.HttpCallback2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.LiveRoomApi;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * 坐骑列表
 */
public class MountsFragment extends BaseFragment2 {
    /**
     * 1 selects points mode; every other value selects cash mode, both in initView and in
     * onDataReady.
     */
    private int type;//1积分坐骑
    /**
     * Sent with the exchange request only; the listed options always come from the first product
     * of shopEntity, not from this id.
     */
    private String productId;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rl_jifen)
    public RelativeLayout rl_jifen;
    @BindView(R.id.tv_jifen)
    public TextView tv_jifen;
    @BindView(R.id.tv_jifen_name)
    public TextView tv_jifen_name;

    private PriceAdapter priceAdapter;
    private JifenAdapter jifenAdapter;

    /**
     * These exact list instances are handed to the adapters in initView, so onDataReady clears and
     * refills them in place; assigning new lists would detach them from the adapters.
     */
    private List<MountShopEntity.ProductsBean.PricesBean> priceList = new ArrayList<>();
    private List<MountShopEntity.ProductsBean.JifenBean> jifenList = new ArrayList<>();

    /**
     * Held as a string and parsed with Integer.valueOf only at comparison time; it is set from the
     * "jifen" title entry and later replaced by goldmin after a successful exchange.
     */
    private String jifenBalance;

    private MountShopEntity shopEntity;

    public MountsFragment() {

    }


    public static MountsFragment newInstance(int type, String productId, MountShopEntity shopEntity) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("product_id", productId);
        // putParcelable requires MountShopEntity to be Parcelable; it is read back in initView.
        args.putParcelable("data", shopEntity);
        MountsFragment fragment = new MountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mounts;
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        productId = getArguments().getString("product_id");
        shopEntity = getArguments().getParcelable("data");

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Expects EasyRecyclerView's empty view to contain iv_empty and tv_empty; the image is
        // hidden so only the text shows.
        View emptyView = recycler_view.getEmptyView();
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setVisibility(View.GONE);

        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");


        // Only the adapter for this type is created and the other stays null; onDataReady repeats
        // the same type test, so it touches only the adapter that exists.
        if (1 == type) {
            jifenAdapter = new JifenAdapter(R.layout.item_buy_jifen_mounts, jifenList);
            recycler_view.setAdapter(jifenAdapter);
            jifenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rb_buy:
                            showExchangeDialog(position);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            priceAdapter = new PriceAdapter(R.layout.item_buy_jifen_mounts, priceList);
            recycler_view.setAdapter(priceAdapter);
            priceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rb_buy:
                            // The chosen price bean goes to the cashier desk together with a user
                            // id, taken from the host when it is a BuyMountsActivity and an empty
                            // string otherwise.
                            ActivityLauncher.openCashierDeskForMount(5, priceList.get(position), getContext() instanceof BuyMountsActivity ? ((BuyMountsActivity) getContext()).userId : "", getActivity());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onDataReady() {
        // With no entity nothing is shown, not even the empty view.
        if(shopEntity == null){
            return;
        }
        // Any errno other than "0" leaves the list blank without calling showEmpty.
        if ("0".equals(shopEntity.getErrno())) {
            try {
                if (1 == type) {
                    // Every title entry is scanned, so if several have key "jifen" the last one
                    // wins. With none, jifenBalance stays null, the header text is not set and the
                    // later balance check is skipped.
                    for (int a = 0; a < shopEntity.getData().getTitle().size(); a++) {
                        if (shopEntity.getData().getTitle().get(a).getKey().equals("jifen")) {
                            jifenBalance = shopEntity.getData().getTitle().get(a).getMoney_sum();
                            tv_jifen.setText("" + jifenBalance);
                            tv_jifen_name.setText("" + shopEntity.getData().getTitle().get(a).getMoney_name());
                        }
                    }
                    rl_jifen.setVisibility(View.VISIBLE);
                    // Only the first product is read; an empty product list throws here and the
                    // catch leaves the list blank without the empty view.
                    List<MountShopEntity.ProductsBean.JifenBean> jifen = shopEntity.getProducts().get(0).getJifen();
                    if (jifen == null || jifen.size() == 0) {
                        recycler_view.showEmpty();
                    } else {
                        jifenList.clear();
                        jifenList.addAll(jifen);
                        jifenAdapter.notifyDataSetChanged();
                    }
                } else {
                    rl_jifen.setVisibility(View.GONE);
                    List<MountShopEntity.ProductsBean.PricesBean> prices = shopEntity.getProducts().get(0).getPrices();
                    if (prices == null || prices.size() == 0) {
                        recycler_view.showEmpty();
                    } else {
                        priceList.clear();
                        priceList.addAll(prices);
                        priceAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void showExchangeDialog(int index) {
        // The tap is dropped when ClickThrottle.isFastClick(888) returns true.
        if (ClickThrottle.isFastClick(888))
            return;

        new ConfirmDialog2(getActivity(), R.style.CustomDialog, "确定使用积分兑换" + shopEntity.getProducts().get(0).getName() +
                jifenList.get(index).getValidity() + "吗", new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The balance check runs only when both the cost and the balance are
                    // non-empty, and both must then parse as integers. Example: cost "500" against
                    // balance "300" gives 500 > 300, so the popup is shown instead of sending the
                    // request.
                    if (!StringUtils.isEmpty(jifenList.get(index).getMoney()) && !StringUtils.isEmpty(jifenBalance)) {
                        // 积分不足时弹出提示
                        if (Integer.valueOf(jifenList.get(index).getMoney()) > Integer.valueOf(jifenBalance)) {
                            showPopupDialog(shopEntity.getData().getPopup().getContent(), shopEntity.getData().getPopup().getButtom(), shopEntity.getData().getPopup().getUrl());
                            // Returning before dismiss leaves this confirm dialog open behind the
                            // popup.
                            return;
                        }
                    }
                    // The request is sent with the option's priceid, and the dialog closes at once
                    // without waiting for the reply.
                    requestExchange(jifenList.get(index).getPriceid());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setConfirmText("确定")
                .setCancelColor("#333333")
                .setConfirmColor("#FE2381")
                .setMessageColor("#333333").show();

    }

    /**
     * Used both for a short balance and for a failed exchange reply; confirm routes a non-empty
     * url through SchemeRouter, and either button closes the dialog.
     */
    private void showPopupDialog(String content, String button, String url) {
        new ConfirmDialog2(getActivity(), R.style.CustomDialog, content, new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (!StringUtils.isEmpty(url)) {
                        SchemeRouter.handleUri(url, getContext());
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setConfirmText(button)
                .setCancelColor("#333333")
                .setConfirmColor("#FE2381")
                .setMessageColor("#333333").show();

    }

    /**
     * Registering rb_buy as a child-click view is what makes taps on it reach the onItemChildClick
     * listener set in initView.
     */
    public class JifenAdapter extends BaseQuickAdapter<MountShopEntity.ProductsBean.JifenBean, BaseViewHolder> {

        public JifenAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.JifenBean> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.rb_buy);
        }

        @Override
        public void convert(BaseViewHolder helper, MountShopEntity.ProductsBean.JifenBean item) {
            helper.setText(R.id.tv_time, item.getValidity());
            helper.setText(R.id.tv_price, item.getMoney());
            helper.setText(R.id.rb_buy, item.getButton());
            helper.setText(R.id.tv_unit, item.getUnit());
        }
    }

    public class PriceAdapter extends BaseQuickAdapter<MountShopEntity.ProductsBean.PricesBean, BaseViewHolder> {

        public PriceAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.PricesBean> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.rb_buy);

        }

        @Override
        public void convert(BaseViewHolder helper, MountShopEntity.ProductsBean.PricesBean item) {
            // Cash rows get a fixed "天" suffix on the validity and fixed button and unit text,
            // whereas points rows take all of these from the bean.
            helper.setText(R.id.tv_time, item.getValidity() + "天");
            helper.setText(R.id.tv_price, item.getMoney());
            helper.setText(R.id.rb_buy, "购买");
            helper.setText(R.id.tv_unit, "元");
        }
    }

    /**
     * Sends productId from the arguments, the chosen exchange id and the host's user id when it is
     * a BuyMountsActivity. A null reply is ignored, a network failure shows a generic toast, and
     * the option list itself is never reloaded.
     */
    private void requestExchange(String exchangeId) {
        LiveRoomApi.getInstance().requestJifenExchange(productId, exchangeId, getContext() instanceof BuyMountsActivity ? ((BuyMountsActivity) getContext()).userId : "", new HttpCallback2<JifenExchangeBean>() {
            @Override
            public void onSuccess(JifenExchangeBean data) {
                if (data == null) {
                    return;
                }
                if (data.errno == 0) {
                    ToastUtil2.show(data.content);
                    // goldmin becomes the balance that later points taps compare against, and the
                    // header is refreshed to match.
                    jifenBalance = data.goldmin;
                    tv_jifen.setText("" + jifenBalance);
                } else {
                    // A non-zero errno shows the reply's own content, button text and url in the
                    // popup dialog.
                    showPopupDialog(data.content, data.button, data.url);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show("获取订单失败，请重试");
            }
        });
    }
}
