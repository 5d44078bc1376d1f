/*
 * Draws an oval outline that fills the drawable's current bounds, for shadow and clipping on API
 * 21 and later.
 */
package unnamed;

import android.graphics.Outline;

import androidx.annotation.RestrictTo;
import androidx.annotation.RequiresApi;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@RequiresApi(21)
public class OvalOutlineDrawable extends ShapeBase {

    @Override
    public void getOutline(Outline outline) {
        // Refreshes the inherited bounds rect each time, so the outline follows any resize.
        copyBounds(bounds);
        outline.setOval(bounds);
    }
}
