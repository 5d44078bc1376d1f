package unnamed;

/**
 * Asks the "me" tab to offer completing the head photo (the pop-up notice check_head).
 */
public class PerfectHeadEvent {
}
