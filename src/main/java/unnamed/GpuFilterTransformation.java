/*
 * Adapts a GpuImageFilter to a bitmap transformation: transform() hands the bitmap to the filter
 * and returns the new bitmap the filter makes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A Glide transformation that runs the bitmap through one image filter.
 */
public abstract class GpuFilterTransformation extends BitmapTransformation {

    private final GpuImageFilter filter;

    public GpuFilterTransformation(GpuImageFilter filter) {
        this.filter = filter;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested size are not used, so the output keeps the input's size.
        return filter.apply(toTransform);
    }

    /**
     * The cast is unchecked: the caller chooses T, and a wrong choice fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T> T getFilter() {
        return (T) filter;
    }
}
