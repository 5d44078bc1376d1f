/*
 * Shows one group of user settings passed in through the intent as a list of rows, and lets the
 * user flip on/off switches that are saved to the server. getIntentData reads the title and the
 * parcelable group, initView builds the adapter and list, and initData fills the adapter, so
 * initView must run before initData. Each row's type selects one of three inner holders: a switch
 * row, a link row routed through SchemeRouter, or a header with an optional image. Switch rows may
 * first block the change behind a VIP prompt or a notice dialog, and only a server success stores
 * the new value in the row and posts a ConfigChangeEvent.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UserConfigInfo;

import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftSendCallback;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.ConfigChangeEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

//用于构建单个设置项
public class SystemSettingItemActivity extends MichatBaseActivity {

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.ivback)
    public ImageView ivback;
    @BindView(R.id.tvtitle)
    public TextView tvtitle;
    @BindView(R.id.rltitle)
    public RelativeLayout rltitle;
    /**
     * Replaced in getIntentData by the "lists" parcelable, which is null when that extra is
     * absent; initView and initData read its lists without a null check, so the extra must be
     * supplied.
     */
    public UserConfigInfo.TwoListparamBean twoListParam = new UserConfigInfo.TwoListparamBean();
    public UserApiClient userApiClient = new UserApiClient();
    /**
     * getIntentData overwrites this; if the "title" extra is absent it falls back to the group
     * name, and if that is empty too, initView leaves the layout's own title text.
     */
    public String title = "设置";
    private RecyclerAdapter<UserConfigInfo.ListOneBean> adapter;

    /**
     * Setting key compared against both the callback tag and the key saved in updateSetting;
     * saving this key successfully closes the screen.
     */
    private String giftHiddenKey = "system_gift_hidden";
    /**
     * Handed to every switch-row holder; a success whose tag equals giftHiddenKey drops that row
     * from the list, and failures are ignored.
     */
    private GiftSendCallback listener = new GiftSendCallback() {
        @Override
        public void onSuccess(String tag, Object obj) {
            if (TextUtils.equals(giftHiddenKey, tag)) {
                removeGiftHiddenItem();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg, Object obj) {

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemitemsetting;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Removes the first row whose key equals giftHiddenKey; the adapter must already exist, so
     * this only works after initView.
     */
    private void removeGiftHiddenItem() {
        if (twoListParam != null && twoListParam.lists != null) {
            for (int i = 0; i < twoListParam.lists.size(); i++) {
                UserConfigInfo.ListOneBean settingItem = twoListParam.lists.get(i);
                if (settingItem != null && TextUtils.equals(giftHiddenKey, settingItem.key)) {
                    twoListParam.lists.remove(i);
                    // Stopping after the first removal avoids reading past the shifted indexes;
                    // any later duplicates stay.
                    break;
                }
            }
            // Refreshes the list even when no row matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getIntentData() {
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        twoListParam = getIntent().getParcelableExtra("lists");
        if (twoListParam != null && TextUtils.isEmpty(title)) {
            title = twoListParam.name;
        }
    }

    /**
     * Replaces the adapter contents with the group's rows; a null row list leaves the adapter as
     * initView built it.
     */
    @Override
    public void initData() {
        if (twoListParam.lists != null) {
            adapter.clear();
            adapter.addAll(twoListParam.lists);
            adapter.setNoMore(R.layout.view_nomore);
        }
    }

    @Override
    @TargetApi(21)
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        if (!TextUtils.isEmpty(title)) {
            tvtitle.setText(title);
        }
        // The row list is given to the adapter here and again through addAll in initData.
        adapter = new RecyclerAdapter<UserConfigInfo.ListOneBean>(this, twoListParam.lists) {

            @Override
            public int getViewType(int position) {
                UserConfigInfo.ListOneBean listOneBean = getItem(position);
                // Row type 0, 1 and 2 map to themselves and any other value falls back to 0; for
                // example, type 5 is shown as a switch row.
                switch (listOneBean.type) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return 0;
                }
            }

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 0:
                        return new SettingButtonViewHolder(parent, listener);
                    case 1:
                        return new SettingPageViewHolder(parent);
                    case 2:
                        return new SettingTopViewHolder(parent);

                    default:
                        // Not reached, because getViewType only returns 0, 1 or 2.
                        return null;
                }
            }
        };
        easyrectclerview.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);

        // Thin light-grey divider whose sizes are given in dp and converted to pixels for the
        // screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f5f5f5"), DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 12f), DensityUtil.dp2px(this, 12f));
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView and @OnClick members after the base activity's onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivback)
    public void onViewClicked() {
        finish();
    }

    /**
     * Row with a title, optional hint, optional help icon, optional bottom line and an on/off
     * switch that saves the row's key as "1" or "0".
     */
    public class SettingButtonViewHolder extends BaseViewHolder2<UserConfigInfo.ListOneBean> {

        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint = (TextView) findView(R.id.tv_hint);
        @BindView(R.id.iv_tip)
        public ImageView iv_tip = (ImageView) findView(R.id.iv_tip);
        @BindView(R.id.view_bottom)
        public View view_bottom = findView(R.id.view_bottom);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);
        private GiftSendCallback listener;

        public SettingButtonViewHolder(ViewGroup parent, GiftSendCallback listener) {
            super(parent, R.layout.item_systembuttonsetting);
            this.listener = listener;
        }

        @Override
        public void setData(final UserConfigInfo.ListOneBean data) {
            super.setData(data);
            // An empty name leaves whatever text the view already held.
            if (!TextUtils.isEmpty(data.name)) {
                tvButtoname.setText(data.name);
            }
            if (!StringUtils.isEmpty(data.desc)) {
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }

            if (data.bottomLineShow == 1) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.url)) {//显示提示
                iv_tip.setVisibility(View.VISIBLE);
                iv_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.handleUri("" + data.url, SystemSettingItemActivity.this);
                    }
                });
            } else {
                iv_tip.setVisibility(View.GONE);
            }

            // The stored value must be non-null, and only "1" counts as on; setting it without an
            // event keeps binding from triggering a save.
            if (data.value.equals("1")) {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A non-empty viplevle that parses to a non-zero number gates the switch, so
                    // "2" shows the VIP prompt while "0" does not; a non-numeric value throws
                    // NumberFormatException.
                    if (!StringUtils.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0) {//该选项需要VIP
                        // Puts the switch back to the stored value, since the change is refused.
                        if (data.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);

                        }
                        ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
                        dialog.setMessage("您还未开通该VIP特权，无法设置该选项");
                        dialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openVipChooseTimeWithId(data.viplevle, getContext());
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // The prompt cannot be dismissed with the back button or by tapping
                        // outside it, so one of the two buttons must be pressed.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {//该选项不需要VIP
                        // With a notice, the switch is reverted first and only a confirmed dialog
                        // saves the requested state.
                        if (!TextUtils.isEmpty(data.notice_content)) {
                            if (data.value.equals("1")) {
                                sbSwitchbutton.setCheckedNoEvent(true);
                            } else {
                                sbSwitchbutton.setCheckedNoEvent(false);
                            }
                            showNoticeDialog(data, isChecked);
                        } else {
                            // Without a notice, the switch stays in its new position while the
                            // save is in flight.
                            updateSetting(data, isChecked);
                        }
                    }
                }
            });
        }

        /**
         * Sends the row key with "1" for on or "0" for off; the row's stored value only changes
         * when the server reports success.
         */
        private void updateSetting(UserConfigInfo.ListOneBean listOneBean, final boolean isChecked) {
            String tag = listOneBean.key;
            final String value = isChecked ? "1" : "0";
            userApiClient.updateSettingX(tag, value, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    // Storing the value keeps later rebinds and revert steps in line with the
                    // saved state.
                    listOneBean.value = value;
                    if (value.equals("1")) {
                        sbSwitchbutton.setCheckedNoEvent(true);
                        ToastUtil.show2(SystemSettingItemActivity.this, "开启成功");
                    } else {
                        sbSwitchbutton.setCheckedNoEvent(false);
                        ToastUtil.show2(SystemSettingItemActivity.this, "已关闭");
                    }
                    // Tells other listeners the user configuration changed.
                    EventBus.getDefault().post(new ConfigChangeEvent());
                    if (TextUtils.equals(giftHiddenKey, tag)) {
                        // After this key is saved, the screen closes instead of staying open.
                        finish();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.error(msg);
                    // On failure the switch is set to the opposite of the request; a failed
                    // attempt to turn on ends with the switch off.
                    if (value.equals("1")) {
                        sbSwitchbutton.setCheckedNoEvent(false);
                        ToastUtil.show2(SystemSettingItemActivity.this, "开启失败,请检查网络");
                    } else {
                        sbSwitchbutton.setCheckedNoEvent(true);
                        ToastUtil.show2(SystemSettingItemActivity.this, "关闭失败，请检查网络");
                    }
                }
            });
        }

        /**
         * Builds a choice dialog from the row's notice fields and saves the requested state only
         * on confirm.
         */
        private void showNoticeDialog(final UserConfigInfo.ListOneBean data, final boolean isChecked) {
            if (data == null) {
                return;
            }
            ChoiceDialog dialog = new ChoiceDialog(getContext(), R.style.CustomDialog, data.notice_content, new ChoiceDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isConfirm) {
                    // On cancel, nothing is saved and the switch keeps the reverted state set
                    // before the dialog opened.
                    if (isConfirm) {
                        updateSetting(data, isChecked);
                        dialog.dismiss();
                    }
                }
            }).builder().setContentColor("#313131").setCancelText("取消");
            if (!TextUtils.isEmpty(data.notice_title)) {
                dialog.setTitleText(data.notice_title);
                dialog.setTitleVisible(true);
            }

            // Uses the row's button colour when given, otherwise the same dark grey as the content
            // text.
            if (!TextUtils.isEmpty(data.notice_btncolor)) {
                dialog.setSubmitTextColor(data.notice_btncolor);
            } else {
                dialog.setSubmitTextColor("#313131");
            }

            if (!TextUtils.isEmpty(data.notice_btntext)) {
                dialog.setSubmitText(data.notice_btntext);
            }
            dialog.show();
        }
    }

    /**
     * Row showing a name that opens the row's url through SchemeRouter when tapped.
     */
    public class SettingPageViewHolder extends BaseViewHolder2<UserConfigInfo.ListOneBean> {
        @BindView(R.id.stv_page)
        public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }

        @Override
        public void setData(final UserConfigInfo.ListOneBean data) {
            super.setData(data);
            stvPage.setLeftText(data.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri(data.url, SystemSettingItemActivity.this);
                }
            });

        }
    }

    /**
     * Header row with a name and an optional image loaded into iv_tip.
     */
    public class SettingTopViewHolder extends BaseViewHolder2<UserConfigInfo.ListOneBean> {
        @BindView(R.id.tv_topname)
        public TextView tv_topname = (TextView) findView(R.id.tv_topname);
        @BindView(R.id.iv_tip)
        public ImageView iv_tip = (ImageView) findView(R.id.iv_tip);

        public SettingTopViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systemtopsetting);
        }

        @Override
        public void setData(UserConfigInfo.ListOneBean data) {
            super.setData(data);

            if (!TextUtils.isEmpty(data.name)) {
                tv_topname.setText(data.name);
            }
            // Glide loads the image only when a url is present; otherwise the view is hidden so a
            // recycled row shows no old image.
            if (!TextUtils.isEmpty(data.image)) {
                Glide.with(iv_tip.getContext()).load(data.image).into(iv_tip);
                iv_tip.setVisibility(View.VISIBLE);
            } else {
                iv_tip.setVisibility(View.GONE);
            }

        }
    }
}
