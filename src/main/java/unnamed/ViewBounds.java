/*
 * Snapshots a view's left, top, right, bottom and rotation through readFrom; width and height come
 * from those edges, so left 10 and right 110 give width 100.
 */
package unnamed;

import android.view.View;

public class ViewBounds {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public float rotation;

    public ViewBounds() {
    }

    /**
     * Values are copied once; later layout changes to the view show up only after readFrom is
     * called again.
     */
    public void readFrom(View view) {
        left = view.getLeft();
        top = view.getTop();
        right = view.getRight();
        bottom = view.getBottom();
        rotation = view.getRotation();
    }

    public int getHeight() {
        return bottom - top;
    }

    public int getWidth() {
        return right - left;
    }
}
