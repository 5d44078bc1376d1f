// Stand-in for Umeng APM (com.efs.sdk, not served): the answer of one APM upload request.
package com.efs.sdk.base.http;

public class HttpResponse {
}
