package unnamed;

/**
 * First-in first-out queue of pooled messages, linked through PooledMessage.next; the async poster
 * takes from it, waiting a while when it is empty.
 */
final class PooledMessageQueue {
    private PooledMessage head;
    private PooledMessage tail;

    synchronized void enqueue(PooledMessage message) {
        if (message == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = message;
            tail = message;
        } else if (head == null) {
            head = tail = message;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    /** The oldest message, taken off the queue, or null when the queue is empty. */
    synchronized PooledMessage poll() {
        PooledMessage message = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return message;
    }

    /** Like poll(), but waits up to maxMillisToWait for a message when the queue is empty. */
    synchronized PooledMessage poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            wait(maxMillisToWait);
        }
        return poll();
    }
}
