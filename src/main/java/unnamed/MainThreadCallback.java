/*
 * Three main-thread notifications about a list, each tagged with a generation number; blocks
 * arrive as SparseBlockList.Block<T>.
 */
package unnamed;

/**
 * Calls made on the main thread when the background thread has news about the list.
 */
public interface MainThreadCallback<T> {

    void updateItemCount(int generation, int itemCount);

    void addBlock(int generation, SparseBlockList.Block<T> block);

    void removeBlock(int generation, int position);
}
