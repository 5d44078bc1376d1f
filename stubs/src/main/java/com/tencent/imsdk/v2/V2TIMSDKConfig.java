// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// settings given to initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    /**
     * Only stored here and never read; the real config sets the SDK's log level.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
