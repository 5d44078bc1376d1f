/*
 * Runs queued tasks one at a time while the thread's message queue is idle. Tasks are added with
 * enqueue, and attach registers the idle handler on the calling thread's queue.
 */
package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;
import java.util.Queue;

public class IdleTaskQueue {
    private Queue<BaseTask> tasks = new LinkedList<>();

    // Runs one queued task per idle pass and stays registered while tasks remain.
    private MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (getTasks(IdleTaskQueue.this).size() > 0) {
                BaseTask task = (BaseTask) getTasks(IdleTaskQueue.this).poll();
                new TaskRunner(task).run();
            }
            // Returning false unregisters the handler, so tasks enqueued after the queue empties
            // run only if attach is called again.
            return !getTasks(IdleTaskQueue.this).isEmpty();
        }
    };

    public IdleTaskQueue enqueue(BaseTask task) {
        tasks.add(task);
        return this;
    }

    public void attach() {
        // Registers on whichever thread calls attach, so the tasks later run on that same thread.
        Looper.myQueue().addIdleHandler(idleHandler);
    }
    /**
     * Returns the raw live queue, not a copy; the idle handler uses it to read and poll tasks.
     */
    public static Queue getTasks(IdleTaskQueue idleTaskQueue) {
        return idleTaskQueue.tasks;
    }
}
