// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): the built-in
// beauty filter; with no camera here its settings are only kept.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private int beautyStyle;
    private float beautyLevel;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }
}
