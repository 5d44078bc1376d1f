/*
 * Shows a web page, usually an agreement, that the user must view through a countdown before the
 * agree button becomes active, then sends them to the route given by the "tag" extra. Intent
 * extras read in getIntentData drive initView, which sizes the status-bar spacer, picks the title,
 * builds request headers, loads the page and starts a CountDownHandler that ticks once per second.
 * PageWebViewClient keeps loadError in step with main-frame loads, and both the error view and
 * refreshAgreeButton read it. The button becomes clickable only when the countdown ends and the
 * last page load did not fail. Agreeing either opens the live-start route, skips ahead for
 * certified users, or asks the server for a service agreement and may show a confirmation dialog.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.ServiceAgreementBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SystemConfigBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.RequiresApi;
import unnamed.ConfigKeys;
import unnamed.LiveRoomUtils;
import unnamed.LiveRoomApi;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.CryptoUtil2;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.ChoiceDialog;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.FileLogger;

public class TimeCountDownWebActivity extends MichatBaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.layout_agree_intro)
    public LinearLayout layout_agree_intro;
    @BindView(R.id.tv_to_agree_intro)
    public TextView tv_to_agree_intro;
    @BindView(R.id.wv)
    public WebView wv;
    @BindView(R.id.btn_to_agree)
    public TextView btn_to_agree;
    @BindView(R.id.layout_button)
    public LinearLayout layout_button;
    @BindView(R.id.view_top)
    public View view_top;
    @BindView(R.id.view_error)
    public TextView view_error;

    /**
     * Page address from the intent. Any value containing "lamp_protocol" also fixes the title by
     * user sex and makes agreeing go through a server agreement check.
     */
    private String url;
    private String btnText;
    private String title;
    /**
     * Set true by onReceivedError only for main-frame failures and cleared by every onPageStarted.
     * It is read when a page finishes and when the countdown ends.
     */
    private boolean loadError = false;

    /**
     * Seconds left before agreeing is allowed, 10 by default and overridden by the "countTime"
     * extra. Zero or a negative value skips the countdown entirely.
     */
    private int countTime = 10;
    private CountDownHandler countDownHandler;

    /**
     * Route handed to SchemeRouter when agreeing. An empty value makes the agree button do
     * nothing.
     */
    private String tag;
    /**
     * Only the exact string "1" shows the intro row.
     */
    private String showIntro;
    /**
     * Link opened by the intro row. When empty, it is filled from cached system params on the
     * first click.
     */
    private String agreeIntro;

    /**
     * Headers sent only with the single loadUrl call in initView, rebuilt by prepareUrlParams just
     * before it.
     */
    private Map<String, String> urlHeaders;

    /**
     * Pixel height for the view_top spacer, computed in beforeCreate and used by initView.
     */
    private int statusBarHeight = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_timecountdown_webactivity;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // Looks up the platform status_bar_height dimension by name, where an id of 0 means
            // not found. Any failure or a size that is not positive falls back to 20dp converted
            // to pixels.
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarId);//得到状态栏高度
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);

        }
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            btnText = getIntent().getStringExtra("btnText");
            tag = getIntent().getStringExtra("tag");
            // A missing extra keeps the current default.
            countTime = getIntent().getIntExtra("countTime", countTime);
            showIntro = getIntent().getStringExtra("showIntro");
            agreeIntro = getIntent().getStringExtra("agreeIntro");
        }
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);
        RelativeLayout.LayoutParams para;
        // The spacer keeps the content below the translucent status bar.
        para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        if (view_top != null) {
            view_top.setLayoutParams(para);

        }

        // Without a URL nothing can be shown, so the activity shows a toast and closes before any
        // WebView setup or countdown starts.
        if (TextUtils.isEmpty(url)) {
            ToastUtil2.show("页面加载失败");
            finish();
            return;
        }

        if (TextUtils.isEmpty(btnText)) {
            btnText = "我已阅读并同意以上条款";
        }

        // Lamp_protocol pages get a fixed title chosen by sex, where "2" picks the first, and this
        // overrides the title extra. TitleWebChromeClient also skips these URLs, so the page's own
        // title cannot replace it.
        if (!TextUtils.isEmpty(url) && url.indexOf("lamp_protocol") > -1) {
            if (TextUtils.equals(UserSession.getInstance().getUserSex(), "2")) {
                tvTitle.setText("红娘认证服务协议");
            } else {
                tvTitle.setText("月老认证服务协议");
            }
        } else if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (TextUtils.equals("1", showIntro)) {
            layout_agree_intro.setVisibility(View.VISIBLE);
        }


        // The chrome client is installed inside configureWebView and the page client right after
        // it. The headers are filled only then, just before the one loadUrl that sends them.
        urlHeaders = new HashMap<>();
        configureWebView(wv);
        wv.setWebViewClient(new PageWebViewClient());
        prepareUrlParams(url);
        wv.loadUrl(url, urlHeaders);

        // Example: with countTime 10 the button shows "(10s)" now. Each second the handler
        // decrements the count. On the tenth tick the count reaches 0, the suffix is dropped and
        // refreshAgreeButton runs.
        if (countTime > 0) {
            // The handler holds the activity only weakly, so pending delayed messages do not keep
            // it alive, and onDestroy also clears its queue.
            countDownHandler = new CountDownHandler(new WeakReference<TimeCountDownWebActivity>(TimeCountDownWebActivity.this));
            btn_to_agree.setText(btnText + "(" + countTime + "s)");
            countDownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // With no countdown the button is enabled at once, unless loadError is already set.
            btn_to_agree.setText("" + btnText);
            refreshAgreeButton();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownHandler != null) {
            // Each tick only reposts itself, so removing all messages ends the once-per-second
            // chain.
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the WebView history first. With no history left it finishes the activity, and
        // the key event still goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv != null && wv.canGoBack()) {
                wv.goBack();// 返回上一页面
                return true;
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.btn_to_agree, R.id.tv_to_agree_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_to_agree:
                // Agreeing does nothing when LiveRoomUtils says the live dialog cannot be shown.
                if (!LiveRoomUtils.canShowLiveDialog()){
                    return;
                }
                if (!TextUtils.isEmpty(tag)) {
                    if (TextUtils.equals("in://applystartlive", tag)) {
                        SchemeRouter.handleUri("in://applystartlive", this);
                        finish();
                    } else {
                        // Certified users skip the agreement: getIsCertified must be "1" and the
                        // face-auth state must be "1" or "4".
                        String faceAuthState = UserSession.getInstance().getRealFaceAuth();
                        if (UserSession.getInstance().getIsCertified().equals("1") && (faceAuthState.equals("1") || faceAuthState.equals("4"))) {
                            SchemeRouter.handleUri("in://applystartlive", this);
                            finish();
                        } else {
                            //月老认证
                            if (!TextUtils.isEmpty(url) && url.indexOf("lamp_protocol") > -1) {
                                // The server decides here. A response without certified_tips
                                // routes to tag and closes the activity. Any other response,
                                // including null, goes to the tips dialog, which itself does
                                // nothing when tips are absent.
                                LiveRoomApi.getInstance().requestServiceAgreement("1", "3", new HttpCallback2<ServiceAgreementBean>() {
                                    @Override
                                    public void onSuccess(ServiceAgreementBean serviceAgreementBean) {
                                        if (serviceAgreementBean != null && serviceAgreementBean.getCertified_tips() == null) {
                                            SchemeRouter.handleUri(getTag(TimeCountDownWebActivity.this), TimeCountDownWebActivity.this);
                                            finish();
                                        } else {
                                            showCertifiedTips(TimeCountDownWebActivity.this, serviceAgreementBean);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        // A failure only shows the server message, and the
                                        // activity stays open.
                                        ToastUtil2.show("" + msg);
                                    }
                                });

                            } else {
                                SchemeRouter.handleUri(tag, TimeCountDownWebActivity.this);
                                finish();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_to_agree_intro:
                // Reads the cached system-params JSON from PrefsStore and takes
                // config.auth_protocol. Parse errors are swallowed and leave agreeIntro empty, so
                // the click then does nothing.
                if (TextUtils.isEmpty(agreeIntro)) {
                    try {
                        PrefsStore prefsStore = new PrefsStore(PrefKeys.SYS_PARAM_FILE);
                        String sysParamBeanJson = prefsStore.getString(ConfigKeys.SettingApi.sysParamUrl, "");
                        Gson gson = new Gson();
                        SysParamBean sysParamBean = gson.fromJson(sysParamBeanJson, SysParamBean.class);
                        if (sysParamBean != null && sysParamBean.config != null) {
                            SystemConfigBean systemConfigBean = sysParamBean.config;
                            agreeIntro = systemConfigBean.auth_protocol;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(agreeIntro) && agreeIntro.startsWith("http")) {
                    SchemeRouter.handleUri("web://" + agreeIntro, TimeCountDownWebActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Installed by configureWebView; only the title callback changes what the base class does.
     */
    public class TitleWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page title is used only when no title extra was given and the current URL is not
            // a lamp_protocol page, whose title initView already fixed.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(getPageTitle(TimeCountDownWebActivity.this)) && !TextUtils.isEmpty(view.getUrl()) && view.getUrl().indexOf("lamp_protocol") == -1) {
                tvTitle.setText(title);
            }


        }

    }

    /**
     * Callbacks toggle loadError around each navigation: onPageStarted clears it, a main-frame
     * onReceivedError sets it, and onPageFinished shows either view_error or the WebView.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

            Logger.debug("onPageCommitVisible");
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            try {

                Logger.debug("onPageFinished" + "---loadError:" + isLoadError(TimeCountDownWebActivity.this) + " ,url：" + url);

                // On failure the WebView is hidden behind the error text and the button text goes
                // back to btnText with no seconds suffix. A countdown that is still running
                // rewrites the text on its next tick.
                if (isLoadError(TimeCountDownWebActivity.this)) {
                    view_error.setVisibility(View.VISIBLE);
                    wv.setVisibility(View.GONE);

                    btn_to_agree.setText(getBtnText(TimeCountDownWebActivity.this));
                } else {
                    view_error.setVisibility(View.GONE);
                    wv.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared per navigation so that an earlier failure does not stick to a page that
            // loads.
            setLoadError(TimeCountDownWebActivity.this, false);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Reporting and file logging are limited to API 23 and later, matching the request and
            // error APIs they use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                EventReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());

                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }

            Logger.error("onReceivedError,error:" + error.getDescription());
            // Failures of sub-resources such as images or scripts are logged but do not mark the
            // page as failed.
            if (request.isForMainFrame()) {
                setLoadError(TimeCountDownWebActivity.this, true);
            }
        }

        /**
         * 拦截
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SchemeRouter.handleUri(url, TimeCountDownWebActivity.this);
            if (url.contains("in://")) {
                finish();
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    }


    /**
     * Settings are applied to the given view, but the inner block uses the wv field; the only
     * caller passes wv, so they are the same view. An exception skips the remaining settings
     * without notice.
     */
    private void configureWebView(WebView webview) {
        try {


            webview.setWebChromeClient(new TitleWebChromeClient());
            WebSettings settings = webview.getSettings();
            settings.setUserAgentString(BaseApi.getUserAgent());
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            //将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");

            try {
                wv.getSettings().setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //关键所在，如果是https和http混合访问，则必须加上，https默认不加载非https内容
                    wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds urlHeaders from scratch. It always adds the session user id and password, then the
     * key=value pairs carried encrypted in the URL's ShanaiSign query parameter. An exception is
     * logged and keeps whatever headers were added up to that point.
     */
    private void prepareUrlParams(String url) {
        try {
            urlHeaders.clear();
            String userid = UserSession.getInstance().getUserid();
            String pwd = UserSession.getInstance().getPassword();
            urlHeaders.put("X-API-USERID", userid);
            urlHeaders.put("X-API-PASSWORD", pwd);
            // The check needs a "?" after at least one character. Only the text between the first
            // and second "?" is parsed, so "a?b?c" yields the query "b".
            if (url.indexOf("?") > 0) {
                String[] urlParts = url.split("\\?");
                if (urlParts.length <= 1) {
                    return;
                }
                String urlParam = urlParts[1];
                Logger.debug("webviewtest","query= "+urlParam);
                String[] params = urlParam.split("&");
                int length = params.length;

                String shanaiSign = "";
                String paramKey = "";
                for (int i = 0; i < length; i++) {
                    // Each pair is split on "=" and only the first part after the key is read. The
                    // last ShanaiSign pair that has a value wins.
                    String[] param = params[i].split("=");
                    String key = param[0];
                    if (StringUtils.isEmpty(key)){
                        continue;
                    }

                    if (key.equals("ShanaiSign") && param.length > 1){
                        shanaiSign = param[1];
                        paramKey = key;
                    }
                }
                // paramKey is only ever set to "ShanaiSign", so this returns exactly when no
                // non-empty sign was found.
                if (StringUtils.isEmpty(shanaiSign) ||StringUtils.isEmpty(paramKey) ||!paramKey.equals("ShanaiSign")){
                    return;
                }
                // The decrypted text must contain "&" after its first character, so "a=1" is
                // ignored while "a=1&b=2" goes on to be parsed.
                String paramsString = CryptoUtil2.decrypt(shanaiSign, MiChatApplication.signKey, AppConstants.key);
                Logger.debug("webviewtest","AllUrlParam= "+paramsString);
                if (StringUtils.isEmpty(paramsString)|| paramsString.indexOf("&") <= 0){
                    return;
                }
                // Example: "x=1&needuserid=1&y=" adds only the header x: 1. needuserid and needpwd
                // are skipped by name, and y is dropped because its value is empty.
                String[] allParam = paramsString.split("&");
                for (String tempParam : allParam){
                        String[] singleParam = tempParam.split("=");
                        String key = singleParam[0];
                        String value = "";
                        if (singleParam.length > 1){
                            value = singleParam[1];
                            }

                    if (!StringUtils.isEmpty(key) && key.equals("needuserid")){
                        continue;
                    }

                    if (!StringUtils.isEmpty(key) && key.equals("needpwd")){
                            continue;
                        }

                        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)){
                            continue;
                        }
                        urlHeaders.put(key,value);
                    Logger.debug("webviewtest","key= "+key+"value= "+value);
                }
            }
        }catch (Exception e){
            Logger.error("webviewtest","error= "+e.getMessage());
        }
    }

    ///////////////////////倒计时的/////////////////////////////////////////////////////////////////////////
    public static class CountDownHandler extends Handler {
        private WeakReference<TimeCountDownWebActivity> activityRef;

        private CountDownHandler(WeakReference<TimeCountDownWebActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {

                tickCountDown(activityRef.get());
                if (getCountTime(activityRef.get()) > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    onCountDownFinished(activityRef.get());
                }
            }
        }
    }

    /**
     * These static bridges let the static handler and the anonymous callbacks reach the private
     * members of a given activity instance.
     */
    public static void tickCountDown(TimeCountDownWebActivity activity) {
        activity.updateCountDownText();
    }

    public static int getCountTime(TimeCountDownWebActivity activity) {
        return activity.countTime;
    }

    public static void onCountDownFinished(TimeCountDownWebActivity activity) {
        activity.refreshAgreeButton();
    }

    public static String getTag(TimeCountDownWebActivity activity) {
        return activity.tag;
    }

    public static void showCertifiedTips(TimeCountDownWebActivity activity, ServiceAgreementBean serviceAgreementBean) {
        activity.showCertifiedDialog(serviceAgreementBean);
    }

    public static boolean isLoadError(TimeCountDownWebActivity activity) {
        return activity.loadError;
    }

    public static boolean setLoadError(TimeCountDownWebActivity activity, boolean isError) {
        activity.loadError = isError;
        return isError;
    }

    public static String getBtnText(TimeCountDownWebActivity activity) {
        return activity.btnText;
    }

    public static String getPageTitle(TimeCountDownWebActivity activity) {
        return activity.title;
    }

    /**
     * Decrements first, then formats. From 3 the button reads btnText followed by "(2s)", and from
     * 1 it reads just btnText.
     */
    private void updateCountDownText() {
        try {
            String censorCountDown = "";
            countTime--;
            if (countTime > 0) {
                censorCountDown = "(" + countTime + "s)";
            } else {
                censorCountDown = "";
            }
            btn_to_agree.setText(btnText+""+censorCountDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the countdown reaches 0, or immediately when there is none, and is not re-run
     * after a later load. With a load error it only makes the button non-clickable. Otherwise it
     * enables the button and applies the active background.
     */
    private void refreshAgreeButton() {
        if (loadError) {
            btn_to_agree.setClickable(false);
        } else {
            btn_to_agree.setClickable(true);
            btn_to_agree.setBackgroundResource(R.drawable.bg_search_sure);
            btn_to_agree.setEnabled(true);
        }
    }

    /**
     * Confirming routes to the tips' submit URL and closes this activity, and either choice
     * dismisses the dialog. Button texts are concatenated with "", so a null text shows as "null".
     */
    private void showCertifiedDialog(ServiceAgreementBean serviceAgreementBean) {
        try {
            if (serviceAgreementBean != null && serviceAgreementBean.getCertified_tips() != null) {

                new ChoiceDialog(this, R.style.CustomDialog, serviceAgreementBean.getCertified_tips().getContent(), new ChoiceDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean confirmed) {
                        if (confirmed) {
                            SchemeRouter.handleUri(serviceAgreementBean.getCertified_tips().getButton_submit_url(), TimeCountDownWebActivity.this);
                            finish();
                        }
                        dialog.dismiss();
                    }
                })
                        .builder()
                        .setCancelTextColor("#9a9a9a")
                        .setSubmitTextColor("#ffce21")
                        .setSubmitText("" + serviceAgreementBean.getCertified_tips().getButton_submit_text())
                        .setCancelText("" + serviceAgreementBean.getCertified_tips().getButton_cancel_text())
                        .show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
