/*
 * Collects trim-path contents and edits a Path in place with each of them, using Lottie's
 * Utils.applyTrimPathIfNeeded.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects clip elements and applies them to a path.
 */
public class ClipPathStack {
    /**
     * Duplicates are kept, so an item added twice is applied twice.
     */
    private final List<TrimPathContent> items = new ArrayList<TrimPathContent>();

    public void addItem(TrimPathContent item) {
        items.add(item);
    }

    public void applyTo(Path currentPath) {
        // Elements are applied in reverse order of addition.
        for (int i = items.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(currentPath, items.get(i));
        }
    }
}
