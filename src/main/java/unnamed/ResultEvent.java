package unnamed;

/**
 * The raw result {@link ResultListener#onResult} is given.
 */
public class ResultEvent {
}
