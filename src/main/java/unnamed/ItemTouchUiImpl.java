/*
 * Moves a dragged or swiped RecyclerView item by setting the view's translation to the given
 * offsets, and on Lollipop and later lifts it above its siblings while the gesture is active. The
 * original elevation is kept in the view's item_touch_helper_previous_elevation tag between
 * onDraw, which stores it once, and clearView, which restores it and resets the translation. The
 * class has no fields, so the shared INSTANCE can serve every view.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;

public class ItemTouchUiImpl implements ItemTouchUi {
    public static final ItemTouchUi INSTANCE = new ItemTouchUiImpl();

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next gesture record the elevation afresh.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // Raising only when no tag exists makes later frames of the same gesture skip this
                // block, so the stored value stays the view's own elevation rather than the raised
                // one.
                if (originalElevation == null) {
                    // raise the dragged item above all its siblings, remembering its own elevation
                    originalElevation = ViewCompat.getElevation(view);
                    // With siblings at elevations 2 and 4, the maximum is 4 and the item is set to
                    // 5.
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
            View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    private static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starting from 0 keeps the result from going negative, and skipping the item itself keeps
        // its raised elevation out of the count.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }
}
