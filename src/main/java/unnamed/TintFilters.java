/*
 * Builds a PorterDuffColorFilter from a tint list and mode, using the colour that matches the
 * drawable's current state. The private constructor leaves only the static method.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

/**
 * Utilities for creating tint PorterDuffColorFilters.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TintFilters {
  private TintFilters() {}

  @Nullable
  public static PorterDuffColorFilter createTintFilter(Drawable drawable,
      @Nullable ColorStateList tintList, @Nullable PorterDuff.Mode tintMode) {
    // Without both parts there is no tint, so null is returned.
    if (tintList == null || tintMode == null) {
      return null;
    }
    // States the list does not cover fall back to transparent.
    final int color = tintList.getColorForState(drawable.getState(), Color.TRANSPARENT);

    return new PorterDuffColorFilter(color, tintMode);
  }
}
