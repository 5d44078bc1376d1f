package unnamed;

/**
 * Asks the profile screen to load the gifts again.
 */
public class QueryGiftEvent {
}
