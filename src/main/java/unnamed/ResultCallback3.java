/*
 * Callback that receives one SelectionEvent result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback3 {
    void onResult(@Nullable SelectionEvent t);
}
