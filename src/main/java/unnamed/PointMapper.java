/*
 * Converts points against an IntGeoPoint and creates IntGeoPoint sizes.
 */
package unnamed;

import android.graphics.Point;

public interface PointMapper {
  Point mapPoint(IntGeoPoint sender, Point geoPoint);
  IntGeoPoint createSize(int width, int height);
}
