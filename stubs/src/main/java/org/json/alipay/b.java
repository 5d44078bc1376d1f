// Stand-in for the Alipay SDK (com.alipay.sdk, not served): the JSON object class it bundles, under
// the SDK's obfuscated name as the app's copied ReflectionSerializer names it. b(name) tells
// whether the object has a value for name, a(name) gives that value.
package org.json.alipay;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject object;

    public b(String json) throws JSONException {
        object = new JSONObject(json);
    }

    public boolean b(String name) {
        return object.has(name);
    }

    public Object a(String name) {
        return object.opt(name);
    }
}
