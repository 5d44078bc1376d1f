// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the video track
// encoder; it counts the frames offered while recording (no GL encoding here).
package com.faceunity.nama.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {
    private final int width;
    private final int height;
    private final long maxDurationMs;
    private EGLContext eglContext;
    private int frames;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height, long maxDurationMs) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.maxDurationMs = maxDurationMs;
    }

    public void setEglContext(EGLContext context) {
        eglContext = context;
    }

    /** A new frame of texture textureId is ready; false when not recording. */
    public boolean frameAvailableSoon(int textureId, float[] mvpMatrix, float[] texMatrix) {
        if (!recording) {
            return false;
        }
        frames++;
        return true;
    }
}
