/*
 * Collects a base bitmap plus optional extra bitmap and URL inputs, then hands them all to a
 * BitmapTask. A static factory picks the base bitmap from a drawable resource, an existing Bitmap
 * or an ImageView's current drawable, and may pass it through BitmapScaler.scaleDown first.
 * Chained setters then fill the input and option fields. build and execute both pass every field
 * to the BitmapTask constructor; they differ in the fourth-from-last flag and in how crossFade and
 * callback are set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap's builder to create a {@link BitmapTask} task.
 */
public final class BitmapRequestBuilder {

    /**
     * Used to decode drawable resources and handed on to each BitmapTask.
     */
    private Context context;
    /**
     * Base bitmap chosen by the factory; it stays null when the ImageView has no drawable.
     */
    private Bitmap bitmap;
    private UrlInput source;
    /**
     * Both lists start empty, so BitmapTask gets an empty list rather than null unless a setter
     * replaces it; the setters store the caller's list object itself.
     */
    private List<UrlInput> sources = new ArrayList<>();
    private BitmapInput bitmapInput;
    private List<BitmapInput> bitmapInputs = new ArrayList<>();
    private boolean skipCache = false;
    /**
     * Set in each constructor before any scaling, so loadBitmapFromView can read it.
     */
    private boolean downscale;
    /**
     * Only execute sets callback and crossFade; build passes their current values, which are null
     * and false on a fresh builder.
     */
    private ResultCallback<Bitmap> callback = null;
    private boolean crossFade = false;

    /**
     * downscale must be assigned before loadBitmapFromView runs, because that method reads it.
     */
    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ImageView imageView, boolean downscale) {
        this.context = context;
        this.downscale = downscale;
        loadBitmapFromView(imageView);
    }

    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @DrawableResId int resourceId, boolean downscale) {
        this.context = context;
        this.downscale = downscale;
        // The resource is decoded at full size first, then passed with 512 to
        // BitmapScaler.scaleDown when downscale is true.
        if (downscale)
            this.bitmap = BitmapScaler.scaleDown(BitmapFactory.decodeResource(context.getResources(), resourceId), 512);
        else
            this.bitmap = BitmapFactory.decodeResource( context.getResources(), resourceId);
    }

    /**
     * The shorter constructors default downscale to true, so ofBitmap, ofView and ofResource
     * always scale.
     */
    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Bitmap bitmap) {
        this(context, bitmap, true);
    }
    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Bitmap bitmap, boolean downscale) {
        this.context = context;
        this.downscale = downscale;
        if (downscale)
            this.bitmap = BitmapScaler.scaleDown(bitmap, 512);
        else
            this.bitmap = bitmap;
    }

    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ImageView imageView) {
        this(context, imageView, true);
    }

    /**
     * Invalidates the view, then reads its current drawable. A null drawable leaves bitmap null,
     * and a drawable that is not a BitmapDrawable makes the cast throw ClassCastException.
     */
    private void loadBitmapFromView(ImageView view) {
        view.invalidate();
        if(view.getDrawable() != null) {
            BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
            if (downscale)
                this.bitmap = BitmapScaler.scaleDown(drawable.getBitmap(), 512);
            else
                this.bitmap = drawable.getBitmap();
        }
    }

    private BitmapRequestBuilder(@androidx.annotation.NonNull Context context, @DrawableResId int resourceId) {
        this(context, resourceId, true);
    }

    /**
     * The plain factories always downscale; the Scaled variants let the caller choose.
     */
    public static BitmapRequestBuilder ofResource(Context context, @DrawableResId int resourceId) {
        return new BitmapRequestBuilder(context, resourceId);
    }
    public static BitmapRequestBuilder ofResourceScaled(Context context, @DrawableResId int resourceId, boolean downscale) {
        return new BitmapRequestBuilder(context, resourceId, downscale);
    }

    public static BitmapRequestBuilder ofBitmap(Context context, Bitmap bitmap) {
        return new BitmapRequestBuilder(context, bitmap);
    }
    public static BitmapRequestBuilder ofBitmapScaled(Context context, Bitmap bitmap, boolean downscale) {
        return new BitmapRequestBuilder(context, bitmap, downscale);
    }

    public static BitmapRequestBuilder ofView(Context context, ImageView view) {
        return new BitmapRequestBuilder(context, view);
    }
    public static BitmapRequestBuilder ofViewScaled(Context context, ImageView view, boolean downscale) {
        return new BitmapRequestBuilder(context, view, downscale);
    }

    /**
     * Returns the task without further calls, passing false where execute passes true.
     */
    public BitmapTask build() {
        return new BitmapTask(context, bitmap, bitmapInput, bitmapInputs, source, sources, skipCache, false, crossFade, callback);
    }

    /**
     * setBitmapInput, setBitmapInputWithOptions and setInput all overwrite one field, so the last
     * call wins; the list from setBitmapInputs is separate and is passed alongside it.
     */
    public BitmapRequestBuilder setBitmapInput(@androidx.annotation.NonNull Bitmap bitmap) {
        this.bitmapInput = new BitmapInput(bitmap);
        return this;
    }

    public BitmapRequestBuilder setBitmapInputWithOptions(@androidx.annotation.NonNull Bitmap bitmap, @androidx.annotation.NonNull InputOptions options) {
        this.bitmapInput = new BitmapInput(bitmap, options);
        return this;
    }

    public BitmapRequestBuilder setInput(@androidx.annotation.NonNull BitmapInput bitmapInput) {
        this.bitmapInput = bitmapInput;
        return this;
    }

    public BitmapRequestBuilder setBitmapInputs(@androidx.annotation.NonNull List<BitmapInput> bitmapInputs) {
        this.bitmapInputs = bitmapInputs;
        return this;
    }

    /**
     * setSource, setSourceUrl and setSourceUrlWithOptions share one field, so only the last of
     * them counts; setSources fills the separate list.
     */
    public BitmapRequestBuilder setSource(@androidx.annotation.NonNull UrlInput source) {
        this.source = source;
        return this;
    }

    public BitmapRequestBuilder setSourceUrl(@androidx.annotation.NonNull String url) {
        this.source = new UrlInput(url);
        return this;
    }

    public BitmapRequestBuilder setSourceUrlWithOptions(@androidx.annotation.NonNull String url, @androidx.annotation.NonNull InputOptions options) {
        this.source = new UrlInput(url, options);
        return this;
    }

    public BitmapRequestBuilder setSources(@androidx.annotation.NonNull List<UrlInput> sources) {
        this.sources = sources;
        return this;
    }

    /**
     * Stores crossFade and callback, then constructs a BitmapTask with the flag set to true and
     * keeps no reference to it, so nothing is returned to the caller.
     */
    public void execute(boolean crossFade, ResultCallback<Bitmap> callback) {
        this.callback = callback;
        this.crossFade = crossFade;
        new BitmapTask(context, bitmap, bitmapInput, bitmapInputs, source, sources, skipCache, true, crossFade, callback);
    }

    /**
     * This flag is passed to the task by both build and execute.
     */
    public BitmapRequestBuilder setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
        return this;
    }
}
