/*
 * Abstract set of shortcut operations whose results have type T. Subclasses must implement set,
 * remove-all and remove-by-id, while getDynamicShortcuts defaults to an empty list.
 * VoidShortcutOperation implements all three required methods as no-ops returning null.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.pm.ShortcutInfoCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class ShortcutOperation<T> {
    @Blocking
    public List<ShortcutInfoCompat> getDynamicShortcuts() throws Exception {
        // A new empty ArrayList each call, so a caller may add to it without affecting later
        // calls.
        return new ArrayList<>();
    }

    @Required
    public abstract T setShortcuts(List<ShortcutInfoCompat> shortcutItemList);

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class VoidShortcutOperation extends ShortcutOperation<Void> {
        @Override
        public Void setShortcuts(List<ShortcutInfoCompat> shortcutItemList) {
            return null;
        }

        @Override
        public Void removeAllShortcuts() {
            return null;
        }

        @Override
        public Void removeShortcuts(List<String> list) {
            return null;
        }
    }

    @Required
    public abstract T removeAllShortcuts();

    @Required
    public abstract T removeShortcuts(List<String> list);
}
