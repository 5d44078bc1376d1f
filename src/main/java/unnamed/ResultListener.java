package unnamed;

import androidx.annotation.Nullable;

/**
 * A callback interface that is invoked once a result is known.
 */
public interface ResultListener {

  /**
   * Called with the result.
   *
   * @param rawResult The result.
   */
  void onResult(@Nullable final ResultEvent rawResult);
}
