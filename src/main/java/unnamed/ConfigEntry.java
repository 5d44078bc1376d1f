/*
 * Mutable holder for one configuration entry: an id, a title, an enabled flag and an int array.
 * The setter stores and the getter returns the same array reference, so callers share it.
 */
package unnamed;

public final class ConfigEntry {

    private int id;
    private String title;
    private boolean enabled;
    private int[] values;


    public String getTitle() {
        return title;
    }

    public int[] getValues() {
        return values;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setId(int id) {
        this.id = id;
    }


}
