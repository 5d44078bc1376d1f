/*
 * Callbacks that draw a RecyclerView item view under and over its canvas while it is moved by dX
 * and dY, and mark it selected or cleared.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchUi {

    void onDraw(Canvas c, RecyclerView recyclerView, View myView, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView recyclerView, View myView, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onSelected(View myView);

    void clearView(View myView);
}
