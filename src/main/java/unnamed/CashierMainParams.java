/*
 * Builds the request parameters by passing "cashier" and "main" to the inherited buildJson helper.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierMainParams extends BaseRequest {
    @Override
    public final JSONObject buildParams() throws JSONException {
        return buildJson("cashier", "main");
    }
}
