/*
 * Counts down ticks by reposting a what-0 message on a Handler. Each delivery reports a timeout
 * when no ticks remain; otherwise it reports a tick, decrements the count and posts the next
 * message after delayMillis. The handler holds its owner weakly, so messages that arrive after the
 * timer is collected are dropped. scheduleNext starts the delayed chain, triggerNow starts it at
 * once, and cancel removes pending what-0 messages. The count is never restored, so a timer that
 * has timed out reports a timeout again on any later message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Counts down a fixed number of ticks on a Handler and reports them to a {@link TimeoutCallback}
 */
public class AutoDismissTimer {

    /**
     * Create an AutoDismiss TimerHandler
     */
    public static class TimerHandler extends Handler {

        /**
         * Weak so that queued messages do not keep the timer reachable.
         */
        private WeakReference<AutoDismissTimer> ownerRef;

        private TimerHandler(WeakReference<AutoDismissTimer> ownerRef) {
            this.ownerRef = ownerRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            // With remainingCount 3, the first three messages each give onTick and lower the count
            // to 2, 1 and 0; the fourth gives onTimeout and does not reschedule. The listener must
            // be set before the first message is handled, because it is called without a null
            // check.
            if (AutoDismissTimer.getRemaining(ownerRef.get()) <= 0) {
                AutoDismissTimer.getListener(ownerRef.get()).onTimeout();
            } else {
                AutoDismissTimer.getListener(ownerRef.get()).onTick();
                AutoDismissTimer.decrementOf(ownerRef.get());
                ownerRef.get().scheduleNext();
            }
        }
    }

    public interface TimeoutCallback {
        /**
         * Called when the timer has ticked
         */
        void onTick();
        /**
         * Called when the timer has expired
         */
        void onTimeout();
    }

    /**
     * Gap in milliseconds between one handled message and the next.
     */
    private int delayMillis = 3000;
    private int remainingCount = 3;
    private TimerHandler handler;
    private TimeoutCallback listener;

    /**
     * Constructor of AutoDismissTimer
     */
    public AutoDismissTimer() {
        // The no-Looper Handler constructor binds to the current thread's Looper, so the timer
        // must be created on a thread that has one, such as the main thread.
        handler = new TimerHandler(new WeakReference<>(this));
    }

    public static int getRemaining(AutoDismissTimer instance) {
        return instance.remainingCount;
    }

    public static TimeoutCallback getListener(AutoDismissTimer instance) {
        return instance.listener;
    }

    public static void decrementOf(AutoDismissTimer instance) {
        instance.decrement();
    }

    private void decrement() {
        --remainingCount;
    }

    /**
     * Every message this class sends uses what 0, so this clears any pending tick or timeout.
     */
    public void cancel() {
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Delivers a message at once instead of waiting delayMillis, so the first tick comes
     * immediately.
     */
    public void triggerNow() {
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    public void setListener(TimeoutCallback listener) {
        this.listener = listener;
    }

    public void scheduleNext() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }
}
