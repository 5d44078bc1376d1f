// Stand-in for Huawei HMS base (com.huawei.hms, not served): error thrown by HmsInstanceId.
package com.huawei.hms.common;

public class ApiException extends Exception {
    /**
     * Takes a message in this stub, while the HMS class is built from a Status.
     */
    public ApiException(String message) {
        super(message);
    }
}
