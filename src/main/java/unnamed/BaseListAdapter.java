/*
 * Backs a list view with one list of items: getCount and getItem read the list directly, and
 * subclasses build each row from it in getView. clear and addAll change the list without redrawing
 * anything, so the view shows stale rows until notifyDataSetChanged runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over its own list of items; subclasses make the rows in getView from data and
 * inflater. The caller refreshes with notifyDataSetChanged after clear/addAll.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Public and changed in place. Code that edits it directly must also call
     * notifyDataSetChanged.
     */
    public List<T> data = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        data.clear();
    }

    /**
     * A null collection is ignored rather than throwing, so callers can pass a result that may be
     * absent.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable: after an insert or removal the same item
        // gets a new id.
        return position;
    }
}
