/*
 * Initialises the ShareTrace SDK with the application, asks it for install trace data, and submits
 * any carried parameters with the device id and channel through submitInviteCode. Both the install
 * callback and the SDK error callback end in reportInstallData, so the server call is made in
 * either case, with an empty extra when no data arrives. Failures from the SDK or from the server
 * call are sent through EventReporter.reportInviteError and logged.
 */
package unnamed;

import android.text.TextUtils;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.mm.michat.app.MiChatApplication;

public class ShareTraceInstallTask extends BaseTask {

    @Override
    public void run() {
        // init runs before fetchInstallData, so the SDK is set up before the install trace is
        // requested.
        ShareTrace.init(MiChatApplication.getInstance());
        fetchInstallData();
    }

    @Override
    public boolean shouldSkip() {
        // shouldSkip returns false unconditionally, so this task never asks to be skipped.
        return false;
    }

    public void fetchInstallData() {
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                // The report goes out even for null data, so device id and channel still reach the
                // server; the null case is also flagged as an error.
                reportInstallData(appData);
                if(appData == null) {
                    EventReporter.getInstance().reportInviteError( "data == null");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Passing null keeps extra empty while still submitting the device id and channel.
                reportInstallData(null);
                EventReporter.getInstance().reportInviteError( message);

                AppLogger.log("code="+code+",msg="+message);
            }
        });
    }

    public void reportInstallData(AppData appData) {
        String cid = AppUtils.getDeviceId();
        String channel = AppUtils.getChannel(MiChatApplication.getInstance());
        // extra stays empty when appData is null or its params string is empty.
        String extra = "";
        if(appData!=null){
            String paramsData = appData.getParamsData();
            if(!TextUtils.isEmpty(paramsData)){

                // use the decrypted params when decryption yields something, else the raw params
                String de = CryptoUtil2.decrypt(paramsData, MiChatApplication.paramsDecryptKey, AppConstants.instance);
                if(!TextUtils.isEmpty(de)){
                    paramsData = de;
                }
                // If decrypt returns an empty string, the raw paramsData is what gets sent as
                // extra.
                extra = paramsData;
            }
        }

        // A null or empty id becomes "" so the request never carries null.
        if(TextUtils.isEmpty(cid)){
            cid = "";
        }

        if(TextUtils.isEmpty(channel)){
            channel = "";
        }

        new UserApiClient().submitInviteCode(extra, cid, channel, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                AppLogger.log("data="+data);
            }

            @Override
            public void onFail(int error, String message) {
                // The error text starts with appData's toString when data exists, followed by
                // "--error=" and "--message=" with the server's values.
                String data = "";
                if(appData != null){
                    data = appData.toString();
                }
                EventReporter.getInstance().reportInviteError( data + "--error="+error+"--message="+message);

                AppLogger.log("code="+error+",msg="+message);
            }
        });
    }
}
