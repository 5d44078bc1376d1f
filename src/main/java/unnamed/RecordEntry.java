package unnamed;

/**
 * A record that a {@link RecordWriter} writes.
 */
public class RecordEntry {
}
