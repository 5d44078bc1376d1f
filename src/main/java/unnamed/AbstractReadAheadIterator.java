package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

@GwtCompatible
public abstract class AbstractReadAheadIterator<T>
    implements Iterator<T> {
  private State state = State.NOT_READY;

  @NullableDecl private T next;

  /**
   * Return the next element, or call endOfData and return its null result to stop.
   */
  public abstract T computeNext();

  @NullableDecl
  @CanIgnoreReturnValue
  public final T endOfData() {
    state = State.DONE;
    return null;
  }

  @Override
  public final boolean hasNext() {
    // Also rejects re-entry: a hasNext call from inside computeNext sees FAILED.
    Preconditions.checkState(state != State.FAILED);
    switch (state) {
      case DONE:
        return false;
      case READY:
        return true;
      default:
        break;
    }
    return tryToComputeNext();
  }

  private boolean tryToComputeNext() {
    state = State.FAILED; // temporary pessimism
    // If computeNext throws, state stays FAILED and every later hasNext fails the check.
    next = computeNext();
    if (state != State.DONE) {
      state = State.READY;
      return true;
    }
    return false;
  }

  @Override
  public final T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    state = State.NOT_READY;
    // Safe because hasNext() guarantees that next has been populated with a T
    // by computeNext().
    T result = next;
    // Dropping the reference keeps the iterator from holding a returned element alive.
    next = null;
    return result;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  public enum State {
    /** We have computed the next element and haven't returned it yet. */
    READY,

    /** We haven't yet computed or have already returned the element. */
    NOT_READY,

    /** We have reached the end of the data. */
    DONE,

    /** We've suffered an exception. */
    FAILED,
  }
}
