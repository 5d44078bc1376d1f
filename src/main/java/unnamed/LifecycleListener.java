/*
 * Declares six lifecycle callbacks, each given the LifecycleOwner, on top of the LifecycleObserver
 * marker interface.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener extends LifecycleObserver {
  void onCreate(LifecycleOwner host);

  void onPause(LifecycleOwner host);

  void onResume(LifecycleOwner host);

  void onDestroy(LifecycleOwner host);

  void onStart(LifecycleOwner host);

  void onStop(LifecycleOwner host);
}
