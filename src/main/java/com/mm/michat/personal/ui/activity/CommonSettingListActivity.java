/*
 * Shows a list of settings rows supplied by the server and sends each row's 0/1 change back to the
 * server. initView builds the adapter and calls loadSettingData, whose response goes through
 * settingListCallback into bindSettingList, which fills the title, the optional "more" link and
 * the rows. Each row holder reports a change through settingCallback to saveSettingValue, which
 * calls the row back on success. Reload, refresh and update events from the EventBus rerun the
 * load; the registration made in onCreate is undone in onDestroy.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.michat.personal.adapter.SettingListViewHolder;
import com.mm.michat.personal.model.SettingListBean;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UpdateEvent;
import androidx.annotation.RequiresApi;
import unnamed.ActionCallback;
import unnamed.OnItemActionListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.RefreshEvent;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApiClient;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.ReloadEvent;
import unnamed.SchemeRouter;

public class CommonSettingListActivity extends MichatBaseActivity{

    /**
     * Client used for every save in saveSettingValue; the list load in loadSettingData creates its
     * own client instead.
     */
    private UserApiClient settingRepository = new UserApiClient();

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView iv_topback;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;


    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.tv_more)
    public TextView tv_more;

    private List<SettingListBean.SettingMenuBean> menuList;
    private RecyclerAdapter<SettingListBean.SettingMenuBean> menuAdapter;

    /**
     * Status bar height in pixels, set in beforeCreate before initView uses it to size the top
     * spacer.
     */
    private int statusBarHeight = 0;
    /**
     * Taken from the "index" intent extra, 0 when absent; only the value 1 makes loadSettingData
     * send a request.
     */
    private int menuType = 0;
    /**
     * Link opened by the "more" text; bindSettingList only overwrites it with a non-empty value,
     * so an earlier link survives a response without one.
     */
    private String moreJumpUrl;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Reads the platform's status_bar_height dimension; a missing resource, a zero or
            // negative size, or any exception all fall back to 20dp converted to pixels.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        menuType = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the subscriber methods below stop receiving
        // events once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this,true);
        // The status-bar background view gets exactly the status bar's height, so the title row
        // below it starts under the system bar.
        LinearLayout.LayoutParams statuParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(statuParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        LinearLayoutManagerWrapper linearlayout = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearlayout);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Each row holder receives settingCallback, which is how a row's state change reaches
        // saveSettingValue; the adapter is attached to the list only later, in bindSettingList.
        menuAdapter = new RecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingListViewHolder(parent, CommonSettingListActivity.this, settingCallback);
            }
        };
        // No item animations run when bindSettingList clears and re-adds every row.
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
        loadSettingData();
    }

    /**
     * Only states 0 and 1 are saved, sent as the strings "0" and "1"; key must be the setting's
     * String key and listener an OnItemActionListener, or the casts throw. For example state 1
     * with key "k" calls saveSettingValue("k", "1", listener); any other state is ignored.
     */
    private ActionCallback settingCallback = new ActionCallback() {
        @Override
        public void onAction(int state, Object key, Object listener) {
            if (state == 0 || state == 1) {
                String booleanValue = String.valueOf(state);
                String val = (String) key;
                Logger.info("去设置的值:" + val + "  value:" + booleanValue);
                saveSettingValue(val, booleanValue, (OnItemActionListener) listener);
            }
        }
    };

    private HttpCallback2<SettingListBean> settingListCallback = new HttpCallback2<SettingListBean>() {
        @Override
        public void onSuccess(SettingListBean dataBean) {
            bindSettingList(dataBean);
        }

        @Override
        public void onFail(int code, String message) {
            // A message containing "unknownhost" or "connect", in any letter case, is replaced by
            // a generic network error text before the toast; any other message is shown as
            // received.
            if (message.toLowerCase().indexOf("unknownhost") > -1 || message.toLowerCase().indexOf("connect") > -1) {
                message = "手机网络异常，请重试";
                Logger.error("getUserAuthCenterData, string:" + message);
            }
            ToastUtil2.show(message);
            // On any load failure the list switches from its progress view to the empty view.
            if (recyclerView != null) {
                recyclerView.showEmpty();
            }
        }
    };

    private void loadSettingData() {
        try {
            // The progress view is shown first; only menuType 1 sends a request, whose callback
            // later swaps it for the rows or the empty view.
            recyclerView.showProgress();
            if (menuType == 1) {
                new UserApiClient().getSettingList(settingListCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSettingValue(String key, String value, OnItemActionListener callback) {
        // On success the server message is toasted and the row's callback gets onclick(1, value)
        // with the saved value; on failure the callback is not called, and code -1 shows a fixed
        // network message instead of the server's.
        settingRepository.updateSettingX(key, value, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil2.show("" + msg);
                if (callback != null) {
                    callback.onclick(1, value);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    showShortToast("设置失败，请检查网络");
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Copies the response's list and, when each is non-empty, its more text, title and jump link
     * into the views and fields; empty or null strings leave those views unchanged. If rspBean is
     * null, menuList keeps the previous list and that list is bound again.
     */
    public void bindSettingList(SettingListBean rspBean) {
        try {
            if (rspBean != null) {
                menuList = rspBean.beanList;
                if (!TextUtils.isEmpty(rspBean.textMore)) {
                    tv_more.setText(rspBean.textMore);
                    tv_more.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(rspBean.title)) {
                    tv_centertitle.setText(rspBean.title);
                    tv_centertitle.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(rspBean.moreJump)) {
                    moreJumpUrl = rspBean.moreJump;
                }
            }
            if (menuAdapter != null) {
                if (menuList != null) {
                    // Rows are numbered by position before binding, e.g. three beans get index 0,
                    // 1 and 2; the adapter is cleared first so a reload replaces the rows rather
                    // than appending.
                    int size = menuList.size();
                    if (size > 0) {
                        menuAdapter.clear();
                        for (int i = 0; i < size; i++) {
                            menuList.get(i).index = i;
                        }
                        menuAdapter.addAll(menuList);
                        recyclerView.setAdapter(menuAdapter);
                        if (recyclerView != null) {
                            recyclerView.showRecycler();
                        }
                    } else {
                        // An empty list, a null list or a missing adapter all end on the empty
                        // view.
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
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

    /**
     * The three event handlers share one body: delivered on the main thread, each reruns
     * loadSettingData, except that on API levels from JELLY_BEAN_MR2 up an activity already
     * finishing or destroyed is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReloadEvent hy) {//动态更新
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        loadSettingData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshEvent hy) {//动态更新
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        loadSettingData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UpdateEvent hy) {//动态更新
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        loadSettingData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commonsettinglist;
    }

    /**
     * Back closes the screen; the more text routes moreJumpUrl through SchemeRouter and does
     * nothing while no link has been received.
     */
    @OnClick({R.id.iv_topback, R.id.tv_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_more:
                if(!TextUtils.isEmpty(moreJumpUrl)){
                    SchemeRouter.handleUri(moreJumpUrl,this);
                }
                break;
        }
    }
}
