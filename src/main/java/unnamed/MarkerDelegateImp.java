/*
 * Keeps the state of one map marker (positions, anchor, rotation, icons, texts, tag, z-index) and
 * draws it onto a Canvas for its owning MapDelegate. The drawn position comes from one of three
 * places: the stored LatLng, a converted copy when the marker is flagged gps, or, after
 * setScreenOffset, fixed pixel offsets mapped back to geographic coordinates. Icons are held as
 * clones in a copy-on-write list. With several icons, a background thread advances iconIndex and
 * asks the map view to repaint, and draw then picks the bitmap at that index. setIcons, setIcon,
 * setAnchor and setRotation remove the marker from the owner and add it back while it is on the
 * map, then post an invalidate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MarkerDelegateImp implements MarkerDelegate
{
  // Steps through the icons one after another while there is more than one, redrawing every period * 250 ms.
  public final class IconCycleThread extends Thread {
    private IconCycleThread()
    {
    }

    @Override
    public final void run()
    {
      try {
        setName("MarkerThread");
        // Runs until interrupted, until destroy sets icons to null, or until the list drops to one
        // icon. The index wraps to 0 after the last icon: with 3 icons, starting from 0, it goes
        // 1, 2, 0, 1.
        while ((!Thread.currentThread().isInterrupted()) && (icons != null) && (icons.size() > 1)) {
          if (iconIndex >= icons.size() - 1)
            iconIndex = 0;
          else {
            iconIndex += 1;
          }
          // postInvalidate is the View call usable off the UI thread, so the new frame shows on
          // the next draw pass.
          owner.getMapView().postInvalidate();
          try {
            Thread.sleep(period * 250);
          }
          catch (InterruptedException e) {
            // The interrupt is logged and the loop goes on; InterruptedException clears the
            // interrupt flag, so an interrupt during sleep does not by itself end the thread.
            ErrorLogger.log(e, "MarkerDelegateImp", "run");
          }
          if (icons == null)
            Thread.currentThread().interrupt();
        }
      }
      catch (Throwable thr) {
        thr.printStackTrace();
      }
    }
  }

  /**
   * Shared by every instance; generateId increments it before use, so the first id produced is
   * "Marker1".
   */
  private static int idCounter = 0;
  /**
   * Written by IconCycleThread and read by draw; draw takes it modulo the icon count.
   */
  private int iconIndex = 0;
  /**
   * In degrees within [0, 360), already negated by setRotation.
   */
  private float rotation = 0.0F;
  private MapDelegate owner;
  private CopyOnWriteArrayList<BitmapDescriptor> icons = null;
  /**
   * Step length in units of 250 ms: the default 20 gives a 5000 ms pause between icons.
   */
  private int period = 20;
  /**
   * Anchors are fractions of the icon width and height that sit on the marker's point; the
   * defaults 0.5 and 1.0 put the bottom centre of the icon there.
   */
  private float anchorU = 0.5F;
  private float anchorV = 1.0F;
  /**
   * Converted position shown when gps is set; the converter's result is read as longitude at index
   * 0 and latitude at index 1.
   */
  private LatLng gpsPosition;
  private LatLng position;
  private String snippet;
  private String title;
  private String id;
  private boolean draggable = false;
  private boolean visible = true;
  private float zIndex;
  /**
   * applyIcons starts a thread only while this is null, setIcons also replaces it once the thread
   * has died, and destroy drops the reference.
   */
  private MarkerDelegateImp.IconCycleThread iconThread;
  private int drawOrder;
  private Object tag;
  /**
   * Taken from the options; it selects which stored position is displayed and whether setPosition
   * converts.
   */
  private boolean gps = false;
  /**
   * Pixel location used instead of position while screenOffset is true; setScreenOffset sets all
   * three fields, and setPosition clears the flag.
   */
  private int offsetX;
  private int offsetY;
  private boolean screenOffset = false;

  public MarkerDelegateImp(MarkerOptions markerOptions, MapDelegate mapDelegate) {
    this.owner = mapDelegate;
    this.gps = markerOptions.isGps();
    this.zIndex = markerOptions.getZIndex();
    // Without a position in the options both position fields stay null, and draw skips the marker.
    if (markerOptions.getPosition() != null) {
      if (this.gps) {
        try {
          double[] converted = CoordinateConverter.convert(markerOptions.getPosition().longitude, markerOptions.getPosition().latitude);
          this.gpsPosition = new LatLng(converted[1], converted[0]);
        }
        catch (Exception e) {
          ErrorLogger.log(e, "MarkerDelegateImp", "MarkerDelegateImp");
          // If conversion throws, the unconverted position is used, so gpsPosition is not left
          // null when a position was given.
          this.gpsPosition = markerOptions.getPosition();
        }
      }
      this.position = markerOptions.getPosition();
    }
    this.anchorU = markerOptions.getAnchorU();
    this.anchorV = markerOptions.getAnchorV();
    this.visible = markerOptions.isVisible();
    this.snippet = markerOptions.getSnippet();
    this.title = markerOptions.getTitle();
    this.draggable = markerOptions.isDraggable();
    this.period = markerOptions.getPeriod();
    // id is still null here, so this takes a fresh id from the shared counter.
    this.id = getId();
    applyIcons(markerOptions.getIcons());
    // An empty list (no icons in the options, or only nulls) falls back to the single icon; if
    // that is null too, getFirstIcon later substitutes the default marker.
    if ((this.icons != null) && (this.icons.size() == 0))
      setSingleIcon(markerOptions.getIcon());
  }

  // Rotates an offset by the marker's rotation angle.
  private ScreenPoint rotatePoint(float x, float y)
  {
    ScreenPoint point = new ScreenPoint();
    // Degrees are turned into radians at float precision. The int casts below truncate toward
    // zero.
    double fRadian = (float) (this.rotation * 3.141592653589793D / 180.0D);
    point.x = ((int) (x * Math.cos(fRadian) + y * Math.sin(fRadian)));
    point.y = ((int)(y * Math.cos(fRadian) - x * Math.sin(fRadian)));
    return point;
  }

  private static String generateId(String prefix) {
    idCounter += 1;
    return prefix + idCounter;
  }

  /**
   * A null descriptor leaves the list as it is but still requests a repaint; otherwise the list
   * becomes one clone of the descriptor.
   */
  private void setSingleIcon(BitmapDescriptor descriptor) {
    if (descriptor != null) {
      resetIcons();
      icons.add(descriptor.clone());
    }
    this.owner.getMapView().postInvalidate();
  }

  private void applyIcons(ArrayList<BitmapDescriptor> list) {
    try {
      // Always starts from an empty list, creating it if needed, so earlier icons are dropped even
      // when the new list is null.
      resetIcons();
      if (list != null) {
        Iterator<BitmapDescriptor> iterator = list.iterator();
        while (iterator.hasNext()) {
          BitmapDescriptor descriptor = iterator.next();
          if (descriptor != null) {
            icons.add(descriptor.clone());
          }
        }
        // list.size counts null entries too, so [a, null] starts a thread that stops at its first
        // check, because icons then holds one item.
        if ((list.size() > 1) && (iconThread == null)) {
          iconThread = new MarkerDelegateImp.IconCycleThread();
          iconThread.start();
        }
      }
      owner.getMapView().postInvalidate();
      return;
    }
    catch (Throwable thr) {
      ErrorLogger.log(thr, "MarkerDelegateImp", "setBitmapDescriptor");
    }
  }

  private void resetIcons() {
    if (icons == null)
      icons = new CopyOnWriteArrayList<BitmapDescriptor>();
    else
      icons.clear();
  }

  /**
   * Projects through integer microdegrees: latitude 39.9 becomes 39900000. Null is returned only
   * when there is no position; if projection throws, the point comes back as constructed.
   */
  private ScreenPoint toScreenPoint() {
    if (getPosition() == null)
      return null;
    ScreenPoint pointer = new ScreenPoint();
    try {
      IntGeoPoint geoPoint;
      // For gps markers the display position is projected instead of the stored one.
      if (gps)
        geoPoint = new IntGeoPoint((int)(getDisplayPosition().latitude * 1000000.0D), (int)(getDisplayPosition().longitude * 1000000.0D));
      else {
        geoPoint = new IntGeoPoint((int)(getPosition().latitude * 1000000.0D), (int)(getPosition().longitude * 1000000.0D));
      }
      Point screenLocation = new Point();
      this.owner.getMapView().getMapProjection().toPixel(geoPoint, screenLocation);
      pointer.x = screenLocation.x;
      pointer.y = screenLocation.y;
    }
    catch (Throwable thr) {
      thr.printStackTrace();
    }
    return pointer;
  }

  private ScreenPoint getScreenPoint() {
    ScreenPoint point = toScreenPoint();
    return point == null ? null : point;
  }

  /**
   * Returns null when icons is null, as after destroy. An empty list is filled with the library's
   * default marker, and a null first entry empties the list so the recursive call takes that
   * default path.
   */
  private BitmapDescriptor getFirstIcon() {
    if (icons == null)
      return null;
    if (icons.size() == 0) {
      resetIcons();
      icons.add(BitmapDescriptorFactory.defaultMarker());
    }
    else if (icons.get(0) == null) {
      icons.clear();
      return getFirstIcon();
    }
    return icons.get(0);
  }

  private float getAnchorU() {
    return this.anchorU;
  }

  private float getAnchorV() {
    return this.anchorV;
  }

  @Override
  public final void setSnippet(String snippet)
  {
    this.snippet = snippet;
  }

  @Override
  public final boolean isInOwnerMap() {
    return this.owner.isMarkerInOwnerMap(this);
  }

  @Override
  public final String getSnippet() {
    return this.snippet;
  }

  /**
   * Order of choice: a screen offset is mapped back to coordinates on each call (FloatPoint x as
   * longitude, y as latitude); otherwise gps markers report the converted position and others the
   * stored one.
   */
  @Override
  public final LatLng getDisplayPosition() {
    FloatPoint geo;
    if (screenOffset) {
      geo = new FloatPoint();
      owner.mapView.toGeoPoint(offsetX, offsetY, geo);
      return new LatLng(geo.y, geo.x);
    }
    if (gps) {
      return gpsPosition;
    }
    return position;
  }

  /**
   * Anchor in pixels of the first icon: a 40x60 icon with the default anchors gives (20, 60).
   */
  @Override
  public final FloatPoint getAnchor() {
    FloatPoint point = new FloatPoint();
    if ((icons == null) || (icons.size() == 0)) {
      return point;
    }
    point.x = (getWidth() * getAnchorU());
    point.y = (getHeight() * getAnchorV());
    return point;
  }

  @Override
  public final Rect getBounds() {
    ScreenPoint point = getScreenPoint();
    if (point == null) {
      return new Rect(0, 0, 0, 0);
    }
    try {
      int width = getWidth();
      int height = getHeight();
      Rect rect = new Rect();
      // Unrotated case with point (100, 200), a 40x60 icon and default anchors: top 140, left 80,
      // bottom 200, right 120.
      if (this.rotation == 0.0D) {
        rect.top = ((int)(point.y - height * this.anchorV));
        rect.left = ((int)(point.x - width * this.anchorU));
        rect.bottom = ((int)(point.y + height * (1.0F - this.anchorV)));
        rect.right = ((int)(point.x + width * (1.0F - this.anchorU)));
        return rect;
      }
      // The four corner offsets from the anchor are rotated, and the box takes their extremes.
      // Offsets here count y upward from the anchor, which is why top and bottom subtract from
      // point.y while left and right add to point.x.
      ScreenPoint p1 = rotatePoint(-this.anchorU * width, (this.anchorV - 1.0F) * height);
      ScreenPoint p2 = rotatePoint(-this.anchorU * width, this.anchorV * height);
      ScreenPoint p3 = rotatePoint((1.0F - this.anchorU) * width, this.anchorV * height);
      ScreenPoint p4 = rotatePoint((1.0F - this.anchorU) * width, (this.anchorV - 1.0F) * height);
      rect.top = (point.y - Math.max(p1.y, Math.max(p2.y, Math.max(p3.y, p4.y))));
      rect.left = (point.x + Math.min(p1.x, Math.min(p2.x, Math.min(p3.x, p4.x))));
      rect.bottom = (point.y - Math.min(p1.y, Math.min(p2.y, Math.min(p3.y, p4.y))));
      rect.right = (point.x + Math.max(p1.x, Math.max(p2.x, Math.max(p3.x, p4.x))));
      return rect;
    } catch (Throwable thr) {
      ErrorLogger.log(thr, "MarkerDelegateImp", "getRect");
    }
    return new Rect(0, 0, 0, 0);
  }

  @Override
  public final void removeFromMap() {
    if (isAddedToMap()) {
      this.owner.removeMarker(this);
    }
  }

  /**
   * A null list changes nothing. Unlike applyIcons alone, this replaces a dead or missing cycling
   * thread even for a single icon; the new thread then exits at its first loop check.
   */
  @Override
  public final void setIcons(ArrayList<BitmapDescriptor> list)
    throws RemoteException
  {
    if (list == null) {
      return;
    }
    applyIcons(list);
    if ((iconThread == null) || (!iconThread.isAlive())) {
      iconThread = new MarkerDelegateImp.IconCycleThread();
      iconThread.start();
    }
    if (isAddedToMap()) {
      this.owner.removeMarker(this);
      this.owner.addMarker(this);
    }
    owner.getMapView().postInvalidate();
  }

  /**
   * The latLng goes unconverted into gpsPosition or position, depending on gps, and its current
   * pixel location is cached. screenOffset is left as it was, so these pixels are drawn only while
   * that flag is already set.
   */
  @Override
  public final void setOffsetPosition(LatLng latLng)
  {
    if (gps) {
      this.gpsPosition = latLng;
    }
    else {
      this.position = latLng;
    }
    try {
      Point screenLocation = owner.getMapView().getProjection().toScreenLocation(latLng);
      this.offsetX = screenLocation.x;
      this.offsetY = screenLocation.y;
    }
    catch (Throwable thr) {
      ErrorLogger.log(thr, "MarkerDelegateImp", "setOffSetPosition");
    }
  }

  @Override
  public final void setZIndex(float zIndex) {
    this.zIndex = zIndex;
    this.owner.refresh();
  }

  /**
   * Hiding removes the marker from the owner; showing it again does not add it back, which takes
   * addToMap.
   */
  @Override
  public final void setVisible(boolean visible) {
    this.visible = visible;
    if ((!visible) && (isAddedToMap())) {
      this.owner.removeMarker(this);
    }
    owner.getMapView().postInvalidate();
  }

  @Override
  public final void draw(Canvas canvas) {
    if ((visible != false) && (getPosition() != null) && (getFirstIcon() != null)) {
      ScreenPoint point;
      // A screen-offset marker is drawn at its fixed pixels; any other marker is projected anew on
      // each draw.
      if (isScreenOffset())
        point = new ScreenPoint(offsetX, offsetY);
      else
        point = getScreenPoint();
      ArrayList list = getIcons();
      if (list == null) {
        return;
      }
      Bitmap bitmap = null;
      // With several icons iconIndex picks the frame: index 4 with 3 icons draws the icon at
      // position 1.
      if (list.size() > 1)
        bitmap = ((BitmapDescriptor)list.get(iconIndex % list.size())).getBitmap();
      else if (list.size() == 1)
        bitmap = ((BitmapDescriptor)list.get(0)).getBitmap();
      if ((bitmap != null) && (!bitmap.isRecycled())) {
        // The rotation pivots on the anchor point and is undone by restore, so later drawing on
        // the canvas is not rotated.
        canvas.save();
        canvas.rotate(this.rotation, point.x, point.y);
        // The anchor offset here uses the bitmap's own size, not getWidth and getHeight.
        canvas.drawBitmap(bitmap, point.x - getAnchorU() * bitmap.getWidth(), point.y - getAnchorV() * bitmap.getHeight(), null);
        canvas.restore();
      }
    }
  }

  @Override
  public final float getZIndex()
  {
    return this.zIndex;
  }

  @Override
  public final void destroy()
  {
    try {
      // With no icon list only the references are cleared. Otherwise each bitmap is recycled
      // first, and setting icons to null stops draw and ends IconCycleThread at its next loop
      // check.
      if (icons == null) {
        position = null;
        tag = null;
        iconThread = null;
        return;
      }
      Iterator<BitmapDescriptor> iterator = icons.iterator();
      while (iterator.hasNext()) {
        BitmapDescriptor descriptor = iterator.next();
        if (descriptor != null) {
          Bitmap bitmap = descriptor.getBitmap();
          if (bitmap != null)
            bitmap.recycle();
        }
      }
      icons = null;
      position = null;
      tag = null;
    }
    catch (Exception e) {
      ErrorLogger.log(e, "MarkerDelegateImp", "destroy");
      Log.d("destroy erro", "MarkerDelegateImp destroy");
    }
    iconThread = null;
    if ((owner != null) && (owner.mapView != null))
      owner.mapView.postInvalidate();
  }

  /**
   * Ignores gps: without a screen offset it returns the stored, unconverted position.
   */
  @Override
  public final LatLng getPosition()
  {
    FloatPoint geo;
    if (screenOffset) {
      geo = new FloatPoint();
      owner.mapView.toGeoPoint(offsetX, offsetY, geo);
      return new LatLng(geo.y, geo.x);
    }
    return position;
  }

  /**
   * Null is ignored. Any screen offset is dropped, so the marker follows the geographic position
   * again. For gps markers the converted copy is recomputed, falling back to the raw position if
   * conversion throws.
   */
  @Override
  public final void setPosition(LatLng position) {
    if (position == null) {
      return;
    }
    if (gps)
      try {
        double[] converted = CoordinateConverter.convert(position.longitude, position.latitude);
        this.gpsPosition = new LatLng(converted[1], converted[0]);
      }
      catch (Exception e) {
        ErrorLogger.log(e, "MarkerDelegateImp", "setPosition");
        this.gpsPosition = position;
      }
    this.screenOffset = false;
    this.position = position;
    owner.getMapView().postInvalidate();
  }

  @Override
  public final int baseHashCode() {
    return super.hashCode();
  }

  /**
   * Goes through getFirstIcon, which may put the default marker into an empty list.
   */
  @Override
  public final int getHeight() {
    return getFirstIcon() != null ? getFirstIcon().getHeight() : 0;
  }

  /**
   * Assigned once per instance on first call; later calls return the same string.
   */
  @Override
  public final String getId() {
    if (id == null)
      id = generateId("Marker");
    return id;
  }

  @Override
  public final int getWidth() {
    return getFirstIcon() != null ? getFirstIcon().getWidth() : 0;
  }

  @Override
  public final boolean isDraggable() {
    return draggable;
  }

  @Override
  public final void setTag(Object object) {
    tag = object;
  }

  @Override
  public final boolean isVisible() {
    return visible;
  }

  @Override
  public final int getDrawOrder() {
    return drawOrder;
  }

  @Override
  public final void setDrawOrder(int drawOrder) {
    this.drawOrder = drawOrder;
  }

  @Override
  public final Object getTag() {
    return tag;
  }

  /**
   * Returns early when both values are unchanged, skipping the re-add and the repaint.
   */
  @Override
  public final void setAnchor(float anchorU, float anchorV) {
    if ((this.anchorU == anchorU) && (this.anchorV == anchorV)) {
      return;
    }
    this.anchorU = anchorU;
    this.anchorV = anchorV;
    if (isAddedToMap()) {
      this.owner.removeMarker(this);
      this.owner.addMarker(this);
    }
    owner.getMapView().postInvalidate();
  }

  @Override
  public final void setRotation(float rotation) {
    // The angle is negated and wrapped into [0, 360): 30 becomes 330, and -450 becomes 90.
    this.rotation = ((-rotation % 360.0F + 360.0F) % 360.0F);
    if (isAddedToMap()) {
      this.owner.removeMarker(this);
      this.owner.addMarker(this);
    }
    owner.getMapView().postInvalidate();
  }

  @Override
  public final boolean isScreenOffset() {
    return screenOffset;
  }

  @Override
  public final void setDraggable(boolean draggable)
  {
    this.draggable = draggable;
  }

  @Override
  public final int getPeriod() throws RemoteException {
    return period;
  }

  @Override
  public final String getTitle() {
    return title;
  }

  @Override
  public final boolean isAddedToMap() {
    return this.owner.containsMarker(this);
  }

  @Override
  public final void addToMap() {
    // An invisible marker is not added; setScreenOffset also goes through this check.
    if (!isVisible()) {
      return;
    }
    this.owner.addMarker(this);
  }

  @Override
  public final void setIcon(BitmapDescriptor icon) {
    if (icon == null) {
      return;
    }
    try {
      if ((icons != null)) {
        icons.clear();
        // The icon is cloned here, as in setSingleIcon and applyIcons, and nothing happens
        // when icons is null.
        icons.add(icon.clone());
        if (isAddedToMap()) {
          this.owner.removeMarker(this);
          this.owner.addMarker(this);
        }
        owner.getMapView().postInvalidate();
      }
    } catch (Throwable thr) {
      ErrorLogger.log(thr, "MarkerDelegateImp", "setIcon");
    }
  }

  @Override
  public final boolean isSameAs(Identifiable identifiable) {
    // identifiable must not be null, since its getId is called whenever equals fails.
    return equals(identifiable) || identifiable.getId().equals(getId());
  }

  /**
   * Returns a new ArrayList of the same descriptor objects without nulls, or null when there are
   * none, so callers such as draw check for null.
   */
  @Override
  public final ArrayList<BitmapDescriptor> getIcons() {
    if ((icons == null) || (icons.size() <= 0)) {
      return null;
    }
    ArrayList<BitmapDescriptor> list = new ArrayList<BitmapDescriptor>();
    Iterator<BitmapDescriptor> iterator = icons.iterator();
    while (iterator.hasNext()) {
      BitmapDescriptor descriptor = iterator.next();
      if (descriptor != null)
        list.add(descriptor);
    }
    return list;
  }

  @Override
  public final void setPeriod(int period) throws RemoteException {
    // Values of 1 or less are stored as 1, the shortest 250 ms step; 0 and -5 both become 1.
    if (period <= 1) {
      this.period = 1;
      return;
    }
    this.period = period;
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
  }

  @Override
  public final void setScreenOffset(int offsetX, int offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.screenOffset = true;
    // Calling addToMap again while on the map adds nothing when the marker is hidden.
    if (isAddedToMap())
      addToMap();
  }
}
