/*
 * Builds one item view per data element through the subclass's createView and keeps them in a list
 * that the attached SimpleMarqueeView reads via getMarqueeViews. setData asks that view to refresh
 * whenever the data changes, so the marquee view must be attached before setData for the refresh
 * to happen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views a SimpleMarqueeView flips through, one per data item.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context context;
    protected List<T> views = new ArrayList<>();
    protected List<E> datas;
    private SimpleMarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        this.context = context;
    }

    public abstract T createView(E data);

    public void setData(List<E> datas) {
        this.datas = datas;
        // A fresh list each time, so a list returned earlier by getMarqueeViews keeps the old
        // views; null data leaves it empty.
        views = new ArrayList<>();
        if (datas != null) {
            for (E data : datas) {
                views.add(createView(data));
            }
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public List<T> getMarqueeViews() {
        return views;
    }

    public void attachedToMarqueeView(SimpleMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
