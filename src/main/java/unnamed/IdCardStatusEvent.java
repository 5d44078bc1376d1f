package unnamed;

/**
 * Posted after the ID-card photos were sent for review.
 */
public class IdCardStatusEvent {
}
