/*
 * Receives position-based list change events: inserts, removals and changes over a start index and
 * count, plus single-item moves.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ListChangeListener {
    void notifyInserted(int positionStart, int itemCount);

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload);

    void notifyItemMoved(int fromPosition, int toPosition);
}
