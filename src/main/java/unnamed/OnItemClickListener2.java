package unnamed;

/**
 * A tap on an item of a list: its position and the item.
 */
public interface OnItemClickListener2<T> {
    void onItemClick(int position, T item);
}
