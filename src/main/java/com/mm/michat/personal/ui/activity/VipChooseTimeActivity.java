/*
 * Lets the user pick a duration and price for one VIP product. The product arrives as a parcelable
 * extra under vipProductsKey and fillViews shows it at once. If a vipId extra is present, initData
 * also fetches the VIP list, makes the product whose productid equals vipId the selectedProduct,
 * and calls fillViews again. fillViews splits the product hint into lines for the hint list and
 * passes the product's prices to the price list, whose buttons open the cashier desk. Both row
 * types read the current selectedProduct, so it must be set before either list is bound.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.VipListModel;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.OrderApi;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class VipChooseTimeActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.easyrectclerview_viphint)
    public EasyRecyclerView easyrectclerviewViphint;
    public RecyclerAdapter<VipPricesBean> priceAdapter;
    public RecyclerAdapter<String> hintAdapter;


    @BindView(R.id.tv_vipname)
    public TextView tvVipname;
    @BindView(R.id.tv_validity)
    public TextView tvValidity;
    @BindView(R.id.iv_vipimg)
    public ImageView ivVipimg;

    /**
     * The product on display. initView sets it from the intent, and initData may replace it with
     * one from the fetched list; fillViews, right_1_click and every price row dereference it.
     */
    private VipProductsBean selectedProduct;
    /**
     * Intent extra key under which the caller passes the VipProductsBean.
     */
    public static String vipProductsKey = "vipproducts";
    private String hintText;
    /**
     * The backing list of hintAdapter. fillViews inserts lines into it, and the adapter keeps this
     * same list object.
     */
    private List<String> hintList = new ArrayList<>();
    /**
     * Stays empty unless the intent carries a "vipId" string; only then does initData fetch the
     * list.
     */
    private String vipId = "";
    public OrderApi orderApi = new OrderApi();

    private void fillViews() {
        // selectedProduct must be non-null here, and so must its hint, because the hint is split
        // directly below.
        titleBar.setRightText(selectedProduct.right_name, R.color.TitleBarTextColorPrimary);
        Glide.with(this)
                .load(selectedProduct.lager_url)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.default_img).into(ivVipimg);
        tvVipname.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tvVipname.setText(selectedProduct.name_next);
        hintText = selectedProduct.hint;
        // 每行提示单独显示为一项
        String[] s = hintText.split("\n");
        for (int i = 0; i < s.length; i++) {
            // add(i, ...) inserts at index i. Starting from an empty list this appends in order;
            // on a list that already holds lines, the new lines go in front of the old ones.
            hintList.add(i, s[i]);
        }
        // With no validity the validity line is hidden completely, not left blank.
        if (selectedProduct.validity != null) {
            tvValidity.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tvValidity.setText(selectedProduct.validity);
        } else {
            tvValidity.setVisibility(View.GONE);
        }
        // The hint adapter is created only on the first call; later calls reuse it together with
        // the same hintList.
        if (hintAdapter == null) {
            hintAdapter = new RecyclerAdapter<String>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new VipHintViewHolder(parent);
                }
            };
            hintAdapter.setData(hintList);
            easyrectclerviewViphint.setAdapter(hintAdapter);
        }

        // The price adapter already exists from initView. Setting new data and notifying redraws
        // every price row against the current selectedProduct.
        priceAdapter.setData(selectedProduct.vipPricesBeen);
        priceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chooseviptime;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("VIP特权", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        // Either extra may be missing. A null product skips fillViews here, and an empty or
        // missing vipId skips the fetch in initData.
        selectedProduct = getIntent().getParcelableExtra(vipProductsKey);
        vipId = getIntent().getStringExtra("vipId");
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);
        // Puts 5 dp between price rows and 4 dp between hint rows, each converted through
        // DensityUtil.dp2px.
        SpaceItemDecoration space = new SpaceItemDecoration(DensityUtil.dp2px(this, 5));
        space.setPaddingHeaderFooter(false);
        easyrectclerview.addItemDecoration(space);


        LinearLayoutManagerWrapper linearLayoutManagerHint = new LinearLayoutManagerWrapper(this);
        easyrectclerviewViphint.setLayoutManager(linearLayoutManagerHint);
        SpaceItemDecoration spaceHint = new SpaceItemDecoration(DensityUtil.dp2px(this, 4));
        easyrectclerviewViphint.addItemDecoration(spaceHint);


        // fillViews calls setData on priceAdapter, so the adapter is built and attached before the
        // selectedProduct check.
        priceAdapter = new RecyclerAdapter<VipPricesBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new VipPriceViewHolder(parent);
            }
        };

        easyrectclerview.setAdapter(priceAdapter);
        if (selectedProduct != null) {
            fillViews();
        }


    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void right_1_click() {
        // Opens the help page at the product's right_url; the right-hand title text comes from
        // right_name in fillViews.
        ActivityLauncher.openWebPage("", "帮助", selectedProduct.right_url, this, "");
    }

    @Override
    public void initData() {
        super.initData();
        // The fetch runs only when a vipId was passed.
        if (!TextUtils.isEmpty(vipId)) {
            orderApi.getVipList(new HttpCallback2<VipListModel>() {
                @Override
                public void onSuccess(VipListModel result) {
                    if (result != null) {
                        // Each product whose productid equals vipId becomes selectedProduct and
                        // triggers a full fillViews. If nothing matches, the screen keeps the
                        // intent product, or stays unfilled if there was none.
                        for (int i = 0; i < result.vipProductsBean.size(); i++) {
                            if (getVipId(VipChooseTimeActivity.this).equals(result.vipProductsBean.get(i).productid)) {
                                selectedProduct = result.vipProductsBean.get(i);
                                refreshUi(VipChooseTimeActivity.this);
                            }

                        }


                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failure only shows the server message; the intent product, if there was
                    // one, stays on screen.
                    ToastUtil2.show(errMsg);
                }
            });

        }


    }

    /**
     * Static accessors used by the callback and the inner row classes; refreshUi only runs
     * fillViews again.
     */
    public static void refreshUi(VipChooseTimeActivity vipChooseTimeActivity) {
        vipChooseTimeActivity.fillViews();
    }

    public static VipProductsBean getSelectedProduct(VipChooseTimeActivity vipChooseTimeActivity) {
        return vipChooseTimeActivity.selectedProduct;
    }

    public static VipProductsBean setSelectedProduct(VipChooseTimeActivity activity, VipProductsBean vipProductsBean) {
        activity.selectedProduct = vipProductsBean;
        return activity.selectedProduct;
    }

    public static String getVipId(VipChooseTimeActivity vipChooseTimeActivity) {
        return vipChooseTimeActivity.vipId;
    }

    /**
     * A price row. Which button it shows depends on the validity of selectedProduct, not on
     * anything in the price item.
     */
    public class VipPriceViewHolder extends BaseViewHolder2<VipPricesBean> {
        @BindView(R.id.iv_price)
        public ImageView ivPrice;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.rb_kaitong)
        public RoundButton rbtiemKaitong;
        @BindView(R.id.rb_xufei)
        public RoundButton rbtimeXufei;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipprice);
            ivPrice = findView(R.id.iv_price);
            tvTitle = findView(R.id.tv_title);
            rbtiemKaitong = findView(R.id.rb_timekaitong);
            rbtimeXufei = findView(R.id.rb_timexufei);
            tvName = findView(R.id.tv_name);

        }

        @Override
        public void setData(final VipPricesBean item) {
            tvName.setText(item.name);
            // The tv_name background must be a GradientDrawable, or this cast throws
            // ClassCastException; its 1 px stroke and the text both take name_color.
            GradientDrawable nameBackground = (GradientDrawable) tvName.getBackground();
            // name_color must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // anything else throws IllegalArgumentException.
            nameBackground.setStroke(1, Color.parseColor(item.name_color));
            tvName.setTextColor(Color.parseColor(item.name_color));
            // title holds HTML and is shown as styled text.
            tvTitle.setText(Html.fromHtml(item.title));
            Glide.with(getContext())
                    .load(item.url)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.default_img).into(ivPrice);
            // A non-empty product validity shows the renew button, and an empty or null one shows
            // the open button. Unlike the product list, an empty string here counts as no
            // validity.
            if (!StringUtils.isEmpty(getSelectedProduct(VipChooseTimeActivity.this).validity)) {
                rbtimeXufei.setVisibility(View.VISIBLE);
                rbtiemKaitong.setVisibility(View.GONE);
                rbtimeXufei.setText("充值续费");

            } else {
                rbtiemKaitong.setVisibility(View.VISIBLE);
                rbtimeXufei.setVisibility(View.GONE);
                rbtiemKaitong.setText("开通");
            }

            // Both buttons open the cashier desk with the same arguments: 3, the selected
            // product's productid, and this price item.
            rbtiemKaitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openCashierDeskForVip(3, getSelectedProduct(VipChooseTimeActivity.this).productid, item, contextForOpen(VipPriceViewHolder.this));


                }
            });
            rbtimeXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openCashierDeskForVip(3, getSelectedProduct(VipChooseTimeActivity.this).productid, item, contextForRenew(VipPriceViewHolder.this));


                }
            });


        }
    }

    /**
     * A hint row holding one line of the product hint, shown in one of two buttons depending on
     * the row position.
     */
    public class VipHintViewHolder extends BaseViewHolder2<String> {
        @BindView(R.id.rb_bai)
        public RoundButton rbBai;
        @BindView(R.id.rb_hui)
        public RoundButton rbHui;

        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_viphint);
            rbBai = findView(R.id.rb_bai);
            rbHui = findView(R.id.rb_hui);

        }

        @Override
        public void setData(String item) {
            // 奇偶行交替使用不同样式
            if (getPosition() % 2 == 0) {
                // Positions 0, 2, 4 use rbBai and positions 1, 3, 5 use rbHui. The other button is
                // hidden, so a recycled row never shows both.
                rbBai.setVisibility(View.VISIBLE);
                rbHui.setVisibility(View.GONE);
                rbBai.setGravity(Gravity.LEFT);
                rbBai.setText(item);
            } else {
                rbBai.setVisibility(View.GONE);
                rbHui.setVisibility(View.VISIBLE);
                rbHui.setGravity(Gravity.LEFT);
                rbHui.setText(item);

            }


        }
    }

    /**
     * Both return the holder's own context, which is used to launch the cashier desk.
     */
    public static Context contextForOpen(VipPriceViewHolder vipPriceViewHolder) {
        return vipPriceViewHolder.getContext();
    }

    public static Context contextForRenew(VipPriceViewHolder vipPriceViewHolder) {
        return vipPriceViewHolder.getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
