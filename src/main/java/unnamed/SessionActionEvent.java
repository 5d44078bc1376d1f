package unnamed;

/**
 * Posted by the messages tab when its list was acted on.
 */
public class SessionActionEvent {
}
