/*
 * Wraps tile-loading callbacks in two proxies that turn each call into a pooled message on a
 * linked queue. The main-thread proxy queues the message and posts a drain to the main looper, so
 * the real callback runs on the main thread in call order. The background proxy drains its queue
 * on the AsyncTask thread pool, one drain at a time. It lets loadTile and refresh jump ahead of
 * queued work and drops superseded loads, recycles and refreshes. MessageQueue2 and Message2
 * supply the synchronized queue and the recycling pool both proxies use.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadUtilImpl<T> implements ThreadUtil<T> {
    @Override
    public MainThreadCallback<T> getMainThreadProxy(final MainThreadCallback<T> callback) {
        return new MainThreadCallback<T>() {
            public static final int UPDATE_COUNT = 1;
            public static final int ADD_BLOCK = 2;
            public static final int REMOVE_BLOCK = 3;

            // The methods below fill this queue from any thread, and only mMainThreadRunnable
            // empties it, on the main thread.
            public final MessageQueue2 mQueue = new MessageQueue2();

            private final android.os.Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

            // Each run drains everything queued so far, so later posts may find the queue already
            // empty; in that case poll returns null and the run ends.
            private Runnable mMainThreadRunnable = new Runnable() {
                @Override
                public void run() {
                    Message2 msg = mQueue.poll();
                    while (msg != null) {
                        switch (msg.what) {
                            case UPDATE_COUNT:
                                callback.updateItemCount(msg.arg1, msg.arg2);
                                break;
                            case ADD_BLOCK:
                                // The cast holds because this proxy builds ADD_BLOCK messages only
                                // in addBlock, which stores a Block<T> in obj.
                                SparseBlockList.Block<T> block = (SparseBlockList.Block<T>) msg.obj;
                                callback.addBlock(msg.arg1, block);
                                break;
                            case REMOVE_BLOCK:
                                callback.removeBlock(msg.arg1, msg.arg2);
                                break;
                            default:
                                Log.e("ThreadUtil", "Unsupported message, what=" + msg.what);
                        }

                        msg = mQueue.poll();
                    }
                }
            };

            private void enqueue(Message2 msg) {
                mQueue.enqueueTail(msg);
                // One post is made per message. Order is still kept because the queue, not the
                // post, decides what runs.
                mMainThreadHandler.post(mMainThreadRunnable);
            }

            @Override
            public void updateItemCount(int first, int second) {
                enqueue(Message2.obtainMessage(UPDATE_COUNT, first, second));
            }

            @Override
            public void removeBlock(int first, int second) {
                enqueue(Message2.obtainMessage(REMOVE_BLOCK, first, second));
            }

            @Override
            public void addBlock(int position, SparseBlockList.Block<T> block) {
                enqueue(Message2.obtainWithObject(ADD_BLOCK, position, block));
            }
        };

    }

    @Override
    public BackgroundCallback<T> getBackgroundProxy(final BackgroundCallback<T> callback) {
        return new BackgroundCallback<T>() {
            public static final int REFRESH = 1;
            public static final int LOAD_TILE = 2;
            public static final int RECYCLE_TILE = 3;
            public static final int ADD_BLOCK = 4;
            public final MessageQueue2 queue = new MessageQueue2();

            private final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            // True from the moment a drain is scheduled until that drain finds the queue empty.
            public AtomicBoolean running = new AtomicBoolean(false);

            private Runnable backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        Message2 msg = queue.poll();
                        if (msg == null) {
                            break;
                        }
                        switch (msg.what) {
                            case REFRESH:
                                // Any other pending REFRESH messages are removed and recycled so
                                // only this one runs. Because refresh pushes to the front, the
                                // polled message is the newest.
                                queue.removeMessages(REFRESH);
                                callback.refresh(msg.arg1);
                                break;
                            case LOAD_TILE:
                                // A tile load supersedes every pending load and recycle. For
                                // example, the queue [LOAD_TILE, RECYCLE_TILE, ADD_BLOCK,
                                // LOAD_TILE] runs the first load and leaves only ADD_BLOCK.
                                queue.removeMessages(LOAD_TILE);
                                queue.removeMessages(RECYCLE_TILE);
                                callback.loadTile(msg.arg1, msg.arg2, msg.arg3,
                                        msg.arg4, msg.arg5);
                                break;
                            case RECYCLE_TILE:
                                callback.recycleTile(msg.arg1, msg.arg2);
                                break;
                            case ADD_BLOCK:
                                SparseBlockList.Block<T> block = (SparseBlockList.Block<T>) msg.obj;
                                callback.addBlock(block);
                                break;
                            default:
                                Log.e("ThreadUtil", "Unsupported message, what=" + msg.what);
                        }
                    }
                    // Cleared only after the queue is found empty, then checked again so a message
                    // enqueued around that point still starts a new drain through startIfIdle.
                    running.set(false);
                    if (!queue.isEmpty()) {
                        startIfIdle();
                    }
                }
            };

            private void startIfIdle() {
                // compareAndSet lets only one caller schedule a drain. Other callers just enqueue
                // and rely on the running drain to reach their message.
                if (running.compareAndSet(false, true)) {
                    executor.execute(backgroundRunnable);
                }
            }

            private void enqueue(Message2 msg) {
                queue.enqueueTail(msg);
                startIfIdle();
            }

            private void enqueueFirst(Message2 msg) {
                queue.pushFront(msg);
                startIfIdle();
            }

            @Override
            public void recycleTile(int first, int second) {
                enqueue(Message2.obtainMessage(RECYCLE_TILE, first, second));
            }

            @Override
            public void loadTile(int genParam, int offsetKey, int limit, int scrollHint, int scrollState) {
                // All five ints travel in arg1..arg5, and the LOAD_TILE handler reads them back in
                // the same order.
                enqueueFirst(Message2.obtainPooled(
                        LOAD_TILE, genParam, offsetKey, limit, scrollHint, scrollState, null));
            }

            @Override
            public void addBlock(SparseBlockList.Block<T> block) {
                enqueue(Message2.obtainWithObject(ADD_BLOCK, 0, block));
            }

            @Override
            public void refresh(int first) {
                enqueueFirst(Message2.obtainWithObject(REFRESH, first, null));
            }
        };
    }

    /**
     * A singly linked list guarded by the instance's monitor. enqueueTail walks to the end, so its
     * cost grows with the queue's length.
     */
    public static class MessageQueue2 {
        private Message2 head;

        public synchronized Message2 poll() {
            if (head == null) {
                return null;
            }
            Message2 msg = head;
            head = head.next;
            return msg;
        }

        /**
         * Removes and recycles every message with the given what, first from the head and then by
         * unlinking from the rest. For example, [1,2,1,3] minus 1 becomes [2,1,3] after the head
         * loop and [2,3] after the second loop.
         */
        public synchronized void removeMessages(int what) {
            while (head != null && head.what == what) {
                Message2 oldHead = head;
                head = head.next;
                oldHead.recycle();
            }
            if (head != null) {
                Message2 curr = head;
                Message2 next = curr.next;
                while (next != null) {
                    Message2 nextNext = next.next;
                    if (next.what == what) {
                        curr.next = nextNext;
                        next.recycle();
                    } else {
                        curr = next;
                    }
                    next = nextNext;
                }
            }
        }

        public synchronized void enqueueTail(Message2 message) {
            if (head == null) {
                head = message;
                return;
            }
            Message2 curr = head;
            while (curr.next != null) {
                curr = curr.next;
            }
            curr.next = message;
        }

        public synchronized void pushFront(Message2 message) {
            message.next = head;
            head = message;
        }

        /**
         * Private, yet the background proxy can call it because that proxy is nested in the same
         * top-level class.
         */
        private synchronized boolean isEmpty() {
            return head == null;
        }
    }

    /**
     * Carries a type code, up to five ints and an object. next links the message either into a
     * MessageQueue2 or into the free pool, so a message must be out of every queue before recycle
     * is called.
     */
    public static class Message2 {
        private static final Object sPoolLock = new Object();
        private static Message2 sPool;
        public Message2 next;

        public int what;
        public int arg1;
        public int arg2;
        public int arg3;
        public int arg4;
        public int arg5;
        public Object obj;

        public static Message2 obtainMessage(int what, int arg1, int arg2) {
            return obtainPooled(what, arg1, arg2, 0, 0, 0, null);
        }

        public static Message2 obtainWithObject(int what, int arg1, Object obj) {
            return obtainPooled(what, arg1, 0, 0, 0, 0, obj);
        }
        /**
         * Reuses the pool's head when there is one, clearing its next so it carries no stale link.
         * Every field is then overwritten, so no value from a past use survives.
         */
        public static Message2 obtainPooled(int what, int arg1, int arg2, int arg3, int arg4, int arg5, Object obj) {
            synchronized (sPoolLock) {
                Message2 message;
                if (sPool == null) {
                    message = new Message2();
                } else {
                    message = sPool;
                    sPool = sPool.next;
                    message.next = null;
                }

                message.what = what;
                message.arg1 = arg1;
                message.arg2 = arg2;
                message.arg3 = arg3;
                message.arg4 = arg4;
                message.arg5 = arg5;
                message.obj = obj;

                return message;
            }
        }

        /**
         * Resets all fields, then pushes this message onto the pool, which has no size limit.
         */
        public void recycle() {
            next = null;
            what = arg1 = arg2 = arg3 = arg4 = arg5 = 0;
            obj = null;
            synchronized (sPoolLock) {
                if(sPool!=null) {
                    next = sPool;
                }
                sPool = this;
            }

        }
    }
}
