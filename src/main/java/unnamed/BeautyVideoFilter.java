/*
 * Video filter that hands each camera texture to a beauty renderer and returns the rendered
 * texture to the engine client. The engine calls allocateAndStart first, which saves the client,
 * resets the first-frame flag and sets up the renderer's surface. onProcessCallback then runs once
 * per frame, and stopAndDeAllocate tears down the renderer surface and destroys the client. The
 * buffer-based input methods are stubs, so frames reach this class only as texture ids through
 * onProcessCallback.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.faceunity.nama.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

import java.nio.ByteBuffer;

public class BeautyVideoFilter extends ZegoVideoFilter {
    private Client client = null;
    private FURenderer beautyRenderer;
    private boolean firstFrame = true;

    public BeautyVideoFilter(FURenderer fuRenderer) {
        beautyRenderer = fuRenderer;
    }

    @Override
    public int supportBufferType() {
        return 32;
    }

    @Override
    public void allocateAndStart(Client client) {
        // Reset on every start so that the first frame after a restart again goes to the client
        // unprocessed.
        firstFrame = true;
        this.client = client;
        if (beautyRenderer != null) {
            beautyRenderer.onSurfaceCreated("zego");
        }
    }

    @Override
    public int dequeueInputBuffer(int width, int height, int stride) {
        return 0;
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return null;
    }

    @Override
    public void queueInputBuffer(int bufferIndex, int width, int height, int stride, long timestampNs) {
    }

    @Override
    public void stopAndDeAllocate() {
        if (beautyRenderer != null) {
            beautyRenderer.onSurfaceDestroyed();
        }
        client.destroy();
        client = null;
    }

    @Override
    public void onProcessCallback(int textureId, int width, int height, long timestampNs) {
        if (firstFrame) {
            // the first frame is passed through unprocessed
            client.onProcessCallback(textureId, width, height, timestampNs);
            if (beautyRenderer != null) {
                // The renderer still draws the first frame, but the texture it returns is
                // discarded because the client already received the original.
                beautyRenderer.onDrawFrameSingleInput(textureId, width, height);
            }
            firstFrame = false;
        } else {
            int texture = 0;
            if (beautyRenderer != null) {
                texture = beautyRenderer.onDrawFrameSingleInput(textureId, width, height);
            }
            client.onProcessCallback(texture, width, height, timestampNs);
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }
}
