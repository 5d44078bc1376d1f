/*
 * Parses a geo: URI from a decode result into latitude, longitude, optional altitude and optional
 * query, returning null for any text that does not fit.
 */
package unnamed;

import com.google.zxing.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoUriParser extends ScanResultParser {

    /**
     * Case-insensitive; the number groups accept any run of digits, dots and minus signs, so forms
     * like 1.2.3 pass here and are then rejected by parseDouble.
     */
    private static final Pattern geoPattern = Pattern.compile(
                "geo:"                       + // URI scheme declaration
                "([\\-0-9.]+)"               + // Latitude
                ","                          +
                "([\\-0-9.]+)"               + // Longitude
                "(?:,([\\-0-9.]+))?"         + // Altitude
                "(?:\\?(.*))?",                // Query string
      Pattern.CASE_INSENSITIVE);

    @Override
    public GeoParsedResult parse(Result decodeResult) {
        String rawText = getText(decodeResult);
        Matcher matcher = geoPattern.matcher(rawText);
        // matches() requires the whole text to fit the pattern, not just a prefix.
        if (!matcher.matches()) {
            return null;
        }
        String query = matcher.group(4);

        double latitude;
        double longitude;
        double altitude;
        try {
            latitude = Double.parseDouble(matcher.group(1));
            // Example: geo:48.2,16.4,120?z=10 gives latitude 48.2, longitude 16.4, altitude 120
            // and query z=10; a latitude of 91 or a negative altitude returns null.
            if (latitude > 90.0 || latitude < -90.0) {
                return null;
            }
            longitude = Double.parseDouble(matcher.group(2));
            if (longitude > 180.0 || longitude < -180.0) {
                return null;
            }
            if (matcher.group(3) == null) {
                altitude = 0.0;
            } else {
                altitude = Double.parseDouble(matcher.group(3));
                if (altitude < 0.0) {
                    return null;
                }
            }
        } catch (NumberFormatException nfe) {
            return null;
        }

        return new GeoParsedResult(latitude, longitude, altitude, query);
    }

}
