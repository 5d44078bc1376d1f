/*
 * Maps the android:onMenuItemClick layout attribute to ActionMenuView's setOnMenuItemClickListener
 * for data binding, limited to library scope.
 */
package unnamed;

import android.widget.ActionMenuView;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
@BindingMethods({@BindingMethod(attribute = "android:onMenuItemClick", method = "setOnMenuItemClickListener", type = ActionMenuView.class)})
public class ActionMenuViewBindings {
}
