// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): extra sources for
// playing a stream (e.g. its RTMP urls).
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params;
    public String[] rtmpUrls;
}
