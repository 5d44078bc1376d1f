/*
 * A WebView that clips its drawing to a rounded rectangle and loads pages with the session's user
 * id and password as request headers. initAttributes runs from both constructors and reads four
 * corner radii from XML into the radii array. onMeasure caches the measured size, and onDraw
 * builds the clip path from those values on every frame. setWebViewInfo configures and loads a
 * WebView and installs a client that handles every navigation itself and reports the outcome to
 * the callback given to setCallback. headersFor keeps the credential headers only for targets on
 * the first URL's origin.
 */
package com.mm.michat.liveroom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.GiftSendCallback;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

public class CornersWebView extends WebView {
    private Paint paint;
    private int width;
    private int height;
    private int scrollX;
    private int scrollY;
    /**
     * Pixel defaults. initAttributes overwrites all four from the styled attributes, again with 24
     * as the fallback.
     */
    private float radiusTopLeft = 24;// 左上角圆弧
    private float radiusTopRight = 24;// 右上角圆弧
    private float radiusBottomLeft = 24;// 左下角圆弧
    private float radiusBottomRight = 24;// 右下角圆弧
    /**
     * Corner radii in the layout addRoundRect expects: an x and y pair for each corner, clockwise
     * from top-left. setRadius replaces these initial 16s during construction, so drawing always
     * uses the XML or default values.
     */
    private float[] radii = {16.0F, 16.0F,//左上
            16.0F, 16.0F,     //右上
            16.0F, 16.0F, //右下
            16.0F, 16.0F//左下
    };
    private Paint clearPaint;


    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public CornersWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint = new Paint();
        paint.setXfermode(null);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornersWebView);
        // Values are read by raw index into the styleable array: 2 is taken as top-left, 3 as
        // top-right, 0 as bottom-left and 1 as bottom-right. These indices must match the
        // attribute order of the declared styleable.
        radiusTopLeft = ta.getDimension(2, 24);
        radiusTopRight = ta.getDimension(3, 24);
        radiusBottomLeft = ta.getDimension(0, 24);
        radiusBottomRight = ta.getDimension(1, 24);
        // The argument order here is top-left, top-right, bottom-right, bottom-left, which differs
        // from the order of the reads above.
        setRadius(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
        // Recycled only after all reads, because the TypedArray can't be used once recycled.
        ta.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is already translated by the scroll offset, so the clip rectangle is placed
        // in content coordinates. With height 400 and scrollY 100 it spans y 100 to 500, which
        // keeps the rounded corners on the visible viewport instead of letting them scroll away
        // with the page.
        scrollX = getScrollX();
        scrollY = getScrollY();
        Path path = new Path();
        path.addRoundRect(new RectF(0, scrollY, width + scrollX, scrollY + height), radii, Path.Direction.CW);
        // Clipping must come before super.onDraw so the page is drawn inside the rounded path.
        // width and height come from the last onMeasure.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which has no other source for the view size. Both stay 0 until the
        // first measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }


    /**
     * Copies each corner's radius into both the x and y slot of its pair, which gives circular
     * corners. It does not invalidate the view, so a change appears on the next redraw.
     */
    public void setRadius(float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        radii[0] = radiusTopLeft;
        radii[1] = radiusTopLeft;
        radii[2] = radiusTopRight;
        radii[3] = radiusTopRight;
        radii[4] = radiusBottomRight;
        radii[5] = radiusBottomRight;
        radii[6] = radiusBottomLeft;
        radii[7] = radiusBottomLeft;
    }

    /**
     * Set by every error callback and read in onPageFinished. It is reset only at the start of
     * setWebViewInfo, so a single error suppresses success reports until the next call.
     */
    private boolean loadFailed=false;

    /**
     * Configures and loads the webView that is passed in, which need not be this view, and
     * installs its client. The headers map built here is shared by every later navigation through
     * that client.
     */
    public void setWebViewInfo(Context context, WebView webView, String url) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());

        // A failure while applying settings is only logged; the load below still runs.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            // Text zoom is given in percent, so page text renders at 130 percent of normal size.
            webView.getSettings().setTextZoom(130);
            // The mixed-content setting exists only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        loadFailed=false;
        final String baseUrl = url;
        webView.loadUrl(url, headers);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success is reported only if no error callback has fired since setWebViewInfo.
                // The finished URL and the view are passed to the callback.
                if(!loadFailed&&callback!=null) {
                    callback.onSuccess(url, view);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadFailed = true;
                if (callback != null) {
                    // All three error paths report code 100. Only this path carries a message, and
                    // the SSL path passes no request.
                    callback.onFail(100, error.toString(), request);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                loadFailed = true;
                if (callback != null) {
                    callback.onFail(100, "", request);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                loadFailed = true;
                if (callback != null) {
                    callback.onFail(100, "", null);
                }
            }

            // Returns true on every path, so the WebView never navigates by itself. Each branch
            // either reloads through loadUrl with filtered headers or hands the URL to an external
            // activity or SchemeRouter. An empty URL falls through and is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    if (url.contains("wx.tenpay.com")) {
                        // This host is loaded inside the view. The credentials are kept only if it
                        // shares the base origin.
                        view.loadUrl(url, headersFor(baseUrl, url, headers));
                    } else if (url.contains("mclient.alipay.com")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String payUrl = "" + "";
                        if (!StringUtils.isEmpty(payUrl)) {
                            Uri alipayUrl = Uri.parse(payUrl);
                            intent.setData(alipayUrl);
                        } else {
                            Uri alipayUrl = Uri.parse(url);
                            intent.setData(alipayUrl);
                        }
                        // If no activity can take the intent, startActivity throws and the URL
                        // goes to SchemeRouter instead.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            SchemeRouter.handleUri(url, context);
                        }
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            SchemeRouter.handleUri(url, context);
                        }
                        return true;
                    } else if (url.startsWith("alipays://platformapi")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            SchemeRouter.handleUri(url, context);
                        }
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Referer is stored in the shared map, so it is also sent on later loads
                        // until another link replaces it.
                        headers.put("Referer", url);
                        view.loadUrl(url, headersFor(baseUrl, url, headers));
                    } else if (url.startsWith("goto://")) {
                        SchemeRouter.handleUri(url, context);
                        return true;
                    } else if (url.startsWith("in://")) {
                        SchemeRouter.handleUri(url, context);
                        return true;
                    } else if (url.startsWith("web://")) {
                        headers.put("Referer", url);
                        url = url.replace("web://", "");
                        webView.loadUrl(url, headersFor(baseUrl, url, headers));
                    } else if (url.startsWith("mqqwpa://")) {
                        // Launches the external app only if its package is installed; otherwise a
                        // toast is shown. This branch has no SchemeRouter fallback.
                        boolean hasQQ = AppUtils.isAppInstalled(context, "com.tencent.mobileqq");
                        if (hasQQ) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            ToastUtil2.show("本机未安装QQ应用");
                        }
                    } else {
                        // Any other scheme goes to SchemeRouter.
                        SchemeRouter.handleUri(url, context);
                    }
                }

                return true;
            }
        });
    }

    /**
     * Returns the given map itself when target matches baseUrl in host and scheme (both compared
     * case-insensitively) and in port. Otherwise it returns a copy without the two credential
     * headers, so other headers such as Referer still travel. A null baseUrl or target always gets
     * the stripped copy.
     */
    private static Map<String, String> headersFor(String baseUrl, String target, Map<String, String> headers) {
        if (baseUrl != null && target != null) {
            Uri base = Uri.parse(baseUrl);
            Uri dest = Uri.parse(target);
            String baseHost = base.getHost();
            String baseScheme = base.getScheme();
            if (baseHost != null && baseHost.equalsIgnoreCase(dest.getHost())
                    && baseScheme != null && baseScheme.equalsIgnoreCase(dest.getScheme())
                    && base.getPort() == dest.getPort()) {
                return headers;
            }
        }
        Map<String, String> result = new HashMap<>(headers);
        result.remove("X-API-PASSWORD");
        result.remove("X-API-USERID");
        return result;
    }

    /**
     * Receives load outcomes. While it is null, results are dropped.
     */
    private GiftSendCallback callback;

    public void setCallback(GiftSendCallback callback) {
        this.callback = callback;
    }
}
