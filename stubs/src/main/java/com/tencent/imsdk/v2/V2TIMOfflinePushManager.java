// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// tells the IM server whether the app is in the foreground; offline pushes are not sent from
// this machine, so both calls only succeed.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        IMServer.get().succeed(callback);
    }

    public void doBackground(long since, V2TIMCallback callback) {
        IMServer.get().succeed(callback);
    }
}
