/*
 * Holds an item's label, description, aliases and visible and locked flags as plain get/set
 * properties with no validation.
 */
package unnamed;

public final class ItemOptions {

    /**
     * Both flags start false until a setter changes them.
     */
    private boolean visible = false;
    private boolean locked = false;
    private String label;
    private String description;
    private String[] aliases;

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setAliases(String[] aliases) {
        // Keeps the caller's array reference, and getAliases returns that same array, so later
        // changes to it by either side show through.
        this.aliases = aliases;
    }

    public final String[] getAliases() {
        return aliases;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isLocked() {
        return locked;
    }
}
