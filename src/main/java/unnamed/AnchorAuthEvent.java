package unnamed;

/**
 * Posted when the anchor certification state changes.
 */
public class AnchorAuthEvent {
}
