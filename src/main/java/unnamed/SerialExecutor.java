/*
 * Runs submitted Runnables one at a time, in submission order, on a delegate Executor. execute
 * appends to a shared queue and, when no drain is scheduled or running, hands a single
 * QueueDrainer to the delegate; the drainer polls and runs tasks until the queue is empty, then
 * returns to IDLE. A state value (IDLE, QUEUING, QUEUED, RUNNING) and a sequence counter, all
 * guarded by the queue's lock, tell execute whether a new drainer is needed.
 */
package unnamed;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

@TypeMarker
public final class SerialExecutor implements Executor {
  private static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());

  @GuardedBy("queue")
  private final Deque<Runnable> queue = new ArrayDeque<>();

  @GuardedBy("queue")
  private State state = State.IDLE;

  @GuardedBy("queue")
  private long sequence = 0;

  private final QueueDrainer drainer = new QueueDrainer();

  private final Executor executor;

  public SerialExecutor(Executor executor) {
    this.executor = checkNotNull(executor);
  }

  @Override
  public void execute(final Runnable command) {
    checkNotNull(command);
    final Runnable script;
    final long oldSequence;
    synchronized (queue) {
      // A drainer is confirmed pending or running and will reach this command; in QUEUING the
      // handover is unconfirmed, so another drainer is submitted.
      if (state == State.RUNNING || state == State.QUEUED) {
        queue.add(command);
        return;
      }
      oldSequence = sequence;
      // The wrapper is a distinct object, so removeLastOccurrence below removes exactly this
      // submission even if the same command is queued more than once.
      script =
          new Runnable() {
            @Override
            public void run() {
              command.run();
            }
          };
      queue.add(script);
      state = State.QUEUING;
    }
    try {
      executor.execute(drainer);
    } catch (RuntimeException t) {
      synchronized (queue) {
        // Removal is tried only while no drainer has started, since a started drainer may already
        // have taken the task.
        boolean removed =
            (state == State.IDLE || state == State.QUEUING) && queue.removeLastOccurrence(script);
        // A rejection is swallowed when the task was already taken by a running drainer
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
      }
      return;
    } catch (Error t) {
      synchronized (queue) {
        if (state == State.IDLE || state == State.QUEUING) {
          queue.removeLastOccurrence(script);
        }
        throw t;
      }
    }
    // Unsynchronized fast check, confirmed again under the lock
    if (state == State.QUEUING) {
      synchronized (queue) {
        if (sequence == oldSequence && state == State.QUEUING) {
          state = State.QUEUED;
        }
      }
    }
  }

  public final class QueueDrainer implements Runnable {
    private QueueDrainer() {}

    @Override
    public void run() {
      try {
        drainQueue();
      } catch (Error thrown) {
        // Resetting to IDLE lets the next execute submit a fresh drainer after an Error ends this
        // one.
        synchronized (queue) {
          state = State.IDLE;
        }
        throw thrown;
      }
    }

    private void drainQueue() {
      boolean interruptedDrainingQueue = false;
      try {
        boolean executionIsOnQueueThread = false;
        while (true) {
          final Runnable next;
          synchronized (queue) {
            if (!executionIsOnQueueThread) {
              // Another drainer already holds the queue, so this one exits and leaves the work to
              // it.
              if (state == State.RUNNING) {
                return;
              }
              sequence++;
              state = State.RUNNING;
              executionIsOnQueueThread = true;
            }
            next = queue.poll();
            if (next == null) {
              state = State.IDLE;
              return;
            }
          }
            // Clears the interrupt flag before each task so one task's interrupt does not reach
            // the next; the flag is restored in the finally block.
            interruptedDrainingQueue |= Thread.interrupted();
          try {
            next.run();
          } catch (RuntimeException e) {
            LOGGER.log(Level.SEVERE, "Exception while executing runnable " + next, e);
          }
        }
      } finally {
        if (interruptedDrainingQueue) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  public enum State {
    IDLE,

    QUEUING,

    QUEUED,

    RUNNING
  }
}
