// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): camera and
// audio devices.
package com.tencent.liteav.device;

public class TXDeviceManager {
}
