package unnamed;

/**
 * Posted when a gift of the honour wall was hidden or shown again.
 */
public class HiddenGiftUpdateEvent {
}
