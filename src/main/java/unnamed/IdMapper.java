package unnamed;

import androidx.annotation.NonNull;

import androidx.collection.LongSparseArray;

/**
 * A mapper that maps old ids to new ids.
 */
public interface IdMapper {
    /** Creates a LongMapping for ids of a specific type */
    @NonNull
    LongMapping createMapper();

    /** Maps an id of a specific type to a new id of the same type */
    interface LongMapping {
        long map(long oldId);
    }

    /** A null IdMapper. Maps every id to -1 */
    class NullIdMapper implements IdMapper {
        /**
         * One shared instance; every call to createMapper returns this same object.
         */
        private final LongMapping inv = new LongMapping() {
            @Override
            public long map(final long oldId) {
                return -1;
            }
        };

        @NonNull
        @Override
        public LongMapping createMapper() {
            return inv;
        }
    }

    /** A pseudo mapper that keeps all ids unchanged */
    class IdentityIdMapper implements IdMapper {

        private final LongMapping identity = new LongMapping() {
            @Override
            public long map(final long oldId) {
                return oldId;
            }
        };

        @NonNull
        @Override
        public LongMapping createMapper() {
            return identity;
        }
    }

    /** An id mapper that yields ids sequentially */
    class SequentialIdMapper implements IdMapper {

        /**
         * The counter is shared by every CachingMapping from this mapper, so their ids never
         * collide. Each cache is per mapping, so the same old id in two mappings gets two new ids.
         */
        public long nextId = 0;

        @NonNull
        @Override
        public LongMapping createMapper() {
            return new CachingMapping();
        }

        public long allocateId() {
            return nextId++;
        }

        /** An id mapper that generates ids continuously (0..total) and maintains a cache. */
        public class CachingMapping implements LongMapping {
            private final LongSparseArray<Long> idMap = new LongSparseArray<>();

            @Override
            public long map(final long oldId) {
                // Example: map(42) gives 0, map(7) gives 1, and map(42) again gives 0 from the
                // cache.
                Long newId = idMap.get(oldId);
                if (newId == null) {
                    newId = allocateId();
                    idMap.put(oldId, newId);
                }
                return newId;
            }
        }
    }
}
