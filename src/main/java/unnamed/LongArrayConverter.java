/*
 * Single-method contract that turns an Mp4Track into an array of long values.
 */
package unnamed;

public interface LongArrayConverter {
    long[] convert(Mp4Track track);
}
