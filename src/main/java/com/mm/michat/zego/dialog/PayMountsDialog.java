/*
 * Shows a bottom-sheet dialog where the user picks a payment method for a mount price option and
 * then places the order. onCreate reads the product id, another_id and price from the arguments.
 * onViewCreated shows either the price's server-supplied method list or fixed Alipay and WeChat
 * rows, and both write the choice into payMode. The confirm button calls requestPayOrder, which
 * fetches payment info and hands it to the Alipay or WeChat SDK, a WeChat share, a mini program,
 * or an H5 page loaded in a WebView built in code. H5 orders set pendingReturn and outTradeNo so
 * that onResume can query the order when the user comes back.
 */
package com.mm.michat.zego.dialog;


import unnamed.ToastUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayCallback;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.Base64Util;
import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.OrderApi;
import unnamed.PayHelper;
import unnamed.PayLauncher;
import unnamed.RecyclerAdapter;
import unnamed.ShareListener;
import unnamed.ShareParams;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.WeChatPayCallback;
import unnamed.WechatShare;

public class PayMountsDialog extends BaseDialogFragment {

  /**
   * rv_new_pay holds the server-supplied method list. ll_wechat and ll_ali are the fixed rows,
   * made visible only when no list is supplied and the price's modes name them.
   */
  @BindView(R.id.rv_new_pay) public EasyRecyclerView rv_new_pay;
  @BindView(R.id.ll_wechat) public LinearLayout ll_wechat;
  @BindView(R.id.ll_ali) public LinearLayout ll_ali;
  @BindView(R.id.tv_pay_price) public TextView tv_pay_price;
  @BindView(R.id.wechat_box) public SmoothHookCheckBox wechat_box;
  @BindView(R.id.ali_box) public SmoothHookCheckBox ali_box;
  @BindView(R.id.rb_sure) public RoundButton rb_sure;

  /**
   * Starts as "alipay" only when the fixed options offer Alipay, and empty otherwise until an
   * option is tapped. In list mode it starts as the first item's chongType, and the list adapter
   * overwrites it with the tapped item's.
   */
  private String payMode = "";
  /**
   * The list item whose chongType is payMode: the first one until another is tapped.
   */
  private int selectedIndex = 0;
  //是否需要在返回页面时查询订单状态
  private boolean pendingReturn = false;
  //未完成的订单号 主要是为了第三方的(微信H5、支付宝H5)
  private String outTradeNo;
  /**
   * Both come from the fragment arguments; a missing another_id is sent to the server as an empty
   * string.
   */
  private String productId;
  private String anotherId;
  /**
   * The price option being bought, read from the "data" argument. onViewCreated and
   * requestPayOrder use it without a null check, so that argument must be present.
   */
  private MountShopEntity.ProductsBean.PricesBean price;
  /**
   * Extra headers passed with every non-scheme page PayWebViewClient loads. The WeChat H5 branch
   * puts a Referer here, and the entry stays for any later load in this dialog.
   */
  private Map<String , String> headers = new HashMap<>();
  private RecyclerAdapter<Modeschong> payTypeAdapter;

  @Override public int getLayoutId() {
    return R.layout.dialog_pay_money;
  }

  /**
   * Moves the checkmark between the two fixed rows with animation. A mode other than "wxpay" or
   * "alipay" only updates payMode and leaves both boxes as they are.
   */
  private void switchPayMode(String mode) {
    if (mode.equals("wxpay")) {
      wechat_box.setChecked(true, true);
      ali_box.setChecked(false, true);
    } else if (mode.equals("alipay")) {
      wechat_box.setChecked(false, true);
      ali_box.setChecked(true, true);
    }
    payMode = mode;
  }

  /**
   * Reads the order inputs from the arguments before the view exists, so onViewCreated can already
   * use price. A non-null "data" parcel becomes price; otherwise price stays null.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      productId = bundle.getString("productid");
      anotherId = bundle.getString("another_id");
      MountShopEntity.ProductsBean.PricesBean dataBean = bundle.getParcelable("data");
      if (dataBean != null) {
        price = dataBean;
      }
    }

       /*
       这里必须注册下
        * */
    PayLauncher.registerApp(context, AppConstants.WX_APP_ID);
  }

  //请求支付订单
  private void requestPayOrder() {
    if (TextUtils.isEmpty(anotherId)) {
      anotherId = "";
    }

    // The callback can run after the user has closed the dialog. It still uses context and
    // getActivity(), so those must outlive the dialog.
    LiveRoomApi.getInstance().requestPayInfo(productId, price.getPriceid(), anotherId, payMode, new HttpCallback2<PayInfo>() {
      // A null reply returns before the easyCancel at the end, so the dialog stays open.
      @Override public void onSuccess(PayInfo payInfo) {
        if (payInfo == null) {
          return;
        }
        // payMode is read here when the reply arrives, not captured when the request was sent.
        if (payMode.equals("alipay")) {
          // A paymode of "alipaywap" means data holds an H5 page URL; any other value means data
          // holds a Base64 order string for the Alipay SDK.
          if (!payInfo.paymode.equals("alipaywap")) {
            //客户端支付宝支付
            pendingReturn = false;
            // The decoded bytes form the order string. PayHelper.pay and the result toast cast
            // context to Activity, so the dialog must be hosted by one.
            String orderInfo = new String(Base64Util.decode(payInfo.data));//解码
            PayHelper.pay((Activity) context, orderInfo, new AlipayCallback() {
              @Override public void onResult(String resultStatus, String result) {
                ToastUtil.show2((Activity) context, result);
              }
            });
          } else {
            //h5支付宝支付
            if (AppUtils.isAlipayInstalled(context)) {
              // Set before the page loads, so the easyCancel at the end is skipped and onResume
              // can query the order.
              pendingReturn = true;
              WebView webview = new WebView(context);
              WebSettings webSettings = webview.getSettings();
              //支持js
              webSettings.setJavaScriptEnabled(true);
              //文字编码
              webSettings.setDefaultTextEncodingName("UTF-8");
              webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
              webview.setWebChromeClient(new WebChromeClient());
              PayWebViewClient client = new PayWebViewClient();
              // Saved for onResume, which sends it Base64-encoded to queryPayResult.
              outTradeNo = payInfo.out_trade_no;
              webview.setWebViewClient(client);
              // Called by hand so a scheme URL in data is sent to the external app at once. Any
              // other URL is loaded with the headers.
              client.shouldOverrideUrlLoading(webview, payInfo.data);
            } else {
              // No page is loaded and pendingReturn is not set here, so the closing check uses
              // whatever value it already has.
              ToastUtil2.show("您的手机未安装支付宝");
            }
          }
        } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {
          // Registers the appid returned for this order before any WeChat call in this branch; an
          // empty appid skips this registration.
          registerWxApp(payInfo.appid);
          // An empty mweb_url selects native SDK payment; a non-empty one is an H5 page.
          if (StringUtils.isEmpty(payInfo.mweb_url)) {
            //客户端微信支付
            pendingReturn = false;
            //客户端微信支付
            PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
              @Override public void onNotInstalled() {
                ToastUtil2.show("没有安装微信,或版本太低");
              }

              @Override public void onSuccess(PayResp resp) {
                ToastUtil2.show("支付成功");
              }

              @Override public void onCancel() {
                ToastUtil2.show("支付取消");
              }

              @Override public void onFail(int code) {
                ToastUtil2.show("支付失败");
              }
            });
          } else {
            pendingReturn = true;
            //微信h5支付
            WebView webview = new WebView(context);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //文字编码
            webSettings.setDefaultTextEncodingName("UTF-8");
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.setWebChromeClient(new WebChromeClient());
            PayWebViewClient client = new PayWebViewClient();
            // Stored in the shared headers map because PayWebViewClient passes that map to loadUrl
            // for the H5 page.
            headers.put("Referer", payInfo.referrer);
            outTradeNo = payInfo.out_trade_no;
            webview.setWebViewClient(client);
            client.shouldOverrideUrlLoading(webview, payInfo.mweb_url);
          }
        } else if (payMode.equals("wxgongzhonghao")) {
          registerWxApp(payInfo.appid);
          //微信公众号支付
          ShareParams params = new ShareParams();
          params.body = payInfo.body;
          params.title = payInfo.title;
          params.url = payInfo.url;
          params.imageUrl = payInfo.imgurl;
          params.contentType = ContentType.WEBPAG;
          params.shareType = ShareType.WECHAT;
          WechatShare share = new WechatShare(getActivity(), payInfo.appid);
          share.share(params, new ShareListener() {
            @Override public void onComplete(Object response) {
            }

            @Override public void onError(Exception e) {
            }

            @Override public void onCancel() {
            }
          });
          UserApiClient apiClient = new UserApiClient();
          apiClient.reportChannel("pay", "wxfriend");
        } else if (payMode.equals("wxxiaochengxu")) {
          registerWxApp(payInfo.appid);
          //微信小程序下单方式
          PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));
        } else if (payMode.equals("unionpay")) {
          //银联支付
          //暂未开放
        }
        // An H5 order keeps the dialog until onResume has queried it on the user's return.
        if (!pendingReturn) {
          easyCancel();
        }
      }

      @Override public void onFail(int errno, String errmsg) {
        // A failed request closes the dialog first, so the retry hint appears after it is gone.
        easyCancel();
        ToastUtil2.show("获取订单失败，请重试");
      }
    });
  }

  /**
   * 第三方支付调用前，先注册到微信
   */
  public void registerWxApp(String appId) {
    // Registers the appid the server returned for this order, in addition to the constant
    // registered in onCreate.
    if (!StringUtils.isEmpty(appId)) {
      PayLauncher.registerApp(context, appId);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Removes the title bar and stretches the window to full width at the bottom, with the
    // BottomDialog animation and a transparent background, before the base class returns the
    // content view.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.BOTTOM;
      lp.windowAnimations = R.style.BottomDialog_Animation;
      window.setAttributes(lp);
      window.setBackgroundDrawable(new ColorDrawable());
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  /**
   * This also runs when the dialog first appears and after each return from another app. Only a
   * pending H5 order with a saved trade number triggers the query.
   */
  @Override public void onResume() {
    super.onResume();
    if (pendingReturn && !StringUtils.isEmpty(outTradeNo)) {
        /*
        从H5支付返回后查询订单
         * */
      String base64Data = Base64Util.encode(outTradeNo.getBytes());
      OrderApi orderApi = new OrderApi();
      orderApi.queryPayResult(base64Data, new HttpCallback2<String>() {
        @Override public void onSuccess(String response) {
          ToastUtil2.show(response);
        }

        @Override public void onFail(final int errno, final String errmsg) {
          ToastUtil2.show(errmsg);
        }
      });
      // The dialog is dismissed as soon as the query starts, so its answer shows only as a toast.
      dismiss();
    }
    // Clearing both here means a later resume, such as returning from the background again, does
    // not query the same order twice.
    pendingReturn = false;
    outTradeNo = "";
  }

  /**
   * A tap on the method row that is already chosen returns early, so its box does not animate
   * again.
   */
  @OnClick({ R.id.iv_close, R.id.ll_wechat, R.id.ll_ali, R.id.rb_sure }) public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.ll_ali:
        if ("alipay".equals(payMode)) {
          return;
        }
        switchPayMode("alipay");
        break;
      case R.id.ll_wechat:
        if ("wxpay".equals(payMode)) {
          return;
        }
        switchPayMode("wxpay");
        break;
      case R.id.rb_sure:
        // In fixed mode, payMode stays empty until a row is tapped unless Alipay is offered, so
        // this toast asks the user for a choice.
        if (TextUtils.isEmpty(payMode)) {
          ToastUtil2.show("请选择支付方式");
        } else {
          // The dialog is dismissed once the order reply is handled, so failures show only as
          // toasts.
          requestPayOrder();
        }
        break;
      default:
        break;
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    tv_pay_price.setText("支付金额：" + price.getMoney());

    List<Modeschong> payTypes = price.getModeschong();

    // A non-empty method list takes precedence, and price.getModes() is then not read.
    if (payTypes != null && payTypes.size() > 0) {
      rv_new_pay.setVisibility(View.VISIBLE);
      final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
      rv_new_pay.setLayoutManager(layoutManager);
      payTypeAdapter = new RecyclerAdapter<Modeschong>(context) {

        @Override public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
          return new PayTypeViewHolder(parent);
        }
      };
      payTypeAdapter.addAll(payTypes);
      // The first method is preselected, matching selectedIndex 0. Each row's setData checks its
      // box by comparing its chongType with payMode.
      payMode = payTypes.get(0).chongType;
      payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
        @Override public void onItemClick(int selected) {
          // Tapping the row that is already chosen changes nothing.
          if (selectedIndex == selected) return;

          payMode = payTypes.get(selected).chongType;
          // A visible row is checked in place with animation; an off-screen row is rebound
          // instead, and setData reads the new payMode. For example, going from row 0 to row 2
          // sets payMode to row 2's chongType, checks row 2, unchecks row 0 and stores 2.
          View selectedView = layoutManager.findViewByPosition(selected);
          if (selectedView != null) {
            SmoothHookCheckBox checkBox = selectedView.findViewById(R.id.check_box);
            checkBox.setChecked(true, true);
          } else {
            payTypeAdapter.notifyItemChanged(selected);
          }

          if (selectedIndex != -1) {
            View unselectedView = layoutManager.findViewByPosition(selectedIndex);
            if (unselectedView != null) {
              SmoothHookCheckBox checkBox = unselectedView.findViewById(R.id.check_box);
              checkBox.setChecked(false, true);
            } else {
              payTypeAdapter.notifyItemChanged(selectedIndex);
            }
          }

          selectedIndex = selected;
        }
      });
      rv_new_pay.setAdapter(payTypeAdapter);
      // With no item animator, notifyItemChanged rebinds rows without the default change
      // animation.
      rv_new_pay.setItemAnimator(null);
    } else {
      rv_new_pay.setVisibility(View.GONE);
      // Fixed mode: Alipay, when offered, is shown and preselected.
      if (price.getModes().contains("alipay")) {
        ll_ali.setVisibility(View.VISIBLE);
        /**
         * Default to Ali
         */
        ali_box.setChecked(true, true);
        payMode = "alipay";
      }
      // The WeChat row is shown unchecked; choosing it goes through switchPayMode.
      if (price.getModes().contains("wxpay")) {
        ll_wechat.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Binds one method row: the icon from chongImg, the label from chongName, and a checkbox that is
   * checked when the row's chongType equals the dialog's payMode.
   */
  public class PayTypeViewHolder extends BaseViewHolder2<Modeschong> {

    private ImageView typeIcon;
    private TextView typeName;
    private SmoothHookCheckBox checkBox;

    public PayTypeViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_paytype_mounts);
      typeIcon = (ImageView) findView(R.id.iv_type);
      typeName = (TextView) findView(R.id.tv_type);
      checkBox = (SmoothHookCheckBox) findView(R.id.check_box);
    }

    @Override public void setData(Modeschong payTypes) {
      super.setData(payTypes);

      // The icon is loaded at high priority, skips Glide's memory cache and keeps the downloaded
      // data in the disk cache.
      Glide.with(getContext())
          .load(payTypes.chongImg)
          .priority(Priority.HIGH)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .into(typeIcon);

      typeName.setText(payTypes.chongName);

      if (payTypes.chongType.equals(payMode)) {
        checkBox.setChecked(true, true);
      } else {
        checkBox.setChecked(false, true);
      }
    }
  }

  /**
   * Routes payment page navigation. Wallet-app scheme URLs go to an external app, and every other
   * URL is loaded in the same WebView with the dialog's headers.
   */
  public class PayWebViewClient extends WebViewClient {

    @Override public void onPageCommitVisible(WebView view, String url) {
      super.onPageCommitVisible(view, url);
    }

    @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any certificate error cancels the load, so the page is not shown.
      handler.cancel();
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Logger.error("shouldOverrideUrlLoading:---------" + url);
      // Only URLs starting with the WeChat wap pay prefix or the Alipay platformapi prefix are
      // sent out as ACTION_VIEW intents.
      if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If context is null or no app takes the intent, nothing is started and no message is
        // shown.
        try {
          if (context != null) {
            context.startActivity(intent);
          }
        } catch (Exception e) {
        }
      } else {
        view.loadUrl(url, headers);
        return true;
      }
      // Scheme URLs fall through to the default WebViewClient result.
      return super.shouldOverrideUrlLoading(view, url);
    }
  }
}
