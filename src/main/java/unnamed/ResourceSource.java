package unnamed;

/**
 * Base of the record writers, such as {@link RecordWriter}.
 */
public interface ResourceSource {
}
