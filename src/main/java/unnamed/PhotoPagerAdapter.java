/*
 * Feeds a ViewPager from a PhotoModel list: instantiateItem builds a fresh ImageView per page,
 * loads it with Glide and records it by position, and destroyItem removes and forgets it, so
 * getImageView only sees pages the pager currently holds. setData swaps the list, and because
 * getItemPosition always answers POSITION_NONE, every live page is rebuilt.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.PhotoModel;

import java.util.List;

/**
 * Pages of a photo preview: one full-size photo a page; a tap on a photo goes to the
 * OnItemActionListener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<PhotoModel> photos;
    private final Context context;
    private final String userId;
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    private OnItemActionListener onItemActionListener;

    public PhotoPagerAdapter(List<PhotoModel> photos, Context context, String userId) {
        this.photos = photos;
        this.context = context;
        this.userId = userId;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public void setData(List<PhotoModel> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * The view of the page at position, null when that page is not created.
     */
    public ImageView getImageView(int position) {
        return imageViews.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final PhotoModel photo = photos.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // When url is empty by StringUtils.isEmpty, the page loads converurl instead.
        String url = StringUtils.isEmpty(photo.url) ? photo.converurl : photo.url;
        Glide.with(context).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    // position and photo are captured when the page is built; after setData the
                    // page is rebuilt, so they match the new list.
                    onItemActionListener.onclick(position, photo);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageViews.put(position, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        imageViews.remove(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which costs a
        // reload but never leaves a stale photo at a shifted position.
        return POSITION_NONE;
    }
}
