package unnamed;

/**
 * Posted when a home screen starts building its pages.
 */
public class HomeInitEvent {
}
