// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): PCM audio mixed into
// the published stream.
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int sampleRate;
    public int channelCount;
}
