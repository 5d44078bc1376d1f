/*
 * Shows the selectable call or chat prices for one price type, loads them from the server and
 * saves the one the user taps. newInstance stores the type in the arguments. initData runs from
 * onDataReady and from the reload button; it reads the type into priceType, fetches the price
 * setting and hands the reply to applyPriceSetting, which fills the hint texts, jumpPage and the
 * prices list shown by the adapter. Tapping an item either opens a verification dialog, or sends
 * the price to the server and, on success, moves the checked mark and posts a ProfilePriceEvent.
 * The adapter created in initView must exist before a reply is applied.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.UserSetPricesBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.CommonDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.ProfilePriceEvent;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

/*
* 设置通话价格
* */

public class SetUserPriceFragment extends BaseFragment2 {
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView; tvCurrenttime shows the
     * reply's my_acd text and tvPricehint its desc text.
     */
    @BindView(R.id.tv_currenttime)
    public TextView tvCurrenttime;
    @BindView(R.id.tv_pricehint)
    public TextView tvPricehint;

    /**
     * Built in initView; its item click handler and the PriceInfoViewHolder rows read the same
     * UserSetPricesBean objects that prices holds.
     */
    private RecyclerAdapter<UserSetPricesBean> adapter;
    public Unbinder unbinder;
    /**
     * Default only until initData overwrites it with the "type" argument; it selects the server
     * field, the dialog text and whether jumpPage blocks a tap.
     */
    public String priceType = "sound";

    /**
     * Set from the reply's jump_page; when non-empty, taps on video or sound prices open the
     * real-name dialog with this scheme instead of saving.
     */
    public String jumpPage;

    /**
     * Parts of the list's error and empty views, looked up once in initView.
     */
    public View errorView;
    public RoundButton reloadButton;
    public View emptyView;
    public ImageView emptyImageView;
    public TextView emptyTextView;

    /**
     * The type is kept under the "type" argument key, which initData reads on every load, so it
     * survives recreation of the fragment.
     */
    public static SetUserPriceFragment newInstance(String type) {
        Bundle args = new Bundle();
        SetUserPriceFragment fragment = new SetUserPriceFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_setuserprice;
    }

    private int lastIndex = 0;

    @Override
    public void onDataReady() {
        this.initData();
    }


    /**
     * Replaced by the server's list in applyPriceSetting; the is_checked flags of its beans are
     * edited in place by updateCheckedPrice.
     */
    public List<UserSetPricesBean> prices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings made on this view.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 更新子项目状态
     */
    private void updateCheckedPrice(int position) {
        // Sets is_checked to 1 for the item at position and 0 for all others, e.g. position 2 in
        // four items gives 0,0,1,0; a position outside the list leaves none checked.
        for (int i = 0; i < prices.size(); i++) {
            if (i == position) {
                prices.get(i).is_checked = 1;
            } else {
                prices.get(i).is_checked = 0;
            }
        }
        // Clearing and setting the data again makes the adapter redraw every row with the new
        // flags.
        adapter.clear();
        adapter.setData(prices);
    }


    /**
     * Fills the hints and the list from the server reply. It does nothing once viewCreated is false,
     * so a reply arriving after the view is gone touches no views.
     */
    private void applyPriceSetting(PriceSettingBean priceSettingBean) {
        if (!viewCreated) {
            return;
        }
        // Read by the item click handler; an empty jump_page lets taps go straight to saving.
        jumpPage = priceSettingBean.jump_page;
        if (!StringUtils.isEmpty(priceSettingBean.desc)) {
            // desc is parsed as HTML, so its markup styles the hint.
            tvPricehint.setText(Html.fromHtml(priceSettingBean.desc));
            tvPricehint.setVisibility(View.VISIBLE);
        } else {
            tvPricehint.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(priceSettingBean.my_acd)) {
            tvCurrenttime.setText(priceSettingBean.my_acd);
            tvCurrenttime.setVisibility(View.VISIBLE);
        } else {
            tvCurrenttime.setVisibility(View.GONE);
        }
        // A reply without prices is shown as the error view, and both hints are hidden so they
        // describe no empty list.
        if (priceSettingBean.prices != null && priceSettingBean.prices.size() > 0) {
            adapter.clear();
            // prices now refers to the reply's list, so later check updates edit the beans from
            // this reply.
            prices = priceSettingBean.prices;
            adapter.setData(prices);
        } else {
            easyrectclerview.showError();
            tvPricehint.setVisibility(View.GONE);
            tvCurrenttime.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user to finish real-name verification. With an empty scheme only a confirm button
     * is shown and confirming just closes; otherwise both buttons are shown and confirming opens
     * scheme through SchemeRouter.
     */
    private void showRealNameDialog(final String scheme) {
        BeanTwoButtonWithImgDialog beanTwoButtonWithImgDialog = new BeanTwoButtonWithImgDialog();
        beanTwoButtonWithImgDialog.title = "温馨提示";
        beanTwoButtonWithImgDialog.state = -1;
        beanTwoButtonWithImgDialog.isCancel = false;
        beanTwoButtonWithImgDialog.showRightBtn = true;
        if (TextUtils.isEmpty(scheme)) {
            beanTwoButtonWithImgDialog.showLeftBtn = false;
            beanTwoButtonWithImgDialog.confirm_button = "确定";
        } else {
            beanTwoButtonWithImgDialog.showLeftBtn = true;
            beanTwoButtonWithImgDialog.confirm_button = "去认证";
        }
        // The message names the price kind from priceType; any other type gets the general
        // wording.
        if (priceType.equals("video")) {
            beanTwoButtonWithImgDialog.content = "请先完成实名认证，才可设置视频通话接听价格";
        } else if (priceType.equals("sound")) {
            beanTwoButtonWithImgDialog.content = "请先完成实名认证，才可设置语音通话接听价格";
        } else if (priceType.equals("chat")) {
            beanTwoButtonWithImgDialog.content = "请先完成实名认证，才可设置文字聊天价格";
        } else {
            beanTwoButtonWithImgDialog.content = "请先完成实名认证，才可设置价格";
        }
        ActivityLauncher.showTwoButtonDialog(getContext(), beanTwoButtonWithImgDialog, new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(scheme)) {
                    SchemeRouter.handleUri(scheme, getContext());
                }
            }
        });
    }

    /**
     * Same dialog shape as showRealNameDialog, asking the user to open the paid privilege before
     * setting text chat charges; used for server error -702.
     */
    private void showVipDialog(final String scheme) {
        BeanTwoButtonWithImgDialog beanTwoButtonWithImgDialog = new BeanTwoButtonWithImgDialog();
        beanTwoButtonWithImgDialog.title = "温馨提示";
        beanTwoButtonWithImgDialog.state = -1;
        beanTwoButtonWithImgDialog.isCancel = false;
        beanTwoButtonWithImgDialog.showLeftBtn = true;
        beanTwoButtonWithImgDialog.showRightBtn = true;
        beanTwoButtonWithImgDialog.confirm_button = "去开通";
        beanTwoButtonWithImgDialog.content = "请先开通紫钻特权，才可设置文字聊天收费";
        ActivityLauncher.showTwoButtonDialog(getContext(), beanTwoButtonWithImgDialog, new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(scheme)) {
                    SchemeRouter.handleUri(scheme, getContext());
                }
            }
        });
    }

    @Override
    public void initView() {
        // Error and empty views come from EasyRecyclerView itself; the reload button in the error
        // view repeats the whole load through initData.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        emptyImageView = emptyView.findViewById(R.id.iv_empty);
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_followenpty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        adapter = new RecyclerAdapter<UserSetPricesBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PriceInfoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(final int position) {
                Logger.debug("setprice~1  jump_page:" + jumpPage);
                // For any type but chat, a non-empty jumpPage means verification is still needed,
                // so the tap only opens the dialog and nothing is saved.
                if (!TextUtils.equals("chat", priceType) && !TextUtils.isEmpty(jumpPage)) {
                    showRealNameDialog(jumpPage);
                } else {
                    // Only items with can_checked 1 may be saved; others get a toast that the
                    // average call time is too short for that tier.
                    if (adapter.getAllData().get(position).can_checked == 1) {
                        String field = "";
                        // Maps priceType to the server field name; for any other type field stays
                        // empty and is still sent.
                        if (TextUtils.equals("video", priceType))
                            field = "videoprice";
                        else if (TextUtils.equals("sound", priceType))
                            field = "soundprice";
                        else if (TextUtils.equals("chat", priceType))
                            field = "chatprice";

                        // Sends the tapped item's price string as the new value of field.
                        new UserApiClient().updateUserField(field, adapter.getAllData().get(position).price, new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil2.show(data);
                                // The checked mark and the ProfilePriceEvent change only after the
                                // server accepts the price, so the list never shows an unsaved
                                // choice.
                                updateCheckedPrice(position);
                                EventBus.getDefault().post(new ProfilePriceEvent(priceType, adapter.getAllData().get(position).price));
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                // -10 asks for real-name verification and -702 for the paid
                                // privilege, each with an in-app scheme for the confirm button;
                                // any other code shows the server message.
                                if (errCode == -10) {
                                    showRealNameDialog("in://verifycardname");
                                } else if (errCode == -702) {
                                    showVipDialog("in://buyvip");
                                } else {
                                    ToastUtil2.show(msg);
                                }
                            }
                        });


                    } else {
                        ToastUtil2.show("平均通话时长不足，无法设置该阶段价格");
                    }
                }
            }
        });
        easyrectclerview.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        easyrectclerview.setLayoutManager(manager);
        // Divider colour plus three dp sizes converted to pixels for the screen density;
        // setDrawLastItem(false) leaves no divider under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtil.dp2px(getContext(), 0.5f), DensityUtil.dp2px(getContext(), 12), DensityUtil.dp2px(getContext(), 12));
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        // Reading the argument on every load keeps priceType equal to newInstance's type, also
        // after a reload.
        priceType = getArguments().getString("type");
        new UserApiClient().getPriceSetting(priceType, new HttpCallback2<PriceSettingBean>() {
            @Override
            public void onSuccess(PriceSettingBean data) {
                // A null reply counts as a failure and shows the error view, but only while
                // viewCreated is true.
                if (data != null) {
                    applyPriceSetting(data);
                } else {
                    if (!viewCreated) {
                        return;
                    }
                    easyrectclerview.showError();
                }

            }

            @Override
            public void onFail(int errCode, String msg) {
                // Both failure paths skip view work once viewCreated is false, as
                // applyPriceSetting does.
                if (!viewCreated) {
                    return;
                }
                easyrectclerview.showError();
            }
        });
    }

    /**
     * Row view for one UserSetPricesBean, created by the adapter for every item.
     */
    public class PriceInfoViewHolder extends BaseViewHolder2<UserSetPricesBean> {
        @BindView(R.id.tv_price)
        //金币
        public TextView tvPrice;
        @BindView(R.id.iv_isselected)
        public ImageView ivIsselected;
        @BindView(R.id.tv_time)
        // 时间
        public TextView tvTime;


        public PriceInfoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_pricesetting_info);
            // The views are also looked up here with findView, so the fields are set whether or
            // not a ButterKnife binding runs for the holder.
            tvPrice = (TextView) findView(R.id.tv_price);
            tvTime = (TextView) findView(R.id.tv_time);
            ivIsselected = (ImageView) findView(R.id.iv_isselected);
        }

        @Override
        public void setData(UserSetPricesBean value) {
            super.setData(value);
            // An empty desc or price leaves the current text of that view unchanged.
            if (!StringUtils.isEmpty(value.desc)) {
                tvTime.setText(value.desc);
            }
            if (!StringUtils.isEmpty(value.price)) {
                tvPrice.setText(value.price);
            }
            // Selectable rows use dark text; rows with can_checked other than 1 draw both texts
            // grey, matching the toast given when they are tapped.
            if (value.can_checked == 1) {
                tvTime.setTextColor(Color.parseColor("#737373"));
                tvPrice.setTextColor(Color.parseColor("#333333"));
            } else {
                tvTime.setTextColor(Color.parseColor("#cccccc"));
                tvPrice.setTextColor(Color.parseColor("#cccccc"));
            }

            // The icon follows is_checked, which updateCheckedPrice sets on at most one item.
            if (value.is_checked == 1) {
                ivIsselected.setImageResource(R.drawable.icon_normal_s);
            } else {
                ivIsselected.setImageResource(R.drawable.icon_normal_n);
            }
        }


    }

}
