package unnamed;

/**
 * Base of the listener interfaces, such as {@link ReportListener}.
 */
public interface BaseListener {
}
