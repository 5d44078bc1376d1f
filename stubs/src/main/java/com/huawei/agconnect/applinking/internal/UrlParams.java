// Stand-in for Huawei App Linking (not served): reads the query parameters of a link (or of a
// bare "a=1&b=2" string).
package com.huawei.agconnect.applinking.internal;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {
    public static Map<String, String> parse(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        int q = text.indexOf('?');
        String query = q >= 0 ? text.substring(q + 1) : text;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String value = eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "";
            params.put(key, value);
        }
        return params;
    }
}
