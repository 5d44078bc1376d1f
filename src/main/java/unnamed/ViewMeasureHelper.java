/*
 * Gives a view that has no layout params wrap-content ones, so it can be measured before it is
 * attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies a view for measure(0, 0) before it has been laid out: a view without layout params gets
 * wrap-content ones, since a view group measuring its children needs them.
 */
public class ViewMeasureHelper {

    public static void prepareForMeasure(View view) {
        // Null views, and views that already have params, are left untouched.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
