/*
 * A RecyclerView holder with two ways in: wrap an existing view, or inflate a layout resource into
 * the parent. It adds a typed view lookup and a position that skips RecyclerAdapter's header rows.
 * setData is the single hook subclasses override to fill the views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of RecyclerAdapter. Subclasses inflate their item layout through the
 * (parent, layout) constructor, look their views up with findView and fill them in setData.
 */
public abstract class BaseViewHolder2<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(ViewGroup parent, int res) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed so the layout's root keeps its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Fills the item views with one data item; called by RecyclerAdapter.bindItemViewHolder.
     */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong inferred type fails with ClassCastException at the
        // call site, not here.
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Position of this item in the adapter's data list, that is the adapter position less the
     * header count.
     */
    public int getDataPosition() {
        RecyclerView.Adapter adapter = getBindingAdapter();
        if (adapter instanceof RecyclerAdapter) {
            // e.g. with 2 header rows, adapter position 5 gives data position 3. Other adapters
            // have no header offset.
            return getAdapterPosition() - ((RecyclerAdapter) adapter).getHeaderCount();
        }
        return getAdapterPosition();
    }
}
