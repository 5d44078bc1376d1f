/*
 * Settings screen made of fixed rows and a list of server-configured entries. initView sets up the
 * title bar, hides the young-mode row when a stored flag says so, and prepares the recycler, its
 * adapter and a divider. initData first fills the list from cached config JSON in preferences,
 * then asks the server, and a successful reply replaces the list and wires the account-deletion
 * row. Fixed rows are routed by view id in onViewClicked. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy; logout and young-mode events close the screen, and
 * config-change events reload the list.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.ActivityStack;
import unnamed.BaseViewHolder2;
import unnamed.ConfigChangeEvent;
import unnamed.ConfigKeys;
import unnamed.ConfirmDialog;
import unnamed.ConnectionManager;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LoginStateEvent;
import unnamed.Logger;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.YoungModeEvent;
import unnamed.ZegoPublisher;

public class SystemSettingActivity2 extends MichatBaseActivity {
    /**
     * Row adapter for the configured entries, built in initView; initData dereferences it, so it
     * relies on initView having run first.
     */
    private RecyclerAdapter<UserConfigInfo.TwoListparamBean> adapter;

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    public UserApiClient configApi = new UserApiClient();
    public UserConfigInfo userConfig = new UserConfigInfo();
    /**
     * Replaced by the cached or server list; rows reach the adapter through addAll, not through
     * this reference.
     */
    public List<UserConfigInfo.TwoListparamBean> configItems = new ArrayList<>();
    
    @BindView(R.id.stv_userhelp)
    public SuperTextView stvUserhelp;
    @BindView(R.id.stv_newmsg)
    public SuperTextView stvNewmsg;
    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;
    @BindView(R.id.stv_cleanappspace)
    public SuperTextView stvCleanappspace;
    @BindView(R.id.stv_check)
    public SuperTextView stvCheck;
    @BindView(R.id.stv_about)
    public SuperTextView stvAbout;
    @BindView(R.id.stv_accountsecurity)
    public SuperTextView stvAccountsecurity;
    @BindView(R.id.stv_userdestory)
    public SuperTextView stvUserdestory;
    @BindView(R.id.stv_youngmode)
    public SuperTextView stvYoungmode;
    @BindView(R.id.stv_exit)
    public SuperTextView stvExit;

    @BindView(R.id.stv_meiyan)
    public SuperTextView stv_meiyan;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Besides the title bar, builds everything the list needs (adapter, layout manager, divider)
     * so initData can fill it later.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        PrefsStore youngSp = new PrefsStore("common");
        String youngMode = youngSp.getString("is_young_mode", "0");
        // Only the stored value "3" hides the young-mode row; any other value, including the
        // default "0" when the key is missing, shows it.
        if (youngMode.equals("3")) {
            stvYoungmode.setVisibility(View.GONE);
        } else {
            stvYoungmode.setVisibility(View.VISIBLE);
        }
        // Each row gets a SettingPageViewHolder, which carries its own click handling.
        adapter = new RecyclerAdapter<UserConfigInfo.TwoListparamBean>(this, configItems) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingPageViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);
        // Nested scrolling is only switched off from API 21 up; older versions leave the list
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // Divider drawn in #f1f1f1, 0.5dp thick, with the two 12dp values converted to pixels for
        // this screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        // No divider is drawn after the final row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        UserSession.getInstance().getUserLoginMode();
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields and connects onViewClicked to its ids.
        ButterKnife.bind(this);
        // Subscribes the @Subscribe methods below; the matching unregister in onDestroy stops
        // events reaching a dead activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Works in two stages: cached config shows at once, then the network reply overwrites it; also
     * rerun on every ConfigChangeEvent. An empty cache string skips the first stage, and a null
     * parse result leaves the list as it was. A parsed config without twolistparam still clears
     * the list.
     */
    @Override
    public void initData() {
        PrefsStore sp = new PrefsStore(PrefKeys.CONFIG_PREFS);
        String s = sp.getString(ConfigKeys.UserConfig.KEY, "");
        if (!StringUtils.isEmpty(s)) {
            userConfig = UserConfigInfo.PaseJsonData(s);
            if (userConfig != null) {
                adapter.clear();
                if (userConfig.twolistparam != null) {
                    configItems = userConfig.twolistparam;
                    adapter.addAll(configItems);
                    adapter.setNotifyOnChange(true);
                }
            }
        }

        // On failure the reply is only logged, so whatever the cache stage showed stays on screen.
        configApi.getUserConfig(new unnamed.HttpCallback2<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                // The adapter is cleared before twolistparam is checked, so a reply without a list
                // leaves the screen empty.
                adapter.clear();
                if (data.twolistparam != null) {
                    userConfig = data;
                    configItems = data.twolistparam;
                    adapter.addAll(configItems);
                    adapter.setNotifyOnChange(true);
                    // The bind description appears on the account-security row only when the
                    // server sends a non-empty value.
                    if (!StringUtils.isEmpty(data.bindstr))
                        stvAccountsecurity.setValueText(data.bindstr);
                }
                if (data != null) {
                    stvUserdestory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account-deletion row opens whatever destoryUrl this reply
                            // carried, through the scheme router.
                            unnamed.SchemeRouter.handleUri(data.destoryUrl, SystemSettingActivity2.this);
                        }
                    });
                }
            }

            @Override
            public void onFail(int err, String msg) {
                Logger.error(msg);
            }
        });
    }


    /**
     * Rearranges the fixed rows into a short layout: hides the blacklist, help and young-mode
     * rows, removes the account-security top gap, puts a 12dp gap above the cache row, and shows
     * the message-notification row with its label.
     */
    private void setupMessageLayout(String s) {
        setTopMargin(stvAccountsecurity, 0);
        stvDenial.setVisibility(View.GONE);
        setTopMargin(stvCleanappspace, unnamed.DensityUtil.dp2px(this, 12));
        stvUserhelp.setVisibility(View.GONE);
        stvYoungmode.setVisibility(View.GONE);

        stvNewmsg.setVisibility(View.VISIBLE);
        stvNewmsg.setLeftText("消息通知");

    }

    /**
     * Acts only when the view's layout params carry margins; otherwise the view is left as it is.
     * Left, right and bottom margins are reset to 0.
     */
    private void setTopMargin(View view, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, margin, 0, 0);
            // Needed so the changed margin takes effect on screen.
            view.requestLayout();
        }
    }

    @OnClick({R.id.stv_userhelp, R.id.stv_meiyan, R.id.stv_newmsg, R.id.stv_denial, R.id.stv_cleanappspace, R.id.stv_check, R.id.stv_about, R.id.stv_accountsecurity, R.id.stv_youngmode, R.id.stv_exit, R.id.stv_userdestory})
    public void onViewClicked(View view) {
        // Ids with no matching case fall through the switch and do nothing here.
        switch (view.getId()) {
            case R.id.stv_newmsg:
                startActivity(new Intent(this, SystemSettingMessageActivity.class));
                break;
            case R.id.stv_cleanappspace:
                IntentNavigator.openCleanCache(this);
                break;
            case R.id.stv_meiyan:
                //美颜
                if (MiChatApplication.callState == 0 && !unnamed.ZegoPublisher.isPushing) {
                    SchemeRouter.handleUri("in://beautysetting", this);
                } else {
                    unnamed.ToastUtil.show2(this, "当前状态下无法设置美颜");
                    return;
                }
                break;
            case R.id.stv_check:
                // A pending upgrade shows the upgrade dialog; without one, netError selects a
                // network-failure toast or an already-latest toast.
                if (upgrade != null) {
                    UpGradeDialog upGradeDialog = new UpGradeDialog(upgrade);
                    upGradeDialog.showDialog(getSupportFragmentManager());
                } else {
                    if (netError) {
                        ToastUtil.show2(SystemSettingActivity2.this, "网络访问失败");
                    } else {
                        ToastUtil.show2(this, "已是最新版本");
                    }

                }
                break;
            case R.id.stv_about:
                IntentNavigator.openAbout(this);
                break;
            case R.id.stv_accountsecurity:
                IntentNavigator.openSystemSettingAccount(this);
                break;
            case R.id.stv_userhelp:
                // The help link comes from the default preferences key "helps_url"; an empty or
                // missing value makes the tap do nothing.
                PrefsStore sp = new PrefsStore(PrefsStore.DEFAULT_NAME);
                String useraccurl = sp.getString("helps_url", "");
                if (!StringUtils.isEmpty(useraccurl)) {
                    unnamed.SchemeRouter.handleUri(useraccurl, SystemSettingActivity2.this);
                }
                break;
            case R.id.stv_youngmode:
                unnamed.SchemeRouter.handleUri("in://setadolescentmodel", SystemSettingActivity2.this);
                break;
            case R.id.stv_denial:
                ActivityLauncher.openDenialList(this);
                break;
            case R.id.stv_exit:
                // Logout happens only after confirmation; the negative button's listener is empty.
                ConfirmDialog dialog = new ConfirmDialog(SystemSettingActivity2.this).builder();
                dialog.setTitle("提示");
                dialog.setMessage("确认退出登录");
                dialog.setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                dialog.setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
                break;
        }
    }



    /**
     * Inner class rather than static so click handlers can use SystemSettingActivity2.this as the
     * context for navigation.
     */
    public class SettingPageViewHolder extends BaseViewHolder2<UserConfigInfo.TwoListparamBean> {
        @BindView(R.id.stv_page)
        public SuperTextView stvPage;

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting_1);
            // The field is also filled here by direct lookup, so the row works from the
            // constructor on.
            stvPage = (SuperTextView) findView(R.id.stv_page);
        }

        /**
         * Labels the row with its name and replaces the click listener on each bind, so a recycled
         * view always acts on its current data. A "page" entry opens a sub-settings screen only
         * when it has at least one child in lists; a "shortlink" entry opens jumpUrl only when it
         * is non-empty; any other type ignores the tap.
         */
        @Override
        public void setData(UserConfigInfo.TwoListparamBean data) {
            super.setData(data);
            stvPage.setLeftText(data.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(data.type, "page")) {
                        if (data.lists != null && data.lists.size() > 0) {
                            ActivityLauncher.openSystemSettingItem(SystemSettingActivity2.this, data);
                        }
                    } else if (TextUtils.equals(data.type, "shortlink")) {
                        if (!TextUtils.isEmpty(data.jumpUrl))
                            unnamed.SchemeRouter.handleUri(data.jumpUrl, SystemSettingActivity2.this);
                    }
                }
            });
        }
    }


    /**
     * Drops the connection session first, then finishes every activity on the stack.
     */
    private void logout() {
        ConnectionManager.getInstance().logout();
        ActivityStack.getInstance().finishAll();
    }

    /**
     * Runs on the main thread and does nothing if the screen is already finishing or destroyed.
     * "logout" closes the screen and "login" is ignored. A null state makes equals throw, and the
     * catch prints that error.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(final LoginStateEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            final String state = event.getState();
            if (state.equals("login")) {

            } else if (state.equals("logout")) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ConfigChangeEvent event){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if(event!=null){
            initData();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungModeEventBus(final YoungModeEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only by the version-check row together with upgrade.
     */
    public boolean netError = false;
    public Upgrade upgrade = null;
}
