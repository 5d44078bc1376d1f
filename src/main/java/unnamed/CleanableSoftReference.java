package unnamed;

import java.lang.ref.SoftReference;
import com.google.common.annotations.Beta;

/**
 * A SoftReference that is managed using a {@link CleanupQueue}.
 */
@Beta
public abstract class CleanableSoftReference<T> extends SoftReference<T> implements Cleanable {
    /**
     * Registers with the queue's referenceQueue, and calls track() once per construction.
     */
    public CleanableSoftReference(T referent, CleanupQueue cleanupQueue) {
        super(referent, cleanupQueue.referenceQueue);
        cleanupQueue.track();
    }

}
