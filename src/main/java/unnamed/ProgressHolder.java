/*
 * Read and write access to a float progress value held by the implementer.
 */
package unnamed;

public interface ProgressHolder {
    float getProgress();

    void setProgress(float progress);
}
