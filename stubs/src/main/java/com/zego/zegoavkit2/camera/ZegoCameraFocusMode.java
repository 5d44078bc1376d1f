// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): camera focus modes.
package com.zego.zegoavkit2.camera;

public class ZegoCameraFocusMode {
    public static final int AUTO = 0;
}
