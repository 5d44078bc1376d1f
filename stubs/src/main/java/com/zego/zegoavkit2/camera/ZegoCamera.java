// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): camera focus; with no
// camera here the focus is only recorded.
package com.zego.zegoavkit2.camera;

public class ZegoCamera {
    private static int focusMode;
    private static float focusX;
    private static float focusY;

    public static boolean setCamFocusPoint(float x, float y, int channelIndex) {
        focusX = x;
        focusY = y;
        return true;
    }

    public static boolean setCamFocusMode(int mode, int channelIndex) {
        focusMode = mode;
        return true;
    }
}
