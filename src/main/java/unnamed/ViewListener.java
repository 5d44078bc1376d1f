/*
 * There are only two calls: a drawable added with addDrawable is taken back by passing that same
 * instance to removeDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Adds and removes drawables drawn over a view (its overlay); the base of {@link ViewClickListener}.
 */
public interface ViewListener {
    void addDrawable(@NonNull Drawable drawable);

    void removeDrawable(@NonNull Drawable drawable);
}
