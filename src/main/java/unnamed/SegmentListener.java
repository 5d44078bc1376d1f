/*
 * Single-method callback taking six int values: codecId, width, height, sampleRate, fps and num.
 */
package unnamed;

public interface SegmentListener {
  void onSegment(int codecId, int width, int height, int sampleRate, int fps, int num);
}
