/*
 * Static helpers for OpenGL ES 2.0 setup: checking the error flag, building direct float buffers,
 * and creating textures and texture-backed framebuffers. The creation helpers leave the new object
 * bound, and all calls need a current GL context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    /**
     * Reads a single error flag per call and throws with op and the numeric code when it is not
     * GL_NO_ERROR.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": GLES20 error: " + error);
        }
    }

    /**
     * Allocates 4 bytes per float in native byte order (8 floats take 32 bytes), then rewinds to
     * position 0 so reads start at the first element.
     */
    public static FloatBuffer createFloatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = byteBuffer.asFloatBuffer();
        asFloatBuffer.put(array);
        ((Buffer) asFloatBuffer).position(0);
        return asFloatBuffer;
    }

    public static int createFramebuffer(int textureId) {
        int[] array = new int[1];
        GLES20.glGenFramebuffers(1, array, 0);
        int framebuffer = array[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        // Returns -1 instead of the handle when the framebuffer is not complete.
        if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            return -1;
        }
        checkGlError("generateFrameBuffer");
        return framebuffer;
    }

    public static int createTexture(int target) {
        int[] array = new int[1];
        GLES20.glGenTextures(1, array, 0);
        int texture = array[0];
        GLES20.glBindTexture(target, texture);
        // Linear filtering and edge clamping on both axes are applied to whatever target is
        // passed, such as GL_TEXTURE_2D.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("generateTexture");
        return texture;
    }

    private GlUtil() {
    }
}
