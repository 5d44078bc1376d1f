/*
 * Items arrive as untyped Objects, so listeners cast each one to the picker's item type.
 */
package unnamed;

/**
 * Told the items under the wheels of a linked picker each time one of them turns.
 */
public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
