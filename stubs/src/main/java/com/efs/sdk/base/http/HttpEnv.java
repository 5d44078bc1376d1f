// Stand-in for Umeng APM (com.efs.sdk, not served): the global listeners added to every APM
// upload request.
package com.efs.sdk.base.http;

import com.efs.sdk.base.core.util.a.b;

import java.util.ArrayList;
import java.util.List;

public class HttpEnv {
    private static final HttpEnv instance = new HttpEnv();
    private final List<b<HttpResponse>> httpListenerList = new ArrayList<>();

    public static HttpEnv getInstance() {
        return instance;
    }

    public List<b<HttpResponse>> getHttpListenerList() {
        return httpListenerList;
    }
}
