/*
 * Snapshot of a list of items with a count and an enabled flag; equals and hashCode use the items
 * and the flag, matches uses only the items, and none of them use the count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemState {
  private final List<ListItem> items;
  private final int count;
  private final boolean enabled;

  public ItemState(List<ListItem> items, int count, boolean enabled) {
    // The list is copied so later edits to the caller's list don't reach this state; getItems
    // still hands out this internal copy.
    this.items = new ArrayList<>(items);
    this.count = count;
    this.enabled = enabled;
  }

  public List<ListItem> getItems() {
    return items;
  }

  public int getCount() {
    return count;
  }

  public boolean matches(List<ListItem> items) {
    return this.items.equals(items);
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ItemState)) {
      return false;
    }
    ItemState item = (ItemState) o;
    return items.equals(item.getItems()) && (enabled == item.enabled);
  }

  @Override
  public int hashCode() {
    return items.hashCode() ^ ((Boolean) enabled).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + items + " }";
  }
}
