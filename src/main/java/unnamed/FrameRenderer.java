/*
 * Callback that receives each frame's timestamp and float matrix, plus reset notices.
 */
package unnamed;

public interface FrameRenderer {
    void onFrame(long timestamp, float[] matrix);

    void onReset();

}
