package com.mm.michat.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.BaseApi;
import unnamed.LoadingDialogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.WxApiClient;
import unnamed.WxCodeEvent;

/**
 * 启动浏览器 界面
 */
public class WebActivityForWxH5 extends MichatBaseActivity {


	@Override
	public int getLayoutResId() {
		return R.layout.activity_web;
	}


	public class WebViewClientImpl extends WebViewClient {


		/**
		 * Once the page has history, the right title is hidden and the close button is shown, if
		 * the load succeeded.
		 */
		@Override
		public void onPageCommitVisible(WebView view, String url) {
			super.onPageCommitVisible(view, url);
			setRightTitleVisible(view.canGoBack());
			setCloseButtonVisible(view.canGoBack());
			webviewprogress.setVisibility(View.GONE);
		}


		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.debug("nicaia", "onPageFinished--------------" + url);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.debug("nicaia", "onPageStarted--------------" + url);
			// Reset at every page start, so a reload after a failed load lets titles and the close
			// button work again.
			loadOk = true;
			ivReload.setVisibility(View.GONE);
		}


		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Only a main-frame failure switches to the failed state. Errors on images or scripts
			// leave the page as it is.
			if (request.isForMainFrame()) {
				loadOk = false;
				ivTitleClose.setVisibility(View.GONE);
				ivReload.setVisibility(View.VISIBLE);
			}
			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel(); // 证书错误时不继续加载
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug("shouldOverrideUrlLoading:---------" + url);

			// A weixin pay link opens in whatever app handles it. If no activity can, the
			// exception is only printed. Either way, true stops the WebView from loading the
			// scheme itself.
			if (url.startsWith("weixin://wap/pay?")) {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));

				try {
					WebActivityForWxH5.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

				return true;
			} else {
				// This local map shadows the field of the same name. Returning true after
				// view.loadUrl cancels the WebView's own navigation, so only this load, carrying
				// the header, goes through.
				Map<String, String> extraHeaders = new HashMap<String, String>();
				extraHeaders.put(
						"Referer", "http://wxpay.wxutil.com");

				view.loadUrl(url, extraHeaders);
				return true;

			}
		}
	}

	public class WebChromeClientImpl extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides. Any lower value shows it again and sets its progress, so a new
			// navigation brings it back.
			if (newProgress == 100) {
				webviewprogress.setVisibility(View.GONE);//加载完网页进度条消失
			} else {
				if (webviewprogress.getVisibility() == View.GONE) {//开始加载网页时显示进度条
					webviewprogress.setVisibility(View.VISIBLE);
				}
				webviewprogress.setProgress(newProgress);//设置进度值
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			//加载失败的时候不获取标题
			if (loadOk) {
				pageTitles.put(view.getUrl(), title);
				if (pageTitles.size() > 0) {
					for (Map.Entry<String, String> entry : pageTitles.entrySet()) {
						if (view.getUrl().equals(entry.getKey())) {
							tvTitle.setText(entry.getValue());
						} else {
							tvTitle.setText(title);
						}
					}
				} else {
					tvTitle.setText(title);
				}
			}
		}
	}

	/**
	 * Showing needs both history and a successful load. After a main-frame error, the button stays
	 * hidden even if asked to show.
	 */
	public void setCloseButtonVisible(boolean visible) {
		if (visible) {
			if (loadOk) {
				ivTitleClose.setVisibility(View.VISIBLE);
			}
		} else {
			ivTitleClose.setVisibility(View.GONE);
		}
	}

	/**
	 * Inverse of the close button: the right title shows only while there is no history, and only
	 * if a right title was passed in.
	 */
	public void setRightTitleVisible(boolean visible) {
		if (visible) {
			tvReghttitle.setVisibility(View.GONE);
		} else {
			if (rightTitle != null) {
				tvReghttitle.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * An "add" event records the order id. A later "success" with the same id submits the task
	 * once, with no handling of the result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void commonEven(ShareResultEvent event) {
		if (event != null) {
			if (event.getStatus().equals("add")) {
				if (!StringUtils.isEmpty(event.getOrderId())) {
					payOrderId = event.getOrderId();
				}
			} else if (event.getStatus().equals("success")) {
				if (!StringUtils.isEmpty(event.getOrderId())) {
					if(event.getOrderId().equals(payOrderId)){
						new UserApiClient().submitTaskActive(UserSession.getInstance().getUserid(),
								"8", "client", new HttpCallback2<String>() {
									@Override
									public void onSuccess(String data) {
									}

									@Override
									public void onFail(int code, String error) {
									}
								});
					}
				}
			}
		}
	}

	@BindView(R.id.webview)
	public WebView webView;
	@BindView(R.id.webview_progress)
	public ProgressBar webviewprogress;
	@BindView(R.id.iv_title_goback)
	public ImageView ivTitleGoback;
	@BindView(R.id.iv_title_close)
	public ImageView ivTitleClose;
	@BindView(R.id.iv_reload)
	public ImageView ivReload;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_reghttitle)
	public TextView tvReghttitle;
	@BindView(R.id.rl_webview_title)
	public RelativeLayout rlWebviewTitle;
	/**
	 * Empty map created in initView and sent with the initial load and the right-title load.
	 */
	public Map<String, String> extraHeaders;
	/**
	 * Page URL to title, filled only while loadOk is true.
	 */
	public Map<String, String> pageTitles;
	private String title = "";
	private String url;
	private String rightTitle = "";
	private String rightUrl = "";
	private boolean loadOk = true;
	/**
	 * Empty until an "add" event arrives, so a "success" with a non-empty id matches only after
	 * its "add".
	 */
	private String payOrderId = "";

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	/**
	 *  此处完成重要配置
	 */
	private void configureWebView(WebView webView){
		// 设置UserAgent、允许使用js、DOM存储等
		WebSettings settings = webView.getSettings();
		settings.setUserAgentString(BaseApi.getUserAgent());
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAllowFileAccess(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");

		try {
			webView.getSettings().setDomStorageEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getIntentData() {
		// Any of these extras may be null. Each use checks it with StringUtils.isEmpty first.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("URI");
		rightTitle = getIntent().getStringExtra("righttitle");
		rightUrl = getIntent().getStringExtra("righturl");
	}

	@Override
	public void initView() {
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
		extraHeaders = new HashMap<>();
		pageTitles = new HashMap<>();
		ivTitleGoback.setVisibility(View.VISIBLE);
		// Nothing is loaded yet, so canGoBack is false here. The close button starts hidden, and a
		// given right title starts visible.
		setCloseButtonVisible(webView.canGoBack());
		if (!StringUtils.isEmpty(rightTitle)) {
			tvReghttitle.setText(rightTitle);
			setRightTitleVisible(webView.canGoBack());
		} else {
			tvReghttitle.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(title)) {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setText("");
		}
		configureWebView(webView); //针对webview的重要配置
		webView.setWebViewClient(new WebViewClientImpl());
		webView.setWebChromeClient(new WebChromeClientImpl());
		if (!StringUtils.isEmpty(url)) {
			if (url.contains("web://")) {
				url = url.replace("web://", "");
			}
			webView.loadUrl(url, extraHeaders);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Registration here is paired with unregister in onDestroy. Without it, the @Subscribe
		// handlers never receive events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The WebView is destroyed after unregistering, and a loading dialog still showing is
		// dismissed so it does not outlive the screen.
		webView.destroy();
		if (LoadingDialogUtil.loadingDialog != null) {
			LoadingDialogUtil.dismissLoadingDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first. On the first page it calls finish, and the key
		// still goes on to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回上一页面
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking uses the intent title as the page name, which may be null.
		MobclickAgent.onPageEnd(title);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(title);
		MobclickAgent.onResume(this);
	}

	@OnClick({R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle,  R.id.iv_reload})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_title_goback:
				if (webView.canGoBack()) {
					webView.goBack();// 返回前一个页面
				} else {
					finish();
				}
				break;
			case R.id.iv_reload:
				ivReload.setVisibility(View.GONE);
				webView.reload();
				break;
			case R.id.tv_reghttitle:
				if (!StringUtils.isEmpty(rightUrl)) {
					// The stripped URL is stored back, so later taps reuse it.
					rightUrl = rightUrl.replace("web://", "");
					webView.loadUrl(rightUrl, extraHeaders);
				}
				break;
			case R.id.iv_title_close:
				finish();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setWxCodeEvent(WxCodeEvent event) {
		if (event != null) {
			requestWxOpenInfo(event.getCode());
		}
	}

	private void requestWxOpenInfo(String codeId) {
		// The app id and secret come from default prefs, with AppConstants as fallback. If either
		// is empty, nothing is requested and no toast is shown.
		String appId = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappid", AppConstants.WX_WITHDRAW_APP_ID);
		String appSecret = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappsecret", AppConstants.WX_WITHDRAW_APP_SECRET);
		if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appSecret)) {
			new WxApiClient().getOpenInfo(codeId, appId, appSecret,
					new HttpCallback2<WxOpenInfo>() {
						@Override
						public void onSuccess(WxOpenInfo wxOpenInfo) {
							if (wxOpenInfo != null) {
								bindWxUser(wxOpenInfo);
							}
						}

						@Override
						public void onFail(int errCode, String error) {
							showShortToast("微信绑定失败");
						}
					});
		}
	}

	private void bindWxUser(final WxOpenInfo wxOpenInfo) {
		// Second step of the bind chain. The open id and access token are used to fetch user info,
		// then sent with its nickname to bind the account. A success reloads the page. Error code
		// -1 gets a network message, and any other code shows the server's error text.
		new WxApiClient().getUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken,
				new HttpCallback2<WxUserInfo>() {
					@Override
					public void onSuccess(WxUserInfo wxUserInfo) {
						new UserApiClient().bindThirdPartyAccount(wxOpenInfo.openid,
								wxOpenInfo.accessToken, wxUserInfo.nickname,
								new HttpCallback2<String>() {
									@Override
									public void onSuccess(String data) {
										webView.reload();
									}

									@Override
									public void onFail(int errCode, String error) {
										if (errCode == -1) {
											ToastUtil2.show("网络连接失败，请重试");
										} else {
											ToastUtil2.show(error);
										}
									}
								});
					}

					@Override
					public void onFail(int errCode, String error) {
						showShortToast("微信绑定失败");
					}
				});
	}


}
