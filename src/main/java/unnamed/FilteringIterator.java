/*
 * Wraps another iterator and yields only the non-null elements for which the subclass's matches
 * returns true. It keeps one element fetched ahead. hasNext fetches the first one lazily, and each
 * next returns the held element and fetches the following one, so matches runs one element before
 * it is requested.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class FilteringIterator<T> implements Iterator<T> {
    public Iterator<T> delegate;
    private T nextItem;
    private boolean firstCall = true;

    public FilteringIterator(Iterator<T> iterator) {
        delegate = iterator;
    }

    public abstract boolean matches(T t);

    /**
     * Returns null once the source is exhausted and drops the delegate, so later calls return null
     * at once; a null result always marks the end.
     */
    public T advance() {
        if (delegate != null) {
            while (delegate.hasNext()) {
                T t = delegate.next();
                if (t != null && matches(t)) {
                    return t;
                }
            }
            delegate = null;
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        if (firstCall) {
            nextItem = advance();
            firstCall = false;
        }
        return nextItem != null;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final T ret = nextItem;
        nextItem = advance();
        return ret;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
