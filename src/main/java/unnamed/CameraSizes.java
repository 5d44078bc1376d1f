/*
 * Picks a camera size from a list by width, height or aspect ratio, and reads a camera's mounting
 * orientation. Each lookup first sorts the caller's list by ascending width with WidthComparator,
 * so the last match in the scan is the widest one.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizes {

  static public Camera.Size largestSize(List<Camera.Size> sizes) {
    if (sizes == null || sizes.isEmpty()) {
      return null;
    }
    // Sorting reorders the caller's own list; afterwards the widest size is the last element.
    Collections.sort(sizes, new WidthComparator());
    return sizes.get(sizes.size() - 1);
  }

  static public Camera.Size findByHeight(List<Camera.Size> sizes, int height) {
    Camera.Size ret = null;
    // Later matches overwrite ret, so the widest size with that exact height is returned, or null
    // if none has it.
    Collections.sort(sizes, new WidthComparator());
    for (Camera.Size size : sizes) {
      if (size.height == height) {
        ret = size;
      }
    }
    return ret;
  }

  static public Camera.Size findByRatio(List<Camera.Size> sizes, float ratio) {
    Camera.Size ret = null;
    Collections.sort(sizes, new WidthComparator());
    for (Camera.Size size : sizes) {
      // Exact float equality of width over height, e.g. 1280x720 gives 1.7777778.
      if ((float) size.width / (float) size.height == ratio) {
        ret = size;
      }
    }
    // fall back to a 3:4 size when no size matches the requested ratio
    if (ret == null) {
      for (Camera.Size size : sizes) {
        // A 480x640 size gives 0.75 here.
        if ((float) size.width / (float) size.height == 3f / 4f) {
          ret = size;
        }
      }
    }
    return ret;
  }

  public static int getOrientation(int cameraId) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    return info.orientation;
  }

  /**
   * Orders sizes by width alone, so sizes of equal width compare as equal whatever their heights.
   */
  public static class WidthComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size c1, Camera.Size c2) {
      int h1 = c1.width;
      int h2 = c2.width;
      if (h1 < h2) return -1;
      if (h1 > h2) return 1;
      return 0;
    }
  }

}
