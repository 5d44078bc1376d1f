package unnamed;

/**
 * Posted when the user passes the real-name or face check.
 */
public class CertifiedEvent {
}
