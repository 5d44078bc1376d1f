/*
 * Creates the item view for a parent, a view type and a bound data item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHolderFactory<T extends ItemData> {

    View createView(ViewGroup parent, int viewType, T data);

}
