/*
 * Keeps one ImageSpan per level in a single process-wide SparseArray; getSpan returns null for a
 * level never stored, and both methods lock the one instance, so threads see each other's puts.
 */
package unnamed;

import android.text.style.ImageSpan;
import android.util.SparseArray;

/**
 * The level badge spans made so far, one per level, so each level's badge is drawn only once per
 * process. Thread-safe.
 */
public final class LevelSpanCache {

    private static final LevelSpanCache INSTANCE = new LevelSpanCache();

    private final SparseArray<ImageSpan> spans = new SparseArray<>();

    private LevelSpanCache() {
    }

    public static LevelSpanCache getInstance() {
        return INSTANCE;
    }

    public synchronized ImageSpan getSpan(int level) {
        return spans.get(level);
    }

    public synchronized void putSpan(int level, ImageSpan span) {
        // Storing null removes the level, so the next getSpan for it returns null.
        if (span == null) {
            spans.remove(level);
        } else {
            spans.put(level, span);
        }
    }
}
