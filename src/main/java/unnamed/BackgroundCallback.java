/*
 * The methods take positions and a generation count as plain ints, and addBlock passes one
 * SparseBlockList.Block of T items.
 */
package unnamed;

/**
 * Calls made on the background thread to load and recycle parts of the list.
 */
public interface BackgroundCallback<T> {

    void refresh(int generation);

    void loadTile(int position, int rangeStart, int rangeEnd, int extRangeStart, int scrollHint);

    void recycleTile(int generation, int position);

    void addBlock(SparseBlockList.Block<T> block);
}
