// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the audio track
// encoder (no microphone here: the track stays silent).
package com.faceunity.nama.encoder;

public class MediaAudioEncoder extends MediaEncoder {
    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
