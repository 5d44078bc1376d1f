/*
 * Callback that performs an action on a view, given the context to use.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ContextViewAction {
    void apply(Context context, View view);
}
