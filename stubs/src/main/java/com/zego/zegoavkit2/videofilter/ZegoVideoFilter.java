// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): a custom video filter
// the SDK feeds camera frames through; the Client takes the processed frames.
package com.zego.zegoavkit2.videofilter;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;

public abstract class ZegoVideoFilter {
    public interface Client {
        void onProcessCallback(int textureId, int width, int height, long timestampNs);

        void destroy();
    }

    public abstract void allocateAndStart(Client client);

    public abstract void stopAndDeAllocate();

    public abstract int supportBufferType();

    public abstract int dequeueInputBuffer(int width, int height, int stride);

    public abstract ByteBuffer getInputBuffer(int index);

    public abstract void queueInputBuffer(int bufferIndex, int width, int height, int stride, long timestampNs);

    public abstract SurfaceTexture getSurfaceTexture();

    public abstract void onProcessCallback(int textureId, int width, int height, long timestampNs);
}
