package unnamed;

/**
 * Implementations must supply all six callbacks, because none has a default body.
 */
public interface LifecycleListener extends LifecycleSource {
  void onCreate(LifecycleHost host);

  void onPause(LifecycleHost host);

  void onResume(LifecycleHost host);

  void onDestroy(LifecycleHost host);

  void onStart(LifecycleHost host);

  void onStop(LifecycleHost host);
}
