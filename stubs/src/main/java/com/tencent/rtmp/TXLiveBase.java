// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): the SDK's
// version.
package com.tencent.rtmp;

public class TXLiveBase {
    /**
     * A fixed string here, where the real method returns the linked SDK's version.
     */
    public static String getSDKVersionStr() {
        return "0.0.0-standin";
    }
}
