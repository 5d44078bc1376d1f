/*
 * Abstract source of the tab count, title views and indicator, plus an observer list through which
 * a navigator hears about data changes.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the titles and the indicator of a CommonNavigator. After the titles change, call
 * notifyDataSetChanged so the navigator rebuilds them.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Share of the width for the title at index in adjust mode.
     */
    public float getTitleWeight(Context context, int index) {
        // Every title gets the same weight of 1 unless a subclass overrides this.
        return 1;
    }

    /**
     * Registering the same observer twice throws IllegalStateException, because DataSetObservable
     * rejects duplicates.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        // Calls onChanged on each registered observer; nothing happens if none is registered.
        mDataSetObservable.notifyChanged();
    }
}
