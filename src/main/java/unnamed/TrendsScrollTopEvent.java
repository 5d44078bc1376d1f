package unnamed;

/** The trends tab was tapped again: the trend list scrolls back to the top. */
public class TrendsScrollTopEvent {
}
