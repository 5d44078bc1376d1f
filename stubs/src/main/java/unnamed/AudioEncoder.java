// Stand-in for the native voice encoder the app's AudioRecorder writes through (a native codec
// library, not served): each PCM block is written to the stream unchanged.
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class AudioEncoder {

    private static AudioEncoder instance;

    public static synchronized AudioEncoder getInstance() {
        if (instance == null) {
            instance = new AudioEncoder();
        }
        return instance;
    }

    public void encode(byte[] pcm, int length, DataOutputStream out) throws IOException {
        out.write(pcm, 0, length);
    }

    public static synchronized void release() {
        instance = null;
    }
}
