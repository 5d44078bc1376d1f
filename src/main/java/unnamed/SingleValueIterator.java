/*
 * Gives out its single value, which may be null, once. After next the reference is dropped and
 * hasNext returns false.
 */
package unnamed;

import java.util.Iterator;

public class SingleValueIterator<T> implements Iterator<T> {

  /** 迭代器只返回一次的值 */
  private T value;
  /** 该值是否尚未被读取 */
  private boolean hasPending = true;

  public SingleValueIterator(T value) {
    this.value = value;
  }

  @Override
  public boolean hasNext() {
    return hasPending;
  }

  @Override
  public T next() {
    // A repeated call returns null instead of throwing.
    T pendingValue = value;
    value = null;
    hasPending = false;
    return pendingValue;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("remove() is not supported by this iterator");
  }

}
