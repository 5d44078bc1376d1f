package unnamed;

import androidx.annotation.NonNull;

/** Interface marking that an object owns a ViewModelStore. */
public interface ViewModelStoreOwner {
  /**
   * Returns the owned {@link KeyedCache}.
   *
   * @return a {@link KeyedCache}
   */
  @NonNull
  KeyedCache getViewModelStore();
}
