/*
 * Shows a full-screen hint screen built from a CommonHintBean passed in the launching intent, and
 * then keeps the user on it or lets them leave according to the bean's needClose flag. initView
 * picks one of three body layouts: a sized WebView for webUrl, a Glide image for hintUrl, or text
 * only. It then fills in the title, the text and the buttons. Inside the WebView,
 * HintWebViewClient routes every link itself, and FileChooserChromeClient runs image picking. That
 * picking may wait for a camera-permission answer and finishes in onActivityResult, which hands
 * the chosen URIs back through the stored callback fields.
 */
package com.mm.michat.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.RequiresApi;
import unnamed.DensityUtil;
import unnamed.PermissionChecker;
import unnamed.PopNotificationManager;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.SchemeRouter;

/**
 * Button clicks are bound through the OnClick annotation on onViewClicked, so the
 * View.OnClickListener method below stays empty.
 */
public class UserDisabledActivity extends MichatBaseActivity implements View.OnClickListener {

    public String logTag = UserDisabledActivity.class.getSimpleName();

    @BindView(R.id.ll_title)
    public LinearLayout llHinttext;
    @BindView(R.id.tv_titlestr)
    public AlxUrlTextView tvTitleStr;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleImg;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_maincontent)
    public AlxUrlTextView tvMaincontent;
    @BindView(R.id.tv_subcontent)
    public AlxUrlTextView tvSubcontent;
    @BindView(R.id.wb_content)
    public WebView wbContent;
    @BindView(R.id.ll_button)
    public LinearLayout llButton;
    @BindView(R.id.tv_positive)
    public AlxUrlRoundButton tvPositive;
    @BindView(R.id.buttonspace)
    public Space buttonspace;
    @BindView(R.id.tv_negative)
    public AlxUrlRoundButton tvNegative;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.cv_content)
    public CardView cvContent;
    @BindView(R.id.img_content)
    public ImageView ivImgContent;

    /**
     * Starts as an empty bean, but getIntentData overwrites it with the parcelable extra, which
     * can be null.
     */
    public CommonHintBean hintBean = new CommonHintBean();
    public Map<String, String> extraHeaders;
    public Map<String, String> loadHeaders;





    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, which is why this
        // runs in beforeCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // If the extra is missing, hintBean becomes null, and initView then finishes the activity.
        hintBean = getIntent().getParcelableExtra("commonHintBean");
    }

    @Override
    public void initView() {
        // A null bean means there is nothing to show, so the else branch at the end closes the
        // screen.
        if (hintBean != null) {
            // webUrl takes priority over hintUrl; only one body view (web page, image or none) is
            // shown.
            if (!TextUtils.isEmpty(hintBean.webUrl)) {
                ivImgContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(vl);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(lp);

                // The default is roughly 80% of the screen width scaled by 4/3. Integer division
                // truncates at each step: a 1080 px width gives 1080/100=10, then 800, then 266,
                // then 1064 px.
                int defalt = DensityUtil.getScreenWidth(this) / 100 * 80 / 3 * 4;
                // The bean's own size is used only when both dimensions are positive, and it is
                // taken as dp. Otherwise the page fills the width and uses the default above as
                // its height.
                if (hintBean.webwidth > 0 && hintBean.webheight > 0) {
                    defalt = DensityUtil.dp2px(this, hintBean.webwidth);
                    int height = DensityUtil.dp2px(this, hintBean.webheight);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(defalt, height);
                    wbContent.setLayoutParams(lp2);
                } else {
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defalt);
                    wbContent.setLayoutParams(lp2);
                }
                wbContent.setVisibility(View.VISIBLE);

                loadHeaders = new HashMap<String, String>();
                extraHeaders = new HashMap<String, String>();

                // These session headers go only to the initial load and to later links whose host
                // matches webUrl, as HintWebViewClient decides.
                loadHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                loadHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                configureWebView(wbContent);

                // Both clients are set before loadUrl so the first navigation and any file input
                // on the page already go through them.
                wbContent.setWebViewClient(new HintWebViewClient());
                wbContent.setWebChromeClient(new FileChooserChromeClient());
                if (!TextUtils.isEmpty(hintBean.webUrl)) {
                    String url = hintBean.webUrl;
                    if (url.contains("web://")) {
                        url = url.replace("web://", "");
                    }
                    wbContent.loadUrl(url, loadHeaders);
                }
            } else if (!TextUtils.isEmpty(hintBean.hintUrl)) {
                // The image branch stretches the card to full width so the image, with its
                // wrap-content height, keeps its aspect ratio.
                wbContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(vl);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(lp);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ivImgContent.setLayoutParams(lp2);
                ivImgContent.setVisibility(View.VISIBLE);
                Glide.with(this).load(hintBean.hintUrl).dontAnimate().into(ivImgContent);
                // The image is tappable only when a jump link is set; the tap goes through
                // SchemeRouter like the other in-app links.
                if (!StringUtils.isEmpty(hintBean.imgJumpUrl)) {
                    ivImgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri(hintBean.imgJumpUrl, UserDisabledActivity.this);
                        }
                    });
                }
            } else {

                // Text-only mode hides both media views and keeps the card at full width.
                ivImgContent.setVisibility(View.GONE);
                wbContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(vl);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(lp);
            }
            //设置标题-标题是文本或者图片
            if (!TextUtils.isEmpty(hintBean.hintTitleImg)) {
                // A title image wins over title text; with neither, the whole title row is hidden.
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.GONE);
                ivTitleImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(hintBean.hintTitleImg).centerCrop().dontAnimate().into(ivTitleImg);
            } else if (!TextUtils.isEmpty(hintBean.hintTitle)) {
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.VISIBLE);
                tvTitleStr.setText(hintBean.hintTitle);
                ivTitleImg.setVisibility(View.GONE);
            } else {
                llHinttext.setVisibility(View.GONE);
            }

            //设置主副文本的内容
            if (TextUtils.isEmpty(hintBean.mainContent) && TextUtils.isEmpty(hintBean.subContent)) {
                // The content block is hidden only when both texts are empty; otherwise each text
                // view is shown or hidden on its own.
                llContent.setVisibility(View.GONE);
            } else {
                llContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(hintBean.mainContent)) {
                    tvMaincontent.setText(hintBean.mainContent);
                    tvMaincontent.setVisibility(View.VISIBLE);
                } else {
                    tvMaincontent.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(hintBean.subContent)) {
                    tvSubcontent.setText(hintBean.subContent);
                    tvSubcontent.setVisibility(View.VISIBLE);
                } else {
                    tvSubcontent.setVisibility(View.GONE);
                }
            }
            //设置按钮的内容
            if (TextUtils.isEmpty(hintBean.positiveName) && TextUtils.isEmpty(hintBean.negativeName)) {
                // The button row is hidden when both labels are empty. The spacer follows the
                // negative button, so a lone positive button has no gap beside it.
                llButton.setVisibility(View.GONE);
            } else {
                llButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(hintBean.positiveName)) {
                    tvPositive.setVisibility(View.VISIBLE);
                    tvPositive.setText(hintBean.positiveName);
                } else {
                    tvPositive.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(hintBean.negativeName)) {
                    tvNegative.setVisibility(View.VISIBLE);
                    tvNegative.setText(hintBean.negativeName);
                    buttonspace.setVisibility(View.VISIBLE);
                } else {
                    tvNegative.setVisibility(View.GONE);
                    buttonspace.setVisibility(View.GONE);
                }
            }
            // The close icon is shown only when needClose is non-empty and not "1"; an empty flag
            // hides it even though back and the buttons still finish.
            if (TextUtils.isEmpty(hintBean.needClose) || "1".equals(hintBean.needClose)) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when no bean arrived.
            finish();
        }

    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commonhint;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the reset to 0 in onDestroy, so the flag is set only while this screen
        // exists.
        PopNotificationManager.getInstance().setShowNotification(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(logTag,"onNewIntent");
        // The new intent replaces the old one so getIntentData reads the fresh bean. initView then
        // redraws every section from it, and finishes if the bean is null.
        setIntent(intent);
        getIntentData();
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        isOutsideWindowTouch(this, event);

        // Only ACTION_DOWN outside the window (beyond the touch slop) is consumed. This skips
        // Activity's base handler, which is where a window set to close on outside touch would
        // finish.
        switch(event.getAction()){
            case  MotionEvent.ACTION_DOWN:
                if (isOutsideWindowTouch(this, event)) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so negative values or values past the decor
     * view's size mean the touch landed outside it.
     */
    private boolean isOutsideWindowTouch(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The scaled window touch slop widens the in-window area on every side, so touches just
        // past the edge still count as inside.
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 1000 and 1001 are the codes the chooser methods pass when asking for the camera; once
        // granted, the chooser intent stored in chooserIntent is launched with the matching result
        // code.
        if (requestCode == 1000) {
            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER_ARRAY);
        } else if (requestCode == 1001) {
            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // On denial both pending callbacks get null and are cleared, so the WebView's file input
        // is answered and can be used again.
        if (requestCode == 1000 || requestCode == 1001) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_positive, R.id.tv_negative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // needClose equal to "1" blocks the close icon, both buttons and back from
                // finishing; any other value, including empty, lets them close the screen.
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    finish();
                }
                break;
            case R.id.tv_positive:
                if (!StringUtils.isEmpty(hintBean.positiveShortLink)) {
                    SchemeRouter.handleUri(hintBean.positiveShortLink, this);
                }
                // The link is routed before the finish check, so it is followed even when
                // needClose keeps the screen open.
                if (TextUtils.isEmpty(hintBean.needClose) || !hintBean.needClose.equals("1")) {
                    finish();
                }
                break;
            case R.id.tv_negative:
                if (!StringUtils.isEmpty(hintBean.negativeShortLink)) {
                    SchemeRouter.handleUri(hintBean.negativeShortLink, this);
                }
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With needClose "1", back is swallowed and the screen stays open.
        if (TextUtils.isEmpty(hintBean.needClose) || !hintBean.needClose.equals("1")) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the notification flag set in onCreate.
        PopNotificationManager.getInstance().setShowNotification(0);
    }


    /**
     * Handles navigation inside the hint WebView; the page events are only logged or passed to the
     * base class.
     */
    public class HintWebViewClient extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }


        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error("onPageFinished--------------" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------" + url);
        }

        /**
         * Every branch returns true, so the WebView never navigates on its own: each URL is loaded
         * again here with chosen headers, handed to another app, or routed in-app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // An empty URL is swallowed without loading anything.
            if(StringUtils.isEmpty(url)){
                return true;
            }
            // URLs on this payment host reload in the WebView with the full session headers.
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, loadHeaders);
            } else if (url.contains("mclient.alipay.com")) {

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                String myUrl="";
                if(!StringUtils.isEmpty(myUrl)){
                    Uri content_url = Uri.parse(myUrl);
                    intent.setData(content_url);
                }else{
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, UserDisabledActivity.this);
                }
                return true;

            } else if (url.startsWith("weixin://wap/pay?")) {
                // These payment schemes open as VIEW intents in an external app. If no app handles
                // them, startActivity throws and the URL falls back to SchemeRouter.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, UserDisabledActivity.this);
                }
                return true;

            } else if (url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, UserDisabledActivity.this);
                }

                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // The Referer is written into the shared loadHeaders first, so later loads carry
                // the most recent link as Referer.
                loadHeaders.put("Referer", url);
                // Links on the same host as webUrl get the session headers; links to other hosts
                // get only a Referer.
                if (isHintHost(url)) {
                    view.loadUrl(url, loadHeaders);
                } else {
                    Map<String, String> refererHeaders = new HashMap<String, String>();
                    refererHeaders.put("Referer", url);
                    view.loadUrl(url, refererHeaders);
                }
            } else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, UserDisabledActivity.this);
                return true;
            } else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, UserDisabledActivity.this);
                return true;

            } else if (url.startsWith("web://")) {
                loadHeaders.put("Referer", url);
                url = url.replace("web://", "");
                wbContent.loadUrl(url, loadHeaders);

                return true;
            } else if (url.startsWith("mqqwpa://")) {
                // The VIEW intent is sent only if the package named in the call is installed;
                // otherwise a toast is shown and nothing loads.
                if(AppUtils.isAppInstalled(UserDisabledActivity.this,"com.tencent.mobileqq")){
                    startActivity(new Intent("android.intent.action.VIEW",Uri.parse(url)));
                }else{
                    showShortToast("本机未安装QQ应用");
                }

            } else {
                // Any other scheme goes to SchemeRouter.
                SchemeRouter.handleUri(url, UserDisabledActivity.this);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    @Override
    public void onClick(View v) {

    }


    private boolean isHintHost(String url) {
        String host = Uri.parse(hintBean.webUrl.replace("web://", "")).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * JavaScript, window opening, wide viewport with overview mode and file access are enabled,
     * and the app's user agent is sent with every request.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        // 可以使用javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 访问file协议的文件
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 图片自动加载
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 开启DOM存储API
        try {
            wbContent.getSettings().setDomStorageEnabled(true);
            // Mixed-content mode exists only from API 21, hence the version check. The try block
            // keeps a settings failure from stopping initView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wbContent.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Target file for a camera capture. It is also the fallback result when a picker returns no
     * data, so each chooser launch replaces it.
     */
    private Uri cameraImageUri;
    /**
     * Pending single-URI callback. It is delivered once in onActivityResult or on permission
     * denial, then set to null.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending multi-URI callback from onShowFileChooser, answered once and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Kept in a field so onPermissionsGranted can launch the same chooser after the camera prompt.
     */
    private Intent chooserIntent;

    /**
     * Result codes that tell onActivityResult which callback type is waiting.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 2;
    public static final int REQUEST_CODE_FILE_CHOOSER_ARRAY= 5;
    /**
     * Runs the page's file inputs through a system chooser that offers the gallery plus every
     * camera app.
     */
    public class FileChooserChromeClient extends WebChromeClient {


        public void openCameraChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The millisecond timestamp keeps each capture file name distinct across picks.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
             cameraImageUri = Uri.fromFile(file);
            List<Parcelable> oList = new ArrayList<>();
            Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // One explicit intent per resolved camera activity lets the chooser list each camera
            // app next to the gallery picker.
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                oList.add(intent);
            }
            // The callback is stored before launching so onActivityResult or onPermissionsDenied
            // can answer it later.
            uploadCallback = filePathCallback;
            Intent androidIntent = new Intent(Intent.ACTION_GET_CONTENT);
            androidIntent.addCategory(Intent.CATEGORY_OPENABLE);
            androidIntent.setType("image/*");
            chooserIntent = Intent.createChooser(androidIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, oList.toArray(new Parcelable[]{
            }));
            // Camera permission matters only if some app can take the picture. Without camera apps
            // the chooser opens at once; otherwise a missing permission defers the launch to
            // onPermissionsGranted with code 1001.
            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(UserDisabledActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
                } else {
                    //申请相机权限
                    PermissionChecker.requestPermissions(UserDisabledActivity.this,
                            "此功能需要访问您的相机设备", 1001, Manifest.permission.CAMERA);
                }
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
            }

        }


        /**
         * Both variants delegate to openCameraChooser; the capture argument is not passed on.
         */
        public void openImageChooser(ValueCallback<Uri> uploadMsg) {
            openCameraChooser(uploadMsg, "");
        }

        public void openImageChooserWithAccept(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openCameraChooser(uploadMsg, acceptType);
        }

        /**
         * Same flow as openCameraChooser, but for the multi-URI callback, with result code 5 and
         * permission code 1000.
         */
        public void openCameraChooserArray(ValueCallback<Uri[]> filePathCallback, String[] acceptType) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);
            List<Parcelable> oList = new ArrayList<>();
            Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                oList.add(intent);
            }
            // The outer field is named explicitly because the parameter shadows it.
            UserDisabledActivity.this.filePathCallback = filePathCallback;
            Intent androidIntent = new Intent(Intent.ACTION_GET_CONTENT);
            androidIntent.addCategory(Intent.CATEGORY_OPENABLE);
            androidIntent.setType("image/*");
            chooserIntent = Intent.createChooser(androidIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, oList.toArray(new Parcelable[]{
            }));

            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(UserDisabledActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER_ARRAY);
                } else {
                    //申请相机权限
                    PermissionChecker.requestPermissions(UserDisabledActivity.this,
                            "此功能需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
                }
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER_ARRAY);
            }
        }

        @RequiresApi(api = 21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be answered, which
            // happens in handleFileChooserResult or on denial or cancel.
            openCameraChooserArray(filePathCallback, fileChooserParams.getAcceptTypes());
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick answers only the multi-URI callback with null; the single-URI
        // callback is left as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // With no returned intent the camera was used, so the capture file URI is sent;
                // otherwise the picked content URI is sent.
                case REQUEST_CODE_FILE_CHOOSER: {
                    if (null == uploadCallback) return;
                    Uri result = null;
                    if (resultCode == RESULT_OK) {
                        if (intent == null) {
                            result = cameraImageUri;
                        } else {
                            result = intent.getData();
                        }
                    }
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                break;
                // Multi-URI results are parsed separately because they may come as ClipData.
                case REQUEST_CODE_FILE_CHOOSER_ARRAY:
                    handleFileChooserResult(intent);
                    break;
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

        }


    }

    /**
     * Builds the URI array in order, with later sources replacing earlier ones: ClipData items,
     * then the data string, then getData. For example, three ClipData items with no data give
     * three URIs, while a single pick with data gives one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // ClipData carries multi-selection results, one URI per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A non-null data string replaces the ClipData list with that single URI.
            if (dataString != null) {
                results = new Uri[]{
                        Uri.parse(dataString)
                };
            }
        }
        // getData, when present, takes final priority and yields one URI.
        if (intent != null) {
            if (intent.getData() != null) {
                results = new Uri[]{
                        intent.getData()
                };
            }
        }
        // When the intent has nothing usable, the camera file is assumed and sent as the only
        // result.
        if (results == null) {
            if (cameraImageUri != null) {
                results = new Uri[]{
                        cameraImageUri
                };
            }
        }

        // The callback is answered once and then cleared, so the next file input starts from a
        // clean state.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }


}
