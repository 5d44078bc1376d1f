/*
 * Callback contract for four lifecycle events: update, destroy, start and stop.
 */
package unnamed;

public interface ActivityLifecycleListener {

    void onUpdate();

    void onDestroy();

    void onStart();

    void onStop();
}
