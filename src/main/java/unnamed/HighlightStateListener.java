package unnamed;

/**
 * Listener a highlight's options may carry (HighlightComponent.stateListener); the guide itself
 * never calls it.
 */
public interface HighlightStateListener {
}
