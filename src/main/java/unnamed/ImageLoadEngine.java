/*
 * One lazily created instance is shared by all callers. Every method first checks the context with
 * ContextActivityChecker.isContextValid and does nothing when that fails, so a request for a
 * rejected context never reaches Glide.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Glide-backed image loading for the picture selector's grid and previews (one shared instance). */
public final class ImageLoadEngine {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImageLoadEngine instance;

    private ImageLoadEngine() {
    }

    public static ImageLoadEngine getInstance() {
        if (instance == null) {
            synchronized (ImageLoadEngine.class) {
                if (instance == null) {
                    instance = new ImageLoadEngine();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ContextActivityChecker.isContextValid(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** Grid cells are decoded at a fixed 200x200 and centre-cropped. */
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ContextActivityChecker.isContextValid(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    /**
     * Pausing and resuming act on the Glide request manager for that context, so pair each pause
     * with a resume on the same context.
     */
    public void pauseRequests(Context context) {
        if (ContextActivityChecker.isContextValid(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    public void resumeRequests(Context context) {
        if (ContextActivityChecker.isContextValid(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
