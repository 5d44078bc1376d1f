package unnamed;

/**
 * Static holder only; the private constructor prevents instances.
 */
public final class Pools2 {

    /**
     * Interface for managing a pool of objects.
     *
     * @param <T>
     *            The pooled type.
     */
    public static interface Pool<T> {

        /**
         * @return An instance from the pool if such, null otherwise.
         */
        public T acquire();

        /**
         * Release an instance to the pool.
         *
         * @param instance
         *            The instance to release.
         * @return Whether the instance was put in the pool.
         *
         * @throws IllegalStateException
         *             If the instance is already in the pool.
         */
        public boolean release(T instance);

        /**
         * Release all instances to the pool.
         *
         * @param instances
         *            The instances to release.
         * @param count
         *            The number of instances to release.
         */
        void releaseAll(T[] instances, int count);
    }

    private Pools2() {
        /* do nothing - hiding constructor */
    }

    /**
     * Simple (non-synchronized) pool of objects.
     *
     * @param <T>
     *            The pooled type.
     */
    public static class SimplePool<T> implements Pool<T> {
        /**
         * Slots [0, mSize) hold pooled instances, and every slot above them is null. Nothing here
         * is synchronized.
         */
        private final Object[] mPool;

        private int mSize;

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize
         *            The max pool size.
         *
         * @throws IllegalArgumentException
         *             If the max pool size is not greater than zero.
         */
        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked") // 无论是否为空都强制转为 T
        public T acquire() {
            // Last in, first out: the most recently released instance comes back first.
            if (mSize > 0) {
                final int lastPooledIndex = mSize - 1;
                T instance = (T) mPool[lastPooledIndex];
                // Clearing the slot means the pool keeps no reference to an instance it has handed
                // out.
                mPool[lastPooledIndex] = null;
                mSize--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // DEBUG is false, so this check never runs. Releasing the same instance twice stores
            // it twice.
            if (DEBUG) {
                // 如果已经 放入pool 过了
                if (isInPool(instance)) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (mSize < mPool.length) {
                mPool[mSize] = instance;
                mSize++;
                return true;
            }
            // When the pool is full the instance is rejected, and the caller still owns it.
            return false;
        }

        @Override
        public void releaseAll(T[] instances, int count) {
            // Count is clamped to the array length. For example, count 10 with 4 instances
            // releases 4, and a negative count releases none.
            if (count > instances.length) {
                count = instances.length;
            }
            for (int i = 0; i < count; ++i) {
                T instance = instances[i];
                // Once the pool is full the remaining instances are dropped without notice.
                if (mSize < mPool.length) {
                    mPool[mSize] = instance;
                    mSize++;
                }
            }
        }

        private boolean isInPool(T instance) {
            for (int i = 0; i < mSize; i++) {
                if (mPool[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }


    private static final boolean DEBUG = false;
}
