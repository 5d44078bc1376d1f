/*
 * Declares the operations a 2D map view offers: camera moves, map type and style, my-location
 * display, overlay creation, event listeners, UI and logo controls, zoom and scale queries, and
 * lifecycle hooks. Only signatures are fixed here, so results reach callers as return values,
 * through listener callbacks, or as a RemoteException. Most methods declare that exception, but
 * some do not, such as the lifecycle hooks other than onCreate, the zoom-level getters and the
 * logo setters.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

public interface AMapDelegate {
    /**
     * Takes a style file path and returns nothing, whereas applyCustomStyle further down takes the
     * style itself and returns a boolean.
     */
    void setCustomMapStylePath(String path) throws RemoteException;

    int getMapType() throws RemoteException;

    void setTrafficEnabled(boolean enabled);

    boolean isTrafficEnabled() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setLocationSource(LocationSource locationSource) throws RemoteException;

    void setMyLocationType(int type) throws RemoteException;

    /**
     * Paired with setMyLocation near the end; only this getter declares RemoteException.
     */
    Location getMyLocation() throws RemoteException;

    void setMyLocationStyle(MyLocationStyle myLocationStyle) throws RemoteException;

    void stopMyLocation() throws RemoteException;

    View getView() throws RemoteException;

    UiSettings getUiSettings() throws RemoteException;

    Projection getProjection() throws RemoteException;

    void moveCamera(CameraUpdate cameraUpdate) throws RemoteException;

    /**
     * Unlike moveCamera, both animate variants take an AMap.CancelableCallback, whose onFinish or
     * onCancel the map library calls when the animation ends; the duration variant adds an
     * explicit length whose unit the signature does not fix.
     */
    void animateCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback cancelableCallback) throws RemoteException;

    void animateCameraWithDuration(CameraUpdate cameraUpdate, long duration, AMap.CancelableCallback cancelableCallback) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * The two zoom bounds declare no RemoteException, so callers can read them without a try
     * block.
     */
    float getMaxZoomLevel();

    float getMinZoomLevel();

    /**
     * Each add method takes an options object describing the overlay and returns the created
     * object, which is the caller's handle to it afterwards.
     */
    Circle addCircle(CircleOptions circleOptions) throws RemoteException;

    Polyline addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    Polygon addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    Marker addMarker(MarkerOptions options) throws RemoteException;

    Text addText(TextOptions options) throws RemoteException;

    GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) throws RemoteException;

    void setOnCacheRemoveListener(AMap.OnCacheRemoveListener onCacheRemoveListener) throws RemoteException;

    void onCreate() throws RemoteException;

    void onResume();

    void onPause();

    void destroy();

    void onStop();

    void onStart();

    void setOnMapLoadedListener(AMap.OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    void showMapText(boolean enabled);

    int getScaleLevel();

    void changeCamera(CameraUpdate cameraUpdate) throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    List<Marker> getMapScreenMarkers() throws RemoteException;

    void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    /**
     * The camera change listener is the only one of these listeners that can be read back.
     */
    AMap.OnCameraChangeListener getOnCameraChangeListener() throws RemoteException;

    void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) throws RemoteException;

    void setOnMapLongClickListener(AMap.OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    void setOnMarkerDragListener(AMap.OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void setOnMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) throws RemoteException;

    void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void setScaleControlsEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    float getScalePerPixel();

    /**
     * Returns an android.os.Handler, through which callers can post Runnables to run on that
     * handler's looper thread.
     */
    Handler getMainHandler();

    void setZoomStep(float step) throws RemoteException;

    void setLogoLeftMargin(int margin);

    void setLogoBottomMargin(int margin);

    void setLogoPosition(int position);

    void showBuildings(boolean enabled);

    void showIndoorMap(boolean enabled);

    int getLogoPosition();

    int getMapWidthPixels();

    /**
     * Returns its outcome directly as a boolean and declares no RemoteException.
     */
    boolean removeCache(String key);

    /**
     * Delivers the screenshot through the given listener instead of a return value, so callers
     * handle the result in the callback.
     */
    void getMapScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener);

    LatLngBounds getVisibleBounds();

    boolean applyCustomStyle(String style) throws RemoteException;

    /**
     * Pushes a Location in directly, in contrast to setLocationSource, which supplies a
     * LocationSource object instead.
     */
    void setMyLocation(Location location);

    /**
     * Returns a float, like getScalePerPixel and the zoom-level getters, and declares no
     * exception.
     */
    float getZoomPrecision();
}
