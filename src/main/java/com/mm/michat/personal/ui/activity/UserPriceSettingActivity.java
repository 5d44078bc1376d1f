/*
 * Shows a server-defined list of price settings and saves the changes the user makes to them.
 * initView sets up the status-bar spacer, the layout manager and a RecyclerAdapter whose rows are
 * UserPriceItemViewHolder, then calls loadSettings. loadSettings fetches a SettingListBean and
 * hands it to bindSettingList, which fills the list, the title and the optional more link. A row
 * reports a change through itemClickListener, and saveSetting sends it to the server before
 * confirming back to the row's listener. The activity registers with EventBus in onCreate and
 * reloads the list whenever a RefreshEvent or CertifiedEvent arrives.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.adapter.UserPriceItemViewHolder;
import com.mm.michat.personal.model.SettingListBean;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder2;
import unnamed.CertifiedEvent;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.RecyclerAdapter;
import unnamed.RefreshEvent;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;

public class UserPriceSettingActivity extends MichatBaseActivity {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.iv_topback)
    public ImageView iv_topback;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.tv_more)
    public TextView tv_more;


    /**
     * Created in initView before the first load; bindSettingList shows the empty state while it is
     * still null.
     */
    private RecyclerAdapter<SettingListBean.SettingMenuBean> menuAdapter;
    private List<SettingListBean.SettingMenuBean> menuList;
    private int statusBarHeight = 0;
    private UserApiClient settingApi = new UserApiClient();
    /**
     * Route opened by the tv_more button. It is set only from a non-empty moreJump, so an earlier
     * value survives a reload that lacks one.
     */
    private String moreJumpUrl;

    private ActionCallback itemClickListener = new ActionCallback() {
        @Override
        public void onAction(final int action, final Object arg1, final Object arg2) {
            // Only actions 0 and 1 are handled, and they become the value strings "0" and "1".
            // arg1 must be the setting key as a String and arg2 an OnItemActionListener or null,
            // otherwise the casts throw. For example, action 1 with key k calls saveSetting(k,
            // "1", listener).
            if (action == 0 || action == 1) {
                String value = String.valueOf(action);
                String key = (String) arg1;
                Logger.debug("去设置的值:" + key + "  value:" + value);
                saveSetting(key, value, (OnItemActionListener) arg2);
            }
        }
    };

    @OnClick({R.id.iv_topback, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_more:
                if (!TextUtils.isEmpty(moreJumpUrl)) {
                    SchemeRouter.handleUri(moreJumpUrl, this);
                }
                break;
        }
    }

    private void loadSettings() {
        try {
            // The progress view stays until bindSettingList or onFail switches to the list or the
            // empty state.
            recyclerView.showProgress();
            UserApiClient userApiClient = new UserApiClient();
            userApiClient.getSettingListB(new HttpCallback2<SettingListBean>() {
                @Override
                public void onSuccess(SettingListBean response) {
                    bindSettingList(response);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil2.show(msg);
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSetting(final String key, final String value, final OnItemActionListener callback) {
        settingApi.updateSettingX(key, value, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                // The server's response text is shown as the toast, and the row's listener is then
                // told with code 1 and the saved value.
                ToastUtil2.show("" + response);
                if (callback != null) {
                    callback.onclick(1, value);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // errCode -1 gets a fixed network-failure message; any other code shows the
                // server's message.
                if (errCode == -1) {
                    showShortToast("设置失败，请检查网络");
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    public void bindSettingList(SettingListBean settingListBean) {
        try {
            if (settingListBean != null) {
                // A null bean keeps the previous menuList, so the code below redisplays that list
                // if it exists.
                menuList = settingListBean.beanList;

                if (!TextUtils.isEmpty(settingListBean.textMore)) {
                    tv_more.setText(settingListBean.textMore);
                    tv_more.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(settingListBean.title)) {
                    tv_centertitle.setText(settingListBean.title);
                    tv_centertitle.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(settingListBean.moreJump)) {
                    moreJumpUrl = settingListBean.moreJump;
                }

            }
            if (menuAdapter != null && menuList != null) {
                int size = menuList.size();
                if (size > 0) {
                    // The adapter is cleared before adding, so a reload replaces rows rather than
                    // appending to them.
                    menuAdapter.clear();
                    // Each item gets its list position as index, so three items get 0, 1 and 2.
                    for (int i = 0; i < size; i++) {
                        menuList.get(i).index = i;
                    }
                    menuAdapter.addAll(menuList);
                    recyclerView.setAdapter(menuAdapter);
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }
            } else {
                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commonsettinglist;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle bundle) {
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up the platform status-bar height and falls back to 20dp for a missing id, a
            // zero size or any exception; initView sizes the spacer from this value.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // The spacer ImageView is given exactly the status-bar height, so the page content starts
        // below the translucent status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);

        LinearLayoutManagerWrapper gridLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        menuAdapter = new RecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserPriceItemViewHolder(parent, UserPriceSettingActivity.this, itemClickListener);
            }
        };
        // With no item animator, RecyclerView plays no default change animations when rows are
        // rebound after a save or reload.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Called last because bindSettingList needs menuAdapter, which is created above.
        loadSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration pairs with unregister in onDestroy; without it the Subscribe methods
        // below never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Activity.isDestroyed exists only from API 17, hence RequiresApi. The finishing and destroyed
     * checks stop a reload into a screen that is closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            loadSettings();
        }
    }

    /**
     * A certification change also triggers a reload, under the same lifecycle guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CertifiedEvent certifiedEvent) {
        if (!isFinishing() && !isDestroyed()) {
            loadSettings();
        }
    }
}
