/*
 * List iterator that must be closed after use, like a stream.
 */
package unnamed;

import java.io.Closeable;
import java.util.ListIterator;

public interface CloseableListIterator<T> extends ListIterator<T>, Closeable {}
