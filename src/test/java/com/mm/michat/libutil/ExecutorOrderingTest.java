/*
 * Checks the ordering guarantees of the sequential executor and the execution sequencer over a
 * shared four-thread pool, which is shut down after each test. The SequentialExecutor tests submit
 * many or failing Runnables and record order and concurrency from inside the tasks. The sequencer
 * tests chain an asynchronous Loader, whose future the test completes by hand, with Callables on
 * the pool. This shows that a later task waits for the earlier future to finish, not just for its
 * start. A queued task that is cancelled must be skipped without blocking the ones after it.
 */
package com.mm.michat.libutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DirectExecutor;
import unnamed.ExecutionSequencer;
import unnamed.Loader;
import unnamed.SequentialExecutor;

/**
 * Ordering rules of the sequential executors: tasks run one at a time in submission order even
 * on a pool of threads, a failing task does not stop the ones after it, and the execution
 * sequencer starts a task only after the one before has finished, also for asynchronous tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorOrderingTest {

    /**
     * Four threads make parallel execution possible, so a single-at-a-time result proves the
     * executor serialises tasks itself.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    @After
    public void shutDown() {
        pool.shutdownNow();
    }

    @Test
    public void sequentialExecutorRunsTasksOneAtATimeInSubmissionOrder() throws Exception {
        SequentialExecutor executor = new SequentialExecutor(pool);
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger maxRunning = new AtomicInteger();
        // The latch lets the test wait for all 50 tasks without sleeping, bounded by the 10-second
        // await.
        final CountDownLatch done = new CountDownLatch(50);
        for (int i = 0; i < 50; i++) {
            final int n = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // running counts the tasks inside run at this moment, and maxRunning keeps the
                    // highest count seen. A value of 1 means no two tasks ever overlapped.
                    int now = running.incrementAndGet();
                    maxRunning.set(Math.max(maxRunning.get(), now));
                    order.add(n);
                    // Yielding widens the window in which a second task could start if the
                    // executor allowed overlap.
                    Thread.yield();
                    running.decrementAndGet();
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, maxRunning.get());
        for (int i = 0; i < 50; i++) {
            assertEquals(Integer.valueOf(i), order.get(i));
        }
    }

    @Test
    public void failingTaskDoesNotStopLaterTasks() throws Exception {
        SequentialExecutor executor = new SequentialExecutor(pool);
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                order.add("first");
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The exception escapes this task, but the third task must still run after it.
                throw new IllegalStateException("task failed");
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                order.add("third");
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only two entries are expected because the failing task records nothing.
        assertEquals(2, order.size());
        assertEquals("first", order.get(0));
        assertEquals("third", order.get(1));
    }

    @Test
    public void sequencerStartsNextTaskOnlyWhenTheAsyncOneBeforeIsDone() throws Exception {
        ExecutionSequencer sequencer = ExecutionSequencer.create();
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        final SettableFuture<String> firstResult = SettableFuture.create();
        // The Loader returns a future the test completes by hand, so the first task stays
        // unfinished until firstResult.set.
        ListenableFuture<String> first = sequencer.enqueue(new Loader<String>() {
            @Override
            public ListenableFuture<String> load() {
                order.add("first started");
                return firstResult;
            }
        }, DirectExecutor.getInstance());
        ListenableFuture<String> second = sequencer.submit(new Callable<String>() {
            @Override
            public String call() {
                order.add("second ran");
                return "two";
            }
        }, pool);

        // The second task waits for the first one's future, not just for its start.
        Thread.sleep(100);
        // After 100 ms only the first task has run, so the second is waiting on the first's future
        // even though pool threads are free.
        assertEquals(Collections.singletonList("first started"), new ArrayList<>(order));
        assertFalse(second.isDone());

        firstResult.set("one");
        // Completing firstResult completes first with the same value and releases the second task
        // onto the pool.
        assertEquals("one", first.get(5, TimeUnit.SECONDS));
        assertEquals("two", second.get(5, TimeUnit.SECONDS));
        assertEquals("second ran", order.get(1));
    }

    @Test
    public void cancelledQueuedTaskNeverRunsAndTheNextOneStillDoes() throws Exception {
        ExecutionSequencer sequencer = ExecutionSequencer.create();
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        final SettableFuture<String> blocker = SettableFuture.create();
        // This future stays pending until blocker.set, so both later tasks remain queued while the
        // cancel happens.
        sequencer.enqueue(new Loader<String>() {
            @Override
            public ListenableFuture<String> load() {
                return blocker;
            }
        }, DirectExecutor.getInstance());
        ListenableFuture<String> cancelled = sequencer.submit(new Callable<String>() {
            @Override
            public String call() {
                order.add("cancelled ran");
                return "x";
            }
        }, pool);
        ListenableFuture<String> last = sequencer.submit(new Callable<String>() {
            @Override
            public String call() {
                order.add("last ran");
                return "last";
            }
        }, pool);

        // Cancelling a still-queued task succeeds, and that task's Callable must never run once
        // the queue moves on.
        assertTrue(cancelled.cancel(false));
        blocker.set("done");
        assertEquals("last", last.get(5, TimeUnit.SECONDS));
        // Only the last task ran: cancelling the middle one neither ran it nor blocked the one
        // after it.
        assertEquals(Collections.singletonList("last ran"), new ArrayList<>(order));
    }
}
