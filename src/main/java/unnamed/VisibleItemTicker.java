/*
 * An Observable that, between start and release, runs a tick on the main thread every interval ms
 * and sends observers a VisibleRange of the attached list's visible positions. attach must come
 * before the ticks for anything to be sent, and register adds observers. start does nothing while
 * already running. release stops the loop and drops every observer and the list; after that, start
 * may begin again with new registrations.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Observable;
import java.util.Observer;

/**
 * Ticks at a fixed interval while started and tells its observers (the row holders of a list)
 * which adapter positions are on screen, so only visible rows redraw their countdowns.
 */
public class VisibleItemTicker extends Observable {

    /** Adapter positions of the first and last visible rows. */
    public static class VisibleRange {
        public final int first;
        public final int last;

        public VisibleRange(int first, int last) {
            this.first = first;
            this.last = last;
        }
    }

    private final long interval;
    private final boolean immediate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private boolean running = false;

    /**
     * Each run reschedules itself, so the loop lasts until release sets running to false. The
     * check also ends a run that was already queued when release was called.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            notifyVisibleRange();
            handler.postDelayed(this, interval);
        }
    };

    /**
     * @param interval  milliseconds between ticks
     * @param immediate whether start ticks at once instead of after the first interval
     */
    public VisibleItemTicker(long interval, boolean immediate) {
        this.interval = interval;
        this.immediate = immediate;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public boolean isRegistered(Observer observer) {
        // Observable keeps no lookup; adding an observer twice is ignored by addObserver, so a
        // count check is enough to tell whether it is in.
        int before = countObservers();
        addObserver(observer);
        boolean registered = countObservers() == before;
        if (!registered) {
            deleteObserver(observer);
        }
        return registered;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // A delay of 0 makes the first tick run on the next main-thread message.
        handler.postDelayed(tick, immediate ? 0 : interval);
    }

    public void release() {
        running = false;
        // Clearing running and removing the pending callback together stop the loop, whatever
        // state it is in.
        handler.removeCallbacks(tick);
        deleteObservers();
        recyclerView = null;
    }

    private void notifyVisibleRange() {
        // Grids also qualify, since GridLayoutManager extends LinearLayoutManager; other layout
        // managers produce no notifications.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // NO_POSITION means nothing is laid out, for example an empty list, so no range is sent.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // Observable notifies only after setChanged, and notifyObservers resets that flag, so it
        // must be set again on every tick.
        setChanged();
        notifyObservers(new VisibleRange(first, last));
    }
}
