/*
 * Process-wide registry from string ids to ItemState objects, reached through the single static
 * instance. Callers register a state under an id, then read or change it by id alone. Each getter
 * and setter looks the id up first, so an unknown id makes setters do nothing and getters return
 * null, or Long.MAX_VALUE for the timestamp.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public class ItemStateRegistry {
    /**
     * A plain HashMap with no locking. Registering an id that is already present replaces its
     * earlier state.
     */
    private HashMap<String, ItemState> itemMap = new HashMap<>();

    private static final ItemStateRegistry instance = new ItemStateRegistry();

    public static ItemStateRegistry getInstance() {
        return instance;
    }

    public String getPrimaryText(String id) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            return itemState.getPrimaryText();
        }
        return null;
    }

    public String getSecondaryText(String id) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            return itemState.getSecondaryText();
        }
        return null;
    }

    public long getTimestamp(String id) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            return itemState.getTimestamp();
        }
        // Long.MAX_VALUE is at least any stored timestamp, so a missing id compares as no older
        // than any registered one.
        return Long.MAX_VALUE;
    }

    /**
     * Returns the map's live key view, so the set changes as ids are registered or unregistered.
     */
    public Set<String> getKeys() {
        return itemMap.keySet();
    }

    public void register(String id, ItemState itemState) {
        itemMap.put(id, itemState);
    }

    public void setStatus(String id, int status) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            itemState.setStatus(status);
        }
    }

    public void setLevel(String id, int level) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            itemState.setLevel(level);
        }
    }

    /**
     * Removes by id alone; the itemState argument is not consulted.
     */
    public void unregister(String id, ItemState itemState) {
        itemMap.remove(id);
    }

    public void setText(String id, String text) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            itemState.setText(text);
        }
    }

    public void setSize(String id, int width, int height) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            itemState.setSize(width, height);
        }
    }

    public void setScale(String id, float scale) {
        ItemState itemState = itemMap.get(id);
        if (itemState != null) {
            itemState.setScale(scale);
        }
    }
}
