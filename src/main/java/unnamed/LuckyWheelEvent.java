package unnamed;

/**
 * The lucky wheel was picked from the chat's more panel.
 */
public class LuckyWheelEvent {
}
