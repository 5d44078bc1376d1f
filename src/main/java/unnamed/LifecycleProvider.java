package unnamed;

import androidx.annotation.NonNull;

import androidx.lifecycle.Lifecycle;

/**
 * A provider of the lifecycle of a given component.
 *
 * @see Lifecycle
 */
public interface LifecycleProvider {

    /**
     * Returns the lifecycle of the component that this provider is associated with.
     *
     * @return The lifecycle.
     */
    @NonNull
    Lifecycle getLifecycle();
}
