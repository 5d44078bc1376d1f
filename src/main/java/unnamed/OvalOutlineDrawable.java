package unnamed;

import android.graphics.Outline;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@RequiresApiLevel(21)
public class OvalOutlineDrawable extends ShapeBase {

    @Override
    public void getOutline(Outline outline) {
        copyBounds(bounds);
        outline.setOval(bounds);
    }
}
