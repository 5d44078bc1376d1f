// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): player
// settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
