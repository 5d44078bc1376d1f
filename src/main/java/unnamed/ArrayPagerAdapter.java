package unnamed;

/**
 * Reports the number of entries in {@link ItemTable#items} as its count.
 */
public abstract class ArrayPagerAdapter extends BaseItemAdapter {


	/**
	 * The count comes from a shared static array, so every subclass reports the same length.
	 */
	@Override public int getCount() {
		return ItemTable.items.length;
	}
}
