/*
 * Keeps a process-wide map from key to TrendsVideoManager, with each manager created on first
 * request, so each key drives its own player. Callers reach a manager through getManager or
 * through the static release. pause and resume look up the manager for the key they are given and
 * forward to that manager's listener, whatever instance they are called on.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One VideoManager per key, so each list or screen (trends feed, short video channel, detail
 * page...) has its own player and pausing one does not touch the others.
 */
public class TrendsVideoManager extends VideoManager {
    /**
     * Shared by all threads; every read and write happens while holding the class lock.
     */
    private static final Map<String, TrendsVideoManager> managers = new HashMap<>();

    private final String key;

    private TrendsVideoManager(String key) {
        this.key = key;
    }

    public static synchronized TrendsVideoManager getManager(String key) {
        TrendsVideoManager manager = managers.get(key);
        // The first request for a key creates and stores the manager. Later requests, including
        // those after release, get the same instance, because release stops a manager without
        // removing it.
        if (manager == null) {
            manager = new TrendsVideoManager(key);
            managers.put(key, manager);
        }
        return manager;
    }

    /**
     * Stops the video playing under key: its view is reset and the player released.
     */
    public static void release(String key) {
        TrendsVideoManager manager;
        synchronized (TrendsVideoManager.class) {
            manager = managers.get(key);
        }
        if (manager != null) {
            manager.stop();
        }
    }

    public String getCurrentKey() {
        return key;
    }

    /**
     * Pauses the view playing under key.
     */
    public void pause(String key) {
        // Does nothing when no listener is registered with that key's manager.
        VideoPlayerListener listener = getManager(key).listener();
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    /**
     * Resumes the view paused under key.
     */
    public void resume(String key) {
        VideoPlayerListener listener = getManager(key).listener();
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    /**
     * Resumes the view paused under key; seek moves back to the paused position first.
     */
    public void resume(String key, boolean seek) {
        VideoPlayerListener listener = getManager(key).listener();
        if (listener != null) {
            listener.onVideoResume(seek);
        }
    }

    /**
     * Resets the playing view of this manager and releases the player.
     */
    public void stop() {
        VideoPlayerListener listener = listener();
        if (listener != null) {
            // The listener is told first and the player is released afterwards.
            listener.onCompletion();
        }
        release();
    }
}
