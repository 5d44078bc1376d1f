/*
 * Shows a list of preview views as ViewPager pages, with each view serving as both the page and
 * its key object. instantiateItem adds the view at a position to the container and destroyItem
 * removes it. addPreview and clearPreviews change the shared list and then notify the pager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mm.michat.home.ui.widget.UserHeadPreviewView;

import java.util.List;

public class UserHeadPagerAdapter extends PagerAdapter {

    private List<UserHeadPreviewView> previewViews;

    private Context context;


    public UserHeadPagerAdapter(List<UserHeadPreviewView> previewViews, Context context) {
        this.previewViews = previewViews;
        this.context = context;
    }

    public void addPreview(UserHeadPreviewView headPreview) {
        previewViews.add(headPreview);
        notifyDataSetChanged();
    }

    public void clearPreviews(){
        previewViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is removed, so the current list need not still hold it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (previewViews == null)
            return 0;
        return previewViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = previewViews.get(position);
        container.addView(view);
        return view;
    }
}
