/*
 * Shows one ad per banner page as an image view stretched to fill its page. createView must run
 * before bind, because bind draws into the view that createView stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.home.entity.AdBaseBean;

/**
 * One page of an ad banner: the ad's picture.
 */
public class AdBannerViewHolder implements ViewHolder<AdBaseBean.AdContent> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void bind(Context context, int position, AdBaseBean.AdContent data) {
        // An empty url loads nothing and leaves whatever the view already showed.
        if (!StringUtils.isEmpty(data.url)) {
            GlideImageLoader.displayImageDefault(context, data.url, imageView);
        }
    }
}
