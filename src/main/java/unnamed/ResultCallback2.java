/*
 * Receives either a value, possibly null, or a failure Throwable.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback2<V> {
    void onSuccess(@Nullable V value);

    void onFailure(Throwable t);
}
