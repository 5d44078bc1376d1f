// Stand-in for the data-binding runtime's DataBindingUtil.bind (androidx.databinding, not served),
// under the name the app's InflatableBinding calls. The app has no generated binding classes, so
// no layout binds: bind answers null.
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class DataBindingHelper {

    public static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return null;
    }
}
