/*
 * Wraps a caller's string list in a public field without copying it.
 */
package unnamed;

import java.util.List;

public class StringListHolder {
    public List<String> items;

    public StringListHolder(List<String> items) {
        this.items = items;
    }
}
