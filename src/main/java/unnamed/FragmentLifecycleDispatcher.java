/*
 * Fans fragment lifecycle events out to registered FragmentLifecycleCallbacks, with one dispatch
 * method per event and the same two-step pattern in each. A call first climbs the chain of parent
 * fragments, so callbacks of the outermost manager run before inner ones. Only the dispatcher that
 * received the original call may notify non-recursive callbacks. Registration and removal share
 * the copy-on-write list of records with every dispatch loop, so callbacks may register or
 * unregister while an event is being delivered. Each registration adds its own record, and each
 * unregister call removes at most one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each dispatch method first forwards the event to the dispatcher of the parent
 * fragment's manager (flagged as recursive), then notifies the registered callbacks.
 * When {@code onlyRecursive} is set, only callbacks registered as recursive are notified.
 */
public class FragmentLifecycleDispatcher {

    /**
     * Each dispatch loop walks a snapshot of this list, so an add or remove made from inside a
     * callback takes effect for the next event, not the one in progress, and throws no
     * ConcurrentModificationException. Duplicates are kept, so a callback added twice is notified
     * twice per event.
     */
    @NonNull
    private final CopyOnWriteArrayList<CallbackRecord> callbacks =
            new CopyOnWriteArrayList<>();

    /**
     * Passed as the first argument to every callback this dispatcher notifies, even for events
     * that started in a descendant manager.
     */
    @NonNull
    private final FragmentManager fragmentManager;

    /**
     * Immutable pairing of a callback with the flag chosen at registration. Unregistering matches
     * records by callback identity alone; the flag plays no part there.
     */
    public static final class CallbackRecord {
        @NonNull
        public final FragmentManager.FragmentLifecycleCallbacks callback;
        // true if the callback should also receive calls for descendant Fragments
        public final boolean isRecursive;

        public CallbackRecord(@NonNull FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive) {
            this.callback = callback;
            this.isRecursive = recursive;
        }
    }

    public FragmentLifecycleDispatcher(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Worked example for every dispatch method: take manager M2 whose parent fragment lives in M1,
     * whose parent fragment lives in M0. A call on M2 with onlyRecursive false forwards to M1 with
     * true, which forwards to M0 with true. M0 notifies its recursive records, then M1 its
     * recursive records, then M2 all of its records. The forward happens whatever onlyRecursive
     * says.
     */
    public void dispatchOnFragmentPreAttached(@NonNull Fragment f, @Nullable Bundle savedInstanceState,
                                              boolean onlyRecursive) {

        // The chain ends where K0() yields null, and from there only this dispatcher's own records
        // are notified.
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentPreAttached(f, savedInstanceState, true);
        }
        for (CallbackRecord record : callbacks) {
            // Non-recursive records are skipped when the event came from a descendant manager, so
            // they hear only about fragments of their own manager.
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.a(fragmentManager, f, savedInstanceState);
        }
    }

    public void dispatchOnFragmentAttached(@NonNull Fragment f, boolean onlyRecursive) {
        // Fetched once, before forwarding, and reused for every record here. Ancestor dispatchers
        // compute their own value from their own manager.
        Context context = fragmentManager.H0().f();

        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentAttached(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.b(fragmentManager, f, context);
        }
    }

    public void dispatchOnFragmentPreCreated(@NonNull Fragment f,
                                             @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.c(fragmentManager, f, savedInstanceState);
        }
    }

    public void dispatchOnFragmentCreated(@NonNull Fragment f,
                                          boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentCreated(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.d(fragmentManager, f);
        }
    }

    public void dispatchOnFragmentActivityCreated(@NonNull Fragment f,
                                                  boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentActivityCreated(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.e(fragmentManager, f);
        }
    }

    public void dispatchOnFragmentStarted(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentStarted(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.f(fragmentManager, f);
        }
    }

    public void dispatchOnFragmentResumed(@NonNull Fragment f,
                                          boolean onlyRecursive) {
        // As in the attach case, every record of this dispatcher receives the same Context, taken
        // from this manager rather than from an ancestor.
        Context context = fragmentManager.H0().f();

        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentResumed(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.g(fragmentManager, f, context);
        }
    }

    public void dispatchOnFragmentSaveInstanceState(@NonNull Fragment f,
                                                    @Nullable Bundle outState, boolean onlyRecursive) {

        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.h(fragmentManager, f, outState);
        }
    }

    public void dispatchOnFragmentPaused(@NonNull Fragment f, boolean onlyRecursive) {

        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentPaused(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.i(fragmentManager, f);
        }
    }

    /**
     * Unlike the other state events, outState is declared non-null here, and it is passed
     * unchanged both up the chain and to every record.
     */
    public void dispatchOnFragmentStopped(@NonNull Fragment f,
                                          @NonNull Bundle outState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentStopped(f, outState, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.j(fragmentManager, f, outState);
        }
    }

    public void dispatchOnFragmentViewDestroyed(@NonNull Fragment f,
                                                boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentViewDestroyed(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.k(fragmentManager, f);
        }
    }

    public void dispatchOnFragmentDestroyed(@NonNull Fragment f,
                                            boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentDestroyed(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.l(fragmentManager, f);
        }
    }

    /**
     * The same View and Bundle reach every level of the chain, so a recursive callback on an
     * ancestor sees the child fragment's view.
     */
    public void dispatchOnFragmentViewCreated(@NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.onFragmentViewCreated(fragmentManager, f, v, savedInstanceState);
        }
    }

    public void dispatchOnFragmentDetached(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.K0();
        if (parent != null) {
            parent.getParentFragmentManager().J0()
                    .dispatchOnFragmentDetached(f, true);
        }
        for (CallbackRecord record : callbacks) {
            if (onlyRecursive && !record.isRecursive) {
                continue;
            }
            record.callback.n(fragmentManager, f);
        }
    }

    /**
     * Appends without checking for an existing record, so registering the same callback again,
     * even with a different flag, yields two records and two notifications per event.
     */
    public void registerFragmentLifecycleCallbacks(@NonNull FragmentManager.FragmentLifecycleCallbacks cb, boolean recursive) {
        callbacks.add(new CallbackRecord(cb, recursive));
    }

    public void unregisterFragmentLifecycleCallbacks(@NonNull FragmentManager.FragmentLifecycleCallbacks cb) {
        // Holding the list's monitor makes the get and the remove by index one step for concurrent
        // unregister callers, so two of them cannot remove by the same stale index.
        synchronized (callbacks) {
            for (int i = 0, callbackCount = callbacks.size(); i < callbackCount; i++) {
                // Matches by reference, not equals(). The break removes only the first matching
                // record, and it also ends the loop before the cached count could run past the
                // shortened list.
                if (callbacks.get(i).callback == cb) {
                    callbacks.remove(i);
                    break;
                }
            }
        }
    }

}
