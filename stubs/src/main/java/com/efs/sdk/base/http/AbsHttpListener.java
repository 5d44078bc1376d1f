// Stand-in for Umeng APM (com.efs.sdk, not served): base of listeners for APM upload results.
package com.efs.sdk.base.http;

import com.efs.sdk.base.core.util.a.b;

public abstract class AbsHttpListener implements b<HttpResponse> {
}
