/*
 * Provides static helpers that load images into an ImageView with Glide, using one default-avatar
 * drawable as placeholder and error image. The URL loaders skip the memory cache and keep only the
 * decoded resource on disk. The rounded variants center-crop first and then round all four corners
 * with the same radius.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.michat.R;

public class ImageLoader2 {

    public static void loadImage(String url, ImageView iv) {
        // Any exception thrown while building or starting the request is printed, and the view is
        // left as it was.
        try {
            Glide.with(iv.getContext()).load(url)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .priority(Priority.HIGH).dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the default drawable itself with the rounded transform; this method has no try block,
     * so exceptions reach the caller.
     */
    public static void loadDefaultRounded(ImageView iv, int radius) {
        Glide.with(iv.getContext())
                .load(R.drawable.lvzhou_empty_touxiang)
                .error(R.drawable.lvzhou_empty_touxiang)
                .dontAnimate()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new GranularRoundedCorners(radius,radius,radius,radius)))
                .into(iv);
    }

    //加载圆角头像
    public static void loadRoundedImage(String url, ImageView iv, int radius) {
        try {
            // Unlike loadImage, this also sets an error drawable, so a failed load ends on the
            // default avatar.
            Glide.with(iv.getContext()).load(url)
                    .priority(Priority.HIGH).dontAnimate()
                    .error(R.drawable.lvzhou_empty_touxiang)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new GranularRoundedCorners(radius,radius,radius,radius)))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
