/*
 * Registered as the location client's listener, it converts each AMapLocation with
 * AMapLocationAdapter.toInnerLocation and forwards it to the listener set through setListener.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationListener;

/**
 * Passes locations from the AMap location client to the map's own location listener.
 */
public class LocationListenerAdapter implements AMapLocationListener {

    private Inner_3dMap_locationListener listener;

    public void setListener(Inner_3dMap_locationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates that arrive before setListener, or after the listener is set to null, are
        // dropped.
        if (listener != null) {
            listener.onLocationChanged(AMapLocationAdapter.toInnerLocation(location));
        }
    }
}
