package unnamed;

/**
 * Adds a component ID hint to the Expandable contract; the hint is a resource ID.
 */
public interface ExpandableComponent extends Expandable {

    /**
     * Hint for the ID of the component to expand.
     */
    @ResourceId
    int getExpandedComponentIdHint();

    /**
     * Sets a hint for the ID of the component to expand.
     */
    void setExpandedComponentIdHint(@ResourceId int id);
}
