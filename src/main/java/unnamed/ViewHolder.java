/*
 * Creates an item view, then fills it with data for a position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewHolder<T> {
    void bind(Context context, int position, T data);

    View createView(Context context);
}
