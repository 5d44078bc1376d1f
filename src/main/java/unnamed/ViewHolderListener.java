package unnamed;

/**
 * Listener a photo grid cell may carry; the cell itself never calls it.
 */
public interface ViewHolderListener {
}
