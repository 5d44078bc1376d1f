/*
 * Global, mutable holder: every reader sees whatever array was last assigned to items.
 */
package unnamed;

/**
 * The shared table of entries an {@link ArrayPagerAdapter} pages through; set {@link #items}
 * before the pager is shown. Never null.
 */
public final class ItemTable {
    public static Object[] items = new Object[0];

    private ItemTable() {
    }
}
