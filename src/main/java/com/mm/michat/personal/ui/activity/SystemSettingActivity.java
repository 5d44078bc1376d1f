/*
 * Drives the settings screen. Four notification switches for message and call sound and vibration
 * are stored only in local preferences as 1 or 0, each with a toast. The do-not-disturb switch and
 * each server-supplied setting row are sent to the server through settingRequest. initData fills
 * the rows from a cached config JSON, then requests the config and replaces the rows with the
 * reply, so it needs the adapter that initView builds. silentDisturbUpdate hides the toast for the
 * first do-not-disturb reply after a config load.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.ConfigKeys;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;

/**
 * 系统设置
 */
public class SystemSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sb_newmsgvoice)
    public SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    public SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    public SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    public SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    public SwitchButton sbdisturbenable;
    @BindView(R.id.ll_disturbenable)
    public LinearLayout llDisturbenable;

    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Shared by the config load, the do-not-disturb switch and every row holder, which reach it
     * through the outer instance.
     */
    public UserApiClient settingRequest=new UserApiClient();
    public UserConfigInfo userConfig = new UserConfigInfo();
    /**
     * Replaced, not appended to, whenever a config arrives.
     */
    public List<UserConfigInfo.ListparamBean> settingItems =new ArrayList<>();
    private RecyclerAdapter<UserConfigInfo.ListparamBean> adapter;


    /**
     * Uses adapter and sbdisturbenable, so initView must already have run; a null adapter here
     * would throw on the first cached or server reply.
     */
    @Override
    public void initData() {
        // An empty default means no cached config, so the cached block is skipped and only the
        // server request fills the list.
        String configJson = new PrefsStore(PrefKeys.USER_CONFIG).getString(ConfigKeys.UserKeys.USER_USER_CONFIG, "");
        if (!StringUtils.isEmpty(configJson)) {
            BaseApi.parseResponse(configJson);
            userConfig = UserConfigInfo.PaseJsonData(configJson);
            if (userConfig != null) {
                // Change notifications stay off during the bulk addAll and are turned back on once
                // it finishes.
                adapter.setNotifyOnChange(false);
                if (userConfig.listparam != null) {
                    settingItems = userConfig.listparam;
                    adapter.addAll(settingItems);
                    adapter.setNotifyOnChange(true);
                    // Only the exact string "1" turns the switch on; "0", "2" or any other value
                    // leaves it off.
                    if(userConfig.not_disturb_enable.equals("1")){
                        sbdisturbenable.setCheckedNoEvent(true);
                    }else{
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    // Marks the switch as synced from config, so the next not_disturb_enable reply
                    // in onCheckedChanged shows no toast.
                    silentDisturbUpdate=true;
                }
            }
        }

        // Always requested, even when the cache was shown, so the server copy wins. This reply
        // clears any cached rows before addAll, so the adapter holds only the server rows.
        settingRequest.getUserConfig( new HttpCallback2<UserConfigInfo>() {

            @Override
            public void onSuccess(UserConfigInfo userConfig1) {
                adapter.setNotifyOnChange(false);
                if (userConfig1.listparam != null) {
                    settingItems = userConfig1.listparam;
                    adapter.clear();
                    adapter.addAll(settingItems);
                    adapter.setNotifyOnChange(true);
                    if(userConfig1.not_disturb_enable.equals("1")){
                        sbdisturbenable.setCheckedNoEvent(true);
                    }else{
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    silentDisturbUpdate=true;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only the message is logged, and any rows from the cache stay on
                // screen.
                Logger.error(msg);
            }

        });
    }

    @TargetApi(21)
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("设置" ,R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // A missing key reads as 1, so each of the four switches starts on until the user turns it
        // off.
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VOICE", 1) == 1) {
            sbNewmsgvoice.setCheckedNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VIRBRATOR", 1) == 1) {
            sbNewmsgshake.setCheckedNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_CALL_VOICE", 1) == 1) {
            sbNewcallvoice.setCheckedNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedNoEvent(false);
        }
        if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_CALL_VIRBRATOR", 1) == 1) {
            sbNewcallshake.setCheckedNoEvent(true);
        } else {
            sbNewcallshake.setCheckedNoEvent(false);
        }
        // Listeners are attached only after the stored states are applied, so the restore itself
        // writes no preferences and shows no toast.
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbdisturbenable.setOnCheckedChangeListener(this);
        String userSex = UserSession.getInstance().getUserSex();
        // The do-not-disturb row is made visible only when the session sex is "1"; any other value
        // leaves the layout's own visibility.
        if ("1".equals(userSex)) {
            llDisturbenable.setVisibility(View.VISIBLE);
        }

        // Built over the current settingItems list; every view type gets a SettingViewHolder.
        adapter=new RecyclerAdapter<UserConfigInfo.ListparamBean>(this,settingItems){

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);
        // Checked at runtime so the call is made only on API 21 or later, which @TargetApi(21) on
        // this method declares.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration=new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtil.dp2px(this,0.5f),
                 DensityUtil.dp2px(this,12.0f),  DensityUtil.dp2px(this,12.0f));
        dividerDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(dividerDecoration);

        stvDenial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openDenialList(SystemSettingActivity.this);
            }
        });

    }

    /**
     * One row per ListparamBean, showing its name and desc beside a switch that mirrors
     * item.value.
     */
    public class SettingViewHolder extends BaseViewHolder2<UserConfigInfo.ListparamBean> {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton;

        public SettingViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_systemsetting);
            // Views are looked up with findView on the inflated item_systemsetting layout.
            tvName=(TextView) findView(R.id.tv_name) ;
            tvDesc=(TextView) findView(R.id.tv_desc) ;
            sbSwitchbutton=(SwitchButton)findView(R.id.sb_switchbutton);

        }

        @Override
        public void setData(final  UserConfigInfo.ListparamBean item) {
            super.setData(item);
            tvName.setText(item.name);
            tvDesc.setText(item.desc);
            // As with do-not-disturb, only "1" counts as on.
            if(item.value.equals("1")){
                sbSwitchbutton.setCheckedNoEvent(true);
            }else{
                sbSwitchbutton.setCheckedNoEvent(false);
            }
            // A new listener is set on every bind, so a reused holder always acts on the item it
            // currently shows.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // A non-empty viplevle other than 0 blocks the change: with viplevle "2" the
                    // switch is put back to item.value and the dialog appears, while "0" or an
                    // empty string sends the request.
                    if(!StringUtils.isEmpty(item.viplevle)&& Integer.valueOf(item.viplevle)!=0){
                        if(item.value.equals("1")){
                            sbSwitchbutton.setCheckedNoEvent(true);
                        }else{
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        // Not cancelable, so only a button closes it; the negative handler does
                        // nothing further.
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();
                        confirmDialog.setMessage("您还未开通该VIP特权，无法设置该选项");
                        confirmDialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openVip(getContext());
                            }
                        });
                        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }else{
                        // Sent as "1" or "0". The key comes from the bound item.
                        final String checkedValue =  isChecked ? "1" : "0";
                        // item.value changes only in onSuccess, so a failed request leaves the
                        // stored state as it was.
                        SystemSettingActivity.this.settingRequest.updateSettingX(item.key,checkedValue,new HttpCallback2<String>(){

                            @Override
                            public void onSuccess(String test) {
                                // The switch is set again on reply without firing events, and
                                // item.value keeps the accepted state for later rebinds.
                                item.value = checkedValue;
                                if (checkedValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show2(SystemSettingActivity.this,"开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show2(SystemSettingActivity.this,"已关闭");
                                }
                                Logger.error(test);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Logger.error(msg);
                                // The switch is set to the opposite of the requested value; asking
                                // for "1" and failing leaves it off.
                                if (checkedValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show2(SystemSettingActivity.this,"开启失败,请检查网络");
                                }else{
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show2(SystemSettingActivity.this,"关闭失败，请检查网络");
                                }
                            }
                        });
                    }

                }
            });


        }
    }
    /**
     * Only delegates to the base class handling for the left title-bar button.
     */
    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    /**
     * Empty; the title bar is set up in initView.
     */
    @Override
    public void initTopTitleBar() {

    }

    /**
     * Set true when initData syncs the do-not-disturb switch from config, and cleared after each
     * not_disturb_enable reply, success or failure.
     */
    public  boolean silentDisturbUpdate=false;
    /**
     * The four sound and vibration switches write 1 or 0 under their own key and toast at once,
     * with no network call; only disturbenable goes to the server.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VOICE", 1);
                    ToastUtil.show2(this,"声音打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VOICE", 0);
                    ToastUtil.show2(this,"声音关闭");
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VIRBRATOR", 1);
                    ToastUtil.show2(this,"震动打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_MESSAGE_VIRBRATOR", 0);
                    ToastUtil.show2(this,"震动关闭");
                }
                break;
            case R.id.sb_newcallvoice:
                if (isChecked) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VOICE", 1);
                    ToastUtil.show2(this,"声音打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VOICE", 0);
                    ToastUtil.show2(this,"声音关闭");
                }
                break;
            case R.id.sb_newcallshake:
                if (isChecked) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VIRBRATOR", 1);
                    ToastUtil.show2(this,"震动打开");
                } else {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("NEW_CALL_VIRBRATOR", 0);
                    ToastUtil.show2(this,"震动关闭");
                }
                break;
            case R.id.disturbenable:
                // The server takes "1" or "0"; the switch stays in its new state while the request
                // is in flight.
                final String checkedValue =  isChecked ? "1" : "0";
                settingRequest.updateSettingX("not_disturb_enable",checkedValue,new HttpCallback2<String>(){

                    @Override
                    public void onSuccess(String test) {
                        // The toast adds the server reply text after the fixed prefix, and it is
                        // skipped while silentDisturbUpdate is set.
                        if(!silentDisturbUpdate){
                             if(checkedValue.equals("1")){
                                 ToastUtil.show2(SystemSettingActivity.this,"开启防打扰"+ test);
                             }else{
                                 ToastUtil.show2(SystemSettingActivity.this,"关闭防打扰"+ test);
                             }
                        }
                        Logger.error(test);
                        silentDisturbUpdate=false;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The switch goes back to its state before the tap, with no toast on
                        // failure.
                        sbdisturbenable.setCheckedNoEvent(!isChecked);
                        silentDisturbUpdate=false;
                    }

                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the activity's @BindView fields once super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_systemsetting;
    }
}
