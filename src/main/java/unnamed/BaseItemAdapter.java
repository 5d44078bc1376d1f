/*
 * Each page object is the view itself. instantiateItem adds and returns the view, isViewFromObject
 * compares by identity, and destroyItem removes the view from the pager. Any caching or reuse of
 * views is left to the subclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are plain views: subclasses give the count and make the view of each
 * position; the view is added to the pager on instantiate and removed on destroy.
 */
public abstract class BaseItemAdapter extends PagerAdapter {

    /** Makes (or reuses) the page view for position; it must not have a parent yet. */
    protected abstract View getItemView(@NonNull ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(container, position);
        // addView throws IllegalStateException for a view that still has a parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Objects that are not views are ignored, since instantiateItem only ever returns views.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
