package unnamed;

/**
 * Asks the open chat screen to show its gift panel.
 */
public class GiftEvent {
}
