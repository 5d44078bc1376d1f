package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/**
 * Empty Map utility functions.
 */
public final class EmptyMapUtils {

  /**
   * Returns an immutable empty {@link Map}.
   * @return an immutable empty {@link Map}.
   */
  public static Map getEmptyMap(DataSource dataSource) {
    // dataSource is ignored. Every call returns the shared immutable empty map.
    return Collections.emptyMap();
  }
}
