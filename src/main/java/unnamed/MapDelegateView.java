/*
 * Implements the map delegate as a software-rendered Android view. It builds the map model,
 * engine, projection and the overlay, control and marker child views, stacks them in one
 * container, and turns touch, key and API calls into camera changes. Gesture callbacks from the
 * platform detector and the helper detector update shared touch flags (scrolling, long press,
 * drag, double tap, multi-touch count) that later callbacks in the same gesture read, so the order
 * down, scroll or long press, then up matters. Camera work goes three ways: direct engine calls,
 * requests placed on the camera queue, and numbered messages posted to the main handler, which
 * runs listener callbacks, scale-bar updates, screenshots and deferred camera updates on the UI
 * thread. Many entry points check the model or engine for null and return early, which is what
 * they see after destroy releases both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.amap.api.interfaces.MapCameraMessage;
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
import com.amap.api.maps2d.model.LatLng;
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

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MapDelegateView extends View
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
                   MapDelegate, GestureHelper.Listener, ConfigNotifier.Listener,
                   StateNotifier.Listener, LayerNotifier.Listener {

    /**
     * Fill colour drawn first in every onDraw; it is the same colour initEnvironment passes to
     * setBackgroundColor.
     */
    private static int backgroundColor = Color.rgb(222, 215, 214);
    /**
     * Built lazily by getDashPaint and shared by every instance; only the synchronized getter
     * creates it.
     */
    private static Paint dashPaint = null;
    private static Bitmap cachedBitmap = null;
    /**
     * Duration saved with pendingCameraUpdate while a bounds update waits for the view to get a
     * size; reset to 0 once handlePendingCamera replays it.
     */
    private long pendingDuration;
    private Context context;
    /**
     * Last finger position recorded by onDown and advanced by updateAnchorPosition; scroll panning
     * uses the difference from it, and it stays null until the first touch, which keeps
     * moveToTouchPoint from doing anything.
     */
    private Point lastTouchPoint;
    private Location myLocation;
    private GestureDetector gestureDetector;
    private View infoWindowView;
    private Scroller scroller;
    /**
     * Callback saved with pendingCameraUpdate for the deferred replay.
     */
    private AMap.CancelableCallback pendingCallback;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private AMap.OnInfoWindowClickListener infoWindowClickListener;
    private AMap.OnMapClickListener mapClickListener;
    private AMap.OnMapLoadedListener mapLoadedListener;
    private AMap.OnMapLongClickListener mapLongClickListener;
    private AMap.OnMapTouchListener mapTouchListener;
    private AMap.OnMarkerClickListener markerClickListener;
    private AMap.OnMarkerDragListener markerDragListener;
    private AMap.OnMyLocationChangeListener myLocationChangeListener;
    /**
     * A newLatLngBounds update that arrived before the view had a valid size; message 11, sent
     * after the first draw, replays it.
     */
    private CameraUpdate pendingCameraUpdate;
    private LocationSource locationSource;
    /**
     * Public wrapper of the marker found under the last long press, handed to the drag listener;
     * non-null only from onLongPress finding a marker until the next ACTION_UP clears it.
     */
    private Marker dragMarker;
    private ProjectionHelper projectionHelper;
    private MotionController motionController;
    public UiSettingsDelegate uiSettingsDelegate;
    private ScaleView scaleView;
    private CompassView compassView;
    private LocationButton locationButton;
    public MapEngine mapEngine;
    private LocationListener locationListener;
    public MarkerManager markerManager;
    public MapContainer mapContainer;
    private MapProjection mapProjection;
    public OverlayView overlayView;
    private MarkerDelegateImp infoWindowMarker;
    public MapModel mapModel;
    /**
     * Marker under the last long press; onMapDragMove writes the new position into it while
     * dragging.
     */
    private MarkerDelegate pendingMarker;
    private GestureHelper.Detector gestureHelper;
    private MyLocationOverlay myLocationOverlay;
    private ScaleBarView scaleBarView;
    public ZoomControls zoomControls;
    /**
     * Offsets summed by onMapDrag while a scale gesture runs and passed to the configuration draw
     * in onDraw; resetScaleState sets both back to 0.
     */
    private float scrollX;
    private float scrollY;
    private int screenWidth;
    private int screenHeight;
    /**
     * Mirrors setClickable; while false, touch and key events are refused and scrollBy camera
     * updates are skipped.
     */
    private boolean clickable = false;
    private boolean zoomGesturesEnabled = true;
    // scale bar distances in meters, indexed by zoom level
    private final int[] zoomLevels = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000,
            20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};
    private boolean doubleTapZoomEnabled = true;
    private int mapType = AMap.MAP_TYPE_NORMAL;
    /**
     * Previous and latest zoom produced by doScale; a pinch step is applied only when these two
     * differ.
     */
    public float[] scaleValues = new float[2];
    public boolean scaleChanged = false;
    /**
     * Receives CameraRequest objects from the motion step in message 13, from resetTouchState and
     * from camera updates that are neither zoom, scroll, center nor bounds types.
     */
    public CameraQueue cameraQueue = new CameraQueue(this);
    private boolean myLocationEnabled = false;
    private CameraUpdateHandler cameraUpdateHandler = null;
    /**
     * True only while the pending callback's onFinish runs inside message 17;
     * animateCameraWithDuration reads it to decide whether to set animating.
     */
    private boolean cameraMoving = false;
    /**
     * Set when a new camera update is started from within onFinish, so message 17 keeps the newly
     * stored callback instead of clearing it.
     */
    private boolean animating = false;
    /**
     * Callback of the latest camera update. Its onFinish runs in message 17; its onCancel runs
     * when onDown, stopAnimation or cancelCallback interrupts the motion.
     */
    private AMap.CancelableCallback cancelableCallback = null;
    /**
     * Set by onLongPress when a long-click listener ran, so the tap confirmation that may follow
     * is swallowed by onSingleTapConfirmed.
     */
    private boolean longPressed = false;
    private boolean tapHandled = false;
    private Drawable infoWindowBackground = null;
    /**
     * Set by getMapScreenShot; the next onDraw captures the drawing cache, posts it as message 16
     * and clears this flag.
     */
    private boolean screenShotRequested = false;
    /**
     * True while a draggable marker follows the finger; onMapDragMove does nothing otherwise.
     */
    private boolean dragging = false;
    /**
     * True while a one-finger pan is in progress; on ACTION_UP it triggers a state notification in
     * handleTouch and a closing camera request in resetTouchState.
     */
    private boolean scrolling = false;
    /**
     * Becomes true after the first onDraw, so the map-loaded message 11 is sent only once per
     * instance.
     */
    private boolean overlayDrawn = false;
    private AMap.OnMapScreenShotListener screenShotListener = null;
    private Timer refreshTimer = null;
    private Thread authThread = null;
    /**
     * Scheduled in initEnvironment to fire every second after a 10 s delay. It only posts message
     * 19, so animator.onTimer runs on the handler's thread rather than on the timer thread.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public final void run() {
            try {
                mainHandler.sendEmptyMessage(19);
            } catch (Throwable t) {
                ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "TimerTask run");
            }
        }
    };
    private Handler removeCacheHandler = new Handler();
    /**
     * Delivers copies of touch events to the public touch listener after the current dispatch;
     * onTouchEvent drops any undelivered copy before posting a new one.
     */
    private Handler touchHandler = new Handler() {
        public String tag = "onTouchHandler";

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                if (mapTouchListener != null) {
                    mapTouchListener.onTouch((MotionEvent) message.obj);
                }
            } catch (Throwable t) {
                ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", tag);
            }
        }
    };
    /**
     * Runs numbered messages on the thread that created the view. Every message is dropped while
     * the model or its camera is missing, which covers anything still arriving after destroy
     * releases the model.
     */
    public final Handler mainHandler = new Handler() {
        public String tag = "handleMessage";

        @Override
        public final void handleMessage(Message message) {
            if (message == null) {
                return;
            }
            MapModel model = mapModel;
            if (model == null || model.camera == null) {
                return;
            }
            try {
                switch (message.what) {
                    // Logs a warning made of a fixed prefix and, in brackets, either the detail
                    // carried in obj or Messages.keyErrorDetail when obj is null.
                    case 2: {
                        StringBuilder builder = new StringBuilder();
                        builder.append("Key\u9a8c\u8bc1\u5931\u8d25\uff1a[");
                        Object obj = message.obj;
                        if (obj != null) {
                            builder.append(obj);
                        } else {
                            builder.append(Messages.keyErrorDetail);
                        }
                        Log.w("amapsdk", builder.append("]").toString());
                        return;
                    }
                    // Posted from onDraw while the motion controller is still running: each step
                    // turns its current pixel position, zoom, rotation and tilt into a camera
                    // request.
                    case 13:
                        if (motionController != null && motionController.computeScrollOffset()) {
                            // Only mode 2 produces requests; in other modes computeScrollOffset
                            // above still advances the controller but nothing is enqueued.
                            if (motionController.getMode() != 2) {
                                return;
                            }
                            CameraRequest request = CameraRequest.newPosition(
                                    new ScreenPoint(motionController.getCurrX(), motionController.getCurrY()),
                                    motionController.getCurrZoom(), motionController.getCurrRotation(),
                                    motionController.getCurrTilt());
                            // The request built from the controller's last step gets a_9 set
                            // before it is enqueued.
                            if (motionController.isFinished()) {
                                request.a_9 = true;
                            }
                            cameraQueue.enqueue(request);
                        }
                        return;
                    // Animator tick coming from refreshTask.
                    case 19:
                        if (model != null) {
                            MapModel.Animator animator = model.animator;
                            if (animator != null) {
                                animator.onTimer();
                            }
                        }
                        return;
                    // Posted by scheduleCameraUpdate: reports the current center and zoom, with
                    // tilt and bearing fixed at 0, to the camera change listener.
                    case 10:
                        if (cameraChangeListener != null) {
                            CameraPosition position = new CameraPosition(getCenterLatLngInternal(), getZoomLevel(),
                                    0.0F, 0.0F);
                            cameraChangeListener.onCameraChange(position);
                        }
                        return;
                    // Sent once by the first onDraw. After the load callback, any bounds update
                    // that was deferred for lack of a size is replayed, since the view has now
                    // been laid out and drawn.
                    case 11:
                        if (mapLoadedListener != null) {
                            mapLoadedListener.onMapLoaded();
                        }
                        handlePendingCamera();
                        return;
                    // Posted by scheduleScaleBarUpdate, so the scale text and length are
                    // recomputed on the handler's thread.
                    case 15:
                        updateScaleBar();
                        return;
                    // Screenshot step posted by onDraw with the view's drawing cache as obj. A
                    // recycled source ends the step without any callback; a failure creating the
                    // bitmap reports null to the listener. Otherwise the scale bar and any open
                    // info window are drawn over it before the listener receives it. The drawing
                    // cache is then destroyed and the listener cleared, so one request gives at
                    // most one callback.
                    case 16: {
                        Bitmap bitmap;
                        try {
                            Bitmap source = (Bitmap) message.obj;
                            if (source.isRecycled()) {
                                return;
                            }
                            bitmap = Bitmap.createBitmap(source);
                        } catch (Exception e) {
                            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", tag);
                            bitmap = null;
                        }
                        if (bitmap != null) {
                            Canvas canvas = new Canvas(bitmap);
                            if (scaleBarView != null) {
                                scaleBarView.draw(canvas);
                            }
                            if (infoWindowView != null && infoWindowMarker != null) {
                                Bitmap drawingCache = infoWindowView.getDrawingCache(true);
                                if (drawingCache != null) {
                                    canvas.drawBitmap(drawingCache, infoWindowView.getLeft(),
                                            infoWindowView.getTop(), new Paint());
                                }
                            }
                            if (screenShotListener != null) {
                                screenShotListener.onMapScreenShot(bitmap);
                            }
                        } else if (screenShotListener != null) {
                            screenShotListener.onMapScreenShot(null);
                        }
                        destroyDrawingCache();
                        screenShotListener = null;
                        return;
                    }
                    // Camera-change finish, posted by notifyCameraChanged: reports the final
                    // position, toggles the scale bar view when Settings.tileUrl is null or blank,
                    // then settles the pending callback.
                    case 17: {
                        CameraPosition position = getCameraPositionInternal();
                        if (cameraChangeListener != null) {
                            dispatchCameraChangeFinish(position);
                        }
                        String tileUrl = Settings.tileUrl;
                        // the logo is only hidden for zoomed-in views outside the supported region
                        if (tileUrl == null || tileUrl.trim().length() == 0) {
                            // Below zoom 10 the view stays visible everywhere; from zoom 10 up it
                            // depends on whether RegionUtils places the target inside its region.
                            if (position.zoom >= 10.0F) {
                                LatLng target = position.target;
                                if (!RegionUtils.isInRegion(target.latitude, target.longitude)) {
                                    scaleBarView.setVisibility(View.GONE);
                                } else {
                                    scaleBarView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                scaleBarView.setVisibility(View.VISIBLE);
                            }
                        }
                        // cameraMoving is raised around onFinish so that a camera update started
                        // from inside the callback sets animating. In that case the new callback
                        // is kept and animating is reset for the next finish; without a new update
                        // the finished callback is dropped.
                        if (cancelableCallback != null) {
                            cameraMoving = true;
                            cancelableCallback.onFinish();
                            cameraMoving = false;
                        }
                        if (!animating) {
                            cancelableCallback = null;
                            return;
                        }
                        animating = false;
                        return;
                    }
                    default:
                        return;
                }
            } catch (Throwable t) {
                ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "handle_handleMessage");
            }
        }
    };
    public int zoomMode = 0;
    /**
     * Extra listeners that get onSingleTapUp for each confirmed single tap.
     */
    private ArrayList<GestureDetector.OnGestureListener> gestureListeners = new ArrayList<>();
    private ArrayList<GestureHelper.Listener> cameraListeners = new ArrayList<>();
    /**
     * Last scroller position in display pixels, starting at half the display size; computeScroll
     * measures each fling step against it.
     */
    private int flingX = 0;
    private int flingY = 0;
    /**
     * Gesture matrix stored by applyScaleMatrix and passed to the configuration draw in every
     * onDraw.
     */
    private Matrix scaleMatrix = new Matrix();
    private float scaleFactor = 1.0F;
    private boolean scaling = false;
    private long lastEventTime = 0L;
    private int anchorX = 0;
    private int anchorY = 0;
    /**
     * Set to 2 by doScale during a pinch and reset to 0 by onDown; a value above 1 makes onScroll
     * and onDoubleTap stop early.
     */
    private int touchCount = 0;
    /**
     * Set by onDoubleTap so the next onDown leaves the running motion alone instead of aborting
     * it.
     */
    private boolean doubleTapped = false;
    private EmptyBase emptyState = null;
    /**
     * Scale bar density factor; -1 means updateScaleBar has not computed it yet.
     */
    public float densityScale = -1.0F;

    /**
     * Switches to a software layer and enables clicks before building the whole map, so the view
     * is complete when the constructor returns unless setup threw.
     */
    public MapDelegateView(Context context) {
        super(context);
        enableSoftwareLayer();
        setClickable(true);
        initEnvironment(context);
    }

    /**
     * Center and zoom of the camera, with the micro-degree center divided by one million, so
     * latitudeE6 39904200 becomes 39.9042; null before the model or camera exists.
     */
    private CameraPosition getCameraPositionInternal() {
        IntGeoPoint center = getMapStateInternal();
        if (center == null) {
            return null;
        }
        double latitude = center.getLatitudeE6() / 1E06;
        double longitude = center.getLongitudeE6() / 1E06;
        return CameraPosition.fromLatLngZoom(new LatLng(latitude, longitude), getZoomLevel());
    }

    /**
     * Recomputes the scale control's length and text for the current center and zoom. The density
     * factor is worked out only on the first call, from the screen density and the view's own
     * size, and cached in densityScale.
     */
    private void updateScaleBar() {
        if (scaleView == null) {
            return;
        }
        // Percent by density: up to 120 dpi gives 100; 121 to 160 gives 120 when the longer side
        // is at most 480 px, else 100; 161 to 240 gives 60 when the shorter side is at least 1000
        // px, else 70; above 480 gives 40; 241 to 480 keeps 50.
        if (this.densityScale == -1.0F) {
            int width = getWidth();
            int height = getHeight();
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            int percent = 50;
            if (densityDpi > 120) {
                if (densityDpi > 160) {
                    if (densityDpi <= 240) {
                        percent = Math.min(width, height) >= 1000 ? 60 : 70;
                    } else if (densityDpi > 320 && densityDpi > 480) {
                        percent = 40;
                    }
                } else if (Math.max(width, height) <= 480) {
                    percent = 120;
                } else {
                    percent = 100;
                }
            } else {
                percent = 100;
            }
            this.densityScale = percent / 100.0F;
        }
        LatLng center = getCenterLatLngInternal();
        if (center == null) {
            return;
        }
        float zoom = getZoomLevel();
        float densityScale = this.densityScale;
        // meters per pixel at the latitude of the map center
        double metersPerPixel = (float) (Math.cos(center.latitude * 3.141592653589793 / 180.0) * 2.0
                * 3.141592653589793 * 6.378137E06 / (Math.pow(2.0, zoom) * 256.0));
        // Worked example: at latitude 0 and zoom 10, metersPerPixel is 2π·6378137 / (1024·256) ≈
        // 152.9; with a factor of 1.0 the table entry 10000 gives a bar of 10000 / 152.9 ≈ 65 px,
        // and a factor of 0.5 doubles it to about 130 px.
        int[] zoomLevels = this.zoomLevels;
        // The zoom is truncated to pick the table entry, so zoom 10.7 uses index 10.
        int index = (int) zoom;
        int barLength = (int) (zoomLevels[index] / (metersPerPixel * densityScale));
        String text = ErrorLogger.formatDistance(zoomLevels[index]);
        scaleView.setScaleLength(barLength);
        scaleView.setScaleText(text);
        scaleView.postInvalidate();
    }

    /**
     * Same center as getCameraPositionInternal, converted through CoordUtils; null without a model
     * or camera.
     */
    private LatLng getCenterLatLngInternal() {
        IntGeoPoint center = getMapStateInternal();
        if (center == null) {
            return null;
        }
        double latitude = CoordUtils.fromMicroDegrees(center.getLatitudeE6());
        double longitude = CoordUtils.fromMicroDegrees(center.getLongitudeE6());
        return new LatLng(latitude, longitude);
    }

    /**
     * Center in the IntGeoPoint's own x and y coordinates, truncated to int; zoomAround compares
     * it with points produced by pixelToGeoPoint in the same system.
     */
    private ScreenPoint getCenterPixel() {
        IntGeoPoint center = getMapStateInternal();
        if (center == null) {
            return null;
        }
        ScreenPoint point = new ScreenPoint();
        point.x = (int) center.getX();
        point.y = (int) center.getY();
        return point;
    }

    /**
     * Replays the bounds update deferred by animateCameraWithDuration with its saved duration and
     * callback, then clears the saved fields; any error is logged and swallowed.
     */
    private void handlePendingCamera() {
        try {
            CameraUpdate pendingCameraUpdate = this.pendingCameraUpdate;
            if (pendingCameraUpdate != null) {
                animateCameraWithDuration(pendingCameraUpdate, pendingDuration, pendingCallback);
                this.pendingCameraUpdate = null;
                pendingDuration = 0L;
                pendingCallback = null;
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "handleUnHandleMessage");
        }
    }

    private MyLocationOverlay getMyLocationOverlay() {
        return myLocationOverlay;
    }

    /**
     * Scales a length by 2^(targetZoom − currentZoom): with currentZoom 12, targetZoom 10 and
     * length 400 the result is 400 / 2² = 100.
     */
    private static float calcScaleForZoom(float currentZoom, float targetZoom, double length) {
        return (float) (length / Math.pow(2.0, currentZoom - targetZoom));
    }

    // switches the view to a software layer through reflection, as setLayerType is missing on old platforms
    private void enableSoftwareLayer() {
        // Linear search over the public View methods for the first one named setLayerType; method
        // stays null when none matches, and then nothing is invoked.
        Method[] methods = View.class.getMethods();
        int length = methods.length;
        int index = 0;
        Method method;
        while (true) {
            if (index >= length) {
                method = null;
                break;
            }
            method = methods[index];
            if (method != null && method.getName().equals("setLayerType")) {
                break;
            }
            index++;
        }
        if (method != null) {
            try {
                // LAYER_TYPE_SOFTWARE is also read by reflection and the paint argument is null;
                // any failure is only logged.
                method.invoke(this, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null), null);
            } catch (Exception e) {
                ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "setLayerType");
            }
        }
    }

    /**
     * Camera center of the model, or null while the model or its camera is missing; the three
     * center helpers above all build on it.
     */
    private IntGeoPoint getMapStateInternal() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Camera camera = mapModel.camera;
            if (camera != null) {
                return camera.getCenter();
            }
        }
        return null;
    }

    /**
     * Sets up the gesture detectors, then inserts this view at index 0 of the container so the
     * overlay and control views added afterwards draw above it.
     */
    private void initScreenContainer() {
        initGestures(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapContainer.addView(this, 0, params);
    }

    /**
     * Returns the position 60 px higher on screen than the given one, used to lift a marker above
     * the finger when a drag starts. Both conversions truncate to whole pixels.
     */
    private LatLng screenToLatLngOffset(LatLng position) {
        ScreenPoint point = new ScreenPoint();
        latLngToScreen(position.latitude, position.longitude, point);
        point.y -= 60;
        FloatPoint result = new FloatPoint();
        screenToLatLng(point.x, point.y, result);
        return new LatLng(result.y, result.x);
    }

    /**
     * Visibility of the satellite layer in the model configuration; false without a model,
     * configuration or layer.
     */
    private boolean isSatelliteVisible() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.config != null) {
            TileLayer layer = getMapModel().config.getLayer(getMapModel().config.satelliteLayerName);
            if (layer != null) {
                return layer.isVisible();
            }
        }
        return false;
    }

    /**
     * Visibility of the traffic layer; false without a model or when the layer has not been
     * created yet.
     */
    private boolean isTrafficVisible() {
        if (getMapModel() == null) {
            return false;
        }
        String trafficLayerName = getMapModel().config.trafficLayerName;
        TileLayer layer = getMapModel().config.getLayer(trafficLayerName);
        if (layer != null) {
            return layer.isVisible();
        }
        return false;
    }

    /**
     * Converts a screen pixel into the projection's internal x and y, truncated to int, and writes
     * them into result.
     */
    private void pixelToGeoPoint(int x, int y, ScreenPoint result) {
        getZoomLevel();
        PointF screenPoint = new PointF(x, y);
        MapProjection projection = this.mapProjection;
        IntGeoPoint geoPoint = projection.fromScreen(screenPoint, projection.geoCenter, projection.screenCenter,
                projection.zoomScale, projection.zoomLevel);
        result.x = (int) geoPoint.getX();
        result.y = (int) geoPoint.getY();
    }

    /**
     * Releases model and engine and nulls both fields; later calls that check them for null then
     * return early.
     */
    private void releaseMap() {
        mapModel.release();
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine != null) {
            mapEngine.stopMove();
            this.mapEngine.release();
        }
        this.mapEngine = null;
        mapModel = null;
    }

    /**
     * Builds the collaborators in dependency order: the overlay view is created before the model
     * but initialized after it, and the projection and engine both come from the model. Child
     * views are added to the container in drawing order, from this view at the bottom to the
     * compass on top. Everything sits in one try, so a failure leaves the remaining parts unset
     * and is only logged.
     */
    private void initEnvironment(Context context) {
        // Stored statically in Settings, so it is shared by every map instance.
        Settings.appInfo = ContextUtils.getAppInfo(context);
        this.context = context;
        try {
            authThread = new AuthThread(this.context, this);
            projectionHelper = new ProjectionHelperImp(this);
            setBackgroundColor(Color.rgb(222, 215, 214));
            // Registers with the layer and state notifiers; destroy removes these registrations.
            LayerNotifier.getInstance().addListener(this);
            StateNotifier.getInstance().addListener(this);
            cameraUpdateHandler = new CameraUpdateHandler(this);
            locationListener = new LocationListener(this);
            motionController = new MotionController(context);
            overlayView = new OverlayView(this.context, this);
            this.mapModel = new MapModel(this.context, this, Settings.mapOptions);
            overlayView.initialize();
            MapModel mapModel = this.mapModel;
            mapProjection = mapModel.projection;
            mapEngine = new MapEngine(mapModel);
            uiSettingsDelegate = new UiSettingsDelegateImp(this);
            zoomControls = new ZoomControls(this.context, mapEngine, this);
            mapContainer = new MapContainer(this.context, this);
            locationButton = new LocationButton(this.context, this);
            scaleBarView = new ScaleBarView(this.context);
            scaleView = new ScaleView(this.context, this);
            compassView = new CompassView(this.context, cameraQueue, this);
            markerManager = new MarkerManager(this.context, this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            initScreenContainer();
            mapContainer.addView(overlayView, params);
            mapContainer.addView(scaleBarView, params);
            mapContainer.addView(scaleView, params);
            MapContainer.LayoutParams markerParams = new MapContainer.LayoutParams(params);
            mapContainer.addView(markerManager, markerParams);
            MapContainer.LayoutParams zoomParams = new MapContainer.LayoutParams(-2, -2, new LatLng(0.0, 0.0), 0, 0,
                    83);
            mapContainer.addView(zoomControls, zoomParams);
            MapContainer.LayoutParams locationParams = new MapContainer.LayoutParams(-2, -2, new LatLng(0.0, 0.0), 0,
                    0, 83);
            mapContainer.addView(locationButton, locationParams);
            try {
                // The location button starts hidden unless the UI settings enable it.
                if (!getUiSettingsDelegate().isMyLocationButtonEnabled()) {
                    locationButton.setVisibility(View.GONE);
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "initEnviornment");
            }
            // The compass starts hidden; setCompassEnabled shows it.
            compassView.setVisibility(View.GONE);
            MapContainer.LayoutParams compassParams = new MapContainer.LayoutParams(-2, -2, new LatLng(0.0, 0.0), 0,
                    0, 51);
            mapContainer.addView(compassView, compassParams);
            myLocationOverlay = new MyLocationOverlay(this, this.context);
            zoomControls.setId(ViewIds.zoomControlsId);
            authThread.setName("AuthThread");
            authThread.start();
            // First tick after 10000 ms, then one every 1000 ms until destroy cancels the timer.
            if (refreshTimer == null) {
                (refreshTimer = new Timer()).schedule(refreshTask, 10000L, 1000L);
            }
            locationSource = new LocationSourceImp(this.context);
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "initEnviornment");
        }
    }

    /**
     * Called on every ACTION_UP after gesture handling. Clears the long-press flag, enqueues a
     * closing camera request with a_9 set for each of the scroll and tap states that was set, and
     * ends any marker drag, reporting drag end to the listener before forgetting the marker.
     */
    private void resetTouchState() {
        if (longPressed) {
            longPressed = false;
        }
        if (scrolling) {
            scrolling = false;
            CameraRequest request = CameraRequest.newRequest();
            request.a_9 = true;
            cameraQueue.enqueue(request);
        }
        if (tapHandled) {
            tapHandled = false;
            CameraRequest request = CameraRequest.newRequest();
            request.a_9 = true;
            cameraQueue.enqueue(request);
        }
        dragging = false;
        Marker dragMarker = this.dragMarker;
        if (dragMarker != null) {
            AMap.OnMarkerDragListener markerDragListener = this.markerDragListener;
            if (markerDragListener != null) {
                markerDragListener.onMarkerDragEnd(dragMarker);
            }
            this.dragMarker = null;
            pendingMarker = null;
        }
    }

    /**
     * While a drag is active, moves the draggable marker to the finger position and reports each
     * step to the drag listener.
     */
    private void onMapDragMove(MotionEvent event) {
        if (dragging && this.pendingMarker != null && dragMarker != null) {
            int x = (int) event.getX();
            // the dragged marker is kept above the finger
            int y = (int) (event.getY() - 60.0F);
            FloatPoint point = new FloatPoint();
            screenToLatLng(x, y, point);
            LatLng position = new LatLng(point.y, point.x);
            MarkerBase marker = this.pendingMarker;
            if (marker != null && marker.isDraggable()) {
                this.pendingMarker.setPosition(position);
                AMap.OnMarkerDragListener markerDragListener = this.markerDragListener;
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDrag(dragMarker);
                }
            }
        }
    }

    private static int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Reports the end of a camera change only when a listener exists, the motion controller has
     * finished and the view is enabled; a null position is replaced by getCameraPosition. Listener
     * exceptions are caught and printed so they do not reach the message loop.
     */
    private void dispatchCameraChangeFinish(CameraPosition position) {
        if (cameraChangeListener == null) {
            return;
        }
        if (!motionController.isFinished()) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (position == null) {
            try {
                position = getCameraPosition();
            } catch (RemoteException e) {
                ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "cameraChangeFinish");
            }
        }
        try {
            cameraChangeListener.onCameraChangeFinish(position);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows or hides the satellite tiles; nothing happens when the requested state already holds.
     * Turning it off hides the satellite layer and shows the base layer; turning it on reuses an
     * existing satellite layer or, on first use, creates one.
     */
    private void setSatelliteLayer(boolean enabled) {
        if (isSatelliteVisible() == enabled) {
            return;
        }
        if (mapModel == null) {
            return;
        }
        if (!enabled) {
            getMapModel().config.setLayerVisible(getMapModel().config.satelliteLayerName, false);
            getMapModel().config.setLayerVisible(getMapModel().config.baseLayerName, true);
            getMapModel().camera.refresh(false);
            return;
        }
        if (getMapModel().config.getLayer(getMapModel().config.satelliteLayerName) != null) {
            getMapModel().config.setLayerVisible(getMapModel().config.satelliteLayerName, true);
            getMapModel().camera.refresh(false);
            return;
        }
        // First use: a cacheable base layer whose tile URLs are built from the tile host with
        // zoom, x and y, limited to the zoom range in Settings.
        TileLayer layer = new TileLayer(mapProjection);
        ((AbstractTileLayer) layer).loader = new TileLoader(mapModel, layer);
        layer.urlProvider = new TileUrlProvider() {
            @Override
            public final String getTileUrl(int x, int y, int zoom) {
                ServerUrls.getInstance();
                return ServerUrls.getTileHost() + "/appmaptile?z=" + zoom + "&x=" + x + "&y=" + y
                        + "&lang=zh_cn&size=1&scale=1&style=6";
            }
        };
        layer.name = getMapModel().config.satelliteLayerName;
        layer.baseLayer = true;
        layer.setVisible(true);
        layer.cacheable = true;
        layer.maxZoom = Settings.maxZoomLevel;
        layer.minZoom = Settings.minZoomLevel;
        getMapModel().config.addLayer(layer, context);
        getMapModel().config.setLayerVisible(getMapModel().config.satelliteLayerName, true);
        getMapModel().camera.refresh(false);
    }

    /**
     * Stores the new finger position and pans the map by the change since the previous one;
     * ignored until onDown has recorded a point.
     */
    private void moveToTouchPoint(int anchorX, int anchorY) {
        if (lastTouchPoint == null) {
            return;
        }
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        updateAnchorPosition();
    }

    /**
     * Creates the platform gesture detector, the helper detector and the fling scroller, and
     * records the display size; the fling origin starts at half that size.
     */
    private void initGestures(Context context) {
        lastTouchPoint = null;
        gestureDetector = new GestureDetector(context, this);
        gestureHelper = GestureHelper.create(this);
        scroller = new Scroller(context);
        new DisplayMetrics();
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = screenWidth = displayMetrics.widthPixels;
        int height = screenHeight = displayMetrics.heightPixels;
        flingX = width / 2;
        flingY = height / 2;
    }

    /**
     * Like setSatelliteLayer but for traffic: turning it off hides only the traffic layer and
     * leaves the base layer alone.
     */
    private void setTrafficLayerEnabled(boolean enabled) {
        if (enabled == isTrafficVisible()) {
            return;
        }
        if (mapModel == null) {
            return;
        }
        String trafficLayerName = getMapModel().config.trafficLayerName;
        if (!enabled) {
            getMapModel().config.setLayerVisible(trafficLayerName, false);
            getMapModel().camera.refresh(false);
            return;
        }
        if (getMapModel().config.getLayer(trafficLayerName) != null) {
            getMapModel().config.setLayerVisible(trafficLayerName, true);
            getMapModel().camera.refresh(false);
            return;
        }
        // First use: a layer that is not cached, reloads every 120000 ms (2 minutes), covers zoom
        // 9 to 18, and sends 17 − zoom as its zoom parameter, so tile zoom 12 is requested as 5.
        TileLayer layer = new TileLayer(mapProjection);
        ((AbstractTileLayer) layer).loader = new TileLoader(mapModel, layer);
        layer.autoRefresh = true;
        layer.refreshInterval = 120000L;
        layer.urlProvider = new TileUrlProvider() {
            @Override
            public final String getTileUrl(int x, int y, int zoom) {
                return ServerUrls.getInstance().getServiceHost()
                        + "/trafficengine/mapabc/traffictile?v=w2.61&zoom=" + (17 - zoom) + "&x=" + x + "&y=" + y;
            }
        };
        layer.name = trafficLayerName;
        layer.baseLayer = false;
        layer.setVisible(true);
        layer.cacheable = false;
        layer.maxZoom = 18;
        layer.minZoom = 9;
        getMapModel().config.addLayer(layer, getContext());
        getMapModel().config.setLayerVisible(trafficLayerName, true);
        getMapModel().camera.refresh(false);
    }

    /**
     * The helper detector sees each event first and the platform detector only gets events it did
     * not consume. On ACTION_UP the state notification runs while scrolling is still set, before
     * resetTouchState clears it, so this order matters. Errors are logged and the event counts as
     * unhandled.
     */
    private boolean handleTouch(MotionEvent event) {
        boolean handled = false;
        try {
            handled = gestureHelper.onTouchEvent(event, getWidth(), getHeight());
            if (!handled) {
                handled = gestureDetector.onTouchEvent(event);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && scrolling) {
                StateNotifier.getInstance().notifyChanged();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                onMapDragMove(event);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                resetTouchState();
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "handleTouch");
        }
        return handled;
    }

    private void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Applies one pinch step: a scale of 2 is a zoom change of log2(2) = +1 and 0.5 is −1. The new
     * zoom is clamped; if it equals the current zoom or the previous stored step, nothing changes.
     * Otherwise the geo point under the screen center is read before setZoom and set back as
     * center afterwards, so the center stays in place, and the scale bar is recomputed.
     */
    private void doScale(float scale) {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "doScale");
        }
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.camera != null) {
            touchCount = 2;
            int centerX = MapModel.Camera.getWidth() / 2;
            int centerY = MapModel.Camera.getHeight() / 2;
            double zoomDelta = Math.log(scale) / Math.log(2.0);
            float zoom = clampZoom((float) (this.mapModel.camera.getZoom() + zoomDelta));
            if (zoom != this.mapModel.camera.getZoom()) {
                float[] scaleValues = this.scaleValues;
                scaleValues[0] = scaleValues[1];
                scaleValues[1] = zoom;
                if (scaleValues[0] != scaleValues[1]) {
                    IntGeoPoint center = this.mapModel.converter.fromPixels(centerX, centerY);
                    this.mapModel.camera.setZoom(zoom);
                    this.mapModel.camera.setCenter(center);
                    updateScaleBar();
                }
            }
        }
    }

    /**
     * Gray dashed paint at alpha 90, built once and shared by all instances.
     */
    private static synchronized Paint getDashPaint() {
        if (dashPaint == null) {
            (dashPaint = new Paint()).setColor(Color.GRAY);
            dashPaint.setAlpha(90);
            DashPathEffect effect = new DashPathEffect(new float[]{2.0F, 2.5F}, 1.0F);
            dashPaint.setPathEffect(effect);
        }
        return dashPaint;
    }

    /**
     * Pans by previous minus new finger position: moving from (100, 200) to (130, 190) scrolls the
     * engine by (−30, 10), and the new position then becomes the previous one.
     */
    private void updateAnchorPosition() {
        Point lastTouchPoint = this.lastTouchPoint;
        if (lastTouchPoint == null) {
            return;
        }
        int previousX = lastTouchPoint.x;
        int anchorX = this.anchorX;
        int previousY = lastTouchPoint.y;
        int anchorY = this.anchorY;
        lastTouchPoint.x = anchorX;
        lastTouchPoint.y = anchorY;
        mapEngine.scrollBy(previousX - anchorX, previousY - anchorY);
    }

    /**
     * Adds through the model's overlay factory and redraws; returns null when there is no model,
     * the factory returns null or anything throws.
     */
    @Override
    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) throws RemoteException {
        try {
            MapModel mapModel = this.mapModel;
            if (mapModel == null) {
                return null;
            }
            GroundOverlayImp overlay = mapModel.overlayFactory.addGroundOverlay(options);
            postInvalidate();
            if (overlay != null) {
                return new GroundOverlay(overlay);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "addGroundOverlay");
        }
        return null;
    }

    @Override
    public final int getMapType() throws RemoteException {
        return mapType;
    }

    /**
     * Style changes are ignored while satellite tiles are shown.
     */
    @Override
    public final void setCustomStyleId(String style) throws RemoteException {
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.config != null) {
            if (isSatelliteVisible()) {
                return;
            }
            this.mapModel.config.setStyle(style);
        }
    }

    /**
     * With my-location on and a source set, creates the overlay when missing, moves it to the fix
     * unless latitude or longitude is exactly 0, notifies the listener and keeps a copy of the
     * location. Otherwise the overlay is removed. A null location changes nothing.
     */
    @Override
    public final void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        try {
            if (isMyLocationEnabled() && locationSource != null) {
                if (this.myLocationOverlay == null) {
                    this.myLocationOverlay = new MyLocationOverlay(this, context);
                }
                if (this.myLocationOverlay != null && location.getLongitude() != 0.0
                        && location.getLatitude() != 0.0) {
                    this.myLocationOverlay.setLocation(location);
                }
                AMap.OnMyLocationChangeListener myLocationChangeListener = this.myLocationChangeListener;
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
                myLocation = new Location(location);
                return;
            }
            MyLocationOverlay myLocationOverlay = this.myLocationOverlay;
            if (myLocationOverlay != null) {
                myLocationOverlay.remove();
            }
            this.myLocationOverlay = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Wraps the options in an overlay bound to the overlay view and the model's projection; null
     * without a model.
     */
    @Override
    public final TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException {
        if (this.mapModel == null) {
            return null;
        }
        MapModel mapModel = this.mapModel;
        TileOverlayImp overlay = new TileOverlayImp(options, overlayView, mapModel.projection, mapModel);
        overlayView.addTileOverlay(overlay);
        postInvalidate();
        return new TileOverlay(overlay);
    }

    /**
     * Limits zoom to the camera's range, so a value above the camera maximum becomes that maximum;
     * returned unchanged without a model or camera.
     */
    public final float clampZoom(float zoom) {
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Camera camera = mapModel.camera;
            if (camera != null) {
                if (zoom < camera.getMinZoom()) {
                    zoom = this.mapModel.camera.getMinZoom();
                }
                if (zoom > this.mapModel.camera.getMaxZoom()) {
                    zoom = this.mapModel.camera.getMaxZoom();
                }
            }
        }
        return zoom;
    }

    @Override
    public final void setOnMarkerDragListener(AMap.OnMarkerDragListener markerDragListener) throws RemoteException {
        this.markerDragListener = markerDragListener;
    }

    /**
     * Runs the update over 250 ms; moveCamera also comes through here with a null callback.
     */
    @Override
    public final void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) throws RemoteException {
        if (update == null) {
            return;
        }
        try {
            animateCameraWithDuration(update, 250L, callback);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Converts the point to polar form around the view center and back with an angle offset of 0,
     * so apart from float rounding the result equals the input.
     */
    public final PointF rotatePointClockwise(PointF point) {
        PointF result = new PointF();
        int width = getWidth();
        int height = getHeight();
        float x = point.x;
        int centerX = width >> 1;
        float y = point.y;
        int centerY = height >> 1;
        double dy = y - centerY;
        double dx = x - centerX;
        double angle = Math.atan2(dy, dx);
        double distance = Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        double rotated = angle - 0.0;
        result.x = (float) (Math.cos(rotated) * distance + centerX);
        result.y = (float) (distance * Math.sin(rotated) + centerY);
        return result;
    }

    /**
     * Camera width from the static accessor, or 0 before a model and camera exist.
     */
    @Override
    public final int getMapWidth() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.camera != null) {
            return MapModel.Camera.getWidth();
        }
        return 0;
    }

    /**
     * Deactivates the previous source only when it is a LocationSourceImp; the button's enabled
     * state follows whether the new source is non-null. Ignored before the location button exists.
     */
    @Override
    public final void setLocationSource(LocationSource locationSource) throws RemoteException {
        if (locationButton == null) {
            return;
        }
        LocationSource previousSource = this.locationSource;
        if (previousSource != null && previousSource instanceof LocationSourceImp) {
            previousSource.deactivate();
        }
        this.locationSource = locationSource;
        if (locationSource != null) {
            locationButton.setLocationEnabled(true);
            return;
        }
        locationButton.setLocationEnabled(false);
    }

    @Override
    public final void setOnMapClickListener(AMap.OnMapClickListener mapClickListener) throws RemoteException {
        this.mapClickListener = mapClickListener;
    }

    /**
     * Zooms by zoomDelta around a screen focus. The new center is placed relative to the focus in
     * projection coordinates: with the center 400 units right of the focus and a delta of 1,
     * offsetX is 400/2 − 400 = −200, so the computed center lies 200 units left of the focus.
     * Animated requests hand the focus to the engine; otherwise the computed center is set and
     * state listeners are notified. A null focus or center does nothing.
     */
    public final void zoomAround(float zoomDelta, Point focus, boolean animated, long duration) {
        if (mapEngine != null && mapModel != null) {
            float zoom = getZoomLevel();
            float targetZoom = ErrorLogger.limitZoom(zoom + zoomDelta);
            // Execution continues only if the clamped target zoom differs from the current zoom. A
            // zero delta, or a zoom already at the limit, does nothing.
            if (targetZoom - zoom == 0.0F) {
                return;
            }
            new ScreenPoint();
            ScreenPoint center = getCenterPixel();
            if (focus != null && center != null) {
                ScreenPoint focusPoint = new ScreenPoint();
                pixelToGeoPoint(focus.x, focus.y, focusPoint);
                int dx = center.x - focusPoint.x;
                int dy = center.y - focusPoint.y;
                double distanceX = dx;
                double delta = zoomDelta;
                int offsetX = (int) (distanceX / Math.pow(2.0, delta) - distanceX);
                double distanceY = dy;
                int offsetY = (int) (distanceY / Math.pow(2.0, delta) - distanceY);
                int newX = center.x = focusPoint.x + offsetX;
                int newY = center.y = focusPoint.y + offsetY;
                IntGeoPoint target = MapProjection.convert(new IntGeoPoint(newY, newX, false));
                if (animated) {
                    mapEngine.animateZoomAround(targetZoom, focus.x, focus.y, (int) duration);
                    return;
                }
                mapEngine.setCenter(target);
                StateNotifier.getInstance().notifyChanged();
            }
        }
    }

    /**
     * Forwarded only when the overlay exists.
     */
    @Override
    public final void setMyLocationType(int type) {
        MyLocationOverlay myLocationOverlay = this.myLocationOverlay;
        if (myLocationOverlay != null) {
            myLocationOverlay.setLocationType(type);
        }
    }

    @Override
    public final void setOnMapLongClickListener(AMap.OnMapLongClickListener mapLongClickListener)
            throws RemoteException {
        this.mapLongClickListener = mapLongClickListener;
    }

    /**
     * Projects a latitude and longitude to screen pixels through micro-degree integers and the
     * projection's current center and scale, truncating to int. Nothing is written without a
     * projection or with a null result.
     */
    @Override
    public final void latLngToScreen(double latitude, double longitude, ScreenPoint result) {
        if (this.mapProjection == null) {
            return;
        }
        getZoomLevel();
        int latitudeE6 = (int) CoordUtils.toMicroDegrees(latitude);
        int longitudeE6 = (int) CoordUtils.toMicroDegrees(longitude);
        IntGeoPoint geoPoint = new IntGeoPoint(latitudeE6, longitudeE6);
        MapProjection projection = this.mapProjection;
        PointF screenPoint = projection.toScreen(geoPoint, projection.geoCenter, projection.screenCenter,
                projection.zoomScale);
        if (result != null) {
            result.x = (int) screenPoint.x;
            result.y = (int) screenPoint.y;
        }
    }

    /**
     * Shows the info window for a marker that has a title or snippet, replacing any open one. The
     * adapter's getInfoWindow is tried first, then getInfoContents; without either view a vertical
     * layout with black title and snippet text is built. The shared background goes only on views
     * without their own. The marker must be a MarkerDelegateImp, since it is cast when stored.
     */
    public final void showInfoWindow(MarkerDelegate marker) throws RemoteException {
        if (marker == null) {
            return;
        }
        if (marker.getTitle() == null && marker.getSnippet() == null) {
            return;
        }
        clearInfoWindow();
        Marker apiMarker = new Marker(marker);
        AMap.InfoWindowAdapter infoWindowAdapter = this.infoWindowAdapter;
        if (infoWindowAdapter != null) {
            this.infoWindowView = infoWindowAdapter.getInfoWindow(apiMarker);
        }
        try {
            if (infoWindowBackground == null) {
                // Loaded once and reused for every later window.
                infoWindowBackground = ResourceLoader.loadDrawable(context, "infowindow_bg2d.9.png");
            }
        } catch (Exception e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "showInfoWindow");
        }
        if (this.infoWindowView == null) {
            AMap.InfoWindowAdapter adapter = this.infoWindowAdapter;
            if (adapter != null) {
                this.infoWindowView = adapter.getInfoContents(apiMarker);
            }
        }
        View infoWindowView = this.infoWindowView;
        if (infoWindowView != null) {
            if (infoWindowView.getBackground() == null) {
                this.infoWindowView.setBackgroundDrawable(infoWindowBackground);
            }
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setBackgroundDrawable(infoWindowBackground);
            TextView titleView = new TextView(context);
            titleView.setText(marker.getTitle());
            titleView.setTextColor(Color.BLACK);
            TextView snippetView = new TextView(context);
            snippetView.setTextColor(Color.BLACK);
            snippetView.setText(marker.getSnippet());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(titleView);
            layout.addView(snippetView);
            this.infoWindowView = layout;
        }
        // Size comes from the view's own layout params, or -2 (wrap content) for both sides when
        // it has none.
        ViewGroup.LayoutParams layoutParams = this.infoWindowView.getLayoutParams();
        this.infoWindowView.setDrawingCacheEnabled(true);
        this.infoWindowView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        FloatPoint anchorOffset = marker.getAnchorOffset();
        int height;
        int width;
        if (layoutParams != null) {
            width = layoutParams.width;
            height = layoutParams.height;
        } else {
            width = -2;
            height = -2;
        }
        // Anchored at the marker position, shifted horizontally by half the marker width minus the
        // anchor offset and vertically by 2 minus the anchor offset.
        MapContainer.LayoutParams params = new MapContainer.LayoutParams(width, height, marker.getPosition(),
                -(int) anchorOffset.x + marker.getWidth() / 2, -(int) anchorOffset.y + 2, 81);
        infoWindowMarker = (MarkerDelegateImp) marker;
        ViewGroup mapContainer = this.mapContainer;
        if (mapContainer != null) {
            mapContainer.addView(this.infoWindowView, params);
        }
    }

    /**
     * Dispatches a camera update by type. Bounds updates need a sized view: when the size is not
     * valid they are saved and later replayed by message 11. Otherwise any running engine
     * animation is cancelled, a non-null callback becomes the pending one, and the update goes to
     * the engine, zoomAround, the camera queue or the bounds fitter.
     */
    @Override
    public final void animateCameraWithDuration(CameraUpdate update, long duration, AMap.CancelableCallback callback)
            throws RemoteException {
        if (update == null) {
            return;
        }
        MapCameraMessage cameraUpdateFactoryDelegate = update.getCameraUpdateFactoryDelegate();
        MapCameraMessage.Type type = cameraUpdateFactoryDelegate.a_8;
        MapCameraMessage.Type newLatLngBounds = MapCameraMessage.Type.newLatLngBounds;
        // bounds need a laid out view; keep the update until the map is loaded
        if (type == newLatLngBounds && !ErrorLogger.isValidSize(getWidth(), getHeight())) {
            this.pendingCameraUpdate = update;
            this.pendingDuration = duration;
            this.pendingCallback = callback;
            return;
        }
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            return;
        }
        try {
            if (callback != null) {
                cancelableCallback = callback;
            }
            if (mapEngine.isAnimating()) {
                this.mapEngine.cancelAnimation();
            }
            if (callback != null) {
                cancelableCallback = callback;
            }
            // True only when this update is started from within an onFinish callback; message 17
            // then keeps the new callback.
            if (cameraMoving) {
                animating = true;
            }
            MapCameraMessage.Type updateType = cameraUpdateFactoryDelegate.a_8;
            // scrollBy reports a camera change and is applied only while the view is clickable.
            if (updateType == MapCameraMessage.Type.scrollBy) {
                scheduleCameraUpdate();
                if (mapModel == null) {
                    return;
                }
                if (!clickable) {
                    return;
                }
                this.mapEngine.animateScrollBy((int) cameraUpdateFactoryDelegate.a,
                        (int) cameraUpdateFactoryDelegate.b, (int) duration);
                postInvalidate();
                return;
            }
            if (updateType == MapCameraMessage.Type.zoomIn) {
                this.mapEngine.zoomIn((int) duration);
                return;
            }
            if (updateType == MapCameraMessage.Type.zoomOut) {
                this.mapEngine.zoomOut((int) duration);
                return;
            }
            if (updateType == MapCameraMessage.Type.zoomTo) {
                float zoom = cameraUpdateFactoryDelegate.c;
                this.mapEngine.zoomTo(zoom, (int) duration);
                return;
            }
            // Without a focus point, zoomBy zooms around the camera center.
            if (updateType == MapCameraMessage.Type.zoomBy) {
                float amount = cameraUpdateFactoryDelegate.d;
                Point focus = cameraUpdateFactoryDelegate.a_10;
                zoomAround(amount, focus == null
                        ? new Point(MapModel.Camera.getWidth() / 2, MapModel.Camera.getHeight() / 2)
                        : focus, true, duration);
                return;
            }
            // The zoom is set at once and only the target is animated; coordinates are truncated
            // to micro-degrees, so 39.9042 becomes 39904200.
            if (updateType == MapCameraMessage.Type.newCameraPosition) {
                CameraPosition cameraPosition = cameraUpdateFactoryDelegate.a_6;
                this.mapEngine.setZoom(cameraPosition.zoom);
                LatLng target = cameraPosition.target;
                int latitudeE6 = (int) (target.latitude * 1E06);
                int longitudeE6 = (int) (target.longitude * 1E06);
                this.mapEngine.animateTo(new IntGeoPoint(latitudeE6, longitudeE6), (int) duration);
                return;
            }
            if (updateType == MapCameraMessage.Type.changeCenter) {
                LatLng target = cameraUpdateFactoryDelegate.a_6.target;
                int latitudeE6 = (int) (target.latitude * 1E06);
                int longitudeE6 = (int) (target.longitude * 1E06);
                this.mapEngine.animateTo(new IntGeoPoint(latitudeE6, longitudeE6), (int) duration);
                return;
            }
            // Every other type except the two bounds types goes to the camera queue with a_9 set;
            // the message must then be a CameraRequest for the cast.
            if (updateType != newLatLngBounds && updateType != MapCameraMessage.Type.newLatLngBoundsWithSize) {
                cameraUpdateFactoryDelegate.a_9 = true;
                cameraQueue.enqueue((CameraRequest) cameraUpdateFactoryDelegate);
                return;
            }
            // Both bounds types report a camera change and are fitted with animation.
            scheduleCameraUpdate();
            newLatLngBoundsWithSize(cameraUpdateFactoryDelegate, true, duration);
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "animateCameraWithDurationAndCallback");
        }
    }

    @Override
    public final void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener myLocationChangeListener)
            throws RemoteException {
        this.myLocationChangeListener = myLocationChangeListener;
    }

    /**
     * Moves the camera to show a LatLngBounds. Zero e and f are replaced by the camera width and
     * height, zero spans become 1 micro-degree, and the engine returns the zoom that fits. The
     * target center offsets the southwest corner by half the span, shifted by the padding fields;
     * with c_3 equal to d_3 the latitude is the plain midpoint. Without an engine result the
     * midpoint is used and the zoom is left unchanged, signalled by -1. Null bounds or corners do
     * nothing.
     */
    public final void newLatLngBoundsWithSize(MapCameraMessage message, boolean animated, long duration) {
        if (mapEngine == null) {
            return;
        }
        try {
            LatLngBounds bounds = message.a_7;
            if (bounds != null && bounds.northeast != null && bounds.southwest != null) {
                if (message.e == 0) {
                    message.e = MapModel.Camera.getWidth();
                }
                if (message.f == 0) {
                    message.f = MapModel.Camera.getHeight();
                }
                LatLng northeast = bounds.northeast;
                double northLatitudeE6 = northeast.latitude * 1E06;
                LatLng southwest = bounds.southwest;
                float latitudeSpan = (float) (northLatitudeE6 - southwest.latitude * 1E06);
                float longitudeSpan = (float) (northeast.longitude * 1E06 - southwest.longitude * 1E06);
                if (latitudeSpan == 0.0F) {
                    latitudeSpan = 1.0F;
                }
                if (longitudeSpan == 0.0F) {
                    longitudeSpan = 1.0F;
                }
                int horizontalPadding = message.a_5 + message.b_3;
                int verticalPadding = message.c_3 + message.d_3;
                Pair pair = mapEngine.calculateBoundsZoom(latitudeSpan, longitudeSpan, message.e, message.f,
                        horizontalPadding, verticalPadding);
                float zoom;
                int latitudeE6;
                int longitudeE6;
                if (pair != null) {
                    zoom = (Float) pair.first;
                    ((Boolean) pair.second).booleanValue();
                    ScreenPoint northeastPoint = new ScreenPoint();
                    LatLng northeastCorner = bounds.northeast;
                    latLngToScreen(northeastCorner.latitude, northeastCorner.longitude, northeastPoint);
                    ScreenPoint southwestPoint = new ScreenPoint();
                    LatLng southwestCorner = bounds.southwest;
                    latLngToScreen(southwestCorner.latitude, southwestCorner.longitude, southwestPoint);
                    int width = Math.abs(northeastPoint.x - southwestPoint.x);
                    int height = Math.abs(southwestPoint.y - northeastPoint.y);
                    int safeHeight = height == 0 ? 1 : height;
                    int safeWidth = width == 0 ? 1 : width;
                    // Current on-screen size of the bounds converted to the target zoom, at least
                    // 1 px per side, which keeps the divisors below from being zero.
                    int scaledWidth = (int) calcScaleForZoom(getZoomLevel(), zoom, safeWidth);
                    int scaledHeight = (int) calcScaleForZoom(getZoomLevel(), zoom, safeHeight);
                    LatLng southwestStart = bounds.southwest;
                    latitudeE6 = (int) (southwestStart.latitude * 1E06
                            + (message.c_3 - message.d_3 + scaledHeight) * latitudeSpan / (scaledHeight * 2));
                    longitudeE6 = (int) (southwestStart.longitude * 1E06
                            + (message.b_3 - message.a_5 + scaledWidth) * longitudeSpan / (scaledWidth * 2));
                } else {
                    LatLng northeastCorner = bounds.northeast;
                    double northE6 = northeastCorner.latitude * 1E06;
                    LatLng southwestCorner = bounds.southwest;
                    latitudeE6 = (int) ((northE6 + southwestCorner.latitude * 1E06) / 2.0);
                    longitudeE6 = (int) ((northeastCorner.longitude * 1E06 + southwestCorner.longitude * 1E06)
                            / 2.0);
                    zoom = -1.0F;
                }
                IntGeoPoint center = new IntGeoPoint(latitudeE6, longitudeE6);
                if (animated) {
                    mapEngine.animateTo(center, (int) duration);
                } else {
                    mapEngine.setCenter(center);
                }
                if (zoom != -1.0F) {
                    mapEngine.setZoom(zoom);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "newLatLngBoundsWithSize");
        }
    }

    /**
     * Built from the center and zoom; null before the camera exists.
     */
    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        LatLng center = getCenterLatLngInternal();
        if (center == null) {
            return null;
        }
        float zoom = getZoomLevel();
        return CameraPosition.builder().target(center).zoom(zoom).build();
    }

    /**
     * Writes the projection-converted micro-degree point with longitude into x and latitude into
     * y.
     */
    @Override
    public final void latLngToPoint(double latitude, double longitude, ScreenPoint result) {
        if (mapProjection == null) {
            return;
        }
        IntGeoPoint geoPoint = MapProjection.convert(new IntGeoPoint((int) (latitude * 1E06),
                (int) (longitude * 1E06)));
        result.x = geoPoint.getLongitudeE6();
        result.y = geoPoint.getLatitudeE6();
    }

    /**
     * Same as latLngToScreen but keeps float pixels and expects the projection to exist.
     */
    @Override
    public final void latLngToPixel(double latitude, double longitude, FloatPoint result) {
        getZoomLevel();
        int latitudeE6 = (int) CoordUtils.toMicroDegrees(latitude);
        int longitudeE6 = (int) CoordUtils.toMicroDegrees(longitude);
        IntGeoPoint geoPoint = new IntGeoPoint(latitudeE6, longitudeE6);
        MapProjection projection = this.mapProjection;
        PointF screenPoint = projection.toScreen(geoPoint, projection.geoCenter, projection.screenCenter,
                projection.zoomScale);
        result.x = screenPoint.x;
        result.y = screenPoint.y;
    }

    /**
     * Stores a copy of the gesture matrix for onDraw to apply, only while zoom gestures are
     * enabled.
     */
    public final boolean applyScaleMatrix(Matrix matrix) {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onScale");
        }
        scaleMatrix.set(matrix);
        postInvalidate();
        return true;
    }

    /**
     * Pinch step from the helper detector: reports a camera change, applies the zoom through
     * doScale, then redraws after 8 ms and marks the model as scaling.
     */
    @Override
    public final boolean onScale(float scale) {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onScale");
        }
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Configuration config = mapModel.config;
            if (config != null) {
                config.scaling = false;
            }
        }
        scheduleCameraUpdate();
        doScale(scale);
        scaling = false;
        postInvalidateDelayed(8L);
        this.mapModel.setScaling(true);
        return true;
    }

    /**
     * Null when the model or factory is missing, the factory returns null, or adding throws.
     */
    @Override
    public final Polygon addPolygon(PolygonOptions options) throws RemoteException {
        try {
            MapModel mapModel = this.mapModel;
            if (mapModel != null) {
                OverlayFactory overlayFactory = mapModel.overlayFactory;
                if (overlayFactory != null) {
                    PolygonApi polygon = overlayFactory.addPolygon(options);
                    postInvalidate();
                    if (polygon != null) {
                        return new Polygon(polygon);
                    }
                    return null;
                }
            }
            return null;
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "addPolygon");
        }
        return null;
    }

    /**
     * Mirror of rotatePointClockwise with the offset added instead of subtracted; with an offset
     * of 0 it also returns the input point up to rounding.
     */
    public final PointF rotatePointReverse(PointF point) {
        PointF result = new PointF();
        int width = getWidth();
        int height = getHeight();
        float x = point.x;
        int centerX = width >> 1;
        float y = point.y;
        int centerY = height >> 1;
        double dy = y - centerY;
        double dx = x - centerX;
        double angle = Math.atan2(dy, dx);
        double distance = Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        double rotated = angle + 0.0;
        result.x = (float) (Math.cos(rotated) * distance + centerX);
        result.y = (float) (distance * Math.sin(rotated) + centerY);
        return result;
    }

    /**
     * Returns the location last held by the listener passed to the source, not the copy kept by
     * onLocationChanged; null without a source.
     */
    @Override
    public final Location getMyLocation() throws RemoteException {
        if (locationSource != null) {
            LocationListener locationListener = this.locationListener;
            if (locationListener != null) {
                return locationListener.location;
            }
        }
        return null;
    }

    public final UiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
        return uiSettingsDelegate;
    }

    /**
     * Same as removeCacheAsync without a completion listener.
     */
    @Override
    public final void removeCache() {
        removeCacheAsync(null);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) {
        if (enabled) {
            zoomControls.setVisibility(View.VISIBLE);
            return;
        }
        zoomControls.setVisibility(View.GONE);
    }

    /**
     * Creates the overlay when missing, raises intervals below 1000 ms to 1000 (500 becomes 1000),
     * passes interval and type to a LocationSourceImp source, and applies the style. style must
     * not be null.
     */
    @Override
    public final void setMyLocationStyle(MyLocationStyle style) throws RemoteException {
        if (getMyLocationOverlay() == null) {
            myLocationOverlay = new MyLocationOverlay(this, context);
        }
        if (myLocationOverlay != null) {
            if (style.getInterval() < 1000L) {
                style.interval(1000L);
            }
            LocationSource locationSource = this.locationSource;
            if (locationSource != null && locationSource instanceof LocationSourceImp) {
                ((LocationSourceImp) locationSource).setInterval(style.getInterval());
                ((LocationSourceImp) this.locationSource).setLocationType(style.getMyLocationType());
            }
            myLocationOverlay.setStyle(style);
        }
    }

    /**
     * Text overlays are kept by the marker manager rather than the overlay factory.
     */
    @Override
    public final Text addText(TextOptions options) throws RemoteException {
        TextOverlayImp text = new TextOverlayImp(this, options, markerManager);
        markerManager.addText(text);
        postInvalidate();
        return new Text(text);
    }

    /**
     * Repositions the scale bar view with the given margins and the map size, then redraws it and
     * a visible scale control.
     */
    @Override
    public final void onScaleViewChanged(int x, int y) {
        ScaleBarView scaleBarView = this.scaleBarView;
        if (scaleBarView != null) {
            scaleBarView.setMargins(x, y, getMapWidth(), getMapHeight());
            this.scaleBarView.postInvalidate();
            if (scaleView.getVisibility() == View.VISIBLE) {
                scaleView.postInvalidate();
            }
        }
    }

    /**
     * Stores the factor when zoom gestures are enabled; returns false on both paths.
     */
    public final boolean setScale(float scale) {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onScale");
        }
        setScaleFactor(scale);
        return false;
    }

    @Override
    public final MapModel getMapModel() {
        return mapModel;
    }

    @Override
    public final void setOnMapTouchListener(AMap.OnMapTouchListener mapTouchListener) throws RemoteException {
        this.mapTouchListener = mapTouchListener;
    }

    /**
     * Pauses the model animator and the overlay view; onResume undoes both.
     */
    @Override
    public final void onPause() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Animator animator = mapModel.animator;
            if (animator != null) {
                animator.pause();
            }
        }
        OverlayView overlayView = this.overlayView;
        if (overlayView != null) {
            overlayView.pause();
        }
    }

    @Override
    public final PixelConverter getPixelConverter() {
        MapModel mapModel = this.mapModel;
        if (mapModel == null) {
            return null;
        }
        return mapModel.converter;
    }

    /**
     * Compares ids, so a different wrapper of the same marker still matches; false when no window
     * is shown.
     */
    public final boolean isInfoWindowShown(MarkerDelegate marker) {
        MarkerDelegateImp infoWindowMarker = this.infoWindowMarker;
        if (infoWindowMarker != null && infoWindowView != null && marker != null) {
            return infoWindowMarker.getId().equals(marker.getId());
        }
        return false;
    }

    /**
     * Removes the info window, then clears the overlay factory, marker manager and overlay view
     * and removes the location overlay before redrawing. Without a model only the info window is
     * removed.
     */
    @Override
    public final void clear() throws RemoteException {
        try {
            clearInfoWindow();
            MapModel mapModel = this.mapModel;
            if (mapModel == null) {
                return;
            }
            mapModel.overlayFactory.clear();
            markerManager.clear();
            overlayView.clear();
            MyLocationOverlay myLocationOverlay = this.myLocationOverlay;
            if (myLocationOverlay != null) {
                myLocationOverlay.remove();
            }
            postInvalidate();
        } catch (Exception e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "clear");
            Log.d("amapApi", "AMapDelegateImpGLSurfaceView clear erro" + e.getMessage());
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "clear");
        }
    }

    @Override
    public final void computeScroll() {
        // The scroller drives the map while it reports an offset. On its final step the finished
        // branch runs, which notifies listeners and refreshes the camera.
        if (scroller.computeScrollOffset()) {
            // Fling steps are measured as the change since the last step: if the scroller moves
            // from 540 to 600, dx is 60 and the camera scrolls to the point 60 px right of the
            // screen center.
            int dx = scroller.getCurrX() - flingX;
            int dy = scroller.getCurrY() - flingY;
            flingX = scroller.getCurrX();
            flingY = scroller.getCurrY();
            MapModel mapModel = this.mapModel;
            MapModel.Converter converter = mapModel.converter;
            Point screenCenter = mapModel.projection.screenCenter;
            IntGeoPoint target = converter.fromPixels(screenCenter.x + dx, screenCenter.y + dy);
            if (scroller.isFinished()) {
                StateNotifier.getInstance().notifyChanged();
                if (cameraChangeListener != null) {
                    dispatchCameraChangeFinish(getCameraPositionInternal());
                }
                this.mapModel.camera.refresh(false);
                return;
            }
            this.mapModel.camera.scrollTo(target);
            return;
        }
        super.computeScroll();
    }

    @Override
    public final int getScaleBarGravity() {
        return scaleBarView.getGravity();
    }

    @Override
    public final int getMapHeight() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.camera != null) {
            return MapModel.Camera.getHeight();
        }
        return 0;
    }

    /**
     * Tears down in order: the timer and queued handler messages go first so no tick or message
     * reaches released objects, then the auth thread and location source, the notifier
     * registrations, child views and overlays, and finally the model and engine. Static Settings
     * values are reset. Everything is in one try, so a throwing step skips the rest and is logged.
     */
    @Override
    public final void destroy() {
        try {
            Timer refreshTimer = this.refreshTimer;
            if (refreshTimer != null) {
                refreshTimer.cancel();
                this.refreshTimer = null;
            }
            TimerTask refreshTask = this.refreshTask;
            if (refreshTask != null) {
                refreshTask.cancel();
                this.refreshTask = null;
            }
            Handler touchHandler = this.touchHandler;
            if (touchHandler != null) {
                touchHandler.removeCallbacksAndMessages(null);
            }
            Handler mainHandler = this.mainHandler;
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            Thread authThread = this.authThread;
            if (authThread != null) {
                authThread.interrupt();
                this.authThread = null;
            }
            LocationSource locationSource = this.locationSource;
            if (locationSource != null) {
                locationSource.deactivate();
                this.locationSource = null;
            }
            LayerNotifier.getInstance().removeListener(this);
            ConfigNotifier.getInstance().removeListener(this);
            StateNotifier.getInstance().removeListener(this);
            zoomControls.destroy();
            scaleView.destroy();
            scaleBarView.destroy();
            locationButton.destroy();
            compassView.destroy();
            this.mapModel.overlayFactory.destroy();
            markerManager.destroy();
            Drawable infoWindowBackground = this.infoWindowBackground;
            if (infoWindowBackground != null) {
                infoWindowBackground.setCallback(null);
            }
            // The info window is detached here with the other children and then forgotten by
            // clearInfoWindow.
            mapContainer.removeAllViews();
            clearInfoWindow();
            OverlayView overlayView = this.overlayView;
            if (overlayView != null) {
                overlayView.destroy();
            }
            MapModel mapModel = this.mapModel;
            if (mapModel != null) {
                mapModel.animator.destroy();
                releaseMap();
            }
            this.locationSource = null;
            mapClickListener = null;
            Settings.tileUrl = null;
            Settings.sessionData = null;
            Reporter.reset();
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "destroy");
        }
    }

    @Override
    public final void setZoomPosition(int position) {
        ZoomControls zoomControls = this.zoomControls;
        if (zoomControls != null) {
            zoomControls.setPosition(position);
            this.zoomControls.postInvalidate();
        }
    }

    @Override
    public final void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener infoWindowClickListener)
            throws RemoteException {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    /**
     * Detaches the info window, drops its drawing cache and its background's callback, and forgets
     * the window and its marker; with no window open only the marker reference is cleared.
     */
    public final void clearInfoWindow() {
        View infoWindowView = this.infoWindowView;
        if (infoWindowView != null) {
            infoWindowView.clearFocus();
            this.infoWindowView.destroyDrawingCache();
            ViewGroup mapContainer = this.mapContainer;
            if (mapContainer != null) {
                mapContainer.removeView(this.infoWindowView);
            }
            Drawable background = this.infoWindowView.getBackground();
            if (background != null) {
                background.setCallback(null);
            }
            this.infoWindowView = null;
        }
        infoWindowMarker = null;
    }

    @Override
    public final void setScaleBarGravity(int gravity) {
        ScaleBarView scaleBarView = this.scaleBarView;
        if (scaleBarView != null) {
            scaleBarView.setGravity(gravity);
            this.scaleBarView.postInvalidate();
            if (scaleView.getVisibility() == View.VISIBLE) {
                scaleView.postInvalidate();
            }
        }
    }

    /**
     * Showing the scale control schedules a recompute through message 15; hiding clears its text
     * and length.
     */
    @Override
    public final void setScaleControlsEnabled(boolean enabled) {
        if (enabled) {
            scaleView.setVisibility(View.VISIBLE);
            scheduleScaleBarUpdate();
            return;
        }
        scaleView.setScaleText("");
        scaleView.setScaleLength(0);
        scaleView.setVisibility(View.GONE);
    }

    @Override
    public final Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public final void setOnCameraChangeListener(AMap.OnCameraChangeListener cameraChangeListener)
            throws RemoteException {
        this.cameraChangeListener = cameraChangeListener;
    }

    @Override
    public final View getView() throws RemoteException {
        return mapContainer;
    }

    @Override
    public final UiSettings getUiSettings() throws RemoteException {
        return new UiSettings(uiSettingsDelegate);
    }

    @Override
    public final void setOnMapLoadedListener(AMap.OnMapLoadedListener mapLoadedListener) throws RemoteException {
        this.mapLoadedListener = mapLoadedListener;
    }

    public final Point getScaleBarPosition() {
        return scaleBarView.getPosition();
    }

    /**
     * Goes through animateCamera, so the move is animated over 250 ms without a callback.
     */
    @Override
    public final void moveCamera(CameraUpdate update) throws RemoteException {
        if (update == null) {
            return;
        }
        animateCamera(update, null);
    }

    @Override
    public final boolean isTrafficEnabled() throws RemoteException {
        return isTrafficVisible();
    }

    /**
     * Returns null for null options or when creating the marker throws.
     */
    @Override
    public final Marker addMarker(MarkerOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }
        try {
            MarkerDelegateImp marker = new MarkerDelegateImp(options, markerManager);
            markerManager.addMarker(marker);
            postInvalidate();
            return new Marker(marker);
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "addMarker");
            return null;
        }
    }

    /**
     * Posts a cache deletion to the handler created with this view, so it runs on that thread's
     * looper, and the result is reported to the listener.
     */
    @Override
    public final void removeCacheAsync(AMap.OnCacheRemoveListener listener) {
        if (removeCacheHandler != null) {
            try {
                RemoveCacheRunnable runnable = new RemoveCacheRunnable(context, listener);
                removeCacheHandler.removeCallbacks(runnable);
                removeCacheHandler.post(runnable);
            } catch (Throwable t) {
                Reporter.report(t, "AMapDelegateImpGLSurfaceView", "removecache");
                t.printStackTrace();
            }
        }
    }

    /**
     * False when the id is unknown or the lookup throws.
     */
    @Override
    public final boolean removeMarker(String id) {
        MarkerDelegate marker;
        try {
            marker = markerManager.getMarker(id);
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "removeMarker");
            marker = null;
        }
        if (marker != null) {
            return markerManager.removeMarker(marker);
        }
        return false;
    }

    /**
     * Any failure in the factory counts as not removed.
     */
    @Override
    public final boolean removeOverlay(String id) throws RemoteException {
        MapModel mapModel = this.mapModel;
        if (mapModel == null) {
            return false;
        }
        try {
            return mapModel.overlayFactory.remove(id);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Drag step from the helper detector: stops engine motion and, during a scale gesture, sums
     * the offsets for onDraw. Returns whether a scale gesture is active.
     */
    @Override
    public final boolean onMapDrag(float distanceX, float distanceY) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine != null) {
            mapEngine.stopMove();
        }
        if (scaling) {
            scrollX += distanceX;
            scrollY += distanceY;
        }
        postInvalidate();
        return scaling;
    }

    /**
     * Hands the update's message to the camera update handler instead of animating it.
     */
    @Override
    public final void queueCameraUpdate(CameraUpdate update) throws RemoteException {
        if (update == null) {
            return;
        }
        cameraUpdateHandler.handle(update.getCameraUpdateFactoryDelegate());
    }

    public final boolean isScaleEnabled() {
        return zoomGesturesEnabled;
    }

    /**
     * Camera's integer minimum returned as float, or the Settings default before the camera
     * exists.
     */
    @Override
    public final float getMinZoomLevel() {
        MapModel mapModel = this.mapModel;
        MapModel.Camera camera;
        int zoom;
        if (mapModel != null && (camera = mapModel.camera) != null) {
            zoom = camera.getMinZoom();
        } else {
            zoom = Settings.minZoomLevel;
        }
        return zoom;
    }

    /**
     * Inverse of latLngToScreen: latitude goes into y and longitude into x, the convention callers
     * follow when building LatLng(point.y, point.x). Requires the projection.
     */
    @Override
    public final void screenToLatLng(int x, int y, FloatPoint result) {
        PointF screenPoint = new PointF(x, y);
        MapProjection projection = this.mapProjection;
        IntGeoPoint geoPoint = projection.fromScreen(screenPoint, projection.geoCenter, projection.screenCenter,
                projection.zoomScale, projection.zoomLevel);
        double latitude = CoordUtils.fromMicroDegrees(geoPoint.getLatitudeE6());
        double longitude = CoordUtils.fromMicroDegrees(geoPoint.getLongitudeE6());
        result.y = latitude;
        result.x = longitude;
    }

    public final MapEngine getMapEngine() {
        return mapEngine;
    }

    /**
     * Turning on activates the source with the shared listener and creates the overlay; turning
     * off removes the overlay, deactivates the source and also turns off the my-location button in
     * the UI settings. Without a source the button is just disabled. The flag is stored in every
     * case unless a step throws first.
     */
    @Override
    public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
        try {
            LocationSource locationSource = this.locationSource;
            if (locationSource != null) {
                if (enabled) {
                    locationSource.activate(locationListener);
                    locationButton.setLocationEnabled(true);
                    if (this.myLocationOverlay == null) {
                        this.myLocationOverlay = new MyLocationOverlay(this, context);
                    }
                } else {
                    MyLocationOverlay myLocationOverlay = this.myLocationOverlay;
                    if (myLocationOverlay != null) {
                        myLocationOverlay.remove();
                        this.myLocationOverlay = null;
                    }
                    this.locationSource.deactivate();
                    locationButton.setLocationEnabled(false);
                }
            } else {
                locationButton.setLocationEnabled(false);
            }
            if (!enabled) {
                uiSettingsDelegate.setMyLocationButtonEnabled(enabled);
            }
            this.myLocationEnabled = enabled;
        } catch (Throwable t) {
            Reporter.report(t, "AMapDelegateImpGLSurfaceView", "setMyLocationEnabled");
            t.printStackTrace();
        }
    }

    @Override
    public final void setCompassEnabled(boolean enabled) {
        if (enabled) {
            compassView.setVisibility(View.VISIBLE);
            return;
        }
        compassView.setVisibility(View.GONE);
    }

    /**
     * Empty list while the view has no valid size.
     */
    @Override
    public final List<Marker> getMapMarkers() {
        if (!ErrorLogger.isValidSize(getWidth(), getHeight())) {
            return new ArrayList<>();
        }
        return markerManager.getMapScreenMarkers();
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) {
        if (enabled) {
            locationButton.setVisibility(View.VISIBLE);
            return;
        }
        locationButton.setVisibility(View.GONE);
    }

    public final GestureHelper getGestureHelper() {
        return gestureHelper;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Double tap zooms in one level around the screen center or the tap point, as the UI settings
     * choose; with zoom gestures off it is consumed without effect. After a multi-finger touch it
     * stops right after zooming; otherwise doubleTapped keeps the next onDown from aborting the
     * motion, and the zoom controls are told one level more.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return true;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onDoubleTap");
        }
        if (doubleTapZoomEnabled) {
            if (uiSettingsDelegate.isZoomInByScreenCenter()) {
                mapEngine.zoomInCenter();
            } else {
                mapEngine.zoomInAt((int) event.getX(), (int) event.getY());
            }
        }
        if (touchCount > 1) {
            return true;
        }
        doubleTapped = true;
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Camera camera = mapModel.camera;
            if (camera != null) {
                zoomControls.setZoomLevel(camera.getZoom() + 1.0F);
            }
        }
        return true;
    }

    /**
     * Start of each gesture: stops a running motion and cancels its callback unless a double tap
     * just happened, clears the double-tap and multi-touch marks, and records the touch point,
     * reusing the existing Point object.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        scrolling = false;
        if (!doubleTapped && !motionController.isFinished()) {
            motionController.abort();
            AMap.CancelableCallback cancelableCallback = this.cancelableCallback;
            if (cancelableCallback != null) {
                cancelableCallback.onCancel();
            }
            this.cancelableCallback = null;
        }
        doubleTapped = false;
        touchCount = 0;
        Point lastTouchPoint = this.lastTouchPoint;
        if (lastTouchPoint == null) {
            this.lastTouchPoint = new Point((int) event.getX(), (int) event.getY());
        } else {
            lastTouchPoint.set((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /**
     * Draws the background and a dashed grid, performs a pending screenshot capture, sizes the
     * camera to the view and lets the configuration draw with the gesture matrix and offsets.
     * While the motion controller runs, each frame posts message 13 to advance it; the first frame
     * also posts message 11.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        try {
            Paint paint = getDashPaint();
            canvas.drawColor(getBackgroundColor());
            int width = getWidth();
            int height = getHeight();
            // The grid covers the longer side: a 1080 × 1920 view gets lines at 0, 256 … 1792,
            // eight in each direction.
            int size = width > height ? width : height;
            float left = getLeft();
            float top = getTop();
            // background grid with one line per 256 pixel tile
            for (int offset = 0; offset < size; offset += 256) {
                float position = offset;
                canvas.drawLine(left, position, left + getWidth(), position, paint);
                canvas.drawLine(position, top, position, top + getHeight(), paint);
            }
            if (screenShotRequested) {
                setDrawingCacheEnabled(true);
                buildDrawingCache();
                Bitmap drawingCache = getDrawingCache();
                Message message = mainHandler.obtainMessage();
                message.what = 16;
                message.obj = drawingCache;
                mainHandler.sendMessage(message);
                screenShotRequested = false;
            }
            MapModel mapModel = this.mapModel;
            if (mapModel != null) {
                MapModel.Camera camera = mapModel.camera;
                if (camera != null) {
                    camera.setSize(getWidth(), getHeight());
                }
            }
            MapModel currentModel = this.mapModel;
            if (currentModel != null) {
                MapModel.Configuration config = currentModel.config;
                if (config != null) {
                    config.draw(canvas, scaleMatrix, scrollX, scrollY);
                }
            }
            if (!motionController.isFinished()) {
                mainHandler.sendEmptyMessage(13);
            }
            if (!overlayDrawn) {
                mainHandler.sendEmptyMessage(11);
                overlayDrawn = true;
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "onDraw");
        }
    }

    /**
     * Flings only when no multi-touch is active and at least 30 ms have passed since the last one.
     * Velocity is reversed and scaled by 3/5 in integer math, so 1000 px/s becomes −600; the
     * scroller starts at the last fling position and is bounded by plus or minus the display size,
     * and computeScroll then moves the map.
     */
    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        if (!gestureHelper.inMultiTouch && downEvent.getEventTime() - gestureHelper.lastMultiTouchTime >= 30L) {
            postInvalidate();
            scrolling = false;
            try {
                if (!uiSettingsDelegate.isScrollGesturesEnabled()) {
                    return true;
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onFling");
            }
            cancelableCallback = null;
            Scroller scroller = this.scroller;
            int startX = this.flingX;
            int startY = this.flingY;
            int flingVelocityX = (int) -velocityX * 3 / 5;
            int flingVelocityY = (int) -velocityY * 3 / 5;
            int width = screenWidth;
            int height = screenHeight;
            scroller.fling(startX, startY, flingVelocityX, flingVelocityY, -width, width, -height, height);
        }
        return true;
    }

    /**
     * Keys go to the engine; consumed without a model and refused while not clickable.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mapModel == null) {
            return true;
        }
        if (!clickable) {
            return false;
        }
        if (mapEngine.onKey(this, keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * Same rules as onKeyDown.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mapModel == null) {
            return true;
        }
        if (!clickable) {
            return false;
        }
        if (mapEngine.onKey(this, keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * Reports a long click at the touched coordinate, then looks for a marker under the finger. A
     * draggable marker is lifted 60 px, brought to the top and reported as drag start, after which
     * ACTION_MOVE moves it. A marker that is not draggable is still kept in dragMarker until
     * ACTION_UP.
     */
    @Override
    public final void onLongPress(MotionEvent event) {
        try {
            scrolling = false;
            if (mapLongClickListener != null) {
                FloatPoint point = new FloatPoint();
                screenToLatLng((int) event.getX(), (int) event.getY(), point);
                mapLongClickListener.onMapLongClick(new LatLng(point.y, point.x));
                longPressed = true;
            }
            MarkerDelegate marker = markerManager.getMarkerAt(event);
            this.pendingMarker = marker;
            if (marker == null) {
                return;
            }
            dragMarker = new Marker(marker);
            MarkerBase pendingMarker = this.pendingMarker;
            if (pendingMarker != null && pendingMarker.isDraggable()) {
                LatLng position = screenToLatLngOffset(this.pendingMarker.getPosition());
                this.pendingMarker.setPosition(position);
                markerManager.setTopMarker(this.pendingMarker);
                AMap.OnMarkerDragListener markerDragListener = this.markerDragListener;
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDragStart(dragMarker);
                }
                dragging = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Pans only outside a multi-touch and at least 30 ms after one, when scroll gestures are
     * enabled and the touch is single-finger; the map then follows the finger, redraws and a
     * camera change is reported.
     */
    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        if (!gestureHelper.inMultiTouch && moveEvent.getEventTime() - gestureHelper.lastMultiTouchTime >= 30L) {
            try {
                if (!uiSettingsDelegate.isScrollGesturesEnabled()) {
                    scrolling = false;
                    return true;
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "onScroll");
            }
            if (touchCount > 1) {
                scrolling = false;
                return true;
            }
            scrolling = true;
            moveToTouchPoint((int) moveEvent.getX(), (int) moveEvent.getY());
            postInvalidate();
            scheduleCameraUpdate();
        }
        return true;
    }

    /**
     * Handles a confirmed single tap by priority: a tap right after a handled long press is
     * swallowed; a tap inside the open info window goes to its click listener; a tap on a marker
     * goes to the marker listener and may show its info window; otherwise the map click listener
     * gets the coordinate. Returns false only before the engine and model exist.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (mapEngine != null && mapModel != null) {
            for (GestureDetector.OnGestureListener listener : gestureListeners) {
                listener.onSingleTapUp(event);
            }
            scrolling = false;
            if (longPressed) {
                longPressed = false;
                return true;
            }
            try {
                if (infoWindowView != null && MarkerManager.isInRect(new Rect(infoWindowView.getLeft(),
                        infoWindowView.getTop(), infoWindowView.getRight(), infoWindowView.getBottom()),
                        (int) event.getX(), (int) event.getY()) && infoWindowClickListener != null) {
                    MarkerBase selected = markerManager.getSelectedMarker();
                    if (!selected.isVisible()) {
                        return true;
                    }
                    Marker marker = new Marker(selected);
                    infoWindowClickListener.onInfoWindowClick(marker);
                    return true;
                }
                if (markerManager.checkMarkerTap(event)) {
                    MarkerDelegate tapped = markerManager.getSelectedMarker();
                    if (tapped != null && tapped.isVisible()) {
                        Marker marker = new Marker(tapped);
                        AMap.OnMarkerClickListener markerClickListener = this.markerClickListener;
                        if (markerClickListener != null) {
                            // A listener returning true, or an empty marker manager, ends here
                            // with the marker brought to the front and no info window.
                            if (markerClickListener.onMarkerClick(marker) || markerManager.getMarkerCount() <= 0) {
                                markerManager.setTopMarker(tapped);
                                return true;
                            }
                            try {
                                // Otherwise the map recenters on the marker unless it is fixed,
                                // and then the info window opens.
                                if (markerManager.getSelectedMarker() != null && !tapped.isFixed()) {
                                    LatLng position = tapped.getPosition();
                                    if (position != null) {
                                        mapEngine.setCenter(ErrorLogger.toGeoPoint(position));
                                        StateNotifier.getInstance().notifyChanged();
                                    }
                                }
                            } catch (Throwable t) {
                                ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "onSingleTapConfirmed");
                            }
                        }
                        showInfoWindow(tapped);
                        markerManager.setTopMarker(tapped);
                    }
                    return true;
                }
                if (mapClickListener != null) {
                    FloatPoint point = new FloatPoint();
                    screenToLatLng((int) event.getX(), (int) event.getY(), point);
                    mapClickListener.onMapClick(new LatLng(point.y, point.x));
                }
                return true;
            } catch (Throwable t) {
                ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "onSingleTapConfirmed");
                return true;
            }
        }
        return false;
    }

    /**
     * On every size change, recenters the projection and resizes the camera, restores a previously
     * saved engine size when both sides are nonzero, repositions the info window, and lays out the
     * scale bar 20 ms later.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Point center = new Point(width / 2, height / 2);
        mapModel.projection.setScreenCenter(center);
        mapModel.camera.setSize(width, height);
        if (this.mapEngine.getSavedWidth() != 0.0F && this.mapEngine.getSavedHeight() != 0.0F) {
            MapEngine mapEngine = this.mapEngine;
            mapEngine.restoreSize(mapEngine.getSavedWidth(), this.mapEngine.getSavedHeight());
            this.mapEngine.updateLayout();
            this.mapEngine.updateZoom();
        }
        updateInfoWindowLayout();
        try {
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (scaleBarView != null) {
                        scaleBarView.updateLayout();
                    }
                }
            }, 20L);
        } catch (Throwable t) {
        }
    }

    /**
     * Touch entry point: consumed when touch is globally disabled or the model is gone, refused
     * while not clickable. A copy of the event goes to the touch listener through touchHandler,
     * because the framework may reuse the original after dispatch; an older undelivered copy is
     * dropped first.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!Settings.touchEnabled) {
            return true;
        }
        if (mapModel == null) {
            return true;
        }
        if (!clickable) {
            return false;
        }
        if (mapTouchListener != null) {
            touchHandler.removeMessages(1);
            Message message = touchHandler.obtainMessage();
            message.what = 1;
            message.obj = MotionEvent.obtain(event);
            message.sendToTarget();
        }
        handleTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Distance between the coordinates at (0, 0) and (width, 0), divided by the width, giving the
     * distance per pixel along the top edge.
     */
    @Override
    public final float getScalePerPixel() {
        int width = getWidth();
        FloatPoint leftPoint = new FloatPoint();
        FloatPoint rightPoint = new FloatPoint();
        screenToLatLng(0, 0, leftPoint);
        screenToLatLng(width, 0, rightPoint);
        return (float) (ErrorLogger.distance(new LatLng(leftPoint.y, leftPoint.x),
                new LatLng(rightPoint.y, rightPoint.x)) / width);
    }

    @Override
    public final void refreshMap() {
        postInvalidate();
        mapContainer.postInvalidate();
    }

    @Override
    public final void setLocationRotation(float angle) throws RemoteException {
        MyLocationOverlay myLocationOverlay = this.myLocationOverlay;
        if (myLocationOverlay != null) {
            myLocationOverlay.setRotateAngle(angle);
        }
    }

    @Override
    public final Polyline addPolyline(PolylineOptions options) throws RemoteException {
        try {
            if (mapModel == null) {
                return null;
            }
            PolylineImp polyline = getMapModel().overlayFactory.addPolyline(options);
            postInvalidate();
            if (polyline != null) {
                return new Polyline(polyline);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "addPolyline");
        }
        return null;
    }

    public final float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Calls onCancel once and forgets the callback.
     */
    @Override
    public final void cancelCallback() {
        AMap.CancelableCallback cancelableCallback = this.cancelableCallback;
        if (cancelableCallback != null) {
            cancelableCallback.onCancel();
            this.cancelableCallback = null;
        }
    }

    @Override
    public final Projection getProjection() throws RemoteException {
        return new Projection(projectionHelper);
    }

    /**
     * Aborts a running motion with a state notification and a cancel callback, and stops engine
     * movement whenever the engine exists.
     */
    @Override
    public final void stopAnimation() throws RemoteException {
        if (mapEngine == null) {
            return;
        }
        if (!motionController.isFinished()) {
            motionController.abort();
            StateNotifier.getInstance().notifyChanged();
            AMap.CancelableCallback cancelableCallback = this.cancelableCallback;
            if (cancelableCallback != null) {
                cancelableCallback.onCancel();
            }
            this.cancelableCallback = null;
        }
        mapEngine.stopMove();
    }

    /**
     * Micro-degrees to degrees, with longitude in x and latitude in y.
     */
    @Override
    public final void geoToLatLng(int longitudeE6, int latitudeE6, FloatPoint result) {
        result.x = CoordUtils.fromMicroDegrees(longitudeE6);
        result.y = CoordUtils.fromMicroDegrees(latitudeE6);
    }

    @Override
    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
        super.setClickable(clickable);
    }

    @Override
    public final void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClickListener)
            throws RemoteException {
        this.markerClickListener = markerClickListener;
    }

    /**
     * Moves the info window's anchor to the marker's current position and lets the container lay
     * it out again; onSizeChanged calls it after a resize.
     */
    @Override
    public final void updateInfoWindowLayout() {
        View infoWindowView = this.infoWindowView;
        if (infoWindowView != null && infoWindowMarker != null) {
            MapContainer.LayoutParams layoutParams = (MapContainer.LayoutParams) infoWindowView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.position = infoWindowMarker.getPosition();
            }
            mapContainer.refreshLayout();
        }
    }

    public final void resetScaleState() {
        scrollX = 0.0F;
        scrollY = 0.0F;
    }

    /**
     * The capture happens on the next onDraw and is delivered through message 16.
     */
    @Override
    public final void getMapScreenShot(AMap.OnMapScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
        screenShotRequested = true;
    }

    /**
     * Any value other than the satellite constant selects the normal map.
     */
    @Override
    public final void setMapType(int type) throws RemoteException {
        if (type == AMap.MAP_TYPE_SATELLITE) {
            mapType = AMap.MAP_TYPE_SATELLITE;
            setSatelliteLayer(true);
            scaleBarView.setSatelliteMode(true);
        } else {
            mapType = AMap.MAP_TYPE_NORMAL;
            setSatelliteLayer(false);
            scaleBarView.setSatelliteMode(false);
        }
        postInvalidate();
    }

    @Override
    public final void notifyCameraChanged() {
        mainHandler.sendEmptyMessage(17);
    }

    @Override
    public final AMap.OnCameraChangeListener getOnCameraChangeListener() throws RemoteException {
        return cameraChangeListener;
    }

    @Override
    public final void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) throws RemoteException {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    /**
     * 0 without a model or camera, or when reading the zoom throws.
     */
    @Override
    public final float getZoomLevel() {
        MapModel mapModel = this.mapModel;
        float zoom = 0.0F;
        if (mapModel != null) {
            MapModel.Camera camera = mapModel.camera;
            if (camera != null) {
                try {
                    zoom = camera.getZoom();
                } catch (Exception e) {
                    ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "getZoomLevel");
                }
            }
        }
        return zoom;
    }

    /**
     * Reports the camera change asynchronously through message 10.
     */
    public final void scheduleCameraUpdate() {
        mainHandler.sendEmptyMessage(10);
    }

    @Override
    public final Circle addCircle(CircleOptions options) throws RemoteException {
        try {
            MapModel mapModel = this.mapModel;
            if (mapModel == null) {
                return null;
            }
            CircleImp circle = mapModel.overlayFactory.addCircle(options);
            postInvalidate();
            if (circle != null) {
                return new Circle(circle);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t, "AMapDelegateImpGLSurfaceView", "addCircle");
        }
        return null;
    }

    @Override
    public final float getMaxZoomLevel() {
        MapModel mapModel = this.mapModel;
        MapModel.Camera camera;
        int zoom;
        if (mapModel != null && (camera = mapModel.camera) != null) {
            zoom = camera.getMaxZoom();
        } else {
            zoom = Settings.maxZoomLevel;
        }
        return zoom;
    }

    @Override
    public final boolean isMyLocationEnabled() throws RemoteException {
        return myLocationEnabled;
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) throws RemoteException {
        setTrafficLayerEnabled(enabled);
        postInvalidate();
    }

    /**
     * Recomputes the scale control asynchronously through message 15.
     */
    public final void scheduleScaleBarUpdate() {
        mainHandler.sendEmptyMessage(15);
    }

    /**
     * Ends a scale gesture and, when zoom gestures are enabled, notifies state listeners.
     */
    @Override
    public final boolean onScaleEnd() {
        scaling = false;
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "endScale");
        }
        StateNotifier.getInstance().notifyChanged();
        return true;
    }

    @Override
    public final void onResume() {
        MapModel mapModel = this.mapModel;
        if (mapModel != null) {
            MapModel.Animator animator = mapModel.animator;
            if (animator != null) {
                animator.resume();
            }
        }
        OverlayView overlayView = this.overlayView;
        if (overlayView != null) {
            overlayView.resume();
        }
    }

    /**
     * Starts a scale gesture: puts the model and configuration into scale mode and sets scaling,
     * which makes onMapDrag collect offsets.
     */
    @Override
    public final boolean onScaleStart() {
        try {
            if (!uiSettingsDelegate.isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "startScale");
        }
        try {
            if (!getUiSettingsDelegate().isZoomGesturesEnabled()) {
                return false;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e, "AMapDelegateImpGLSurfaceView", "startScale");
        }
        MapModel mapModel = this.mapModel;
        if (mapModel != null && mapModel.config != null) {
            mapModel.setScaling(zoomGesturesEnabled);
            this.mapModel.config.setScaleMode(true);
            this.mapModel.config.scaling = true;
        }
        scaling = true;
        return true;
    }

    @Override
    public final LatLngBounds getLatLngBounds() {
        return null;
    }

    @Override
    public final void setBuildingsEnabled(boolean enabled) throws RemoteException {
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Deletes the directory from ErrorLogger.getCachePath and reports to the listener in finally,
     * so the listener is called even when deletion throws, with success false in that case.
     */
    public final class RemoveCacheRunnable implements Runnable {
        private Context context;
        private AMap.OnCacheRemoveListener listener;

        public RemoveCacheRunnable(Context context, AMap.OnCacheRemoveListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public final void run() {
            boolean success = true;
            try {
                ErrorLogger.deleteFile(new File(ErrorLogger.getCachePath(context)));
            } catch (Throwable t) {
                Reporter.report(t, "AMapDelegateImpGLSurfaceView", "RemoveCacheRunnable");
                success = false;
            } finally {
                try {
                    AMap.OnCacheRemoveListener listener = this.listener;
                    if (listener != null) {
                        listener.onRemoveCacheFinish(success);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public abstract static class EmptyBase {
    }
}
