package unnamed;

/**
 * Matches a {@link CommonPattern} against one text.
 */
public abstract class PatternMatcher {

    /** Whether the whole text matches. */
    public abstract boolean matches();

    /** Finds the next match in the text. */
    public abstract boolean find();
}
