/*
 * An interpolator that must also report its current progress.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ValueInterpolator implements Interpolator{

    @Override
    public abstract float getInterpolation(float progress);
    public abstract float getProgress();

}
