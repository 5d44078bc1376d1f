/*
 * Receives a saved file location together with a video path and camera id.
 */
package unnamed;

import java.io.File;

public interface FileConsumer {
    void handleFile(File saveLocation, String videoPath, int cameraId);
}
