/*
 * Shows a bottom-anchored panel where the user picks a price for one charge type and submits it.
 * getIntentData reads that type from the intent, initData fetches the price settings for it, and
 * renderPriceSettings fills the titles and the picker list and preselects the item the server
 * marks as checked. Tapping an item or scrolling the picker updates selectedPrice, and confirm
 * passes it to submitPrice. A successful update posts a ProfilePriceEvent and closes the panel.
 * Failure codes -10 and -702 open prompt dialogs, and a touch outside the content area closes the
 * panel.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.UserSetPricesBean;
import com.mm.michat.home.ui.pick.PickRecycleView;
import com.mm.michat.home.ui.pick.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.CallNotifyHelper;
import unnamed.ClickThrottle;
import unnamed.CommonDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.PriceListAdapter;
import unnamed.PriceClickListener;
import unnamed.ProfilePriceEvent;

public class SetUserPriceActivity extends MichatBaseActivity {
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tv_confirm)
    public AppCompatTextView tvConfirm;
    @BindView(R.id.tv_title)
    public AlxUrlTextView tvTitle;
    @BindView(R.id.tv_currsetting)
    public AlxUrlTextView tvCurrsetting;
    @BindView(R.id.iv_devide)
    public AppCompatImageView ivDevide;
    @BindView(R.id.rv_pricelist)
    public PickRecycleView rvPricelist;
    @BindView(R.id.pricecontent_layout)
    public ConstraintLayout priceContentLayout;
    @BindView(R.id.tv_lockcontent)
    public AlxUrlTextView tvLockcontent;
    @BindView(R.id.layouterror)
    public RelativeLayout layouterror;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;




    /**
     * Created in initView around the prices list; renderPriceSettings later hands it the server's
     * list through updateData.
     */
    public PriceListAdapter priceAdapter;
    /**
     * Shared by the adapter callbacks and scrollListener. renderPriceSettings swaps in the
     * server's list object rather than copying into this one, so positions from the picker index
     * the latest response.
     */
    public List<UserSetPricesBean> prices = new ArrayList<>();
    /**
     * The price that confirm submits. It stays null until a response with prices arrives or the
     * user taps an item, and submitPrice ignores a null.
     */
    public UserSetPricesBean selectedPrice;
    private PickerLayoutManager layoutManager;
    /**
     * The "sound" default is overwritten by the "type" extra in getIntentData. The same string
     * picks the field name in submitPrice and the dialog text in showVerifyDialog.
     */
    public String type = "sound";


    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserpriceactivity2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animbottom);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(ContextCompat.getColor(this,R.color.blue));
        }
    }

    //空白处销毁当前页面
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press is tested in raw screen coordinates against the content layout. A press outside
        // it finishes the activity and returns without passing the event to the window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            if (!CallNotifyHelper.isTouchInView(priceContentLayout, rawX, rawY)) {
                finish();
                return false;
            } else {
                onUserInteraction();
            }
        }
        // When a view in the window handles the event, the activity's own onTouchEvent decides the
        // return value.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
    }

    @Override
    public void initData() {
        // Each call builds a new client, so the reload button can call this again after a failure.
        UserApiClient client = new UserApiClient();
        client.getPriceSetting(type, new HttpCallback2<PriceSettingBean>() {
            @Override
            public void onSuccess(PriceSettingBean priceSettingBean) {
                // A null body counts as a failure, so the error layout with the reload button is
                // shown.
                if(null!=priceSettingBean) {
                    renderPriceSettings(priceSettingBean);
                    layouterror.setVisibility(View.GONE);
                }else{
                    layouterror.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 gets a fixed network-failure message; any other code shows the server's
                // message.
                if (code == -1) {
                    ToastUtil2.show("请求失败，请检查网络后重试");
                } else {
                    ToastUtil2.show(msg);
                }
                layouterror.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // A tap selects the item directly and scrolls it into view, so the selection matches even
        // before the picker reports it.
        priceAdapter = new PriceListAdapter(this, prices, rvPricelist, new PriceClickListener() {

            @Override
            public void onPriceClick(UserSetPricesBean priceInfo, int position) {
                selectedPrice = priceInfo;
                rvPricelist.scrollToPosition(position);
            }
        });

        rvPricelist.setAdapter(priceAdapter);
        // The picker layout manager reports the centred item through scrollListener, which keeps
        // selectedPrice in step with scrolling.
        layoutManager =
                new PickerLayoutManager(SetUserPriceActivity.this, rvPricelist, 1, false, 5, 0.5f, true, 5);
        layoutManager.setScrollLocked(false);
        layoutManager.setSelectionListener(scrollListener);
    }

    public PickerLayoutManager.SelectionListener scrollListener = new PickerLayoutManager.SelectionListener() {
        @Override
        public void onItemSelected(View daysPicker, int position, int safePosition) {
            // position indexes the current prices list, so the selection always refers to the
            // latest response.
            selectedPrice = prices.get(position);
        }

        @Override
        public void onItemScaled(View v, boolean isSelected) {

        }
    };


    private void renderPriceSettings(PriceSettingBean priceSettingBean) {
        // The old list is cleared before the reference is replaced by the response's list.
        prices.clear();
        prices = priceSettingBean.prices;

        // An empty title leaves the title view's visibility as it was. An empty current setting is
        // INVISIBLE, keeping its space, while empty lock content is GONE.
        if (!TextUtils.isEmpty(priceSettingBean.priceTitle)) {
            tvTitle.setText(priceSettingBean.priceTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(priceSettingBean.my_acd)) {
            tvCurrsetting.setText(priceSettingBean.my_acd);
            tvCurrsetting.setVisibility(View.VISIBLE);
        } else {
            tvCurrsetting.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(priceSettingBean.lockContent)) {
            tvLockcontent.setText(priceSettingBean.lockContent);
            tvLockcontent.setVisibility(View.VISIBLE);
        } else {
            tvLockcontent.setVisibility(View.GONE);
        }

        if (!prices.isEmpty()) {
            rvPricelist.setVisibility(View.VISIBLE);
            priceAdapter.updateData(prices);

            // Each element is assigned to selectedPrice in turn until one has is_checked == 1,
            // which is then scrolled to. For example, with three prices and none checked, the loop
            // ends with the third one selected.
            for (int i = 0; i < prices.size(); i++) {
                UserSetPricesBean price = prices.get(i);
                selectedPrice = price;
                if (price.is_checked == 1) {
                    layoutManager.scrollToPosition(i);
                    return;
                }
            }
        } else {
            rvPricelist.setVisibility(View.INVISIBLE);
        }


    }

    @OnClick({R.id.rb_reloading, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are dropped, which guards against duplicate
        // reloads or submits.
        if (ClickThrottle.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rb_reloading://重新加载
                initData();
                break;
            case R.id.tv_confirm://确认
                submitPrice(selectedPrice);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Only prices with can_checked == 1 are sent. For the others, the price's own toastMsg is
     * shown, or a default message about average call duration and rating when it is empty.
     */
    public void submitPrice(UserSetPricesBean price) {
        // nothing selected yet, e.g. the price list has not loaded
        if (price == null) {
            return;
        }
        if (price.can_checked == 1) {
            UserApiClient client = new UserApiClient();
            String type_name = "";
            // The type maps to the field name sent to the server: "video" to videoprice, "sound"
            // to soundprice and "chat" to chatprice. Any other type leaves the name empty.
            if (TextUtils.equals("video", type)) {
                type_name = "videoprice";
            } else if (TextUtils.equals("sound", type)) {
                type_name = "soundprice";
            } else if (TextUtils.equals("chat", type)) {
                type_name = "chatprice";
            }
            client.updateUserField(type_name, price.price, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil2.show(data);
                    // The event carries the type and the new price so other screens can update,
                    // and the panel closes after it is posted.
                    EventBus.getDefault().post(new ProfilePriceEvent(type, price.price));
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -10) {
                        showVerifyDialog("in://verifycardname");
                    } else if (code == -702){
                        showBuyVipDialog("in://buyvip");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(price.toastMsg)) {
                ToastUtil2.show(price.toastMsg);
            } else {
                ToastUtil2.show("平均通话时长和评价分数不达标");
            }
        }
    }

    private void showVerifyDialog(String url) {
        BeanTwoButtonWithImgDialog bean = new BeanTwoButtonWithImgDialog();
        bean.title = "温馨提示";
        bean.state = -1;
        bean.isCancel = false;
        bean.showRightBtn = true;
        // An empty url gives a single "确定" button. Otherwise a left button is shown and the
        // confirm button reads "去认证".
        if (TextUtils.isEmpty(url)) {
            bean.showLeftBtn = false;
            bean.confirm_button = "确定";
        } else {
            bean.showLeftBtn = true;
            bean.confirm_button = "去认证";
        }

        // The message names the blocked feature by type, with a generic text for any other value.
        if (type.equals("video")) {
            bean.content = "请先完成实名认证，才可设置视频通话接听价格";
        } else if (type.equals("sound")) {
            bean.content = "请先完成实名认证，才可设置语音通话接听价格";
        } else if (type.equals("chat")) {
            bean.content = "请先完成实名认证，才可设置文字聊天价格";
        } else {
            bean.content = "请先完成实名认证，才可设置价格";
        }
        ActivityLauncher.showTwoButtonDialog(this, bean, new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(url)) {
                    SchemeRouter.handleUri(url, SetUserPriceActivity.this);
                }
            }
        });
    }

    private void showBuyVipDialog(String url) {
        BeanTwoButtonWithImgDialog bean = new BeanTwoButtonWithImgDialog();
        bean.title = "温馨提示";
        bean.state = -1;
        bean.isCancel = false;
        bean.showLeftBtn = true;
        bean.showRightBtn = true;
        bean.confirm_button = "去开通";
        // The text always refers to chat charging, whatever the current type.
        bean.content = "请先开通紫钻特权，才可设置文字聊天收费";
        ActivityLauncher.showTwoButtonDialog(this, bean, new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(url)) {
                    SchemeRouter.handleUri(url, SetUserPriceActivity.this);
                }
            }
        });
    }
}
