/*
 * Both values are final; 39.9 degrees is stored as 39900000, and even 180 degrees fits in an int.
 */
package unnamed;

/**
 * A geographic point in integer micro-degrees (degrees times 1,000,000).
 */
public class IntGeoPoint {

    public final int latitudeE6;
    public final int longitudeE6;

    public IntGeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
