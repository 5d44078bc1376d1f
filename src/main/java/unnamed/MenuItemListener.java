package unnamed;

import androidx.annotation.NonNull;

import android.view.MenuItem;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Receives callbacks about a {@link MenuItem} of a {@link MenuBuilder}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuItemListener {

  /**
   * Called when the item changes within the given menu.
   */
  void onMenuItemUpdate(@NonNull MenuBuilder menu, @NonNull MenuItem item);

  /**
   * Called when the item is acted upon.
   */
  void onMenuItemAction(@NonNull MenuBuilder menu, @NonNull MenuItem item);
}
