/*
 * Implementations also hold a rotating flag, read by isRotating and written by setRotating,
 * alongside the spin events.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Spin events of a WheelSurfView: start (with the pointer view), each frame, and end with the
 * segment the pointer stopped on.
 */
public interface WheelRotateListener {
    void onAnimationUpdate(ValueAnimator animation);

    void onRotateStart(ImageView from);

    boolean isRotating();

    void setRotating(boolean rotating);

    void onRotateEnd(int index, String message);
}
