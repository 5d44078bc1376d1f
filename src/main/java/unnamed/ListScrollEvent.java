package unnamed;

/**
 * Posted when the user scrolled the second skin's friend list.
 */
public class ListScrollEvent {
}
