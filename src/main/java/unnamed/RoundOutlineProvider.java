/*
 * Gives a view a rounded-rectangle outline over its full size at the time the outline is asked
 * for.
 */
package unnamed;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

/**
 * Outline of a view's bounds with round corners of the given radius in pixels, for clipping.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RoundOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The outline starts at 0,0 in the view's own coordinates, so padding does not shrink it.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
