// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the quality of a
// played stream.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    /** 0 best .. 3 worst */
    public int quality;
    public int delay;
    public int rtt;
    public int peerToPeerDelay;
    public int peerToPeerPktLostRate;
    public double videoBreakRate;
}
