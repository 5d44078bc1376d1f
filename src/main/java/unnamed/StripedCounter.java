/*
 * Accumulates a long value across a base field and a table of padded cells, using Unsafe
 * compare-and-swap. The combining step is supplied by subclasses through applyUpdate. A thread
 * updates base while there is no contention. accumulate then gives each thread a hash that picks a
 * cell, and the table grows by doubling from two while it is smaller than the CPU count. The busy
 * field is a spin lock, taken by casBusy and released by writing 0. It guards creating the table,
 * installing a cell and resizing, and each of these rechecks cells after taking the lock.
 */
package unnamed;

import java.util.Random;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public abstract class StripedCounter extends Number {
  public static sun.misc.Unsafe getUnsafe() {
    return loadUnsafe();
  }

  /**
   * Unsafe.getUnsafe throws SecurityException when called from outside the boot class path. The
   * fallback searches Unsafe's own static fields by reflection for one that holds an instance.
   */
  private static sun.misc.Unsafe loadUnsafe() {
    try {
      return sun.misc.Unsafe.getUnsafe();
    } catch (SecurityException se) {
      try {
        return java.security.AccessController.doPrivileged(
            new java.security.PrivilegedExceptionAction<sun.misc.Unsafe>() {
              @Override
              public sun.misc.Unsafe run() throws Exception {
                Class<sun.misc.Unsafe> k = sun.misc.Unsafe.class;
                for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                  f.setAccessible(true);
                  Object x = f.get(null);
                  if (k.isInstance(x)) {
                    return k.cast(x);
                  }
                }
                throw new NoSuchFieldError("the Unsafe");
              }
            });
      } catch (java.security.PrivilegedActionException e) {
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
  }
  /**
   * h is the cell's value. The seven padding longs on each side keep one cell's h from sharing a
   * cache line with another cell's, so threads updating different cells do not slow each other.
   */
  public static final class Cell {

    public volatile long p0;
    public volatile long p1;
    public volatile long p2;
    public volatile long p3;
    public volatile long p4;
    public volatile long p5;
    public volatile long p6;

    public volatile long h;
    public volatile long p8;
    public volatile long p9;
    public volatile long p10;
    public volatile long p11;
    public volatile long p12;
    public volatile long p13;
    public volatile long p14;
    /**
     * A new cell starts with the caller's x, so creating it also records that update.
     */
    public Cell(long x) {
      h = x;
    }

    public final boolean compareAndSet(long cmp, long val) {
      return UNSAFE.compareAndSwapLong(this, VALUE_OFFSET, cmp, val);
    }

    private static final sun.misc.Unsafe UNSAFE;
    private static final long VALUE_OFFSET;

    static {
      try {
        UNSAFE = getUnsafe();
        Class<?> ak = Cell.class;
        // The offset is looked up by the name "h". Renaming that field makes this lookup fail, and
        // class initialization then fails with an Error.
        VALUE_OFFSET = UNSAFE.objectFieldOffset(ak.getDeclaredField("h"));
      } catch (Exception e) {
        throw new Error(e);
      }
    }
  }

  public abstract long applyUpdate(long x, long y);

  /**
   * Each thread's probe hash is kept in a one-element array, so accumulate can update it in place.
   */
  public static final ThreadLocal<int[]> threadHashCode = new ThreadLocal<>();

  public static final Random random;

  public static final int NCPU;

  @NullableDecl
  public transient volatile Cell[] cells;

  public transient volatile long base;

  public transient volatile int busy;

  public final boolean casBase(long cmp, long val) {
    return UNSAFE.compareAndSwapLong(this, BASE_OFFSET, cmp, val);
  }

  public final boolean casBusy() {
    return UNSAFE.compareAndSwapInt(this, BUSY_OFFSET, 0, 1);
  }

  /**
   * Writes newBase to base and to every existing cell, leaving the table's size unchanged.
   */
  public final void setBase(long newBase) {
    Cell[] as = cells;
    base = newBase;
    if (as != null) {
      for (Cell a : as) {
        if (a != null) {
          a.h = newBase;
        }
      }
    }
  }

  /**
   * The hc argument is the calling thread's hash holder, or null on first use. wasUncontended is
   * false when the caller's own CAS on a cell has just failed.
   */
  public final void accumulate(long x, int[] hc, boolean wasUncontended) {
    int h;
    if (hc == null) {
      threadHashCode.set(hc = new int[1]);
      // The hash is kept non-zero because the xorshift below would keep 0 at 0 forever.
      h = random.nextInt();
      if (h == 0) {
        h = 1;
      }
      hc[0] = h;
    } else {
      h = hc[0];
    }

    boolean collide = false;
    for (; ; ) {
      Cell[] as;
      Cell a;
      int n;
      long v;
      if ((as = cells) != null && (n = as.length) > 0) {
        // The index mask assumes a power-of-two length, which holds because the table starts at 2
        // and only doubles. For example, with n = 4 and h = 6, (3 & 6) selects slot 2.
        if ((a = as[(n - 1) & h]) == null) {
          if (busy == 0) {
            Cell r = new Cell(x);
            if (busy == 0 && casBusy()) {
              boolean created = false;
              try {
                Cell[] rs;
                int m;
                int j;
                // The slot is checked again under the lock because another thread may have filled
                // it or replaced the table.
                if ((rs = cells) != null && (m = rs.length) > 0 && rs[j = (m - 1) & h] == null) {
                  rs[j] = r;
                  created = true;
                }
              } finally {
                busy = 0;
              }
              if (created) {
                break;
              }
              continue;
            }
          }
          collide = false;
        } else if (!wasUncontended) {
          wasUncontended = true;
        } else if (a.compareAndSet(v = a.h, applyUpdate(v, x))) {
          break;
        } else if (n >= NCPU || cells != as) {
          collide = false;
        } else if (!collide) {
          collide = true;
        } else if (busy == 0 && casBusy()) {
          try {
            if (cells == as) {
              Cell[] rs = new Cell[n << 1];
              for (int i = 0; i < n; ++i) {
                rs[i] = as[i];
              }
              cells = rs;
            }
          } finally {
            busy = 0;
          }
          collide = false;
          continue;
        }
        // An xorshift by 13, 17 and 5 moves the thread to another slot. Saving it in hc[0] keeps
        // that choice for the thread's next call.
        h ^= h << 13;
        h ^= h >>> 17;
        hc[0] = h ^= h << 5;
      } else if (busy == 0 && cells == as && casBusy()) {
        boolean init = false;
        try {
          if (cells == as) {
            Cell[] rs = new Cell[2];
            // The first table has two slots, and bit 0 of the hash picks the slot for this update.
            rs[h & 1] = new Cell(x);
            cells = rs;
            init = true;
          }
        } finally {
          busy = 0;
        }
        if (init) {
          break;
        }
      } else if (casBase(v = base, applyUpdate(v, x))) {
        break;
      }
    }
  }

  private static final sun.misc.Unsafe UNSAFE;
  private static final long BASE_OFFSET;
  private static final long BUSY_OFFSET;

  static {
    try {
      UNSAFE = loadUnsafe();
      Class<?> sk = StripedCounter.class;

      // field offsets are looked up by field name
      BASE_OFFSET = UNSAFE.objectFieldOffset(sk.getDeclaredField("base"));
      // These offsets also depend on the field names "base" and "busy". Any failure here becomes
      // an Error, which stops the class from loading.
      BUSY_OFFSET = UNSAFE.objectFieldOffset(sk.getDeclaredField("busy"));
    } catch (Exception e) {
      throw new Error(e);
    }
    random = new Random();
    // Sets the table size at which accumulate stops doubling.
    NCPU = Runtime.getRuntime().availableProcessors();
  }
}
