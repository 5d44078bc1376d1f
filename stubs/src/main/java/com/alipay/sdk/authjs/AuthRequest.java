// Stand-in for the Alipay SDK (com.alipay.sdk, not served): one message of the auth page's JS
// bridge, a call from the page or a callback to it.
package com.alipay.sdk.authjs;

import org.json.JSONObject;

public class AuthRequest {
    /** Error codes of bridge calls. */
    public static class ErrorType {
        public static final int NONE = 1;
        public static final int FUNCTION_NOT_FOUND = 2;
        public static final int INVALID_PARAMETER = 3;
    }

    public final String type;
    public String clientId;
    public String func;
    public String bundleName;
    public JSONObject param;

    public AuthRequest(String type) {
        this.type = type;
    }
}
