// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): a stream mix request.
package com.zego.zegoavkit2.mixstream;

public class ZegoCompleteMixStreamInfo {
    public ZegoMixStreamInfo[] inputStreamList;
    public String outputStreamId;
    public boolean outputIsUrl;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputBackgroundColor;
}
