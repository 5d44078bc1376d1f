/*
 * Adds sub-menus to an AppCompat MenuBuilder. Each call creates a normal menu item, then a
 * SubMenuBuilder that has this menu as its parent.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Menu whose sub-menus are plain {@link SubMenuBuilder}s attached to the item that opens them.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuMenuBuilder extends MenuBuilder {
    public SubMenuMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // The item is added first so the sub-menu can be bound to it. setSubMenu links the two,
        // and callers add child items to the returned SubMenu.
        MenuItemImpl menuItem = (MenuItemImpl) super.addInternal(groupId, itemId, order, title);
        SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, menuItem);
        menuItem.setSubMenu(subMenu);
        return subMenu;
    }
}
