/*
 * Callbacks notified when a view is added, updated or removed.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {
    void onViewUpdated(View view);

    void onViewAdded(View view);

    void onViewRemoved(View view);
}
