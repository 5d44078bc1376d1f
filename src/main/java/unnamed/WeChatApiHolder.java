/*
 * Keeps one process-wide WeChat API instance. register creates and registers it for a non-empty
 * app id, getApi returns it or null, and detachApi detaches it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatApiHolder {

    private static IWXAPI api;

    public static IWXAPI getApi() {
        return api;
    }

    public static void register(Context context, String appId) {
        // A null or empty app id leaves any earlier instance in place.
        if(!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
        }
    }

    public static void detachApi() {
        if(api != null) {
            // The detached instance stays in the field, so getApi still returns it.
            api.detach();
        }
    }
}
