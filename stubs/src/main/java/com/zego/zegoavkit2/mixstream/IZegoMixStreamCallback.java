// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the result of a stream
// mix.
package com.zego.zegoavkit2.mixstream;

import java.util.HashMap;

public interface IZegoMixStreamCallback {
    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info);
}
