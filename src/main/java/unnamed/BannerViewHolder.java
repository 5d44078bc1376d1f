/*
 * Binds a TrendsModel's banner list to an MZBannerView, and a null or empty list hides the banner.
 * Otherwise each CarouselContent becomes a page built by BannerPageHolder. That holder creates a
 * centre-cropped ImageView, loads carouselImg into it with Glide and sends a tap to SchemeRouter
 * with the page's link.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.personal.model.CarouselContent;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * Banner row of a trends list: the carousel of the banner item. Each page opens its link.
 */
public class BannerViewHolder extends BaseViewHolder2<TrendsModel> {
    public MZBannerView bannerView;
    /** Whether the banner has pages and auto-scrolls while the row is on screen. */
    public boolean bannerEnabled = false;

    public BannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_trends_banner);
        bannerView = findView(R.id.banner_view);
    }

    @Override
    public void setData(TrendsModel model) {
        List<CarouselContent> pages = model.trendBannerList;
        // Set before the empty check, so a hidden banner also reports false. A single page is
        // shown but counts as not enabled; for example, size 1 gives false and size 2 gives true.
        bannerEnabled = pages != null && pages.size() > 1;
        if (pages == null || pages.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // A new creator is passed on every bind, and the banner calls it to get page holders.
        bannerView.setPages(pages, new HolderCreator<BannerPageHolder>() {
            @Override
            public BannerPageHolder createViewHolder() {
                return new BannerPageHolder();
            }
        });
    }

    public static class BannerPageHolder implements ViewHolder<CarouselContent> {
        /**
         * Assigned in createView and used by bind, so createView must run on a holder before bind.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void bind(final Context context, int position, final CarouselContent data) {
            // An empty image url loads nothing and leaves whatever the view showed before.
            if (!TextUtils.isEmpty(data.carouselImg)) {
                Glide.with(context).load(data.carouselImg).into(imageView);
            }
            // The listener is replaced on each bind and reads the data captured from this bind. An
            // empty carouselUrl makes the tap do nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.carouselUrl)) {
                        SchemeRouter.handleUri(data.carouselUrl, context);
                    }
                }
            });
        }
    }
}
