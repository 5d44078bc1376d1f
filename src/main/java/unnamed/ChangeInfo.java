/*
 * A plain record built once for each change and read by the animator; it does no work of its own.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One changed list item for BaseItemAnimator: the holders before and after the change and where
 * the item was laid out before (old) and after (new).
 */
public class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    /**
     * The shift between the two layouts is newLeft - oldLeft across and newTop - oldTop down; for
     * example, top 120 to 240 is a move of 120 down.
     */
    public int oldLeft;
    public int oldTop;
    public int newLeft;
    public int newTop;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                      int oldLeft, int oldTop, int newLeft, int newTop) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
        this.newLeft = newLeft;
        this.newTop = newTop;
    }
}
