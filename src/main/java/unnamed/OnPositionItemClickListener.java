/*
 * Generic T lets each list pass its own item type without casting.
 */
package unnamed;

/**
 * A tap on an item of a list: its position and the item.
 */
public interface OnPositionItemClickListener<T> {
    void onItemClick(int position, T item);
}
