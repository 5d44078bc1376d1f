/*
 * Queues subscription/event pairs and delivers them on the EventBus executor service. enqueue
 * wraps each pair in a pooled message, adds it under this object's lock, and submits run only when
 * the posting flag is clear. run keeps invoking subscribers until the queue is still empty on a
 * locked recheck, then clears the flag.
 */
package unnamed;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public final class AsyncEventPoster implements Runnable {
    private final PooledMessageQueue queue;
    private volatile boolean posting;
    private final EventBus eventBus;

    public AsyncEventPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PooledMessageQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PooledMessage pendingPost = PooledMessage.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Testing and setting the flag under the same lock as the enqueue keeps a message from
            // slipping past a drain that is about to exit.
            if (!posting) {
                posting = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Blocks for a bounded wait (argument 1000) before treating the queue as
                    // empty; this wait is what can throw InterruptedException.
                    PooledMessage pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            // Clearing posting under enqueue's lock means a new message either
                            // lands before this recheck or finds the flag clear and starts a new
                            // task.
                            if (pendingPost == null) {
                                posting = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                // Interruption ends this drain after logging; messages still queued wait until the
                // next enqueue finds posting clear and submits a task.
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            posting = false;
        }
    }
}
