package unnamed;

/** A pop notification asks the home screen to check (and prompt for) the user's avatar. */
public class CheckHeadEvent {
}
