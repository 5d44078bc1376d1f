/*
 * Thin wrapper over DiffUtil: calculate runs the diff for a callback, and Result replays it onto
 * an adapter or any ListUpdateCallback.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Computes the difference between an old and a new list (off the main thread is fine) and
 * applies it to an adapter later, on the main thread, as the smallest set of insert, remove,
 * move and change notifications.
 */
public final class DiffHelper {

    private DiffHelper() {
    }

    /**
     * With detectMoves true, moved items are found at extra cost; with false, a move is reported
     * as a removal plus an insertion.
     */
    public static Result calculate(DiffUtil.Callback callback, boolean detectMoves) {
        return new Result(DiffUtil.calculateDiff(callback, detectMoves));
    }

    /** A computed difference; dispatch it once the adapter's list has been swapped. */
    public static final class Result {
        /**
         * Positions are computed against the old list, so dispatch right after the swap, before
         * any other notification changes the adapter.
         */
        private final DiffUtil.DiffResult diff;

        Result(DiffUtil.DiffResult diff) {
            this.diff = diff;
        }

        public void dispatchTo(RecyclerView.Adapter<?> adapter) {
            diff.dispatchUpdatesTo(adapter);
        }

        /**
         * Same effect as dispatchTo with an adapter; both forward to DiffUtil.
         */
        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            diff.dispatchUpdatesTo(adapter);
        }

        public void dispatchTo(ListUpdateCallback callback) {
            diff.dispatchUpdatesTo(callback);
        }
    }
}
