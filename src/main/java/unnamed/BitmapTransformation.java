/*
 * Adapts Glide's Transformation to a simpler abstract transform. The final transform checks the
 * size, fetches the bitmap pool, replaces SIZE_ORIGINAL with the bitmap's own size and calls the
 * subclass. It then wraps the result as a pooled resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

/**
 * Base of the app's Glide bitmap transformations: subclasses get the context and Glide's bitmap
 * pool, and the target size resolved from SIZE_ORIGINAL.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        // Sizes must be positive or SIZE_ORIGINAL. Anything else throws before the subclass runs.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // The pool lets subclasses reuse bitmaps instead of allocating, and takes back the wrapped
        // result later.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // e.g. an 800x600 bitmap asked for at SIZE_ORIGINAL x 300 becomes a target of 800x300.
        int targetWidth = outWidth == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        // The application context is passed on, so subclasses do not hold an activity.
        Bitmap transformed = transform(context.getApplicationContext(), bitmapPool, toTransform, targetWidth, targetHeight);
        // If the subclass returns the input itself, the original resource is returned unchanged
        // instead of being wrapped a second time.
        if (toTransform.equals(transformed)) {
            return resource;
        }
        // A new bitmap is wrapped with the pool so that Glide returns it there when the resource
        // is released.
        return BitmapResource.obtain(transformed, bitmapPool);
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Glide uses transformations in its cache keys, so subclasses must give equal instances equal
     * equals and hashCode results.
     */
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();
}
