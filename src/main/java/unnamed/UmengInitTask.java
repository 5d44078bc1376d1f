/*
 * Startup task that sets up the analytics SDK. It reads the app key from stored preferences, sets
 * SDK logging from the debug state, then initializes with the manifest channel and switches page
 * collection to manual mode.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengInitTask extends BaseTask {

    @Override
    public void run() {
        String appKey = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("umappkey", "YOUR_UMENG_APP_KEY");
        Logger.debug("UMLog", "UmAppkey= " + appKey);
        // getString covers a missing key, but a stored empty value would still be used, so it is
        // replaced with the same default here.
        if (StringUtils.isEmpty(appKey)) {
            appKey = "YOUR_UMENG_APP_KEY";
        }
        UMConfigure.setLogEnabled(FileLogger.isDebuggable());
        Context context = this.context;
        UMConfigure.init(context,
                appKey,
                AppUtils.getMetaData(context, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    @Override
    public boolean isAsync() {
        // Returning false asks the task runner to run this on the calling thread.
        return false;
    }
}
