// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): one input of a stream
// mix and where it is placed.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    /** 0: audio and video, 1: audio only, 2: video only. */
    public int contentControl;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
