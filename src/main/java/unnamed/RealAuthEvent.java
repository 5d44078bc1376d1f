package unnamed;

/**
 * Posted when my real-name state changed.
 */
public class RealAuthEvent {
}
