package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    public static void checkGlError(String str) {
        int error = GLES20.glGetError();
        if (error != 0) {
            throw new RuntimeException(str + ": GLES20 error: " + error);
        }
    }

    public static FloatBuffer createFloatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = byteBuffer.asFloatBuffer();
        asFloatBuffer.put(array);
        ((Buffer) asFloatBuffer).position(0);
        return asFloatBuffer;
    }

    public static int createFramebuffer(int i) {
        int[] array = new int[1];
        GLES20.glGenFramebuffers(1, array, 0);
        int i2 = array[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, i2);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, i, 0);
        if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != 36053) {
            return -1;
        }
        checkGlError("generateFrameBuffer");
        return i2;
    }

    public static int createTexture(int i) {
        int[] array = new int[1];
        GLES20.glGenTextures(1, array, 0);
        int i2 = array[0];
        GLES20.glBindTexture(i, i2);
        GLES20.glTexParameterf(i, 10241, 9729.0f);
        GLES20.glTexParameterf(i, 10240, 9729.0f);
        GLES20.glTexParameterf(i, 10242, 33071.0f);
        GLES20.glTexParameterf(i, 10243, 33071.0f);
        checkGlError("generateTexture");
        return i2;
    }

    private GlUtil() {
    }
}
