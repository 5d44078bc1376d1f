/*
 * Abstract callbacks for handling a dispatched event and a context-bound boolean change.
 */
package unnamed;

import android.content.Context;

public abstract class BaseEventHandler {
    public abstract void onEvent(EventDispatcher.Event h5GameBean);
    public abstract void onStateChanged(Context context, Boolean aBoolean);
}
