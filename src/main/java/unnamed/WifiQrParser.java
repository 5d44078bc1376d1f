/*
 * Parses a "WIFI:" QR payload into a WifiParsedResult, extracting each field with findField using
 * ';' as the terminator.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.WifiParsedResult;

public final class WifiQrParser extends ScanResultParser {

    @Override
    public WifiParsedResult parse(Result result) {
        String rawResult = getText(result);
        if (!rawResult.startsWith("WIFI:")) {
            return null;
        }
        String ssid = findField("S:", rawResult, ';', false);
        // An SSID is required; a missing or empty one rejects the whole code.
        if (ssid == null || ssid.isEmpty()) {
            return null;
        }
        String pass = findField("P:", rawResult, ';', false);
        String type = findField("T:", rawResult, ';', false);
        // A missing type defaults to "nopass", while a missing password stays null.
        if (type == null) {
            type = "nopass";
        }
        // A missing H field, or any value other than "true" ignoring case, gives false.
        boolean hidden = Boolean.parseBoolean(findField("H:", rawResult, ';', false));
        return new WifiParsedResult(type, ssid, pass, hidden);
    }

}
