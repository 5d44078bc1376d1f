package unnamed;

import com.google.android.material.expandable.ExpandableWidget;
import androidx.annotation.IdRes;

/**
 * Adds a component ID hint to the Expandable contract; the hint is a resource ID.
 */
public interface ExpandableComponent extends ExpandableWidget {

    /**
     * Hint for the ID of the component to expand.
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * Sets a hint for the ID of the component to expand.
     */
    void setExpandedComponentIdHint(@IdRes int id);
}
