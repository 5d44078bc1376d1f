// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): camera and microphone
// errors.
package com.zego.zegoliveroom.callback;

public interface IZegoDeviceEventCallback {
    void onDeviceError(String deviceName, int errorCode);
}
