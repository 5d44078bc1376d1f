/*
 * Holds a map's UI flags, map type and indoor level, and forwards some changes to a MapDelegate.
 * Getters only read the stored fields. The setters for the my-location button, tilt, rotate and
 * buildings store the value and then post message code 0 to 3 to a Handler. The Handler later
 * reads the current field and calls the matching apply method on the delegate. Map type, indoor
 * level and position go to the delegate at once, while compass, scroll and the initialized flag
 * are only stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

public final class UiSettingsDelegateImp implements IUiSettingsDelegate {
    private MapDelegate delegate;
    /**
     * These defaults hold until a setter runs; of the boolean flags, only four are ever pushed to
     * the delegate.
     */
    private boolean scrollEnabled = true;
    private boolean buildingsEnabled = false;
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean rotateEnabled = true;
    private boolean tiltEnabled = false;
    private int mapType = 0;
    private int indoorLevel = 0;
    /**
     * Only stored and returned; nothing in this class reads it to gate other calls.
     */
    private boolean initialized;

    public UiSettingsDelegateImp(MapDelegate mapDelegate) {
        this.delegate = mapDelegate;
    }

    @Override
    public final boolean isMyLocationButtonEnabled() throws RemoteException {
        return this.myLocationButtonEnabled;
    }

    @Override
    public final boolean isTiltEnabled() throws RemoteException {
        return this.tiltEnabled;
    }

    @Override
    public final boolean isRotateEnabled() throws RemoteException {
        return this.rotateEnabled;
    }

    @Override
    public final boolean isBuildingsEnabled() throws RemoteException {
        return this.buildingsEnabled;
    }

    @Override
    public final void setCompassEnabled(boolean compassEnabled) throws RemoteException {
        this.compassEnabled = compassEnabled;
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) throws RemoteException {
        this.myLocationButtonEnabled = myLocationButtonEnabled;
        // Code 0. The handler reads the field when it runs, so two quick calls both push the
        // newest value.
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public final void setTiltEnabled(boolean tiltEnabled) throws RemoteException {
        this.tiltEnabled = tiltEnabled;
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public final void setRotateEnabled(boolean rotateEnabled) throws RemoteException {
        this.rotateEnabled = rotateEnabled;
        handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public final void setBuildingsEnabled(boolean buildingsEnabled) throws RemoteException {
        this.buildingsEnabled = buildingsEnabled;
        handler.obtainMessage(3).sendToTarget();
    }

    // Pushes the changed setting to the map delegate on the handler's thread.
    private final Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that creates this
        // object, so apply calls run on that thread rather than the setter's.
        @Override
        public final void handleMessage(Message message) {
            // With no delegate the message is dropped, but the setter has already changed the
            // stored value.
            if (message == null || delegate == null) {
                return;
            }
            try {
                switch (message.what) {
                    case 0:
                        delegate.applyMyLocationButtonEnabled(myLocationButtonEnabled);
                        return;
                    case 1:
                        delegate.applyTiltEnabled(tiltEnabled);
                        return;
                    case 2:
                        delegate.applyRotateEnabled(rotateEnabled);
                        return;
                    case 3:
                        delegate.applyBuildingsEnabled(buildingsEnabled);
                        return;
                    // Codes other than 0 to 3 are ignored.
                    default:
                        return;
                }
            } catch (Throwable e) {
                // Any Throwable from the delegate is logged and swallowed, so the field stays
                // changed even though the map was not updated.
                ErrorLogger.logError(e, "UiSettingsDelegateImp", "handle_handleMessage");
            }
        }
    };

    @Override
    public final int getMapType() throws RemoteException {
        return this.mapType;
    }

    @Override
    public final void setMapType(int i) throws RemoteException {
        this.mapType = i;
        // Unlike the handler path, this calls the delegate at once on the caller's thread, with no
        // null check.
        this.delegate.applyMapType(i);
    }

    @Override
    public final void setIndoorLevel(int i) throws RemoteException {
        this.indoorLevel = i;
        this.delegate.applyIndoorLevel(i);
    }

    @Override
    public final int getIndoorLevel() throws RemoteException {
        return this.indoorLevel;
    }

    @Override
    public final void setCompassAndScrollEnabled(boolean enabled) throws RemoteException {
        // Both calls only store values, so neither the compass nor the scroll setting reaches the
        // delegate here.
        setCompassEnabled(enabled);
        setScrollEnabled(enabled);
    }

    @Override
    public final void setScrollEnabled(boolean enabled) throws RemoteException {
        this.scrollEnabled = enabled;
    }

    @Override
    public final boolean isCompassEnabled() throws RemoteException {
        return this.compassEnabled;
    }

    @Override
    public final boolean isScrollEnabled() throws RemoteException {
        return this.scrollEnabled;
    }

    @Override
    public final boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public final void setPosition(int i, int i2) {
        // Copies the field to a local and skips the call when no delegate is set.
        MapDelegate mapDelegate = this.delegate;
        if (mapDelegate != null) {
            mapDelegate.applyPosition(i, i2);
        }
    }
}
