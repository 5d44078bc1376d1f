package unnamed;

/**
 * The answer {@link MessageDispatcher#send} returns for a share request.
 */
public class Response2 {
}
