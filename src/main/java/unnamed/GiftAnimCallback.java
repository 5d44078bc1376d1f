/*
 * Implementers receive one call per finished row, identified only by its index.
 */
package unnamed;

/**
 * Told when the gift banner row with the given index has finished showing and is hidden again.
 */
public interface GiftAnimCallback {

    void onGiftAnimEnd(int index);
}
