/*
 * Shows the signed-in user's fan medals. loadMedalData fetches one MineMedalEntity and uses it to
 * fill the watchmen list behind the MedalAdapter, set the auto-wear switch, store the URLs, medal
 * name and anchor flag, and then load the WebView with the describe page. Row taps and the
 * auto-wear switch send requests through LiveRoomApi, and each success callback updates the same
 * list or field in place and refreshes the view. The title bar's right button reads isLive, which
 * stays 0 until the first successful load. Static helpers at the end read and write the private
 * state from outside the class.
 */
package com.mm.michat.zego.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.MineMedalEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.HttpCallback2;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.MedalAdapter;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;

public class MineMedalActivity extends MichatBaseActivity {

    @BindView(R.id.web_view)
    public WebView             web_view;
    @BindView(R.id.sb_auto)
    public SwitchButton        sb_auto;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView    recycler_view;
    @BindView(R.id.rb_medal_list)
    public RoundButton         rb_medal_list;
    /**
     * Built in setupRecyclerView over the watchmen list itself, so every list change must modify
     * that same instance and then notify this adapter.
     */
    private MedalAdapter       adapter;
    /**
     * Mirrors the auto-wear switch; set from the server's auth_wear_medal ("1" means true) and
     * after a successful switch request.
     */
    private boolean            authWearMedal;
    /**
     * Kept only when the server sends a non-empty name; passed to FansMedalActivity as the
     * "fans_name" extra.
     */
    private String             medalName;
    /**
     * Zero makes the title-bar right button offer anchor verification; any other value opens
     * FansMedalActivity.
     */
    private int                isLive;
    /**
     * Assigned on every successful load, even when the server sends null; read when the medal-list
     * button is tapped.
     */
    private String             levelListUrl;
    /**
     * Recreated on each loadWebView call; carries the session user id and password for the page
     * request.
     */
    private Map<String, String>headers;
    /**
     * Default page for the WebView, replaced by medal_describe_url when the server supplies a
     * non-empty one.
     */
    private String describeUrl="http://web.app.example:8009/clientpage/medal_message_info.php";
    /**
     * Row data shared with the adapter; item-click positions index straight into it.
     */
    private List<MineMedalEntity.DataBean.WatchmanBean> watchmen=new ArrayList<>();

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        this.titleBar.setBackgroundResource(R.drawable.tpv_white);
        this.titleBar.setCenterText("我的勋章", R.color.text_ff333333);
        this.titleBar.setLeftImage(R.drawable.icon_back_black);
        this.titleBar.setTitleBarCall(this);
        // The adapter must exist before loadMedalData runs, because the load callback skips all
        // work while adapter is null.
        this.setupRecyclerView();
        this.loadMedalData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its page and resources once the screen closes.
        if (this.web_view != null) {
            this.web_view.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end here and page start in onResume use the same simple class name, so the
        // analytics page stays paired across pause and resume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @OnClick({R.id.ll_auto, R.id.rb_medal_list})
    public void onViewClick(View view) {
        switch(view.getId()) {
            case R.id.ll_auto:
                // The click does not flip the switch. It passes the opposite of the current state,
                // and only the server reply moves the switch (see switchAutoWear).
                this.switchAutoWear(!this.sb_auto.isChecked());
                break;
            case R.id.rb_medal_list:
                // Opens the medal-level page only when LiveRoomUtils.canShowLiveDialog() allows
                // it, using whatever levelListUrl the last load stored.
                if (LiveRoomUtils.canShowLiveDialog()) {
                    ActivityLauncher.openWebPage("", "粉丝勋章", this.levelListUrl, this, "");
                }
        }

    }

    @Override
    public void right_1_click() {
        // Before the first successful load isLive is still 0, so an early tap always shows the
        // apply dialog.
        if (this.isLive == 0) {
            this.showCenterTips("你还不是主播\n请先申请主播", "立即申请", "我知道了", new CenterTipsDialog.ClickListener() {
                public void onConfirm() {
                    ActivityLauncher.openAnchorVerify(MineMedalActivity.this);
                }

                public void onCancel() {
                }
            });
        } else {
            this.openFansMedal();
        }

    }

    /**
     * The enable value is not sent with the request; it is only used when the reply arrives. Code
     * 0 stores enable and checks the switch to match. Any other code sets the switch to !enable,
     * which was its state at click time because the click passed !isChecked. A network failure
     * leaves everything unchanged.
     */
    private void switchAutoWear(final boolean enable) {
        LiveRoomApi.getInstance().requestLiveConfig(new HttpCallback2<ApiResponse>() {
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil2.show("设置成功");
                    MineMedalActivity.this.authWearMedal = enable;
                    MineMedalActivity.this.sb_auto.setChecked(MineMedalActivity.this.authWearMedal);
                } else {
                    MineMedalActivity.this.sb_auto.setChecked(!enable);
                }

            }

            public void onFail(int code, String message) {
            }
        });
    }

    private void setupRecyclerView() {
        // Turns off vertical scrolling in the layout manager, so the list itself never scrolls.
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.adapter = new MedalAdapter(R.layout.item_mine_medal, this.watchmen);
        // The empty view hides its image and shows only a text message.
        View emptyView=this.recycler_view.getEmptyView();
        ((ImageView)emptyView.findViewById(R.id.iv_empty)).setVisibility(View.GONE);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
        this.recycler_view.setAdapterWithProgress(this.adapter);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineMedalEntity.DataBean.WatchmanBean bean = (MineMedalEntity.DataBean.WatchmanBean)MineMedalActivity.this.watchmen.get(position);
                String wear_medal = bean.getWear_medal();
                // Only taps on the ll_state child act. A row whose anchor has no medal name shows
                // a toast instead of sending a request.
                if (view.getId() == R.id.ll_state) {
                    if (TextUtils.isEmpty(bean.getMedal_name())) {
                        ToastUtil2.show("主播暂未申请粉丝勋章");
                    } else {
                        // The wear flag toggles as text: "0" requests "1", while "1", null or any
                        // other value requests "0".
                        MineMedalActivity.this.requestWearMedal(position, bean.getWatchmanid(), "0".equals(wear_medal) ? "1" : "0");
                    }
                }

            }
        });
    }

    @SuppressLint({"NewApi"})
    private void loadWebView() {
        this.headers = new HashMap();
        // The session credentials go as extra headers; WebView applies headers passed to loadUrl
        // to this one request, not to later navigation inside the page.
        this.headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        this.headers.put("X-API-USERID", UserSession.getInstance().getUserid());
        WebSettings webSettings = this.web_view.getSettings();
        webSettings.setUserAgentString(BaseApi.getUserAgent());
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache policy.
        webSettings.setCacheMode(-1);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // If the DOM storage or mixed-content setting throws, the exception is logged and the page
        // still loads. setMixedContentMode exists only from API 21, hence the version check.
        try {
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.web_view.loadUrl(this.describeUrl,this.headers);
    }

    private void openFansMedal() {
        Intent intent = new Intent(this, FansMedalActivity.class);
        intent.putExtra("fans_name", this.medalName);
        this.startActivity(intent);
    }

    /**
     * position is the row index captured at tap time and reused in the callback to find the row.
     * On code 0 the row takes the requested wear flag and its progress_time is reset to 0, then
     * only that row is redrawn. Other codes toast the server message, and network failures are
     * ignored.
     */
    private void requestWearMedal(final int position, String watchmanId, final String wear) {
        LiveRoomApi.getInstance().requestWatchmanAuth(watchmanId, wear, new HttpCallback2<ApiResponse>() {
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil2.show("0".equals(wear) ? "取消成功" : "佩戴成功");
                    MineMedalEntity.DataBean.WatchmanBean bean = (MineMedalEntity.DataBean.WatchmanBean)MineMedalActivity.this.watchmen.get(position);
                    bean.setWear_medal(wear);
                    bean.setProgress_time(0);
                    MineMedalActivity.this.adapter.notifyItemChanged(position);
                } else {
                    ToastUtil2.show(response.getMessage());
                }

            }

            public void onFail(int code, String message) {
            }
        });
    }

    public void loadMedalData() {
        // Progress shows until a reply arrives; success and failure both switch back to the list
        // view, and there is no retry.
        this.recycler_view.showProgress();
        LiveRoomApi.getInstance().requestMineMedal(new HttpCallback2<MineMedalEntity>() {
            public void onSuccess(MineMedalEntity entity) {
                MineMedalActivity.this.recycler_view.showRecycler();
                // A null entity or a not-yet-created adapter skips every update and keeps the
                // previous state.
                if (entity != null && MineMedalActivity.this.adapter != null) {
                    MineMedalEntity.DataBean data = entity.getData();
                    String medal_describe_url = data.getMedal_describe_url();
                    if (!TextUtils.isEmpty(medal_describe_url)) {
                        MineMedalActivity.this.describeUrl = medal_describe_url;
                    }
                    // The WebView is loaded only here, after the describe URL is chosen, so each
                    // successful load reloads the page.
                    MineMedalActivity.this.loadWebView();
                    List<MineMedalEntity.DataBean.WatchmanBean> watchman = data.getWatchman();
                    // An empty or missing list shows the empty view but does not clear watchmen,
                    // so rows from an earlier load stay in the list.
                    if (watchman != null && watchman.size() != 0) {
                        MineMedalActivity.this.watchmen.clear();
                        MineMedalActivity.this.watchmen.addAll(watchman);
                        MineMedalActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        MineMedalActivity.this.recycler_view.showEmpty();
                    }

                    String auth_wear_medal = data.getAuth_wear_medal();
                    // Any value other than "1", including null, turns auto-wear off.
                    MineMedalActivity.this.authWearMedal = "1".equals(auth_wear_medal);
                    MineMedalActivity.this.sb_auto.setChecked(MineMedalActivity.this.authWearMedal);
                    MineMedalActivity.this.levelListUrl = data.getMedal_level_list_url();
                    String medal_name = data.getMedal_name();
                    if (!TextUtils.isEmpty(medal_name)) {
                        MineMedalActivity.this.medalName = medal_name;
                    }

                    MineMedalActivity.this.isLive = data.getIs_live();
                    if (MineMedalActivity.this.isLive != 0) {
                        MineMedalActivity.this.titleBar.setRightText("修改勋章", R.color.TextColorPrimary3);
                    } else {
                        MineMedalActivity.this.titleBar.setRightText("勋章申请", R.color.TextColorPrimary3);
                    }

                    // The right text shrinks to 12 sp only when the first right view is a
                    // TextView.
                    View view = MineMedalActivity.this.titleBar.getRightView(BarOrder.First);
                    if (view instanceof TextView) {
                        ((TextView)view).setTextSize(12.0F);
                    }
                }

            }

            public void onFail(int code, String message) {
                MineMedalActivity.this.recycler_view.showRecycler();
            }
        });
    }

    /**
     * Builds the tips dialog with a fixed title, an always-shown cancel button and texts from the
     * arguments. The listener is attached right after show(); both run on the main thread, so no
     * button press can arrive before it is set. A null listener is skipped.
     */
    public void showCenterTips(String describes, String sureText, String cancelText, CenterTipsDialog.ClickListener listener) {
        Bundle args = new Bundle();
        args.putString(CenterTipsDialog.titleKey, "温馨提示");
        args.putString(CenterTipsDialog.describeKey, describes);
        args.putBoolean(CenterTipsDialog.needCancelKey, true);
        args.putString(CenterTipsDialog.sureTextKey, sureText);
        args.putString(CenterTipsDialog.cancelTextKey, cancelText);
        CenterTipsDialog dialog = new CenterTipsDialog();
        dialog.setArguments(args);
        dialog.show(this.getSupportFragmentManager(), "center_tips");
        if (listener != null) {
            dialog.setListener(listener);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_medal;
    }


    /**
     * Static accessors give outside code the private fields and methods. Each takes the activity
     * instance explicitly, and each setter returns the value it stored.
     */
    public static List getWatchmen(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.watchmen;
    }
    public static void wearMedal(MineMedalActivity mineMedalActivity,int position,String watchmanid,String wearStatus) {
        mineMedalActivity.requestWearMedal(position, watchmanid, wearStatus);
    }
    /**
     * getTitleBarForApply, getTitleBarForFirst and getTitleBarForEdit all return the same title
     * bar.
     */
    public static TitleBarView getTitleBarForApply(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.titleBar;
    }
    public static TitleBarView getTitleBarForFirst(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.titleBar;
    }
    public static MedalAdapter getAdapter(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.adapter;
    }
    public static String setDescribeUrl(MineMedalActivity mineMedalActivity,String fontUrl) {
        mineMedalActivity.describeUrl=fontUrl;
        return fontUrl;
    }
    /**
     * Calls loadWebView directly, which reloads the describe page with fresh headers; call
     * setDescribeUrl first to change the page.
     */
    public static void initWebView(MineMedalActivity mineMedalActivity) {
         mineMedalActivity.loadWebView();
    }
    public static boolean isAuthWearMedal(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.authWearMedal;
    }
    public static boolean setAuthWearMedal(MineMedalActivity mineMedalActivity,boolean authWearMedal) {
         mineMedalActivity.authWearMedal=authWearMedal;
         return authWearMedal;
    }
    public static String setLevelListUrl(MineMedalActivity mineMedalActivity,String levelListUrl) {
         mineMedalActivity.levelListUrl=levelListUrl;
         return levelListUrl;
    }
    public static String setMedalName(MineMedalActivity mineMedalActivity,String medalName) {
         mineMedalActivity.medalName=medalName;
         return medalName;
    }
    public static int getIsLive(MineMedalActivity mineMedalActivity) {
         return mineMedalActivity.isLive;
    }
    public static int setIsLive(MineMedalActivity mineMedalActivity,int isLive) {
        mineMedalActivity.isLive=isLive;
        return isLive;
    }
    public static TitleBarView getTitleBarForEdit(MineMedalActivity mineMedalActivity) {
        return mineMedalActivity.titleBar;
    }
}
