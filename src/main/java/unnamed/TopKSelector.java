package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;
import com.google.common.math.IntMath;

/**
 * Keeps the {@code k} least elements offered to it according to a comparator. Elements are
 * collected in a buffer of {@code 2k} slots that is pruned by quickselect whenever it fills up.
 *
 * @param <T> the type of item to be stored
 */
@KeepMembers
public final class TopKSelector<T> {
  /**
   * Returns a {@code TopKSelector} that keeps the greatest {@code k} values according to their
   * natural ordering.
   *
   * @param k the sizing bound for this {@code TopKSelector}
   * @return a {@code TopKSelector} which will return the greatest {@code k} values given
   * @throws IllegalArgumentException if {@code k} is negative
   */
  public static <T extends Comparable<? super T>> TopKSelector<T> createNatural(int k) {
    return createOrdered(k, Ordering.<T>natural());
  }

  /**
   * Returns a {@code TopKSelector} that keeps the greatest {@code k} values according to
   * {@code comparator}.
   *
   * @param k the sizing bound for this {@code TopKSelector}
   * @param comparator the comparator used to find the greatest values
   * @return a {@code TopKSelector} which will return the greatest {@code k} values given
   * @throws IllegalArgumentException if {@code k} is negative
   */
  public static <T> TopKSelector<T> createOrdered(
      int k, Comparator<? super T> comparator) {
    // Reversing the comparator lets the least-k machinery below keep the greatest k of the
    // original order.
    return new TopKSelector<T>(Ordering.from(comparator).reverse(), k);
  }

  /**
   * Returns a {@code TopKSelector} that keeps the least {@code k} values according to their
   * natural ordering.
   *
   * @throws IllegalArgumentException if {@code k} is negative
   */
  public static <T extends Comparable<? super T>> TopKSelector<T> createLeastNatural(int k) {
    return createLeastOrdered(k, Ordering.<T>natural());
  }

  /**
   * Returns a {@code TopKSelector} that keeps the least {@code k} values according to
   * {@code comparator}.
   *
   * @throws IllegalArgumentException if {@code k} is negative
   */
  public static <T> TopKSelector<T> createLeastOrdered(
      int k, Comparator<? super T> comparator) {
    return new TopKSelector<T>(comparator, k);
  }

  private final Comparator<? super T> comparator;
  private final int k;

  /*
   * Elements are appended to the buffer until it holds 2k of them; prune() then uses quickselect
   * to move the k least elements to the front and drops the rest. Once k elements are held, the
   * threshold (the greatest of the kept elements) acts as a gate: only elements that compare below
   * it are stored.
   */

  /** Buffer of 2k slots; only the first {@code bufferSize} entries are in use. */
  private final T[] buffer;
  private int bufferSize;
  /** The greatest of the elements currently kept among the first k. */
  @NullableDecl
  private T threshold;

  private TopKSelector(Comparator<? super T> comparator, int k) {
    this.comparator = Preconditions.checkNotNull(comparator, "comparator");
    this.k = k;
    Preconditions.checkArgument(k >= 0, "k must be nonnegative, was %s", k);
    // The 2k slots let k candidates pile up above the kept k before a prune, so one O(k) prune
    // pays for k adds. With k = 0 the buffer is empty and add() returns at once.
    this.buffer = (T[]) new Object[k * 2];
    this.bufferSize = 0;
    this.threshold = null;
  }

  /** Partitions the contents of the buffer on the indices [left, right] inclusive.
   * After calling partition(left, right, i), elements in the range [left, i) are less than
   * buffer[i], and elements in the range (i, right] are greater than or equal to buffer[i]. */
  private int partition(int left, int right, int pivotIndex) {
    T[] buffer = this.buffer;
    // The pivot is kept in a local, so its slot can be overwritten next and buffer[right] is free
    // to receive the value at storeIndex at the end.
    T pivotValue = buffer[pivotIndex];

    // Swap pivotValue to the end temporarily, out of the way.
    buffer[pivotIndex] = buffer[right];

    int storeIndex = left;
    for (int i = left; i < right; i++) {
      if (comparator.compare(this.buffer[i], pivotValue) < 0) {
        // Swap value to below the pivot.
        swap(storeIndex, i);
        storeIndex++;
      }
    }

    // Move pivot to its final place.
    T[] buf = this.buffer;
    buf[right] = buf[storeIndex];
    buf[storeIndex] = pivotValue;
    return storeIndex;
  }

  private void swap(int i, int j) {
    T[] buffer = this.buffer;
    T tmp = buffer[i];
    buffer[i] = buffer[j];
    buffer[j] = tmp;
  }

  /** Quickselect that moves the k least elements of the full buffer to [0, k), then shrinks the
   * buffer to k elements and recomputes the threshold. */
  private void prune() {
    int left = 0;
    // Only called when the buffer is full, so the whole 2k range is in play.
    int right = k * 2 - 1;
    int minThresholdPosition = 0;

    // The loop below can be slow if the pivots are consistently bad. After
    // 3 * ceil(log2(2k - 1)) iterations, fall back to sorting the remaining range.
    int maxIterations = IntMath.log2(right + 0, RoundingMode.CEILING) * 3;
    int iterations = 0;

    while (left < right) {
      // Upper middle of the range; for left = 0, right = 5 the pivot is index 3.
      int pivotIndex = (left + right + 1) >>> 1;
      int pivotNewIndex = partition(left, right, pivotIndex);
      // When the pivot lands exactly on k, [0, k) already holds the k least elements and the loop
      // can stop.
      if (pivotNewIndex > k) {
        right = pivotNewIndex - 1;
      } else if (pivotNewIndex < k) {
        // Advancing left by at least one keeps the loop making progress even when the pivot stays
        // at left.
        left = Math.max(pivotNewIndex, left + 1);
        // Everything before pivotNewIndex compares below the pivot, so the greatest kept element
        // lies at or after this position.
        minThresholdPosition = pivotNewIndex;
      } else {
        break;
      }
      iterations++;
      if (iterations >= maxIterations) {
        // We've taken too long. Fall back to sort (guaranteed n*log(n)).
        Arrays.sort(buffer, left, right + 1, comparator);
        break;
      }
    }
    // Slots from k on are left holding stale references; bufferSize alone marks them unused.
    bufferSize = k;
    // Only [minThresholdPosition, k) needs scanning for the maximum. For k = 3 with the last pivot
    // at 1, only indices 1 and 2 are compared.
    threshold = buffer[minThresholdPosition];
    for (int i = minThresholdPosition + 1; i < k; i++) {
      if (comparator.compare(buffer[i], threshold) > 0) {
        threshold = buffer[i];
      }
    }
  }

  /**
   * Adds {@code elem} as a candidate for the top k elements. This operation takes amortized O(1)
   * time.
   */
  public void add(@NullableDecl T elem) {
    // With k = 0 nothing is ever kept, and the buffer has no slots to write.
    if (k == 0) {
      return;
    } else if (bufferSize == 0) {
      // The first element is both the only kept element and the greatest, so it starts as the
      // threshold.
      buffer[0] = elem;
      threshold = elem;
      bufferSize = 1;
    } else if (bufferSize < k) {
      buffer[bufferSize++] = elem;
      // While fewer than k are held, every element is kept and the threshold tracks their maximum.
      if (comparator.compare(elem, threshold) > 0) {
        threshold = elem;
      }
    } else if (comparator.compare(elem, threshold) < 0) {
      // Elements that do not beat the threshold are ignored; k better elements are already kept.
      buffer[bufferSize++] = elem;
      // A full buffer is cut back to k, so bufferSize never exceeds 2k.
      if (bufferSize == 2 * k) {
        prune();
      }
    }
  }

  /** Adds each element of {@code elements} to this selector. */
  public void addAll(Iterable<? extends T> elements) {
    addAll(elements.iterator());
  }

  /** Adds each element of {@code elements} to this selector. */
  public void addAll(Iterator<? extends T> elements) {
    while (elements.hasNext()) {
      add(elements.next());
    }
  }

  /** Returns the top k elements added to this selector so far, sorted by its comparator.
   * This method does not reset the selector; further elements may still be added, and later
   * calls to {@code topK()} will reflect the new state. */
  public List<T> topK() {
    // Sorting puts the k best first, so truncating afterwards keeps exactly the top k.
    Arrays.sort(buffer, 0, bufferSize, comparator);

    if (bufferSize > k) {
      // Clearing the tail drops references to discarded elements.
      Arrays.fill(buffer, k, buffer.length, null);
      bufferSize = k;
      // After sorting, the k-th element is the greatest kept one and becomes the new gate.
      threshold = buffer[k - 1];
    }

    // The list is built from a copy, so later add() calls do not change a list already returned.
    return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(buffer, bufferSize)));
  }
}
