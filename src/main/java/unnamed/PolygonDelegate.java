/*
 * A polygon map overlay. setPoints turns latitude/longitude vertices into stored pixel points
 * through the map delegate, dropping nulls and repeated neighbours and building geographic bounds.
 * Each draw projects those stored points to screen locations and fills and then strokes a closed
 * path. getPoints converts the pixel points back to latitude/longitude, and containsPoint and
 * isInBounds depend on that list and on the bounds. The color, width and visibility setters only
 * store values; only setZIndex asks the map to redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class PolygonDelegate implements PolygonApi {

    private MapDelegate mapDelegate;

    /**
     * getId is called here so the id is fixed at construction; a RemoteException is logged and not
     * rethrown.
     */
    public PolygonDelegate(MapDelegate mapDelegate) {
        this.mapDelegate = mapDelegate;

        try {
            id = this.getId();
        } catch (RemoteException e) {
            ErrorLogger.logError(e, "PolygonDelegateImp", "PolygonDelegateImp");
        }
    }

    /**
     * 更新屏幕上的点
     *
     * @throws RemoteException
     */
    private void updatePixelPoints(List<LatLng> points) throws RemoteException {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Clearing first means each call replaces the earlier vertices rather than adding to them.
        pixelPoints.clear();
        if (points != null) {
            LatLng prev = null;
            for (LatLng out : points) {
                // Null entries and any vertex equal to the one before it are skipped, so A,A,B
                // becomes A,B; repeats that are not next to each other stay.
                if (out != null && !out.equals(prev)) {
                    ScreenPoint point = new ScreenPoint();
                    mapDelegate.latLngToPixels(out.latitude, out.longitude, point);
                    pixelPoints.add(point);
                    builder.include(out);
                    prev = out;
                }
            }
            // If the last pixel point equals the first, it is removed because drawPolygon closes
            // the path itself; A,B,C,A becomes A,B,C. The test compares pixel coordinates, not
            // latitude/longitude.
            int count = this.pixelPoints.size();
            if (count > 1) {
                ScreenPoint firstPoint = this.pixelPoints.get(0);
                ScreenPoint antPoint = this.pixelPoints.get(count - 1);
                if (firstPoint.x == antPoint.x && firstPoint.y == antPoint.y) {
                    this.pixelPoints.remove(count - 1);
                }
            }
        }
        bounds = builder.build();
    }

    /**
     * Each stored pixel point goes back through pixelsToLatLng, where y is latitude and x is
     * longitude. The result is the cleaned vertex list as converted, not the list given to
     * setPoints.
     */
    private List<LatLng> toLatLngList() throws RemoteException {
        if (pixelPoints != null) {
            List<LatLng> out = new ArrayList<LatLng>();
            for (ScreenPoint p : pixelPoints) {
                if (p != null) {
                    FloatPoint mifp = new FloatPoint();
                    this.mapDelegate.pixelsToLatLng(p.x, p.y, mifp);
                    out.add(new LatLng(mifp.y, mifp.x));
                }
            }
            return out;
        } else {
            return null;
        }
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        this.zIndex = zIndex;
        this.mapDelegate.postInvalidate();
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        this.visible = visible;
    }

    @Override
    public final void draw(Canvas canvas) throws RemoteException {
        drawPolygon(canvas);
    }

    @Override
    public final void destroy() {

    }

    /**
     * 绘制多边形
     *
     * @param canvas
     * @throws RemoteException
     */
    private void drawPolygon(Canvas canvas) throws RemoteException {
        // Without vertices there is nothing to draw.
        if (this.pixelPoints == null || this.pixelPoints.size() == 0) {
            return;
        }
        Path path = new Path();
        Point normalGeoPoint = new Point();
        // IntGeoPoint takes y before x. Every vertex is projected again through the current map
        // projection on each draw.
        IntGeoPoint first = new IntGeoPoint(pixelPoints.get(0).y, pixelPoints.get(0).x);
        Point start = this.mapDelegate.getMapProjection().toScreenLocation(first, normalGeoPoint);
        path.moveTo(start.x, start.y);
        for (int i = 1; i < pixelPoints.size(); i++) {
            IntGeoPoint giv = new IntGeoPoint(pixelPoints.get(i).y, pixelPoints.get(i).x);
            Point p = new Point();
            Point e = this.mapDelegate.getMapProjection().toScreenLocation(giv, p);
            path.lineTo(e.x, e.y);
        }

        // The same closed path is drawn twice: first filled with the fill color, then stroked with
        // the stroke color and width, so the outline lies on top of the fill edges.
        Paint paint = new Paint();
        paint.setColor(this.getFillColor());
        paint.setAntiAlias(true);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.getStrokeColor());
        paint.setStrokeWidth(this.getStrokeWidth());
        canvas.drawPath(path, paint);
    }

    @Override
    public final float getZIndex() throws RemoteException {
        return zIndex;
    }

    @Override
    public final int getObjectHash() throws RemoteException {
        // This is Object's identity hash, so two polygons with the same vertices still give
        // different values.
        return super.hashCode();
    }

    @Override
    public final String getId() throws RemoteException {
        // The id is created once, with the "Polygon" prefix; later calls return the same id.
        if (id == null) {
            id = IdGenerator.createId("Polygon");
        }
        return id;
    }

    @Override
    public final float getStrokeWidth() throws RemoteException {
        return strokeWidth;
    }

    @Override
    public final void setPoints(List<LatLng> points)
            throws RemoteException {
        // The raw list is kept, but getPoints reads the converted pixel points instead.
        this.points = points;
        updatePixelPoints(points);
    }

    @Override
    public final List<LatLng> getPoints() throws RemoteException {
        return toLatLngList();
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        return visible;
    }

    @Override
    public final boolean containsPoint(LatLng point) throws RemoteException {
        // The test uses the cleaned vertices as converted back from pixels.
        return ErrorLogger.polygonContains(point, getPoints());
    }

    @Override
    public final int getFillColor() throws RemoteException {
        return color;
    }

    /**
     * Until their setters run, fill color, stroke color and stroke width stay 0, and visible
     * starts true.
     */
    private float zIndex = 0.0F;
    private String id;
    private boolean visible = true;
    private int color;
    private float strokeWidth;
    private int strokeColor;
    /**
     * 多边形的节点
     */
    private List<LatLng> points;

    /**
     * 屏幕上的点
     */
    private List<ScreenPoint> pixelPoints = new ArrayList<ScreenPoint>();

    /**
     * 形成的多边形区域范围
     */
    private LatLngBounds bounds = null;

    @Override
    public final void setStrokeWidth(float width) throws RemoteException {
        this.strokeWidth = width;
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
        return this.strokeColor;
    }

    @Override
    public final void setStrokeColor(int color) throws RemoteException {
        this.strokeColor = color;
    }

    @Override
    public final void setFillColor(int color) throws RemoteException {
        this.color = color;
    }

    @Override
    public final void remove() throws RemoteException {
        this.mapDelegate.removeOverlay(this.getId());
    }

    @Override
    public final boolean isSameOverlay(Overlay overlay) throws RemoteException {
        // Equal only as the same instance or by matching id. A null overlay throws here.
        return equals(overlay) || overlay.getId().equals(getId());
    }

    @Override
    public final boolean isInBounds() {
        // bounds stays null until setPoints first runs, so until then the polygon counts as out of
        // view; if the map gives no bounds, it counts as in view.
        if (this.bounds == null) {
            return false;
        }
        LatLngBounds screenBound = this.mapDelegate.getMapBounds();
        if (screenBound == null) {
            return true;
        }
        // The polygon is in view when its bounds contain or overlap the map's current bounds.
        return this.bounds.contains(screenBound) || this.bounds.intersects(screenBound);
    }

}
