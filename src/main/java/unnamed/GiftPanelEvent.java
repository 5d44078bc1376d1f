package unnamed;

/**
 * Asks the room to open its gift panel.
 */
public class GiftPanelEvent {
}
