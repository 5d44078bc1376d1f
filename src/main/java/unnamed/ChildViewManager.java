/*
 * Forwards clicks and long clicks on child views to childHost. from() casts whatever obtain
 * returns for the container, so it throws ClassCastException if that object is some other
 * AnimatedViewGroup type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ChildViewManager extends AnimatedViewGroup implements ViewClickListener {

    public ChildViewManager(Context context, ViewGroup container, View childView) {
        super(context, container, childView);
    }

    public static ChildViewManager from(ViewGroup container) {
        return (ChildViewManager) AnimatedViewGroup.obtain(container);
    }

    @Override
    public void onClickView(@NonNull View view) {
        childHost.onChildClick(view);
    }

    @Override
    public void onLongClickView(@NonNull View view) {
        childHost.onChildLongClick(view);
    }

}
