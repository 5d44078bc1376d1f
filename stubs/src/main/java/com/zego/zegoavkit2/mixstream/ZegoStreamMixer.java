// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): asks the media server
// to mix streams; the mix answers success with the output stream's urls (on the main thread).
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class ZegoStreamMixer {
    private IZegoMixStreamCallback callback;

    public void setCallback(IZegoMixStreamCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the output stream id is checked here; the inputs, the size, the bitrate and seq are
     * ignored, and the answer is always success, unlike Zego, whose server mixes the inputs and
     * can answer an error.
     */
    public boolean mixStream(final ZegoCompleteMixStreamInfo info, int seq) {
        if (info == null || info.outputStreamId == null) {
            return false;
        }
        final IZegoMixStreamCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> urls = new HashMap<>();
                    ArrayList<String> rtmp = new ArrayList<>();
                    rtmp.add("rtmp://127.0.0.1/live/" + info.outputStreamId);
                    urls.put("rtmpList", rtmp);
                    cb.onMixStreamConfigUpdate(0, info.outputStreamId, urls);
                }
            });
        }
        return true;
    }
}
