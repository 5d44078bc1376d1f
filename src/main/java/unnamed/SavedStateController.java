package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.MainThread;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Controller for {@link SavedStateRegistry}: restores and saves its state on behalf of
 * the given owner.
 */
public final class SavedStateController
{

    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry savedStateRegistry;

    private SavedStateController(SavedStateRegistryOwner owner)
    {
        this.owner = owner;
        // Each controller owns its own new registry.
        this.savedStateRegistry = new SavedStateRegistry();
    }

    /**
     * Instantiates {@link SavedStateController} with given owner
     *
     * @param owner - {@link SavedStateRegistryOwner} which should be saved/restored
     * @return SavedStateController
     */
    @NonNull
    public static SavedStateController create(@NonNull SavedStateRegistryOwner owner)
    {
        return new SavedStateController(owner);
    }

    /**
     * Returns {@link SavedStateRegistry} that controlled by this {@link SavedStateController}
     *
     * @return {@link SavedStateRegistry}
     */
    @NonNull
    public SavedStateRegistry getSavedStateRegistry()
    {
        return savedStateRegistry;
    }

    /**
     * Restores recently saved state in {@link SavedStateRegistry}
     * and attaches {@link Recreator} to the owner's {@link Lifecycle}
     *
     * @param savedState - A Bundle with data that will be used to restore recently saved state
     *                   with {@link SavedStateRegistry.SavedStateProvider}.
     */
    @MainThread
    public void performRestore(@Nullable Bundle savedState)
    {
        final Lifecycle lifecycle = owner.getLifecycle();
        // Restoring is allowed only while the lifecycle is still INITIALIZED. That way the
        // Recreator is registered before the owner's lifecycle advances.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED)
        {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        // The observer is attached before the registry restores, and both use this same lifecycle.
        lifecycle.addObserver(new Recreator(owner));

        savedStateRegistry.performRestore(lifecycle, savedState);
    }

    /**
     * Saves state to the given bundle
     *
     * @param outBundle - Bundle in which the state should be saved
     */
    @MainThread
    public void performSave(@NonNull Bundle outBundle)
    {
        // Saving has no lifecycle check and defers entirely to the registry.
        savedStateRegistry.performSave(outBundle);
    }
}
