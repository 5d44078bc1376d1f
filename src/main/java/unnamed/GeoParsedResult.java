package unnamed;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that encodes a geographic coordinate, with optional
 * altitude.
 *
 * @see com.google.zxing.client.result.ParsedResultType#GEO
 */
public final class GeoParsedResult extends ParsedResultFormatter {

  private final double latitude;
  private final double longitude;
  private final double altitude;
  private final String query;

  public GeoParsedResult(double latitude, double longitude, double altitude, String query) {
    super(ParsedResultType.GEO);
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.query = query;
  }

  /**
   * @return latitude
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * @return longitude
   */
  public double getLongitude() {
    return longitude;
  }

  /**
   * @return altitude in meters
   */
  public double getAltitude() {
    return altitude;
  }

  /**
   * @return query string associated with geo URI or null if none exists
   */
  public String getQuery() {
    return query;
  }

  /**
   * @return geo URI built from these values
   */
  public String getGeoURI() {
    // Example: latitude 40.7, longitude -74.0, altitude 10, query "q=x" gives
    // "geo:40.7,-74.0,10.0?q=x".
    StringBuilder result = new StringBuilder();
    result.append("geo:").append(latitude).append(',').append(longitude);
    // Altitude is written only when it is positive. Zero and negative values are left out, giving
    // "geo:40.7,-74.0".
    if (altitude > 0) {
      result.append(',').append(altitude);
    }
    // A null query adds no '?'. An empty query adds a bare trailing '?'.
    if (query != null) {
      result.append('?').append(query);
    }
    return result.toString();
  }

  @Override
  public String getDisplayText() {
    // The same values give "40.7, -74.0, 10.0m (q=x)". Altitude and query follow the same rules as
    // getGeoURI.
    StringBuilder result = new StringBuilder(20);
    result.append(latitude);
    result.append(", ");
    result.append(longitude);
    if (altitude > 0) {
      result.append(", ");
      result.append(altitude);
      result.append('m');
    }
    if (query != null) {
      result.append(" (");
      result.append(query);
      result.append(')');
    }
    return result.toString();
  }

}
