package unnamed;

import androidx.annotation.NonNull;

import android.os.Bundle;

/**
 * Callback receiving a string and a {@code Bundle}.
 */
public interface BundleCallback {
  /**
   * Both arguments are declared non-null, so implementations need not check them.
   */
  void onResult(@NonNull String string, @NonNull Bundle bundle);
}
