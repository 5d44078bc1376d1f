package unnamed;

import androidx.annotation.Nullable;

/**
 * Both arguments are ignored. Callers must accept a null result.
 */
public final class PlaceholderTextProvider {

  /**
   * Returns placeholder text; none is provided.
   *
   * @return always {@code null}.
   */
  @Nullable
  public static CharSequence getPlaceholderText(jm2.e mediaDescriptionAdapter, oq1 timeline) {
    return null;
  }

}
