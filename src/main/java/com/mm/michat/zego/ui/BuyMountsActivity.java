/*
 * Shows a mount shop page where the user picks a price option for a mount and can name another
 * user by ID as the recipient. On start it reads a shop mode from preferences, takes the product
 * ID and an entry key from the launching intent, then requests the shop data for that product. In
 * mode "1" the response is split into tabbed pages, one fragment per titled section; otherwise its
 * price list fills a vertical list whose buy buttons open the cashier with the chosen price and
 * the current recipient ID. A successful ID lookup swaps the ID input for the found user's avatar
 * and name and stores that user's ID for later purchases.
 */
package com.mm.michat.zego.ui;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.fragment.MountsFragment;
import com.mm.michat.zego.model.MountShopEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AccountManager;
import unnamed.FragmentListPagerAdapter;
import unnamed.HttpCallback2;
import unnamed.ITabEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.MountsAdapter;
import unnamed.OnTabSelectListener;
import unnamed.PrefsStore;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

/**
 * 购买坐骑
 */
public class BuyMountsActivity extends MichatBaseActivity {

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_mount)
    public ImageView iv_mount;
    @BindView(R.id.ll_money)
    public LinearLayout ll_money;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.et_user_id)
    public EditText et_user_id;
    @BindView(R.id.rb_check)
    public RoundButton rb_check;
    @BindView(R.id.ll_money_jifen)
    public LinearLayout ll_money_jifen;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.ll_user_info)
    public LinearLayout ll_user_info;
    private boolean loaded = false;

    private MountsAdapter mountAdapter;
    /**
     * The list object handed to the adapter in initRecyclerView; loadMounts refills it in place,
     * and buy clicks read from it by adapter position.
     */
    private List<MountShopEntity.ProductsBean.PricesBean> prices = new ArrayList<>();
    /**
     * Sent both to the shop request and to every tab fragment; it is replaced by the "productid"
     * extra, which becomes null when the intent lacks it.
     */
    public String productId = "";
    /**
     * Stays empty until a lookup in queryUserInfo succeeds, and keeps the last found ID even after
     * the user reopens the input with rb_sure.
     */
    public String userId = "";//赠送对象ID
    /**
     * Read from preferences in initView with default "0": "0" builds the single price list, "1"
     * builds the tabbed layout in loadMounts.
     */
    private String shopType = "";
    /**
     * When it equals "jifen", buildTabs opens the pager on the "jifen" tab instead of the first
     * one.
     */
    private String entryKey = "";//兑换类型

    /**
     * Kept parallel to tabEntities: buildTabs adds one fragment and one tab for each title with a
     * non-empty key, so tab position and page position match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_buy_mounts;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        // Paired with removeOldest on the same AccountManager instance in onDestroy.
        AccountManager.getInstance().add("mount");
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("购买座驾", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // Must be read before initRecyclerView and before loadMounts' response arrives, since both
        // branch on this value.
        shopType = new PrefsStore("common").getString("JIFENSHOP", "0");

        // If an extra is absent, getStringExtra returns null and overwrites the empty default.
        if (getIntent() != null) {//productId
            Intent intent = getIntent();
            productId = intent.getStringExtra("productid");
            entryKey = intent.getStringExtra("key");
        }

        et_user_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the check button in its active colors whenever the field holds any text and in
            // its inactive colors when it is empty; clicks are still accepted either way and
            // handled in onViewClick.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String text = s.toString();
                    GradientDrawable bg = (GradientDrawable) rb_check.getBackground();
                    if (!TextUtils.isEmpty(text)) {
                        bg.setColor(Color.parseColor("#FB4803"));
                        rb_check.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        bg.setColor(Color.parseColor("#CCCCCC"));
                        rb_check.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }
        });

        // Only mode "0" creates mountAdapter; the non-tab branch of loadMounts calls
        // notifyDataSetChanged on it, so that branch depends on this setup having run.
        if (TextUtils.equals(shopType, "0")) {
            initRecyclerView();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under the class's simple name; onPause ends it under the same name,
        // so the two calls stay paired.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void initData() {
        loadMounts();
    }

    @OnClick({R.id.rb_check, R.id.rb_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_check://查询
                if (!TextUtils.isEmpty(et_user_id.getText().toString())) {
                    queryUserInfo();
                } else {
                    ToastUtil2.show("请输入ID号");
                }
                break;
            // Brings back the ID input and check button so the recipient can be changed; userId is
            // not cleared here, only overwritten by the next successful lookup.
            case R.id.rb_sure://赠送修改
                ll_user_info.setVisibility(View.GONE);
                et_user_id.setVisibility(View.VISIBLE);
                rb_check.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 通过ID获取用户信息
     */
    private void queryUserInfo() {
        // Looks up the typed user number; the five "Y" flags ask for the extra header sections of
        // the profile.
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.usernum = et_user_id.getText().toString();
        param.getgiftheader = "Y";
        param.gethonorheader = "Y";
        param.getphotoheader = "Y";
        param.gettrendheader = "Y";
        param.getevalheader = "Y";
        UserApiClient client = new UserApiClient();
        client.fetchUserInfoByScene(param, AccountManager.getInstance().getSummary(), new HttpCallback2<OtherUserInfoReqParam>() {

            @Override
            public void onSuccess(OtherUserInfoReqParam response) {
                // The server's user ID, not the typed number, becomes the gift recipient used by
                // later buy clicks.
                userId = response.userid;
                LiveRoomUtils.loadImageWithPlaceholderKey(response.smallheadpho, cir_head, response.sex);
                // Falls back to the user number when the nickname is empty, so the name line is
                // never left blank.
                tv_name.setText(!TextUtils.isEmpty(response.nickname) ? response.nickname : response.usernum);
                tv_id.setText(response.usernum);
                ll_user_info.setVisibility(View.VISIBLE);
                et_user_id.setVisibility(View.GONE);
                rb_check.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                // Error code -1 gets a fixed network-failure message; any other code shows the
                // server's own description.
                if (errorCode == -1) {
                    ToastUtil.show2(BuyMountsActivity.this, "网络请求失败，请检查网络");
                } else {
                    ToastUtil.show2(BuyMountsActivity.this, errorDesc);
                }
            }
        });
    }

    /**
     * Builds one tab and one fragment per title with a non-empty key, appending to fragments and
     * tabEntities; a "jifen" key gets a fragment in mode 1, every other key mode 0. For titles
     * [normal, jifen], fragments become [mode 0, mode 1] and index becomes 1.
     */
    private void buildTabs(MountShopEntity entity) {

        int index = 0;

        if (entity.getData().getTitle().size() > 0) {
            TabEntity tabEntity = null;//标签
            for (int i = 0; i < entity.getData().getTitle().size(); i++) {
                if (!StringUtils.isEmpty(entity.getData().getTitle().get(i).getKey())) {
                    if ("jifen".equals(entity.getData().getTitle().get(i).getKey())) {
                        // Records the title position of the "jifen" entry; if several exist, the
                        // last one wins, and without one it stays 0.
                        index = i;
                        fragments.add(MountsFragment.newInstance(1, productId, entity));
                    } else {
                        fragments.add(MountsFragment.newInstance(0, productId, entity));
                    }
                    tabEntity = new TabEntity(entity.getData().getTitle().get(i).getName(), 0, 0);
                    tabEntities.add(tabEntity);
                }
            }

        }

        // The pager and tab listeners are wired only when at least one tab was built; otherwise
        // both widgets stay empty.
        if (tabEntities.size() > 0 && fragments.size() > 0) {
            commonTabLayout.setTabData(tabEntities);//设置tab
            //设置监听
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position=" + position);
                }

                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position=" + position);
                    // The tab listener drives the pager and the page listener below drives the
                    // tabs, keeping both in step whether the user taps or swipes.
                    viewPager.setCurrentItem(position, true);
                }
            });


            FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            //将适配器给ViewPager
            viewPager.setAdapter(fragmentListPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    commonTabLayout.setCurrentTab(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //积分入口选中积分tab，否则选中第一个tab
            if (!StringUtils.isEmpty(entryKey) && "jifen".equals(entryKey)) {
                // With entryKey "jifen" and the example above, the pager opens on page 1; any
                // other key opens page 0.
                viewPager.setCurrentItem(index);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mountAdapter = new MountsAdapter(R.layout.item_buy_mounts, prices);
        // Adjusts the list's empty view: hides its image and sets the "no data" text that
        // loadMounts shows when the price list is empty.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        recycler_view.setAdapter(mountAdapter);
        mountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rb_buy:

                        // Uses the adapter position directly as an index into the shared prices
                        // list, so that list must hold the same items in the same order the
                        // adapter displays.
                        MountShopEntity.ProductsBean.PricesBean bean = prices.get(position);
                        // Passes the current userId, which is still empty if no recipient was
                        // looked up.
                        ActivityLauncher.openCashierDeskForMount(5, bean, userId, BuyMountsActivity.this);

                        break;

                }
            }
        });
    }

    /**
     * 请求坐骑店接口
     */
    public void loadMounts() {
        // The progress view is replaced by the list in both callbacks, including on failure and on
        // a null response.
        recycler_view.showProgress();
        LiveRoomApi.getInstance().requestMountShop(productId, new HttpCallback2<MountShopEntity>() {
            @Override
            public void onSuccess(MountShopEntity response) {
                recycler_view.showRecycler();
                if (response == null) return;
                // Only errno "0" is handled; any other value leaves the page showing its empty
                // list with no message.
                if ("0".equals(response.getErrno())) {
                    try {

                        // Only the first product is used; an empty product list or a missing field
                        // throws here and is caught below, leaving the page unchanged.
                        MountShopEntity.ProductsBean productsBean = response.getProducts().get(0);

                        LiveRoomUtils.loadDefaultImage(productsBean.getUrl(), iv_mount);
                        if (TextUtils.equals(shopType, "1")) {//混合
                            buildTabs(response);
                            ll_money_jifen.setVisibility(View.VISIBLE);
                        } else {
                            // This local list shadows the field, hence the explicit
                            // BuyMountsActivity.this.prices when refilling the adapter's list.
                            List<MountShopEntity.ProductsBean.PricesBean> prices = productsBean.getPrices();
                            if (prices == null || prices.size() == 0) {
                                recycler_view.showEmpty();
                            } else {
                                BuyMountsActivity.this.prices.clear();
                                BuyMountsActivity.this.prices.addAll(prices);
                                mountAdapter.notifyDataSetChanged();
                            }
                            ll_money.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                recycler_view.showRecycler();
            }
        });
    }
}
