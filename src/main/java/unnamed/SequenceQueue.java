/*
 * Releases requests in sequence-number order, with numbers wrapping at 65535, tolerating gaps,
 * late duplicates and restarts. offer stores each request with an expiry in a TreeSet ordered by
 * wrap-aware comparison, tracking the last inserted number in head and the last delivered one in
 * expected. poll hands out the lowest pending request once it is the next expected or its expiry
 * has passed. All state is guarded by the object's monitor.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.TreeSet;

public final class SequenceQueue {
    public static final class Entry {
        public final Request2 request;
        public final long expiry;

        public Entry(Request2 request, long expiry) {
            this.request = request;
            this.expiry = expiry;
        }
    }

    @Constant public static final int MAX_DIFF = 1000;
    /**
     * Sequence values run from 0 to 65534; increment and decrement wrap within that range.
     */
    private static final int SEQUENCE_MODULUS = 65535;
    private static final int MAX_SIZE = 5000;

    @LockedBy("this")
    private int head;

    /**
     * Entries with equal sequence compare as equal, so a duplicate is not added to the set, though
     * insert still moves head.
     */
    @LockedBy("this")
    private final TreeSet<Entry> pending =
            new TreeSet<>((x, y) -> compareSequence(x.request.sequence, y.request.sequence));

    @LockedBy("this")
    private boolean initialized;

    @LockedBy("this")
    private int expected;

    public SequenceQueue() {
        reset();
    }

    private synchronized void insert(Entry entry) {
        // head holds the sequence most recently inserted, not the highest; offer measures distance
        // from the one after it.
        head = entry.request.sequence;
        pending.add(entry);
    }

    // Compares sequence numbers, treating differences across the wrap-around as small
    private static int compareSequence(int first, int second) {
        int delta = first - second;
        if (Math.abs(delta) > MAX_DIFF) {
            int maxValue = Math.max(first, second);
            int minValue = Math.min(first, second);
            // Example: first 65530, second 5 gives delta 65525, wrapped 5 - 65530 + 65535 = 10,
            // and the result is -10, so 65530 sorts just before 5.
            int wrapped = minValue - maxValue + SEQUENCE_MODULUS;
            if (wrapped < MAX_DIFF) {
                return (first >= second) ? -wrapped : wrapped;
            }
        }
        return delta;
    }

    private static int increment(int n) {
        return (n + 1) % SEQUENCE_MODULUS;
    }

    private static int decrement(int n) {
        // decrement(0) gives 65534; any other value drops by one.
        return n == 0 ? SEQUENCE_MODULUS - 1 : (n - 1) % SEQUENCE_MODULUS;
    }

    /**
     * timeout is stored as the entry's expiry and compared directly with poll's epoch, so both
     * must use the same clock; throws IllegalStateException once 5000 entries are pending.
     */
    public synchronized boolean offer(Request2 request, long timeout) {
        if (pending.size() >= MAX_SIZE) {
            throw new IllegalStateException("Queue size limit of " + MAX_SIZE + " reached.");
        }
        int newSequence = request.sequence;
        if (!initialized) {
            reset();
            // expected is set one below the first sequence so poll releases that request at once.
            expected = decrement(newSequence);
            initialized = true;
            insert(new Entry(request, timeout));
            return true;
        }

        int head = increment(this.head);
        int diff = compareSequence(newSequence, head);
        // Near the last inserted number, a request is accepted only if newer than the last
        // delivered one, so replays of delivered numbers return false.
        if (Math.abs(diff) < MAX_DIFF) {
            if (compareSequence(newSequence, expected) > 0) {
                insert(new Entry(request, timeout));
                return true;
            } else {
                return false;
            }
        } else {
            // A jump of MAX_DIFF or more is treated as a restart: pending entries are dropped and
            // this request becomes the next to deliver.
            expected = decrement(newSequence);
            pending.clear();
            insert(new Entry(request, timeout));
            return true;
        }
    }

    public synchronized @Nullable Request2 poll(long epoch) {
        if (pending.isEmpty()) {
            return null;
        }
        Entry entry = pending.first();
        int current = entry.request.sequence;
        // Example: expected 9 and first pending 11 returns null until epoch reaches its expiry,
        // then returns 11 and sets expected to 11, after which offer refuses a late 10.
        if (current == increment(expected) || epoch >= entry.expiry) {
            pending.pollFirst();
            expected = current;
            return entry.request;
        }
        return null;
    }

    public synchronized void reset() {
        pending.clear();
        initialized = false;
        expected = -1;
        head = -1;
    }
}
