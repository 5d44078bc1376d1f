/*
 * Stores a SavedStateRegistryOwner on a view as a tag and finds the nearest one set on that view
 * or on its ancestors.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.view.View;
import android.view.ViewParent;

import androidx.savedstate.R;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewTreeSavedStateUtils {
    private ViewTreeSavedStateUtils() {
    }

    // Looks up the owner on the view itself, then walks up the parent chain.
    @Nullable
    public static SavedStateRegistryOwner getSavedStateRegistryOwner(@NonNull View view) {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) view.getTag(R.id.view_tree_saved_state_registry_owner);
        if (owner != null) {
            return owner;
        }
        ViewParent parent = view.getParent();
        // Stops at the first ancestor that carries the tag, or ends with null once the parent is
        // not a View, as at the top of the hierarchy.
        while (owner == null && (parent instanceof View)) {
            View parentView = (View) parent;
            owner = (SavedStateRegistryOwner) parentView.getTag(R.id.view_tree_saved_state_registry_owner);
            parent = parentView.getParent();
        }
        return owner;
    }

    /**
     * Passing null clears the tag, so later lookups from this view fall through to its ancestors.
     */
    public static void setSavedStateRegistryOwner(@NonNull View view, @Nullable SavedStateRegistryOwner owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
