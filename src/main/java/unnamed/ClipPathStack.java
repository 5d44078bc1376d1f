package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects clip elements and applies them to a path.
 */
public class ClipPathStack {
    private final List<ClipElement> items = new ArrayList<ClipElement>();

    public void addItem(ClipElement item) {
        items.add(item);
    }

    public void applyTo(Path currentPath) {
        // Elements are applied in reverse order of addition.
        for (int i = items.size() - 1; i >= 0; i--) {
            PathClipper.apply(currentPath, items.get(i));
        }
    }
}
