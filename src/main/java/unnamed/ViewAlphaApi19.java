/*
 * Reads and writes a view's transition alpha, falling back to plain alpha once the platform
 * reports those methods missing.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.view.View;
import androidx.annotation.RequiresApi;

@RequiresApi(19)
public class ViewAlphaApi19 extends ViewAlphaBase {

    /**
     * Static, so one NoSuchMethodError turns off the transition path for every instance for the
     * rest of the process.
     */
    private static boolean transitionSupported = true;

    @SuppressLint("NewApi")
    @Override
    public float getAlpha(@NonNull View view) {
        if (transitionSupported) {
            try {
                // Example: if this call throws NoSuchMethodError, the flag flips and this call and
                // every later one return view.getAlpha() instead.
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // transitionAlpha no longer exists, but alpha will work.
                transitionSupported = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setAlpha(@NonNull View view, float alpha) {
        if (transitionSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public void resetAnimation(@NonNull View view) {
    }

    @Override
    public void finishAnimation(@NonNull View view) {
    }
}
