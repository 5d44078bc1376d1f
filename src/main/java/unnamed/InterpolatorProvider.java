package unnamed;

import android.view.animation.Interpolator;

/**
 * Supplies an {@link Interpolator}.
 */
public interface InterpolatorProvider {
  /**
   * The interface says nothing about returning a shared or fresh instance.
   */
  Interpolator getInterpolator();
}
