// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): a track encoder
// of a MediaMuxerWrapper recording; its listener hears when it is prepared and when it stopped.
package com.faceunity.nama.encoder;

public abstract class MediaEncoder {
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;
    protected boolean recording;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void startRecording() {
        recording = true;
    }

    void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
