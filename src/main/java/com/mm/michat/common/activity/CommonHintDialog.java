/*
 * Shows a hint popup as a dialog fragment built from a CommonHintBean. initView binds the views
 * and fills them: a web page, an image or no content, then an optional title, texts, buttons and
 * close icon. Web content runs in a WebView. Its HintWebViewClient routes every navigation to
 * payment apps, SchemeRouter or an in-place load with per-request headers. Its
 * FileChooserChromeClient starts a gallery-plus-camera chooser whose result comes back through
 * onActivityResult to the pending callback. The state shared across these steps is extraHeaders,
 * cameraImageUri and the two pending callbacks. Each callback is stored before the chooser starts
 * and cleared once it has been answered.
 */
package com.mm.michat.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserAgentUtils;
import unnamed.DensityUtil;
import unnamed.BaseDialogFragment;
import unnamed.Logger;
import unnamed.PermissionChecker;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ToastUtil2;

public class CommonHintDialog extends BaseDialogFragment implements View.OnClickListener {

    public String tag = CommonHintDialog.class.getSimpleName();

    /**
     * The views below are injected by ButterKnife.bind in initView, so they are null before it
     * runs; onDestroyView later releases them through unbinder.
     */
    @BindView(R.id.img_content)
    public ImageView ivImgContent;
    @BindView(R.id.cv_content)
    public CardView cvContent;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleImg;
    @BindView(R.id.tv_titlestr)
    public AlxUrlTextView tvTitleStr;
    @BindView(R.id.tv_maincontent)
    public AlxUrlTextView tvMaincontent;
    @BindView(R.id.tv_subcontent)
    public AlxUrlTextView tvSubcontent;
    @BindView(R.id.tv_positive)
    public AlxUrlRoundButton tvPositive;
    @BindView(R.id.tv_negative)
    public AlxUrlRoundButton tvNegative;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_button)
    public LinearLayout llButton;
    @BindView(R.id.wb_content)
    public WebView wbContent;

    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;

    @BindView(R.id.ll_title)
    public LinearLayout llHinttext;

    @BindView(R.id.buttonspace)
    public Space buttonspace;

    public Unbinder unbinder;

    public Map<String, String> extraHeaders;

    public Map<String, String> loadHeaders;

    /**
     * These request codes let onActivityResult tell the single-Uri chooser (openImageChooser)
     * apart from the Uri-array chooser (openChooserLollipop).
     */
    public static final int REQUEST_FILE_CHOOSER = 0x02;
    public static final int REQUEST_FILE_CHOOSER_LOLLIPOP = 0x05;

    /**
     * Pending single-Uri callback from openImageChooser. It is answered in onActivityResult, or
     * with null when the camera permission is missing, and then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser. Every path answers it once, with URIs or
     * with null, and then sets it back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * The file the camera apps were told to write to. It becomes the result when the returned
     * intent carries no URI.
     */
    private Uri cameraImageUri;
    private Intent chooserIntent;

    public CommonHintBean hintBean = new CommonHintBean();
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;


    /**
     * Null listeners make the buttons fall back to opening the bean's short link and then
     * dismissing. A null bean makes initView dismiss at once.
     */
    public CommonHintDialog(CommonHintBean hintBean, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.hintBean = hintBean;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Turns the chooser's result intent into the Uri array for filePathCallback. Later checks
     * override earlier ones, so a single data URI wins over a ClipData list. For example, three
     * picked images in ClipData with no data give three URIs, and a null intent gives just
     * cameraImageUri. Requires filePathCallback to be set, which openChooserLollipop does before
     * starting the chooser.
     */
    @TargetApi(21)
    private void deliverFileChooserResult(Intent resultIntent) {
        Uri[] results = null;
        if (resultIntent != null) {
            final String stringResult = resultIntent.getDataString();
            final ClipData clipData = resultIntent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    final ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // getDataString is non-null whenever the intent has data, so this replaces any
            // ClipData array with that single URI.
            if (stringResult != null) {
                results = new Uri[]{Uri.parse(stringResult)};
            }
        }
        if (resultIntent != null && resultIntent.getData() != null) {
            results = new Uri[]{resultIntent.getData()};
        }
        if (results == null && cameraImageUri != null)
            results = new Uri[]{cameraImageUri};

        // The callback is answered exactly once and then cleared, so a later result cannot reuse a
        // spent callback.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Chrome client installed on wbContent. Its chooser methods start the chooser from the dialog
     * fragment, so the result returns to this class's onActivityResult.
     */
    public class FileChooserChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Returning true tells WebView that the callback will be answered here.
         * openChooserLollipop answers it either through onActivityResult or immediately with null.
         */
        @Override
        @RequiresApi(api = 21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            openChooserLollipop(filePathCallback, fileChooserParams.getAcceptTypes());
            return true;
        }

        public void openChooserLollipop(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
            // Camera output goes to a new IMG_<millis>.jpg in a folder under the public Pictures
            // directory. The folder is created on first use, and the millisecond timestamp keeps
            // names distinct between calls.
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);
            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getContext().getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Builds one explicit capture intent per camera activity, each told through
            // EXTRA_OUTPUT to write to cameraImageUri. The photo's location is therefore known
            // even when the camera returns no data.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri());
                cameraIntents.add(i);
            }
            // Stored before the chooser starts so that onActivityResult can find and answer it.
            setFilePathCallback(filePathCallback);
            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");
            // This local shadows the chooserIntent field; setChooserIntent keeps the same object
            // in the field.
            Intent chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            setChooserIntent(chooserIntent);
            // EXTRA_INITIAL_INTENTS lists the camera intents in the chooser alongside the gallery
            // targets.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            // The chooser starts when no app handles image capture or the CAMERA permission is
            // already granted. Otherwise the page gets null at once and the permission is
            // requested, so the user has to pick again after granting it.
            if (captureIntent.resolveActivity(getContext().getPackageManager()) == null
                    || PermissionChecker.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                CommonHintDialog.this.startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER_LOLLIPOP);
            } else {
                filePathCallback.onReceiveValue(null);
                setFilePathCallback(null);
                PermissionChecker.requestPermissions(CommonHintDialog.this, "此功能需要访问您的相机设备", 0x03E8, Manifest.permission.CAMERA);
            }
        }

        /**
         * Both variants route to openImageChooser, the single-Uri path.
         */
        @SuppressWarnings("unused")
        public void openChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openImageChooser(uploadMsg, acceptType);
        }

        @SuppressWarnings("unused")
        public void openChooserLegacy(ValueCallback<Uri> uploadMsg) {
            openImageChooser(uploadMsg, "");
        }

        /**
         * Builds the same chooser as openChooserLollipop, but for a single-Uri callback kept in
         * uploadMessage and answered under REQUEST_FILE_CHOOSER. Here the permission request goes
         * through getContext() rather than the fragment.
         */
        public void openImageChooser(ValueCallback<Uri> uploadMsg, String acceptTypes) {

            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getContext().getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri());
                cameraIntents.add(i);
            }

            uploadMessage = uploadMsg;
            final Intent selectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            selectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            selectionIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(selectionIntent, "选择图片");
            setChooserIntent(chooserIntent);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            if (captureIntent.resolveActivity(getContext().getPackageManager()) == null
                    || PermissionChecker.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                CommonHintDialog.this.startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
            } else {
                // Answers with null and clears the callback, so the page is not left waiting while
                // the permission request is shown.
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                PermissionChecker.requestPermissions(getContext(), "此功能需要访问您的相机设备", 0x03E9, Manifest.permission.CAMERA);
            }
        }
    }


    /**
     * Handles every navigation in wbContent by URL. shouldOverrideUrlLoading always returns true,
     * so WebView never follows a link on its own; only the explicit loadUrl calls below load
     * pages. Branch order matters because earlier substring checks shadow the later prefix checks.
     */
    public class HintWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // Returning true with no action drops navigation to an empty URL.
            if (StringUtils.isEmpty(url)) {
                return true;
            }
            // Checked before the generic http(s) branch, so tenpay pages load in place without the
            // Referer being updated.
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, headersFor(url));
            } else if (url.contains("mclient.alipay.com")) {
                // Alipay web pages go to whatever app handles a VIEW intent for the URL. If
                // startActivity throws, for example because no app matches, SchemeRouter gets the
                // URL instead.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // 支付宝支付链接
                if (StringUtils.isEmpty("")) {
                    intent.setData(Uri.parse(url));
                } else {
                    intent.setData(Uri.parse(""));
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, getContext());
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                // App payment schemes use the same fallback: a VIEW intent first, then
                // SchemeRouter if it throws.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, getContext());

                }
            } else if (url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, getContext());
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                extraHeaders.put("Referer", url);
                view.loadUrl(url, headersFor(url));
            } else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, getContext());
            } else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, getContext());
            } else if (url.startsWith("web://")) {
                extraHeaders.put("Referer", url);
                url = url.replace("web://", "");
                wbContent.loadUrl(url, headersFor(url));
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtils.c0(getContext(), "com.tencent.mobileqq"))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                else
                    ToastUtil2.show("本机未安装QQ应用");
            } else {
                SchemeRouter.handleUri(url, getContext());
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String webUrl) {
            Logger.error("onPageFinished--------------" + webUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------" + url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
        }
    }

    /**
     * Most settings are read from the webView argument, but DOM storage and mixed content go
     * through the wbContent field. The two are the same view because initView passes wbContent.
     */
    private void configureWebView(final WebView webView) {
        // Basic Needs
        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setUserAgentString(UserAgentUtils.getUserAgent());
        localWebSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the view.
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        localWebSettings.setAllowFileAccess(true);

        // UI Settings
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        localWebSettings.setLoadsImagesAutomatically(true);

        localWebSettings.setDefaultTextEncodingName("utf-8");
        try {
            wbContent.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets an https page load some http subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wbContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a RESULT_OK result is routed by request code. Any other result answers a pending
     * filePathCallback with null, so the page sees a cancelled chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_FILE_CHOOSER:
                    // A result that arrives with no pending callback is ignored.
                    if (uploadMessage == null)
                        return;
                    // resultCode is already RESULT_OK here, so the result is the intent's data
                    // URI, or cameraImageUri when the intent is null.
                    Uri result = resultCode != Activity.RESULT_OK ? null : (data == null) ? cameraImageUri : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                    break;
                case REQUEST_FILE_CHOOSER_LOLLIPOP:
                    deliverFileChooserResult(data);
                    break;
            }

        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

    }

    private void setChooserIntent(Intent aChooserIntent) {
        chooserIntent = aChooserIntent;
    }

    /**
     * Builds per-request headers from a copy of extraHeaders, so removing entries never changes
     * the shared map. The two credential headers are dropped unless the target has the same
     * scheme, host and port as the hint's own page. extraHeaders is non-null here because web mode
     * both creates it and installs the client that calls this.
     */
    private Map<String, String> headersFor(String url) {
        Map<String, String> headers = new HashMap<>(extraHeaders);
        if (!isHintOrigin(url)) {
            headers.remove("X-API-PASSWORD");
            headers.remove("X-API-USERID");
        }
        return headers;
    }

    private boolean isHintOrigin(String url) {
        if (hintBean == null || TextUtils.isEmpty(hintBean.webUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri origin = Uri.parse(hintBean.webUrl.replace("web://", ""));
        Uri target = Uri.parse(url);
        return origin.getHost() != null && origin.getHost().equalsIgnoreCase(target.getHost())
                && origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(target.getScheme())
                && origin.getPort() == target.getPort();
    }

    private void setFilePathCallback(ValueCallback<Uri[]> aFilePathCallback) {
        filePathCallback = aFilePathCallback;
    }


    private Uri getCameraImageUri() {
        return cameraImageUri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Requires initView to have run, since unbinder is assigned only there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A needClose of "1" keeps the dialog open after any click; any other value, including empty,
     * dismisses. A supplied listener replaces the default entirely, so this method then neither
     * opens the short link nor dismisses.
     */
    @OnClick({R.id.iv_close, R.id.tv_negative, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon is visible only when needClose is non-empty and not "1" (see
            // initView), so a click here dismisses.
            case R.id.iv_close:
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    dismiss();
                }
                break;
            case R.id.tv_negative:
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                } else {
                    if (!StringUtils.isEmpty(hintBean.negativeShortLink))
                        SchemeRouter.handleUri(hintBean.negativeShortLink, getContext());

                    if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                        dismiss();
                    }
                }
                break;
            case R.id.tv_positive:
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                } else {
                    if (!StringUtils.isEmpty(hintBean.positiveShortLink))
                        SchemeRouter.handleUri(hintBean.positiveShortLink, getContext());

                    if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                        dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commonhint;
    }

    /**
     * Binds the views first, because everything below uses them. It then fills the dialog from
     * hintBean in independent parts: content (web page, image or none, tried in that order),
     * title, text block, buttons and close icon. A null bean dismisses the dialog immediately.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);


        if (hintBean != null) {
            //设置内容
            if (!TextUtils.isEmpty(hintBean.webUrl)) {
                // In web mode the card and the outer container wrap the WebView instead of filling
                // the width.
                ivImgContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams cvlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(cvlayoutparam);

                FrameLayout.LayoutParams allcontentparem = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(allcontentparem);

                // Default height uses integer arithmetic on the screen width. For a 1080 px
                // screen: 1080/100 = 10, then *80 = 800, /3 = 266 and *4 = 1064 px. Truncation
                // leaves this below 80% of the width times 4/3, which would be 1152.
                int contenth = DensityUtil.getScreenWidth(getContext()) / 100 * 80 / 3 * 4;

                LinearLayout.LayoutParams wblpaarems;

                // The bean's dp sizes are used only when both are positive. Otherwise the WebView
                // fills the width at the default height.
                if (hintBean.webwidth > 0 && hintBean.webheight > 0) {
                    int contentw = DensityUtil.dp2px(getContext(), hintBean.webwidth);
                    contenth = DensityUtil.dp2px(getContext(), hintBean.webheight);
                    wblpaarems = new LinearLayout.LayoutParams(contentw, contenth);
                } else {
                    wblpaarems = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contenth);
                }
                wbContent.setLayoutParams(wblpaarems);
                wbContent.setVisibility(View.VISIBLE);

                // The map is rebuilt on each initView, and the credentials are read from
                // UserSession once at this point.
                extraHeaders = new HashMap<>();

                loadHeaders = new HashMap<>();
                extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                configureWebView(wbContent);
                // Both clients are installed before the first load, so every navigation the page
                // starts goes through HintWebViewClient.
                wbContent.setWebViewClient(new HintWebViewClient());
                wbContent.setWebChromeClient(new FileChooserChromeClient());
                if (!TextUtils.isEmpty(hintBean.webUrl)) {
                    String url = hintBean.webUrl;
                    if (hintBean.webUrl.contains("web://"))
                        url = hintBean.webUrl.replace("web://", "");

                    wbContent.loadUrl(url, extraHeaders);
                }

            } else if (!TextUtils.isEmpty(hintBean.hintUrl)) {
                // In image mode the WebView is hidden and the image fills the width, with its
                // height following the image content.
                wbContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams cvlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(cvlayoutparam);

                FrameLayout.LayoutParams allcontentparem = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(allcontentparem);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ivImgContent.setLayoutParams(lp);
                ivImgContent.setVisibility(View.VISIBLE);

                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(hintBean.hintUrl).dontAnimate().into(ivImgContent);

                // The image is tappable only when imgJumpUrl is set, and the listener reads the
                // bean at click time.
                if (!StringUtils.isEmpty(hintBean.imgJumpUrl)) {
                    ivImgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri(hintBean.imgJumpUrl, getContext());
                        }
                    });
                }
            } else {//内容为空,相关的视图都设置为空
                // With neither webUrl nor hintUrl, both content views are hidden and only the
                // title, texts and buttons remain.
                ivImgContent.setVisibility(View.GONE);
                wbContent.setVisibility(View.GONE);

                RelativeLayout.LayoutParams cvlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(cvlayoutparam);

                FrameLayout.LayoutParams allcontentparem = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(allcontentparem);
            }

            //设置标题
            if (!TextUtils.isEmpty(hintBean.hintTitleImg)) {
                // A title image takes precedence over title text. With neither, the whole title
                // row is hidden.
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.GONE);
                ivTitleImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(
                            hintBean.hintTitleImg).centerCrop().
                        dontAnimate().into(ivTitleImg);
            } else if (!TextUtils.isEmpty(hintBean.hintTitle)) {
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.VISIBLE);
                tvTitleStr.setText(hintBean.hintTitle);
                ivTitleImg.setVisibility(View.GONE);
            } else {

                llHinttext.setVisibility(View.GONE);
            }


            // The text block is hidden only when both texts are empty; otherwise each text view
            // shows or hides on its own.
            if (TextUtils.isEmpty(hintBean.mainContent)&&TextUtils.isEmpty(hintBean.subContent)) {
                llContent.setVisibility(View.GONE);
            }
            else
            {
                llContent.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(hintBean.mainContent))
                {
                    tvMaincontent.setText(hintBean.mainContent);
                    tvMaincontent.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvMaincontent.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(hintBean.subContent))
                {
                    tvSubcontent.setText(hintBean.subContent);
                    tvSubcontent.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvSubcontent.setVisibility(View.GONE);
                }
            }


            // The button row follows the same rule. The spacer follows the negative button, so a
            // lone positive button has no gap beside it.
            if (TextUtils.isEmpty(hintBean.positiveName) && TextUtils.isEmpty(hintBean.negativeName)) {
                llButton.setVisibility(View.GONE);
            }
            else{
                llButton.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(hintBean.positiveName)) {
                    tvPositive.setVisibility(View.VISIBLE);
                    tvPositive.setText(hintBean.positiveName);
                }
                else
                {
                    tvPositive.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(hintBean.negativeName)) {
                    tvNegative.setVisibility(View.VISIBLE);
                    tvNegative.setText(hintBean.negativeName);
                    buttonspace.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvNegative.setVisibility(View.GONE);
                    buttonspace.setVisibility(View.GONE);
                }
            }




            // The close icon shows only for a non-empty needClose other than "1", the same values
            // for which onViewClicked dismisses.
            if (TextUtils.isEmpty(hintBean.needClose) || "1".equals(hintBean.needClose)) {
                ivClose.setVisibility(View.GONE);
            }
            else
            {
                ivClose.setVisibility(View.VISIBLE);
            }

        } else
            dismiss();
    }
}
