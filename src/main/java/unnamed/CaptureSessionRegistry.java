/*
 * Tracks capture sessions in three insertion-ordered sets (unused, active and closing), all
 * guarded by one lock, and reacts to camera device state through the CameraDevice.StateCallback it
 * exposes. Marking a session active, or removing an unused one, finalizes every session listed
 * before it in getAllSessions order, which is active first, then unused. On disconnect or error,
 * the unused and active sessions get onClosed on the executor. Then all three sets are cleared and
 * the active and unused sessions are finalized. A device onClosed only clears and finalizes.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import androidx.annotation.GuardedBy;

/**
 * 管理所有的 session
 */
public class CaptureSessionRegistry {
    /**
     * Runs the onClosed notifications posted by collectAndNotify.
     */
    @NonNull
    public final Executor executor;

    /**
     * getAllSessions takes this lock again through the per-set getters, which Java's reentrant
     * monitors allow on the same thread.
     */
    public final Object lock = new Object();

    /**
     * Insertion order matters because closeSessionsBefore walks the sets in order; re-adding a
     * session keeps its first position.
     */
    @GuardedBy("mLock")
    public final Set<CaptureSessionCompat> activeSessions = new LinkedHashSet<>();
    /**
     * getAllSessions leaves this set out, so entries here are finalized only if they also sit in
     * the active or unused set.
     */
    @GuardedBy("mLock")
    public final Set<CaptureSessionCompat> closingSessions = new LinkedHashSet<>();
    @GuardedBy("mLock")
    public final Set<CaptureSessionCompat> unusedSessions = new LinkedHashSet<>();

    /**
     * @param executor can not be null
     */
    public CaptureSessionRegistry(@NonNull Executor executor) {
        this.executor = executor;
    }

    @NonNull
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {

        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            collectAndNotify();
            // The notification task holds a snapshot taken before the sets are cleared, so
            // finalizeSession may run before the onClosed callbacks do.
            releaseAllSessions();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            collectAndNotify();
            releaseAllSessions();
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            releaseAllSessions();
        }

        private void releaseAllSessions() {
            List<CaptureSessionCompat> totalSession;
            // The snapshot and the clearing happen under one lock hold, and finalizeSession runs
            // after the lock is released.
            synchronized (lock) {
                totalSession = getAllSessions();
                unusedSessions.clear();
                activeSessions.clear();
                closingSessions.clear();
            }

            for (CaptureSessionCompat session : totalSession) {
                session.finalizeSession();
            }
        }

        private void collectAndNotify() {
            // Copies into a new set inside the lock so the executor task reads a fixed snapshot; a
            // session in both sets is notified once.
            Set<CaptureSessionCompat> sessions = new LinkedHashSet<>();
            synchronized (lock) {
                sessions.addAll(unusedSessions);
                sessions.addAll(activeSessions);
            }
            executor.execute(() -> notifyClosed(sessions));
        }
    };

    // Trigger onClosed callbacks.
    public static void notifyClosed(@NonNull Set<CaptureSessionCompat> sessions) {
        for (CaptureSessionCompat session : sessions) {
            session.getStateCallback().onClosed(session);
        }
    }

    @NonNull
    public CameraDevice.StateCallback getStateCallback() {
        return stateCallback;
    }

    @NonNull
    public List<CaptureSessionCompat> getActiveSessions() {
        synchronized (lock) {
            // Returns a copy, so callers can iterate while other threads change the set.
            return new ArrayList<>(activeSessions);
        }
    }

    @NonNull
    public List<CaptureSessionCompat> getClosingSessions() {
        synchronized (lock) {
            return new ArrayList<>(closingSessions);
        }
    }

    @NonNull
    public List<CaptureSessionCompat> getUnusedSessions() {
        synchronized (lock) {
            return new ArrayList<>(unusedSessions);
        }
    }

    @NonNull
    public List<CaptureSessionCompat> getAllSessions() {
        synchronized (lock) {
            List<CaptureSessionCompat> list = new ArrayList<>();
            // Active sessions come first, then unused; closeSessionsBefore depends on this order.
            list.addAll(getActiveSessions());
            list.addAll(getUnusedSessions());
            return list;
        }
    }

    public void addUnusedSession(@NonNull CaptureSessionCompat newSession) {
        synchronized (lock) {
            unusedSessions.add(newSession);
        }
    }

    public void markActive(@NonNull CaptureSessionCompat newSession) {
        synchronized (lock) {
            activeSessions.add(newSession);
            unusedSessions.remove(newSession);
        }
        // Runs outside the lock. For example, with active {A} and unused {B, C}, marking C gives
        // the list [A, C, B]; A is finalized, the walk stops at C, and B is kept.
        closeSessionsBefore(newSession);
    }

    public void addClosingSession(@NonNull CaptureSessionCompat session) {
        synchronized (lock) {
            closingSessions.add(session);
        }
    }

    public void removeFromActive(@NonNull CaptureSessionCompat session) {
        synchronized (lock) {
            activeSessions.remove(session);
            closingSessions.remove(session);
        }
    }

    public void removeUnusedSession(@NonNull CaptureSessionCompat session) {
        // Finalizing happens while the session is still listed so the walk can stop at it; if the
        // session is in neither set, no stop is found and every listed session is finalized.
        closeSessionsBefore(session);
        synchronized (lock) {
            unusedSessions.remove(session);
        }
    }

    private void closeSessionsBefore(@NonNull CaptureSessionCompat session) {
        // getAllSessions returns a copy, so finalizeSession may change the sets without disturbing
        // this loop.
        for (CaptureSessionCompat s : getAllSessions()) {
            // Finalize all the sessions prior to the current session.
            if (s == session) {
                break;
            }
            s.finalizeSession();
        }
    }
}
