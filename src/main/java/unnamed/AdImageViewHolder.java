/*
 * Builds a plain ImageView for an ad entry and, on bind, loads the entry's url into it stretched
 * to fill with a corner radius argument of 8; entries with an empty url leave the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.home.entity.AdBaseBean;

public class AdImageViewHolder implements ViewHolder<AdBaseBean.AdContent> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        return imageView;
    }

    @Override
    public void bind(Context context, int position, AdBaseBean.AdContent data) {
        // bind relies on createView having run first, because imageView is only assigned there.
        if (!StringUtils.isEmpty(data.url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.displayImageRadius(context, data.url, imageView, 8);
        }
    }
}
