/*
 * Holds the record of one adapter change waiting to be applied at the next layout.
 */
package unnamed;

/**
 * Adapter update operations queued until the next layout.
 */
public class AdapterOpHelper {

    /** One queued update: add (1), remove (2), update (4) or move (8) of a range of items. */
    public static class Op {
        /**
         * The type values 1, 2, 4 and 8 are distinct powers of two, so they can be tested as bit
         * flags.
         */
        public int type;
        public int positionStart;
        public Object payload;
        /** Number of items, or for a move the target position. */
        public int itemCount;
    }
}
