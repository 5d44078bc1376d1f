package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuMenuBuilder extends d4 {
    public SubMenuMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        g4 menuItem = (g4)super.a(groupId, itemId, order, title);
        pu2 subMenu = new pu2(x(), this, menuItem);
        // The item must point at its sub-menu before it is returned so both stay connected.
        menuItem.C(subMenu);
        return subMenu;
    }
}
