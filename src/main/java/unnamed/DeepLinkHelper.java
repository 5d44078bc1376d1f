/*
 * Handles app links made with the AppLinking library: it builds long and short share links, reads
 * the link an activity was started with, and reads a deferred link from a content provider. Start
 * intents whose text contains a marker string, and any non-empty deferred link, go to the server
 * through reportDeeplink, which calls ApiClient.getSchemeInfo with a page label and only logs the
 * reply. All methods are static and keep no state apart from the log tag.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.huawei.agconnect.applinking.AppLinking;

public class DeepLinkHelper {

    public static String TAG = "am5";

    /**
     * Returns an unbuilt builder preset with prefix, deep link, Android link, social card,
     * campaign and preview settings; buildLongLink and buildShortLink turn it into a link.
     */
    public static AppLinking.Builder createAppLinkBuilder() {
        return AppLinking
                .newBuilder()
                .setUriPrefix("https://applinks.example")
                .setDeepLink(Uri.parse("https://appgallery.huawei.com/app/YOUR_APP_ID"))
                .setAndroidLinkInfo(
                        AppLinking.AndroidLinkInfo.newBuilder().setAndroidDeepLink("https://applinks.example" + "?aaaa=123234234234")
                                .build())
                .setSocialCardInfo(
                        AppLinking.SocialCardInfo.newBuilder()
                                .setTitle("App Links to world")
                                .setImageUrl(
                                        "http://cdn.example/images/share_card.jpg")
                                .setDescription("Description")
                                .build())
                .setCampaignInfo(
                        AppLinking.CampaignInfo.newBuilder().setName("name").setSource("AGC").setMedium("App").build())
                .setPreviewType(AppLinking.LinkingPreviewType.AppInfo);
    }

    public static void handleDeeplinkIntent(Activity activity) {
        Log.i(TAG, "deeplinkStart");
        if (activity == null) {
            return;
        }
        try {
            Intent intent = activity.getIntent();

            if (intent != null) {
                // Flag 1 is Intent.URI_INTENT_SCHEME, which writes action, data and extras into
                // one string, so the marker is matched anywhere in the intent, not only in its
                // data URI.
                String intentUrl = intent.toUri(1);
                Log.i(TAG, "deeplinkStart intentUrl= " + intentUrl);
                // Any intent string holding this marker is reported as an install link; strings
                // holding the pay marker contain it as well.
                if (intentUrl.contains("zydeeplink")) {
                    reportDeeplink("deeplink_installed", intentUrl);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /** The link the app was opened with, or "" for an ordinary start. */
    public static String getReferrer(Activity activity) {
        // The activity must not be null here, unlike in the other intent readers in this class.
        Intent intent = activity.getIntent();
        if (intent == null || intent.getData() == null) {
            return "";
        }
        return intent.getData().toString();
    }

    public static String getDeferredDeeplink(Context context) {
        // Only the first column of the first row of this fixed provider item is read.
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/14");
        ContentResolver cr = context.getContentResolver();
        String deferredDeeplink = "";
        Cursor cursor = null;
        try {
            // A null cursor or one with no rows leaves the result as the empty string.
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    deferredDeeplink = cursor.getString(0);
                }
                Logger.verbose("AppLinks", "deferredDeeplink=" + deferredDeeplink);
            } else {
                Logger.debug("AppLinks", "deferredDeeplink is null");
            }
        } finally {
            // Closing in finally releases the cursor even when the query or getString throws; such
            // an exception still reaches the caller.
            if (cursor != null) {
                cursor.close();
            }
        }

        return deferredDeeplink;
    }


    public static String buildLongLink(AppLinking.Builder builder) {
        // Builds the long form and returns it at once, unlike buildShortLink.
        final AppLinking applinking = builder.buildAppLinking();
        Uri referrerUri = applinking.getUri();
        Logger.debug("AppLinks", " applinkgLongUri = " + referrerUri);
        return referrerUri.toString();
    }


    public static void buildShortLink() {
        // The short link is requested asynchronously from the long form of the preset builder; the
        // method does not wait, and the result or error only reaches the log.
        String longUrl = createAppLinkBuilder().buildAppLinking().getUri().toString();
        AppLinking.newBuilder().setLongLink(Uri.parse(longUrl)).buildShortAppLinking()
                .addOnSuccessListener(appLinking -> Logger.debug("AppLinks", " applinkgShortUri = " + appLinking.getShortUrl()))
                .addOnFailureListener(e -> Logger.debug("AppLinks", " applinkgShortUri error = " + e.toString()));
    }

    /**
     * 处理启动支付流程
     */
    public static boolean handlePayDeeplink(Activity activity) {
        if (activity == null) {
            return false;
        }

        try {
            Intent intent = activity.getIntent();

            if (intent != null) {
                String intentUrl = intent.toUri(1);
                // Returns true only when the pay marker is found; any exception while reading the
                // intent is printed and yields false.
                if (intentUrl.contains("zydeeplink30")) {

                    reportDeeplink("deeplink_pay", intentUrl);

                    return true;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static void reportDeeplink(String page, String data) {
        Log.i(TAG, "deeplinkStart reportData " );
        // A new ApiClient is made for every report; the reply text or error code is only logged
        // and nothing returns to the caller.
        ApiClient apiClient = new ApiClient();
        apiClient.getSchemeInfo(page, data, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG,data);
            }

            @Override
            public void onFail(int error, String data) {
                Log.i(TAG, "error =" + error + " message=" + data);
            }
        });
    }

    /**
     * 回传延迟深链
     */
    public static void reportDeferredDeeplink(Context context) {
        // The provider query runs on the calling thread, and its exceptions are not caught here.
        String deferredDeeplink = DeepLinkHelper.getDeferredDeeplink(context);

        // An empty result, from no provider or no row, skips the report.
        if (!StringUtils.isEmpty(deferredDeeplink)) {
            DeepLinkHelper.reportDeeplink("deeplink_refer", deferredDeeplink);
        }
    }


}
