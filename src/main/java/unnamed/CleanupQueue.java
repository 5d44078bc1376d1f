/*
 * Drains the references the garbage collector has enqueued and runs each one's clean-up, but only
 * when track is called.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * Queue for {@link Cleanable} references. There is no clean-up thread: every new reference
 * triggers {@link #track}, which runs the clean-up of the references collected so far.
 */
public class CleanupQueue {

    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    /** Cleans up every reference whose referent has been collected since the last call. */
    void track() {
        Reference<?> reference;
        // Every reference registered with this queue must implement Cleanable, or the cast in the
        // loop throws ClassCastException.
        while ((reference = referenceQueue.poll()) != null) {
            reference.clear();
            ((Cleanable) reference).finalizeReferent();
        }
    }
}
