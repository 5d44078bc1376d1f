/*
 * Swaps the first and third entries of a ZXing ResultPoint array in place, but only when built
 * with enabled true; a null array or one shorter than three is left untouched.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class ArrayOrderSwapper {

    private final boolean enabled;

    public ArrayOrderSwapper(boolean enabled) {
        this.enabled = enabled;
    }

    public void swapFirstAndThird(ResultPoint[] resultPoints) {
        if (!enabled) return;
        if (resultPoints == null || resultPoints.length < 3) {
            return;
        }

        ResultPoint tmp = resultPoints[0];
        resultPoints[0] = resultPoints[2];
        resultPoints[2] = tmp;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
