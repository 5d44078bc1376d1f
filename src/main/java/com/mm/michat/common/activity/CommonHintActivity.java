/*
 * Shows a full-screen hint popup described by a CommonHintBean from the launching intent: initView
 * picks a web page, image or text body, then fills title, content, buttons and close icon. Web
 * mode loads with credential headers from UserSession; HintWebViewClient routes every navigation
 * itself, and headersFor strips the credentials for hosts other than the first page's.
 * ImageChooserChromeClient answers page file inputs with a camera-or-gallery chooser, possibly
 * after a CAMERA request, and onPermissionsGranted, onPermissionsDenied and onActivityResult
 * complete it through stored callbacks. Buttons, close icon and back finish the screen unless
 * needClose is "1", and popType sets PopNotificationManager state on create and resets it on
 * destroy.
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import unnamed.BaseApi;
import unnamed.CommonEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.PermissionChecker;
import unnamed.PopNotificationManager;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Dialog-style activity whose whole look is rebuilt from hintBean by initView, both at start and
 * again from onNewIntent.
 */
public class CommonHintActivity extends MichatBaseActivity implements View.OnClickListener {
    public String TAG = CommonHintActivity.class.getSimpleName();
    /**
     * Replaced by getIntentData; when the extra is absent it becomes null, and initView then
     * finishes the activity.
     */
    public CommonHintBean hintBean = new CommonHintBean();
    /**
     * requestHeaders holds the credential and Referer headers used for web loads; both maps are
     * created only in the web branch of initView, so they stay null for image and text hints.
     */
    public Map<String, String> extraHeaders;
    public Map<String, String> requestHeaders;
    /**
     * Request code for the single-Uri chooser started by launchCameraChooser; its result is
     * delivered to uploadCallback.
     */
    public static final int REQUEST_SINGLE_FILE = 2;
    /**
     * Request code for the Uri[] chooser started by showImageChooserLollipop;
     * handleFileChooserResult delivers its result to filePathCallback.
     */
    public static final int REQUEST_MULTI_FILE = 5;
    /**
     * Pending single-file callback; set to null after each answer so it is answered once.
     */
    public ValueCallback<Uri> uploadCallback;
    @BindView(R.id.buttonspace)
    public Space buttonspace;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleImg;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.cv_content)
    public CardView cvContent;
    @BindView(R.id.img_content)
    public ImageView ivImgContent;
    @BindView(R.id.wb_content)
    public WebView wbContent;
    @BindView(R.id.tv_maincontent)
    public AlxUrlTextView tvMaincontent;
    @BindView(R.id.tv_subcontent)
    public AlxUrlTextView tvSubcontent;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.tv_titlestr)
    public AlxUrlTextView tvTitleStr;
    @BindView(R.id.ll_title)
    public LinearLayout llHinttext;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_negative)
    public AlxUrlRoundButton tvNegative;
    @BindView(R.id.tv_positive)
    public AlxUrlRoundButton tvPositive;
    @BindView(R.id.ll_button)
    public LinearLayout llButton;
    /**
     * File URI the camera apps are told to write to; results with no data fall back to it, as a
     * camera capture with EXTRA_OUTPUT usually returns a null intent.
     */
    private Uri cameraImageUri;
    /**
     * Pending Uri[] callback from onShowFileChooser; set to null after each delivery.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Chooser built by the latest file request, kept so onPermissionsGranted can start it once the
     * CAMERA prompt is accepted.
     */
    private Intent chooserIntent;
    /**
     * -1 means no bean was read; otherwise the bean's popType, used to set and later reset
     * PopNotificationManager state.
     */
    private int popType = -1;

    private Map<String, String> headersFor(String url) {
        String baseHost = (hintBean == null || hintBean.webUrl == null) ? null
                : Uri.parse(hintBean.webUrl.replace("web://", "")).getHost();
        String host = Uri.parse(url).getHost();
        if (baseHost != null && baseHost.equalsIgnoreCase(host)) {
            // Returns the live map itself, so Referer values later put by shouldOverrideUrlLoading
            // show up in it.
            return requestHeaders;
        }
        // The copy keeps Referer and any other entries; only the credential keys are removed.
        Map<String, String> headers = new HashMap<>(requestHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * Touch coordinates are relative to the window, so negative values or values past the decor
     * view's size lie outside; the window touch slop widens the bounds. Example: slop 8 and width
     * 1000 make x = 1005 inside and x = 1009 outside.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        if ((x < -slop) || (y < -slop) || (x > slop + decorView.getWidth()) || (y > slop + decorView.getHeight())) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Hides the status bar and title; requestWindowFeature only takes effect before content is
        // set, which is why it sits in this pre-create hook.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reads the parcelable "commonHintBean" extra; popType keeps its previous value when the
        // extra is missing.
        hintBean = getIntent().getParcelableExtra("commonHintBean");
        if (null != hintBean) {
            popType = hintBean.popType;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commonhint;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Chooses the body by priority: a non-empty webUrl wins over hintUrl, and with neither
        // only text shows. Each branch resets layout params on the card and content column, then
        // title, content, buttons and close icon are set independently from the bean. Because
        // onNewIntent calls this again, the branches set visibility in both directions so a new
        // bean replaces the earlier look.
        if (null != hintBean) {
            if (!TextUtils.isEmpty(hintBean.webUrl)) {
                ivImgContent.setVisibility(View.GONE);
                // Card and column wrap their content so the web view's own size sets the popup's
                // size.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(layoutParam);

                // Default web height is four thirds of 80% of the screen width, computed in
                // integer steps: a width of 1080 gives 1080/100 = 10, then 800, 266 and finally
                // 1064 px.
                int dh = DensityUtil.getScreenWidth(CommonHintActivity.this);
                int height = dh / 100 * 80 / 3 * 4;
                // Bean sizes are in dp and used only when both are positive; otherwise the view
                // takes full width and the computed height.
                if (hintBean.webwidth > 0 && hintBean.webheight > 0) {
                    int width = DensityUtil.dp2px(CommonHintActivity.this, hintBean.webwidth);
                    int heightdp = DensityUtil.dp2px(CommonHintActivity.this, hintBean.webheight);
                    LinearLayout.LayoutParams wbparams = new LinearLayout.LayoutParams(width, heightdp);
                    wbContent.setLayoutParams(wbparams);
                } else {
                    LinearLayout.LayoutParams wbparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    wbContent.setLayoutParams(wbparams);
                }
                wbContent.setVisibility(View.VISIBLE);
                // Fresh maps on every call, so a new intent drops any Referer left from the
                // previous page.
                requestHeaders = new HashMap<>();
                extraHeaders = new HashMap<String, String>();

                // The first load always carries the credentials, whatever host the webUrl names.
                requestHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                requestHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                // Settings and both clients are attached before loadUrl so the first load already
                // goes through them.
                configureWebView(wbContent);
                wbContent.setWebViewClient(new HintWebViewClient());
                wbContent.setWebChromeClient(new ImageChooserChromeClient());


                if (!TextUtils.isEmpty(hintBean.webUrl)) {
                    String mUrl = hintBean.webUrl;
                    if (mUrl.contains("web://")) {
                        mUrl = mUrl.replace("web://", "");
                    }
                    wbContent.loadUrl(mUrl, requestHeaders);

                }
            } else if (!TextUtils.isEmpty(hintBean.hintUrl)) {//图片
                // Image body: the card and column stretch to the parent's width, and Glide keeps
                // the image in both memory and disk cache.
                wbContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(layoutParam);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ivImgContent.setLayoutParams(imgparams);
                ivImgContent.setVisibility(View.VISIBLE);
                Glide.with(this).load(hintBean.hintUrl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate().into(ivImgContent);
                // A click routes imgJumpUrl through SchemeRouter only when the bean sets one.
                if (!StringUtils.isEmpty(hintBean.imgJumpUrl)) {
                    ivImgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri(hintBean.imgJumpUrl,CommonHintActivity.this);
                        }
                    });

                }
            } else {//提示文本
                // Text-only body: both media views are hidden and the card stretches to full
                // width.
                ivImgContent.setVisibility(View.GONE);
                wbContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cvContent.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llAllcontent.setLayoutParams(layoutParam);
            }

            // A title image takes precedence over title text; with neither, the whole title row
            // hides.
            if (!TextUtils.isEmpty(hintBean.hintTitleImg)) {
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.GONE);
                ivTitleImg.setVisibility(View.VISIBLE);
                Glide.with(CommonHintActivity.this).load(hintBean.hintTitleImg)
                        .centerCrop().dontAnimate().into(ivTitleImg);
            } else if (!TextUtils.isEmpty(hintBean.hintTitle)) {
                llHinttext.setVisibility(View.VISIBLE);
                tvTitleStr.setVisibility(View.VISIBLE);
                tvTitleStr.setText(hintBean.hintTitle);
                ivTitleImg.setVisibility(View.GONE);
            } else {
                llHinttext.setVisibility(View.GONE);
            }

            // The content block shows when either text is set, and each line hides on its own when
            // empty.
            if (!TextUtils.isEmpty(hintBean.mainContent) || !TextUtils.isEmpty(hintBean.subContent)) {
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
            } else {
                llContent.setVisibility(View.GONE);
            }

            // Same rule for the buttons; the spacer between them shows only together with a
            // negative button.
            if (!TextUtils.isEmpty(hintBean.positiveName) || !TextUtils.isEmpty(hintBean.negativeName)) {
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
            } else {
                llButton.setVisibility(View.GONE);
            }

            // The close icon shows only when needClose is set and is not "1"; an empty value also
            // hides it, although back and the buttons still finish in that case.
            if (TextUtils.isEmpty(hintBean.needClose) || "1".equals(hintBean.needClose)) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }
        } else {
            // A null bean (missing extra) ends the screen.
            finish();
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are dispatched by request code.
        if (RESULT_OK == resultCode) {

            switch (requestCode) {

                case REQUEST_SINGLE_FILE: // 单文件

                    if (null == uploadCallback)
                        return;

                    // A null result intent is the camera case, so cameraImageUri is returned;
                    // otherwise the picked content URI.
                    Uri result = resultCode != RESULT_OK ? null :
                            data == null ? cameraImageUri : data.getData();

                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                    break;
                case REQUEST_MULTI_FILE: // 多文件

                    // Multi-file results are resolved and delivered in handleFileChooserResult.
                    handleFileChooserResult(data);
                    break;
            }

        } else {

            // A cancelled or failed chooser answers the pending Uri[] callback with null; WebView
            // expects every file request to be answered before it opens another.
            if (null != filePathCallback) {

                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Resolves the picked Uris with later sources overriding earlier ones: clip data items first,
     * then the data string, then getData, and cameraImageUri only when all gave nothing. Example:
     * two gallery picks in clip data with no data URI give a two-element array; a camera shot with
     * a null result intent gives the camera file. The callback is answered once and then cleared.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {

        Uri[] results = null;

        if (null != data) {

            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {

                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {

                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (data != null && data.getData() != null) {

            results = new Uri[]{data.getData()};
        }

        if (results == null && cameraImageUri != null) {
            results = new Uri[]{cameraImageUri};
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // With needClose "1" back is ignored, matching the buttons and close icon, which then also
        // leave the screen open.
        if (TextUtils.isEmpty(hintBean.needClose) || !hintBean.needClose.equals("1")) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound after super.onCreate; the shown state is recorded only when
        // getIntentData found a bean and set popType.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); // 初始化ButterKnife

        if (popType != -1) {
            PopNotificationManager.getInstance().setShowNotification(popType);
        }

    }

    @Override
    public void onDestroy() {
        // Resets the notification state to 0 only when onCreate could have set it.
        super.onDestroy();
        if (popType != -1) {
            PopNotificationManager.getInstance().setShowNotification(0);
        }
    }

    /**
     * Reuses this instance for a new hint: the intent must be replaced before getIntentData reads
     * it, and initView then redraws from the new bean.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        setIntent(intent);
        getIntentData();
        initView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the file request that asked for CAMERA: code 1000 comes from
        // showImageChooserLollipop and 1001 from launchCameraChooser, both of which stored
        // chooserIntent before asking.
        if (requestCode == 1000) {
            startActivityForResult(chooserIntent, REQUEST_MULTI_FILE);
        } else if (requestCode == 1001) {
            startActivityForResult(chooserIntent, REQUEST_SINGLE_FILE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denied camera permission answers whichever callback is pending with null so the page's
        // file input is released.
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

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        isTouchOutside(this, paramMotionEvent);
        // Consumes an ACTION_DOWN outside the window bounds so the Activity's default
        // outside-touch handling, which can finish a dialog-style window, does not run.
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) && (isTouchOutside(this, paramMotionEvent))) {
            return true;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    private void configureWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        // Applies the user agent from BaseApi and the page settings; DOM storage and mixed content
        // are set through wbContent, which is the same view initView passes in.
        webSettings.setUserAgentString(BaseApi.getUserAgent());
        // enable JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        try {
            wbContent.getSettings().setDomStorageEnabled(true);
            // Mixed-content mode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wbContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles page file inputs. Both paths build the same chooser: a gallery GET_CONTENT for
     * images plus one explicit camera intent per installed camera activity, each told to write to
     * a fresh timestamped JPEG under the public Pictures directory. They differ in the callback
     * type they store and in their request and permission codes.
     */
    public class ImageChooserChromeClient extends WebChromeClient {


        /**
         * Both single-Uri entry points forward to launchCameraChooser; capture is ignored, and
         * showImageChooser passes an empty accept type.
         */
        public void showImageChooserLegacy(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            launchCameraChooser(valueCallback, acceptType);
        }

        public void showImageChooser(ValueCallback<Uri> valueCallback) {

            launchCameraChooser(valueCallback, "");
        }

        /**
         * Stores the callback, camera URI and chooser on the activity before starting anything,
         * because the answer arrives later in onActivityResult or onPermissionsGranted. When a
         * camera app exists and CAMERA is not granted, it asks with code 1001 instead of starting
         * the chooser.
         */
        public void launchCameraChooser(ValueCallback<Uri> uploadCallback, String acceptType) {
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    , "MyApp");


            if (!imageStorageDir.exists())
                imageStorageDir.mkdirs();


            // The millisecond timestamp keeps file names distinct between requests.
            File file = new File(imageStorageDir + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis())
                    + ".jpg");

            cameraImageUri = Uri.fromFile(file); // save to the private variable

            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Each camera activity gets its own explicit intent so it appears as a chooser entry
            // beside the gallery.
            for (ResolveInfo res : listCam) {

                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);
            }
            CommonHintActivity.this.uploadCallback = uploadCallback;

            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");


            // chooser
            Intent chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            CommonHintActivity.this.chooserIntent = chooserIntent;
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            // CAMERA is needed only when a camera can be offered; without one the gallery chooser
            // starts directly.
            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(CommonHintActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooserIntent, REQUEST_SINGLE_FILE);
                } else {
                    PermissionChecker.requestPermissions(CommonHintActivity.this, "此功能需要访问您的相机设备", 1001, Manifest.permission.CAMERA);
                }

            } else {
                startActivityForResult(chooserIntent, REQUEST_SINGLE_FILE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // For Android 5.0 and above
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override

        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells WebView the app owns the request, so filePathCallback must be
            // answered exactly once, which handleFileChooserResult, onActivityResult or
            // onPermissionsDenied do. Accept types are passed on, but the chooser always offers
            // images.
            showImageChooserLollipop(filePathCallback, fileChooserParams.getAcceptTypes());

            return true;
        }

        //Android 5.0
        public void showImageChooserLollipop(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {

            // Same chooser as launchCameraChooser, but the result is a Uri[] under
            // REQUEST_MULTI_FILE and the permission request uses code 1000.
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    , "MyApp");


            if (!imageStorageDir.exists())
                imageStorageDir.mkdirs();


            File file = new File(imageStorageDir + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis())
                    + ".jpg");

            cameraImageUri = Uri.fromFile(file); // save to the private variable

            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {

                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);

            }


            CommonHintActivity.this.filePathCallback = filePathCallback;

            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");


            Intent chooserIntent2 = Intent.createChooser(galleryIntent, "选择图片");
            chooserIntent2.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            chooserIntent = chooserIntent2;


            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(CommonHintActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooserIntent2, REQUEST_MULTI_FILE);
                } else {
                    PermissionChecker.requestPermissions(CommonHintActivity.this, "此功能需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
                }
            } else {
                startActivityForResult(chooserIntent2, REQUEST_MULTI_FILE);
            }

        }


    }

    /**
     * Routes every navigation itself; shouldOverrideUrlLoading returns true in all cases, so the
     * WebView never follows a link on its own.
     */
    public class HintWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error("onPageFinished--------------"+url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------"+url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // An empty URL is swallowed without loading anything.
            if (StringUtils.isEmpty(url)) return true;
            // Loaded in place with host-filtered headers; Referer is not updated on this path.
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, headersFor(url));
                return true;
            }
            // Handed to another app through a VIEW intent; if no activity resolves, startActivity
            // throws and SchemeRouter gets the URL instead.
            if (url.contains("mclient.alipay.com")) {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                String url2 = "";
                if (!StringUtils.isEmpty(url2)) {
                    Uri content_url = Uri.parse("");
                    intent2.setData(content_url);
                } else {
                    Uri content_url = Uri.parse(url);
                    intent2.setData(content_url);
                }
                try {
                    startActivity(intent2);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, CommonHintActivity.this);
                }

                return true;
            }
            // Same external-intent pattern with the SchemeRouter fallback.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();

                intent.setAction("android.intent.action.VIEW");

                Uri content_url = Uri.parse(url);

                intent.setData(content_url);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, CommonHintActivity.this);
                }
                return true;
            }

            // Same external-intent pattern with the SchemeRouter fallback.
            if (url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();

                intent.setAction("android.intent.action.VIEW");

                Uri content_url = Uri.parse(url);

                intent.setData(content_url);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, CommonHintActivity.this);
                }
                return true;
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Referer goes into the shared map before headersFor reads or copies it, so the
                // load sends Referer equal to the URL being loaded: a link to page X is requested
                // with Referer X, and the value stays until a newer link replaces it.
                requestHeaders.put("Referer", url);
                view.loadUrl(url, headersFor(url));
                return true;
            }

            if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, CommonHintActivity.this);
                return true;
            }


            if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, CommonHintActivity.this);
                return true;
            }

            if (url.startsWith("web://")) {
                requestHeaders.put("Referer", url);
                // Loading and header choice use the URL without its prefix, while Referer keeps
                // the prefixed string.
                String mUrl = url.replace("web://", "");
                wbContent.loadUrl(mUrl, headersFor(mUrl));
                return true;
            }

            if (url.startsWith("mqqwpa://")) {
                // Opens only when that package is installed; otherwise a toast and no navigation.
                if (AppUtils.isAppInstalled(CommonHintActivity.this, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
                return true;
            }

            // Any other scheme is left to SchemeRouter.
            SchemeRouter.handleUri(url, CommonHintActivity.this);
            return true;
        }
    }

    @OnClick({R.id.tv_negative, R.id.tv_positive,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_negative:
                if (!StringUtils.isEmpty(hintBean.negativeShortLink)) {
                    SchemeRouter.handleUri(hintBean.negativeShortLink, CommonHintActivity.this);
                }
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    finish();
                }
                break;
            case R.id.tv_positive:
                // A nonzero popType reports action "4" before the link is followed and the event
                // posted.
                if (0 != hintBean.popType) {
                    PopNotificationManager.getInstance().sendNotificationAction(hintBean.popType, "4");
                }
                if (!StringUtils.isEmpty(hintBean.positiveShortLink)) {
                    SchemeRouter.handleUri(hintBean.positiveShortLink, CommonHintActivity.this);
                }
                // The screen that showed the hint waits for its needEvent code as a CommonEvent
                // type (e.g. 100: the user confirms the failed face check was really them).
                if (hintBean.needEvent > 0) {
                    EventBus.getDefault().post(new CommonEvent(String.valueOf(hintBean.needEvent), hintBean.mainContent));
                }
                // Finishing comes last so the link and event are sent while this activity is still
                // alive.
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    finish();
                }
                break;
            case R.id.iv_close:
                if (TextUtils.isEmpty(hintBean.needClose) || !"1".equals(hintBean.needClose)) {
                    finish();
                }
                break;
        }
    }
}
